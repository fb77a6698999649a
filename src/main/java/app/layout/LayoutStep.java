/*
 * A step applied to a graph, given the layout context and the graph information.
 */
package app.layout;

public interface LayoutStep {
    void apply(LayoutContext context, GraphInformation information);
}
