// Stand-in for Bukkit's PlayerInventory: the item in the main hand and the items a player carries, one a slot in 36 slots.
package org.bukkit.inventory;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashMap;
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

	public HashMap<Integer, ItemStack> addItem(final ItemStack... added) {
		final HashMap<Integer, ItemStack> left = Maps.newHashMap();
		for (int i = 0; i < added.length; i++) {
			// Each added item takes a slot of its own; Bukkit would first merge it into matching
			// stacks.
			if (items.size() < 36)
				items.add(added[i]);
			else
				left.put(i, added[i]);
		}
		return left;
	}

}
