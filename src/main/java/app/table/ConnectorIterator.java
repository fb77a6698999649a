/*
 * Walks the edges of one node and feeds them to the owning RouteBuilder through process until that
 * builder has work pending, so a caller can drain the pending work and then call again to resume
 * where the walk stopped.
 */
package app.table;

/**
 * Cursor that walks the edges at a node and hands them to the owning
 * {@link RouteBuilder} as long as nothing is pending there.
 */
final class ConnectorIterator implements Cursor {
    private final app.graph.EdgeCursor iterator;
    private final RouteBuilder owner;

    ConnectorIterator(RouteBuilder owner, app.graph.Node node) {
        this.owner = owner;
        iterator = node.edges();
        iterator.toFirst();
    }

    /**
     * Processes edges while nothing is pending and reports whether the edges have run out.
     */
    public boolean hasNext() {
        boolean enabled = Settings.enabled;
        while (iterator.ok()) {
            if (enabled) {
                return !owner.pending.isEmpty();
            }
            if (!owner.pending.isEmpty()) {
                break;
            }
            app.graph.Edge edge = iterator.edge();
            app.graph.Node target = owner.graph.nodeFor(edge.target());
            // An edge is processed when its target is the root, has not yet been visited, or is
            // flagged; every other edge is skipped.
            if (target == RouteBuilder.rootOf(owner) || !owner.visited.get(target.index()) || edge.isFlagged()) {
                owner.process(edge);
            }
            iterator.next();
        }
        return !iterator.ok();
    }
}
