/*
 * What a snap aligns to: a guide, a guide event or a span. A SnapResult carries it so that a
 * caller can show what the moving selection snapped to.
 */
package app.table;

/**
 * Marks the objects a {@link SnapResult} can snap to.
 */
public interface SnapTarget {
}
