/*
 * Rebuilds the node grouping kept in GroupLayoutState and sizes each group node from its children.
 * It first clears the state and stops if the graph has no groups. Next it marks group nodes and
 * links each node's data to its parent's data, unless the parent is the root. It then walks the
 * root's descendants from the last entry backwards. Each non-excluded group node gets a radius and
 * an extent from the radii and bounding box of its direct children.
 */
package app.layout;

import app.graph.Node;
import app.graph.NodeIterator;
import app.base.NodeList;
import app.base.NodeListEntry;
import app.graph.Graph;
import app.layout.grouping.NodeGrouping;

final class GroupBoundsUpdater implements LayoutStep {
    private final GroupLayoutState state;

    GroupBoundsUpdater(GroupLayoutState state) {
        this.state = state;
    }

    public void apply(LayoutContext context, GraphInformation information) {
    	boolean traced = LayoutSettings.traced;
        // Cleared first, so a graph without groups leaves both values null.
        GroupLayoutState.setGrouping(this.state, null);
        GroupLayoutState.setDescendants(this.state, null);

        Graph graph = information.getGraph();
        if (NodeGrouping.hasGroups(graph)) {
            GroupLayoutState.setGrouping(this.state, new NodeGrouping(graph));
        } else {
            return;
        }

        NodeIterator nodes = graph.nodes();
        do {
            if (!nodes.ok()) {
                break;
            }
            Node node = nodes.node();
            NodeData nodeInfo = information.getNodeData(node);
            if(traced) break;

            if (GroupLayoutState.getGrouping(this.state).isGroupNode(node)) {
                nodeInfo.setGroup(true);
            }
            // Nodes directly under the root do not have their parent set here.
            if (GroupLayoutState.getGrouping(this.state).getParent(node) != GroupLayoutState.getGrouping(this.state).getRoot()) {
                nodeInfo.setParent(information.getData(GroupLayoutState.getGrouping(this.state).getParent(node)));
            }
            nodes.next();

if(traced) break;
        }while(!traced);

        GroupLayoutState.setDescendants(this.state, GroupLayoutState.getGrouping(this.state).getDescendants(
                GroupLayoutState.getGrouping(this.state).getRoot()));

        // Calculate true boundary sizes.
        double graphDefault = context.getBaseDistance();
        // Example: a base distance of 20 and a distance of 40 give a border of 30.
        double defaultBorderSize =
                0.5 * graphDefault + 0.5 * context.getDistance();

        NodeListEntry entry = GroupLayoutState.getDescendants(this.state).lastEntry();

        do {
            if (entry == null) {
                break;
            }

            Node groupNode = (Node)entry.getValue();
            group:
            {
            if (GroupLayoutState.getGrouping(this.state).isGroupNode(groupNode) &&
                    information.getData(groupNode).isExcluded() == false) {

                // Compute average nodesize / mass.
                double averageMass = 0.0;

                NodeList childNodes = GroupLayoutState.getGrouping(this.state).getChildren(groupNode);

                double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE,
                    minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE,
                    minZ = Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;

                NodeListEntry cEntry = childNodes.firstEntry();
                while (cEntry != null) {
                    EdgeData nodeInfo2 = information.getData((Node)cEntry.getValue());
                    double radius = nodeInfo2.getRadius();

                    // Each child adds 3r² to the sum, which is later divided by the child count
                    // plus one.
                    averageMass += radius * radius * 3.0;
                    double x = nodeInfo2.getX();
                    double y = nodeInfo2.getY();
                    double z = nodeInfo2.getZ();
                    double r = nodeInfo2.getRadius();

                    // The box encloses each child's sphere. With no children the bounds stay at
                    // ±Double.MAX_VALUE, the side lengths become negative infinity, and the extent
                    // falls back to 50.
                    minX = Math.min(minX, x - r);
                    maxX = Math.max(maxX, x + r);
                    minY = Math.min(minY, y - r);
                    maxY = Math.max(maxY, y + r);
                    minZ = Math.min(minZ, z - r);
                    maxZ = Math.max(maxZ, z + r);
                    cEntry = cEntry.next();

if(traced) break group;
                }
                // Example: four children of radius 2 and a border of 10 give sqrt(48 / 5) + 9 ≈
                // 12.10. Then 12.10 × sqrt(4) × 0.5 + 10 ≈ 22.10, so the group radius is about
                // 19.89.
                averageMass = Math.sqrt(averageMass / (childNodes.size() + 1)) +
                        defaultBorderSize * 0.9;
                averageMass = Math.sqrt(
                    averageMass * averageMass * childNodes.size()) * 0.5 +
                    defaultBorderSize;

                NodeData groupNodeInfo = information.getNodeData(groupNode);
                groupNodeInfo.setGroupRadius(averageMass*0.9);
                // Half the longest side of the children's box, but never below 50.
                groupNodeInfo.setGroupExtent(Math.max(50.0,Math.max(
                        Math.max((maxX - minX)/2,(maxY-minY)/2),(maxZ-minZ)/2)));
            }
            entry = entry.previous();
            }

if(traced) break;        	
        }while(true);
    }
}
