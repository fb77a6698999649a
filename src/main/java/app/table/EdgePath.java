/*
 * The bends of one edge, in order from the source to the target.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered bends of an edge.
 */
public class EdgePath {
    final List bends = new ArrayList();

    /** Returns the bend at the given index. */
    public Bend get(int index) {
        return (Bend) bends.get(index);
    }

    /** Returns the number of bends. */
    public int size() {
        return bends.size();
    }
}
