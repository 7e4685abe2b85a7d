/*
 * Handles the bare /library command: players with either management permission get the main menu,
 * everyone else goes straight to the category browser.
 */
package al.commands;

import al.core.AdvancedLibrary;

import net.crytec.acf.BaseCommand;
import net.crytec.acf.annotation.CommandAlias;
import net.crytec.acf.annotation.Default;

import org.bukkit.entity.Player;

@CommandAlias("library")
public class PlayerCommands extends BaseCommand {

	private final AdvancedLibrary plugin;

	public PlayerCommands(final AdvancedLibrary plugin) {
		this.plugin = plugin;
	}

	@Default
	public void defCommand(final Player player) {
		// Either permission is enough for the main menu.
		if (player.hasPermission("advancedLibrary.bookcategories") || player.hasPermission("advancedLibrary.manageforbiddenpublishers")) {
			plugin.getMainGUI().open(player);
		} else {
			plugin.getCatOver().getCategoryBrowser().open(player);
		}
	}
}
