/*
 * Feedback that an edit mode puts over the graph; the editor paints it in graph coordinates.
 */
package app.table;

import java.awt.Graphics2D;

/**
 * Graphics drawn by the editor over the graph.
 */
public interface Handle {
    /**
     * Paints the handle; the graphics draw in graph coordinates.
     */
    void paint(Graphics2D g);
}
