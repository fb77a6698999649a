/*
 * Tests the drop listeners that DropSupport installs, driven through the DropTarget of a panel
 * with events on that target's context (the events stand in for the platform's answers).
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * The listeners are reached through the panel's real DropTarget. The events are subclasses that
 * record which of accept, reject and complete the listener called.
 */
public class DropSupportTest {
    private static final int COPY = DnDConstants.ACTION_COPY;
    private final JPanel panel = new JPanel();
    private Object received;
    /**
     * Both conversion paths store their result in received, so a test can tell whether either path
     * ran. A fresh test instance starts with received null.
     */
    private final DropSupport support = new DropSupport() {
        public Object extract(Transferable trans) {
            return received = super.extract(trans);
        }

        public Object convert(Transferable trans) {
            return received = super.convert(trans);
        }
    };

    @Test
    public void acceptorTakesTheInFlavors() {
        // The acceptor takes only the in-flavors. A plain string drop must be rejected before
        // extract runs, which is why received stays null.
        support.installAcceptor(panel);
        Object node = new Object();
        assertDrags(DropSupport.inFlavors()[0]);
        assertEquals("reject", drop(new StringSelection("text")));
        assertNull(received);
        // "accept true" means acceptDrop was called and then dropComplete(true).
        assertEquals("accept true", drop(local(node)));
        assertSame(node, received);
    }

    @Test
    public void adapterTakesTheOutFlavors() {
        // The adapter works the other way round from the acceptor: it takes strings and refuses a
        // local object offered only in the in-flavor.
        support.installAdapter(panel);
        assertDrags(DataFlavor.stringFlavor);
        assertEquals("reject", drop(local("x")));
        assertNull(received);
        assertEquals("accept true", drop(new StringSelection("text")));
        assertEquals("text", received);
    }

    /**
     * The test expects a drag entering with the accepted flavor to be rejected. The same flavor is
     * accepted once the drag moves over the target, and any other flavor is rejected there.
     */
    private void assertDrags(DataFlavor accepted) {
        DropTarget target = panel.getDropTarget();
        Drag enter = new Drag(target, accepted);
        target.dragEnter(enter);
        assertEquals("reject", enter.answer);
        Drag over = new Drag(target, accepted);
        target.dragOver(over);
        assertEquals("accept", over.answer);
        Drag other = new Drag(target, DataFlavor.imageFlavor);
        target.dragOver(other);
        assertEquals("reject", other.answer);
    }

    /**
     * Returns the answer the listener left on the event. It is null if the listener called none of
     * the recorded methods.
     */
    private String drop(Transferable data) {
        Drop event = new Drop(panel.getDropTarget(), data);
        panel.getDropTarget().drop(event);
        return event.answer;
    }

    /**
     * Lists every in-flavor but claims support only for the first. getTransferData hands back the
     * same object for any flavor asked.
     */
    private static Transferable local(final Object value) {
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return DropSupport.inFlavors();
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return flavor.equals(DropSupport.inFlavors()[0]);
            }

            public Object getTransferData(DataFlavor flavor) {
                return value;
            }
        };
    }

    /** A drag of one flavor that records the listener's answer. */
    private static class Drag extends DropTargetDragEvent {
        private final DataFlavor flavor;
        String answer;

        Drag(DropTarget target, DataFlavor flavor) {
            // The drop point is fixed at (1, 1), and copy is both the drop action and the only
            // source action.
            super(target.getDropTargetContext(), new Point(1, 1), COPY, COPY);
            this.flavor = flavor;
        }

        /**
         * Answers from the given flavor alone, so no real transfer data is needed for the
         * listener's flavor check.
         */
        public boolean isDataFlavorSupported(DataFlavor f) {
            return f.equals(flavor);
        }

        public void acceptDrag(int action) {
            answer = "accept";
        }

        public void rejectDrag() {
            answer = "reject";
        }
    }

    /** A drop of the given data that records the listener's answer. */
    private static class Drop extends DropTargetDropEvent {
        private final Transferable data;
        String answer;

        Drop(DropTarget target, Transferable data) {
            super(target.getDropTargetContext(), new Point(1, 1), COPY, COPY);
            this.data = data;
        }

        public boolean isDataFlavorSupported(DataFlavor f) {
            return data.isDataFlavorSupported(f);
        }

        public Transferable getTransferable() {
            return data;
        }

        public void acceptDrop(int action) {
            answer = "accept";
        }

        public void rejectDrop() {
            answer = "reject";
        }

        public void dropComplete(boolean success) {
            // Appends to the answer that acceptDrop or rejectDrop set. If neither ran, the result
            // reads "null true" or "null false".
            answer += " " + success;
        }
    }
}
