/*
 * A force on a node: computeForce adds it to the accumulator and returns the result.
 */
package app.layout;

interface Force {
    Vector3 computeForce(EdgeData data, LayoutContext context, ForceAccumulator accumulator);
}
