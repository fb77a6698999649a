/*
 * A label of a node.
 */
package app.table;

import app.graph.Node;

/**
 * Label of a node.
 */
public class NodeLabel extends EdgeLabel {
    private final Node node;

    NodeLabel(Node node, String text, double x, double y, double width, double height) {
        super(text, x, y, width, height);
        this.node = node;
    }

    /** Returns the labeled node. */
    public Node getNode() {
        return node;
    }
}
