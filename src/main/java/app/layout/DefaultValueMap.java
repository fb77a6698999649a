/*
 * Looks up names in the value map of a LayoutConfig and falls back to the name itself.
 */
package app.layout;

import app.util.Predicate;

class DefaultValueMap extends Predicate {
    private final LayoutConfig config;

    DefaultValueMap(LayoutConfig config) {
        this.config = config;
    }

    public Object get(Object name) {
        Object value = LayoutConfig.getValueMap(config).get(name);
        // A missing name and a name mapped to null both return the name.
        return (value == null) ? name : value;
    }
}
