/*
 * A straight edge segment whose two ends move together across it (a vertical segment free in x,
 * or a horizontal one free in y): the whole segment can snap onto a guide of the same direction.
 */
package app.table;

import app.geom.Point;

/**
 * Snaps a moving segment onto parallel guides.
 */
public class DistanceGuide {
	/** The ends of the segment. */
	public final SnapCandidate p1, p2;

	/**
	 * Creates the guide of the segment from p1 to p2.
	 */
	public DistanceGuide(SnapCandidate p1, SnapCandidate p2) {
		this.p1 = p1;
		this.p2 = p2;
	}

	/**
	 * Returns the snap that puts the segment, moved by dx and dy, onto the guide when it lies
	 * within threshold of it and overlaps it; else SnapResult.NONE. The value is the pointer
	 * coordinate, origin plus the move.
	 */
	public SnapResult snapTo(Guide guide, Point origin, double dx, double dy, double threshold) {
		boolean vertical = p1.point().x == p2.point().x && !p1.blocksX() && !p2.blocksX();
		if (vertical != (guide.axis() == 1))
			return SnapResult.NONE;
		double x1 = moved(p1.point().x, p1.blocksX(), dx), x2 = moved(p2.point().x, p2.blocksX(), dx);
		double y1 = moved(p1.point().y, p1.blocksY(), dy), y2 = moved(p2.point().y, p2.blocksY(), dy);
		double across = vertical ? guide.position().x - x1 : guide.position().y - y1;
		double lo = vertical ? Math.min(y1, y2) : Math.min(x1, x2);
		double hi = vertical ? Math.max(y1, y2) : Math.max(x1, x2);
		if (Math.abs(across) >= threshold || hi < guide.lo() || lo > guide.hi())
			return SnapResult.NONE;
		double value = vertical ? origin.x + dx + across : origin.y + dy + across;
		return SnapResult.of((threshold - Math.abs(across)) * guide.weight(), guide, vertical, value, guide.style());
	}

	private static double moved(double coordinate, boolean blocked, double delta) {
		return blocked ? coordinate : coordinate + delta;
	}
}
