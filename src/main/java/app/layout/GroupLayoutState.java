/*
 * The group state of a run: the grouping and the root's descendants that GroupBoundsUpdater
 * rebuilds on each apply.
 */
package app.layout;

import app.base.NodeList;
import app.layout.grouping.NodeGrouping;

class GroupLayoutState {
    private NodeGrouping grouping;
    private NodeList descendants;

    static NodeGrouping getGrouping(GroupLayoutState state) {
        return state.grouping;
    }

    static void setGrouping(GroupLayoutState state, NodeGrouping grouping) {
        state.grouping = grouping;
    }

    static NodeList getDescendants(GroupLayoutState state) {
        return state.descendants;
    }

    static void setDescendants(GroupLayoutState state, NodeList descendants) {
        state.descendants = descendants;
    }
}
