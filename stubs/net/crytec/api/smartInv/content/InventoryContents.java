// Stand-in for CT-Core's InventoryContents: the slots of one opened menu, its pagination and the properties it was opened with.
package net.crytec.api.smartInv.content;

import java.util.Arrays;
import java.util.Map;

import net.crytec.api.smartInv.ClickableItem;

public class InventoryContents {

	public final String title;
	public final ClickableItem[][] slots;
	private final Map<String, Object> properties;
	private final Pagination pagination = new Pagination();

	public InventoryContents(final String title, final int rows, final Map<String, Object> properties) {
		this.title = title;
		this.slots = new ClickableItem[rows][9];
		this.properties = properties;
	}

	public void set(final int row, final int column, final ClickableItem item) {
		slots[row][column] = item;
	}

	public void set(final SlotPos pos, final ClickableItem item) {
		set(pos.row(), pos.column(), item);
	}

	public void fill(final ClickableItem item) {
		for (final ClickableItem[] row : slots)
			Arrays.fill(row, item);
	}

	public Pagination pagination() {
		return pagination;
	}

	public SlotIterator newIterator(final SlotIterator.Type type, final int row, final int column) {
		// The type is ignored and the iterator always walks horizontally, whereas the library can
		// also walk vertically.
		return new SlotIterator(this, row, column);
	}

	@SuppressWarnings("unchecked")
	public <T> T property(final String name) {
		return (T) properties.get(name);
	}

}
