// Stand-in for Bukkit's OfflinePlayer: a player known by UUID, online or not, and the name it joined with.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {

	private final UUID uniqueId;
	private final String name;

	public OfflinePlayer(final UUID uniqueId, final String name) {
		this.uniqueId = uniqueId;
		this.name = name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public String getName() {
		return name;
	}

}
