/*
 * Base of the node data providers that answer with a value or a boolean. A subclass overrides one
 * of the two: get then gives the boolean as a Boolean, and getBool is true where get gives TRUE.
 */
package app.util;

import app.graph.NodeSubsetDP;

public abstract class Predicate implements NodeSubsetDP {
    /** Returns the value of the item: by default its boolean as a Boolean. */
    public Object get(Object item) {
        return Boolean.valueOf(getBool(item));
    }

    /** Returns whether the item belongs to the subset: by default whether get gives TRUE. */
    public boolean getBool(Object item) {
        return Boolean.TRUE.equals(get(item));
    }
}
