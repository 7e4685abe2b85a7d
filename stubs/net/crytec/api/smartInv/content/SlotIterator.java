// Stand-in for CT-Core's SlotIterator: walks a menu's slots from its start along the row, then the rows below.
package net.crytec.api.smartInv.content;

import net.crytec.api.smartInv.ClickableItem;

public class SlotIterator {

	public enum Type {
		HORIZONTAL
	}

	private final InventoryContents contents;
	private int row;
	private int column;
	private boolean allowOverride = true;

	public SlotIterator(final InventoryContents contents, final int row, final int column) {
		this.contents = contents;
		this.row = row;
		this.column = column;
	}

	public SlotIterator allowOverride(final boolean allowOverride) {
		this.allowOverride = allowOverride;
		return this;
	}

	void add(final ClickableItem item) {
		while (row < contents.slots.length && !allowOverride && contents.slots[row][column] != null)
			next();
		if (row < contents.slots.length) {
			contents.slots[row][column] = item;
			next();
		}
	}

	private void next() {
		if (++column == 9) {
			column = 0;
			row++;
		}
	}

}
