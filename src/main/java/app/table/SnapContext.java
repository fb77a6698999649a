/*
 * The view a SnapGuides works in (the Editor): the graph it shows, its zoom level and the part of
 * the graph that is visible.
 */
package app.table;

import java.awt.Rectangle;

/**
 * What snapping needs of the view.
 */
public interface SnapContext {
	/** Returns the graph shown. */
	Graph model();

	/** Returns the zoom: view pixels per graph unit. */
	double zoomLevel();

	/** Returns the visible part, in view pixels. */
	Rectangle getVisibleRect();
}
