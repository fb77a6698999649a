/*
 * A node of a SweepTree: holds one value and links to its neighbours in the tree's order.
 */
package app.util;

/**
 * Node of a {@link SweepTree}, linked to the nodes before and after it.
 */
public class SweepNode {
	Object value;
	SweepNode next, prev;

	SweepNode(Object value) {
		this.value = value;
	}

	/** Returns the value held by this node. */
	public Object value() {
		return value;
	}

	/** Returns the next node in order, or null. */
	public SweepNode next() {
		return next;
	}

	/** Returns the previous node in order, or null. */
	public SweepNode prev() {
		return prev;
	}
}
