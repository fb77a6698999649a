/*
 * Routing strategy: tail. A RoutingRegistry configuration holds at most one of each
 * type; this class carries no behaviour of its own.
 */
package app.table;

/**
 * Routing strategy: tail.
 */
public class TailStrategy {
}
