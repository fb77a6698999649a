/*
 * The random source of a layout run, seeded so that the same graph always gives the same layout.
 */
package app.layout;

import java.util.Random;

class RandomSource extends Random {
    RandomSource(long seed) {
        super(seed);
    }

    /** Returns a number from low to high, both included. */
    int between(int low, int high) {
        return low + nextInt(high - low + 1);
    }
}
