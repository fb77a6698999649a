/*
 * Tests the bound handle of an Owner: it stays within its segment and moves its owner.
 */
package app.table;

import static org.junit.Assert.*;

import org.junit.Test;

import app.geom.Point;

/**
 * Each test builds its own owner and handle, so the positions below start from the same numbers
 * every time.
 */
public class BoundTrackerTest {
    @Test
    public void movingTheHandleMovesItsOwner() {
        Owner owner = new Owner(new OwnerContext(), new Point(100, 50));
        owner.setLocation(new Coordinates(10, 0));
        // The segment is vertical at x 110, running from y 80 to y 40. The test expects the handle
        // to start at (110, 50), which is the owner's point (100, 50) shifted by its location (10,
        // 0).
        BoundBase handle = owner.createHandle(new Segment(110, 80, 110, 40), (byte) 0);
        assertEquals(110, handle.getLocation().x, 0);
        assertEquals(50, handle.getLocation().y, 0);

        // Only y follows the drag. The test expects x to stay on the segment's 110, and y 70 is
        // inside 40..80. The owner's dy changes by 70 - 50 = 20, while dx keeps 10.
        handle.moveTo(130, 70);
        assertEquals(110, handle.getLocation().x, 0);
        assertEquals(70, handle.getLocation().y, 0);
        assertEquals(10, owner.getLocation().dx, 0);
        assertEquals(20, owner.getLocation().dy, 0);

        // y 200 is past the segment's end, so the handle is expected to stop at 80. The owner then
        // ends at dy 30, which is 80 - 50, and not at the pointer.
        handle.moveTo(90, 200);
        assertEquals(80, handle.getLocation().y, 0);
        assertEquals(10, owner.getLocation().dx, 0);
        assertEquals(30, owner.getLocation().dy, 0);
    }
}
