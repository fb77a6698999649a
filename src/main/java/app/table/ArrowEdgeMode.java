/*
 * Lets the user set an edge's source or target arrow by dragging an end bend around the adjacent
 * node. On the first drag of a gesture, drag picks the dragged end (activeEnd) and puts a feedback
 * handle from updateHandle into the overlay. Each later drag rebuilds that handle using
 * computeArrowType, which maps the bend's position relative to the node to an arrow type. release
 * writes that type into the ArrowMap when it differs from the stored one, removes the feedback and
 * re-arms the pending flag for the next gesture. createArrowGraphic draws each offered or chosen
 * arrow as a rotated outline beside the node.
 */
package app.table;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import app.geom.Point;
import app.graph.ArrowMap;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeIterator;
import app.layout.ArrowType;

/**
 * This mode is used for editing edge arrows.
 * When the only selected bend is the first or last bend of its edge, dragging
 * it shows the possible arrow choices at the edge's source or target, and
 * releasing it stores the arrow type chosen by the bend's position.
 *
 * @see ArrowType
 */
public class ArrowEdgeMode extends EdgeEditMode {

    /**
     * The maximum distance from source node's or target node's border to set a non-trivial arrow
     */
    private float maxArrowDistance;
    /**
     * The <code>ArrowMap</code> used to store the edge source arrows.
     */
    protected ArrowMap sourceArrows;
    /**
     * The <code>ArrowMap</code> used to store the edge target arrows.
     */
    protected ArrowMap targetArrows;

    /**
     * The drag feedback graphics that is currently displayed.
     */
    protected Handle currentHandle;

    /**
     * Flag to indicate that the next drag starts a new gesture.
     */
    private boolean pending;

    /**
     * Whether feedback at the target end is drawn in flipped orientation.
     *
     * @see #isFlipArrows()
     * @see #setFlipArrows(boolean) 
     */
    private boolean flipArrows;

    /**
     * The dragged edge end, or <code>null</code> if no edge end is dragged.
     */
    private Bend activeEnd;

    //  +-----------------------------------------------------------------+
    //  | STATIC ARROW VALUE DEFINITIONS                                  |
    //  +-----------------------------------------------------------------+

    /**
     * The default arrows handled by this edit mode
     */
    private static final ArrowType[] defaultArrows = new ArrowType[]{
            ArrowType.of( (byte) 1 ),
            ArrowType.of( (byte) 4 ),
            ArrowType.of( (byte) 2 ),
            ArrowType.of( (byte) 8 )
    };

    /**
     * SMALL is the half width of the arrow head, and LARGE is the full length of the arrow outline
     * from tail to tip (-7.5 to 7.5).
     */
    private static final float ARROW_SIZE_SMALL = 5.0f;

    /**
     * MEDIUM is used only through ARROW_GAP_MEDIUM, the middle offset of the cross outline.
     */
    private static final float ARROW_SIZE_MEDIUM = 10.0f;

    private static final float ARROW_SIZE_LARGE = 15.0f;

    /**
     * The outline of the arrow shape
     */
    private static final float[] ARROW_POINTS_SHORT = new float[]{
            -ARROW_SIZE_SMALL / 3f, ARROW_SIZE_LARGE / 2f, //top
            -ARROW_SIZE_SMALL / 3f, 0, //extrude (inwards)
            -ARROW_SIZE_SMALL, 0,

            0, -ARROW_SIZE_LARGE / 2f,

            ARROW_SIZE_SMALL, 0,
            ARROW_SIZE_SMALL / 3f, 0, //extrude (inwards)
            ARROW_SIZE_SMALL / 3f, ARROW_SIZE_LARGE / 2f //top
    };
    /**
     * Halves of the three sizes, 2.5, 5 and 7.5: the twelve-point cross reaches out to (7.5, 5)
     * and (5, 7.5), and its inner corners sit 2.5 from the center.
     */
    private static final float ARROW_GAP_SMALL = ARROW_SIZE_SMALL / 2f;
    private static final float ARROW_GAP_MEDIUM = ARROW_SIZE_MEDIUM / 2f;
    private static final float ARROW_GAP_LARGE = ARROW_SIZE_LARGE / 2f;

