/*
 * The box of a node in graph coordinates, given by its center and its size.
 */
package app.table;

/**
 * Bounds of a node: center, width and height.
 */
public class NodeBounds {
    private final double x, y, width, height;

    NodeBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Returns the x coordinate of the center. */
    public double getX() {
        return x;
    }

    /** Returns the y coordinate of the center. */
    public double getY() {
        return y;
    }

    /** Returns the width. */
    public double getWidth() {
        return width;
    }

    /** Returns the height. */
    public double getHeight() {
        return height;
    }

    /** Returns whether (px, py) lies inside the box. */
    public boolean contains(double px, double py) {
        return Math.abs(px - x) < width / 2 && Math.abs(py - y) < height / 2;
    }
}
