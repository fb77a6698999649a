/*
 * Base of a force layout pass: the forces on each node, the base force every node gets, and the
 * mover that moves a node along its force.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractLayout {
    /** The Forces summed on each node. */
    List forces = new ArrayList();
    CenterForce baseForce;
    NodeMover mover;

    abstract void reset();

    abstract void moveNodes(LayoutContext context);
}
