// Stand-in for Bukkit's ItemStack: an item type with its meta; both book types carry a BookMeta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final ItemMeta meta;

	public ItemStack(final Material type) {
		this.type = type;
		this.meta = type == Material.WRITABLE_BOOK || type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// Returns the item's own meta, so edits apply at once; Bukkit returns a copy that must be
		// set back with setItemMeta.
		return meta;
	}

}
