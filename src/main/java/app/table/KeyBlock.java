/*
 * The same stand-in as BitKeyCache under the second name that GraphicsContextKey uses.
 */
package app.table;

class KeyBlock extends BitKeyCache {
    private KeyBlock() {
        super(0, 0);
    }
}
