/*
 * The snap a selection has where it stands, before the pointer moves: of all boxes, the side or
 * center nearest to a side or center of another node of the view's graph on the same axis,
 * within the tolerance (in view pixels). A node lying exactly on any box moves too (all boxes
 * move), so it is no target. Its value is the offset's coordinate moved by that distance;
 * without such a node it has weight 0 and snaps nothing.
 */
package app.table;

import java.util.Collection;
import java.util.Iterator;

import app.geom.Point;
import app.graph.NodeIterator;

/**
 * The nearest snap of boxes to the other nodes of a view.
 */
public class NearestSnapResult extends SnapResult {
	/**
	 * Finds the nearest snap of the boxes (SnapBox) in the view's graph, for a pointer at offset.
	 */
	public NearestSnapResult(double weight, SnapContext view, double tolerance, Point offset, Collection boxes) {
		this(weight, nearest(view, tolerance / view.zoomLevel(), boxes), offset);
	}

	private NearestSnapResult(double weight, double[] nearest, Point offset) {
		super(nearest == null ? 0.0 : weight, null, nearest != null && nearest[1] == 0,
				nearest == null ? offset.x : nearest[1] == 0 ? offset.x + nearest[0] : offset.y + nearest[0], null);
	}

	// Returns {distance, axis (0 for x)} of the nearest snap within threshold, or null.
	private static double[] nearest(SnapContext view, double threshold, Collection boxes) {
		double[] best = null;
		Graph graph = view.model();
		for (Iterator i = boxes.iterator(); i.hasNext();) {
			SnapBox box = (SnapBox) i.next();
			for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
				Element e = graph.elementOf(nodes.node());
				// A node lying exactly on any box is a moving node
				if (liesOnBox(e, boxes))
					continue;
				if (!box.blocksX)
					best = nearer(best, box.x, box.width, e.getX(), e.getWidth(), 0, threshold);
				if (!box.blocksY)
					best = nearer(best, box.y, box.height, e.getY(), e.getHeight(), 1, threshold);
			}
		}
		return best;
	}

	// Returns whether e lies exactly on one of the boxes.
	private static boolean liesOnBox(Element e, Collection boxes) {
		for (Iterator i = boxes.iterator(); i.hasNext();) {
			SnapBox box = (SnapBox) i.next();
			if (e.getX() == box.x && e.getY() == box.y && e.getWidth() == box.width && e.getHeight() == box.height)
				return true;
		}
		return false;
	}

	// Compares the sides and center of [start, start + size] with those of [to, to + toSize].
	private static double[] nearer(double[] best, double start, double size, double to, double toSize, int axis, double threshold) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				double d = (to + toSize * j * 0.5) - (start + size * i * 0.5);
				if (Math.abs(d) < threshold && (best == null || Math.abs(d) < Math.abs(best[0])))
					best = new double[] {d, axis};
			}
		}
		return best;
	}
}
