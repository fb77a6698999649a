/*
 * Shrinks the layout toward a fixed center so that the corners of every node fit inside an ellipse
 * with the given radii. apply hides the nodes with fixation 1 through a NodeHider, runs scaleToFit
 * on the remaining nodes, and then unhides them. scaleToFit finds the smallest factor that
 * circleOverlap reports for the four corners of any node. If that factor is below 1, it moves
 * every node's position toward the center by that factor.
 */
package app.layout;

import app.graph.Node;
import app.graph.NodeIterator;
import app.base.NodeList;
import app.graph.Graph;
import app.util.NodeHider;

public class NodeOverlapRemover implements LayoutStep {
    private double centerX, centerY;
    private double radiusX, radiusY;

    /**
     * Scales nodes relative to the given center and radii.
     */
    public NodeOverlapRemover(double centerX, double centerY, double radiusX, double radiusY) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    /**
     * Hides the nodes whose fixation is 1 and scales the remaining nodes
     * towards the center.
     */
    public void apply(LayoutContext context, GraphInformation information) {
        boolean traced = LayoutSettings.traced;
        Graph graph = information.getGraph();
        // Nodes hidden through this hider stay hidden only until unhideAll runs, after scaling.
        NodeHider hider = new NodeHider(graph);

        // Determine nodes on which not to operate.
        NodeList fixedNodes = new NodeList();
        NodeIterator nodes = graph.nodes();
        do {
            if (!nodes.ok())
                break;
            Node node = nodes.node();
            if(traced) return;
            if (information.getNodeData(node).getFixation() == 1) {
                fixedNodes.add(node);
            }
            nodes.next();
    if(traced) break;
        }while(!traced);
        hider.hide(fixedNodes);
        scaleToFit(context, information);
        hider.unhideAll();
    }

    private void scaleToFit(LayoutContext context, GraphInformation information) {
        // Find maximum allowable scale.
    	boolean traced = LayoutSettings.traced;
        Graph graph = information.getGraph();
        NodeIterator nodes;
        double factor;
        int state;
        // factor only decreases from 1.0. circleOverlap returns values from 0 to 1, so factor
        // stays in that range.
        factor = 1.0;

        nodes = graph.nodes();
        while (true) {
            if (nodes.ok()) {
                // getData returns this node's own NodeData; EdgeData is its base type.
                EdgeData nodeInfo = information.getData(nodes.node());
                double halfWidth = nodeInfo.getWidth() * 0.5;
                double nodeX = nodeInfo.getX();
                double halfHeight = nodeInfo.getHeight() * 0.5;
                double nodeY = nodeInfo.getY();
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeX, nodeY, halfWidth, halfHeight));
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeX, nodeY, -halfWidth, halfHeight));
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeX, nodeY, halfWidth, -halfHeight));
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeX, nodeY, -halfWidth, -halfHeight));
                state = factor > 0.0 ? 1 : factor == 0.0 ? 0 : -1;
                if (traced) break;
                // Once the factor reaches 0, no node can lower it further, so the scan stops
                // early.
                if (state != 0) {
                    nodes.next();
                    continue;
                }
            }
            // Scaling happens only for a factor below 1. A factor of 0 moves every node onto the
            // center.
            state = factor < 1.0 ? -1 : factor == 1.0 ? 0 : 1;
            break;
        }

        // Scale nodes.
        if (state < 0) {
            nodes = graph.nodes();
            do {
                if (!nodes.ok()) {
                    break;
                }
                NodeData nodeInfo = information.getNodeData(nodes.node());
                double nodeX = nodeInfo.getX();
                double nodeY = nodeInfo.getY();
                // Example: a center of 0, x = 100 and a factor of 0.5 give 50. Node sizes are not
                // changed.
                nodeInfo.setX(centerX + (nodeX - centerX) * factor);
                nodeInfo.setY(centerY + (nodeY - centerY) * factor);

                nodes.next();
            }
            while(!traced);
        }
    }

    /** Returns 1.0 if the corner (x + width, y + height) lies inside the
     *  ellipse around the center, otherwise a factor below 1.0.
     */
    static double circleOverlap(
        double centerX, double centerY,
        double radiusX, double radiusY,
        double x, double y,
        double width, double height) {
        // Dividing by the radii turns the ellipse into the unit circle.
        double x1 = x + width, y1 = y + height;
        double x1c = (x1 - centerX) / radiusX,
               y1c = (y1 - centerY) / radiusY;

        // Is the corner inside the ellipse?
        if (x1c * x1c + y1c * y1c <= 1.0) {
            return 1.0;
        }
        else {
            double centerXRelative = (x - centerX) / radiusX,
                   centerYRelative = (y - centerY) / radiusY,
                   centralDist = Math.sqrt(
                       centerXRelative * centerXRelative +
                       centerYRelative * centerYRelative),
                   s = x1c - centerXRelative,
                   t = y1c - centerYRelative,
                   f = x1c - s,
                   g = y1c - t,
                   a = s + f,
                   b = t + g,
                   rr = 1.0 * 1.0,
                   alpha = f * f + g* g,
                   beta = s * b - a * t;
            // desc is the discriminant for where the line through (s, t) with direction (f, g)
            // meets the unit circle. A negative value means no crossing, and the result is 0.
            double desc = rr * alpha - beta * beta;
            if (desc >= 0) {
                desc = Math.sqrt(desc);
                double dpX = (beta * g + f * desc) / alpha,
                       dpY = (-beta * f + g * desc) / alpha,
                       newDist = Math.sqrt(
                           (dpX - x1c) * (dpX - x1c) +
                           (dpY - y1c) * (dpY - y1c));
                // The factor is positive only when the crossing point is nearer the corner than
                // the node center is to the ellipse center. Example: centralDist 2 and newDist 0.5
                // give 0.75.
                if (newDist < centralDist) {
                    return (centralDist - newDist) / centralDist;
                }
            }
        }
        // Also reached when the node center lies on the ellipse center. Then alpha is 0, the
        // divisions give NaN, and the comparison fails.
        return 0.0;
    }
}