    /**
     * The outline of the cross shape
     */
    private static final float[] ARROW_POINTS_LONG = new float[]{
            0, ARROW_GAP_SMALL, //top
            ARROW_GAP_MEDIUM, ARROW_GAP_LARGE,
            ARROW_GAP_LARGE, ARROW_GAP_MEDIUM,
            ARROW_GAP_SMALL, 0, //extrude (inwards)
            ARROW_GAP_LARGE, -ARROW_GAP_MEDIUM,
            ARROW_GAP_MEDIUM, -ARROW_GAP_LARGE,
            0, -ARROW_GAP_SMALL,
            -ARROW_GAP_MEDIUM, -ARROW_GAP_LARGE,
            -ARROW_GAP_LARGE, -ARROW_GAP_MEDIUM,
            -ARROW_GAP_SMALL, 0, //extrude (inwards)
            -ARROW_GAP_LARGE, ARROW_GAP_MEDIUM,
            -ARROW_GAP_MEDIUM, ARROW_GAP_LARGE
    };

    /**
     * Creates a new <code>ArrowEdgeMode</code>.
     *
     * @param sourceArrows the <code>ArrowMap</code> used to store edge source
     *                     arrows.
     * @param targetArrows the <code>ArrowMap</code> used to store edge target
     *                     arrows.
     * @see ArrowMap
     */
    public ArrowEdgeMode(ArrowMap sourceArrows, ArrowMap targetArrows) {
        // Arrows are offered up to 500 units past the node border, the first drag starts a
        // gesture, and target feedback is flipped; both constructors must set these identically.
        this.maxArrowDistance = 500;
        this.pending = true;
        this.flipArrows = true;

        // Either map may be null; hasArrowMap then switches that end off completely.
        setSourceArrows(sourceArrows);
        setTargetArrows(targetArrows);
    }

    /**
     * Creates a new <code>ArrowEdgeMode</code> that is associated with a specific
     * parent <code>Editor</code>.
     *
     * @param parent       the <code>Editor</code> this mode will be associated
     *                     with
     * @param sourceArrows the <code>ArrowMap</code> used to store edge source
     *                     arrows.
     * @param targetArrows the <code>ArrowMap</code> used to store edge target
     *                     arrows.
     * @see ArrowMap
     */
    public ArrowEdgeMode(Editor parent, ArrowMap sourceArrows, ArrowMap targetArrows) {
        super(parent);
        this.maxArrowDistance = 500;
        this.pending = true;
        this.flipArrows = true;

        setSourceArrows(sourceArrows);
        setTargetArrows(targetArrows);
    }


    //  +-----------------------------------------------------------------+
    //  | IMPLEMENTATION OF M-CALLBACK METHODS                            |
    //  +-----------------------------------------------------------------+


