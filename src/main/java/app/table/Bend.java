/*
 * A bend of an edge in the editor's graph: a point the edge passes through, which can be selected
 * and moved.
 */
package app.table;

import app.graph.Edge;

/**
 * Bend point of an edge.
 */
public class Bend implements PortKey {
    private final Edge edge;
    private double x, y;
    private boolean selected;

    Bend(Edge edge, double x, double y) {
        this.edge = edge;
        this.x = x;
        this.y = y;
    }

    /** Returns the edge of this bend. */
    public Edge getEdge() {
        return edge;
    }

    /** Returns the x coordinate. */
    public double getX() {
        return x;
    }

    /** Returns the y coordinate. */
    public double getY() {
        return y;
    }

    /** Moves the bend to (x, y). */
    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Returns whether the bend is selected. */
    public boolean isSelected() {
        return selected;
    }

    /** Selects or deselects the bend. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
