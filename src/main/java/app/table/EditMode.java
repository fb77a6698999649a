/*
 * The base of the editor's modes. A mode is installed on an Editor (Editor.addMode), which then
 * passes it its mouse events; the mode reads the editor's graph, turns view pixels into graph
 * coordinates, asks the editor what lies at a point and draws feedback handles on it.
 */
package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Base of the edit modes of an {@link Editor}.
 */
public class EditMode extends MouseAdapter {
    private Editor editor;
    /** The editor, which shows the handles and popup menus of this mode. */
    protected Editor overlay;
    /** The last mouse event that this mode handled. */
    protected MouseEvent lastEvent;

    /**
     * Creates a mode that gets its editor when it is installed.
     */
    public EditMode() {
    }

    /**
     * Creates a mode for the given editor.
     */
    public EditMode(Editor editor) {
        setEditor(editor);
    }

    void setEditor(Editor editor) {
        this.editor = editor;
        this.overlay = editor;
    }

    /** Returns the graph of the editor. */
    public Graph getGraph() {
        return editor.model();
    }

    /** Returns the graph x coordinate of a view x coordinate. */
    public double graphX(int x) {
        return editor.graphX(x);
    }

    /** Returns the graph y coordinate of a view y coordinate. */
    public double graphY(int y) {
        return editor.graphY(y);
    }

    /** Returns what lies at the point (x, y) of the graph. */
    public HitInfo hitAt(double x, double y) {
        return editor.hitAt(x, y);
    }

    /**
     * Ends the gesture under way: forgets the last event, and runs and drops an action that a
     * closed popup menu left pending.
     */
    public void clearPending() {
        lastEvent = null;
        if (this instanceof PopupEditMode) {
            PopupEditMode mode = (PopupEditMode) this;
            Runnable action = PopupEditMode.getPendingAction(mode);
            PopupEditMode.setPendingAction(mode, null);
            if (action != null) {
                action.run();
            }
        }
    }
}
