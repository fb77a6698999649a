/*
 * Abstract per-node state that keeps a subclass-defined value, a position index, lower and upper
 * bounds, and two node sets. The shared methods check that value against the bounds and clamp it.
 */
package app.layout;

import app.base.NodeSet;

abstract class BoundedNodeState {
    protected final NodeData node;
    protected final NodeSet leftSet, rightSet;
    protected int index;

    protected double minValue;
    protected double maxValue;

    BoundedNodeState(NodeData nodeInfo, int index) {
        this.node = nodeInfo;
        this.index = index;
        // The bounds start at the full double range, so any finite value is in range until they
        // are narrowed.
        minValue = -Double.MAX_VALUE;
        leftSet = new NodeSet();
        maxValue = Double.MAX_VALUE;
        rightSet = new NodeSet();
    }

    public int getIndex() {
        return index;
    }

    public boolean isInRange() {
        double value = getValue();
        return (value >= minValue && value <= maxValue);
    }

    public NodeData getNode() {
        return node;
    }

    /**
     * Example: with bounds 0 and 10, a value of 12 returns 10. A NaN value fails both tests and is
     * returned unchanged.
     */
    public double clampedValue() {
        double value = getValue();
        if (value < minValue)
            return minValue;
        if (value > maxValue)
            return maxValue;
        return value;
    }

    public abstract double getValue();

    public abstract void setValue(double value);

    public abstract double getMinValue();

    public abstract double getRatio();

    public NodeSet getLeftSet() {
        return leftSet;
    }

    public NodeSet getRightSet() {
        return rightSet;
    }

    public abstract void attach(EdgeData nodeInfo);

    public abstract void detach(EdgeData nodeInfo);
}
