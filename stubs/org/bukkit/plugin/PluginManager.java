// Stand-in for Bukkit's PluginManager: disables a plugin.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public void disablePlugin(final JavaPlugin plugin) {
		// Only flips the enabled flag; Bukkit also cancels the plugin's tasks and unregisters its
		// listeners and services.
		plugin.setEnabled(false);
	}

}
