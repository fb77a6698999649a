/*
 * Holds one arrow type per edge, for one end (source or target) of the edges.
 */
package app.graph;

import java.util.HashMap;
import java.util.Map;

import app.layout.ArrowType;

/**
 * Map from edges to the arrow type of one of their ends.
 */
public class ArrowMap {
    private final Map arrows = new HashMap();

    /**
     * Returns the arrow type stored for the edge, or null.
     */
    public ArrowType get(Edge edge) {
        return (ArrowType) arrows.get(edge);
    }

    /**
     * Stores the arrow type of the edge.
     */
    public void put(Edge edge, ArrowType type) {
        arrows.put(edge, type);
    }
}
