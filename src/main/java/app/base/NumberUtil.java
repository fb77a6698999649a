/*
 * Number helpers shared by the packages.
 */
package app.base;

/**
 * Static helpers for numbers.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * Compares two doubles in the total order of {@link Double#compare(double, double)}, so NaN
     * sorts after every other value.
     */
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
