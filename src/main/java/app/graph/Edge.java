/*
 * A directed edge of a Graph from a source node to a target node. It links to the next edge that
 * leaves the same source and the next one that enters the same target, and carries a flag.
 */
package app.graph;

/**
 * Directed edge of a {@link Graph}.
 */
public class Edge {
    private final Graph graph;
    private final Node source, target;
    private boolean flagged;
    Edge nextOut, nextIn;

    Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    /**
     * Returns the graph of this edge.
     */
    public Graph getGraph() {
        return graph;
    }

    /**
     * Returns the source node.
     */
    public Node source() {
        return source;
    }

    /**
     * Returns the target node.
     */
    public Node target() {
        return target;
    }

    /**
     * Returns the source node; the same as {@link #source()}.
     */
    public Node getSource() {
        return source;
    }

    /**
     * Returns the target node; the same as {@link #target()}.
     */
    public Node getTarget() {
        return target;
    }

    /**
     * Returns the next edge that leaves the source node, or null.
     */
    public Edge nextFromSource() {
        return nextOut;
    }

    /**
     * Returns the next edge that enters the target node, or null.
     */
    public Edge nextToTarget() {
        return nextIn;
    }

    /**
     * Returns whether the edge is flagged.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Flags or unflags the edge.
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
