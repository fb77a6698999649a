/*
 * A port of a node: a point where edges may attach, which can be selected.
 */
package app.table;

import app.graph.Node;

/**
 * Port of a node at a point in graph coordinates.
 */
public class NodePort {
    private final Node node;
    final double x, y;
    private boolean selected;

    NodePort(Node node, double x, double y) {
        this.node = node;
        this.x = x;
        this.y = y;
    }

    /** Returns the node of this port. */
    public Node getNode() {
        return node;
    }

    /** Returns whether the port is selected. */
    public boolean isSelected() {
        return selected;
    }

    /** Selects or deselects the port. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
