/*
 * Tests the edge walk of RouteBuilder through its ConnectorIterators: depth first, resuming each
 * node's edges after the walk from a newly reached node, and taking only the edges its rule takes.
 */
package app.table;

import static org.junit.Assert.*;

import org.junit.Test;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;

public class ConnectorIteratorTest {
    @Test
    public void walkDescendsAtEachNewNodeAndResumesAfterIt() {
        Graph g = new Graph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode();
        g.createEdge(a, b);
        g.createEdge(a, c);
        g.createEdge(b, d);
        g.createEdge(d, a);
        g.createEdge(c, d).setFlagged(true);
        g.createEdge(c, b);

        Graph route = new RouteBuilder(a).build();
        // route nodes are numbered as met: a 0, b 1, d 2, c 3 (through the flagged edge at d)
        StringBuffer s = new StringBuffer();
        for (EdgeCursor ec = route.edges(); ec.ok(); ec.next()) {
            s.append(ec.edge().source().index()).append('-').append(ec.edge().target().index()).append(' ');
        }
        assertEquals("0-1 1-2 2-0 3-2 0-3 ", s.toString());
        assertEquals(4, route.nodeCount());
    }
}
