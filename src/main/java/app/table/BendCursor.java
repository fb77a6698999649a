/*
 * A cursor over the bends of an edge, from its source to its target.
 */
package app.table;

/**
 * Cursor over the bends of a {@link Route}.
 */
public class BendCursor {
	private final EdgePath path;
	private int index;

	BendCursor(EdgePath path) {
		this.path = path;
	}

	/** Returns whether the cursor stands on a bend. */
	public boolean hasNext() {
		return index < path.size();
	}

	/** Returns the current bend. */
	public PortKey current() {
		return path.get(index);
	}

	/** Moves to the next bend. */
	public void advance() {
		index++;
	}
}
