/*
 * A side of a node in a sweep: at position along the sweep, covering low to high across it. An
 * opening side is the first one the sweep meets (left or top), the other one closes the node.
 */
package app.table;

/**
 * A node side met by the guide-trimming sweep.
 */
public class SideInterval extends SweepItem {
	/** Where the side starts and ends across the sweep. */
	public final double low, high;
	/** Whether it is the left or top side. */
	public final boolean opening;

	/**
	 * Creates a side at position from low to high.
	 */
	public SideInterval(double position, double low, double high, boolean opening) {
		super(position);
		this.low = low;
		this.high = high;
		this.opening = opening;
	}
}
