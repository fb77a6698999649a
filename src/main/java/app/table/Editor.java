/*
 * The Swing component that shows an editor Graph: nodes as boxes, edges as lines through their
 * bends, labels, ports and the handles its modes add. It turns view pixels into graph coordinates
 * and back (by its zoom level), answers what lies at a point, shows popup menus at graph points,
 * and passes its mouse events to the modes installed with addMode.
 */
package app.table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeIterator;

/**
 * Component that shows and edits a {@link Graph} through its {@link EditMode}s.
 */
public class Editor extends JComponent implements SnapContext {
    /** Half the size of a bend or port mark, and the hit distance, in view pixels. */
    private static final double MARK = 3;
    private final Graph graph;
    private double zoom = 1;
    final List handles = new ArrayList();

    /**
     * Creates an editor showing the graph. It registers for the graph's change events, so that a
     * change of type 4 refreshes the graph.
     */
    public Editor(Graph graph) {
        this.graph = graph;
        graph.views.add(this);
        graph.addChangeListener(new GraphChangeListener(this, graph));
        setPreferredSize(new Dimension(600, 400));
        setBackground(Color.WHITE);
        setOpaque(true);
    }

    /** Returns the graph shown. */
    public Graph model() {
        return graph;
    }

    /** Returns the zoom level: view pixels per graph unit. */
    public double zoomLevel() {
        return zoom;
    }

    /** Sets the zoom level. */
    public void setZoom(double zoom) {
        this.zoom = zoom;
        repaint();
    }

    /**
     * Installs the mode: from now on it gets this editor's mouse events.
     */
    public void addMode(EditMode mode) {
        mode.setEditor(this);
        addMouseListener(mode);
        addMouseMotionListener(mode);
    }

    /** Returns the graph x coordinate of a view x coordinate. */
    public double graphX(int x) {
        return x / zoom;
    }

    /** Returns the graph y coordinate of a view y coordinate. */
    public double graphY(int y) {
        return y / zoom;
    }

    /** Returns the view x coordinate of a graph x coordinate. */
    public int viewX(double x) {
        return (int) Math.round(x * zoom);
    }

    /** Returns the view y coordinate of a graph y coordinate. */
    public int viewY(double y) {
        return (int) Math.round(y * zoom);
    }

