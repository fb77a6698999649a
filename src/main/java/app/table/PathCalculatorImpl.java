/*
 * The path calculator that RoutingRegistry puts into its defaults and into defaultHandlers().
 */
package app.table;

/**
 * Default path calculator.
 */
public class PathCalculatorImpl extends PathCalculator {
}
