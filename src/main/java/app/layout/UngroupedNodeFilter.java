/*
 * Accepts only nodes that are not group nodes of the grouping and for which nodeSubsetDP returns
 * false.
 */
package app.layout;

import app.graph.Node;
import app.graph.NodeSubsetDP;
import app.layout.grouping.NodeGrouping;
import app.util.Predicate;

class UngroupedNodeFilter extends Predicate {
    private final NodeGrouping grouping;
	private final NodeSubsetDP nodeSubsetDP;

    UngroupedNodeFilter(NodeGrouping grouping, NodeSubsetDP nodeSubsetDP) {
        this.grouping = grouping;
        this.nodeSubsetDP = nodeSubsetDP;
    }

    public boolean getBool(Object node) {
        // The argument is cast to Node, so any other object type throws ClassCastException.
        return !(grouping.isGroupNode((Node) node)) && !nodeSubsetDP.getBool(node);
    }
}
