/*
 * Something that reports a center point.
 */
package app.base;

/**
 * Reports the coordinates of a center point.
 */
public interface PointProvider {
    /** Returns the x coordinate of the center. */
    double getCenterX();

    /** Returns the y coordinate of the center. */
    double getCenterY();
}
