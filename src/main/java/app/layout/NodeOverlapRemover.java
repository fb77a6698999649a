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
        boolean z = LayoutSettings.traced;
        Graph graph = information.getGraph();
        // Nodes hidden through this hider stay hidden only until unhideAll runs, after scaling.
        NodeHider deletionGuard = new NodeHider(graph);

        // Determine nodes on which not to operate.
        NodeList noNodes = new NodeList();
        NodeIterator nodes = graph.nodes();
        do {
            if (!nodes.ok())
                break;
            Node node = nodes.node();
            if(z) return;
            if (information.getNodeData(node).getFixation() == 1) {
                noNodes.add(node);
            }
            nodes.next();
    if(z) break;
        }while(!z);
        deletionGuard.hide(noNodes);
        scaleToFit(context, information);
        deletionGuard.unhideAll();
    }

    private void scaleToFit(LayoutContext context, GraphInformation information) {
        // Find maximum allowable scale.
    	boolean z = LayoutSettings.traced;
        Graph graph = information.getGraph();
        NodeIterator i1;
        double factor;
        int state;
        // factor only decreases from 1.0. circleOverlap returns values from 0 to 1, so factor
        // stays in that range.
        factor = 1.0;

        i1 = graph.nodes();
        while (true) {
            if (i1.ok()) {
                // getData returns this node's own NodeData; EdgeData is its base type.
                EdgeData nodeInfo = information.getData(i1.node());
                double nodeWidth = nodeInfo.getWidth() * 0.5;
                double nodeLeft = nodeInfo.getX();
                double nodeHeight = nodeInfo.getHeight() * 0.5;
                double nodeUp = nodeInfo.getY();
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeLeft, nodeUp, nodeWidth, nodeHeight));
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeLeft, nodeUp, -nodeWidth, nodeHeight));
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeLeft, nodeUp, nodeWidth, -nodeHeight));
                factor = Math.min(factor, circleOverlap(
                        centerX, centerY, radiusX, radiusY,
                        nodeLeft, nodeUp, -nodeWidth, -nodeHeight));
                state = factor > 0.0 ? 1 : factor == 0.0 ? 0 : -1;
                if (z) break;
                // Once the factor reaches 0, no node can lower it further, so the scan stops
                // early.
                if (state != 0) {
                    i1.next();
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
            i1 = graph.nodes();
            do {
                if (!i1.ok()) {
                    break;
                }
                NodeData nodeInfo = information.getNodeData(i1.node());
                double nodeLeft = nodeInfo.getX();
                double nodeUp = nodeInfo.getY();
                // Example: a center of 0, x = 100 and a factor of 0.5 give 50. Node sizes are not
                // changed.
                double oX = centerX + (nodeLeft - centerX) * factor;
                double oY = centerY + (nodeUp - centerY) * factor;
                nodeInfo.setX(oX);
                nodeInfo.setY(oY);

                i1.next();
            }
            while(!z);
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
