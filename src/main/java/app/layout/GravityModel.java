/*
 * Pulls a node toward its group node, or toward the graph center when it lies in no group, by the
 * gravity times its offset.
 */
package app.layout;

class GravityModel extends ParameterModel implements Force {
    public Vector3 computeForce(EdgeData data, LayoutContext context,
            ForceAccumulator accumulator) {
        Vector3 target = data.parent != null ? data.parent.position
                : context.getGraph().getCenter();
        accumulator.add((target.x - data.position.x) * value, (target.y - data.position.y) * value,
                (target.z - data.position.z) * value);
        return accumulator;
    }
}
