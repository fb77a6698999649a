/*
 * A cursor over a fixed list of nodes: ok tells whether it stands on a node, node returns it and
 * next moves on.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Cursor over nodes.
 */
public class NodeIterator {
    private final List nodes;
    private int pos;

    /**
     * Creates a cursor over a copy of the given nodes.
     */
    public NodeIterator(Collection nodes) {
        this.nodes = new ArrayList(nodes);
    }

    /** Returns whether the cursor stands on a node. */
    public boolean ok() {
        return pos < nodes.size();
    }

    /** Moves to the next node. */
    public void next() {
        pos++;
    }

    /** Returns the current node. */
    public Node node() {
        return (Node) nodes.get(pos);
    }

    /** Returns the number of nodes of the cursor. */
    public int size() {
        return nodes.size();
    }

    /** Returns whether the cursor has no nodes. */
    public boolean isEmpty() {
        return nodes.isEmpty();
    }
}
