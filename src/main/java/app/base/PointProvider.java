/*
 * Something that reports a center point.
 */
package app.base;

/**
 * Reports the coordinates of a center point.
 */
public interface PointProvider {
    /** Returns the x coordinate of the center. */
    double getCenterX2();

    /** Returns the y coordinate of the center. */
    double getCenterY2();
}
