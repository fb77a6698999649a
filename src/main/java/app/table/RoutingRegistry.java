/*
 * Stores routing configurations by string key, each built from a map from strategy class to
 * strategy instance. register reads one entry per known strategy class into a PathConfig, requires
 * the calculator and bend entries, and stores the result in configs. get answers lookups by key
 * and exact class, and detach installs a stored config on a Host. Every Class object is loaded on
 * first use through Host.loadClass and cached in static fields on Host that all methods share. A
 * separate default config holding only a bend handler and a calculator is built in the constructor
 * and kept out of the map.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps named routing configurations. Each configuration is built from a map
 * that holds one strategy instance per strategy class.
 */
public final class RoutingRegistry {
    private static final long seed = BitKeyCache.createKey(8736367468187689359L, 2386412957875395424L, null).advance(1117511233173L);

    /**
     * Default configuration with only the bend handler and path calculator set; it is never put
     * into configs, so it never appears in getKeys and is never returned through get.
     */
    private final PathConfig defaults;
    /**
     * Registered configurations by key; register replaces any entry with the same key.
     */
    Map configs;
    /**
     * Read-only view over the keys of configs, handed out by getKeys.
     */
    Set keys;
    
    RoutingRegistry() {
        long key = seed ^ 0x7f39a8f7cd56L;
        defaults = new PathConfig("DEFAULT");
        defaults.bend = new DefaultBendHandler();
        defaults.calculator = new PathCalculatorImpl();
	configs = new HashMap();
	// Must follow the assignment of configs, because the view wraps that map's own key set rather
	// than a copy, so later register and remove calls show up in it without rebuilding it.
	keys = Collections.unmodifiableSet (configs.keySet());
    }

    /**
     * Return a new map holding the default bend handler and the default path calculator.
     * @return a map from strategy class to the default instance
     */
    public Map defaultHandlers() {
        long key = seed ^ 0x7396dee6832cL;
        // A fresh map on each call, so a caller can add further strategies without affecting other
        // callers; it holds exactly the two entries register insists on, so register(key,
        // defaultHandlers()) passes its checks.
        Map result = new HashMap();
	// The class is loaded only the first time and then cached on Host, so later calls reuse the
	// same Class object.
	result.put (Host.bendClass != null ? Host.bendClass : (Host.bendClass = Host.loadClass("app.table.BendHandler")), new DefaultBendHandler());
	result.put (Host.calcClass != null ? Host.calcClass : (Host.calcClass = Host.loadClass("app.table.PathCalculator")), new PathCalculatorImpl());
	return result;
    }
    
