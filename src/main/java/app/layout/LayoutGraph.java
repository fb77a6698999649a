/*
 * The layout data of a graph's nodes, with the measures the forces read: the center, the area of
 * the nodes and of their bounding box, and the average movement, all over the visible nodes.
 */
package app.layout;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeIterator;

import java.util.HashMap;
import java.util.Map;

class LayoutGraph {
    final Graph graph;
    final Map data = new HashMap();

    LayoutGraph(Graph graph) {
        this.graph = graph;
    }

    Graph getGraph() {
        return graph;
    }

    /** Returns the data of the node, or null for a node without data. */
    public EdgeData getData(Node node) {
        return (EdgeData) data.get(node);
    }

    double getAverageMovement() {
        double sum = 0;
        NodeIterator nodes = graph.nodes();
        for (; nodes.ok(); nodes.next()) {
            sum += getData(nodes.node()).movement;
        }
        return nodes.isEmpty() ? 0 : sum / nodes.size();
    }

    /** Returns the mean position of the nodes. */
    public Vector3 getCenter() {
        Vector3 center = new Vector3(0, 0, 0);
        NodeIterator nodes = graph.nodes();
        for (; nodes.ok(); nodes.next()) {
            Vector3 p = getData(nodes.node()).position;
            center.x += p.x / nodes.size();
            center.y += p.y / nodes.size();
            center.z += p.z / nodes.size();
        }
        return center;
    }

    /** Returns the summed area of the nodes. */
    public double getNodeArea() {
        double area = 0;
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            EdgeData d = getData(nodes.node());
            area += d.width * d.height;
        }
        return area;
    }

    /** Returns the area of the box around all nodes. */
    public double getTotalArea() {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            EdgeData d = getData(nodes.node());
            minX = Math.min(minX, d.getX() - d.width / 2);
            maxX = Math.max(maxX, d.getX() + d.width / 2);
            minY = Math.min(minY, d.getY() - d.height / 2);
            maxY = Math.max(maxY, d.getY() + d.height / 2);
        }
        return maxX < minX ? 0 : (maxX - minX) * (maxY - minY);
    }
}
