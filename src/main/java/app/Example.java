/*
 * A short example of the library: it builds a small graph, lays it out with LayoutRunner and shows
 * it in an Editor window. Right-click a node, an edge, a bend or the paper for its menu (a right
 * click on a bend also selects it); then drag the selected bend around the node next to it to
 * choose that end's arrow.
 */
package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.geom.Point;
import app.graph.ArrowMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeIterator;
import app.layout.LayoutModel;
import app.layout.LayoutRunner;
import app.layout.LayoutSettings;
import app.table.ArrowEdgeMode;
import app.table.Bend;
import app.table.Editor;
import app.table.Graph;
import app.table.PopupEditMode;

public class Example {
    public static void main(String[] args) {
        final Graph graph = new Graph();
        LayoutModel model = new LayoutModel(graph);
        Node[] nodes = new Node[6];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.createNode();
            model.setCenter(nodes[i], 10 * i, 10 * (i % 2));
            model.setSize(nodes[i], 60, 30);
        }
        for (int i = 1; i < nodes.length; i++) {
            graph.createEdge(nodes[(i - 1) / 2], nodes[i]);
        }
        new LayoutRunner(model, new LayoutSettings()).run();

        // Place the laid out boxes 60 units from the window's corner, with a bend in each edge.
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        for (int i = 0; i < nodes.length; i++) {
            minX = Math.min(minX, model.getCenter(nodes[i]).x);
            minY = Math.min(minY, model.getCenter(nodes[i]).y);
        }
        for (NodeIterator ni = graph.nodes(); ni.ok(); ni.next()) {
            Point c = model.getCenter(ni.node());
            graph.setNodeBounds(ni.node(), c.x - minX + 30, c.y - minY + 45, 60, 30);
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            Point s = model.getCenter(e.source()), t = model.getCenter(e.target());
            graph.addBend(e, (s.x + t.x) / 2 - minX + 60, (s.y + t.y) / 2 - minY + 60);
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final Editor editor = new Editor(graph);
                editor.addMode(new ArrowEdgeMode(editor, new ArrowMap(), new ArrowMap()) {
                    protected void onArrowChanged(Edge changedEdge) {
                        System.out.println("arrow changed at an edge of node " + changedEdge.source().index());
                    }
                });
                editor.addMode(new PopupEditMode(editor) {
                    public JPopupMenu getNodePopup(Node node) {
                        return menu("Node " + node.index());
                    }

                    public JPopupMenu getEdgePopup(Edge edge) {
                        return menu("Edge " + edge.source().index() + " -> " + edge.target().index());
                    }

                    public JPopupMenu getBendPopup(Bend bend) {
                        return menu("Bend selected: drag it to choose an arrow");
                    }

                    public JPopupMenu getPaperPopup(double px, double py) {
                        return menu("Refresh");
                    }

                    private JPopupMenu menu(String text) {
                        JPopupMenu popup = new JPopupMenu();
                        popup.add(text).addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                graph.fireChange(4);
                            }
                        });
                        return popup;
                    }
                });
                JFrame frame = new JFrame("Graph editor example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(editor);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
