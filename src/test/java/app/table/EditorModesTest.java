/*
 * Drives a shown Editor with mouse events: arrow editing (ArrowEdgeMode), popup menus
 * (PopupEditMode), the refresh on graph change events, and the rules these jobs rest on.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import app.graph.ArrowMap;
import app.graph.Edge;
import app.graph.Node;
import app.layout.ArrowType;

/**
 * Tests that call show open a real frame on the event thread, and dispose closes it after each
 * test.
 */
public class EditorModesTest {
    private JFrame frame;
    private Graph graph = new Graph();
    private Node a, b;
    private Edge edge;
    private Bend first, last;

    /** Nodes a (center 50, 40) and b (center 300, 40), both 60 by 40; edge a-b with two bends. */
    private void build() {
        a = graph.createNode();
        b = graph.createNode();
        // The bounds are x, y, width, height. Node a spans x 20..80, y 20..60, and b spans x
        // 270..330, y 20..60.
        graph.setNodeBounds(a, 20, 20, 60, 40);
        graph.setNodeBounds(b, 270, 20, 60, 40);
        edge = graph.createEdge(a, b);
        first = graph.addBend(edge, 140, 120);
        // The last bend sits 20 left of b's left side at b's center height, so it starts beside
        // the target.
        last = graph.addBend(edge, 250, 40);
    }

