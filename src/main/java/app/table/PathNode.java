/*
 * A graph whose nodes carry a Wrapper and whose edges carry Settings. PathCopier creates these
 * and copies elements into them.
 */
package app.table;

import java.util.HashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeIterator;

/**
 * Graph with a {@link Wrapper} per node and {@link Settings} per edge.
 */
public class PathNode extends app.graph.Graph {
    /** Wrapper of each node and Settings of each edge that has them. */
    private final Map data = new HashMap();

    /**
     * Creates an empty graph.
     */
    public PathNode() {
    }

    /**
     * Creates a copy of the given graph, with copies of its wrappers and settings.
     */
    public PathNode(PathNode graph) {
        Map copies = new HashMap();
        for (NodeIterator it = graph.nodes(); it.ok(); it.next()) {
            Wrapper w = graph.getWrapper(it.node());
            copies.put(it.node(), createNode(w == null ? null : w.copy()));
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            Settings s = graph.getSettings(e);
            createEdge((Node) copies.get(e.source()), (Node) copies.get(e.target()), s == null ? null : s.copy());
        }
    }

    /**
     * Creates a node that carries the given wrapper.
     */
    public Node createNode(Wrapper wrapper) {
        Node node = createNode();
        data.put(node, wrapper);
        return node;
    }

    /**
     * Creates an edge from source to target that carries the given settings.
     */
    public Edge createEdge(Node source, Node target, Settings settings) {
        Edge edge = createEdge(source, target);
        data.put(edge, settings);
        return edge;
    }

    /**
     * Returns the wrapper of the node, or null.
     */
    public Wrapper getWrapper(Node node) {
        return (Wrapper) data.get(node);
    }

    /**
     * Returns the settings of the edge, or null.
     */
    public Settings getSettings(Edge edge) {
        return (Settings) data.get(edge);
    }
}
