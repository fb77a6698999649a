/*
 * Refuses drag entry, accepts drag-over and drop events whose data matches
 * DropSupport.inFlavors(), and passes the dropped Transferable to its DropSupport's extract
 * method.
 */
package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Drop listener that accepts the flavors of {@link DropSupport#inFlavors()}.
 */
final class DropAcceptor extends DropListener {
    private final DropSupport support;
    
    DropAcceptor(DropSupport support) {
        this.support = support;
    }

    /** Always declines on drag enter. */
    public boolean canEnter(DropTargetDragEvent event) {
        return false;
    }

    /**
     * The same flavor test decides both drag-over and drop, so anything accepted while dragging is
     * also accepted on release.
     */
    public boolean canOver(DropTargetDragEvent event) {
        return DropSupport.accepts(event, DropSupport.inFlavors());
    }

    public boolean canDrop(DropTargetDropEvent event) {
        return DropSupport.accepts(event, DropSupport.inFlavors());
    }

    protected Object extract(Transferable trans) {
        return support.extract(trans);
    }
}
