/*
 * An end of a guide in the guide-trimming sweep. position is the guide's lo or hi along the
 * sweep; level is where the guide lies across the sweep (the key of the open guides);
 * anchor is the guide's own place along the sweep, which decides on which side it is cut. An end
 * endpoint has its start as partner; a start endpoint holds its node in the open guides.
 */
package app.table;

import app.util.SweepNode;

/**
 * Start or end of a guide during the sweep.
 */
public class GuideEndpoint extends SweepItem {
	/** The guide, or null for a search probe. */
	public final Guide guide;
	/** Where the guide lies across the sweep. */
	public final double level;
	/** The guide's own place along the sweep. */
	public final double anchor;
	/** The start endpoint of an end endpoint, else null. */
	public final GuideEndpoint partner;
	/** The node of a start endpoint while its guide is open, else null. */
	public SweepNode node;

	/**
	 * Creates an endpoint at position of a guide lying at level, anchored at anchor.
	 */
	public GuideEndpoint(Guide guide, double position, double level, double anchor, GuideEndpoint partner) {
		super(position);
		this.guide = guide;
		this.level = level;
		this.anchor = anchor;
		this.partner = partner;
	}
}
