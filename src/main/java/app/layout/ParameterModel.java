/*
 * A model that a RangedParameter drives: before each pass the parameter sets the value that its
 * function gives for that pass.
 */
package app.layout;

abstract class ParameterModel {
    /** The value for the current pass. */
    double value = 1.0;
}
