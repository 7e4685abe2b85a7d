// Stand-in for CT-Core's Pagination: puts the first page of a menu's items into the slots an iterator walks.
package net.crytec.api.smartInv.content;

import net.crytec.api.smartInv.ClickableItem;

public class Pagination {

	private ClickableItem[] items = new ClickableItem[0];
	private int itemsPerPage;

	public void setItems(final ClickableItem... items) {
		this.items = items;
	}

	public void setItemsPerPage(final int itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public void addToIterator(final SlotIterator iterator) {
		for (int i = 0; i < Math.min(items.length, itemsPerPage); i++)
			iterator.add(items[i]);
	}

}
