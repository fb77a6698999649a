/*
 * A row of a table: its bounds in graph coordinates and its nested rows.
 */
package app.table.layout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Row of a {@link TableModel}.
 */
public class RowBand {
	private final Rectangle2D bounds;
	private final List rows = new ArrayList();

	/**
	 * Creates a row with the given bounds.
	 */
	public RowBand(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	/** Returns the bounds. */
	public Rectangle2D getBounds() {
		return bounds;
	}

	/** Returns the nested rows; add to the list to nest a row. */
	public List getRows() {
		return rows;
	}
}
