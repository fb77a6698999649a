/*
 * Computes snapping while selected nodes, link bends and ports are dragged. attach records the
 * move origin, the selection and the candidates, and gathers the snap candidate nodes. It then
 * collects strong and extra guide lines from node sides, edge segments, tables and two guide
 * scanners, and trims them at node sides. It also fills two sweep trees with guide events for edge
 * points, plus a list of distance guides. snapPoint turns each pointer position into weighted
 * candidates from all of these and hands them to snapResultOf, and detach clears the state again.
 */
package app.table;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeSubsetDP;
import app.table.layout.ColumnBand;
import app.table.layout.GroupShape;
import app.table.layout.RowBand;
import app.util.StyleLookup;
import app.util.SweepNode;
import app.util.SweepTree;
import app.util.SweepUtil;

/**
 * Holds per-move state between attach and detach. Flags read while guides are built take effect at
 * the next attach, while snapToXAxis and snapToLinkEnds are read on every snapPoint call.
 */
public class SnapGuides extends SnapBase {
	
	// The selected nodes
	private Set selection;
	
	// The keys of the given link candidates
	private Set knownKeys;
		
	// The bounds of the selected nodes
	private NodeSubsetDP shapeBounds;

	// Guides for the bounds of the moving nodes
	private List boundsGuides;

	// Guides for the link candidates and the distance guides
	private List linkGuides;

	static final double GUIDE_GAP = 10.0;
	
	static final double GUIDE_STEP = 20.0;
		
	// Offset of the additional guides along edge segments
	private double primaryOffset;
	
	// Offset of the additional guides around nodes (strong guides)
	private double secondaryOffset;	

	// Offset of the additional guides around nodes (extra guides), used when not negative
	private double tertiaryOffset = -1.0;
	
	// Whether to snap the segments at the selected nodes
	private boolean snapToObjects = true;
	
	// Passed on to the guide scanners
	private boolean snapToGrid;
	
	// Whether to snap the given link candidates
	private boolean snapToXAxis;

	// Whether to create distance guides along the affected edges
	private boolean snapToYAxis;
	
	// The sweeps holding the horizontal and vertical guide events
	private SweepTree horizontalSweep;
	/**
	 * Both sweeps hold GuideEvents ordered by position: horizontalSweep holds x positions and
	 * verticalSweep y positions. They are rebuilt on each attach and searched by addNearestSnaps.
	 */
	private SweepTree verticalSweep;
		
	// Whether to add guide events for the points along the affected edges
	private boolean useDistanceGuides = true;
	
	// Whether to trim the guides at the sides of the surrounding nodes
	private boolean snapToSides = true;
	
	// Whether to add guides for the sides of the surrounding nodes
	private boolean snapToNearestGuide = true;
	
	// All snap candidates
	private Set snapCandidates;
		
	// Guides used to represent distances between existing points
	private ArrayList distanceGuides;
	
	// The tolerance for the snap computed on attach
	private double snapTolerance = 10.0;
	
	// Whether to compute a snap right after attaching
	private boolean autoSnapping;
	
	// Whether to add guides along edge segments
	private boolean snapToEdges;
	
	// Whether to add the equal span snaps
	private boolean snapToLinkEnds;

	// Whether snap is to be applied
	private boolean active;
	
	private static final boolean enabled = true;
	
	// How far guides extend beyond their source
	private double guideMargin = 40.0;

	// The given link candidates
	private Collection connectors;
	
	// The given port candidates
	private Collection ports;
	
	// Passed on to the guide scanners
	private boolean snapToShapes = true;

	/** Blocking modes of snap candidates */
	public static final byte MODE_NONE = 0;
	public static final byte MODE_X = 1;
	public static final byte MODE_Y = 2;
	/**
	 * MODE_BOTH equals MODE_X | MODE_Y, that is 1 | 2 = 3.
	 */
	public static final byte MODE_BOTH = 3;

	static final double GUIDE_RANGE = 60.0;
	
	public SnapGuides() {
		this(null);
	}

	public SnapGuides(SnapContext container) {
		super(container);
	}
	
	/**
	 * True from the end of attach until detach; while it is false, snapPoint returns its input
	 * unchanged.
	 */
	public boolean isActive() {
		return active;
	}
	
	public double getGuideMargin() { 
		return guideMargin; 
	}
	
	/**
	 * Read while guides are built in attach, so a change applies from the next attach.
	 */
	public void setGuideMargin(double value) { 
		guideMargin = value;
	}
	
	public boolean isSnapToObjects() { 
		return snapToObjects; 
	}
	
	public void setSnapToObjects(boolean value) {
		snapToObjects = value;
	}
	
	public boolean isSnapToYAxis() {
		return snapToYAxis;
	}
	
	public void setSnapToYAxis(boolean value) {
		snapToYAxis = value;
	} 
	
	public boolean isUseDistanceGuides() { return useDistanceGuides; }
	public void setUseDistanceGuides(boolean value) { useDistanceGuides = value; }
	
	public boolean isSnapToXAxis() {
		return snapToXAxis;
	}
	
	/**
	 * Read on every snapPoint call, so it can be switched during a move.
	 */
	public void setSnapToXAxis(boolean value) {
		snapToXAxis = value; 
	}
	
	public boolean isSnapToLinkEnds() {
		return snapToLinkEnds;
	}
	
	/**
	 * Read on every snapPoint call, so it can be switched during a move.
	 */
	public void setSnapToLinkEnds(boolean value) {
		snapToLinkEnds = value; 
	}

	public boolean isSnapToNearestGuide() {
		return snapToNearestGuide;
	}

	public void setSnapToNearestGuide(boolean value) {
		snapToNearestGuide = value;
	}

	public boolean isSnapToEdges() { return snapToEdges; }
	public void setSnapToEdges(boolean value) { snapToEdges = value; }
	
	/**
	 * The offset of the additional guides along edge segments.
	 * The default is 0, which adds no such guides.
	 */
	public double getPrimaryOffset() { 
		return primaryOffset; 
	}
	
	/**
	 * The offset of the additional guides along edge segments.
	 * The default is 0, which adds no such guides.
	 */
	public void setPrimaryOffset(double value) { 
		primaryOffset = value;
	}
	
	/**
	 * Specifies the offset of the additional guides around nodes.
	 * When zero (default), there are no such guides.
	 */
	public double getSecondaryOffset() { return secondaryOffset; }
	public void setSecondaryOffset(double value) { secondaryOffset = value; }
	
	/**
	 * Specifies the offset of the additional extra guides around nodes.
	 * When negative (default), there are no such guides.
	 */
	public double getTertiaryOffset() { 
		return tertiaryOffset; 
	}
	
	/**
	 * Specifies the offset of the additional extra guides around nodes.
	 * When negative (default), there are no such guides.
	 */
	public void setTertiaryOffset(double value) { 
		tertiaryOffset = value;
	}
	
	/**
	 * The default is false.
	 */
	public boolean isSnapToGrid() { 
		return snapToGrid;
	}
	
	/**
	 * The default is false.
	 */
	public void setSnapToGrid(boolean value) { 
		snapToGrid = value; 
	}

	public boolean isAutoSnapping() {
		return autoSnapping;
	}

