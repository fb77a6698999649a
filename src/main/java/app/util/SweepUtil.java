/*
 * Helpers for sweep algorithms: sorting the items of a sweep.
 */
package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static helpers for sweeps.
 */
public class SweepUtil {
	private SweepUtil() {
	}

	/**
	 * Sorts the list stably by the comparator, or by the natural order when it is null.
	 */
	public static void sort(List list, Comparator comparator) {
		Collections.sort(list, comparator);
	}
}
