/*
 * The ThreadLocal behind ThreadScratch.current(): it makes one ThreadScratch for each thread on
 * first use.
 */
package app.table;

class ScratchFactory extends ThreadLocal {
    protected Object initialValue() {
        return new ThreadScratch();
    }
}