	/**
	 * Read only in attach, which then computes a snap at once through computeSnap.
	 */
	public void setAutoSnapping(boolean autoSnapping) {
		this.autoSnapping = autoSnapping;
	}

	/**
	 * The tolerance of the snap computed on attach.
	 * The default is 10 points.
	 */
	public double getSnapTolerance() { 
		return snapTolerance; 
	}
	
	/**
	 * The tolerance of the snap computed on attach.
	 * The default is 10 points.
	 */
	public void setSnapTolerance(double snapTolerance) { 
		// Used only by computeSnap when attach auto-snaps; snapPoint uses the base tolerance()
		// instead.
		this.snapTolerance = snapTolerance;
	}
	
	/**
	 * The default is true.
	 */
	public boolean isSnapToShapes() { 
		return snapToShapes; 
	}
	
	/**
	 * The default is true.
	 */
	public void setSnapToShapes(boolean value) { 
		snapToShapes = value;
	}
	
	/**
	 * Sets up moving rectangles.
	 */
	public void attach(Point origin, Collection selection, Collection links, Collection ports, NodeSubsetDP bounds) {
		super.begin();
		setOrigin(origin);
		// Copies the selection into a set, so membership tests use equality and duplicates
		// collapse; expandSelection below still receives the original collection.
		this.selection = new HashSet(selection);
		this.knownKeys = new HashSet(links.size());
		this.connectors = links;
		this.ports = ports;
				
		for (Iterator i=links.iterator(); i.hasNext();) {
			// Every link candidate must be a KeyCandidate; any other type fails this cast with a
			// ClassCastException.
			KeyCandidate lp = (KeyCandidate) i.next();
			this.knownKeys.add(lp.key());
		}

		this.shapeBounds = bounds;
		
		// Sized for the unselected nodes with a floor of 32. E.g. 100 nodes with 10 selected gives
		// 90, while 20 nodes with 5 selected gives 32.
		this.snapCandidates = new HashSet(Math.max(32, view().model().nodeCount() - selection.size()));
		
		// Fills the snap candidates for the given selection
		expandSelection(selection, snapCandidates);
		
		// Must run after expandSelection, since node guides, the scanners and the trimming step
		// all iterate snapCandidates. boundsGuides receives the strong guides and linkGuides the
		// extra ones.
		boundsGuides = new ArrayList();
		linkGuides = new ArrayList();
		collectGuides(boundsGuides, linkGuides);
		// The sweeps must exist before the two builders below add events to them.
		horizontalSweep = new SweepTree();
		verticalSweep = new SweepTree();

		// Guide events for the points along the affected edges
		addPointEvents();

		// Guide events for the segments at the selected nodes
		addAdjacentEdgeSnaps();
		
		// Distance guides along the affected edges
		collectDistanceGuides();
		
		// Auto-snapping passes the link candidates to computeSnap as its open sources.
		if (autoSnapping) {
			SnapResult snapResult = computeSnap(origin, selection, links, ports, bounds);
			if (snapResult != null)
				setResult(snapResult);
		}
		
		// Snapping process is active
		this.active = true;
	}
	
	/**
	 * Releases the deployed resources, including view-reference and collections.
	 */
	@Override
	public void detach() {
		// After this, snapPoint returns its input because active is false. addDistanceGuide and
		// createDistanceGuide would fail on the null list until the next attach.
		super.detach();

		// Leaves snapping-mode
		this.active = false;

		this.selection = null;

		this.knownKeys = null;

		this.shapeBounds = null;
		
		this.connectors = null;
		
		this.ports = null;

		this.boundsGuides = null;
		this.linkGuides = null;
		
		this.snapCandidates = null;
		
		this.distanceGuides = null;
		
		this.verticalSweep = null;
		this.horizontalSweep = null;
	}

	/**
	 * Returns null when there is neither a selected node nor a link candidate. Each selected node
	 * gives a box at its model location and size. Only when nothing is selected do the link
	 * candidates give 1 by 1 boxes carrying their blocking flags.
	 */
	protected SnapResult computeSnap(Point offset, Collection selection, Collection openSources, Collection openTargets, NodeSubsetDP bounds) {
		if (selection.isEmpty() && openSources.isEmpty())
			return null;
		List boxes = new ArrayList();
		for (Iterator nodes=selection.iterator(); nodes.hasNext();) {
			Node node = (Node) nodes.next();
			Graph model = (Graph) node.model();
			Point anchor = model.locationOf(node);
			boxes.add(new SnapBox(anchor, model.widthOf(node), model.heightOf(node)));
		}
		if (selection.isEmpty()) {
			for (Iterator iterator=openSources.iterator(); iterator.hasNext();) {
				KeyCandidate candidate = (KeyCandidate) iterator.next();
				boxes.add(new SnapBox(candidate.point(), candidate.blocksX(), candidate.blocksY(), 1.0, 1.0));
			}
		}
		NearestSnapResult result = new NearestSnapResult(1.0, view(), snapTolerance, offset, boxes);
		return result;
	}
	
	/** 
	 * Adds guide events for the points along the affected edges to both sweeps.
	 */
	private void addPointEvents() {
		// Returns at once when useDistanceGuides is off, so neither sweep gets these point events.
		if (!useDistanceGuides)
			return;
		
		// The affected edges
		Set edges = new HashSet(Math.min(32, knownKeys.size()));
		
		// The link candidates by key and the port candidates by port
		Map keyCandidates = new HashMap(knownKeys.size());
		Map portCandidates = new HashMap(ports.size());
		
		// Fills both maps and the set of affected edges: the edges of link candidate keys, every
		// edge at a selected node, and the edges of ports free on some axis.
		indexItems(keyCandidates, portCandidates, edges);
		
		Graph model = view().model();
		
		for (Iterator i=edges.iterator(); i.hasNext(); ) {		
			Edge edge = (Edge) i.next();
			Route route = model.routeOf(edge);
			
			// Builds the path along the link (resolves ports and bends)
			SnapCandidate[] path = buildPath(route, keyCandidates, portCandidates);

			// Computes an offset for each point along the edge 
			for (int n = 1; n < path.length; ++n) {
				// A segment whose earlier end p1 blocks an axis while its later end p2 is free
				// there adds an event at origin plus p1 minus p2. E.g. origin.x 100, p1.x 50 and
				// p2.x 30 give 120, the pointer x whose offset from the origin equals the 20
				// between the points.
				SnapCandidate p1 = path[n - 1];
				SnapCandidate p2 = path[n];
				double dx = p1.point().x - p2.point().x, dy = p1.point().y - p2.point().y;
				if (!p2.blocksX() && p1.blocksX())
					horizontalSweep.add(new GuideEvent(origin().x + dx, p1, p2));
				if (!p2.blocksY() && p1.blocksY())
					verticalSweep.add(new GuideEvent(origin().y + dy, p1, p2));
			}
			
			// Backwards over the inner points
			for (int n = path.length - 2; n >= 1; --n) {
				// Repeats the test with the roles reversed, so a free point followed by a blocked
				// one also yields events. The loop stops at index 1, so the source port at index 0
				// never serves as p2 here. The cast holds because buildPath always stores the
				// bends at indices 1 to length-2 as KeyCandidates.
				SnapCandidate p1 = path[n + 1];
				KeyCandidate p2 = (KeyCandidate) path[n];
				double dx = p1.point().x - p2.point().x, dy = p1.point().y - p2.point().y;
				if (!p2.blocksX() && p1.blocksX())
					horizontalSweep.add(new GuideEvent(origin().x + dx, p1, p2));
				if (!p2.blocksY() && p1.blocksY())
					verticalSweep.add(new GuideEvent(origin().y + dy, p1, p2));
			}
		}
	}
	
