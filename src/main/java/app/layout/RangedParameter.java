/*
 * A layout parameter: a value kept within a range, the function that evolves it over the passes,
 * and the model it drives.
 */
package app.layout;

class RangedParameter {
    /** The only mode: values are kept within the range. */
    static final int DEFAULT_MODE = 0;
    static final ModelFunction CONSTANT = new ModelFunction(0);
    static final ModelFunction MAX_SPEED_FUNCTION = new ModelFunction(1);
    static final ModelFunction COOLING_FUNCTION = new ModelFunction(2);

    private final Object model;
    private final double min, max;
    private double value;
    private ModelFunction function = CONSTANT;

    RangedParameter(Object model, int mode, double min, double max) {
        this.model = model;
        this.min = min;
        this.max = max;
    }

    Object getModel() {
        return model;
    }

    double getValue() {
        return value;
    }

    /** Sets the value, moved into the range. */
    void setValue(double value) {
        this.value = Math.max(min, Math.min(max, value));
    }

    ModelFunction getFunction() {
        return function;
    }

    void setFunction(ModelFunction function) {
        this.function = function;
    }

    /** Hands the model its value for the pass. */
    void apply(int pass, int passes) {
        if (model instanceof ParameterModel) {
            ((ParameterModel) model).value = function.valueAt(value, pass, passes);
        }
    }
}
