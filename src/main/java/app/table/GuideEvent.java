/*
 * A guide event of a sweep: the pointer coordinate (position) at which a moving point p2 comes
 * into line with a fixed point p1 on one axis, so the edge segment between them becomes straight.
 */
package app.table;

/**
 * Snaps the pointer so that two points of an edge line up.
 */
public class GuideEvent extends SweepItem implements SnapTarget {
	/** The weight of the snaps of guide events. */
	private static final double WEIGHT = 1.0;

	/** The fixed point and the moving one. */
	public final SnapCandidate p1, p2;

	/**
	 * Creates the event at pointer coordinate position for the points p1 and p2.
	 */
	public GuideEvent(double position, SnapCandidate p1, SnapCandidate p2) {
		super(position);
		this.p1 = p1;
		this.p2 = p2;
	}

	/**
	 * Returns the snap of x (horizontal) or y to this event's position.
	 */
	public SnapResult toSnap(boolean horizontal) {
		return SnapResult.of(WEIGHT, this, horizontal, position);
	}
}
