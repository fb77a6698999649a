/*
 * How a RangedParameter's value evolves over the passes of a run.
 */
package app.layout;

final class ModelFunction {
    private final int kind;

    ModelFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the value for the pass: the value itself (constant), the value falling in a straight
     * line to 0 at the end (max speed), or the temperature (1 - value)^pass (cooling).
     */
    double valueAt(double value, int pass, int passes) {
        switch (kind) {
        case 1:
            return value * (passes - pass) / passes;
        case 2:
            return Math.pow(1.0 - value, pass);
        default:
            return value;
        }
    }
}
