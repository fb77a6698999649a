/*
 * The public start of the organic layout. run lays out the model's graph: the settings configure
 * the run, the forces (SpringForce, RepulsiveForce and the settings' force models) move the nodes
 * over a number of ForceMover passes, group nodes are sized around their children, the added
 * steps run, group nodes are centered on their children, and each node's new center goes back
 * into the model.
 */
package app.layout;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeIterator;
import app.layout.force.core.support.NodeWeightFunction;
import app.layout.grouping.NodeGrouping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LayoutRunner {
    /** The number of force passes of a run. */
    static final int PASSES = 100;

    private final LayoutModel model;
    private final LayoutParameters settings;
    private final List steps = new ArrayList();
    private boolean parallel;
    /** Writes the results of the last run into the model. */
    private GraphInformation target;
    /** The weights of the nodes after the last run. */
    private GraphWeightFunction weights;

    /**
     * Creates a runner that lays out the model with the settings (for example a
     * {@link LayoutSettings}).
     */
    public LayoutRunner(LayoutModel model, LayoutParameters settings) {
        this.model = model;
        this.settings = settings;
    }

    /** Computes the forces of the nodes in parallel batches, or one node after the other. */
    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    /** Adds a step, such as a {@link NodeOverlapRemover}, that runs after the force passes. */
    public void addStep(LayoutStep step) {
        steps.add(step);
    }

    /** Lays out the graph and writes each node's new center into the model. */
    public void run() {
        Graph graph = model.getGraph();
        LayoutConfig config = new LayoutConfig();
        settings.configure(config);
        target = new GraphInformation(model);
        Map fixed = LayoutConfig.getValueMap(config);
        double size = 0;
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            size += (model.getWidth(nodes.node()) + model.getHeight(nodes.node())) / 2;
            if (model.getFixation(nodes.node()) == 1) {
                fixed.put(nodes.node(), Boolean.TRUE);
            }
        }
        double base = graph.nodeCount() == 0 ? 0 : size / graph.nodeCount();
        LayoutContext context = new LayoutContext(target, parallel, 2 * base, base);

        ForceMover layout = new ForceMover();
        layout.forces.add(new SpringForce());
        layout.forces.add(new RepulsiveForce());
        CoolingModel speed = new CoolingModel();
        CoolingSchedule cooling = new CoolingSchedule();
        for (Iterator i = config.parameters.iterator(); i.hasNext();) {
            Object m = ((RangedParameter) i.next()).getModel();
            if (m instanceof Force) {
                layout.forces.add(m);
            } else if (m instanceof CoolingModel) {
                speed = (CoolingModel) m;
            } else if (m instanceof CoolingSchedule) {
                cooling = (CoolingSchedule) m;
            }
        }
        layout.mover = new NodeMover(speed, cooling);
        layout.baseForce = new CenterForce();

        GroupBoundsUpdater groups = new GroupBoundsUpdater(new GroupLayoutState());
        groups.apply(context, target);
        for (int pass = 0; config.enabled && pass < PASSES; pass++) {
            for (Iterator i = config.parameters.iterator(); i.hasNext();) {
                ((RangedParameter) i.next()).apply(pass, PASSES);
            }
            layout.moveNodes(context);
            groups.apply(context, target);
        }
        if (config.postProcessor != null) {
            config.postProcessor.apply(context, target);
        }
        for (Iterator i = steps.iterator(); i.hasNext();) {
            ((LayoutStep) i.next()).apply(context, target);
        }

        // Each written group box is centered on its children, whatever the settings.
        new PostProcessor().apply(context, target);
        weights = new GraphWeightFunction(model, target);
        target.written = new UngroupedNodeFilter(new NodeGrouping(graph),
                new DefaultValueMap(config));
        for (NodeIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            new NodeUpdateTask(this, nodes.node()).run();
        }
    }

    /** Returns the weights of the nodes, taken from their layout data of the last run. */
    public NodeWeightFunction getNodeWeights() {
        return weights;
    }

    static GraphInformation getTarget(LayoutRunner runner) {
        return runner.target;
    }
}
