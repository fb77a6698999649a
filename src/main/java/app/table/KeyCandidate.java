/*
 * A link candidate: a bend of an edge (its PortKey) that moves during a snap.
 */
package app.table;

import app.geom.Point;

/**
 * A moving bend.
 */
public class KeyCandidate extends SnapCandidate {
	private final PortKey key;

	/**
	 * Creates the candidate of the bend key at point with the given SnapGuides.MODE_ value.
	 */
	public KeyCandidate(PortKey key, Point point, byte mode) {
		super(point, mode);
		this.key = key;
	}

	/** Returns the bend. */
	public PortKey key() {
		return key;
	}
}
