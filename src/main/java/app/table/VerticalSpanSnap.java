/*
 * Snaps the pointer's y back to the start of a vertical span, so the move keeps the
 * vertical span of the links at the selection.
 */
package app.table;

/**
 * Undoes the vertical span of a move.
 */
public class VerticalSpanSnap extends SnapResult {
	/**
	 * Creates the snap of the span, for the given SnapGuides, with the given weight.
	 */
	public VerticalSpanSnap(SnapGuides guides, double weight, VerticalSpan span) {
		super(weight, span, false, span.start, null);
	}
}
