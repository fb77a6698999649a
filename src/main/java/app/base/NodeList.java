/*
 * A list of nodes linked through NodeListEntry objects, walked from either end.
 */
package app.base;

import app.graph.Node;

public class NodeList {
    private NodeListEntry first, last;
    private int size;

    /** Appends the node at the end. */
    public void add(Node node) {
        NodeListEntry entry = new NodeListEntry(node);
        if (last == null) {
            first = entry;
        } else {
            last.next = entry;
            entry.previous = last;
        }
        last = entry;
        size++;
    }

    /** Returns the first entry, or null when the list is empty. */
    public NodeListEntry firstEntry() {
        return first;
    }

    /** Returns the last entry, or null when the list is empty. */
    public NodeListEntry lastEntry() {
        return last;
    }

    /** Returns the number of nodes. */
    public int size() {
        return size;
    }
}
