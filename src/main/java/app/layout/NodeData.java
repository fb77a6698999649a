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

    void resetForce() {
        force.clear();
    }

    void addForce(Vector3 f) {
        force.add(f.x, f.y, f.z);
    }

    void setX(double x) {
        position.x = x;
    }

    void setY(double y) {
        position.y = y;
    }

    void setGroup(boolean group) {
        this.group = group;
    }

    void setGroupRadius(double radius) {
        groupRadius = radius;
    }

    void setGroupExtent(double extent) {
        groupExtent = extent;
    }

    /** Sets the data of the group the node lies in. */
    public void setParent(EdgeData parent) {
        this.parent = parent;
    }
}
