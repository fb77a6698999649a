/*
 * A settable double value that is read back scaled.
 */
package app.base;

/**
 * Holds a double that is set plainly and read scaled.
 */
public interface DoubleValue {
    /** Returns the value, scaled. */
    double getScaledValue();

    /** Sets the value. */
    void setValue(double value);
}
