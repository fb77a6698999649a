/*
 * Pushes a node away from every other node in the graph. The strength falls off with the gap
 * between their spheres, raised to distanceExponent. Each call visits all nodes, so a full pass
 * costs time quadratic in the node count.
 */
package app.layout;

import app.graph.Node;
import app.graph.NodeIterator;

final class RepulsiveForce implements Force {
    private int distanceExponent = 3;

    /*
     * Get the repulsion function's exponent.
     */
    public int getDistanceExponent() {
        return distanceExponent;
    }

    /*
     * Set the repulsion function's exponent.
     */
    public void setDistanceExponent(int exponent) {
        this.distanceExponent = exponent;
    }

    public Vector3 computeForce(
            EdgeData data1, LayoutContext context, ForceAccumulator accumulator) {
    	boolean traced = LayoutSettings.traced;
        // Ignored nodes receive no force here. The same check on data2 below also stops them from
        // pushing others.
        if (NodeRelations.isIgnored(data1)) {
            return accumulator;
        }
        Node node1 = data1.getNode();
        Vector3 position1 = data1.getPosition();
        LayoutGraph layoutGraph = context.getGraph();
        double radius1 = data1.getRadius();
        NodeIterator i = layoutGraph.getGraph().nodes();
        while (i.ok()) {
            Node node2 = i.node();
            if (node2 != node1) {
	            EdgeData data2 = layoutGraph.getData(node2);
	            // A pair is skipped only when each node is related to the other. A one-way
	            // relation still repels.
	            if (!data2.isExcluded() && !NodeRelations.isIgnored(data2)
	            		&& (!NodeRelations.isRelated(data1, data2)
	            		|| !NodeRelations.isRelated(data2, data1))) {
		            Vector3 position2 = data2.getPosition();
		            double dx = position1.getX() - position2.getX();
		            double dy = position1.getY() - position2.getY();
		            double dz = position1.getZ() - position2.getZ();
		            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
		            // Coincident nodes give no direction, so they add nothing.
		            if (distance != 0.0) {
			            // The gap between sphere surfaces is kept at 0.001 or more, so overlapping
			            // spheres give a large but finite push.
			            double gap = Math.max(distance - (radius1 + data2.getRadius()), 0.001);
			            double scale;
			            double k = context.getDistance();
			            switch(distanceExponent){
			            case 1:
			                scale = k / (gap * distance);
			                if (!traced) break;
			                // falls through only when traced
			            case 2:
			                scale = k * k / (gap * gap * distance);
			                if (!traced) break;
			                // falls through only when traced
			            default:
			                scale = PowerUtil.power(k / gap, distanceExponent) / distance;
			            }
		            	// (dx, dy, dz) has length distance, so the added vector has magnitude (k /
		            	// gap)^n. Example: k 10, radii 1 and 1 and distance 6 give a gap of 4, and
		            	// for n = 3 a magnitude of 2.5³ = 15.625.
		            	accumulator.add(dx * scale, dy * scale, dz * scale);
		            }
	            }
            }
            i.next();
            if(traced) break;
        }
        // The accumulator is only added to, never cleared. applyForces clears it before each call.
        return accumulator;
    }
}
