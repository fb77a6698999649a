/*
 * What the settings configure for a run: the parameters in the order they were added, whether the
 * force passes run at all, the post-processor that runs after them, and a value map that the run
 * fills with the fixed nodes (each mapped to TRUE).
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LayoutConfig {
    final List parameters = new ArrayList();
    boolean enabled = true;
    PostProcessor postProcessor;
    private final Map values = new HashMap();

    void addParameter(RangedParameter parameter) {
        parameters.add(parameter);
    }

    /** Turns the force passes on or off. */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void setPostProcessor(PostProcessor postProcessor) {
        this.postProcessor = postProcessor;
    }

    static Map getValueMap(LayoutConfig config) {
        return config.values;
    }
}
