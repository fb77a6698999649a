/*
 * Receives the ChangeEvents of the object it is registered with.
 */
package app.event;

import java.util.EventListener;

/**
 * Listener for {@link ChangeEvent}s.
 */
public interface ChangeListener extends EventListener {
    /**
     * Called on each change.
     */
    void onChange(ChangeEvent ev);
}
