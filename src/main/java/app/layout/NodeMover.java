/*
 * Moves a node along its force: the force times the cooling temperature, cut to the max speed
 * (a share of the wanted distance), and damped by the node's fixation.
 */
package app.layout;

class NodeMover {
    private final CoolingModel speed;
    private final CoolingSchedule cooling;

    NodeMover(CoolingModel speed, CoolingSchedule cooling) {
        this.speed = speed;
        this.cooling = cooling;
    }

    void move(NodeData data, LayoutContext context, ForceAccumulator step) {
        step.add(data.force.x * cooling.value, data.force.y * cooling.value,
                data.force.z * cooling.value);
        double length = Math.sqrt(step.x * step.x + step.y * step.y + step.z * step.z);
        double limit = speed.value * context.getDistance();
        double scale = (length > limit ? limit / length : 1.0) * Math.max(0.0, 1.0 - data.fixation);
        data.position.x += step.x * scale;
        data.position.y += step.y * scale;
        data.position.z += step.z * scale;
        data.movement = length * scale;
    }
}