    /**
     * Register a routing configuration.
     * 
     * @param key a key to use to store this config, under which you can later query it with <code>get()</code>
     * @param routingStrategies A map from strategy class to strategy instance; it must hold
     * a path calculator and a bend handler.
     */
    public void register (final String key, final Map routingStrategies) {
        long key0 = seed ^ 0x38cff560ad54L;
	PathConfig cfg = new PathConfig (key);
	// Every known strategy class is looked up; a class absent from the map leaves its field null,
	// and an instance of the wrong type fails the cast with ClassCastException.
	cfg.start = (StartStrategy) routingStrategies.get(Host.startClass != null ? Host.startClass : (Host.startClass = Host.loadClass("app.table.StartStrategy")));
	cfg.end = (EndStrategy) routingStrategies.get(Host.endClass != null ? Host.endClass : (Host.endClass = Host.loadClass("app.table.EndStrategy")));
	cfg.label = (LabelStrategy) routingStrategies.get(Host.labelClass != null ? Host.labelClass : (Host.labelClass = Host.loadClass("app.table.LabelStrategy")));
	cfg.corner = (CornerStrategy) routingStrategies.get(Host.cornerClass != null ? Host.cornerClass : (Host.cornerClass = Host.loadClass("app.table.CornerStrategy")));
	cfg.gap = (GapStrategy) routingStrategies.get(Host.gapClass != null ? Host.gapClass : (Host.gapClass = Host.loadClass("app.table.GapStrategy")));
	cfg.calculator = (PathCalculator) routingStrategies.get(Host.calcClass != null ? Host.calcClass : (Host.calcClass = Host.loadClass("app.table.PathCalculator")));
	cfg.shape = (ShapeStrategy) routingStrategies.get(Host.shapeClass != null ? Host.shapeClass : (Host.shapeClass = Host.loadClass("app.table.ShapeStrategy")));
	cfg.arrow = (ArrowStrategy) routingStrategies.get(Host.arrowClass != null ? Host.arrowClass : (Host.arrowClass = Host.loadClass("app.table.ArrowStrategy")));
	cfg.clip = (ClipStrategy) routingStrategies.get(Host.clipClass != null ? Host.clipClass : (Host.clipClass = Host.loadClass("app.table.ClipStrategy")));
	cfg.bounds = (BoundsStrategy) routingStrategies.get(Host.boundsClass != null ? Host.boundsClass : (Host.boundsClass = Host.loadClass("app.table.BoundsStrategy")));
	cfg.bend = (BendHandler) routingStrategies.get(Host.bendClass != null ? Host.bendClass : (Host.bendClass = Host.loadClass("app.table.BendHandler")));
	cfg.stroke = (StrokeStrategy) routingStrategies.get(Host.strokeClass != null ? Host.strokeClass : (Host.strokeClass = Host.loadClass("app.table.StrokeStrategy")));
	cfg.pad = (PadStrategy) routingStrategies.get(Host.padClass != null ? Host.padClass : (Host.padClass = Host.loadClass("app.table.PadStrategy")));
	cfg.marker = (MarkerStrategy) routingStrategies.get(Host.markerClass != null ? Host.markerClass : (Host.markerClass = Host.loadClass("app.table.MarkerStrategy")));
	cfg.tail = (TailStrategy) routingStrategies.get(Host.tailClass != null ? Host.tailClass : (Host.tailClass = Host.loadClass("app.table.TailStrategy")));
	cfg.finish = (FinishStrategy) routingStrategies.get(Host.finishClass != null ? Host.finishClass : (Host.finishClass = Host.loadClass("app.table.FinishStrategy")));
	// The checks run after all lookups but before the put, so a map missing the calculator or the
	// bend handler throws and leaves the registry unchanged.
	if (cfg.calculator == null) {
	    throw new IllegalArgumentException ("Need PathCalculator instance!");
	}
	if (cfg.bend == null) {
	    throw new IllegalArgumentException ("Need BendHandler instance!");
	}	
	// A key that is already registered is overwritten; a host that had the old config installed
	// keeps that old object.
	configs.put (key, cfg);
    }
    