	/**
	 * Decides how an end port of a route may move. If the node at the other end of the edge is not
	 * a snap candidate, the port gets a new candidate with MODE_BOTH. Otherwise a matching port
	 * candidate given to attach is reused, and failing that a new one with MODE_NONE is built.
	 * Source and target ports differ only in which end node is tested.
	 */
	private SnapCandidate resolvePort(Port port, Map portCandidates) {
		if (port == port.route().source()) {
			if (!snapCandidates.contains(port.route().edge().target()))
				return new PortCandidate(port, port.point(), MODE_BOTH);
			// The isEmpty test only skips a lookup that could not succeed.
			if (!portCandidates.isEmpty()) {
				SnapCandidate candidate = (SnapCandidate) portCandidates.get(port);
				if (candidate != null)
					return candidate;
			}
			return new PortCandidate(port, port.point(), MODE_NONE);
		}
		if (!snapCandidates.contains(port.route().edge().source()))
			return new PortCandidate(port, port.point(), MODE_BOTH);
		if (!portCandidates.isEmpty()) {
			SnapCandidate candidate = (SnapCandidate) portCandidates.get(port);
			if (candidate != null)
				return candidate;
		}
		return new PortCandidate(port, port.point(), MODE_NONE);
	}

	/** 
	 * Creates distance guides between consecutive points of the affected edges.
	 */
	private void collectDistanceGuides() { 
		// The list is replaced on every attach before the flag test, so snapPoint and
		// addDistanceGuide always find a list while attached, even with snapToYAxis off.
		distanceGuides = new ArrayList();
		if (!snapToYAxis)
			return;
		Map keyCandidates = new HashMap(knownKeys.size());
		Map portCandidates = new HashMap(ports.size());
		Set edges = new HashSet(Math.min(32, knownKeys.size()));
		// Builds the same maps and affected edges as addPointEvents.
		indexItems(keyCandidates, portCandidates, edges);
		Graph model = view().model();
		for (Iterator i=edges.iterator(); i.hasNext(); ) {		
			Edge edge = (Edge) i.next();
			Route route = model.routeOf(edge);
			SnapCandidate[] path = buildPath(route, keyCandidates, portCandidates);

			for (int n = 1; n < path.length; ++n) {
				SnapCandidate p1 = path[n - 1];
				SnapCandidate p2 = path[n];
				// A segment becomes a distance guide when its ends share x and both are free in x,
				// or share y and both are free in y. Coincident ends qualify only if they block
				// the other axis differently. E.g. (10,0) to (10,40) with both ends free in x
				// qualifies.
				double dx = p1.point().x - p2.point().x, dy = p1.point().y - p2.point().y;

				// Points on a common vertical or horizontal line that are free along it define a distance guide
				if ((dx == 0) && ((dy != 0) || (p1.blocksY() != p2.blocksY()))) {
					if (!p1.blocksX() && !p2.blocksX())
						distanceGuides.add(new DistanceGuide(p1, p2));
				} else if ((dy == 0) && ((dx != 0) || (p1.blocksX() != p2.blocksX())) && !p1.blocksY() && !p2.blocksY()) {
					distanceGuides.add(new DistanceGuide(p1, p2));
				}
			}
		}
	}
	
	/**
	 * Used by addPointEvents, collectDistanceGuides and addSegmentSnaps.
	 */
	private void indexItems(Map keyCandidates, Map portCandidates, Set edges) {
		// Fills keyCandidates with link candidates by key and portCandidates with port candidates
		// by port. When edges is null only the maps are filled. Otherwise edges also collects each
		// link candidate key's edge, every edge leaving or entering a selected node, and the edge
		// of each port candidate free on at least one axis. Port candidates fixed on both axes
		// still enter portCandidates.
		for (Iterator i=connectors.iterator(); i.hasNext(); ) { 
			KeyCandidate coord = (KeyCandidate) i.next();
			keyCandidates.put(coord.key(), coord);

			// Collects the edge of this key
			if (edges != null) { 
				edges.add(coord.key().edge());
			}
		}
		
		if (edges != null) {
			// Collects all edges at the selected nodes
			for (Iterator i=selection.iterator(); i.hasNext(); ) {
				Node node = (Node)i.next();
				// Walks the node's linked edge lists through nextFromSource and nextToTarget until
				// null.
				for (Edge outgoing=node.firstOutgoing(); outgoing != null; outgoing = outgoing.nextFromSource())
					edges.add(outgoing);
				for (Edge incoming=node.firstIncoming(); incoming != null; incoming = incoming.nextToTarget())
					edges.add(incoming);
			}
		}
		
		for (Iterator i=ports.iterator(); i.hasNext();) {
			PortCandidate coord = (PortCandidate) i.next();
			if (!coord.blocksX() || !coord.blocksY()) {
				// Only ports that are free along some axis add their edge
				if (edges != null) {
					Edge edge = coord.port().route().edge();
					edges.add(edge);
				}
			}
			portCandidates.put(coord.port(), coord);
		}
	}
	
	/**
	 * Returns bendCount()+2 candidates: the resolved source port, the bends in cursor order, then
	 * the resolved target port. A bend found as a link candidate key reuses that candidate, and
	 * any other bend gets a fresh KeyCandidate at its current coordinates with MODE_NONE. The
	 * array size assumes the cursor yields exactly bendCount() bends.
	 */
	private SnapCandidate[] buildPath(Route route, Map keyCandidates, Map portCandidates) {
		SnapCandidate[] path = new SnapCandidate[route.bendCount() + 2];
		int count = 0;
		path[count++] = resolvePort(route.source(), portCandidates);
		for (BendCursor b=route.bends(); b.hasNext();) {
			KeyCandidate coord = (KeyCandidate) keyCandidates.get(b.current());
			if (coord == null)
				coord = new KeyCandidate(b.current(), new Point(b.current().x(), b.current().y()), MODE_NONE);
			path[count++] = coord;
			b.advance();
		}
		path[path.length - 1] = resolvePort(route.target(), portCandidates);
		return path;
	}
	
	/**
	 * Valid only between attach and detach, since collectDistanceGuides creates the list and
	 * detach clears it.
	 */
	public void addDistanceGuide(DistanceGuide distanceGuide) {
		distanceGuides.add(distanceGuide);
	}

