/*
 * A step after the force passes: it moves each group node that is not fixed and has children onto
 * the center of the box around its children, the innermost groups first.
 */
package app.layout;

import app.base.NodeListEntry;
import app.graph.Node;
import app.layout.grouping.NodeGrouping;

class PostProcessor implements LayoutStep {
    public void apply(LayoutContext context, GraphInformation information) {
        NodeGrouping grouping = new NodeGrouping(information.getGraph());
        NodeListEntry entry = grouping.getDescendants(grouping.getRoot()).lastEntry();
        for (; entry != null; entry = entry.previous()) {
            Node group = (Node) entry.getValue();
            NodeData data = information.getNodeData(group);
            if (!grouping.isGroupNode(group) || data.getFixation() == 1
                    || grouping.getChildren(group).size() == 0) {
                continue;
            }
            double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
            double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
            NodeListEntry child = grouping.getChildren(group).firstEntry();
            for (; child != null; child = child.next()) {
                EdgeData c = information.getData((Node) child.getValue());
                minX = Math.min(minX, c.getX() - c.getWidth() / 2);
                maxX = Math.max(maxX, c.getX() + c.getWidth() / 2);
                minY = Math.min(minY, c.getY() - c.getHeight() / 2);
                maxY = Math.max(maxY, c.getY() + c.getHeight() / 2);
            }
            data.setX((minX + maxX) / 2);
            data.setY((minY + maxY) / 2);
        }
    }
}
