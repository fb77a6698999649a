/*
 * One entry of a NodeList: its node and the links to the entries before and after it.
 */
package app.base;

public class NodeListEntry {
    final Object value;
    NodeListEntry next, previous;

    NodeListEntry(Object value) {
        this.value = value;
    }

    /** Returns the node of this entry. */
    public Object getValue() {
        return value;
    }

    /** Returns the entry after this one, or null at the end. */
    public NodeListEntry next() {
        return next;
    }

    /** Returns the entry before this one, or null at the start. */
    public NodeListEntry previous() {
        return previous;
    }
}
