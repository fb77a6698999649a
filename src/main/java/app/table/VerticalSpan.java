/*
 * The vertical span of a move: from the y of the move's origin to the y of the pointer. While it
 * is small, the links at the moving selection keep their vertical span when it is undone.
 */
package app.table;

import app.geom.Point;

/**
 * Vertical extent of a move of a {@link SnapGuides}.
 */
public class VerticalSpan implements SnapTarget {
	/** Where the span starts (the origin's y). */
	public final double start;

	/**
	 * Creates the span from the guides' origin to the pointer.
	 */
	public VerticalSpan(SnapGuides guides, Point pointer) {
		this.start = guides.origin().y;
	}
}
