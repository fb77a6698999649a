/*
 * A label of the editor's graph: a text in a box in graph coordinates. The graph selects it. Node
 * labels and edge labels are both EdgeLabels.
 */
package app.table;

/**
 * A label with its box.
 */
public class EdgeLabel {
    private final String text;
    final double x, y, width, height;
    boolean selected;

    EdgeLabel(String text, double x, double y, double width, double height) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Returns the text. */
    public String getText() {
        return text;
    }

    /** Returns whether the label is selected. */
    public boolean isSelected() {
        return selected;
    }

    boolean contains(double px, double py) {
        return px >= x && py >= y && px <= x + width && py <= y + height;
    }
}
