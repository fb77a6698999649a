/*
 * A directed graph: it creates and holds nodes and edges, hands them out through cursors, and can
 * hide nodes from its node list for a while. It also keeps the group nodes and which node is the
 * group (parent) of another.
 */
package app.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Directed graph of {@link Node}s and {@link Edge}s.
 */
public class Graph {
    /** The visible nodes, in creation order. */
    private final List nodes = new ArrayList();
    /** The edges, in creation order. */
    private final List edges = new ArrayList();
    /** Group node of each grouped node. */
    private final Map parents = new HashMap();
    /** The group nodes, with or without children. */
    private final Set groups = new HashSet();
    /** Number of nodes ever created; gives each node its index. */
    private int created;

    /**
     * Creates a new node in this graph.
     */
    public Node createNode() {
        Node node = new Node(this, created++);
        nodes.add(node);
        return node;
    }

    /**
     * Creates a new edge from source to target.
     */
    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this, source, target);
        source.addOutgoing(edge);
        target.addIncoming(edge);
        edges.add(edge);
        return edge;
    }

    /**
     * Returns a cursor over the visible nodes.
     */
    public NodeIterator nodes() {
        return new NodeIterator(nodes);
    }

    /**
     * Returns a cursor over all edges.
     */
    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    /**
     * Returns the number of visible nodes.
     */
    public int nodeCount() {
        return nodes.size();
    }

    /**
     * Returns the visible nodes in a new array.
     */
    public Node[] getNodeArray() {
        return (Node[]) nodes.toArray(new Node[nodes.size()]);
    }

    /**
     * Removes the node from the node list until {@link #unhide(Node)}; its edges stay.
     */
    public void hide(Node node) {
        nodes.remove(node);
    }

    /**
     * Puts a hidden node back into the node list, at its place in the order of creation.
     */
    public void unhide(Node node) {
        if (!nodes.contains(node)) {
            int i = 0;
            while (i < nodes.size() && ((Node) nodes.get(i)).index() < node.index()) {
                i++;
            }
            nodes.add(i, node);
        }
    }

    /**
     * Makes group the group node of node; a null group puts the node at the top level.
     */
    public void setParent(Node node, Node group) {
        parents.put(node, group);
        if (group != null) {
            groups.add(group);
        }
    }

    /**
     * Makes the node a group node, which it stays even without children.
     */
    public void setGroup(Node node) {
        groups.add(node);
    }

    /**
     * Returns whether the node is a group node.
     */
    public boolean isGroup(Node node) {
        return groups.contains(node);
    }

    /**
     * Returns the group node of the node, or null for a top-level node.
     */
    public Node getParent(Node node) {
        return (Node) parents.get(node);
    }
}
