/*
 * Routing strategy type lq, the marker: it is attached to each host that a configuration holding
 * it is installed on, and keeps those hosts.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Routing strategy: the marker of the hosts that use its configuration.
 */
public class lq {
    /** The hosts this marker was attached to, in order. */
    final List hosts = new ArrayList();

    /**
     * Attaches this marker to the host.
     */
    public void attach(Host host) {
        hosts.add(host);
    }
}
