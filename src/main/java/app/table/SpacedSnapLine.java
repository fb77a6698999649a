/*
 * A guide line at a distance (the offset) from a node side or an edge segment, so that a box
 * snapping to it keeps that gap.
 */
package app.table;

import app.geom.Point;

/**
 * A {@link SnapLine} lying offset away from what gives it.
 */
public class SpacedSnapLine extends SnapLine {
	/**
	 * Creates a line from lo to hi that lies offset away from its source.
	 */
	public SpacedSnapLine(byte axis, byte anchor, Point position, double lo, double hi, Object style, double weight, double offset) {
		super(axis, anchor, position, lo, hi, style, weight);
	}
}
