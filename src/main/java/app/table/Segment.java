/*
 * An axis-parallel box given by two corner points, the range that a bound handle may move in
 * (a line when the two points share an x or a y).
 */
package app.table;

/**
 * Range of positions between two points.
 */
public class Segment {
    final double minX, minY, maxX, maxY;

    /**
     * Creates the range between (x1, y1) and (x2, y2).
     */
    public Segment(double x1, double y1, double x2, double y2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
    }
}
