/*
 * Finds the drawing style of the snap guides that an item (a node or an edge) gives: every item
 * shares the default style of the guide's orientation.
 */
package app.util;

import java.awt.Color;

/**
 * Looks up guide styles.
 */
public class StyleLookup {
	/** Style of vertical guides. */
	private static final Color VERTICAL = new Color(0x3070e0);
	/** Style of horizontal guides. */
	private static final Color HORIZONTAL = new Color(0xe05030);

	private StyleLookup() {
	}

	/**
	 * Returns the style of the guides the item gives, vertical ones when vertical is true.
	 */
	public static Object get(Object item, Boolean vertical) {
		return Boolean.TRUE.equals(vertical) ? VERTICAL : HORIZONTAL;
	}
}
