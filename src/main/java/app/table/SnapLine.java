/*
 * A guide line along one side or the center of a node or an edge segment; without lo and hi it
 * runs without end.
 */
package app.table;

import app.geom.Point;

/**
 * A {@link Guide} given by a node or an edge.
 */
public class SnapLine extends Guide {
	/**
	 * Creates a line from lo to hi.
	 */
	public SnapLine(byte axis, byte anchor, Point position, double lo, double hi, Object style, double weight) {
		super(axis, anchor, position, lo, hi, style, weight);
	}

	/**
	 * Creates a line without end.
	 */
	public SnapLine(byte axis, byte anchor, Point position, Object style, double weight) {
		this(axis, anchor, position, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, style, weight);
	}
}
