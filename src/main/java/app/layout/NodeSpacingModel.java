/*
 * Keeps a node apart from its nearest neighbors: each of the count nearest other nodes (not its
 * group or its content) that is closer than the two radii plus value times the base distance
 * pushes it away by the shortfall.
 */
package app.layout;

import app.graph.NodeIterator;

import java.util.Arrays;

class NodeSpacingModel extends ParameterModel implements Force {
    private int count = 1;

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }

    public Vector3 computeForce(EdgeData data, LayoutContext context,
            ForceAccumulator accumulator) {
        // The two arrays hold the nearest nodes found so far, sorted by rising distance; empty
        // slots keep Double.MAX_VALUE, and a count below 1 makes distances[count - 1] throw.
        EdgeData[] nearest = new EdgeData[count];
        double[] distances = new double[count];
        Arrays.fill(distances, Double.MAX_VALUE);
        for (NodeIterator i = context.getGraph().getGraph().nodes(); i.ok(); i.next()) {
            EdgeData other = context.getGraph().getData(i.node());
            double d = distance(data, other);
            // A node no closer than the farthest kept one cannot enter the list, so it is skipped.
            if (other == data || NodeRelations.isRelated(data, other)
                    || d >= distances[count - 1]) {
                continue;
            }
            // Insertion step that shifts farther entries back one slot: with distances 2, 5, MAX
            // and d = 3, the 5 moves to slot 2 and 3 lands in slot 1.
            int k = count - 1;
            for (; k > 0 && distances[k - 1] > d; k--) {
                distances[k] = distances[k - 1];
                nearest[k] = nearest[k - 1];
            }
            distances[k] = d;
            nearest[k] = other;
        }
        // Slots fill from the front, so the first null ends the list.
        for (int k = 0; k < count && nearest[k] != null; k++) {
            double wanted = data.getRadius() + nearest[k].getRadius()
                    + value * context.getBaseDistance();
            if (distances[k] > 0 && distances[k] < wanted) {
                // Scaling the offset of length d by (wanted - d) / d gives a push equal to the
                // shortfall, so d = 4 and wanted = 10 push by 6; coinciding nodes (d = 0) get no
                // push.
                double push = (wanted - distances[k]) / distances[k];
                accumulator.add((data.position.x - nearest[k].position.x) * push,
                        (data.position.y - nearest[k].position.y) * push,
                        (data.position.z - nearest[k].position.z) * push);
            }
        }
        return accumulator;
    }

    static double distance(EdgeData a, EdgeData b) {
        double dx = a.position.x - b.position.x, dy = a.position.y - b.position.y,
                dz = a.position.z - b.position.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
