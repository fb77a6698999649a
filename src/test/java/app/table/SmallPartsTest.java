/*
 * Tests four small helpers, each on its own objects: DoubleKey ordering, typed RenderingHints
 * keys, per-thread scratch objects, and values derived live from a source. Only CONTEXT_KEY is
 * shared across tests; it is static, so every put uses the same key instance.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Arrays;

import org.junit.Test;

public class SmallPartsTest {
    private static final GraphicsContextKey CONTEXT_KEY = new GraphicsContextKey();

    @Test
    public void doubleKeysSortByValueWithNaNLast() {
        // NaN starts first so the sort must move it to the end; JUnit's double-array comparison
        // counts NaN as equal to NaN.
        DoubleKey[] keys = { new DoubleKey(Double.NaN), new DoubleKey(3), new DoubleKey(-1), new DoubleKey(2) };
        Arrays.sort(keys);
        double[] sorted = new double[keys.length];
        for (int i = 0; i < keys.length; i++) {
            sorted[i] = keys[i].val;
        }
        assertArrayEquals(new double[] { -1, 2, 3, Double.NaN }, sorted, 0);
    }

    @Test
    public void renderingHintsRefuseWrongValuesUnderEachKey() {
        TypedKey rectKey = new TypedKey(7001, java.awt.geom.Rectangle2D.class, "bounds");
        RenderingHints hints = new RenderingHints(null);
        hints.put(CONTEXT_KEY, new ContextValue());
        hints.put(rectKey, new Rectangle(1, 2, 3, 4));
        hints.put(rectKey, null);
        assertRefused(hints, CONTEXT_KEY, null);
        assertRefused(hints, CONTEXT_KEY, "text");
        assertRefused(hints, rectKey, "text");
        assertEquals("bounds", rectKey.toString());
    }

    private static void assertRefused(RenderingHints hints, RenderingHints.Key key, Object value) {
        try {
            hints.put(key, value);
            // fail throws an AssertionError, which the catch below does not swallow.
            fail("accepted " + value + " under " + key);
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void eachThreadHasItsOwnScratch() throws Exception {
        // A one-element array lets the anonymous thread hand its result back; join makes that
        // write visible here.
        final ThreadScratch[] other = new ThreadScratch[1];
        Thread t = new Thread() {
            public void run() {
                other[0] = ThreadScratch.current();
            }
        };
        t.start();
        t.join();
        ThreadScratch mine = ThreadScratch.current();
        assertSame(mine, ThreadScratch.current());
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);
        assertNotSame(mine.tempA, other[0].tempA);
    }

    @Test
    public void scaledValueAndShapeCenterFollowTheirSource() {
        ScaledValue value = new ScaledValue(2.5);
        // Scaled value is 4 * 2.5 = 10.
        value.setValue(4);
        assertEquals(10.0, value.getScaledValue(), 0);

        Rectangle shape = new Rectangle(0, 0, 10, 20);
        ShapeCenter center = new ShapeCenter(shape);
        // Moving after construction gives centers 100 + 10/2 = 105 and 100 + 20/2 = 110, so
        // ShapeCenter reads the shape's current bounds.
        shape.setLocation(100, 100);
        assertEquals(105.0, center.getCenterX(), 0);
        assertEquals(110.0, center.getCenterY(), 0);
    }
}
