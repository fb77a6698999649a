/*
 * Tests move snapping: SnapGuides on the graph of an Editor, attach, snapPoint and detach.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeSubsetDP;
import app.table.layout.RowBand;
import app.table.layout.TableModel;

public class SnapGuidesTest {
	private final Graph graph = new Graph();
	private final Editor editor = new Editor(graph);
	private final SnapGuides snap = new SnapGuides(editor);

	/** The bounds a caller hands to attach: each node's box at the start of the move. */
	private final NodeSubsetDP bounds = new NodeSubsetDP() {
		public Object get(Object node) {
			return new ElementRect(graph.elementOf((Node) node));
		}

		public boolean getBool(Object node) {
			return true;
		}
	};

	public SnapGuidesTest() {
		editor.setSize(800, 800);
	}

	private Node node(double x, double y, double w, double h) {
		Node n = graph.createNode();
		graph.setNodeBounds(n, x, y, w, h);
		return n;
	}

	private void assertPoint(double x, double y, Point p) {
		assertEquals(x, p.x, 1e-9);
		assertEquals(y, p.y, 1e-9);
	}

	private void move(Node n) {
		Element e = graph.elementOf(n);
		snap.attach(new Point(e.getCenterX(), e.getCenterY()), Collections.singleton(n), Collections.EMPTY_LIST, Collections.EMPTY_LIST, bounds);
	}

	private void moveBends(Point origin, Bend[] bends) {
		List links = new ArrayList();
		for (int i = 0; i < bends.length; i++)
			links.add(new KeyCandidate(bends[i], new Point(bends[i].getX(), bends[i].getY()), SnapGuides.MODE_NONE));
		snap.attach(origin, Collections.EMPTY_LIST, links, Collections.EMPTY_LIST, bounds);
	}

	@Test
	public void movingNodeBendAndPortSnapInEditorGraph() {
		Node a = node(0, 0, 40, 30);
		Node b = node(200, 100, 60, 30);
		Node c = node(100, 200, 40, 30);
		Edge ca = graph.createEdge(c, a);
		Bend k = graph.addBend(ca, 70, 60);
		Edge ab = graph.createEdge(a, b);
		Bend m = graph.addBend(ab, 100, 300);
		Edge fixed = graph.createEdge(c, a);
		Bend k1 = graph.addBend(fixed, 150, 250);
		Bend k2 = graph.addBend(fixed, 150, 350);

		// The moving node's left side comes to x 3, near a's left side at 0; origin is b's center
		move(b);
		assertPoint(30, 115, snap.snapPoint(new Point(33, 115)));
		assertPoint(50, 115, snap.snapPoint(new Point(50, 115)));
		snap.detach();
		assertPoint(33, 115, snap.snapPoint(new Point(33, 115)));

		// A free bend snaps onto c's center line, and onto an edge segment between two fixed bends
		snap.setSnapToXAxis(true);
		snap.setSnapToEdges(true);
		List links = Arrays.asList(new Object[] {new KeyCandidate(m, new Point(100, 300), SnapGuides.MODE_NONE),
				new KeyCandidate(k1, new Point(150, 250), SnapGuides.MODE_BOTH), new KeyCandidate(k2, new Point(150, 350), SnapGuides.MODE_BOTH)});
		snap.attach(new Point(100, 300), Collections.EMPTY_LIST, links, Collections.EMPTY_LIST, bounds);
		assertPoint(120, 300, snap.snapPoint(new Point(117, 300)));
		assertPoint(150, 300, snap.snapPoint(new Point(147, 300)));
		snap.detach();
		snap.setSnapToEdges(false);
		snap.attach(new Point(100, 300), Collections.EMPTY_LIST, links, Collections.EMPTY_LIST, bounds);
		assertPoint(147, 300, snap.snapPoint(new Point(147, 300)));
		snap.detach();

		// A free end port lines up with the fixed bend before it
		List ports = Collections.singletonList(new PortCandidate(graph.routeOf(ca).target(), new Point(20, 15), SnapGuides.MODE_NONE));
		links = Collections.singletonList(new KeyCandidate(k, new Point(70, 60), SnapGuides.MODE_BOTH));
		snap.attach(new Point(20, 15), Collections.EMPTY_LIST, links, ports, bounds);
		assertPoint(70, 40, snap.snapPoint(new Point(68, 40)));
	}

	@Test
	public void rectAnchorsPickTheMovingSide() {
		node(0, 100, 40, 30);
		Node m = node(60, 0, 30, 60);
		move(m);
		// Anchor 2 on a's top (100) pulls the moving bottom: bottom 97 -> 100
		assertPoint(75, 70, snap.snapPoint(new Point(75, 67)));
		// Anchor 1 on a's top pulls the moving top: top 103 -> 100
		assertPoint(75, 130, snap.snapPoint(new Point(75, 133)));
		// Anchor 8 on a's left (0) pulls the moving right: right 3 -> 0
		assertPoint(-15, 130, snap.snapPoint(new Point(-12, 130)));
	}

	@Test
	public void nearestSnapTieGoesToTheLowerEvent() {
		Node s = node(90, 490, 20, 20);
		graph.createEdge(s, node(85, 0, 20, 20));
		graph.createEdge(s, node(93, 100, 20, 20));
		editor.setZoom(2);
		snap.setSnapToNearestGuide(false);
		snap.setSnapToShapes(false);
		// Straight edges line up at x 95 and 103; 99 is 4 from both, within 10 / zoom 2
		move(s);
		assertPoint(95, 500, snap.snapPoint(new Point(99, 500)));
		assertPoint(103, 500, snap.snapPoint(new Point(100, 500)));
	}

	@Test
	public void guidesAreTrimmedAtNodeSides() {
		node(0, 0, 40, 40);
		node(100, 5, 20, 60);
		node(-100, 5, 20, 60);
		Node m = node(60, 0, 20, 10);
		move(m);
		// a's center line (y 20) holds between the nodes beside a, up to their near sides
		assertPoint(70, 20, snap.snapPoint(new Point(70, 22)));
		assertPoint(310, 22, snap.snapPoint(new Point(310, 22)));
		assertPoint(-190, 22, snap.snapPoint(new Point(-190, 22)));
	}

	@Test
	public void distanceGuidesNeedSharedLineAndFreeEnds() {
		node(0, 0, 40, 40);
		snap.attach(new Point(50, 0), Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, bounds);
		SnapCandidate free = new SnapCandidate(new Point(50, 0), SnapGuides.MODE_NONE);
		assertNull(snap.createDistanceGuide(free, new SnapCandidate(new Point(50, 40), SnapGuides.MODE_X)));
		assertNull(snap.createDistanceGuide(free, new SnapCandidate(new Point(60, 40), SnapGuides.MODE_NONE)));
		assertNull(snap.createDistanceGuide(free, new SnapCandidate(new Point(50, 0), SnapGuides.MODE_NONE)));
		DistanceGuide coincident = snap.createDistanceGuide(free, new SnapCandidate(new Point(50, 0), SnapGuides.MODE_Y));
		DistanceGuide horizontal = snap.createDistanceGuide(free, new SnapCandidate(new Point(90, 0), SnapGuides.MODE_X));
		assertNotNull(coincident);
		assertNotNull(horizontal);
		snap.removeDistanceGuide(coincident);
		snap.removeDistanceGuide(horizontal);
		assertPoint(23, 100, snap.snapPoint(new Point(23, 100)));
		// The stored vertical segment at x 50, moved to x 23, lands on a's center line (20)
		snap.createDistanceGuide(free, new SnapCandidate(new Point(50, 40), SnapGuides.MODE_Y));
		assertPoint(20, 100, snap.snapPoint(new Point(23, 100)));
	}

	@Test
	public void attachBuildsDistanceGuidesOfFreeSegments() {
		Edge e = graph.createEdge(node(0, 0, 40, 40), node(300, 0, 40, 40));
		node(100, 600, 40, 40);
		Bend k1 = graph.addBend(e, 100, 300), k2 = graph.addBend(e, 100, 400);
		// The free segment k1-k2 at x 100, moved to 117, lands on the last node's center line (120)
		snap.setSnapToYAxis(true);
		moveBends(new Point(100, 300), new Bend[] {k1, k2});
		assertPoint(120, 300, snap.snapPoint(new Point(117, 300)));
	}

	@Test
	public void spanSnapsKeepTheSmallerMoveAtTheOrigin() {
		Node n = node(0, 0, 40, 40);
		snap.setSnapToLinkEnds(true);
		move(n);
		assertPoint(20, 200, snap.snapPoint(new Point(24, 200)));
		assertPoint(200, 20, snap.snapPoint(new Point(200, 23)));
	}

	@Test
	public void shapeScannerRepeatsTheGapBetweenNodes() {
		node(0, 0, 40, 40);
		node(70, 0, 40, 40);
		Node m = node(200, 10, 20, 20);
		// The gap of 30 repeated right of the second node gives a guide at x 140 for the moving left
		move(m);
		assertPoint(150, 20, snap.snapPoint(new Point(153, 20)));
	}

	@Test
	public void gridScannerSnapsABend() {
		Edge e = graph.createEdge(node(0, 0, 40, 40), node(400, 400, 40, 40));
		Bend k = graph.addBend(e, 70, 50);
		snap.setSnapToGrid(true);
		snap.setSnapToXAxis(true);
		// Grid lines lie every 20 beyond the first node's right side (40): 60, 80, 100
		moveBends(new Point(70, 50), new Bend[] {k});
		assertPoint(80, 50, snap.snapPoint(new Point(78, 50)));
	}

	@Test
	public void movingNodeSnapsToTableRow() {
		TableModel table = new TableModel();
		table.getRows().add(new RowBand(new Rectangle2D.Double(0, 0, 200, 40)));
		table.getRows().add(new RowBand(new Rectangle2D.Double(0, 40, 200, 60)));
		graph.setTableModel(node(0, 0, 200, 100), table);
		// The moving center (y 73) snaps to the second row's center line (y 70)
		move(node(130, 150, 20, 20));
		assertPoint(140, 70, snap.snapPoint(new Point(140, 73)));
	}

	@Test
	public void autoSnappingFindsNearestFixedNode() {
		node(95, 500, 40, 40);
		Node m1 = node(100, 100, 40, 40), m2 = node(143, 300, 40, 40);
		snap.setAutoSnapping(true);
		// m1's sides lie 5 right of the fixed node's; m2, 3 from m1, moves too and is no target
		snap.attach(new Point(120, 120), Arrays.asList(new Object[] {m1, m2}), Collections.EMPTY_LIST, Collections.EMPTY_LIST, bounds);
		assertTrue(snap.getResult().snapsX());
		assertEquals(115, snap.getResult().value(), 1e-9);
	}
}
