/*
 * Lays out graphs through LayoutRunner: the force passes (serial and parallel), groups, the
 * ellipse fit, the settings and node weights, and the rules they rest on.
 */
package app.layout;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Graph;
import app.graph.Node;
import org.junit.Test;

public class LayoutRunnerTest {
    private final Graph graph = new Graph();
    private final LayoutModel model = new LayoutModel(graph);

    /** Adds n nodes of 30 by 20 in a tight cluster, each linked to the one before. */
    private Node[] chain(int n) {
        Node[] nodes = new Node[n];
        for (int i = 0; i < n; i++) {
            nodes[i] = node(i % 5, i / 5, 0);
            if (i > 0) {
                graph.createEdge(nodes[i - 1], nodes[i]);
            }
        }
        return nodes;
    }

    private Node node(double x, double y, double fixation) {
        Node node = graph.createNode();
        model.setCenter(node, x, y);
        model.setSize(node, 30, 20);
        model.setFixation(node, fixation);
        return node;
    }

    /** Returns the least distance between the centers of two of the nodes. */
    private double spread(Node[] nodes) {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < nodes.length; i++) {
            for (int j = i + 1; j < nodes.length; j++) {
                Point a = model.getCenter(nodes[i]), b = model.getCenter(nodes[j]);
                min = Math.min(min, Point.distance(a.x, a.y, b.x, b.y));
            }
        }
        return min;
    }

    private void assertAt(Node node, double x, double y) {
        assertEquals(x, model.getCenter(node).x, 1e-9);
        assertEquals(y, model.getCenter(node).y, 1e-9);
    }

    @Test
    public void runSpreadsTheFreeNodesAndKeepsFixedOnes() {
        Node[] nodes = chain(4);
        Node fixed = node(2, 2, 1);
        LayoutRunner runner = new LayoutRunner(model, new LayoutSettings());
        runner.run();
        assertTrue(spread(nodes) > 30);
        assertAt(fixed, 2, 2);
        assertEquals(2, LayoutRunner.getTarget(runner).getNodeData(fixed).getX(), 0);
    }

    @Test
    public void parallelRunGivesALayoutToo() {
        // 37 nodes give windows of 13: each batch holds 10 or more and goes to the large executor.
        Node[] nodes = chain(36);
        Node fixed = node(1, 1, 1);
        LayoutModel serial = new LayoutModel(graph);
        for (int i = 0; i < nodes.length; i++) {
            serial.setCenter(nodes[i], model.getCenter(nodes[i]).x, model.getCenter(nodes[i]).y);
            serial.setSize(nodes[i], 30, 20);
        }
        serial.setCenter(fixed, 1, 1);
        serial.setSize(fixed, 30, 20);
        serial.setFixation(fixed, 1);
        new LayoutRunner(serial, new LayoutSettings()).run();
        LayoutRunner runner = new LayoutRunner(model, new LayoutSettings());
        runner.setParallel(true);
        runner.run();
        assertTrue(spread(nodes) > 30);
        assertAt(fixed, 1, 1);
        // The batches move the nodes in another order than the serial path does.
        assertTrue(model.getCenter(nodes[0]).x != serial.getCenter(nodes[0]).x);
    }

    @Test
    public void groupNodesAreSizedAroundTheirChildren() {
        Node group = node(0, 0, 0), near = node(500, 500, 0);
        Node a = node(0, 0, 0), b = node(200, 0, 0), c = node(500, 560, 0);
        graph.setParent(a, group);
        graph.setParent(b, group);
        graph.setParent(c, near);
        Node lone = node(400, 0, 0);
        graph.setGroup(lone);
        LayoutRunner runner = new LayoutRunner(model, new DefaultLayoutSettings());
        runner.run();
        // No passes: the PostProcessor centers each group on its children, and its extent is
        // half the children's box (each child reaching its radius, 18.03) or at least 50.
        double r = 0.5 * Math.sqrt(30 * 30 + 20 * 20);
        assertAt(group, 100, 0);
        assertEquals(200 + 2 * r, model.getWidth(group), 1e-9);
        assertEquals(100, model.getHeight(near), 1e-9);
        assertTrue(LayoutRunner.getTarget(runner).getData(group).getRadius() > r);
        // A group without children keeps its place, gets the least extent and 0.9 times the border
        // (base distance 25 and distance 50 give 37.5) as radius.
        assertAt(lone, 400, 0);
        assertEquals(100, model.getWidth(lone), 1e-9);
        assertEquals(0.9 * 37.5, LayoutRunner.getTarget(runner).getData(lone).getRadius(), 1e-9);
        // A node without children is no group: it keeps its place and size.
        assertAt(b, 200, 0);
        assertEquals(30, model.getWidth(b), 0);
    }

    @Test
    public void aRunWithTheForcesWritesGroupBoxesThatHoldTheirChildren() {
        Node group = node(0, 0, 0);
        model.setSize(group, 10, 10);
        Node[] children = {node(0, 0, 0), node(5, 1, 0), node(2, 6, 0)};
        for (int i = 0; i < children.length; i++) {
            model.setSize(children[i], 30, 30);
            graph.setParent(children[i], group);
        }
        graph.createEdge(children[0], children[1]);
        new LayoutRunner(model, new LayoutSettings()).run();
        Point g = model.getCenter(group);
        double half = model.getWidth(group) / 2;
        for (int i = 0; i < children.length; i++) {
            Point c = model.getCenter(children[i]);
            assertTrue(Math.abs(c.x - g.x) + 15 <= half && Math.abs(c.y - g.y) + 15 <= half);
        }
    }

    @Test
    public void overlapRemoverFitsTheLayoutIntoTheEllipse() {
        Node[] nodes = chain(6);
        Node fixed = node(300, 0, 1);
        model.setSize(fixed, 1000, 1000);
        LayoutRunner runner = new LayoutRunner(model, new LayoutSettings());
        runner.addStep(new NodeOverlapRemover(0, 0, 60, 40));
        runner.run();
        double outermost = 0;
        for (int i = 0; i < nodes.length; i++) {
            Point p = model.getCenter(nodes[i]);
            for (int corner = 0; corner < 4; corner++) {
                double x = (p.x + (corner < 2 ? 15 : -15)) / 60;
                double y = (p.y + (corner % 2 == 0 ? 10 : -10)) / 40;
                outermost = Math.max(outermost, x * x + y * y);
            }
        }
        // The hidden fixed node, far larger than the ellipse, does not shrink the others further.
        assertEquals(1, outermost, 1e-6);
        assertAt(fixed, 300, 0);
        assertEquals(7, graph.nodeCount());
    }

    @Test
    public void circleOverlapGivesTheFactorThatBringsACornerOntoTheEllipse() {
        assertEquals(1.0, NodeOverlapRemover.circleOverlap(0, 0, 10, 10, 2, 2, 3, 3), 0);
        // Center 20, corner 25: scaled by 0.25 the center is 5 and the corner 10, on the ellipse.
        assertEquals(0.25, NodeOverlapRemover.circleOverlap(0, 0, 10, 10, 20, 0, 5, 0), 1e-12);
        assertEquals(0.0, NodeOverlapRemover.circleOverlap(0, 0, 10, 10, 0, 0, 20, 0), 0);
    }

    @Test
    public void settingsChangeTheRun() {
        LayoutSettings settings = new LayoutSettings();
        LayoutConfig config = new LayoutConfig();
        settings.configure(config);
        assertArrayEquals(new Object[] {settings.nodeSpacing, settings.stiffness, settings.cooling,
                settings.maxSpeed, settings.gravity}, config.parameters.toArray());
        Node[] nodes = chain(3);
        settings.setMaxSpeed(0);
        new LayoutRunner(model, settings).run();
        assertAt(nodes[2], 2, 0);
        settings.setMaxSpeed(500);
        assertEquals(200, settings.getMaxSpeed(), 0);

        LayoutConfig plain = new LayoutConfig();
        new DefaultLayoutSettings().configure(plain);
        assertFalse(plain.enabled);
        assertNotNull(plain.postProcessor);
        LayoutConfig.getValueMap(plain).put("spacing", "wide");
        assertEquals("wide", new DefaultValueMap(plain).get("spacing"));
        assertEquals("gap", new DefaultValueMap(plain).get("gap"));
    }

    @Test
    public void qualityBandsSetGravityAndCounts() {
        LayoutSettings s = new LayoutSettings();
        double[][] bands = {{0, 0, 1, 1}, {-1, 0, 2, 1}, {0.45, 0, 2, 2}, {0.55, 0, 3, 2},
            {0.65, 0, 3, 3}, {0.75, 0.1, 3, 3}, {0.95, 0.6, 3, 3}, {1.5, 2, 3, 3},
            {Double.NaN, 2, 3, 3}};
        for (int i = 0; i < bands.length; i++) {
            s.setQuality(bands[i][0]);
            assertEquals(bands[i][1], s.getGravity(), 0);
            assertEquals((int) bands[i][2], s.getNodeSpacingCount());
            assertEquals((int) bands[i][3], s.getStiffnessCount());
        }
    }

    @Test
    public void weightIsTheDepthOfTheLayoutData() {
        Node[] nodes = chain(3);
        LayoutRunner runner = new LayoutRunner(model, new LayoutSettings());
        runner.run();
        LayoutRunner.getTarget(runner).getData(nodes[1]).position.z = 5;
        assertEquals(5, runner.getNodeWeights().weightOf(nodes[1]), 0);
        assertEquals(0, runner.getNodeWeights().weightOf(graph.createNode()), 0);
    }
}
