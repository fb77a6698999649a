/*
 * A label of an edge.
 */
package app.table;

import app.graph.Edge;

/**
 * Label of an edge.
 */
public class EdgeLabelBase extends EdgeLabel {
    private final Edge edge;

    EdgeLabelBase(Edge edge, String text, double x, double y, double width, double height) {
        super(text, x, y, width, height);
        this.edge = edge;
    }

    /** Returns the labeled edge. */
    public Edge getEdge() {
        return edge;
    }
}
