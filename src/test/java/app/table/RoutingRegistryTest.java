/*
 * Tests routing configurations in the shared RoutingRegistry: registering, lookup by exact
 * strategy class, the refused maps, installing on a host, and the key view.
 */
package app.table;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class RoutingRegistryTest {
    private final RoutingRegistry registry = Host.getRoutingRegistry();

    @After
    public void removeKeys() {
        // This also runs when a test registered neither key, so removing an absent key must not
        // throw.
        registry.remove("t4");
        registry.remove("plain");
    }

    @Test
    public void registeredStrategiesAreLookedUpAndInstalledOnce() {
        // Each test mutates the maps it gets, so every call is expected to give its own map.
        Map map = registry.defaultHandlers();
        StartStrategy start = new StartStrategy();
        final List attached = new ArrayList();
        MarkerStrategy marker = new MarkerStrategy() {
            public void attach(Host host) {
                attached.add(host);
            }
        };
        map.put(StartStrategy.class, start);
        map.put(MarkerStrategy.class, marker);
        registry.register("t4", map);
        registry.register("plain", registry.defaultHandlers());

        // Lookup is by the exact class key. DefaultBendHandler finds nothing, whatever the
        // BendHandler entry's actual class is.
        assertSame(map.get(BendHandler.class), registry.get("t4", BendHandler.class));
        assertSame(map.get(PathCalculator.class), registry.get("t4", PathCalculator.class));
        assertSame(start, registry.get("t4", StartStrategy.class));
        assertSame(marker, registry.get("t4", MarkerStrategy.class));
        assertNull(registry.get("t4", EndStrategy.class));
        assertNull(registry.get("t4", DefaultBendHandler.class));
        assertNull(registry.get("none", BendHandler.class));

        final int[] released = new int[1];
        Host host = new Host() {
            public void release() {
                released[0]++;
            }
        };
        // Three detach calls give two releases and one marker attach, so a repeated detach with t4
        // does not redo that work.
        registry.detach(host, "plain");
        registry.detach(host, "t4");
        registry.detach(host, "t4");
        assertEquals(2, released[0]);
        assertEquals(Arrays.asList(new Object[] {host}), attached);
    }

    @Test
    public void mapsWithoutCalculatorOrBendHandlerAreRefused() {
        // A valid map is registered first, so the refused registrations can be shown not to
        // replace it.
        registry.register("t4", registry.defaultHandlers());
        Object bend = registry.get("t4", BendHandler.class);
        Map noCalculator = registry.defaultHandlers();
        noCalculator.remove(PathCalculator.class);
        Map noBend = registry.defaultHandlers();
        noBend.remove(BendHandler.class);
        try {
            registry.register("t4", noCalculator);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Need PathCalculator instance!", e.getMessage());
        }
        try {
            registry.register("plain", noBend);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Need BendHandler instance!", e.getMessage());
        }
        // The failed calls leave the earlier t4 entry in place and never add "plain".
        assertSame(bend, registry.get("t4", BendHandler.class));
        assertFalse(registry.getKeys().contains("plain"));
    }

    @Test
    public void detachThrowsForAnUnknownKey() {
        try {
            registry.detach(new Host(), "t4");
            fail();
        } catch (IllegalArgumentException e) {
            // expected
        }
    }

    @Test
    public void keysAreALiveReadOnlyView() {
        // The view is taken before the register call yet sees the new key. It refuses removal, and
        // it drops the key once the registry removes it.
        Set keys = registry.getKeys();
        registry.register("t4", registry.defaultHandlers());
        assertTrue(keys.contains("t4"));
        try {
            keys.remove("t4");
            fail();
        } catch (UnsupportedOperationException e) {
            // expected
        }
        registry.remove("t4");
        assertFalse(keys.contains("t4"));
    }
}
