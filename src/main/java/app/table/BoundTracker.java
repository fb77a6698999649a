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

    app.geom.Point getDestination(double d, double d1) {
        return owner.getContext().getMapper().toPoint (owner, computeLocation(d, d1));
    }

    boolean hasOwner() {
        return owner != null;
    }

    public void moveTo(double d, double d1) {
        super.moveTo(d, d1);
        if (hasOwner()) {
            owner.setLocation (computeLocation (d, d1));
        }
    }

    private Coordinates computeLocation(double d, double d1) {
        // Only moveTo checks hasOwner; this method and getDestination need a non-null owner.
        Owner current = owner;
        return current.getContext().getMapper().toCoordinates (current.getAnchor(), new app.geom.Point(adjustX(d), adjustY(d1)));
    }
}
