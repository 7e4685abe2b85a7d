// Stand-in for Bukkit's PlayerInventory: the item in the main hand and the items a player carries.
package org.bukkit.inventory;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack mainHand = new ItemStack(Material.AIR);
	public final List<ItemStack> items = Lists.newArrayList();

	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	public void setItemInMainHand(final ItemStack item) {
		mainHand = item;
	}

	public void addItem(final ItemStack... added) {
		items.addAll(Arrays.asList(added));
	}

}
