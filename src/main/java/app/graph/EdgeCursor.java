/*
 * A cursor over a fixed list of edges: ok tells whether it stands on an edge, edge returns it,
 * next moves on and toFirst goes back to the start.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Cursor over edges.
 */
public class EdgeCursor {
    private final List edges;
    private int pos;

    /**
     * Creates a cursor over a copy of the given edges.
     */
    public EdgeCursor(Collection edges) {
        this.edges = new ArrayList(edges);
    }

    /** Returns whether the cursor stands on an edge. */
    public boolean ok() {
        return pos < edges.size();
    }

    /** Moves to the next edge. */
    public void next() {
        pos++;
    }

    /** Moves back to the first edge. */
    public void toFirst() {
        pos = 0;
    }

    /** Returns the current edge. */
    public Edge edge() {
        return (Edge) edges.get(pos);
    }

    /** Returns the number of edges of the cursor. */
    public int size() {
        return edges.size();
    }
}
