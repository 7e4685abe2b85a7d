// Stand-in for Bukkit's static server access: answers from the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

import standin.Server;

public final class Bukkit {

	public static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static OfflinePlayer getOfflinePlayer(final UUID uniqueId) {
		return new OfflinePlayer(uniqueId, server.names.get(uniqueId));
	}

	public static PluginManager getPluginManager() {
		// A new manager is made on each call, where Bukkit returns the server's single one.
		return new PluginManager();
	}

	public static ServicesManager getServicesManager() {
		return server.services;
	}

}
