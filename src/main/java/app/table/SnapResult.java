/*
 * One weighted snap on one axis: moving the pointer coordinate (x when snapsX, else y) to value
 * aligns the selection with the target. SnapBase.snapResultOf keeps the strongest per axis.
 */
package app.table;

/**
 * A weighted snap of one pointer coordinate.
 */
public class SnapResult {
	/** No snap: weight 0, so it never wins. */
	public static final SnapResult NONE = new SnapResult(0.0, null, false, 0.0, null);

	private final double weight;
	private final SnapTarget target;
	private final boolean snapsX;
	private final double value;
	private final Object style;

	/**
	 * Creates a snap of x (snapsX) or y to value, with the given weight.
	 */
	protected SnapResult(double weight, SnapTarget target, boolean snapsX, double value, Object style) {
		this.weight = weight;
		this.target = target;
		this.snapsX = snapsX;
		this.value = value;
		this.style = style;
	}

	/**
	 * Returns a snap of x (snapsX) or y to value.
	 */
	public static SnapResult of(double weight, SnapTarget target, boolean snapsX, double value) {
		return new SnapResult(weight, target, snapsX, value, null);
	}

	/**
	 * Returns a snap of x (snapsX) or y to value, shown in the given style.
	 */
	public static SnapResult of(double weight, SnapTarget target, boolean snapsX, double value, Object style) {
		return new SnapResult(weight, target, snapsX, value, style);
	}

	/** Returns the weight; the strongest snap of an axis wins. */
	public double weight() {
		return weight;
	}

	/** Returns what the snap aligns to, or null. */
	public SnapTarget target() {
		return target;
	}

	/** Returns true when the snap sets x, false when it sets y. */
	public boolean snapsX() {
		return snapsX;
	}

	/** Returns the snapped pointer coordinate. */
	public double value() {
		return value;
	}

	/** Returns the style the snap is shown in, or null. */
	public Object style() {
		return style;
	}
}
