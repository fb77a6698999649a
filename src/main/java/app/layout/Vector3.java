/*
 * A point or a direction in three dimensions: the position of a node's layout data and the forces
 * that act on it.
 */
package app.layout;

class Vector3 {
    double x, y, z;

    Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    double getX() {
        return x;
    }

    double getY() {
        return y;
    }

    double getZ() {
        return z;
    }

    /** Adds this vector less the other one to the accumulator. */
    public void subtractInto(Vector3 other, ForceAccumulator accumulator) {
        accumulator.add(x - other.x, y - other.y, z - other.z);
    }
}
