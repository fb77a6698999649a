/*
 * The host that routing configurations are installed on. It holds the host's PathConfig, the
 * static cache of strategy Class objects that RoutingRegistry fills on first use, and hands out
 * the one shared RoutingRegistry.
 */
package app.table;

/**
 * Host of a routing configuration, and the keeper of the shared {@link RoutingRegistry}.
 */
public class Host {
    static Class startClass, endClass, labelClass, cornerClass, gapClass, calcClass, shapeClass,
        arrowClass, clipClass, boundsClass, bendClass, strokeClass, padClass, markerClass,
        tailClass, finishClass;

    private static final RoutingRegistry registry = new RoutingRegistry();

    /** The configuration installed on this host, or null. */
    private PathConfig config;

    /**
     * Returns the one routing registry.
     */
    public static RoutingRegistry getRoutingRegistry() {
        return registry;
    }

    /**
     * Loads the named class; a name that no class has is an error of the program.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static PathConfig configOf(Host host) {
        return host.config;
    }

    static void setConfig(Host host, PathConfig config) {
        host.config = config;
    }

    /**
     * Called after a new configuration was installed, so that the host drops what it derived
     * from the old one. A plain host derives nothing; hosts that cache routes override it.
     */
    public void release() {
    }
}
