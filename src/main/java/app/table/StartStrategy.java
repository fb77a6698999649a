/*
 * Routing strategy: start of a path. A RoutingRegistry configuration holds at most one of each
 * type; this class carries no behaviour of its own.
 */
package app.table;

/**
 * Routing strategy: start of a path.
 */
public class StartStrategy {
}
