/*
 * The bend handler that RoutingRegistry puts into its defaults and into defaultHandlers().
 */
package app.table;

/**
 * Default bend handler.
 */
public class DefaultBendHandler extends BendHandler {
}