	/**
	 * Applies the alignment rule of collectDistanceGuides to any two candidates, storing and
	 * returning the guide. It returns null without storing when the points share neither x nor y,
	 * or are not free along the shared line. The sign of dx and dy does not matter, since only zero is
	 * tested.
	 */
	public DistanceGuide createDistanceGuide(SnapCandidate p1, SnapCandidate p2) { 
		// Gets the delta over this vector
		double dx = p2.point().x - p1.point().x;
		double dy = p2.point().y - p1.point().y;

		// Points on a common vertical or horizontal line that are free along it define a distance guide
		DistanceGuide g = null;
		if ((dx == 0) && ((dy != 0) || (p1.blocksY() != p2.blocksY()))) {
			if (!p1.blocksX() && !p2.blocksX()) {
				distanceGuides.add(g = new DistanceGuide(p1, p2));
			}
		} else if ((dy == 0) && ((dx != 0) || (p1.blocksX() != p2.blocksX()))) {
			if (!p1.blocksY() && !p2.blocksY()) {
				distanceGuides.add(g = new DistanceGuide(p1, p2));
			}
		}
		return g;
	}
	
	/**
	 * Ignores null and also works after detach, when the list is gone; ArrayList.remove matches by
	 * equals.
	 */
	public void removeDistanceGuide(DistanceGuide guide) {
		if (guide != null && distanceGuides != null) {
			distanceGuides.remove(guide);
		}
	}
	
	/**
	 * For every edge at a selected node, adds one event to each sweep that pairs a point next to
	 * the edge's far end with that end. For an edge without bends this is the near port, but only
	 * when the far end node is a snap candidate. For a routed edge it is the key from endKey() or
	 * startKey(), unless that key is already a link candidate. The far end port is the blocker,
	 * with MODE_BOTH.
	 */
	private void addAdjacentEdgeSnaps() {
		if (!snapToObjects)
			return;

		Graph model = view().model();
		for (Iterator i=selection.iterator(); i.hasNext(); ) {
			Node node = (Node)i.next();
			SnapCandidate start = null;
			boolean isContinueToTarget = false;
			for (Edge outgoing=node.firstOutgoing(); outgoing != null; outgoing = outgoing.nextFromSource()) {
				start = null;

				// Gets the route of outgoing connector
				Route route = model.routeOf(outgoing);
				// Reset per edge along with start above, so a previous edge's candidate never
				// carries over.
				isContinueToTarget = route.bendCount() == 0;

				// Without bends the source port moves, otherwise the last bend
				if (isContinueToTarget) {
					if (snapCandidates.contains(outgoing.target()))
						start = new PortCandidate(route.source(), model.sourcePoint(outgoing), MODE_NONE);
				} else {
					PortKey coord = route.endKey();
					if (!knownKeys.contains(coord))
						start = new KeyCandidate(coord, coord.point(), MODE_NONE);
				}

				if (start != null) {
					// The target port blocks the segment
					Point end = model.targetPoint(outgoing);
					SnapCandidate blocker = new PortCandidate(route.target(), end, MODE_BOTH);

					// Event positions are origin plus the far end point minus start. E.g. origin.x
					// 100, start.x 40 and a far end at x 10 give 70.
					horizontalSweep.add(new GuideEvent(origin().x + (end.x - start.point().x), start, blocker));
					verticalSweep.add(new GuideEvent(origin().y + (end.y - start.point().y), start, blocker));

				}
			}

			// Mirrors the outgoing loop with source and target swapped, using startKey() for
			// routed edges.
			for (Edge incoming=node.firstIncoming(); incoming != null; incoming = incoming.nextToTarget()) {
				start = null;

				Route route = model.routeOf(incoming);
				isContinueToTarget = route.bendCount() == 0;

				// Without bends the target port moves, otherwise the first bend
				if (isContinueToTarget) {
					if (snapCandidates.contains(incoming.source()))
						start = new PortCandidate(route.target(), model.targetPoint(incoming), MODE_NONE);
				} else {
					PortKey coord = route.startKey();
					if (!knownKeys.contains(coord))
						start = new KeyCandidate(coord, coord.point(), MODE_NONE);
				}

				if (start != null) {
					// The source port blocks the segment
					Point end = model.sourcePoint(incoming);
					SnapCandidate blocking = new PortCandidate(route.source(), end, MODE_BOTH);

					horizontalSweep.add(new GuideEvent(origin().x + (end.x - start.point().x), start, blocking));
					verticalSweep.add(new GuideEvent(origin().y + (end.y - start.point().y), start, blocking));

				}
			}
		}
	}

	/**
	 * addRectSnapCandidates reads each anchor as the side of the moving box to compare: 1 top, 2
	 * bottom, 4 left, 8 right, 16 center. The weight 0.9 guide on this node's top therefore uses
	 * anchor 2 and pulls the moving bottom onto it, and the left guide uses 8 for the moving
	 * right. Side guides reach guideMargin past both ends, e.g. margin 40 on x 0 to 100 spans -40
	 * to 140. Group shapes get table guides first.
	 */
	protected void addShapeGuides(Node node, Element element, Collection strongGuides, Collection extraGuides) {
		if (element instanceof GroupShape)
			addTableGuides(node, (GroupShape) element, strongGuides, extraGuides);
		double centerX = element.getCenterX();
		double centerY = element.getCenterY();
		double left = element.getX();
		double width = element.getWidth();
		double top = element.getY();
		double height = element.getHeight();
		double right = left + width;
		double bottom = top + height;
		Object verticalStyle = StyleLookup.get(node, Boolean.TRUE);
		Object horizontalStyle = StyleLookup.get(node, Boolean.FALSE);
		double margin = guideMargin;

		// Guides along the sides
		strongGuides.add(new SnapLine((byte) 0, (byte) 2, new Point(centerX, top), left - margin, right + margin, horizontalStyle, 0.9));
		strongGuides.add(new SnapLine((byte) 0, (byte) 1, new Point(centerX, bottom), left - margin, right + margin, horizontalStyle, 0.9));
		strongGuides.add(new SnapLine((byte) 1, (byte) 8, new Point(left, centerY), top - margin, bottom + margin, verticalStyle, 0.9));
		strongGuides.add(new SnapLine((byte) 1, (byte) 4, new Point(right, centerY), top - margin, bottom + margin, verticalStyle, 0.9));

		// Guides at a distance from the sides
		double offset = secondaryOffset;
		// Spaced guides sit secondaryOffset outside each side and go to the strong collection.
		// With offset 8 the top one lies at top - 8 and keeps anchor 2, leaving an 8 unit gap
		// above the node.
		if (offset > 0) {
			strongGuides.add(new SpacedSnapLine((byte) 0, (byte) 2, new Point(centerX, top - offset), left - margin, right + margin, horizontalStyle, 0.95, offset));
			strongGuides.add(new SpacedSnapLine((byte) 0, (byte) 1, new Point(centerX, bottom + offset), left - margin, right + margin, horizontalStyle, 0.95, offset));
			strongGuides.add(new SpacedSnapLine((byte) 1, (byte) 8, new Point(left - offset, centerY), top - margin, bottom + margin, verticalStyle, 0.95, offset));
			strongGuides.add(new SpacedSnapLine((byte) 1, (byte) 4, new Point(right + offset, centerY), top - margin, bottom + margin, verticalStyle, 0.95, offset));
		}
		double extraOffset = tertiaryOffset;
		// Unlike secondaryOffset, zero counts here: a tertiaryOffset of 0 adds extra guides lying
		// on the sides themselves, and only a negative value turns them off.
		if (extraOffset >= 0) {
			extraGuides.add(new SpacedSnapLine((byte) 0, (byte) 2, new Point(centerX, top - extraOffset), left - margin, right + margin, horizontalStyle, 0.95, extraOffset));
			extraGuides.add(new SpacedSnapLine((byte) 0, (byte) 1, new Point(centerX, bottom + extraOffset), left - margin, right + margin, horizontalStyle, 0.95, extraOffset));
			extraGuides.add(new SpacedSnapLine((byte) 1, (byte) 8, new Point(left - extraOffset, centerY), top - margin, bottom + margin, verticalStyle, 0.95, extraOffset));
			extraGuides.add(new SpacedSnapLine((byte) 1, (byte) 4, new Point(right + extraOffset, centerY), top - margin, bottom + margin, verticalStyle, 0.95, extraOffset));
		}

		// Center guides
		SnapLine horizontalCenter = new SnapLine((byte) 0, (byte) 16, new Point(centerX, centerY), horizontalStyle, 1.0);
		// The same two center guide objects go into both collections; addDistanceIntervals merges
		// them into a set, so each is trimmed once.
		SnapLine verticalCenter = new SnapLine((byte) 1, (byte) 16, new Point(centerX, centerY), verticalStyle, 1.0);
		strongGuides.add(horizontalCenter);
		strongGuides.add(verticalCenter);
		extraGuides.add(horizontalCenter);
		extraGuides.add(verticalCenter);

		// Guides for aligning with the opposite sides
		strongGuides.add(new SnapLine((byte) 0, (byte) 1, new Point(centerX, top), horizontalStyle, 0.5));
		// With the line before, these weight 0.5 guides reuse the side positions with the anchor
		// swapped. E.g. this node's top with anchor 1 compares the moving top, so the two top
		// edges line up. No lo or hi is given here.
		strongGuides.add(new SnapLine((byte) 0, (byte) 2, new Point(centerX, bottom), horizontalStyle, 0.5));
		strongGuides.add(new SnapLine((byte) 1, (byte) 4, new Point(left, centerY), verticalStyle, 0.5));
		strongGuides.add(new SnapLine((byte) 1, (byte) 8, new Point(right, centerY), verticalStyle, 0.5));
	}

