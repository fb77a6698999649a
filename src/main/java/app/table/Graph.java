/*
 * The graph that an Editor shows and edits: the plain graph plus each node's box, each edge's
 * bends, the labels and ports, what is selected and whether the graph may be edited. It repaints
 * the editors that show it on refresh, and fires change events at its listeners.
 */
package app.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.event.ChangeEvent;
import app.event.ChangeListener;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeIterator;

/**
 * Editable graph with geometry and selection.
 */
public class Graph extends app.graph.Graph {
    private final Map bounds = new HashMap();
    private final Map paths = new HashMap();
    final Set selectedNodes = new LinkedHashSet();
    final Set selectedEdges = new LinkedHashSet();
    /** The labels (NodeLabel and EdgeLabelBase), in creation order. */
    final List labels = new ArrayList();
    final List ports = new ArrayList();
    /** The editors that show this graph. */
    final List views = new ArrayList();
    private final List listeners = new ArrayList();
    private boolean editable = true;

    /**
     * Sets the box of the node: (x, y) is its top-left corner.
     */
    public void setNodeBounds(Node node, double x, double y, double width, double height) {
        bounds.put(node, new NodeBounds(x + width / 2, y + height / 2, width, height));
    }

    /**
     * Returns the box of the node; a node whose box was never set has an empty box at the origin.
     */
    public NodeBounds getNodeBounds(Node node) {
        NodeBounds b = (NodeBounds) bounds.get(node);
        return b != null ? b : new NodeBounds(0, 0, 0, 0);
    }

    /**
     * Adds a bend at (x, y) after the other bends of the edge.
     */
    public Bend addBend(Edge edge, double x, double y) {
        Bend bend = new Bend(edge, x, y);
        getEdgePath(edge).bends.add(bend);
        return bend;
    }

    /**
     * Returns the bends of the edge, from its source to its target.
     */
    public EdgePath getEdgePath(Edge edge) {
        EdgePath path = (EdgePath) paths.get(edge);
        if (path == null) {
            path = new EdgePath();
            paths.put(edge, path);
        }
        return path;
    }

    /**
     * Adds a label to the node, in the box with top-left corner (x, y).
     */
    public NodeLabel addLabel(Node node, String text, double x, double y, double width, double height) {
        NodeLabel label = new NodeLabel(node, text, x, y, width, height);
        labels.add(label);
        return label;
    }

    /**
     * Adds a label to the edge, in the box with top-left corner (x, y).
     */
    public EdgeLabelBase addLabel(Edge edge, String text, double x, double y, double width, double height) {
        EdgeLabelBase label = new EdgeLabelBase(edge, text, x, y, width, height);
        labels.add(label);
        return label;
    }

    /**
     * Adds a port to the node at (x, y).
     */
    public NodePort addPort(Node node, double x, double y) {
        NodePort port = new NodePort(node, x, y);
        ports.add(port);
        return port;
    }

    /**
     * Returns a cursor over the selected nodes.
     */
    public NodeIterator getNodes() {
        return new NodeIterator(selectedNodes);
    }

    /**
     * Returns a cursor over the selected edges.
     */
    public EdgeCursor getSelection() {
        return new EdgeCursor(selectedEdges);
    }

    /**
     * Returns a new cursor over the selected bends, edge by edge.
     */
    public BendSelection getBendSelection() {
        List list = new ArrayList();
        for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
            EdgePath path = getEdgePath(ec.edge());
            for (int i = 0; i < path.size(); i++) {
                if (path.get(i).isSelected()) {
                    list.add(path.get(i));
                }
            }
        }
        return new BendSelection(list);
    }

    /** Selects or deselects the node. */
    public void select(Node node, boolean selected) {
        if (selected) {
            selectedNodes.add(node);
        } else {
            selectedNodes.remove(node);
        }
    }

    /** Selects or deselects the edge. */
    public void select(Edge edge, boolean selected) {
        if (selected) {
            selectedEdges.add(edge);
        } else {
            selectedEdges.remove(edge);
        }
    }

    /** Selects or deselects the label. */
    public void select(EdgeLabel label, boolean selected) {
        label.selected = selected;
    }

    /**
     * Deselects all nodes, edges, bends, labels and ports.
     */
    public void clearSelection() {
        selectedNodes.clear();
        selectedEdges.clear();
        for (Iterator it = paths.values().iterator(); it.hasNext(); ) {
            EdgePath path = (EdgePath) it.next();
            for (int i = 0; i < path.size(); i++) {
                path.get(i).setSelected(false);
            }
        }
        for (Iterator it = labels.iterator(); it.hasNext(); ) {
            ((EdgeLabel) it.next()).selected = false;
        }
        for (Iterator it = ports.iterator(); it.hasNext(); ) {
            ((NodePort) it.next()).setSelected(false);
        }
    }

    /** Returns whether the graph may be edited. */
    public boolean isEditable() {
        return editable;
    }

    /** Sets whether the graph may be edited. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Repaints the editors that show this graph.
     */
    public void refresh() {
        for (Iterator it = views.iterator(); it.hasNext(); ) {
            ((Component) it.next()).repaint();
        }
    }

    /**
     * Registers a listener for the change events of this graph.
     */
    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Tells the listeners of a change of the given type; type 4 makes the editors refresh.
     */
    public void fireChange(int type) {
        ChangeEvent ev = new ChangeEvent(this, type);
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
            ((ChangeListener) it.next()).onChange(ev);
        }
    }

    // Snapping: what SnapGuides reads of the graph.

    /** The tables (app.table.layout.TableModel) of table nodes. */
    private final Map tables = new HashMap();

    /**
     * Makes the node a table with the given rows and columns; its element is then a GroupShape.
     */
    public void setTableModel(Node node, app.table.layout.TableModel table) {
        tables.put(node, table);
    }

    /** Returns the route of the edge: its ends and bends. */
    public Route routeOf(Edge edge) {
        return new Route(this, edge);
    }

    /** Returns the box of the node; a GroupShape for a table node. */
    public Element elementOf(Node node) {
        NodeBounds b = getNodeBounds(node);
        double x = b.getX() - b.getWidth() / 2, y = b.getY() - b.getHeight() / 2;
        app.table.layout.TableModel table = (app.table.layout.TableModel) tables.get(node);
        return table == null ? new Element(x, y, b.getWidth(), b.getHeight())
                : new app.table.layout.GroupShape(x, y, b.getWidth(), b.getHeight(), table);
    }

    /** Returns the top-left corner of the node's box. */
    public app.geom.Point locationOf(Node node) {
        Element e = elementOf(node);
        return new app.geom.Point(e.getX(), e.getY());
    }

    /** Returns the width of the node's box. */
    public double widthOf(Node node) {
        return getNodeBounds(node).getWidth();
    }

    /** Returns the height of the node's box. */
    public double heightOf(Node node) {
        return getNodeBounds(node).getHeight();
    }

    /** Returns where the edge leaves its source: the center of the source's box. */
    public app.geom.Point sourcePoint(Edge edge) {
        NodeBounds b = getNodeBounds(edge.source());
        return new app.geom.Point(b.getX(), b.getY());
    }

    /** Returns where the edge enters its target: the center of the target's box. */
    public app.geom.Point targetPoint(Edge edge) {
        NodeBounds b = getNodeBounds(edge.target());
        return new app.geom.Point(b.getX(), b.getY());
    }
}
