package al.objects;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands the library's payments on to the economy that the server provides through Vault.
 */
public class Eco {

	private static Economy economy;

	public static boolean setupEconomy(final JavaPlugin plugin) {
		economy = Bukkit.getServicesManager().load(Economy.class);
		// False when no economy service is registered; has and withdraw then throw
		// NullPointerException, so the caller must check this.
		return economy != null;
	}

	public static boolean has(final Player player, final double amount) {
		return economy.has(player, amount);
	}

	public static void withdraw(final Player player, final double amount) {
		economy.withdrawPlayer(player, amount);
	}

}
