// Stand-in for Vault's Economy: the service that holds the players' money.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

	boolean has(OfflinePlayer player, double amount);

	/**
	 * Vault's method returns an EconomyResponse; this stub returns nothing.
	 */
	void withdrawPlayer(OfflinePlayer player, double amount);

}