    /**
     * Get the routing strategy of the given class from the configuration registered
     * under the key, or null if there is none.
     */
    public Object get (final String key, final Class cl) {
        long key0 = seed ^ 0x7ef9fca5f415L;
	// An unknown key yields null here rather than an exception.
	PathConfig cfg = (PathConfig) configs.get(key);
	if (cfg == null) {
	    return null;
	}
	// Classes are compared by identity, so only the exact strategy class matches; passing a
	// subclass or another supertype of the stored instance falls through every test to null.
	if (cl == (Host.startClass != null ? Host.startClass : (Host.startClass = Host.loadClass("app.table.StartStrategy")))) {
	    return cfg.start;
	}
	if (cl == (Host.endClass != null ? Host.endClass : (Host.endClass = Host.loadClass("app.table.EndStrategy")))) {
	    return cfg.end;
	}
	if (cl == (Host.labelClass != null ? Host.labelClass : (Host.labelClass = Host.loadClass("app.table.LabelStrategy")))) {
	    return cfg.label;
	}
	if (cl == (Host.cornerClass != null ? Host.cornerClass : (Host.cornerClass = Host.loadClass("app.table.CornerStrategy")))) {
	    return cfg.corner;
	}
	if (cl == (Host.gapClass != null ? Host.gapClass : (Host.gapClass = Host.loadClass("app.table.GapStrategy")))) {
	    return cfg.gap;
	}
	if (cl == (Host.calcClass != null ? Host.calcClass : (Host.calcClass = Host.loadClass("app.table.PathCalculator")))) {
	    return cfg.calculator;
	}
	if (cl == (Host.shapeClass != null ? Host.shapeClass : (Host.shapeClass = Host.loadClass("app.table.ShapeStrategy")))) {
	    return cfg.shape;
	}
	if (cl == (Host.arrowClass != null ? Host.arrowClass : (Host.arrowClass = Host.loadClass("app.table.ArrowStrategy")))) {
	    return cfg.arrow;
	}
	if (cl == (Host.clipClass != null ? Host.clipClass : (Host.clipClass = Host.loadClass("app.table.ClipStrategy")))) {
	    return cfg.clip;
	}
	if (cl == (Host.boundsClass != null ? Host.boundsClass : (Host.boundsClass = Host.loadClass("app.table.BoundsStrategy")))) {
	    return cfg.bounds;
	}
	if (cl == (Host.bendClass != null ? Host.bendClass : (Host.bendClass = Host.loadClass("app.table.BendHandler")))) {
	    return cfg.bend;
	}
	if (cl == (Host.strokeClass != null ? Host.strokeClass : (Host.strokeClass = Host.loadClass("app.table.StrokeStrategy")))) {
	    return cfg.stroke;
	}
	if (cl == (Host.padClass != null ? Host.padClass : (Host.padClass = Host.loadClass("app.table.PadStrategy")))) {
	    return cfg.pad;
	}
	if (cl == (Host.markerClass != null ? Host.markerClass : (Host.markerClass = Host.loadClass("app.table.MarkerStrategy")))) {
	    return cfg.marker;
	}
	if (cl == (Host.tailClass != null ? Host.tailClass : (Host.tailClass = Host.loadClass("app.table.TailStrategy")))) {
	    return cfg.tail;
	}
	if (cl == (Host.finishClass != null ? Host.finishClass : (Host.finishClass = Host.loadClass("app.table.FinishStrategy")))) {
	    return cfg.finish;
	}
	return null;
    }
    
    PathConfig getDefaults() {
        return defaults;
    }
    
    /**
     * Install the configuration registered under the given key on the host,
     * unless the host already uses it.
     * 
     * @param host The host to configure.
     * @param key The key the configuration was registered under.
     * @throws IllegalArgumentException if no configuration is registered under the key
     */
    public void detach (final Host host, final String key) {
	// Unlike get, an unknown key throws IllegalArgumentException here.
	PathConfig cfg = (PathConfig) configs.get(key);
	if (cfg == null) {
	    throw new IllegalArgumentException();
	}
	// Identity check: when the host already holds this exact config nothing happens, so the marker
	// is not attached twice and release is not called again.
	if (Host.configOf(host) != cfg) {
	    Host.setConfig(host, cfg);
            // Only the marker strategy is attached to the host; a config registered without a
            // marker skips this step.
            if (Host.configOf(host).marker != null) {
                Host.configOf(host).marker.attach (host);
            }
	    host.release();
	    // Settings.enabled is always false, so a detach that reaches here does not throw.
	    if (Settings.enabled) {
	        throw new IllegalArgumentException();
	    }
	}
    }
    
    /**
     * Get a set of all of the registered configuration keys.  The set is unmodifiable.
     * 
     * @return A set of String keys, all of which can be queried via 
     * <code>get()</code>.
     */
    public Set getKeys() {
	// The same live view is returned on every call, so callers see later registrations and
	// removals, and trying to modify it throws UnsupportedOperationException.
	return keys;
    }

    /**
     * Remove a routing configuration.
     * 
     * @param key The key the routing configuration was registered under.
     */
    public void remove (String key) {
	// Removing an unknown key does nothing; hosts that already use the removed config keep it.
	configs.remove(key);
    }
}
