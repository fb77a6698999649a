/*
 * Whole-number powers by repeated multiplication.
 */
package app.layout;

final class PowerUtil {
    private PowerUtil() {
    }

    /** Returns base raised to exponent; a negative exponent gives the reciprocal. */
    static double power(double base, int exponent) {
        double result = 1.0;
        for (int i = Math.abs(exponent); i > 0; i--) {
            result *= base;
        }
        return exponent < 0 ? 1.0 / result : result;
    }
}
