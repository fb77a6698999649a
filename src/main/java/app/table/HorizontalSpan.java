/*
 * The horizontal span of a move: from the x of the move's origin to the x of the pointer. While it
 * is small, the links at the moving selection keep their horizontal span when it is undone.
 */
package app.table;

import app.geom.Point;

/**
 * Horizontal extent of a move of a {@link SnapGuides}.
 */
public class HorizontalSpan implements SnapTarget {
	/** Where the span starts (the origin's x). */
	public final double start;

	/**
	 * Creates the span from the guides' origin to the pointer.
	 */
	public HorizontalSpan(SnapGuides guides, Point pointer) {
		this.start = guides.origin().x;
	}
}
