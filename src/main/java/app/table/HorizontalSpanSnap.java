/*
 * Snaps the pointer's x back to the start of a horizontal span, so the move keeps the
 * horizontal span of the links at the selection.
 */
package app.table;

/**
 * Undoes the horizontal span of a move.
 */
public class HorizontalSpanSnap extends SnapResult {
	/**
	 * Creates the snap of the span, for the given SnapGuides, with the given weight.
	 */
	public HorizontalSpanSnap(SnapGuides guides, double weight, HorizontalSpan span) {
		super(weight, span, true, span.start, null);
	}
}
