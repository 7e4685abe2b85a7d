// Stand-in for Bukkit's JavaPlugin: the base of a plugin that the stand-in server loads, enables and disables.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

public abstract class JavaPlugin {

	private boolean enabled;

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return Bukkit.server.dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getSimpleName());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(final boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public static <T extends JavaPlugin> T getPlugin(final Class<T> type) {
		return type.cast(Bukkit.server.plugin);
	}

}
