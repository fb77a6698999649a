/*
 * A point that moves during a snap, with its blocking mode: a blocked axis keeps the point's
 * coordinate, a free axis follows the pointer (SnapGuides.MODE_X, MODE_Y, MODE_BOTH, MODE_NONE).
 */
package app.table;

import app.geom.Point;

/**
 * A moving point, blocked or free per axis.
 */
public class SnapCandidate {
	private final Point point;
	private final byte mode;

	/**
	 * Creates a candidate at point with the given SnapGuides.MODE_ value.
	 */
	public SnapCandidate(Point point, byte mode) {
		this.point = point;
		this.mode = mode;
	}

	/** Returns the point at the start of the move. */
	public Point point() {
		return point;
	}

	/** Returns whether the point keeps its x. */
	public boolean blocksX() {
		return (mode & SnapGuides.MODE_X) != 0;
	}

	/** Returns whether the point keeps its y. */
	public boolean blocksY() {
		return (mode & SnapGuides.MODE_Y) != 0;
	}
}
