/*
 * Turns a right-button press on the graph into a context menu that depends on what lies under the
 * cursor. mousePressed converts the view position to graph coordinates and calls showPopup.
 * showPopup asks hitAt for a HitInfo, ranks it with getHitType and fetches the matching menu
 * through getPopup and the overridable getXXXPopup builders. It may then rewrite the selection
 * through handleHit before refreshing the graph and handing the menu to the overlay. Node, edge
 * and label selection goes through the Graph, while ports and bends flag themselves. Other package
 * classes reach the press flag and the pending action only through the static accessors at the
 * end.
 */
package app.table;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeIterator;

/**
 * This {@link EditMode} shows popup menus when the user right-clicks the
 * graph. The popup menu depends on the type of the item that was hit (see the
 * constants of this class). Subclasses override the <code>getXXXPopup</code>
 * methods to supply the menus; by default they return empty menus, and an
 * empty menu is not shown.
 */
public abstract class PopupEditMode extends EditMode {

    /**
     * Action stored by package code through setPendingAction; while it is non-null, every mouse
     * release calls clearPending.
     */
    private Runnable pendingAction;
    /**
     * When false, showPopup still shows menus but leaves the selection as it is; both constructors
     * start it at true.
     */
    private boolean popupEnabled;
    /**
     * True from a press to the next release of any button, and readable from the package through
     * isPressed.
     */
    private boolean pressed;
    /**
     * Chooses which node count hitsNode accepts; both constructors start it at true, the more
     * permissive of the two tests.
     */
    private boolean strictSelection;
    /** Hint for hit test information: a node was hit. */
    public static final int NODE = 0;
    /** Hint for hit test information: a bend was hit. */
    public static final int BEND = 1;
    /** Hint for hit test information: an edge label was hit. */
    public static final int EDGE_LABEL = 2;
    /** Hint for hit test information: an edge was hit. */
    public static final int EDGE = 3;
    /** Hint for hit test information: a node label was hit. */
    public static final int NODE_LABEL = 4;
    /** Hint for hit test information: the paper was hit. */
    public static final int PAPER = 5;
    /** Hint for hit test information: the selection popup applies. */
    public static final int SELECTION = 6;
    /** Hint for hit test information: no item type applies. */
    public static final int NONE = 7;
    /** Hint for hit test information: a node port was hit. */
    public static final int NODE_PORT = 8;

    /**
     * Instantiates a new <code>PopupEditMode</code>.
     */
    public PopupEditMode() {
        super();
        // Both constructors set the same two defaults, so a change in one must be mirrored in the
        // other.
        popupEnabled = true;
        strictSelection = true;
    }

    /**
     * Instantiates a new <code>PopupEditMode</code>.
     *
     * @param editor the editor this <code>PopupEditMode</code> is associated with
     */
    public PopupEditMode(Editor editor) {
        super(editor);
        popupEnabled = true;
        strictSelection = true;
    }

