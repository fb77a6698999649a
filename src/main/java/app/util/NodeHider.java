/*
 * Hides nodes of a graph for a while: hidden nodes leave the graph's node list until unhideAll
 * puts them back.
 */
package app.util;

import app.base.NodeList;
import app.base.NodeListEntry;
import app.graph.Graph;
import app.graph.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeHider {
    private final Graph graph;
    private final List hidden = new ArrayList();

    /** Creates a hider for the nodes of the graph. */
    public NodeHider(Graph graph) {
        this.graph = graph;
    }

    /** Hides every node of the list. */
    public void hide(NodeList nodes) {
        for (NodeListEntry entry = nodes.firstEntry(); entry != null; entry = entry.next()) {
            Node node = (Node) entry.getValue();
            graph.hide(node);
            hidden.add(node);
        }
    }

    /** Puts back every node that this hider hid. */
    public void unhideAll() {
        Iterator i = hidden.iterator();
        while (i.hasNext()) {
            graph.unhide((Node) i.next());
        }
        hidden.clear();
    }
}
