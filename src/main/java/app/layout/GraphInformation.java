/*
 * The layout data of the model's visible nodes, built from the model's centers, sizes and
 * fixations. It is also the runner's target: update writes one node's result into the model.
 */
package app.layout;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeIterator;
import app.util.Predicate;

class GraphInformation extends LayoutGraph {
    private final LayoutModel model;
    /** The plain nodes that are not fixed; update writes their centers and those of groups. */
    Predicate written;

    GraphInformation(LayoutModel model) {
        super(model.getGraph());
        this.model = model;
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            Node node = nodes.node();
            Point center = model.getCenter(node);
            data.put(node, new NodeData(node, center.x, center.y, model.getWidth(node),
                    model.getHeight(node), model.getFixation(node)));
        }
    }

    NodeData getNodeData(Node node) {
        return (NodeData) data.get(node);
    }

    /** Returns the number of visible nodes. */
    public int getSize() {
        return graph.nodeCount();
    }

    /** Writes the node's center into the model; a group node also gets its extent as size. */
    void update(Node node) {
        NodeData d = getNodeData(node);
        if (written.getBool(node) || d.group) {
            model.setCenter(node, d.getX(), d.getY());
        }
        if (d.group) {
            model.setSize(node, 2 * d.groupExtent, 2 * d.groupExtent);
        }
    }
}
