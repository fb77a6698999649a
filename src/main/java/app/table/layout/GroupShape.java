/*
 * The box of a table node: an Element that also holds the table's rows and columns.
 */
package app.table.layout;

import app.table.Element;

/**
 * Box of a table node.
 */
public class GroupShape extends Element {
	private final TableModel table;

	/**
	 * Creates the box with top-left corner (x, y) of the given table.
	 */
	public GroupShape(double x, double y, double width, double height, TableModel table) {
		super(x, y, width, height);
		this.table = table;
	}

	/** Returns the rows and columns. */
	public TableModel getTableModel() {
		return table;
	}
}
