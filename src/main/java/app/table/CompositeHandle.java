/*
 * A handle made of other handles, painted in the order they were added.
 */
package app.table;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handle holding handles.
 */
public class CompositeHandle implements Handle {
    private final List handles = new ArrayList();

    /** Adds a handle. */
    public void add(Handle handle) {
        handles.add(handle);
    }

    public void paint(Graphics2D g) {
        for (Iterator it = handles.iterator(); it.hasNext(); ) {
            ((Handle) it.next()).paint(g);
        }
    }
}
