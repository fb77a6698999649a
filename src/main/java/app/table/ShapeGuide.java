/*
 * A guide that repeats the gap between two nodes: a box snapping to it lies as far from the
 * nearer node as the two nodes lie apart. resolve gives the line reaching out to the moving box,
 * which is what the snap shows.
 */
package app.table;

import java.awt.geom.Rectangle2D;

import app.geom.Point;

/**
 * A {@link Guide} given by the spacing of nodes.
 */
public class ShapeGuide extends Guide {
	/**
	 * Creates the guide from lo to hi.
	 */
	public ShapeGuide(byte axis, byte anchor, Point position, double lo, double hi, Object style, double weight) {
		super(axis, anchor, position, lo, hi, style, weight);
	}

	/**
	 * Returns this guide's line stretched to reach the moving box.
	 */
	public SnapTarget resolve(Rectangle2D box) {
		double lo = axis() == 0 ? box.getMinX() : box.getMinY();
		double hi = axis() == 0 ? box.getMaxX() : box.getMaxY();
		return new SnapLine(axis(), anchor(), position(), Math.min(lo(), lo), Math.max(hi(), hi), style(), weight());
	}
}
