/*
 * A guide event of a sweep: the pointer coordinate (position) at which two points of an edge, one
 * fixed and one moving, come into line on one axis, so the edge segment between them becomes
 * straight.
 */
package app.table;

/**
 * Snaps the pointer so that two points of an edge line up.
 */
public class GuideEvent extends SweepItem implements SnapTarget {
	/** The weight of the snaps of guide events. */
	private static final double WEIGHT = 1.0;

	/**
	 * Creates the event at pointer coordinate position for the points p1 and p2 (one fixed, one
	 * moving, in either order).
	 */
	public GuideEvent(double position, SnapCandidate p1, SnapCandidate p2) {
		super(position);
	}

	/**
	 * Returns the snap of x (horizontal) or y to this event's position.
	 */
	public SnapResult toSnap(boolean horizontal) {
		return SnapResult.of(WEIGHT, this, horizontal, position);
	}
}
