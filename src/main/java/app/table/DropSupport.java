/*
 * Drag and drop on the components of a graph view. installAcceptor and installAdapter give a
 * component a DropTarget whose listener takes the in-flavors (objects handed on inside this
 * program) and hands them to extract, or takes the out-flavors (text from other programs) and
 * hands them to convert. Subclasses override extract and convert to use the dropped data.
 */
package app.table;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

/**
 * Installs drop listeners on components and takes the dropped data.
 */
public class DropSupport {
    /** Objects handed on by drag and drop inside this program. */
    private static final DataFlavor LOCAL_OBJECT = localObjectFlavor();

    /**
     * Lets the component take drops of the in-flavors; the data goes to {@link #extract}.
     */
    public void installAcceptor(Component component) {
        new DropTarget(component, new DropAcceptor(this));
    }

    /**
     * Lets the component take drops of the out-flavors; the data goes to {@link #convert}.
     */
    public void installAdapter(Component component) {
        new DropTarget(component, new DropTargetAdapter(this));
    }

    /**
     * Returns the flavors of data dropped from inside this program.
     */
    public static DataFlavor[] inFlavors() {
        return new DataFlavor[] {LOCAL_OBJECT};
    }

    /**
     * Returns the flavors of data dropped from other programs.
     */
    public static DataFlavor[] outFlavors() {
        return new DataFlavor[] {DataFlavor.stringFlavor};
    }

    /**
     * Returns whether the dragged data comes in one of the flavors.
     */
    static boolean accepts(DropTargetDragEvent event, DataFlavor[] flavors) {
        for (int i = 0; i < flavors.length; i++) {
            if (event.isDataFlavorSupported(flavors[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the dropped data comes in one of the flavors.
     */
    static boolean accepts(DropTargetDropEvent event, DataFlavor[] flavors) {
        for (int i = 0; i < flavors.length; i++) {
            if (event.isDataFlavorSupported(flavors[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the object dropped from inside this program, or null if it cannot be had.
     */
    public Object extract(Transferable trans) {
        return data(trans, inFlavors());
    }

    /**
     * Returns the text dropped from another program, or null if it cannot be had.
     */
    public Object convert(Transferable trans) {
        return data(trans, outFlavors());
    }

    private static Object data(Transferable trans, DataFlavor[] flavors) {
        for (int i = 0; i < flavors.length; i++) {
            if (trans.isDataFlavorSupported(flavors[i])) {
                try {
                    return trans.getTransferData(flavors[i]);
                } catch (UnsupportedFlavorException e) {
                    return null;
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static DataFlavor localObjectFlavor() {
        try {
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
