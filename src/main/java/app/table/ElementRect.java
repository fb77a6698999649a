/*
 * The box of an Element as a rectangle.
 */
package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Rectangle of an {@link Element}.
 */
public class ElementRect extends Rectangle2D.Double {
	/**
	 * Creates the rectangle of the element's box.
	 */
	public ElementRect(Element element) {
		super(element.getX(), element.getY(), element.getWidth(), element.getHeight());
	}
}
