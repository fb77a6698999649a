/*
 * A port candidate: an end of an edge (its Port) that moves during a snap.
 */
package app.table;

import app.geom.Point;

/**
 * A moving edge end.
 */
public class PortCandidate extends SnapCandidate {
	private final Port port;

	/**
	 * Creates the candidate of the port at point with the given SnapGuides.MODE_ value.
	 */
	public PortCandidate(Port port, Point point, byte mode) {
		super(point, mode);
		this.port = port;
	}

	/** Returns the port. */
	public Port port() {
		return port;
	}
}
