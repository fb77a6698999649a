/*
 * The plain copy factory: a copy is a new node or edge of the target graph that carries nothing
 * over from the original.
 */
package app.base;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

/**
 * Copy factory that creates plain nodes and edges.
 */
public class DefaultCopyFactory implements CopyFactory {
    /** {@inheritDoc} */
    public Node link(Graph graph, Node node) {
        return graph.createNode();
    }

    /** {@inheritDoc} */
    public Edge link(Graph graph, Node source, Node target, Edge edge) {
        return graph.createEdge(source, target);
    }
}
