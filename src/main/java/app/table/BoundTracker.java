/*
 * Bound handle whose moves update its owner: moveTo first moves the handle itself, then adjusts
 * the raw coordinates with adjustX and adjustY and maps them through the owner's context mapper
 * into coordinates relative to the owner's anchor.
 */
package app.table;

/**
 * Bound handle that passes its moves on to the owner it belongs to.
 */
final class BoundTracker extends BoundBase {
    private final Owner owner;
    
    BoundTracker (Owner owner, Segment bounds, app.geom.Point hotspot, byte edge) {
        super(bounds, hotspot, edge);
        this.owner = owner;
    }

    app.geom.Point getDestination(double x, double y) {
        return owner.getContext().getMapper().toPoint (owner, computeLocation(x, y));
    }

    boolean hasOwner() {
        return owner != null;
    }

    public void moveTo(double x, double y) {
        super.moveTo(x, y);
        if (hasOwner()) {
            owner.setLocation (computeLocation (x, y));
        }
    }

    private Coordinates computeLocation(double x, double y) {
        // Only moveTo checks hasOwner; this method and getDestination need a non-null owner.
        return owner.getContext().getMapper().toCoordinates (owner.getAnchor(), new app.geom.Point(adjustX(x), adjustY(y)));
    }
}