    /**
     * Handle mouse release: stores the arrow chosen for the dragged edge end.
     *
     * @param fx the horizontal mouse coordinate at the start of the drag.
     * @param fy the vertical mouse coordinate at the start of the drag.
     * @param px the horizontal mouse coordinate at release.
     * @param py the vertical mouse coordinate at release.
     */
    protected void release(double fx, double fy, double px, double py) {
        // The base release runs first, and the arrow is then computed from the bend position as it
        // stands after that call.
        super.release(fx, fy, px, py);
        Edge changedEdge = null;
        try {
            if (this.activeEnd != null) {
                // An end can be both the first and the last bend of its path, and then both maps
                // are updated in the same release.
                if (this.sourceArrows != null && isSourceEnd(this.activeEnd) && hasArrowMap(this.activeEnd.getEdge(), true)) {
                    ArrowType configuredArrow = computeArrowType(this.activeEnd, true);
                    // Writing only on a change keeps an unchanged drag from firing onArrowChanged;
                    // the type built from 0 is a real value here, so dropping the bend back on the
                    // node stores it if the map held another arrow.
                    if (configuredArrow != null && !configuredArrow.equals(this.sourceArrows.get(this.activeEnd.getEdge()))) {
                        this.sourceArrows.put(this.activeEnd.getEdge(), configuredArrow);
                        changedEdge = this.activeEnd.getEdge();
                    }
                }
                if (this.targetArrows != null && isTargetEnd(this.activeEnd) && hasArrowMap(this.activeEnd.getEdge(), false)) {
                    ArrowType configuredArrow = computeArrowType(this.activeEnd, false);
                    if (configuredArrow != null && !configuredArrow.equals(this.targetArrows.get(this.activeEnd.getEdge()))) {
                        this.targetArrows.put(this.activeEnd.getEdge(), configuredArrow);
                        changedEdge = this.activeEnd.getEdge();
                    }
                }

                // Cleared before the cleanup, so a release with no drag in between stores nothing.
                this.activeEnd = null;
                if (this.currentHandle != null) {
                    //clean up drag feedback.
                    overlay.remove(this.currentHandle);
                    // Only the handle still shown at release reaches onHandleRemoved; handles
                    // replaced during the drag leave the overlay without this callback.
                    onHandleRemoved(this.currentHandle);
                    this.currentHandle = null;
                }
            }
        } finally {
            // In finally, so an exception from a map or from computeArrowType still makes the next
            // drag start a new gesture.
            this.pending = true;
        }
        // Runs after the state is reset, at most once per release even when both maps changed.
        if (changedEdge != null) {
            onArrowChanged(changedEdge);
        }
    }

    /**
     * Called after an arrow of the given edge has been changed.
     * The default implementation does nothing.
     *
     * @param changedEdge the edge whose arrow changed
     */
    protected void onArrowChanged(Edge changedEdge) {
    }


    /**
     * Handle mouse dragging.
     *
     * @param fx the horizontal mouse coordinate at the start of the drag.
     * @param fy the vertical mouse coordinate at the start of the drag.
     * @param px the current horizontal mouse coordinate.
     * @param py the current vertical mouse coordinate.
     */
    protected void drag(double fx, double fy, double px, double py) {
        // Only the first drag of a gesture chooses the active end and builds the feedback; release
        // sets pending back to true.
        if (this.pending) {
            this.pending = false;
            //decide which end of which edge got dragged
            Graph graph = getGraph();
            NodeIterator ni = graph.getNodes();
            BendSelection bs = graph.getBendSelection();
            if (ni.isEmpty() && !bs.isEmpty()) {
                this.activeEnd = bs.first();
                bs.removeFirst();
                if (!bs.isEmpty()) {
                    this.activeEnd = null;
                }
            } else {
                this.activeEnd = null;
            }

            // With no active end the drag is left to the base class, and the later drags of this
            // gesture skip the feedback as well, because pending is now false.
            if (this.activeEnd == null) {
                super.drag(fx, fy, px, py);
                return;
            }

            // null comes back when the bend is neither a first nor a last bend whose end has an
            // arrow map; activeEnd is then reset, so release stores nothing either.
            this.currentHandle = createHandle(this.activeEnd);
            if (this.currentHandle != null) {
                overlay.add(this.currentHandle);
                super.drag(fx, fy, px, py);
                return;
            }
            this.activeEnd = null;
            super.drag(fx, fy, px, py);
            return;
        }
        if (this.activeEnd != null) {
            // updateHandle builds a new CompositeHandle or returns null, so on each drag the old
            // handle leaves the overlay and the new one enters; the identity check matters only
            // for overrides that return the handle passed in.
            Handle otherDragFeedback = updateHandle(this.currentHandle, this.activeEnd);
            if (otherDragFeedback != this.currentHandle) {
                //the update replaced the old handle (null means nothing to display)
                if (this.currentHandle != null) {
                    overlay.remove(this.currentHandle);
                }
                this.currentHandle = otherDragFeedback;
                if (this.currentHandle != null) {
                    overlay.add(this.currentHandle);
                }
            }
        }

        // The base class receives every drag event, with or without arrow feedback.
        super.drag(fx, fy, px, py);
    }
    //  +-----------------------------------------------------------------+
    //  | IMPLEMENTATION OF MORE EDITMODE CALLBACK METHODS                |
    //  +-----------------------------------------------------------------+

