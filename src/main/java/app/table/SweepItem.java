/*
 * An item of a sweep, ordered by its position along the sweep.
 */
package app.table;

/**
 * Base of the items sorted by a sweep.
 */
public abstract class SweepItem implements Comparable {
	/** The place of the item along the sweep. */
	public final double position;

	/**
	 * Creates an item at position.
	 */
	protected SweepItem(double position) {
		this.position = position;
	}

	/**
	 * Orders items by position.
	 */
	public int compareTo(Object other) {
		return Double.compare(position, ((SweepItem) other).position);
	}
}