    /**
     * The zoom is set before pack so the frame is sized for it. invokeAndWait blocks, so frame is
     * assigned before the editor is returned.
     */
    private Editor show(final double zoom) throws Exception {
        final Editor editor = new Editor(graph);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                editor.setZoom(zoom);
                frame = new JFrame();
                frame.add(editor);
                frame.pack();
                frame.setVisible(true);
            }
        });
        return editor;
    }

    @After
    public void dispose() throws Exception {
        // frame stays null in tests that never call show.
        if (frame != null) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.dispose();
                }
            });
        }
    }

    /** Dispatches a mouse event at the graph point (x, y) to the editor, on the event thread. */
    private static void mouse(final Editor editor, final int id, final int button, final double x, final double y)
            throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A release carries no button-down mask. Any other event carries BUTTON3 for the
                // right button and BUTTON1 otherwise. A drag reports NOBUTTON as its button, so
                // only the mask tells which button is held.
                int mask = id == MouseEvent.MOUSE_RELEASED ? 0
                        : button == 3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
                // viewX and viewY turn graph points into view pixels, so callers give positions in
                // graph units at any zoom.
                editor.dispatchEvent(new MouseEvent(editor, id, System.currentTimeMillis(), mask,
                        editor.viewX(x), editor.viewY(y), 1, false,
                        id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : button));
            }
        });
    }

    /**
     * Two drag steps, first to the midpoint and then to the end, before the release at the end
     * point.
     */
    private static void leftDrag(Editor editor, double fx, double fy, double px, double py) throws Exception {
        mouse(editor, MouseEvent.MOUSE_PRESSED, 1, fx, fy);
        mouse(editor, MouseEvent.MOUSE_DRAGGED, 0, (fx + px) / 2, (fy + py) / 2);
        mouse(editor, MouseEvent.MOUSE_DRAGGED, 0, px, py);
        mouse(editor, MouseEvent.MOUSE_RELEASED, 1, px, py);
    }

    private static class CountingArrowMode extends ArrowEdgeMode {
        /**
         * Counts how often the mode reports a stored arrow change.
         */
        int changes;

        CountingArrowMode(Editor editor, ArrowMap source, ArrowMap target) {
            super(editor, source, target);
        }

        protected void onArrowChanged(Edge changedEdge) {
            changes++;
        }
    }

    @Test
    public void draggingTheLastBendBesideTheTargetStoresTheArrow() throws Exception {
        build();
        Editor editor = show(1);
        ArrowMap sources = new ArrowMap(), targets = new ArrowMap();
        CountingArrowMode mode = new CountingArrowMode(editor, sources, targets);
        editor.addMode(mode);
        // Only the last bend is selected, so pressing on it makes a drag of the edge's target end.
        last.setSelected(true);

        mouse(editor, MouseEvent.MOUSE_PRESSED, 1, 250, 40);
        // (380, 40) is 50 right of b's right side at its center height. While dragging, the bend
        // follows the pointer and one feedback handle is shown.
        mouse(editor, MouseEvent.MOUSE_DRAGGED, 0, 380, 40);
        assertEquals("arrow feedback shown", 1, editor.handles.size());
        assertEquals(380, last.getX(), 0);
        // The release stores type 4, the right-side arrow from the cases below, for the target
        // only. It counts one change and clears the feedback.
        mouse(editor, MouseEvent.MOUSE_RELEASED, 1, 380, 40);
        assertEquals(ArrowType.of((byte) 4), targets.get(edge));
        assertNull(sources.get(edge));
        assertEquals(1, mode.changes);
        assertTrue(editor.handles.isEmpty());

        // (300, 130) lies below b's bottom at 60, so the target arrow becomes type 2.
        leftDrag(editor, 380, 40, 300, 130);
        assertEquals(ArrowType.of((byte) 2), targets.get(edge));
        assertEquals(2, mode.changes);
    }

    @Test
    public void releaseStoresOnlyAChangeOfTheOneSelectedEndBend() throws Exception {
        build();
        Editor editor = show(1);
        ArrowMap targets = new ArrowMap();
        targets.put(edge, ArrowType.of((byte) 4));
        CountingArrowMode mode = new CountingArrowMode(editor, new ArrowMap(), targets);
        editor.addMode(mode);
        last.setSelected(true);
        mouse(editor, MouseEvent.MOUSE_PRESSED, 1, 250, 40);
        // Press and release at the same point.
        mouse(editor, MouseEvent.MOUSE_RELEASED, 1, 250, 40);
        assertEquals("a click without a drag: nothing stored", 0, mode.changes);
        // The drag ends at (380, 40) again, and type 4 equals the stored arrow, so no change is
        // reported.
        leftDrag(editor, 250, 40, 380, 40);
        assertEquals("same arrow: nothing stored", 0, mode.changes);

        first.setSelected(true);
        // With both bends selected, both move by the drag (0 - 80... see below): -80 in x and +90
        // in y, so first goes from y 120 to 210, yet no arrow is stored.
        leftDrag(editor, 380, 40, 300, 130);
        assertEquals("two bends selected: no end dragged", 0, mode.changes);
        assertEquals(ArrowType.of((byte) 4), targets.get(edge));
        assertEquals(210, first.getY(), 0);

        first.setSelected(false);
        // A selected node next to the selected end bend also means no arrow is stored.
        graph.select(a, true);
        leftDrag(editor, 300, 130, 300, 160);
        assertEquals("a node selected: no end dragged", 0, mode.changes);
    }

    @Test
    public void computeArrowTypeTakesTheSideWithinTheMaxDistance() throws Exception {
        build();
        // There is no source map, and only the last bend's position relative to b is judged.
        ArrowEdgeMode mode = new ArrowEdgeMode(new Editor(graph), null, new ArrowMap());
        // Each case is x, y, expected type. Right of b gives 4, left of 270 gives 8, above gives
        // 1, below gives 2, and inside b gives 0. The default limit lies between 499 and 501: x
        // 829 is 499 right of 330 and gives 4, while 831 is 501 and gives nothing. y 561 is 501
        // below 60 and also gives nothing.
        double[][] cases = {{380, 40, 4}, {220, 40, 8}, {300, -30, 1}, {300, 110, 2}, {310, 45, 0},
                {831, 40, 0}, {829, 40, 4}, {300, 561, 0}};
        for (int i = 0; i < cases.length; i++) {
            last.setLocation(cases[i][0], cases[i][1]);
            assertEquals("case " + i, ArrowType.of((byte) cases[i][2]), mode.computeArrowType(last, false));
        }
        // With a limit of 50, x 390 is 60 from b's right side, so no arrow.
        mode.setMaxArrowDistance(50);
        last.setLocation(390, 40);
        assertTrue(mode.computeArrowType(last, false).isNone());
    }

    /** A popup mode whose menus hold one item named after the item type; node b gets none. */
    private static class MenuMode extends PopupEditMode {
        /**
         * The menu most recently built, kept so the tests can inspect it. The node held in empty
         * gets a menu with no items.
         */
        JPopupMenu last;
        Node empty;

        private JPopupMenu menu(String name) {
            last = new JPopupMenu();
            if (name != null) {
                last.add(new JMenuItem(name));
            }
            return last;
        }

        public JPopupMenu getNodePopup(Node node) {
            return menu(node == empty ? null : "node");
        }

        public JPopupMenu getBendPopup(Bend bend) {
            return menu("bend");
        }

        public JPopupMenu getEdgePopup(Edge edge) {
            return menu("edge");
        }

        public JPopupMenu getPaperPopup(double px, double py) {
            return menu("paper");
        }

        public JPopupMenu getEdgeLabelPopup(EdgeLabelBase label) {
            return menu("edge label");
        }

        public JPopupMenu getNodePortPopup(NodePort port) {
            return menu("port");
        }

        public JPopupMenu getNodeLabelPopup(NodeLabel label) {
            return menu("node label");
        }
    }

    /**
     * A right press must show the expected menu on the editor at the clicked screen point. While
     * the press is held, a pending action exists after the menu is hidden, and the release clears
     * it.
     */
    private static void rightClick(Editor editor, MenuMode mode, double x, double y, String menu) throws Exception {
        mouse(editor, MouseEvent.MOUSE_PRESSED, 3, x, y);
        if (menu != null) {
            assertTrue(menu, mode.last.isVisible());
            assertEquals(menu, ((JMenuItem) mode.last.getComponent(0)).getText());
            assertEquals(editor, mode.last.getInvoker());
            java.awt.Point view = editor.getLocationOnScreen();
            assertEquals("shown at the point", new java.awt.Point(view.x + editor.viewX(x), view.y + editor.viewY(y)),
                    mode.last.getLocationOnScreen());
            mode.last.setVisible(false);
            assertTrue("closed under a press", PopupEditMode.getPendingAction(mode) != null);
        }
        mouse(editor, MouseEvent.MOUSE_RELEASED, 3, x, y);
        assertNull(PopupEditMode.getPendingAction(mode));
    }

    @Test
    public void rightPressShowsTheMenuOfTheHitItemAndSelectsIt() throws Exception {
        build();
        NodeLabel nodeLabel = graph.addLabel(a, "a", 20, 65, 60, 12);
        EdgeLabelBase edgeLabel = graph.addLabel(edge, "e", 150, 140, 30, 12);
        NodePort port = graph.addPort(b, 335, 40);
        // Zoom 2 makes view pixels differ from graph units, so the placement check really
        // exercises viewX and viewY.
        Editor editor = show(2);
        MenuMode mode = new MenuMode();
        mode.empty = b;
        editor.addMode(mode);

        rightClick(editor, mode, 50, 40, "node");
        assertEquals(a, graph.getNodes().node());
        // (95, 80) lies on the segment from a's center (50, 40) to the first bend (140, 120),
        // where y rises 80 over 90 in x. Selecting the edge clears the node selection.
        rightClick(editor, mode, 95, 80, "edge");
        assertEquals(edge, graph.getSelection().edge());
        assertTrue(graph.getNodes().isEmpty());
        // Selecting a bend empties the graph selection.
        rightClick(editor, mode, 140, 120, "bend");
        assertTrue(first.isSelected());
        assertEquals(0, graph.getSelection().size());
        // (30, 70) lies inside the node label at x 20..80, y 65..77. Selecting the label deselects
        // the bend.
        rightClick(editor, mode, 30, 70, "node label");
        assertTrue(nodeLabel.isSelected());
        assertFalse(first.isSelected());
        rightClick(editor, mode, 160, 145, "edge label");
        assertTrue(edgeLabel.isSelected());
        // The click is one unit from the port at (335, 40).
        rightClick(editor, mode, 336, 41, "port");
        assertTrue(port.isSelected());
        assertFalse(edgeLabel.isSelected());

        // b's menu has no items, so it is not shown and the port stays selected.
        rightClick(editor, mode, 300, 40, null);
        assertFalse("empty menu not shown", mode.last.isVisible());
        assertTrue("selection kept", port.isSelected());

        // (250, 180) hits nothing, so the paper menu is shown and the selection is cleared.
        rightClick(editor, mode, 250, 180, "paper");
        assertFalse(port.isSelected());
    }

    @Test
    public void hitTypeRanksNodeBeforeBendByStrictSelection() throws Exception {
        build();
        // This bend at (290, 35) lies inside b, so the hit holds both b and the bend.
        Bend inner = graph.addBend(graph.createEdge(b, a), 290, 35);
        Editor editor = new Editor(graph);
        MenuMode mode = new MenuMode();
        editor.addMode(mode);
        HitInfo hit = editor.hitAt(290, 35);
        assertEquals(inner, hit.getBend());
        // The test expects the node to rank first under strict selection, even while another node,
        // a, is selected. Turning strict selection off, or selecting b itself, lets the bend rank
        // first.
        assertEquals(PopupEditMode.NODE, mode.getHitType(hit, 290, 35));
        graph.select(a, true);
        assertEquals(PopupEditMode.NODE, mode.getHitType(hit, 290, 35));
        mode.setStrictSelection(false);
        assertEquals(PopupEditMode.BEND, mode.getHitType(hit, 290, 35));
        mode.setStrictSelection(true);
        graph.select(b, true);
        assertEquals(PopupEditMode.BEND, mode.getHitType(hit, 290, 35));

        HitInfo paper = editor.hitAt(200, 300);
        assertEquals(PopupEditMode.PAPER, mode.getHitType(paper, 200, 300));
        // Once the graph is not editable, an empty hit gives SELECTION instead of PAPER.
        graph.setEditable(false);
        assertEquals(PopupEditMode.SELECTION, mode.getHitType(paper, 200, 300));
    }

    @Test
    public void changeOfType4RefreshesTheGraph() throws Exception {
        final int[] refreshes = new int[1];
        // The graph is replaced before show so the editor listens to this counting subclass.
        graph = new Graph() {
            public void refresh() {
                refreshes[0]++;
            }
        };
        show(1);
        // Changes of types 1 and 2 do not refresh the graph; only type 4 does.
        graph.fireChange(1);
        graph.fireChange(2);
        assertEquals(0, refreshes[0]);
        graph.fireChange(4);
        assertEquals(1, refreshes[0]);
    }
}
