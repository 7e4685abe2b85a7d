// Stand-in for CT-Core's PluginConfig: a YAML file in a plugin's folder, read when it exists and written by saveConfig.
package net.crytec.api.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginConfig extends YamlConfiguration {

	private final File file;

	public PluginConfig(final JavaPlugin plugin, final File folder, final String name) {
		this.file = new File(folder, name);
		load(file);
	}

	public void saveConfig() {
		try {
			save(file);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
