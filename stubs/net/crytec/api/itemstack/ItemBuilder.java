// Stand-in for CT-Core's ItemBuilder: builds an item with a display name and lore.
package net.crytec.api.itemstack;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemBuilder {

	private final ItemStack item;

	public ItemBuilder(final Material material) {
		this.item = new ItemStack(material);
	}

	public ItemBuilder name(final String name) {
		item.getItemMeta().setDisplayName(name);
		return this;
	}

	public ItemBuilder lore(final String... lines) {
		return lore(Lists.newArrayList(lines));
	}

	public ItemBuilder lore(final List<String> lines) {
		item.getItemMeta().setLore(Lists.newArrayList(lines));
		return this;
	}

	public ItemStack build() {
		return item;
	}

}