	/**
	 * Adds center guides for the innermost rows and columns of a table.
	 */
	protected void addTableGuides(Node node, GroupShape table, Collection strongGuides, Collection extraGuides) {
		// Flattens nested row and column bands breadth first through a work list. Only leaf bands,
		// those without sub bands, add a weight 0.9 center guide spanning the band's bounds. E.g.
		// a leaf row at x 0..200, y 40..60 gives a horizontal guide at y 50 from 0 to 200. All of
		// them go to the strong collection.
		Object verticalStyle = StyleLookup.get(node, Boolean.TRUE);
		Object horizontalStyle = StyleLookup.get(node, Boolean.FALSE);
		ArrayList rows = new ArrayList();
		rows.addAll(table.getTableModel().getRows());
		while (!rows.isEmpty()) {
			RowBand row = (RowBand) rows.remove(0);
			if (row.getRows().isEmpty()) {
				Rectangle2D bounds = row.getBounds();
				strongGuides.add(new Guide((byte) 0, (byte) 16, new Point(bounds.getX(), bounds.getCenterY()), bounds.getX(),
						bounds.getMaxX(), horizontalStyle, 0.9));
				continue;
			}
			rows.addAll(row.getRows());
		}
		ArrayList columns = new ArrayList();
		columns.addAll(table.getTableModel().getColumns());
		while (!columns.isEmpty()) {
			ColumnBand column = (ColumnBand) columns.remove(0);
			if (column.getColumns().isEmpty()) {
				Rectangle2D bounds = column.getBounds();
				strongGuides.add(new Guide((byte) 1, (byte) 16, new Point(bounds.getCenterX(), bounds.getY()), bounds.getY(),
						bounds.getMaxY(), verticalStyle, 0.9));
				continue;
			}
			columns.addAll(column.getColumns());
		}
	}

	/**
	 * Order matters: segment, node and scanner guides are collected first, and
	 * addDistanceIntervals runs last because it trims every guide collected so far. Both scanners
	 * search the snap candidates within the view's visible rectangle, the first with true and the
	 * second with false as the last argument.
	 */
	protected void collectGuides(Collection strongGuides, Collection extraGuides) {
		Graph model = view().model();
		if (snapToEdges)
			addSegmentSnaps(strongGuides, extraGuides);
		if (snapToNearestGuide)
			addNodeGuides(strongGuides, extraGuides);
		if (snapToGrid || snapToShapes) {
			new PrimaryGuideScanner(this, model, strongGuides, extraGuides).scan(model, snapCandidates, view().getVisibleRect().getBounds2D(), true);
			new SecondaryGuideScanner(this, model, strongGuides, extraGuides).scan(model, snapCandidates, view().getVisibleRect().getBounds2D(), false);
		}
		if (snapToSides)
			addDistanceIntervals(strongGuides, extraGuides);
	}

	/**
	 * Only snappable candidate elements contribute; isSnappable is checked here and again in
	 * addShapeSnapLines.
	 */
	private void addNodeGuides(Collection strongGuides, Collection extraGuides) {
		Graph model = view().model();
		for (Iterator i = snapCandidates.iterator(); i.hasNext();) {
			Node node = (Node) i.next();
			if (!isSnappable(model.elementOf(node)))
				continue;
			addShapeSnapLines(node, strongGuides, extraGuides);
		}
	}

	/**
	 * Trims the collected guides at the sides of the snappable candidate nodes.
	 */
	private void addDistanceIntervals(Collection strongGuides, Collection extraGuides) {
		// Returns early when there are no guides or no candidate nodes. Each snappable node gives
		// four sides. Its left and right x, with its y span, become the opening and closing
		// vertical sides. Its top and bottom y, with its x span, become the horizontal sides.
		// Guides are merged into a set so an object in both collections is trimmed once, and each
		// family of sides is then swept on its own.
		if (strongGuides.isEmpty() && extraGuides.isEmpty() || snapCandidates.isEmpty())
			return;
		Graph model = view().model();
		List verticalSides = new ArrayList();
		List horizontalSides = new ArrayList();
		for (Iterator i = snapCandidates.iterator(); i.hasNext();) {
			Node node = (Node) i.next();
			Element element = model.elementOf(node);
			if (!isSnappable(element))
				continue;
			verticalSides.add(new SideInterval(element.getX(), element.getY(), element.getY() + element.getHeight(), true));
			verticalSides.add(new SideInterval(element.getX() + element.getWidth(), element.getY(), element.getY() + element.getHeight(), false));
			horizontalSides.add(new SideInterval(element.getY(), element.getX(), element.getX() + element.getWidth(), true));
			horizontalSides.add(new SideInterval(element.getY() + element.getHeight(), element.getX(), element.getX() + element.getWidth(), false));
		}
		HashSet guides = new HashSet();
		guides.addAll(strongGuides);
		guides.addAll(extraGuides);
		addGuideEndpoints(verticalSides, horizontalSides, guides);
		sweepIntervals(verticalSides);
		sweepIntervals(horizontalSides);
	}