    /**
     * Tells whether the given bend is the first bend of its edge.
     *
     * @param b a bend
     * @return <code>true</code> if the bend is the first bend of its edge,
     * <code>false</code> otherwise.
     */
    protected boolean isSourceEnd(Bend b) {
        // Compared by identity with the first element of the edge path, so the answer follows the
        // path's order, not the bend's position.
        EdgePath sourcePath = getGraph().getEdgePath(b.getEdge());
        return sourcePath.get(0) == b;
    }

    /**
     * Tells whether the given bend is the last bend of its edge.
     *
     * @param b a bend
     * @return <code>true</code> if the bend is the last bend of its edge,
     * <code>false</code> otherwise.
     */
    protected boolean isTargetEnd(Bend b) {
        EdgePath sourcePath = getGraph().getEdgePath(b.getEdge());
        // The same identity test against the last element; for a path of one bend, both
        // isSourceEnd and isTargetEnd return true.
        return sourcePath.get(sourcePath.size() - 1) == b;
    }

    /**
     * Creates the drag feedback for the dragged edge end.
     *
     * @param e the dragged edge end
     * @return the feedback handle, maybe <code>null</code>
     */
    protected Handle createHandle(Bend e) {
        // The first feedback equals an update with nothing shown, so overriding updateHandle also
        // changes the first frame.
        return updateHandle(null, e);
    }

    /**
     * Called when the given handle has been removed at release.
     * The default implementation does nothing.
     *
     * @param removed the just removed handle
     */
    protected void onHandleRemoved(Handle removed) {
    }

    /**
     * Returns the arrow type chosen by the position of the dragged edge end
     * relative to the source node (<code>source</code>) or target node.
     *
     * @param e      the dragged edge end
     * @param source <code>true</code> for the source end, <code>false</code> for the target end
     * @return the arrow type; the "none" type (0) if the bend is inside or near
     * the center of the node or farther than {@link #getMaxArrowDistance()} away
     */
    protected ArrowType computeArrowType(Bend e, boolean source) {
        // Uses the source node's bounds for the source end and the target node's bounds otherwise.
        NodeBounds b = getGraph().getNodeBounds(source ? e.getEdge().getSource() : e.getEdge().getTarget());
        // Width over height, each floored at 20, which avoids division by zero for flat nodes and
        // keeps tiny nodes near square. Example: a 100 by 40 node gives 2.5, and a 10 by 10 node
        // gives 1.
        double nodeRelativeScaleFactor = Math.max(20, b.getWidth()) / Math.max(20, b.getHeight());
        // A point inside the bounds, or within 20 units of (getX, getY), has no direction and
        // yields the type built from 0.
        if (Point.distance(b.getX(), b.getY(), e.getX(), e.getY()) < 20
                || b.contains(e.getX(), e.getY())) {
            //no particular direction
            return ArrowType.of((byte) 0);
        } else {
            //specific direction
            double directionalDifferenceX = (e.getX() - b.getX()) / nodeRelativeScaleFactor;
            double directionalDifferenceY = e.getY() - b.getY();
            // The x offset is divided by the aspect ratio, so a wide node needs a larger sideways
            // offset before x wins; ties go to y. On the winning side, the offset minus half the
            // node's size must stay below maxArrowDistance, or the result is type 0. Example: node
            // at (0, 0) sized 100 by 40, bend at (60, 30) outside it: scaled x is 60 / 2.5 = 24
            // and y is 30, so y wins; 30 - 20 = 10 is below 500, giving type 2.
            if (Math.abs(directionalDifferenceX) > Math.abs(directionalDifferenceY)) {
                //x axis dominates (scaled by the node's aspect ratio)
                if (directionalDifferenceX > 0) {
                    //bend right of the node
                    return ArrowType.of(e.getX() - b.getX() - b.getWidth() * 0.5 < this.maxArrowDistance
                            ? (byte) 4 : (byte) 0);
                } else {
                    //bend left of the node
                    return ArrowType.of(b.getX() - b.getWidth() * 0.5 - e.getX() < this.maxArrowDistance
                            ? (byte) 8 : (byte) 0);
                }
            } else {
                //y axis dominates
                if (directionalDifferenceY > 0) {
                    //bend below the node
                    return ArrowType.of(e.getY() - b.getY() - b.getHeight() * 0.5 < this.maxArrowDistance
                            ? (byte) 2 : (byte) 0);
                } else {
                    //bend above the node
                    return ArrowType.of(b.getY() - b.getHeight() * 0.5 - e.getY() < this.maxArrowDistance
                            ? (byte) 1 : (byte) 0);
                }
            }
        }
    }

