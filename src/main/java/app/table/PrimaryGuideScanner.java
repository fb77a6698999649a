/*
 * Finds guides from the spacing of the snap candidate nodes in the visible part of the graph, when
 * the SnapGuides snaps to shapes: where two nodes lie side by side (overlapping across) with a gap
 * of GUIDE_GAP to GUIDE_RANGE, the gap is repeated beyond each of them, so a moving box snapping to
 * such a ShapeGuide keeps the same spacing.
 */
package app.table;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.geom.Point;
import app.graph.Node;
import app.util.StyleLookup;

/**
 * Adds the spacing guides of a {@link SnapGuides}.
 */
public class PrimaryGuideScanner {
	/** The weight of the spacing guides. */
	static final double WEIGHT = 0.6;

	final SnapGuides guides;
	private final Collection strongGuides, extraGuides;

	/**
	 * Creates the scanner of the guides of the graph, which it adds to strongGuides or extraGuides.
	 */
	public PrimaryGuideScanner(SnapGuides guides, Graph graph, Collection strongGuides, Collection extraGuides) {
		this.guides = guides;
		this.strongGuides = strongGuides;
		this.extraGuides = extraGuides;
	}

	/**
	 * Adds the guides of the snappable candidate nodes that meet the visible rectangle (in view
	 * pixels), to the strong guides when strong is true, else to the extra ones.
	 */
	public void scan(Graph graph, Collection candidates, Rectangle2D visible, boolean strong) {
		if (!isEnabled())
			return;
		double zoom = guides.view().zoomLevel();
		Rectangle2D area = new Rectangle2D.Double(visible.getX() / zoom, visible.getY() / zoom, visible.getWidth() / zoom, visible.getHeight() / zoom);
		List elements = new ArrayList();
		for (Iterator i = candidates.iterator(); i.hasNext();) {
			Element e = graph.elementOf((Node) i.next());
			if (guides.isSnappable(e) && area.intersects(e.getX(), e.getY(), e.getWidth(), e.getHeight()))
				elements.add(e);
		}
		for (Iterator i = elements.iterator(); i.hasNext();)
			addGuides((Element) i.next(), elements, strong ? strongGuides : extraGuides);
	}

	/**
	 * Returns whether the SnapGuides asks for these guides.
	 */
	boolean isEnabled() {
		return SnapGuides.snapsToShapes(guides);
	}

	/**
	 * Adds the guides repeating the gaps from a to the elements right of and below it.
	 */
	void addGuides(Element a, List elements, Collection target) {
		double margin = SnapGuides.guideMarginOf(guides);
		Object vertical = StyleLookup.get(a, Boolean.TRUE), horizontal = StyleLookup.get(a, Boolean.FALSE);
		for (Iterator i = elements.iterator(); i.hasNext();) {
			Element b = (Element) i.next();
			double gap = b.getX() - a.getX() - a.getWidth();
			if (isGap(gap) && a.getY() < b.getY() + b.getHeight() && b.getY() < a.getY() + a.getHeight()) {
				target.add(new ShapeGuide((byte) 1, (byte) 4, new Point(b.getX() + b.getWidth() + gap, b.getCenterY()),
						b.getY() - margin, b.getY() + b.getHeight() + margin, vertical, WEIGHT));
				target.add(new ShapeGuide((byte) 1, (byte) 8, new Point(a.getX() - gap, a.getCenterY()),
						a.getY() - margin, a.getY() + a.getHeight() + margin, vertical, WEIGHT));
			}
			gap = b.getY() - a.getY() - a.getHeight();
			if (isGap(gap) && a.getX() < b.getX() + b.getWidth() && b.getX() < a.getX() + a.getWidth()) {
				target.add(new ShapeGuide((byte) 0, (byte) 1, new Point(b.getCenterX(), b.getY() + b.getHeight() + gap),
						b.getX() - margin, b.getX() + b.getWidth() + margin, horizontal, WEIGHT));
				target.add(new ShapeGuide((byte) 0, (byte) 2, new Point(a.getCenterX(), a.getY() - gap),
						a.getX() - margin, a.getX() + a.getWidth() + margin, horizontal, WEIGHT));
			}
		}
	}

	private static boolean isGap(double gap) {
		return gap >= SnapGuides.GUIDE_GAP && gap <= SnapGuides.GUIDE_RANGE;
	}
}
