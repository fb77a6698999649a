/*
 * Listens to a popup menu shown by a PopupEditMode. When the menu closes, the editor under it is
 * repainted: at once, or, if the mode's press is still down, as the mode's pending action, which
 * runs when the release of that press clears it.
 */
package app.table;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup menu listener of a {@link PopupEditMode}.
 */
class PopupCloseListener implements PopupMenuListener {
    private final PopupEditMode mode;

    PopupCloseListener(PopupEditMode mode) {
        this.mode = mode;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        final Component invoker = ((JPopupMenu) e.getSource()).getInvoker();
        Runnable repaint = new Runnable() {
            public void run() {
                invoker.repaint();
            }
        };
        if (PopupEditMode.isPressed(mode)) {
            PopupEditMode.setPendingAction(mode, repaint);
        } else {
            repaint.run();
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
