/*
 * Stand-in for the key material that some classes mix into unused locals (`seed ^ ...`). It only
 * combines the numbers it is given into another number; it decodes nothing and holds no text.
 */
package app.table;

/**
 * Combines two seeds and a step into a number.
 */
class BitKeyCache {
    private final long first, second;

    BitKeyCache(long first, long second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns a key built from the two seeds; the third argument is not used.
     */
    static BitKeyCache createKey(long first, long second, Object unused) {
        return new BitKeyCache(first, second);
    }

    /**
     * Returns the key moved on by the given step.
     */
    long advance(long step) {
        return first ^ (second + step);
    }
}
