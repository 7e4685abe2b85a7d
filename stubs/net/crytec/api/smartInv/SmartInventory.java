// Stand-in for CT-Core's SmartInventory: a chest menu of some rows that its provider fills each time a player opens it.
package net.crytec.api.smartInv;

import com.google.common.collect.Maps;

import java.util.Map;

import net.crytec.api.smartInv.content.InventoryContents;
import net.crytec.api.smartInv.content.InventoryProvider;

import org.bukkit.entity.Player;

public class SmartInventory {

	private InventoryProvider provider;
	private int rows;
	private String title;

	public static Builder builder() {
		return new Builder();
	}

	public void open(final Player player) {
		open(player, new String[0], new Object[0]);
	}

	public void open(final Player player, final String[] keys, final Object[] values) {
		final Map<String, Object> properties = Maps.newHashMap();
		for (int i = 0; i < keys.length; i++)
			properties.put(keys[i], values[i]);
		final InventoryContents contents = new InventoryContents(title, rows, properties);
		// The menu is only recorded as the player's view and filled once by init, unlike the
		// library, which opens a real chest inventory.
		player.view = contents;
		provider.init(player, contents);
	}

	public static class Builder {

		private final SmartInventory inventory = new SmartInventory();

		public Builder provider(final InventoryProvider provider) {
			inventory.provider = provider;
			return this;
		}

		public Builder size(final int rows) {
			inventory.rows = rows;
			return this;
		}

		public Builder title(final String title) {
			inventory.title = title;
			return this;
		}

		public SmartInventory build() {
			return inventory;
		}

	}

}
