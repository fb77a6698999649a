/*
 * The course of an edge of the editor's graph as snapping sees it: its two end ports and its
 * bends in order. It reads the graph each time, so it follows moves of the nodes and bends.
 */
package app.table;

import app.graph.Edge;

/**
 * An edge with its ports and bends.
 */
public class Route {
	final Graph graph;
	private final Edge edge;
	private final Port source, target;

	/**
	 * Creates the route of the edge of the graph.
	 */
	public Route(Graph graph, Edge edge) {
		this.graph = graph;
		this.edge = edge;
		this.source = new Port(this, true);
		this.target = new Port(this, false);
	}

	/** Returns the edge. */
	public Edge edge() {
		return edge;
	}

	/** Returns the port at the source node. */
	public Port source() {
		return source;
	}

	/** Returns the port at the target node. */
	public Port target() {
		return target;
	}

	/** Returns the number of bends. */
	public int bendCount() {
		return graph.getEdgePath(edge).size();
	}

	/** Returns a cursor over the bends, from the source on. */
	public BendCursor bends() {
		return new BendCursor(graph.getEdgePath(edge));
	}

	/** Returns the first bend; the route must have bends. */
	public PortKey startKey() {
		return graph.getEdgePath(edge).get(0);
	}

	/** Returns the last bend; the route must have bends. */
	public PortKey endKey() {
		EdgePath path = graph.getEdgePath(edge);
		return path.get(path.size() - 1);
	}
}