    /**
     * Builds the drag feedback for the dragged edge end.
     *
     * @param drag            the currently displayed drag feedback,
     *                        <code>null</code> when nothing is displayed
     * @param activeEdgeBend  the dragged edge end
     * @return the new feedback, or <code>null</code> if there is nothing to display
     */
    protected Handle updateHandle(Handle drag, Bend activeEdgeBend) {
        // Each end has two sets: arrows offered normally, and a chosen arrow that is not among
        // them. managedAvailablePrivilegedArrows and availableAlreadyConfiguredArrows hold the
        // source end; ymArrows and ymAvailablePrivilegedArrows hold the target end.
        ArrowType[] managedAvailablePrivilegedArrows = null;
        ArrowType[] availableAlreadyConfiguredArrows = null;
        if (isSourceEnd(activeEdgeBend) && hasArrowMap(activeEdgeBend.getEdge(), true)) {
            managedAvailablePrivilegedArrows = getArrowTypes(activeEdgeBend.getEdge(), true);
            ArrowType byDistance = computeArrowType(activeEdgeBend, true);
            // With no direction chosen yet, the whole list from getArrowTypes stays, so every
            // offered arrow is drawn.
            if (byDistance == null || byDistance.isNone()) {
                //no arrow chosen: all available arrows are shown
            } else {
                // The chosen type is looked up with equals. If found, it becomes the only arrow
                // drawn normally. If not, it moves to the second set and is drawn with the red
                // cross, and the offered list is dropped. Example: with the default list of types
                // 1, 4, 2 and 8, a chosen type 4 is drawn alone in green.
                boolean configuredArrowIsManageable = false;
                for (int i = 0; i < managedAvailablePrivilegedArrows.length; i++) {
                    if (managedAvailablePrivilegedArrows[i].equals(byDistance)) {
                        configuredArrowIsManageable = true;
                        break;
                    }
                }
                if (!configuredArrowIsManageable) {
                    //chosen arrow is not available
                    availableAlreadyConfiguredArrows = new ArrowType[]{byDistance};
                    managedAvailablePrivilegedArrows = null;
                } else {
                    //only the chosen arrow is shown
                    managedAvailablePrivilegedArrows = new ArrowType[]{byDistance};
                }
            }
        }
        ArrowType[] ymArrows = null;
        ArrowType[] ymAvailablePrivilegedArrows = null;

        // The same choice runs for the target end; both blocks can apply to one bend, which gives
        // feedback at both nodes.
        if (isTargetEnd(activeEdgeBend) && hasArrowMap(activeEdgeBend.getEdge(), false)) {
            ymArrows = getArrowTypes(activeEdgeBend.getEdge(), false);
            ArrowType byDistance = computeArrowType(activeEdgeBend, false);
            if (byDistance == null || byDistance.isNone()) {
                //no arrow chosen: all available arrows are shown
            } else {
                boolean configuredArrowIsManageable = false;
                for (int i = 0; i < ymArrows.length; i++) {
                    if (ymArrows[i].equals(byDistance)) {
                        configuredArrowIsManageable = true;
                        break;
                    }
                }
                if (!configuredArrowIsManageable) {
                    //chosen arrow is not available
                    ymAvailablePrivilegedArrows = new ArrowType[]{byDistance};
                    ymArrows = null;
                } else {
                    //only the chosen arrow is shown
                    ymArrows = new ArrowType[]{byDistance};
                }
            }
        }
        // With all four sets null there is nothing to draw, and drag then shows no handle.
        if (managedAvailablePrivilegedArrows == null
                && ymArrows == null
                && ymAvailablePrivilegedArrows == null
                && availableAlreadyConfiguredArrows == null) {
            //nothing to draw
            return null;
        }
        CompositeHandle composite = new CompositeHandle();
        Edge edge = activeEdgeBend.getEdge();
        // Source sets are drawn beside the source node, and target sets beside the target node
        // once n is switched.
        Node n = edge.getSource();
        if (managedAvailablePrivilegedArrows != null) {
            for (int i = 0; i < managedAvailablePrivilegedArrows.length; i++) {
                composite.add(
                        createArrowGraphic(managedAvailablePrivilegedArrows[i], n, edge, true, true)
                );
            }
        }
        if (availableAlreadyConfiguredArrows != null) {
            for (int i = 0; i < availableAlreadyConfiguredArrows.length; i++) {
                composite.add(
                        createArrowGraphic(availableAlreadyConfiguredArrows[i], n, edge, true, false)
                );
            }
        }
        n = edge.getTarget();
        if (ymArrows != null) {
            for (int i = 0; i < ymArrows.length; i++) {
                composite.add(
                        createArrowGraphic(ymArrows[i], n, edge, false, true)
                );
            }
        }
        if (ymAvailablePrivilegedArrows != null) {
            for (int i = 0; i < ymAvailablePrivilegedArrows.length; i++) {
                composite.add(
                        createArrowGraphic(ymAvailablePrivilegedArrows[i], n, edge, false, false)
                );
            }
        }

        return composite;
    }

