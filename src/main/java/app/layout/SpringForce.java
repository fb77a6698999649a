/*
 * Force that stretches a node's offset from the graph center along x and compresses it along y.
 * The scale comes from the spacing and from how much of the total area the nodes fill.
 */
package app.layout;

class SpringForce implements Force {
    private double spacing;

    SpringForce(double spacing) {
        this.spacing = spacing;
    }


    SpringForce() {
        this(0.2);
    }


    public Vector3 computeForce(
            EdgeData nodeInfo, LayoutContext context, ForceAccumulator accumulator) {
        Vector3 position = nodeInfo.getPosition();
        double distanceScale = distanceScale(context);

        // A zero node area or a zero total area makes the scale infinite, NaN or 0, and the
        // accumulator is then returned unchanged.
        if (Double.isNaN(distanceScale) || Double.isInfinite(distanceScale)
                || distanceScale < 1e-7) {
            return accumulator;
        }

        position.subtractInto(context.getGraph().getCenter(), accumulator);

        // Shifting by x·scale − x and y/scale − y turns the offset (x, y) into (x·scale, y/scale).
        // With a scale of 2, (10, 6) becomes (20, 3).
        accumulator.shift(accumulator.getX()*distanceScale-accumulator.getX(),
                accumulator.getY()/distanceScale-accumulator.getY(),
                0);

        return accumulator;
    }

    /**
     * Set the relative node spacing.
     *
     * @param
     *            spacing
     */
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public double getSpacing() {
        return spacing;
    }

    /**
     * The scale is sqrt(spacing / fillRatio).
     *
     * @param context
     */
    double distanceScale(LayoutContext context) {
        double fillRatio = context.getGraph().getNodeArea() / context.getGraph().getTotalArea();
        // Example: a spacing of 0.2 and a fill ratio of 0.05 give sqrt(4) = 2.
        return Math.sqrt(spacing / fillRatio);
    }
}
