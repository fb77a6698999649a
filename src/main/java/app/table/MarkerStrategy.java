/*
 * Routing strategy, the marker: it is attached to each host that a configuration holding
 * it is installed on.
 */
package app.table;

/**
 * Routing strategy: the marker of the hosts that use its configuration.
 */
public class MarkerStrategy {
    /**
     * Attaches this marker to the host. A plain marker needs nothing of the host; markers that
     * keep track of their hosts override this.
     */
    public void attach(Host host) {
    }
}
