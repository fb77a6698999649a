/*
 * A job of the parallel path: it computes the forces of one node. The node moves later, when the
 * ForceMover takes the job back.
 */
package app.layout;

class NodeMoveJob implements Runnable {
    private final ForceMover layout;
    private final NodeData node;
    private final LayoutContext context;

    NodeMoveJob(ForceMover layout, NodeData node, LayoutContext context) {
        this.layout = layout;
        this.node = node;
        this.context = context;
    }

    public void run() {
        layout.applyForces(node, context);
    }

    NodeData getNode() {
        return node;
    }
}
