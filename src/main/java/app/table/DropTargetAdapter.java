/*
 * Refuses drag entry, accepts drag-over and drop events matching DropSupport.outFlavors(), and
 * turns dropped data into a result through its DropSupport's convert method rather than extract.
 */
package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Drop listener that accepts the flavors of {@link DropSupport#outFlavors()}.
 */
final class DropTargetAdapter extends DropListener {
    private final DropSupport support;
    
    DropTargetAdapter(DropSupport support) {
        this.support = support;
    }
    
    /** Always declines on drag enter. */
    public boolean canEnter (DropTargetDragEvent evt) {
        return false;
    }
    
    /**
     * The same flavor test decides both drag-over and drop, so anything accepted while dragging is
     * also accepted on release.
     */
    public boolean canOver (DropTargetDragEvent evt) {
        return DropSupport.accepts (evt, DropSupport.outFlavors());
    }

    public boolean canDrop (DropTargetDropEvent evt) {
        return DropSupport.accepts (evt, DropSupport.outFlavors());
    }

    protected Object extract (Transferable trans) {
        return support.convert (trans);
    }
}
