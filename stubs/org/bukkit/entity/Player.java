// Stand-in for Bukkit's Player: an online player with the permissions it joined with, its chat, its inventory and what it has open.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.PlayerInventory;

public class Player extends OfflinePlayer {

	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public Object view;

	public Player(final UUID uniqueId, final String name, final Set<String> permissions) {
		super(uniqueId, name);
		this.permissions = permissions;
	}

	public boolean hasPermission(final String permission) {
		// Ignores op status and permission defaults, which Bukkit applies.
		return permissions.contains(permission);
	}

	public void sendMessage(final String message) {
		Bukkit.server.out.println(getName() + " <- " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

}
