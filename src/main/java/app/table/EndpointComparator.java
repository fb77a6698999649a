/*
 * Orders the open guides of the guide-trimming sweep of a SnapGuides by where they lie across
 * the sweep, so a node side finds the guides it crosses between its low and high end.
 */
package app.table;

import java.util.Comparator;

/**
 * Compares {@link GuideEndpoint}s by level.
 */
public class EndpointComparator implements Comparator {
	/**
	 * Creates the comparator of the sweep of the given SnapGuides.
	 */
	public EndpointComparator(SnapGuides guides) {
	}

	/**
	 * Compares two endpoints by level; equal levels are equal.
	 */
	public int compare(Object a, Object b) {
		return Double.compare(((GuideEndpoint) a).level, ((GuideEndpoint) b).level);
	}
}
