/*
 * Refreshes the held graph whenever a change event reports type 4, and ignores events of every
 * other type.
 */
package app.table;

import app.event.ChangeEvent;
import app.event.ChangeListener;

/**
 * Refreshes the graph on change events of type 4.
 */
class GraphChangeListener implements ChangeListener {
   private final Graph graph;
   private final Editor owner;

   GraphChangeListener(Editor owner, Graph graph) {
      this.owner = owner;
      this.graph = graph;
   }

   public void onChange(ChangeEvent ev) {
      if (ev.getType() == 4) {
         graph.refresh();
      }
   }
}
