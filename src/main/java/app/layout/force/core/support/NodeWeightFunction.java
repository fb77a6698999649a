/*
 * Gives each node of a layout a weight.
 */
package app.layout.force.core.support;

import app.graph.Node;

public interface NodeWeightFunction {
    /** Returns the weight of the node. */
    double weightOf(Node node);
}
