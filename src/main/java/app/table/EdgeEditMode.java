/*
 * A mode for moving the selected bends: a left press on a selected bend starts a gesture, each
 * drag calls drag(fx, fy, px, py) with the press point and the pointer, and the release calls
 * release with the same points. Both move the selected bends along with the pointer.
 */
package app.table;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Edit mode that drags the selected bends.
 */
public class EdgeEditMode extends EditMode {
    private boolean down;
    private double fx, fy, lastX, lastY;

    /** Creates a mode that gets its editor when it is installed. */
    public EdgeEditMode() {
    }

    /** Creates a mode for the given editor. */
    public EdgeEditMode(Editor editor) {
        super(editor);
    }

    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            lastEvent = e;
            fx = lastX = graphX(e.getX());
            fy = lastY = graphY(e.getY());
            Bend bend = hitAt(fx, fy).getBend();
            down = bend != null && bend.isSelected();
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (down) {
            lastEvent = e;
            drag(fx, fy, graphX(e.getX()), graphY(e.getY()));
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (down) {
            down = false;
            lastEvent = e;
            release(fx, fy, graphX(e.getX()), graphY(e.getY()));
        }
    }

    /**
     * Moves the selected bends with the pointer.
     *
     * @param fx the horizontal graph coordinate of the press
     * @param fy the vertical graph coordinate of the press
     * @param px the horizontal graph coordinate of the pointer
     * @param py the vertical graph coordinate of the pointer
     */
    protected void drag(double fx, double fy, double px, double py) {
        moveSelectedBends(px, py);
    }

    /**
     * Ends the gesture: the selected bends follow the pointer to the release point.
     *
     * @param fx the horizontal graph coordinate of the press
     * @param fy the vertical graph coordinate of the press
     * @param px the horizontal graph coordinate of the release
     * @param py the vertical graph coordinate of the release
     */
    protected void release(double fx, double fy, double px, double py) {
        moveSelectedBends(px, py);
    }

    private void moveSelectedBends(double px, double py) {
        for (BendSelection bs = getGraph().getBendSelection(); !bs.isEmpty(); bs.removeFirst()) {
            Bend b = bs.first();
            b.setLocation(b.getX() + px - lastX, b.getY() + py - lastY);
        }
        lastX = px;
        lastY = py;
        getGraph().refresh();
    }
}
