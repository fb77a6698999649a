/*
 * A cursor over the bends that were selected when it was made: first is the current bend and
 * removeFirst moves on; the graph's selection itself is not changed.
 */
package app.table;

import java.util.List;

/**
 * Cursor over selected bends.
 */
public class BendSelection {
    private final List bends;
    private int pos;

    BendSelection(List bends) {
        this.bends = bends;
    }

    /** Returns whether no bend is left. */
    public boolean isEmpty() {
        return pos >= bends.size();
    }

    /** Returns the current bend. */
    public Bend first() {
        return (Bend) bends.get(pos);
    }

    /** Moves past the current bend. */
    public void removeFirst() {
        pos++;
    }
}
