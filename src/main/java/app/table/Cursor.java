/*
 * A piece of resumable work over a sequence, such as the walk of a node's edges.
 */
package app.table;

/**
 * Resumable walk.
 */
interface Cursor {
    /**
     * Goes on with the walk as far as it may now, and returns whether the walk has run out.
     */
    boolean hasNext();
}
