/*
 * Reports the center of a shape's bounds; the bounds are read again on every call, so later
 * changes to the shape are reflected.
 */
package app.table;

import java.awt.Shape;

/**
 * Reports the center of a shape's bounds as a point.
 */
final class ShapeCenter implements app.base.PointProvider {
    private final Shape shape;

    ShapeCenter(Shape shape){
        this.shape = shape;
    }

    public double getCenterX(){
        return shape.getBounds().getCenterX();
    }

    public double getCenterY(){
        return shape.getBounds().getCenterY();
    }
}
