/*
 * The rows and columns of a table node, each a band that may hold nested bands.
 */
package app.table.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows and columns of a table.
 */
public class TableModel {
	private final List rows = new ArrayList();
	private final List columns = new ArrayList();

	/** Returns the top-level rows (RowBand); add to the list to add a row. */
	public List getRows() {
		return rows;
	}

	/** Returns the top-level columns (ColumnBand); add to the list to add a column. */
	public List getColumns() {
		return columns;
	}
}
