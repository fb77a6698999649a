/*
 * Creates the graphs that copies are made into.
 */
package app.graph;

/**
 * Creates graphs.
 */
public interface GraphFactory {
    /**
     * Creates a new empty graph.
     */
    Graph create();
}
