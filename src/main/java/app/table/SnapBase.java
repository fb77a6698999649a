/*
 * The base of SnapGuides: it holds the view, the origin of the move and the last stored snap
 * result, finds the snap candidate nodes (those of the view's graph that do not move), tells which
 * elements and segments may give guides, and turns weighted snap results into the snapped point:
 * per axis the strongest result wins.
 */
package app.table;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.geom.Point;
import app.graph.NodeIterator;

/**
 * Shared state and rules of move snapping in a view.
 */
public class SnapBase {
	/** The snap distance, in view pixels. */
	private static final double TOLERANCE = 10.0;

	private final SnapContext view;
	private Point origin;
	private SnapResult result;

	/**
	 * Creates the snapping of the given view.
	 */
	public SnapBase(SnapContext view) {
		this.view = view;
	}

	/**
	 * Starts a move: forgets the result of the last one.
	 */
	protected void begin() {
		result = null;
	}

	/**
	 * Ends a move: forgets its origin and result.
	 */
	public void detach() {
		origin = null;
		result = null;
	}

	/** Returns the view. */
	protected SnapContext view() {
		return view;
	}

	/** Sets the pointer position where the move starts. */
	protected void setOrigin(Point origin) {
		this.origin = origin;
	}

	/** Returns the pointer position where the move starts. */
	protected Point origin() {
		return origin;
	}

	/** Returns the snap distance in view pixels. */
	protected double tolerance() {
		return TOLERANCE;
	}

	/**
	 * Returns the guides that hold beyond the collected ones; the base has none.
	 */
	protected Collection extraGuides() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Adds to candidates the nodes of the view's graph that are not in the selection.
	 */
	protected void expandSelection(Collection selection, Set candidates) {
		Set moving = new HashSet(selection);
		for (NodeIterator nodes = view.model().nodes(); nodes.ok(); nodes.next()) {
			if (!moving.contains(nodes.node()))
				candidates.add(nodes.node());
		}
	}

	/**
	 * Returns whether the element may give guides: it must exist.
	 */
	protected boolean isSnappable(Element element) {
		return element != null;
	}

	/**
	 * Returns whether the segment from start to end of the route may give guides: it must have a
	 * length.
	 */
	protected boolean isSegmentSnappable(Route route, Point start, Point end) {
		return start.x != end.x || start.y != end.y;
	}

	/**
	 * Stores a snap result, such as the one auto-snapping finds on attach.
	 */
	protected void setResult(SnapResult result) {
		this.result = result;
	}

	/**
	 * Returns the stored snap result, or null.
	 */
	public SnapResult getResult() {
		return result;
	}

	/**
	 * Returns point with x set by the strongest x snap of the results (SnapResult) and y by the
	 * strongest y snap; an axis without a snap of positive weight keeps its coordinate. Of equal
	 * weights the first wins.
	 */
	protected Point snapResultOf(List results, Point point) {
		SnapResult bestX = null, bestY = null;
		for (Iterator i = results.iterator(); i.hasNext();) {
			SnapResult r = (SnapResult) i.next();
			if (r.weight() <= 0)
				continue;
			if (r.snapsX()) {
				if (bestX == null || r.weight() > bestX.weight())
					bestX = r;
			} else if (bestY == null || r.weight() > bestY.weight()) {
				bestY = r;
			}
		}
		if (bestX == null && bestY == null)
			return point;
		return new Point(bestX != null ? bestX.value() : point.x, bestY != null ? bestY.value() : point.y);
	}
}