	/**
	 * Sweeps over the sorted sides and guide endpoints and cuts each guide at the nearest sides around its anchor.
	 */
	private void sweepIntervals(List items) {
		// Sorts the mixed sides and endpoints, then keeps open guides in a tree ordered by
		// EndpointComparator: those whose start endpoint has been passed but not their end. A side
		// touches open endpoints strictly after the probe for its low end and before the probe for
		// its high end. An opening side beyond a guide's anchor sets hi and closes the guide, so
		// no later side cuts it. A closing side before the anchor sets lo, and a later such side
		// overrides it.
		SweepUtil.sort(items, null);
		SweepTree tree = new SweepTree(new EndpointComparator(this));
		for (Iterator i = items.iterator(); i.hasNext();) {
			SweepItem item = (SweepItem) i.next();
			if (item instanceof SideInterval) {
				SideInterval side = (SideInterval) item;
				GuideEndpoint low = new GuideEndpoint(null, 0.0, side.low, 0.0, null);
				GuideEndpoint high = new GuideEndpoint(null, 0.0, side.high, 0.0, null);
				// An empty tree means no guide is open, so the side has nothing to cut.
				if (tree.size() == 0)
					continue;
				SweepNode end = tree.ceiling(high);
				SweepNode node = tree.floor(low);
				if (node == null) {
					node = tree.first();
				} else {
					// The node found by floor(low) is excluded: the walk starts after it, or at
					// the first node when floor returns null.
					node = node.next();
				}
				while (node != end) {
					GuideEndpoint endpoint = (GuideEndpoint) node.value();
					// Advances before any removal, so removing the current node does not break the
					// walk.
					node = node.next();
					if (side.opening) {
						// E.g. a guide anchored at x 100 and spanning 0 to 300 meets a node whose
						// left side is at 150: since 150 > 100, hi becomes 150. A right side at 60
						// < 100 would set lo to 60, giving 60 to 150.
						if (!(side.position > endpoint.anchor))
							continue;
						endpoint.guide.setHi(side.position);
						tree.remove(endpoint.node);
						endpoint.node = null;
						continue;
					}
					if (side.position < endpoint.anchor)
						endpoint.guide.setLo(side.position);
				}
				continue;
			}
			GuideEndpoint endpoint = (GuideEndpoint) item;
			// A start endpoint has no partner and enters the tree. Its end endpoint removes it
			// unless an opening side already did.
			if (endpoint.partner == null) {
				endpoint.node = tree.add(endpoint);
				continue;
			}
			if (endpoint.partner.node != null) {
				tree.remove(endpoint.partner.node);
				endpoint.partner.node = null;
			}
		}
	}

	/**
	 * Each guide yields a start and an end endpoint at its lo and hi, with the end linked to the
	 * start as partner. Axis 0 guides go with the vertical sides, carrying y then x from their
	 * position. Other guides go with the horizontal sides, carrying x then y. So horizontal lines
	 * are cut by left and right node sides, and vertical lines by tops and bottoms.
	 */
	private void addGuideEndpoints(List verticalSides, List horizontalSides, Collection guides) {
		for (Iterator i = guides.iterator(); i.hasNext();) {
			Guide guide = (Guide) i.next();
			Point position = guide.position();
			if (guide.axis() == 0) {
				GuideEndpoint start = new GuideEndpoint(guide, guide.lo(), position.y, position.x, null);
				verticalSides.add(start);
				verticalSides.add(new GuideEndpoint(guide, guide.hi(), position.y, position.x, start));
				continue;
			}
			GuideEndpoint start = new GuideEndpoint(guide, guide.lo(), position.x, position.y, null);
			horizontalSides.add(start);
			horizontalSides.add(new GuideEndpoint(guide, guide.hi(), position.x, position.y, start));
		}
	}

	/**
	 * Walks every edge in the model, not only those at the selection. Each path is built with the
	 * candidate maps but without collecting affected edges. A segment may snap along x only when
	 * both its ends block x, and likewise for y.
	 */
	private void addSegmentSnaps(Collection strongGuides, Collection extraGuides) {
		Graph model = view().model();
		Map keyCandidates = new HashMap(knownKeys.size());
		Map portCandidates = new HashMap(ports.size());
		indexItems(keyCandidates, portCandidates, null);
		EdgeCursor c = model.edges();
		while (c.ok()) {
			Route route = model.routeOf(c.edge());
			SnapCandidate[] path = buildPath(route, keyCandidates, portCandidates);
			for (int n = 1; n < path.length; ++n) {
				SnapCandidate p1 = path[n - 1];
				SnapCandidate p2 = path[n];
				addSegmentGuides(strongGuides, extraGuides, route, p1.point(), p2.point(), p1.blocksX() && p2.blocksX(), p1.blocksY() && p2.blocksY());
			}
			c.next();
		}
	}
	
	/**
	 * A positive tertiaryOffset adds spaced strong guides and a positive primaryOffset spaced
	 * extra guides; with the defaults -1 and 0, neither spaced pair is added. A segment
	 * with equal x that snaps in x gets two weight 0.2 extra guides at its midpoint, with anchors
	 * 4 and 8 for the moving left and right. Equal y gives anchors 1 and 2 instead. A segment
	 * failing the first test may still match the second.
	 */
	private void addSegmentGuides(Collection strongGuides, Collection extraGuides, Route route, Point start, Point end, boolean snapsToX, boolean snapsToY) {
		// Vertical segment
		if ((start.x == end.x) && snapsToX) {

			if (!isSegmentSnappable(route, start, end))
				return;
			
			// Fetches the (general) link style
			Object style = StyleLookup.get(route.edge(), Boolean.TRUE);
			Point mean = new Point(start.x, (end.y + start.y) * 0.5);
			// Only the spaced guides take this extent, e.g. a segment from y 10 to 90 with margin
			// 40 gives -30 to 130.
			double lo = Math.min(start.y, end.y) - this.guideMargin;
			double hi = Math.max(start.y, end.y) + this.guideMargin;
						
			extraGuides.add(new SnapLine((byte) 1, (byte) 4, mean, style, 0.2));
			extraGuides.add(new SnapLine((byte) 1, (byte) 8, mean, style, 0.2));
			
			// Add spaced guides
			if (tertiaryOffset > 0) {
				
				// Adds extra east and west guides on both sides of middle
				strongGuides.add(new SpacedSnapLine((byte) 1, (byte) 4, new Point(mean.x + tertiaryOffset, mean.y), lo, hi, style, 0.4, tertiaryOffset));
				strongGuides.add(new SpacedSnapLine((byte) 1, (byte) 8, new Point(mean.x - tertiaryOffset, mean.y), lo, hi, style, 0.4, tertiaryOffset));
				
			}

			// Add further spaced guides
			if (primaryOffset > 0) {
				extraGuides.add(new SpacedSnapLine((byte) 1, (byte) 4, new Point(mean.x + primaryOffset, mean.y), lo, hi, style, 0.4, primaryOffset));
				extraGuides.add(new SpacedSnapLine((byte) 1, (byte) 8, new Point(mean.x - primaryOffset, mean.y), lo, hi, style, 0.4, primaryOffset));
			}
			return;
		}
		
		// Horizontal segment
		if ((start.y == end.y) && (snapsToY)) {

			if (!isSegmentSnappable(route, start, end))
				return;
			
			// Fetches the (general) link style
			Object style = StyleLookup.get(route.edge(), Boolean.FALSE);
			Point mean = new Point((start.x + end.x) * 0.5, end.y);
			double lo = Math.min(start.x, end.x) - this.guideMargin;
			double hi = Math.max(start.x, end.x) + this.guideMargin;
						
			extraGuides.add(new SnapLine((byte) 0, (byte) 1, mean, style, 0.2));
			extraGuides.add(new SnapLine((byte) 0, (byte) 2, mean, style, 0.2));

			// Add spaced guides
			if (tertiaryOffset > 0) {

				// Adds extra north and south guides on both sides of middle
				strongGuides.add(new SpacedSnapLine((byte) 0, (byte) 1, new Point(mean.x, mean.y + tertiaryOffset), lo, hi, style, 0.4, tertiaryOffset));
				strongGuides.add(new SpacedSnapLine((byte) 0, (byte) 2, new Point(mean.x, mean.y - tertiaryOffset), lo, hi, style, 0.4, tertiaryOffset));

			}
			
			// Add further spaced guides
			if (primaryOffset > 0) {
				extraGuides.add(new SpacedSnapLine((byte) 0, (byte) 1, new Point(mean.x, mean.y + primaryOffset), lo, hi, style, 0.4, primaryOffset));
				extraGuides.add(new SpacedSnapLine((byte) 0, (byte) 2, new Point(mean.x, mean.y - primaryOffset), lo, hi, style, 0.4, primaryOffset));
			}						
		}
	}

