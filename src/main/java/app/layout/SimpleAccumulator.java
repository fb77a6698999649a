/*
 * The force accumulator the layout uses: a plain running sum.
 */
package app.layout;

class SimpleAccumulator extends ForceAccumulator {
    void clear() {
        x = y = z = 0;
    }

    void add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    void shift(double dx, double dy, double dz) {
        add(dx, dy, dz);
    }
}
