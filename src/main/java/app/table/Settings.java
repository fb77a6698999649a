/*
 * The per-edge data of a PathNode graph, copied along with its edge. The static flag enabled is
 * false and stays false: the branches it guards are not taken in normal use.
 */
package app.table;

/**
 * Data of one edge of a {@link PathNode}.
 */
public class Settings implements Cloneable {
    /** Always false. */
    static boolean enabled;

    /**
     * Returns a copy of these settings: a new object with the same field values, subclass
     * fields included.
     */
    public Settings copy() {
        try {
            return (Settings) clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
