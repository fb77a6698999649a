/*
 * An end of a Route: where its edge leaves the source node or enters the target node. Two ports
 * are equal when they are the same end of the same edge.
 */
package app.table;

import app.geom.Point;

/**
 * The source or target end of a {@link Route}.
 */
public class Port {
	private final Route route;
	private final boolean atSource;

	Port(Route route, boolean atSource) {
		this.route = route;
		this.atSource = atSource;
	}

	/** Returns the route of this port. */
	public Route route() {
		return route;
	}

	/** Returns where the edge meets its node. */
	public Point point() {
		return atSource ? route.graph.sourcePoint(route.edge()) : route.graph.targetPoint(route.edge());
	}

	public boolean equals(Object other) {
		return other instanceof Port && ((Port) other).route.edge() == route.edge() && ((Port) other).atSource == atSource;
	}

	public int hashCode() {
		return route.edge().hashCode() * 2 + (atSource ? 1 : 0);
	}
}
