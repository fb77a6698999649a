/*
 * Routing strategy: end of a path. A RoutingRegistry configuration holds at most one of each
 * type; this class carries no behaviour of its own.
 */
package app.table;

/**
 * Routing strategy: end of a path.
 */
public class EndStrategy {
}
