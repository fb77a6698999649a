/*
 * A handle bound to a Segment: it starts at its hotspot and every move puts it at the nearest
 * position within the segment, each coordinate clamped by adjustX and adjustY.
 */
package app.table;

import app.geom.Point;

/**
 * Handle that moves within a {@link Segment}.
 */
public class BoundBase {
    private final Segment bounds;
    /** The side of its owner that the handle stands for. */
    final byte edge;
    private Point location;

    BoundBase(Segment bounds, Point hotspot, byte edge) {
        this.bounds = bounds;
        this.location = hotspot;
        this.edge = edge;
    }

    /**
     * Moves the handle to the position within its segment nearest to (x, y).
     */
    public void moveTo(double x, double y) {
        location = new Point(adjustX(x), adjustY(y));
    }

    /**
     * Returns the position of the handle.
     */
    public Point getLocation() {
        return location;
    }

    double adjustX(double x) {
        return Math.max(bounds.minX, Math.min(bounds.maxX, x));
    }

    double adjustY(double y) {
        return Math.max(bounds.minY, Math.min(bounds.maxY, y));
    }
}
