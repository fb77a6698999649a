/*
 * Tests PathCopier: elements of PathNode graphs are copied with copies of their data, those of
 * other graphs become plain elements.
 */
package app.table;

import static org.junit.Assert.*;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

public class PathCopierTest {
    /**
     * One copier serves every link call.
     */
    private final PathCopier copier = new PathCopier();

    @Test
    public void pathNodeElementsAreCopiedWithCopiesOfTheirData() {
        PathNode source = new PathNode();
        Wrapper wrapper = new Wrapper();
        Settings settings = new Settings();
        Node a = source.createNode(wrapper);
        Node b = source.createNode(new Wrapper());
        Edge e = source.createEdge(a, b, settings);

        // create with no argument is expected to give a new PathNode.
        PathNode target = (PathNode) copier.create();
        Node ca = copier.link(target, a);
        // The Object cast picks the other link overload, which is expected to copy the node's data
        // just the same.
        Node cb = copier.link(target, (Object) b);
        Edge ce = copier.link(target, ca, cb, e);
        // Links the edge again through its Object overload with the ends reversed. The copied
        // settings must be present there too.
        assertNotNull(target.getSettings(copier.link(target, cb, ca, (Object) e)));
        assertNotNull(target.getWrapper(ca));
        // The copy gets its own wrapper, not the source's instance.
        assertNotSame(wrapper, target.getWrapper(ca));
        assertNotSame(source.getWrapper(b), target.getWrapper(cb));
        assertNotNull(target.getSettings(ce));
        assertNotSame(settings, target.getSettings(ce));
        // The copied edge joins the two node copies given to link.
        assertSame(ca, ce.source());
        assertSame(cb, ce.target());

        // Copies the whole source graph. The links made into target above do not count toward its
        // two nodes and one edge.
        PathNode copy = (PathNode) copier.create((Object) source);
        assertEquals(2, copy.nodeCount());
        assertEquals(1, copy.edges().size());
        assertNotNull(copy.getSettings(copy.edges().edge()));
        assertNotSame(settings, copy.getSettings(copy.edges().edge()));
        assertNotNull(copy.getWrapper(copy.getNodeArray()[0]));
        assertNotSame(wrapper, copy.getWrapper(copy.getNodeArray()[0]));
    }

    @Test
    public void elementsOfOtherGraphsBecomePlainElements() {
        Graph other = new Graph();
        Node a = other.createNode();
        Edge e = other.createEdge(a, other.createNode());
        PathNode target = new PathNode();
        Node ca = copier.link(target, a);
        // Even an object that is not a node yields a node in the target.
        Node cb = copier.link(target, (Object) "not a node");
        Edge ce = copier.link(target, ca, cb, e);
        Edge ce2 = copier.link(target, cb, ca, (Object) e);
        assertSame(target, ca.getGraph());
        assertNull(target.getWrapper(ca));
        assertNull(target.getWrapper(cb));
        assertNull(target.getSettings(ce));
        assertNull(target.getSettings(ce2));
        // Both edge links add an edge, even though neither copies settings.
        assertEquals(2, target.edges().size());
    }
}
