/*
 * Pulls a node toward the nodes it is linked to, as springs whose rest length is the wanted
 * distance: the nodes up to count edges away, each with a rest length of its edge count times the
 * distance and a strength of value divided by that count.
 */
package app.layout;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class StiffnessModel extends ParameterModel implements Force {
    private int count = 1;

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }

    public Vector3 computeForce(EdgeData data, LayoutContext context,
            ForceAccumulator accumulator) {
        Set reached = new HashSet();
        reached.add(data.node);
        List ring = new ArrayList();
        ring.add(data.node);
        for (int hops = 1; hops <= count && !ring.isEmpty(); hops++) {
            List next = new ArrayList();
            for (Iterator i = ring.iterator(); i.hasNext();) {
                Node node = (Node) i.next();
                for (EdgeCursor c = node.edges(); c.ok(); c.next()) {
                    Edge e = c.edge();
                    Node other = e.source() == node ? e.target() : e.source();
                    EdgeData od = context.getGraph().getData(other);
                    if (reached.add(other) && od != null) {
                        next.add(other);
                        double d = NodeSpacingModel.distance(data, od);
                        if (d > 0) {
                            double pull = value * (d - hops * context.getDistance()) / (hops * d);
                            accumulator.add((od.position.x - data.position.x) * pull,
                                    (od.position.y - data.position.y) * pull,
                                    (od.position.z - data.position.z) * pull);
                        }
                    }
                }
            }
            ring = next;
        }
        return accumulator;
    }
}