	/**
	 * Snaps the given point to the collected guides.
	 * @return the snapped point.
	 */
	public Point snapPoint(Point point) {
		// Without an attach in progress, the point is returned as is.
		if (!this.active)
			return point;
		
		// Builds the list of candidate (snaps)
		List list = new ArrayList();
		
		// Snap to the guide events of both sweeps
		double threshold;
		// The tolerance is divided by the zoom level, e.g. 10 at zoom 2 gives a threshold of 5
		// model units.
		threshold = tolerance() / view().zoomLevel();
		addNearestSnaps(threshold, horizontalSweep, point.x, list, true);
		addNearestSnaps(threshold, verticalSweep, point.y, list, false);
		
		// The pointer's offset from the move origin; every moving box and free candidate is
		// shifted by it.
		double deltaX = point.x - origin().x;
		double deltaY = point.y - origin().y;

		// Snaps to distance guides
		for (Iterator i = distanceGuides.iterator(); i.hasNext();) {
			DistanceGuide dg = (DistanceGuide) i.next();
			for (Iterator j=linkGuides.iterator(); j.hasNext();)
				addDistanceCandidate(dg, deltaX, deltaY, threshold, list, (Guide) j.next());
			if (!extraGuides().isEmpty()) {
				for (Iterator j=extraGuides().iterator(); j.hasNext();)
					addDistanceCandidate(dg, deltaX, deltaY, threshold, list, (Guide) j.next());
			}
		}
		
		// Add snap candidates per-rectangle
		for (Iterator i=selection.iterator(); i.hasNext(); ) {
			Node node = (Node)i.next();
			Rectangle2D.Double rect;
			try {
				// A node without bounds, or whose lookup or cast throws, is skipped rather than
				// aborting the snap.
				rect = (Rectangle2D.Double) shapeBounds.get(node);
				if (rect == null) 
					continue;
			} catch (Exception e) {
				continue;
			}
			// The stored bounds are shifted by the pointer offset. E.g. a 50 by 30 box at
			// (200,100) with delta (12,-4) is tested as x 212..262, y 96..126.
			double sourceX0 = rect.getX() + deltaX;
			double sourceX1 = sourceX0 + rect.getWidth();
			double sourceY0 = rect.getY() + deltaY;
			double sourceY1 = sourceY0 + rect.getHeight();
			Element element = view().model().elementOf(node);
			// The node's ElementRect is what ShapeGuide.resolve receives when a shape guide
			// matches.
			ElementRect elementRect = new ElementRect(element);
			for (int n = 0; n < boundsGuides.size(); ++n) {
				addRectSnapCandidates((Guide) boundsGuides.get(n), elementRect, point, sourceX0, sourceY0, sourceX1, sourceY1, threshold, list);
			}
			if (!extraGuides().isEmpty()) {
				for (Iterator i2=extraGuides().iterator(); i2.hasNext();) {
					addRectSnapCandidates((Guide) i2.next(), elementRect, point, sourceX0, sourceY0, sourceX1, sourceY1, threshold, list);
				}
			}
		}
		
		// Snaps of the given link candidates
		if (snapToXAxis) {
			// A link candidate keeps its coordinate on a blocked axis and follows the pointer
			// offset on a free one. These go through addSnapCandidate, whose bound is fixed rather
			// than the zoomed threshold.
			for (Iterator i=connectors.iterator(); i.hasNext(); ) {
				SnapCandidate candidate = (SnapCandidate) i.next();
				Point p = candidate.point();
				boolean lockX = candidate.blocksX();
				double x1 = lockX ? p.x : p.x + deltaX;
				boolean lockY = candidate.blocksY();
				double y1 = lockY ? p.y : p.y + deltaY;
				for (int n = 0; n < linkGuides.size(); ++n) {
					addSnapCandidate((Guide) linkGuides.get(n), point, lockX, lockY, x1, y1, list);
				}
				if (!extraGuides().isEmpty()) {
					for (Iterator i2=extraGuides().iterator(); i2.hasNext();) {
						addSnapCandidate((Guide) i2.next(), point, lockX, lockY, x1, y1, list);
					}				
				}
			}
		}
		
		if (snapToLinkEnds) {
			// Honors spans along the axis of the smaller movement
			if (Math.abs(deltaX) < Math.abs(deltaY)) {
				if (Math.abs(deltaX) < threshold)
					list.add(new HorizontalSpanSnap(this, 10.0, new HorizontalSpan(this, point)));
			} else {
				if (Math.abs(deltaY) < threshold)
					list.add(new VerticalSpanSnap(this, 10.0, new VerticalSpan(this, point)));
			}
		}
		
		// Produces the snap
		return snapResultOf(list, point);
	}
	
	/**
	 * An axis 0 guide matters only when y is not locked and x1 lies within lo..hi inclusive. It
	 * then yields a weight 0.1 snap that moves point.y by the gap, using a fixed bound of 5. E.g.
	 * guide y 100 and y1 97 give a gap of 3 and target point.y + 3.
	 */
	private void addSnapCandidate(Guide guide, Point point, boolean lockX, boolean lockY, double x1, double y1, List list) {
		if (guide.axis() == 0) {
			if (!lockY) {
				if (guide.lo() <= x1 && guide.hi() >= x1) {
					double gap = guide.position().y - y1;
					if (Math.abs(gap) < 5) 
						list.add(SnapResult.of(0.1, guide, false, point.y + gap));
				}
			}
		} else {
			if (!lockX) {
				if (guide.lo() <= y1 && guide.hi() >= y1) {
					double gap = guide.position().x - x1;
					if (Math.abs(gap) < 5) {
						list.add(SnapResult.of(0.1, guide, true, point.x + gap));
					}
				}
			}
		}
	}
	
