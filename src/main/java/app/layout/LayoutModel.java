/*
 * A graph with the geometry the layout reads and writes: each node's center, size and fixation
 * (0 lets the node move freely, 1 keeps it in place; values between damp its moves).
 */
package app.layout;

import app.geom.Point;
import app.graph.Graph;
import app.graph.Node;

import java.util.HashMap;
import java.util.Map;

public class LayoutModel {
    private final Graph graph;
    /** Center x and y, width, height and fixation of each node. */
    private final Map geometry = new HashMap();

    /** Creates a model of the graph; each node starts at (0, 0), without size and free. */
    public LayoutModel(Graph graph) {
        this.graph = graph;
    }

    /** Returns the graph. */
    public Graph getGraph() {
        return graph;
    }

    /** Sets the center of the node. */
    public void setCenter(Node node, double x, double y) {
        of(node)[0] = x;
        of(node)[1] = y;
    }

    /** Returns the center of the node. */
    public Point getCenter(Node node) {
        return new Point(of(node)[0], of(node)[1]);
    }

    /** Sets the width and height of the node. */
    public void setSize(Node node, double width, double height) {
        of(node)[2] = width;
        of(node)[3] = height;
    }

    /** Returns the width of the node. */
    public double getWidth(Node node) {
        return of(node)[2];
    }

    /** Returns the height of the node. */
    public double getHeight(Node node) {
        return of(node)[3];
    }

    /** Sets the fixation of the node, from 0 (free) to 1 (fixed). */
    public void setFixation(Node node, double fixation) {
        of(node)[4] = fixation;
    }

    /** Returns the fixation of the node. */
    public double getFixation(Node node) {
        return of(node)[4];
    }

    private double[] of(Node node) {
        double[] values = (double[]) geometry.get(node);
        if (values == null) {
            values = new double[5];
            geometry.put(node, values);
        }
        return values;
    }
}
