/*
 * An ordered collection for sweep algorithms. It keeps its values in the natural order or the
 * order of a Comparator, allows equal keys, hands out the node of each added value, and finds the
 * last node not greater (floor) and the first node not less (ceiling) than a key.
 */
package app.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Sorted sequence of {@link SweepNode}s. An added value goes after the values equal to it.
 */
public class SweepTree {
	private final Comparator comparator;
	private final List nodes = new ArrayList();

	/**
	 * Creates a tree ordered by the values' natural order (Comparable).
	 */
	public SweepTree() {
		this(null);
	}

	/**
	 * Creates a tree ordered by the given comparator.
	 */
	public SweepTree(Comparator comparator) {
		this.comparator = comparator;
	}

	private int compare(Object a, Object b) {
		return comparator != null ? comparator.compare(a, b) : ((Comparable) a).compareTo(b);
	}

	// Index of the first node whose value is greater than key (strict) or not less than key.
	private int search(Object key, boolean strict) {
		int lo = 0, hi = nodes.size();
		while (lo < hi) {
			int mid = (lo + hi) >>> 1;
			int c = compare(((SweepNode) nodes.get(mid)).value, key);
			if (c < 0 || (strict && c == 0))
				lo = mid + 1;
			else
				hi = mid;
		}
		return lo;
	}

	/**
	 * Adds the value after all values equal to it and returns its node.
	 */
	public SweepNode add(Object value) {
		SweepNode node = new SweepNode(value);
		int index = search(value, true);
		node.prev = index > 0 ? (SweepNode) nodes.get(index - 1) : null;
		node.next = index < nodes.size() ? (SweepNode) nodes.get(index) : null;
		if (node.prev != null)
			node.prev.next = node;
		if (node.next != null)
			node.next.prev = node;
		nodes.add(index, node);
		return node;
	}

	/**
	 * Removes the given node from the tree.
	 */
	public void remove(SweepNode node) {
		int index = search(node.value, false);
		while (nodes.get(index) != node)
			index++;
		nodes.remove(index);
		if (node.prev != null)
			node.prev.next = node.next;
		if (node.next != null)
			node.next.prev = node.prev;
	}

	/** Returns the number of values. */
	public int size() {
		return nodes.size();
	}

	/** Returns the first node, or null when the tree is empty. */
	public SweepNode first() {
		return nodes.isEmpty() ? null : (SweepNode) nodes.get(0);
	}

	/**
	 * Returns the last node whose value is not greater than key, or null.
	 */
	public SweepNode floor(Object key) {
		int index = search(key, true);
		return index > 0 ? (SweepNode) nodes.get(index - 1) : null;
	}

	/**
	 * Returns the first node whose value is not less than key, or null.
	 */
	public SweepNode ceiling(Object key) {
		int index = search(key, false);
		return index < nodes.size() ? (SweepNode) nodes.get(index) : null;
	}
}
