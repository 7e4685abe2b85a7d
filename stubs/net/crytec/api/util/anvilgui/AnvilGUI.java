// Stand-in for CT-Core's AnvilGUI: an anvil text prompt that hands the typed text to a function.
package net.crytec.api.util.anvilgui;

import java.util.function.BiFunction;

import org.bukkit.entity.Player;

public class AnvilGUI {

	private final Player player;
	public final String text;
	private final BiFunction<Player, String, String> function;

	public AnvilGUI(final Player player, final String text, final BiFunction<Player, String, String> function) {
		this.player = player;
		this.text = text;
		this.function = function;
		player.view = this;
	}

	public void complete(final String typed) {
		if (function.apply(player, typed) == null && player.view == this)
			player.view = null;
	}

}
