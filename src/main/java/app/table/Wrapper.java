/*
 * The per-node data of a PathNode graph, copied along with its node.
 */
package app.table;

/**
 * Data of one node of a {@link PathNode}.
 */
public class Wrapper implements Cloneable {
    /**
     * Returns a copy of this wrapper: a new object with the same field values, subclass fields
     * included.
     */
    public Wrapper copy() {
        try {
            return (Wrapper) clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
