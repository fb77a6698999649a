/*
 * Rendering hint key that accepts null or any instance of its type, subclasses included, and
 * prints as its name.
 */
package app.table;

import java.awt.RenderingHints;

/**
 * RenderingHints.Key that accepts null or instances of a given type.
 */
class TypedKey extends RenderingHints.Key {
    private final Class type;
    private final String name;
    /**
     * Each key of this class needs its own int, since RenderingHints.Key rejects a second key of
     * the same class with the same number.
     */
    TypedKey(int key, Class type, String name) {
	super(key);
	this.type = type;
	this.name = name;
    }
    public boolean isCompatibleValue (Object o) {
	return o == null || type.isInstance(o);
    }
    @Override
    public String toString() {
	return name;
    }
}