    /**
     * Returns what lies at the graph point (x, y): the topmost node whose box holds it, and the
     * first bend, edge, node label, edge label and port within a few pixels of it.
     */
    public HitInfo hitAt(double x, double y) {
        double tol = MARK / zoom;
        Node node = null;
        for (NodeIterator ni = graph.nodes(); ni.ok(); ni.next()) {
            if (graph.getNodeBounds(ni.node()).contains(x, y)) {
                node = ni.node();
            }
        }
        Bend bend = null;
        Edge edge = null;
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgePath path = graph.getEdgePath(ec.edge());
            for (int i = 0; i < path.size() && bend == null; i++) {
                if (Math.abs(path.get(i).getX() - x) <= tol && Math.abs(path.get(i).getY() - y) <= tol) {
                    bend = path.get(i);
                }
            }
            double[] pts = points(ec.edge());
            for (int i = 2; i < pts.length && edge == null; i += 2) {
                if (Line2D.ptSegDist(pts[i - 2], pts[i - 1], pts[i], pts[i + 1], x, y) <= tol) {
                    edge = ec.edge();
                }
            }
        }
        NodeLabel nodeLabel = null;
        EdgeLabelBase edgeLabel = null;
        for (Iterator it = graph.labels.iterator(); it.hasNext(); ) {
            EdgeLabel label = (EdgeLabel) it.next();
            if (label.contains(x, y)) {
                if (label instanceof NodeLabel && nodeLabel == null) {
                    nodeLabel = (NodeLabel) label;
                } else if (label instanceof EdgeLabelBase && edgeLabel == null) {
                    edgeLabel = (EdgeLabelBase) label;
                }
            }
        }
        NodePort port = null;
        for (Iterator it = graph.ports.iterator(); it.hasNext() && port == null; ) {
            NodePort p = (NodePort) it.next();
            if (Math.abs(p.x - x) <= tol && Math.abs(p.y - y) <= tol) {
                port = p;
            }
        }
        return new HitInfo(node, bend, edge, nodeLabel, edgeLabel, port);
    }

    /** Shows the handle over the graph. */
    public void add(Handle handle) {
        handles.add(handle);
        repaint();
    }

    /** Removes the handle. */
    public void remove(Handle handle) {
        handles.remove(handle);
        repaint();
    }

    /** Shows the popup menu at the graph point (x, y). */
    public void show(JPopupMenu popup, double x, double y) {
        popup.show(this, viewX(x), viewY(y));
    }

    /** The points of the edge's line: source center, bends, target center. */
    private double[] points(Edge edge) {
        EdgePath path = graph.getEdgePath(edge);
        double[] pts = new double[2 * path.size() + 4];
        NodeBounds s = graph.getNodeBounds(edge.getSource());
        NodeBounds t = graph.getNodeBounds(edge.getTarget());
        pts[0] = s.getX();
        pts[1] = s.getY();
        for (int i = 0; i < path.size(); i++) {
            pts[2 * i + 2] = path.get(i).getX();
            pts[2 * i + 3] = path.get(i).getY();
        }
        pts[pts.length - 2] = t.getX();
        pts[pts.length - 1] = t.getY();
        return pts;
    }

    protected void paintComponent(Graphics g0) {
        Graphics2D g = (Graphics2D) g0.create();
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.scale(zoom, zoom);
        g.setStroke(new BasicStroke((float) (1 / zoom)));
        double m = MARK / zoom;
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            double[] pts = points(ec.edge());
            g.setColor(graph.selectedEdges.contains(ec.edge()) ? Color.RED : Color.BLACK);
            for (int i = 2; i < pts.length; i += 2) {
                g.draw(new Line2D.Double(pts[i - 2], pts[i - 1], pts[i], pts[i + 1]));
            }
            EdgePath path = graph.getEdgePath(ec.edge());
            for (int i = 0; i < path.size(); i++) {
                Bend b = path.get(i);
                mark(g, b.getX() - m, b.getY() - m, 2 * m, 2 * m, b.isSelected());
            }
        }
        for (NodeIterator ni = graph.nodes(); ni.ok(); ni.next()) {
            NodeBounds b = graph.getNodeBounds(ni.node());
            Rectangle2D r = new Rectangle2D.Double(b.getX() - b.getWidth() / 2, b.getY() - b.getHeight() / 2,
                    b.getWidth(), b.getHeight());
            g.setColor(graph.selectedNodes.contains(ni.node()) ? Color.YELLOW : Color.LIGHT_GRAY);
            g.fill(r);
            g.setColor(Color.BLACK);
            g.draw(r);
        }
        for (Iterator it = graph.labels.iterator(); it.hasNext(); ) {
            EdgeLabel l = (EdgeLabel) it.next();
            g.setColor(l.isSelected() ? Color.RED : Color.BLACK);
            g.drawString(l.getText(), (float) l.x, (float) (l.y + l.height));
        }
        for (Iterator it = graph.ports.iterator(); it.hasNext(); ) {
            NodePort p = (NodePort) it.next();
            mark(g, p.x - m, p.y - m, 2 * m, 2 * m, p.isSelected());
        }
        for (Iterator it = handles.iterator(); it.hasNext(); ) {
            ((Handle) it.next()).paint(g);
        }
        g.dispose();
    }

    private static void mark(Graphics2D g, double x, double y, double w, double h, boolean selected) {
        Rectangle2D r = new Rectangle2D.Double(x, y, w, h);
        g.setColor(selected ? Color.RED : Color.WHITE);
        g.fill(r);
        g.setColor(Color.BLACK);
        g.draw(r);
    }
}
