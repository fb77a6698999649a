/*
 * Base of the drop listeners of DropSupport: it accepts or rejects each drag and drop event as
 * its subclass decides through canEnter, canOver and canDrop, and on an accepted drop hands the
 * dropped data to extract.
 */
package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Drop target listener that asks its subclass what to accept.
 */
abstract class DropListener implements DropTargetListener {
    /** Returns whether a drag entering the component is accepted. */
    public abstract boolean canEnter(DropTargetDragEvent event);

    /** Returns whether a drag over the component is accepted. */
    public abstract boolean canOver(DropTargetDragEvent event);

    /** Returns whether the drop is accepted. */
    public abstract boolean canDrop(DropTargetDropEvent event);

    /** Takes the data of an accepted drop and returns the result, or null if there is none. */
    protected abstract Object extract(Transferable trans);

    public void dragEnter(DropTargetDragEvent event) {
        answer(event, canEnter(event));
    }

    public void dragOver(DropTargetDragEvent event) {
        answer(event, canOver(event));
    }

    public void dropActionChanged(DropTargetDragEvent event) {
        answer(event, canOver(event));
    }

    public void dragExit(DropTargetEvent event) {
    }

    public void drop(DropTargetDropEvent event) {
        if (!canDrop(event)) {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(event.getDropAction());
        event.dropComplete(extract(event.getTransferable()) != null);
    }

    private static void answer(DropTargetDragEvent event, boolean accept) {
        if (accept) {
            event.acceptDrag(event.getDropAction());
        } else {
            event.rejectDrag();
        }
    }
}
