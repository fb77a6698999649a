/*
 * Copies graphs, nodes and edges into PathNode graphs, carrying over each node's wrapper and each
 * edge's settings when the source element lives in a PathNode graph. The link overloads taking
 * Object accept arbitrary sources and fall back to plain createNode and createEdge, while the
 * typed overloads hand non-PathNode sources to a DefaultCopyFactory. All carried data passes
 * through the protected unwrap methods, which copy it so source and target never share one wrapper
 * or settings object.
 */
package app.table;

import java.util.Map;

/**
 * Copy factory that carries node wrappers and edge settings over when the source
 * element belongs to a {@link PathNode} graph, and uses the default factory otherwise.
 */
public class PathCopier implements app.base.CopyFactory, app.graph.GraphFactory {
    /**
     * Used only by the typed link overloads, when the source element's graph is not a PathNode.
     */
    private static final app.base.CopyFactory delegate = new app.base.DefaultCopyFactory();
    
    /**
     * Create a new graph, copying the passed graph if it is a {@link PathNode}.
     */    
    public app.graph.Graph create (Object graph) {
        if (graph instanceof PathNode) {
            return new PathNode ((PathNode) graph);
        } else {
            return new PathNode();
        }
    }
    
    /**
     * Create a node in the graph, copying the wrapper of the passed node where it has one.
     */
    public app.graph.Node link (app.graph.Graph graph, Object node) {
        if (node instanceof app.graph.Node){
            app.graph.Node n = (app.graph.Node) node;
            if (n.getGraph() instanceof PathNode) {
                PathNode source = (PathNode) n.getGraph();
                Wrapper wrapper = source.getWrapper (n);
                // The target graph is cast to PathNode, so any other target Graph throws
                // ClassCastException.
                return ((PathNode) graph).createNode (unwrap(wrapper));
            }
        }
        return graph.createNode();
    }
    
    /**
     * Create an edge between the given nodes, copying the settings of the passed edge
     * where it has them.
     */
    public app.graph.Edge link (app.graph.Graph graph, app.graph.Node start, app.graph.Node end, Object edge) {
        if (edge instanceof app.graph.Edge) {
            app.graph.Edge e = (app.graph.Edge) edge;
            if (e.getGraph() instanceof PathNode) {
                PathNode source = (PathNode) e.getGraph();
                return ((PathNode) graph).createEdge (start, end, unwrap(source.getSettings(e)));
            }
        }
        return graph.createEdge (start, end);
    }

    /**
     * Subclasses can override this to change how a wrapper is carried over; the default calls copy
     * on it, so it needs a non-null wrapper.
     */
    protected Wrapper unwrap (Wrapper wr) {
        return wr.copy();
    }

    public void join (app.graph.Graph graph, app.graph.Graph graph1) {
    }

    public void join(app.graph.Graph graph, app.graph.Graph from, Map nodes, Map edges) {
    }

    public app.graph.Graph create() {
        return new PathNode();
    }

    public app.graph.Node link(app.graph.Graph graph, app.graph.Node node) {
        app.graph.Graph source = node.getGraph();
        if (source instanceof PathNode) {
            return ((PathNode) graph).createNode (unwrap(((PathNode)source).getWrapper(node)));
        } else {
            return delegate.link (graph, node);
        }
    }
    
    protected Settings unwrap (Settings set) {
        return set.copy();
    }

    public app.graph.Edge link(app.graph.Graph graph, app.graph.Node start, app.graph.Node end, app.graph.Edge edge) {
        app.graph.Graph source = edge.getGraph();
        if (source instanceof PathNode) {
            return ((PathNode) graph).createEdge (start, end, unwrap(((PathNode)source).getSettings(edge)));
        } else {
            return delegate.link (graph, start, end, edge);
        }
    }
}