	/**
	 * The anchor chooses which side of the moving box is compared with the guide, and the box must
	 * overlap the guide's lo..hi strictly on the other axis. Within threshold, the score is
	 * (threshold - distance) times weight, and the point shifts by the signed distance. E.g.
	 * threshold 5, guide y 100 and box top 97 with anchor 1 give distance 3, score 2 times weight,
	 * target point.y + 3. A ShapeGuide is resolved against the node rectangle first.
	 */
	private void addRectSnapCandidates(Guide guide, Rectangle2D rect, Point point, double x0, double y0, double x1, double y1, double threshold, List list) {
		double d0;
		switch (guide.anchor()) {
		case 1: {
			if ((x0 < guide.hi()) && (x1 > guide.lo())) {
				d0 = guide.position().y - y0;
				double d1 = Math.abs(d0);
				if (d1 < threshold) {
					double r = threshold - d1; 
					SnapTarget target = (guide instanceof ShapeGuide) ? ((ShapeGuide)guide).resolve(rect) : guide;
					list.add(SnapResult.of(r * guide.weight(), target, false, point.y + d0, guide.style()));
				}
			}
		} break;
		case 2: {
			if ((x0 < guide.hi()) && (x1 > guide.lo())) {
				d0 = guide.position().y - y1;
				double d1 = Math.abs(d0);
				if (d1 < threshold) {
					double r = threshold - d1; 
					SnapTarget target = (guide instanceof ShapeGuide) ? ((ShapeGuide)guide).resolve(rect) : guide;
					list.add(SnapResult.of(r * guide.weight(), target, false, point.y + d0, guide.style()));
				}
			}
		} break;
		case 4: {
			if ((y0 < guide.hi()) && (y1 > guide.lo())) {
				d0 = guide.position().x - x0;
				double d1 = Math.abs(d0);
				if (d1 < threshold) {
					double r = threshold - d1; 
					SnapTarget target = (guide instanceof ShapeGuide) ? ((ShapeGuide)guide).resolve(rect) : guide;
					list.add(SnapResult.of(r * guide.weight(), target, true, point.x + d0, guide.style()));
				}
			}
		} break;
		case 8: {
			if ((y0 < guide.hi()) && (y1 > guide.lo())) {
				d0 = guide.position().x - x1;
				double d1 = Math.abs(d0);
				if (d1 < threshold) {
					double r = threshold - d1; 
					SnapTarget target = (guide instanceof ShapeGuide) ? ((ShapeGuide)guide).resolve(rect) : guide;
					list.add(SnapResult.of(r * guide.weight(), target, true, point.x + d0, guide.style()));
				}
			}
		} break;
		// Anchor 16 compares the box center: axis 1 compares x with the mean of x0 and x1, and the
		// other axis compares y with the mean of y0 and y1.
		case 16: {
			// Center guides
			if (guide.axis() == 1) {
				if ((y0 < guide.hi()) && (y1 > guide.lo())) {
					d0 = guide.position().x - (x0 + x1) * 0.5;
					double d1 = Math.abs(d0);
					if (d1 < threshold) {
						
						double r = threshold - d1; 
						SnapTarget target = (guide instanceof ShapeGuide) ? ((ShapeGuide)guide).resolve(rect) : guide;
						list.add(SnapResult.of(r * guide.weight(), target, true, point.x + d0, guide.style()));
					}
				}
				return;
			}
			if ((x0 < guide.hi()) && (x1 > guide.lo())) {
				d0 = guide.position().y - (y0 + y1) * 0.5;
				double d1 = Math.abs(d0);
				if (d1 < threshold) {
					double r = threshold - d1; 
					SnapTarget target = (guide instanceof ShapeGuide) ? ((ShapeGuide)guide).resolve(rect) : guide;
					list.add(SnapResult.of(r * guide.weight(), target, false, point.y + d0, guide.style()));
				}
			}
		} break;
		}
	}
	
	/**
	 * Delegates to DistanceGuide.snapTo with the origin and offsets; SnapResult.NONE, compared by
	 * identity, means no snap.
	 */
	private void addDistanceCandidate(DistanceGuide dg, double deltaX, double deltaY, double threshold, List list, Guide g) {
		SnapResult ds = dg.snapTo(g, origin(), deltaX, deltaY, threshold);
		if (ds != SnapResult.NONE)
			list.add(ds);
	}

	/**
	 * Takes the floor event of coord and the event after it, or the first event when floor is
	 * null; a missing neighbour counts as infinitely far. The nearer one within threshold wins,
	 * and ties go to the lower one. E.g. events at 95 and 103 with coord 99 and threshold 5 are
	 * both 4 away, so 95 is chosen. Every event at exactly that position is then added, walking up
	 * from the upper neighbour and down from the lower.
	 */
	private void addNearestSnaps(double threshold, SweepTree sweep, double coord, List snaps, boolean horizontal) {
		
		// An empty sweep yields no snaps.
		if (sweep.size() == 0)
			return;
		
		SweepNode snappableA = sweep.floor(new GuideEvent(coord, null, null));
		SweepNode snappableB = snappableA != null ? snappableA.next() : sweep.first();
		double positionA, positionB;
		double deltaA, deltaB;
		positionA = (snappableA != null) ? ((GuideEvent)snappableA.value()).position : Double.POSITIVE_INFINITY;
		positionB = (snappableB != null) ? ((GuideEvent)snappableB.value()).position : Double.POSITIVE_INFINITY;
		deltaA = positionA - coord;
		deltaB = positionB - coord;
		GuideEvent candidate = null;
		if (Math.abs(deltaA) < threshold) {
			candidate = Math.abs(deltaB) < Math.abs(deltaA) ? 
					(GuideEvent) snappableB.value() : (GuideEvent) snappableA.value();
		} else if (Math.abs(deltaB) < threshold) {
			candidate = (GuideEvent) snappableB.value();
		}
		if (candidate != null) {
			// Adds all events at the position of the nearest one
			while (snappableB != null && ((GuideEvent)snappableB.value()).position == candidate.position) {
				snaps.add(((GuideEvent)snappableB.value()).toSnap(horizontal));
				snappableB = snappableB.next();
			}
			while (snappableA != null && ((GuideEvent)snappableA.value()).position == candidate.position) {
				snaps.add(((GuideEvent)snappableA.value()).toSnap(horizontal));
				snappableA = snappableA.prev();
			}
		}
	}

	/**
	 * Protected, so subclasses may change which guides a candidate node adds; unsnappable elements
	 * add none.
	 */
	protected void addShapeSnapLines(Node node, Collection strongGuides, Collection extraGuides) {
		Graph model = view().model();
		Element element = model.elementOf(node);
		if (isSnappable(element))
			addShapeGuides(node, element, strongGuides, extraGuides); 
	}

	/**
	 * Static readers of these settings for other classes in app.table.
	 */
	static double guideMarginOf(SnapGuides guides) {
		return guides.guideMargin;
	}

	static boolean snapsToShapes(SnapGuides guides) {
		return guides.snapToShapes;
	}

	static boolean snapsToGrid(SnapGuides guides) {
		return guides.snapToGrid;
	}
}
