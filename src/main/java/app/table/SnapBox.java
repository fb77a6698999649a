/*
 * A box that moves with the pointer during a snap: a selected node at its place, or a small box
 * around a link bend that may be held fixed (blocked) on either axis.
 */
package app.table;

import app.geom.Point;

/**
 * A moving box, free or blocked per axis.
 */
public class SnapBox {
	final double x, y, width, height;
	final boolean blocksX, blocksY;

	/**
	 * Creates a box free on both axes with its top-left corner at anchor.
	 */
	public SnapBox(Point anchor, double width, double height) {
		this(anchor, false, false, width, height);
	}

	/**
	 * Creates a box with its top-left corner at anchor, blocked on the given axes.
	 */
	public SnapBox(Point anchor, boolean blocksX, boolean blocksY, double width, double height) {
		this.x = anchor.x;
		this.y = anchor.y;
		this.blocksX = blocksX;
		this.blocksY = blocksY;
		this.width = width;
		this.height = height;
	}
}
