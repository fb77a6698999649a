/*
 * A handle that fills a path with one color and outlines it with another.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Filled and outlined path.
 */
public class PathHandle implements Handle {
    private final GeneralPath path;
    private final Color fill, line;

    /**
     * Creates a handle for the path in graph coordinates.
     */
    public PathHandle(GeneralPath path, Color fill, Color line) {
        this.path = path;
        this.fill = fill;
        this.line = line;
    }

    public void paint(Graphics2D g) {
        g.setColor(fill);
        g.fill(path);
        g.setColor(line);
        g.draw(path);
    }
}
