// Stand-in for CT-Core's SlotPos: a row and a column of a menu.
package net.crytec.api.smartInv.content;

public record SlotPos(int row, int column) {

	public static SlotPos of(final int row, final int column) {
		return new SlotPos(row, column);
	}

}
