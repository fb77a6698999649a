/*
 * A column of a table: its bounds in graph coordinates and its nested columns.
 */
package app.table.layout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Column of a {@link TableModel}.
 */
public class ColumnBand {
	private final Rectangle2D bounds;
	private final List columns = new ArrayList();

	/**
	 * Creates a column with the given bounds.
	 */
	public ColumnBand(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	/** Returns the bounds. */
	public Rectangle2D getBounds() {
		return bounds;
	}

	/** Returns the nested columns; add to the list to nest a column. */
	public List getColumns() {
		return columns;
	}
}
