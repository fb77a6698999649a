/*
 * The kind of arrow at one end of an edge, as a small bit value: 0 none, 1 up, 2 down, 4 right and
 * 8 left. Two types are equal when their values are.
 */
package app.layout;

/**
 * Arrow type of an edge end.
 */
public final class ArrowType {
    private final byte value;

    private ArrowType(byte value) {
        this.value = value;
    }

    /**
     * Returns the arrow type of the given value (0 none, 1 up, 2 down, 4 right, 8 left).
     */
    public static ArrowType of(byte value) {
        return new ArrowType(value);
    }

    /** Returns whether this is the type without an arrow. */
    public boolean isNone() {
        return value == 0;
    }

    /** Returns whether the arrow points up. */
    public boolean isUp() {
        return value == 1;
    }

    /** Returns whether the arrow points down. */
    public boolean isDown() {
        return value == 2;
    }

    /** Returns whether the arrow points right. */
    public boolean isRight() {
        return value == 4;
    }

    /** Returns whether the arrow points left. */
    public boolean isLeft() {
        return value == 8;
    }

    public boolean equals(Object o) {
        return o instanceof ArrowType && ((ArrowType) o).value == value;
    }

    public int hashCode() {
        return value;
    }
}
