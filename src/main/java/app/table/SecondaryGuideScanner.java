/*
 * Finds grid guides around the snap candidate nodes in the visible part of the graph, when the
 * SnapGuides snaps to the grid: lines every GUIDE_STEP out to GUIDE_RANGE beyond each side of a
 * node. SnapGuides scans with strong false, so they go to its extra guides, which snapPoint uses
 * only for the link candidates (bends, with snapToXAxis) and the distance guides: a bend snaps at
 * whole steps from the node, while moving boxes do not snap to these lines.
 */
package app.table;

import java.util.Collection;
import java.util.List;

import app.geom.Point;
import app.util.StyleLookup;

/**
 * Adds the grid guides of a {@link SnapGuides}.
 */
public class SecondaryGuideScanner extends PrimaryGuideScanner {
	/** The weight of the grid guides. */
	static final double GRID_WEIGHT = 0.3;

	/**
	 * Creates the scanner of the guides of the graph, which it adds to strongGuides or extraGuides.
	 */
	public SecondaryGuideScanner(SnapGuides guides, Graph graph, Collection strongGuides, Collection extraGuides) {
		super(guides, graph, strongGuides, extraGuides);
	}

	boolean isEnabled() {
		return SnapGuides.snapsToGrid(guides);
	}

	/**
	 * Adds the grid lines around the sides of e.
	 */
	void addGuides(Element e, List elements, Collection target) {
		double margin = SnapGuides.guideMarginOf(guides);
		Object vertical = StyleLookup.get(e, Boolean.TRUE), horizontal = StyleLookup.get(e, Boolean.FALSE);
		double left = e.getX(), top = e.getY(), right = left + e.getWidth(), bottom = top + e.getHeight();
		for (double d = SnapGuides.GUIDE_STEP; d <= SnapGuides.GUIDE_RANGE; d += SnapGuides.GUIDE_STEP) {
			target.add(new SpacedSnapLine((byte) 0, (byte) 2, new Point(e.getCenterX(), top - d), left - margin, right + margin, horizontal, GRID_WEIGHT, d));
			target.add(new SpacedSnapLine((byte) 0, (byte) 1, new Point(e.getCenterX(), bottom + d), left - margin, right + margin, horizontal, GRID_WEIGHT, d));
			target.add(new SpacedSnapLine((byte) 1, (byte) 8, new Point(left - d, e.getCenterY()), top - margin, bottom + margin, vertical, GRID_WEIGHT, d));
			target.add(new SpacedSnapLine((byte) 1, (byte) 4, new Point(right + d, e.getCenterY()), top - margin, bottom + margin, vertical, GRID_WEIGHT, d));
		}
	}
}
