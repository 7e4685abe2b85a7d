// Stand-in for CT-Core's ClickableItem: an item in a menu slot and what a click on it does.
package net.crytec.api.smartInv;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public record ClickableItem(ItemStack item, Consumer<InventoryClickEvent> consumer) {

	public static ClickableItem of(final ItemStack item, final Consumer<InventoryClickEvent> consumer) {
		return new ClickableItem(item, consumer);
	}

	public static ClickableItem empty(final ItemStack item) {
		return new ClickableItem(item, e -> {
		});
	}

}
