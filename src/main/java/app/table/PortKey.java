/*
 * The key of a bend of an edge (a Bend is one): its edge and its coordinates.
 */
package app.table;

import app.geom.Point;
import app.graph.Edge;

/**
 * A bend as a key of snap candidates.
 */
public interface PortKey {
	/** Returns the edge of the bend. */
	Edge getEdge();

	/** Returns the x coordinate. */
	double getX();

	/** Returns the y coordinate. */
	double getY();

	/** Returns the edge of the bend. */
	default Edge edge() {
		return getEdge();
	}

	/** Returns the x coordinate. */
	default double x() {
		return getX();
	}

	/** Returns the y coordinate. */
	default double y() {
		return getY();
	}

	/** Returns the location of the bend. */
	default Point point() {
		return new Point(getX(), getY());
	}
}
