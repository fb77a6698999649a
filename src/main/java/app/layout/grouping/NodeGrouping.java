/*
 * The group structure of a graph's visible nodes, read from the group (parent) that the graph
 * keeps for each node. Top-level nodes lie under the root, which is null; a group node is one the
 * graph marks as a group, with or without children.
 */
package app.layout.grouping;

import app.base.NodeList;
import app.base.NodeListEntry;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeIterator;

import java.util.HashMap;
import java.util.Map;

public class NodeGrouping {
    private final Graph graph;
    /** Children of each group, the root's under null. */
    private final Map children = new HashMap();

    /** Reads the groups of the graph's visible nodes. */
    public NodeGrouping(Graph graph) {
        this.graph = graph;
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            Node parent = graph.getParent(nodes.node());
            NodeList list = (NodeList) children.get(parent);
            if (list == null) {
                list = new NodeList();
                children.put(parent, list);
            }
            list.add(nodes.node());
        }
    }

    /** Returns whether a visible node of the graph is a group node. */
    public static boolean hasGroups(Graph graph) {
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            if (graph.isGroup(nodes.node())) {
                return true;
            }
        }
        return false;
    }

    /** Returns whether the node is a group node of the graph. */
    public boolean isGroupNode(Node node) {
        return node != null && graph.isGroup(node);
    }

    /** Returns the group of the node, or the root. */
    public Node getParent(Node node) {
        return graph.getParent(node);
    }

    /** Returns the root, the parent of the top-level nodes. */
    public Node getRoot() {
        return null;
    }

    /** Returns the direct children of the node. */
    public NodeList getChildren(Node node) {
        NodeList list = (NodeList) children.get(node);
        return list == null ? new NodeList() : list;
    }

    /** Returns all nodes below the node, each group before its children. */
    public NodeList getDescendants(Node node) {
        NodeList result = new NodeList();
        addDescendants(node, result);
        return result;
    }

    private void addDescendants(Node node, NodeList result) {
        for (NodeListEntry entry = getChildren(node).firstEntry(); entry != null;
                entry = entry.next()) {
            result.add((Node) entry.getValue());
            addDescendants((Node) entry.getValue(), result);
        }
    }
}
