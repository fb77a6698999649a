/*
 * A vector that sums the parts of a force while it is computed.
 */
package app.layout;

abstract class ForceAccumulator extends Vector3 {
    ForceAccumulator() {
        super(0, 0, 0);
    }

    /** Sets the sum back to zero. */
    abstract void clear();

    /** Adds a part of the force. */
    abstract void add(double x, double y, double z);

    /** Moves the sum by the given offset. */
    abstract void shift(double dx, double dy, double dz);
}
