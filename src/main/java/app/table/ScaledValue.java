/*
 * Stores a settable double and reports it multiplied by a factor fixed at construction.
 */
package app.table;

/**
 * Holds a double value and reports it multiplied by a fixed factor.
 */
final class ScaledValue implements app.base.DoubleValue {
    /**
     * Starts at 0.0, so getScaledValue returns 0 until setValue is called; with multiplier 2.5 and
     * setValue(4), it returns 10.0.
     */
    private double value;
    private final double scale;
    
    /**
     * Create an instance with the passed multiplier.
     */
    public ScaledValue (double multiplier) {
        this.scale = multiplier;
    }

    /**
     * Get the value, multiplied by the scaling constant.
     */
    public double getScaledValue() {
        return value * scale;
    }
    
    /**
     * Set the value.
     */
    public void setValue (double val) {
        value = val;
    }
}
