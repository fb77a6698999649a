/*
 * A snap guide: a horizontal (axis 0, fixes y) or vertical (axis 1, fixes x) line through a
 * position, running from lo to hi along the line. The anchor names the side of a moving box that
 * snaps onto it (1 top, 2 bottom, 4 left, 8 right, 16 center); weight and style go into the
 * snap results it gives.
 */
package app.table;

import app.geom.Point;

/**
 * A line that moving boxes and points snap to.
 */
public class Guide implements SnapTarget {
	private final byte axis;
	private final byte anchor;
	private final Point position;
	private double lo;
	private double hi;
	private final Object style;
	private final double weight;

	/**
	 * Creates a guide on the given axis through position, from lo to hi along the line.
	 */
	public Guide(byte axis, byte anchor, Point position, double lo, double hi, Object style, double weight) {
		this.axis = axis;
		this.anchor = anchor;
		this.position = position;
		this.lo = lo;
		this.hi = hi;
		this.style = style;
		this.weight = weight;
	}

	/** Returns 0 for a horizontal line, 1 for a vertical one. */
	public byte axis() {
		return axis;
	}

	/** Returns the side of a moving box that snaps to this guide. */
	public byte anchor() {
		return anchor;
	}

	/** Returns the point the line goes through. */
	public Point position() {
		return position;
	}

	/** Returns where the line starts along its direction. */
	public double lo() {
		return lo;
	}

	/** Returns where the line ends along its direction. */
	public double hi() {
		return hi;
	}

	/** Returns the drawing style. */
	public Object style() {
		return style;
	}

	/** Returns the weight of the snaps this guide gives. */
	public double weight() {
		return weight;
	}

	/** Moves the start of the line. */
	public void setLo(double lo) {
		this.lo = lo;
	}

	/** Moves the end of the line. */
	public void setHi(double hi) {
		this.hi = hi;
	}
}
