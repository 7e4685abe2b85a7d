// Stand-in for Bukkit's Configuration: the root section of a configuration.
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {

	public Configuration getRoot() {
		return this;
	}

}
