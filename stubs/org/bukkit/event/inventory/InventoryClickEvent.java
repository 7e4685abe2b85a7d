// Stand-in for Bukkit's InventoryClickEvent: a click on a menu slot, left or right.
package org.bukkit.event.inventory;

public class InventoryClickEvent {

	private final boolean rightClick;

	public InventoryClickEvent(final boolean rightClick) {
		this.rightClick = rightClick;
	}

	public boolean isRightClick() {
		return rightClick;
	}

}
