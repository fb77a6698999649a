/*
 * What lies at one point of the editor: the node, bend, edge, labels and port found there, each
 * null when there is none.
 */
package app.table;

import app.graph.Edge;
import app.graph.Node;

/**
 * Result of a hit test.
 */
public class HitInfo {
    private final Node node;
    private final Bend bend;
    private final Edge edge;
    private final NodeLabel nodeLabel;
    private final EdgeLabelBase edgeLabel;
    private final NodePort port;

    HitInfo(Node node, Bend bend, Edge edge, NodeLabel nodeLabel, EdgeLabelBase edgeLabel, NodePort port) {
        this.node = node;
        this.bend = bend;
        this.edge = edge;
        this.nodeLabel = nodeLabel;
        this.edgeLabel = edgeLabel;
        this.port = port;
    }

    /** Returns the hit node, or null. */
    public Node getNode() {
        return node;
    }

    /** Returns the hit bend, or null. */
    public Bend getBend() {
        return bend;
    }

    /** Returns the hit edge, or null. */
    public Edge getEdge() {
        return edge;
    }

    /** Returns the hit node label, or null. */
    public NodeLabel getNodeLabel() {
        return nodeLabel;
    }

    /** Returns the hit edge label, or null. */
    public EdgeLabelBase getEdgeLabel() {
        return edgeLabel;
    }

    /** Returns the hit port, or null. */
    public NodePort getNodePort() {
        return port;
    }
}
