/*
 * Turns points into coordinates relative to an anchor and back.
 */
package app.table;

import app.geom.Point;

/**
 * Maps between points and anchored {@link Coordinates}.
 */
public class CoordinateMapper {
    /**
     * Returns the point that the coordinates give for the owner's anchor.
     */
    public Point toPoint(Owner owner, Coordinates coords) {
        Point anchor = owner.getAnchor();
        return new Point(anchor.x + coords.dx, anchor.y + coords.dy);
    }

    /**
     * Returns the coordinates of the point relative to the anchor.
     */
    public Coordinates toCoordinates(Point anchor, Point point) {
        return new Coordinates(point.x - anchor.x, point.y - anchor.y);
    }
}
