// Stand-in for bStats' Metrics: the real class sends usage statistics to a server that can't be reached here, so this one reports nothing.
package al.io;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(final JavaPlugin plugin) {
	}

}
