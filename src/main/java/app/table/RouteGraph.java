/*
 * The graph that a RouteBuilder builds: it holds one node for each node met on the walk and one
 * edge for each edge taken, created the first time they are asked for.
 */
package app.table;

import java.util.HashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.Node;

/**
 * Graph of the nodes and edges of a walk.
 */
class RouteGraph extends app.graph.Graph {
    /** The node or edge of this graph for each node or edge of the walked graph. */
    private final Map copies = new HashMap();

    /**
     * Returns the node of this graph for the given node, creating it on first use.
     */
    Node nodeFor(Node node) {
        Node copy = (Node) copies.get(node);
        if (copy == null) {
            copy = createNode();
            copies.put(node, copy);
        }
        return copy;
    }

    /**
     * Returns the edge of this graph for the given edge, creating it on first use.
     */
    Edge edgeFor(Edge edge) {
        Edge copy = (Edge) copies.get(edge);
        if (copy == null) {
            copy = createEdge(nodeFor(edge.source()), nodeFor(edge.target()));
            copies.put(edge, copy);
        }
        return copy;
    }
}
