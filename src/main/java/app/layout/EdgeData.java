/*
 * The layout data of one node: its position (the center), size, fixation, the group it lies in,
 * its group sizes and the force and movement of the current pass.
 */
package app.layout;

import app.graph.Node;

class EdgeData {
    final Node node;
    final Vector3 position;
    final double width, height;
    final double fixation;
    final SimpleAccumulator force = new SimpleAccumulator();
    double movement;
    EdgeData parent;
    boolean group;
    double groupRadius, groupExtent;

    EdgeData(Node node, double x, double y, double width, double height, double fixation) {
        this.node = node;
        this.position = new Vector3(x, y, 0);
        this.width = width;
        this.height = height;
        this.fixation = fixation;
    }

    Node getNode() {
        return node;
    }

    Vector3 getPosition() {
        return position;
    }

    double getX() {
        return position.x;
    }

    double getY() {
        return position.y;
    }

    double getZ() {
        return position.z;
    }

    double getWidth() {
        return width;
    }

    double getHeight() {
        return height;
    }

    /** The radius of a group node is its group radius; other nodes reach to their corners. */
    public double getRadius() {
        return group ? groupRadius : 0.5 * Math.sqrt(width * width + height * height);
    }

    /** The runner lays out every visible node of its model, so no node is left out. */
    public boolean isExcluded() {
        return false;
    }

    /** Returns the length of the node's last move. */
    public double getMovement() {
        return movement;
    }
}
