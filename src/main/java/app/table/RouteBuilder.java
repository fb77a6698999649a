/*
 * Walks a graph depth first from a root and builds the graph of the walk. Each node on the way
 * gets a ConnectorIterator, which hands its edges to process until a new node is pending; the
 * builder then walks on from that node first, and resumes the stopped iterator after it.
 */
package app.table;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

import app.graph.Edge;
import app.graph.Node;

/**
 * Builds the graph of a depth-first walk from a root node.
 */
public class RouteBuilder {
    /** The graph being built. */
    final RouteGraph graph = new RouteGraph();
    /** Nodes reached but not yet walked from. */
    final List pending = new ArrayList();
    /** The indices of the nodes of graph that are reached. */
    final BitSet visited = new BitSet();
    private final Node root;

    /**
     * Creates a builder for the walk from root.
     */
    public RouteBuilder(Node root) {
        this.root = root;
    }

    static Node rootOf(RouteBuilder builder) {
        return builder.graph.nodeFor(builder.root);
    }

    /**
     * Walks from the root and returns the graph of the walk: one node for each node met on it,
     * in the order they are first met, and the edges taken.
     */
    public app.graph.Graph build() {
        visited.set(rootOf(this).index());
        LinkedList stack = new LinkedList();
        stack.addFirst(new ConnectorIterator(this, root));
        while (!stack.isEmpty()) {
            if (((Cursor) stack.getFirst()).hasNext()) {
                stack.removeFirst();
            }
            while (!pending.isEmpty()) {
                stack.addFirst(new ConnectorIterator(this, (Node) pending.remove(0)));
            }
        }
        return graph;
    }

    /**
     * Takes the edge into the graph; its target, when not yet reached, is reached and pending.
     */
    void process(Edge edge) {
        Node target = graph.edgeFor(edge).target();
        if (!visited.get(target.index())) {
            visited.set(target.index());
            pending.add(edge.target());
        }
    }
}
