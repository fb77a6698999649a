/*
 * The box of a node as snapping sees it: top-left corner, size and center.
 */
package app.table;

/**
 * Box of a node.
 */
public class Element {
	private final double x, y, width, height;

	/**
	 * Creates the box with top-left corner (x, y).
	 */
	public Element(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Returns the left side. */
	public double getX() {
		return x;
	}

	/** Returns the top side. */
	public double getY() {
		return y;
	}

	/** Returns the width. */
	public double getWidth() {
		return width;
	}

	/** Returns the height. */
	public double getHeight() {
		return height;
	}

	/** Returns the x of the center. */
	public double getCenterX() {
		return x + width / 2;
	}

	/** Returns the y of the center. */
	public double getCenterY() {
		return y + height / 2;
	}
}
