/*
 * A position given relative to an anchor point: the offset from the anchor.
 */
package app.table;

/**
 * Offset from an anchor point.
 */
public class Coordinates {
    /** The offset along x and along y. */
    public final double dx, dy;

    /** Creates the coordinates of the given offset. */
    public Coordinates(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
