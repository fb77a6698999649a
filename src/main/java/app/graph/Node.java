/*
 * A node of a Graph. It knows its graph, its index of creation and its outgoing and incoming
 * edges, which it keeps as lists linked through the edges.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a {@link Graph}.
 */
public class Node {
    private final Graph graph;
    private final int index;
    private Edge firstOut, lastOut, firstIn, lastIn;

    Node(Graph graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    /**
     * Returns the graph of this node.
     */
    public Graph getGraph() {
        return graph;
    }

    /**
     * Returns the graph of this node; the same as {@link #getGraph()}.
     */
    public Graph model() {
        return graph;
    }

    /**
     * Returns the index of this node, its place in the order of creation.
     */
    public int index() {
        return index;
    }

    /**
     * Returns the first outgoing edge, or null.
     */
    public Edge firstOutgoing() {
        return firstOut;
    }

    /**
     * Returns the first incoming edge, or null.
     */
    public Edge firstIncoming() {
        return firstIn;
    }

    /**
     * Returns a cursor over the outgoing edges, then the incoming ones.
     */
    public EdgeCursor edges() {
        List list = new ArrayList();
        for (Edge e = firstOut; e != null; e = e.nextFromSource()) {
            list.add(e);
        }
        for (Edge e = firstIn; e != null; e = e.nextToTarget()) {
            list.add(e);
        }
        return new EdgeCursor(list);
    }

    void addOutgoing(Edge edge) {
        if (lastOut == null) {
            firstOut = edge;
        } else {
            lastOut.nextOut = edge;
        }
        lastOut = edge;
    }

    void addIncoming(Edge edge) {
        if (lastIn == null) {
            firstIn = edge;
        } else {
            lastIn.nextIn = edge;
        }
        lastIn = edge;
    }
}
