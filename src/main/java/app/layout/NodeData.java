/*
 * The layout data of a node as the layout changes it: force, position and group sizes.
 */
package app.layout;

import app.graph.Node;

class NodeData extends EdgeData {
    NodeData(Node node, double x, double y, double width, double height, double fixation) {
        super(node, x, y, width, height, fixation);
    }

    /** Returns the fixation: 1 keeps the node in place, 0 lets it move freely. */
    public double getFixation() {
        return fixation;
    }

    public void resetForce() {
        force.clear();
    }

    public void addForce(Vector3 f) {
        force.add(f.x, f.y, f.z);
    }

    public void setX(double x) {
        position.x = x;
    }

    public void setY(double y) {
        position.y = y;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setGroupRadius(double radius) {
        groupRadius = radius;
    }

    public void setGroupExtent(double extent) {
        groupExtent = extent;
    }

    /** Sets the data of the group the node lies in. */
    public void setParent(EdgeData parent) {
        this.parent = parent;
    }
}
