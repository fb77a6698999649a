/*
 * Tells a ChangeListener that its source changed, with a number for the kind of change.
 */
package app.event;

import java.util.EventObject;

/**
 * A change of some type in its source.
 */
public class ChangeEvent extends EventObject {
    private final int type;

    /**
     * Creates an event of the given type from the given source.
     */
    public ChangeEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    /**
     * Returns the type of the change.
     */
    public int getType() {
        return type;
    }
}
