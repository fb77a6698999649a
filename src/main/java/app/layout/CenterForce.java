/*
 * The base force of every node: its offset to the graph center. Against SpringForce, which pushes
 * by the scaled offset from the center, it leaves the stretch along x and the squeeze along y.
 */
package app.layout;

class CenterForce {
    Vector3 compute(NodeData data, LayoutContext context) {
        Vector3 center = context.getGraph().getCenter();
        return new Vector3(center.x - data.position.x, center.y - data.position.y,
                center.z - data.position.z);
    }
}