    public void mousePressed(MouseEvent e) {
        // Set for every button, before the trigger test, so isPressed also reports left presses.
        pressed = true;
        // isPopupTrigger covers platforms that flag the menu gesture at press time, and the
        // right-button test also accepts a right press the platform did not flag; a trigger
        // reported only at release is not handled here.
        if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
            // Stored before the menu is built, so code running inside showPopup can still read the
            // press that opened it.
            lastEvent = e;
            // Event positions are view pixels; graphX and graphY give the graph coordinates that
            // hitAt and the menu builders work with.
            double px = graphX(e.getX());
            double py = graphY(e.getY());
            showPopup(px, py);
        }
    }

    public void clearPending() {
        // Delegates unchanged to EditMode; showPopup calls it when no menu is shown, and
        // mouseReleased calls it while an action is pending.
        super.clearPending();
    }

    public void mouseReleased(MouseEvent e) {
        // Reset on every release, whichever button, matching the unconditional set in
        // mousePressed.
        pressed = false;
        // clearPending runs only when package code has stored an action through setPendingAction.
        if (pendingAction != null) {
            clearPending();
        }
    }

    /**
     * Determines the priority of possible hit items.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return the determined type of the hit item, one of
     * <ul>
     * <li>{@link #NODE} for a hit on a node</li>
     * <li>{@link #BEND} for a hit on a bend</li>
     * <li>{@link #EDGE_LABEL} for a hit on an edge label</li>
     * <li>{@link #EDGE} for a hit on an edge</li>
     * <li>{@link #NODE_PORT} for a hit on a node port</li>
     * <li>{@link #NODE_LABEL} for a hit on a node label</li>
     * <li>{@link #PAPER} for the paper</li>
     * <li>{@link #SELECTION} for the selection</li>
     * <li>{@link #NONE} otherwise</li>
     * </ul>
     */
    protected int getHitType(HitInfo info, double px, double py) {
        // The order of the tests is the priority, so a node wins over a bend, label, edge or port
        // at the same point. Example: a HitInfo holding both a node and a bend, with strict
        // selection and a getNodes() size of 1, gives NODE; with a size of 2 the node test fails
        // and BEND is returned.
        if (hitsNode(info, px, py)) {
            return NODE;
        } else if (hitsBend(info, px, py)) {
            return BEND;
        } else if (hitsEdgeLabel(info, px, py)) {
            return EDGE_LABEL;
        } else if (hitsEdge(info, px, py)) {
            return EDGE;
        } else if (hitsNodePort(info, px, py)) {
            return NODE_PORT;
        } else if (hitsNodeLabel(info, px, py)) {
            return NODE_LABEL;
        } else if (hitsPaper(info, px, py)) {
            // hitsPaper and hitsSelection test canEdit and its negation, so once every item test
            // has failed an editable graph gives PAPER here and a read-only graph gives SELECTION
            // in the next branch.
            return PAPER;
        } else if (hitsSelection(info, px, py)) {
            return SELECTION;
        } else {
            return NONE;
        }
    }

    /**
     * Selects the hit item, which depends on the type of item (see constants
     * in this class).
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @param type the determined type of the hit item (SELECTION, NODE, EDGE, NODE_LABEL, BEND, PAPER, etc)
     */
    protected void handleHit(HitInfo info, double px, double py, int type) {
        // Every branch that selects calls beginEdit first, which clears the selection, so
        // afterwards the hit item is the only selected item.
        Graph graph = getGraph();
        switch (type) {
            // Unlike every other item type, SELECTION leaves the current selection as it is.
            case SELECTION:
                // Do nothing
                break;
            case NODE:
                beginEdit(graph);
                setNodeSelected(graph, info.getNode(), true);
                break;
            case EDGE:
                beginEdit(graph);
                setEdgeSelected(graph, info.getEdge(), true);
                break;
            case NODE_LABEL:
                beginEdit(graph);
                // A NodeLabel is an EdgeLabel, the label base type, so the label selector takes it.
                setEdgeLabelSelected(graph, info.getNodeLabel(), true);
                break;
            case BEND:
                beginEdit(graph);
                setBendSelected(graph, info.getBend(), true);
                break;
            case EDGE_LABEL:
                beginEdit(graph);
                setEdgeLabelSelected(graph, info.getEdgeLabel(), true);
                break;
            // PAPER only clears the selection, so a right click on empty paper deselects
            // everything.
            case PAPER:
                beginEdit(graph);
                break;
            case NODE_PORT:
                beginEdit(graph);
                setPortSelected(graph, info.getNodePort(), true);
                break;
            // NONE, and any value not listed, leaves the selection untouched.
            case NONE:
                break;
        }
    }

    /**
     * Tests if the graph is editable or not.
     *
     * @param graph the tested graph
     * @return <code>true</code> if the graph is editable, <code>false</code>
     * otherwise.
     */
    protected boolean canEdit(Graph graph) {
        // Returns the graph's own editable flag; hitsPaper and hitsSelection both depend on it, so
        // an override decides between the paper and selection menus.
        return graph.isEditable();
    }

    /**
     * Clears the selection of the graph.
     *
     * @param graph the edited graph
     */
    protected void beginEdit(Graph graph) {
        // Runs before the single hit item is selected; an override that keeps the selection turns
        // handleHit into adding to the selection.
        graph.clearSelection();
    }

    /**
     * Selects (or deselects) a node port.
     *
     * @param graph    the edited graph
     * @param port     the <code>NodePort</code> to (un)select
     * @param selected <code>true</code> to select, <code>false</code> to
     *                 deselect the port
     */
    protected void setPortSelected(Graph graph, NodePort port, boolean selected) {
        // Ports carry their own selected flag instead of going through graph.select as nodes,
        // edges and labels do.
        port.setSelected(selected);
    }

    /**
     * Selects (or deselects) a node.
     *
     * @param graph    the edited graph
     * @param node     the <code>Node</code> to (un)select
     * @param selected <code>true</code> to select, <code>false</code> to
     *                 deselect the node
     */
    protected void setNodeSelected(Graph graph, Node node, boolean selected) {
        // Node selection is changed through the graph rather than on the node itself.
        graph.select(node, selected);
    }

    /**
     * Selects (or deselects) a label.
     *
     * @param graph    the edited graph
     * @param label    the label to (un)select
     * @param selected <code>true</code> to select, <code>false</code> to
     *                 deselect the label
     */
    protected void setEdgeLabelSelected(Graph graph, EdgeLabel label, boolean selected) {
        graph.select(label, selected);
    }

    /**
     * Selects (or deselects) an edge.
     *
     * @param graph    the edited graph
     * @param edge     the <code>Edge</code> to (un)select
     * @param selected <code>true</code> to select, <code>false</code> to
     *                 deselect the edge
     */
    protected void setEdgeSelected(Graph graph, Edge edge, boolean selected) {
        graph.select(edge, selected);
    }

    /**
     * Selects (or deselects) a bend.
     *
     * @param graph    the edited graph
     * @param bend     the <code>Bend</code> to (un)select
     * @param selected <code>true</code> to select, <code>false</code> to
     *                 deselect the bend
     */
    protected void setBendSelected(Graph graph, Bend bend, boolean selected) {
        // Like ports, bends are flagged directly rather than through graph.select.
        bend.setSelected(selected);
    }

    /**
     * Shows the popup menu for the item at the given coordinates, unless the
     * menu is missing or empty.
     *
     * @param px the horizontal mouse coordinate in the graph.
     * @param py the vertical mouse coordinate in the graph.
     */
    protected void showPopup(double px, double py) {
        Graph graph = getGraph();
        // A new listener is made on every call, but it is attached only when a menu is actually
        // shown.
        PopupCloseListener listener = new PopupCloseListener(this);
        HitInfo info = hitAt(px, py);
        // The type and the menu are worked out before handleHit changes the selection, so the
        // builders and the selection tests in getHitType see the selection as it was before the
        // click.
        int type = getHitType(info, px, py);
        JPopupMenu popup = getPopup(info, px, py, type);
        // A missing or empty menu ends here: clearPending runs and neither the selection nor the
        // view changes. Example: with no getXXXPopup method overridden, every menu has zero
        // components, so nothing is shown and nothing is selected.
        if (popup == null || popup.getComponentCount() == 0) {
            clearPending();
            return;
        }
        popup.addPopupMenuListener(listener);
        // The flag only controls selection; the menu is shown either way.
        if (popupEnabled) {
            handleHit(info, px, py, type);
        }
        // The refresh comes after the selection change and before the menu opens, so the newly
        // selected item is painted under the menu.
        graph.refresh();
        // The coordinates stay in graph space; placing the menu on screen is left to
        // showPopupMenu.
        showPopupMenu(popup, px, py);
    }

    /**
     * Retrieves the appropriate popup menu depending on the item type (see
     * constants in this class).
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @param type the determined type of the hit item (SELECTION, NODE, EDGE, NODE_LABEL, BEND, PAPER, etc)
     * @return the popup menu, or <code>null</code> for an unknown type
     */
    protected JPopupMenu getPopup(HitInfo info, double px, double py, int type) {
        // Item types pass their own part of the HitInfo, while PAPER and SELECTION pass only the
        // coordinates because no single item is involved.
        switch (type) {
            case BEND:
                return getBendPopup(info.getBend());
            case NODE:
                return getNodePopup(info.getNode());
            case EDGE:
                return getEdgePopup(info.getEdge());
            case NODE_LABEL:
                return getNodeLabelPopup(info.getNodeLabel());
            case EDGE_LABEL:
                return getEdgeLabelPopup(info.getEdgeLabel());
            case PAPER:
                return getPaperPopup(px, py);
            case SELECTION:
                return getSelectionPopup(px, py);
            case NODE_PORT:
                return getNodePortPopup(info.getNodePort());
            // NONE and unknown values yield null, which showPopup treats like an empty menu.
            case NONE:
                return null;
            default:
                return null;
        }
    }

    /**
     * Shows the specified popup at the graph coordinates [px, py].
     *
     * @param popup the popup menu to display.
     * @param px    the horizontal mouse coordinate in the graph
     * @param py    the vertical mouse coordinate in the graph
     */
    protected void showPopupMenu(JPopupMenu popup, double px, double py) {
        // Every menu that is shown passes through here with graph coordinates, so overriding this
        // changes where all menus appear.
        overlay.show(popup, px, py);
    }

    /**
     * Return an empty popup menu that pops up when the mouse hits a node.
     *
     * @param node the node that was hit by the event
     * @return the new, empty node popup menu
     */
    public JPopupMenu getNodePopup(Node node) {
        // A fresh menu is built on each call, so items added to one returned menu never reach the
        // next popup; an override must add at least one component, or showPopup discards the menu.
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when the mouse hits a bend.
     *
     * @param bend the bend that was hit by the event
     * @return the new, empty bend popup menu
     */
    public JPopupMenu getBendPopup(Bend bend) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when the mouse hits an edge.
     *
     * @param edge the edge that was hit by the event
     * @return the new, empty edge popup menu
     */
    public JPopupMenu getEdgePopup(Edge edge) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when the mouse right-clicks on the
     * paper.
     *
     * @param px the horizontal graph-coordinate where the click occurred
     * @param py the vertical graph-coordinate where the click occurred
     * @return the new, empty paper popup menu
     */
    public JPopupMenu getPaperPopup(double px, double py) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when no single item was hit and
     * {@link #canEdit(Graph)} returns <code>false</code>.
     *
     * @param px the horizontal graph-coordinate of the click
     * @param py the vertical graph-coordinate of the click
     * @return the new, empty selection popup
     */
    public JPopupMenu getSelectionPopup(double px, double py) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when the mouse hits an edge label.
     *
     * @param label the edge label that was hit by the event
     * @return the new, empty edge label popup menu
     */
    public JPopupMenu getEdgeLabelPopup(EdgeLabelBase label) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when the mouse hits a port.
     *
     * @param port the port that was hit by the event
     * @return the new, empty port popup menu
     */
    public JPopupMenu getNodePortPopup(NodePort port) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Return an empty popup menu that pops up when the mouse hits a node label.
     *
     * @param label the node label that was hit by the event
     * @return the new, empty node label popup menu
     */
    public JPopupMenu getNodeLabelPopup(NodeLabel label) {
        JPopupMenu popup = new JPopupMenu();
        return popup;
    }

    /**
     * Specifies whether the hit item gets selected before its popup menu is
     * shown.
     *
     * @param enabled <code>true</code> to select the hit item,
     *                <code>false</code> to leave the selection as it is.
     * @see #isPopupEnabled()
     */
    public void setPopupEnabled(boolean enabled) {
        // Read only in showPopup, so the change applies from the next right click on.
        this.popupEnabled = enabled;
    }

    /**
     * Returns whether the hit item gets selected before its popup menu is
     * shown.
     *
     * @return <code>true</code> if the hit item gets selected,
     * <code>false</code> otherwise.
     * @see #setPopupEnabled(boolean)
     */
    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    /**
     * Determines if the node popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if a node was hit and at most one
     * (strict selection) or no node is selected, <code>false</code> otherwise.
     */
    private boolean hitsNode(HitInfo info, double px, double py) {
        // getGraph().getNodes() iterates the selected nodes (nodes() gives all of them), so the
        // count is that of the node selection; only the hit node itself comes from the HitInfo.
        NodeIterator ni = getGraph().getNodes();
        Node hitNode = info.getNode();
        if (isStrictSelection()) {
            // Strict mode accepts a count of 0 or 1, the other mode only 0. Example: a node hit
            // with a count of 1 gives NODE when strict, but in the other mode the chain moves on
            // to the bend, label and edge tests.
            return hitNode != null && ni.size() <= 1;
        } else {
            return hitNode != null && ni.size() == 0;
        }
    }

    /**
     * Determines if the edge popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if an edge was hit and at most one edge is
     * selected, <code>false</code> otherwise.
     */
    private boolean hitsEdge(HitInfo info, double px, double py) {
        // The edge test checks the size of getSelection(); with two or more entries an edge hit
        // falls through to the port, label, paper or selection test.
        EdgeCursor selection = getGraph().getSelection();
        return info.getEdge() != null
                && selection.size() <= 1;
    }

    /**
     * Determines if the bend popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if a bend was hit, <code>false</code> otherwise.
     */
    private boolean hitsBend(HitInfo info, double px, double py) {
        // Bends, edge labels, ports and node labels need only be present in the HitInfo; no
        // selection count is checked for them.
        return info.getBend() != null;
    }

    /**
     * Determines if the edge label popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if an edge label was hit, <code>false</code> otherwise.
     */
    private boolean hitsEdgeLabel(HitInfo info, double px, double py) {
        return info.getEdgeLabel() != null;
    }

    /**
     * Determines if the node port popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if a node port was hit, <code>false</code> otherwise.
     */
    private boolean hitsNodePort(HitInfo info, double px, double py) {
        return info.getNodePort() != null;
    }

    /**
     * Determines if the node label popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if a node label was hit, <code>false</code> otherwise.
     */
    private boolean hitsNodeLabel(HitInfo info, double px, double py) {
        return info.getNodeLabel() != null;
    }

    /**
     * Determines if the paper popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if the graph can be edited,
     * <code>false</code> otherwise.
     */
    private boolean hitsPaper(HitInfo info, double px, double py) {
        // The hit info and coordinates are not used; editability alone decides.
        return canEdit(getGraph());
    }

    /**
     * Determines if the selection popup applies.
     *
     * @param info the current hit test result
     * @param px   the horizontal mouse coordinate in the graph
     * @param py   the vertical mouse coordinate in the graph
     * @return <code>true</code> if the graph cannot be edited,
     * <code>false</code> otherwise.
     */
    private boolean hitsSelection(HitInfo info, double px, double py) {
        return !canEdit(getGraph());
    }

    /**
     * Specifies how the node selection is evaluated for a node hit.
     * If <code>true</code>, the node popup applies when at most one node is
     * selected; if <code>false</code>, only when no node is selected.
     *
     * @param strictSelection the new evaluation mode
     */
    public void setStrictSelection(boolean strictSelection) {
        this.strictSelection = strictSelection;
    }

    /**
     * Returns how the node selection is evaluated for a node hit.
     *
     * @return <code>true</code> if the node popup applies when at most one
     * node is selected, <code>false</code> if only when no node is selected.
     * @see #setStrictSelection(boolean)
     */
    public boolean isStrictSelection() {
        return strictSelection;
    }

    // Package access to the pending action and the press state.
    static Runnable setPendingAction(PopupEditMode mode, Runnable action) {
        // Writes into the given instance and returns the same action, so a caller can store and
        // use it in one expression.
        mode.pendingAction = action;
        return action;
    }

    /**
     * Lets package code read the stored action of any instance.
     */
    static Runnable getPendingAction(PopupEditMode mode) {
        return mode.pendingAction;
    }

    /**
     * Reports whether a press is under way, as set by mousePressed and cleared by mouseReleased.
     */
    static boolean isPressed(PopupEditMode mode) {
        return mode.pressed;
    }
}