    /**
     * Determines the available arrows for the given edge end.
     * <br/>
     * The default implementation returns {@link #defaultArrows the default arrow set}.
     *
     * @param edge           the edge
     * @param asSourceArrows <code>true</code> for the source end, <code>false</code> for the target end
     * @return the available arrows
     */
    protected ArrowType[] getArrowTypes(Edge edge, boolean asSourceArrows) {
        // Every instance returns this same static array, so callers must not write into it.
        return defaultArrows;
    }

    /**
     * Creates the feedback graphics for an arrow type at the side of the node
     * that the arrow type points to.
     *
     * @param type    the arrow type, maybe <code>null</code> to not draw at all
     * @param node    the node
     * @param edge    the edge
     * @param source  <code>true</code> for the source end, <code>false</code> for the target end
     * @param main    <code>true</code> for a green arrow shape, <code>false</code>
     *                for the green arrow shape combined with a red cross
     * @return the feedback handle, or <code>null</code> for a missing or "none" type
     */
    protected Handle createArrowGraphic(ArrowType type, Node node, Edge edge, boolean source, boolean main) {

        // A null or none type draws nothing, and the method returns null without reading the
        // graph.
        if (type != null && !type.isNone()) {
            NodeBounds bounds = getGraph().getNodeBounds(node);
            // Even-odd winding with room for 14 points, more than the 7 of the arrow outline or
            // the 12 of the cross.
            GeneralPath pth = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);

            // Starts at the node's (getX, getY); the branches below shift it by half the node's
            // size plus the gap toward the chosen side.
            float cx = (float) bounds.getX();
            float cy = (float) bounds.getY();
            // 12.5 units between the node border and the shape's center.
            float gap = 2.5f * 5;

            //  +-----------------------------+
            //  | RESOLVE PRIMARY             |
            //  | & FLIPPED DIRECTIONAL AXES  |
            //  +-----------------------------+

            float primaryXAxis;
            float primaryYAxis;
            float flippedXAxis;
            float flippedYAxis;
            // Each outline point (a, b) is placed at (cx + a*primaryXAxis + b*flippedXAxis, cy +
            // a*primaryYAxis + b*flippedYAxis), so the axis pairs rotate the outline, which is
            // defined pointing toward negative y. Source ends, and target ends when flipArrows is
            // false, point away from the node. Example for isUp with getX 100, getY 50 and height
            // 40: cy = 50 - 20 - 12.5 = 17.5, and the tip (0, -7.5) lands at (100, 10).
            if (source || !this.flipArrows) {
                if (type.isUp()) {
                    primaryXAxis = 1.0f;
                    primaryYAxis = 0.0f;
                    flippedXAxis = 0.0f;
                    flippedYAxis = 1.0f;
                    cy -= (float) bounds.getHeight() * 0.5f + gap;
                } else if (type.isRight()) {
                    primaryXAxis = 0.0f;
                    primaryYAxis = 1.0f;
                    flippedXAxis = -1.0f;
                    flippedYAxis = 0.0f;
                    cx += (float) bounds.getWidth() * 0.5f + gap;
                } else if (type.isDown()) {
                    primaryXAxis = -1.0f;
                    primaryYAxis = 0.0f;
                    flippedXAxis = 0.0f;
                    flippedYAxis = -1.0f;
                    cy += (float) bounds.getHeight() * 0.5f + gap;
                } else {
                    primaryXAxis = 0.0f;
                    primaryYAxis = -1.0f;
                    flippedXAxis = 1.0f;
                    flippedYAxis = 0.0f;
                    cx -= (float) bounds.getWidth() * 0.5f + gap;
                }
            } else {
                // Flipped target ends keep the shape on the chosen side but turn it back toward
                // the node: a down type sits below the node yet uses the upward axes.
                if (type.isDown()) {
                    //flipped equivalent to up
                    primaryXAxis = 1.0f;
                    primaryYAxis = 0.0f;
                    flippedXAxis = 0.0f;
                    flippedYAxis = 1.0f;
                    cy += (float) bounds.getHeight() * 0.5f + gap;
                } else if (type.isLeft()) {
                    //flipped equivalent to right
                    primaryXAxis = 0.0f;
                    primaryYAxis = 1.0f;
                    flippedXAxis = -1.0f;
                    flippedYAxis = 0.0f;
                    cx -= (float) bounds.getWidth() * 0.5f + gap;
                } else if (type.isUp()) {
                    //flipped equivalent to down
                    primaryXAxis = -1.0f;
                    primaryYAxis = 0.0f;
                    flippedXAxis = 0.0f;
                    flippedYAxis = -1.0f;
                    cy -= (float) bounds.getHeight() * 0.5f + gap;
                } else {
                    //flipped equivalent to left
                    primaryXAxis = 0.0f;
                    primaryYAxis = -1.0f;
                    flippedXAxis = 1.0f;
                    flippedYAxis = 0.0f;
                    cx += (float) bounds.getWidth() * 0.5f + gap;
                }
            }

            //  +-----------------------------+
            //  | CREATE LINE PATH            |
            //  +-----------------------------+

            float[] points = main ? ARROW_POINTS_SHORT : ARROW_POINTS_LONG;
            // main selects the arrow outline, and otherwise the cross is used; the first pair
            // opens the path, each further pair adds a line, and closePath joins the last point to
            // the first.
            pth.moveTo(
                    cx + points[0] * primaryXAxis + points[1] * flippedXAxis,
                    cy + points[0] * primaryYAxis + points[1] * flippedYAxis
            );
            for (int i = 2; i < points.length; i += 2) {
                pth.lineTo(cx + points[i] * primaryXAxis + points[i + 1] * flippedXAxis,
                        cy + points[i] * primaryYAxis + points[i + 1] * flippedYAxis);
            }
            pth.closePath();
            // A main shape is a single path drawn with green and black.
            if (main) {
                return new PathHandle(pth, Color.GREEN, Color.BLACK);
            } else {
                //the arrow shape with a red cross on top
                CompositeHandle cmp = new CompositeHandle();
                // The crossed form recurses once with main set to true, so the arrow is added
                // first and the red cross after it.
                cmp.add(
                        createArrowGraphic(type, node, edge, source, true)
                );
                cmp.add(new PathHandle(pth, Color.RED, Color.BLACK));
                return cmp;
            }

        }
        return null;
    }


    /**
     * Tests whether an arrow map exists for the specified end of an edge.
     *
     * @param e      the edge
     * @param source <code>true</code> for the source end, <code>false</code> for the target end
     * @return <code>true</code> if the corresponding map is not <code>null</code>,
     * <code>false</code> otherwise.
     */
    protected boolean hasArrowMap(Edge e, boolean source) {
        // Only the map's presence counts and the edge is not consulted, so an end is editable for
        // all edges or for none.
        return source ? this.sourceArrows != null : this.targetArrows != null;
    }


    //  +-----------------------------------------------------------------+
    //  | METHODS TO GET AND SET PARAMETERS                               |
    //  +-----------------------------------------------------------------+


    /**
     * Returns the <code>ArrowMap</code> that is used to store the edge source
     * arrows.
     *
     * @return the edge source arrows <code>ArrowMap</code>
     * @see #setSourceArrows(ArrowMap)
     */
    public ArrowMap getSourceArrows() {
        return this.sourceArrows;
    }

    /**
     * Replaces the <code>ArrowMap</code> that is used to store the edge source
     * arrows.
     *
     * @param map the new edge source arrows map
     * @see #getSourceArrows()
     */
    public void setSourceArrows(ArrowMap map) {
        // Read on the next drag and release; a null map switches the source end off.
        this.sourceArrows = map;
    }

    /**
     * Returns the <code>ArrowMap</code> that is used to store the edge target
     * arrows.
     *
     * @return the edge target arrow <code>ArrowMap</code>
     * @see #setTargetArrows(ArrowMap)
     */
    public ArrowMap getTargetArrows() {
        return this.targetArrows;
    }

    /**
     * Replaces the <code>ArrowMap</code> that is used to store the edge target
     * arrows.
     *
     * @param map the new edge target arrows map
     * @see #getTargetArrows()
     */
    public void setTargetArrows(ArrowMap map) {
        this.targetArrows = map;
    }

    /**
     * Returns the maximum distance of a dragged edge end from the node's border
     * that still yields a non-trivial arrow.
     *
     * @return the maximum distance
     * @see #setMaxArrowDistance(float)
     */
    public float getMaxArrowDistance() {
        return this.maxArrowDistance;
    }

    /**
     * Sets the maximum distance of a dragged edge end from the node's border
     * that still yields a non-trivial arrow.
     *
     * @param maxArrowDistance the new maximum distance
     * @see #getMaxArrowDistance()
     */
    public void setMaxArrowDistance(float maxArrowDistance) {
        // Read on every computeArrowType call, so the new limit applies from the next drag event.
        this.maxArrowDistance = maxArrowDistance;
    }

    /**
     * Returns whether feedback at the target end is drawn in flipped orientation.
     *
     * @return <code>true</code> if target feedback is flipped
     * @see #setFlipArrows(boolean)
     */
    public boolean isFlipArrows() {
        return this.flipArrows;
    }

    /**
     * Specifies whether feedback at the target end is drawn in flipped orientation.
     *
     * @param flipArrows <code>true</code> to flip target feedback
     */
    public void setFlipArrows(boolean flipArrows) {
        // Only target ends read this; source feedback always points away from its node.
        this.flipArrows = flipArrows;
    }

}
