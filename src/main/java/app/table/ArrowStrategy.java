/*
 * Routing strategy: arrows. A RoutingRegistry configuration holds at most one of each
 * type; this class carries no behaviour of its own.
 */
package app.table;

/**
 * Routing strategy: arrows.
 */
public class ArrowStrategy {
}
