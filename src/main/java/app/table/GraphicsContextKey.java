/*
 * Rendering-hint key that accepts only ContextValue instances; RenderingHints rejects any other
 * value put under it.
 */
package app.table;

import java.awt.RenderingHints;

/**
 * Rendering hint key whose values are {@link ContextValue} instances.
 */
class GraphicsContextKey extends RenderingHints.Key {
    private static final long KEY_SEED =
            KeyBlock.createKey(-5491722954029924101L, -3342845671908780860L, null)
                    .advance(269090858203163L);


    /**
     * Creates the key.
     */
    GraphicsContextKey() {
        // 6002 is this key's private number within its class; RenderingHints.Key refuses a second
        // live instance of the same class with the same number.
        super(6002);
    }

    /**
     * Returns whether the value can be used with this key.
     * @param value the tested value
     * @return <code>true</code> if the value is a <code>ContextValue</code>, <code>false</code> otherwise
     */
    public boolean isCompatibleValue(Object value) {

        // A null value is not a ContextValue and is therefore rejected.
        return value instanceof ContextValue;
    }


    /**
     * Returns the string representation of this key.
     * @return "Graphics context key" always.
     */
    public String toString() {
        long l = KEY_SEED ^ 0x60f32cae484fL;
        return "Graphics context key";
    }
}
