/*
 * Base of the layout settings: configure sets a run's LayoutConfig up.
 */
package app.layout;

public abstract class LayoutParameters {
    /** Registers the parameters on the config; the base registers none. */
    public void configure(LayoutConfig config) {
    }
}
