/*
 * Creates, in a target graph, the copies of nodes and edges of another graph.
 */
package app.base;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

/**
 * Makes the copies of nodes and edges in a target graph.
 */
public interface CopyFactory {
    /**
     * Creates in graph the copy of the given node and returns it.
     */
    Node link(Graph graph, Node node);

    /**
     * Creates in graph, from source to target, the copy of the given edge and returns it.
     */
    Edge link(Graph graph, Node source, Node target, Edge edge);
}
