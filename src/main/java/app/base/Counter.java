/*
 * A plain static counter that the layout settings raise when tracing is on.
 */
package app.base;

public class Counter {
    /** The count; it starts at 0. */
    public static int value;
}
