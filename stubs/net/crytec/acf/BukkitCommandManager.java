// Stand-in for CT-Core's command framework: registers a command class with the stand-in server.
package net.crytec.acf;

import java.lang.reflect.Method;

import net.crytec.acf.annotation.CommandAlias;
import net.crytec.acf.annotation.Default;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitCommandManager {

	public BukkitCommandManager(final JavaPlugin plugin) {
	}

	public void registerCommand(final BaseCommand command) {
		final String alias = command.getClass().getAnnotation(CommandAlias.class).value();
		// Only Default methods are registered, each called with the player alone, while the real
		// framework also routes subcommands and arguments.
		for (final Method method : command.getClass().getMethods())
			if (method.isAnnotationPresent(Default.class))
				Bukkit.server.commands.put(alias, player -> {
					try {
						method.invoke(command, player);
					} catch (final ReflectiveOperationException e) {
						throw new IllegalStateException(e.getCause());
					}
				});
	}

	public void enableUnstableAPI(final String api) {
	}

}
