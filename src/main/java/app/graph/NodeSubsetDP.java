/*
 * A data provider over nodes: a value for each node, and a boolean for nodes of a subset.
 */
package app.graph;

/**
 * Gives a value and a boolean for each node.
 */
public interface NodeSubsetDP {
    /** Returns the value of the given node. */
    Object get(Object node);

    /** Returns whether the given node belongs to the subset. */
    boolean getBool(Object node);
}
