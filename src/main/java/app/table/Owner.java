/*
 * An element placed relative to an anchor point: its location is Coordinates from the anchor.
 * It hands out the bound handles (BoundTracker) through which it is dragged.
 */
package app.table;

import app.geom.Point;

/**
 * Element with a location relative to an anchor.
 */
public class Owner {
    private final OwnerContext context;
    private final Point anchor;
    private Coordinates location = new Coordinates(0, 0);

    /**
     * Creates an owner at the anchor point.
     */
    public Owner(OwnerContext context, Point anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    /**
     * Returns a handle that starts at the owner's point, moves within bounds and moves the
     * owner along.
     */
    public BoundBase createHandle(Segment bounds, byte edge) {
        return new BoundTracker(this, bounds, context.getMapper().toPoint(this, location), edge);
    }

    /** Returns the context of the owner. */
    public OwnerContext getContext() {
        return context;
    }

    /** Returns the anchor point. */
    public Point getAnchor() {
        return anchor;
    }

    /** Returns the location relative to the anchor. */
    public Coordinates getLocation() {
        return location;
    }

    /** Sets the location relative to the anchor. */
    public void setLocation(Coordinates location) {
        this.location = location;
    }
}
