/*
 * A value that may be stored in a RenderingHints map under a GraphicsContextKey.
 */
package app.table;

/**
 * Value type of {@link GraphicsContextKey}.
 */
class ContextValue {
}
