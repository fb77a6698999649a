/*
 * Advances a force-directed layout by one pass over the graph's nodes, in the order kept in
 * nodeOrder. moveNodes rebuilds that order through prepareNodes when the graph size changes. It
 * then takes one of two paths. In the parallel path it sends non-fixed nodes, in windows of
 * neighborhoodSize, as NodeMoveJob batches to the context's executors. Otherwise it walks all
 * nodes through applyForces. In both paths nodes with fixation exactly 1.0 get only the base
 * force, and other nodes are moved one at a time by updateNode. shuffleRange then permutes the
 * visited range so the next pass visits nodes in another order.
 */
package app.layout;

import app.graph.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ForceMover extends AbstractLayout {
    /**
     * Order in which nodes are visited. shuffleRange permutes it in place, and it is rebuilt when
     * it is null or when the graph size differs from cachedSize.
     */
    private Node[] nodeOrder;
    /**
     * Size recorded when nodeOrder was built. reset sets it to -1, which forces a rebuild on the
     * next moveNodes.
     */
    private int cachedSize;

    private boolean randomOrder;
    /**
     * Window length for batching and shuffling, set by prepareNodes to nodeCount / 3 + 1. For
     * example, 10 nodes give 4 and an empty graph gives 1.
     */
    private int neighborhoodSize;

    /**
     * Lowers the swap threshold in shuffleRange. With 0.25 a node must move more than 1.75 times
     * the average movement.
     */
    private double stepFactor = 0.25;
    /**
     * Shared by every updateNode call, which clears it before each move.
     */
    private ForceAccumulator accumulator = new SimpleAccumulator();


    ForceMover(){
        this(false);
    }
    ForceMover(boolean randomOrder){
        this.randomOrder = randomOrder;
    }

    public double getStepFactor() {
        return stepFactor;
    }

    public void setStepFactor(double sf) {
        stepFactor = sf;
    }

    public boolean getRandomOrder() {
        return randomOrder;
    }

    public void setRandomOrder(boolean b) {
        randomOrder = b;
    }

    public void reset() {
        nodeOrder = null;
        cachedSize = -1;
    }

    /**
     * Move the nodes around, using the supplied context that provides
     * force info, random number source, et cetera.
     */
    public void moveNodes(LayoutContext context) {
        boolean traced = LayoutSettings.traced;
        NodeData nodeInfo;
        double fixation;

        GraphInformation information = context.getInformation();

        // nodeOrder starts null, so neighborhoodSize is always computed before either path uses
        // it.
        if (nodeOrder == null || cachedSize != information.getSize()) {
            nodeOrder = prepareNodes(information);
        }

        // Attempt to load balance.
        parallel:
        if (context.getExecution().isParallel()) {
            List updateQueue = new ArrayList(nodeOrder.length);
            int shuffleStart = 0;
            while (shuffleStart < nodeOrder.length) {
                updateQueue.clear();
                // Windows cover start to start + neighborhoodSize - 1, clipped to the last index.
                // With 10 nodes and a size of 4 they are 0-3, 4-7 and 8-9.
                int shuffleEnd = Math.min(shuffleStart + neighborhoodSize - 1, nodeOrder.length - 1);
                int batchSize;
                int i = shuffleStart;
                while (true) {
                    if (i > shuffleEnd) {
                        batchSize = updateQueue.size();
                        break;
                    }
                    nodeInfo = information.getNodeData(nodeOrder[i]);
                    fixation = nodeInfo.getFixation();
                    if (traced) {
                        batchSize = fixation > 1.0 ? 1 : fixation == 1.0 ? 0 : -1;
                        break;
                    }
                    // Fixed nodes get only the base force and are never queued, so updateNode
                    // never moves them.
                    if (fixation == 1.0) {
                        nodeInfo.resetForce();
                        nodeInfo.addForce(baseForce.compute(nodeInfo, context));
                    } else {
                        updateQueue.add(new NodeMoveJob(this, nodeInfo, context));
                    }
                    i++;
                }

                // Small batches use a different executor than large ones.
                if (batchSize < 10) {
                    // batchSize counts only the queued non-fixed nodes, so a window made only of
                    // fixed nodes sends an empty list to the small executor.
                    context.getSmallBatchExecutor().runAll(updateQueue);
                }
                else {
                    context.getLargeBatchExecutor().runAll(updateQueue);
                }

                // Moves are applied only after runAll returns, one node at a time in queue order,
                // through the shared accumulator field.
                Iterator iter = updateQueue.iterator();
                while (iter.hasNext()) {
                    NodeMoveJob update = (NodeMoveJob) iter.next();
                    updateNode(update.getNode(), context);
                    if (traced) break parallel;
                }

                shuffleRange(shuffleStart, shuffleEnd, context);
                shuffleStart += neighborhoodSize;
                if (traced) break parallel;
            }
            return;
        }

        // Compute the forces of every node.
        int g = 0;
        int state;
        // Every force is computed before any node moves in the second loop.
        while (true) {
            if (g >= nodeOrder.length) {
                state = 0;
                break;
            }
            nodeInfo = information.getNodeData(nodeOrder[g]);
            fixation = nodeInfo.getFixation();
            // When the loop ends normally, state is reset to 0, and that value becomes the start
            // index k of the move loop.
            state = fixation > 1.0 ? 1 : fixation == 1.0 ? 0 : -1;
            if (traced) break;
            if (state == 0) {
                nodeInfo.resetForce();
                nodeInfo.addForce(baseForce.compute(nodeInfo, context));

                if(traced) applyForces(nodeInfo, context);
            } else {
                applyForces(nodeInfo, context);
            }
            g++;
        }

        // Apply updated forces and shuffle.
        int k = state;
        // Each non-fixed node is moved and its single slot is reshuffled. Because start equals
        // end, shuffleRange uses a distance d of 1.
        do {
            if (k >= nodeOrder.length) {
                break;
            }
            nodeInfo = information.getNodeData(nodeOrder[k]);
            if (nodeInfo.getFixation() != 1.0) {
                updateNode(nodeInfo, context);
                shuffleRange(k, k, context);
            }
            k++;
        } while (!traced);
    }

    private void shuffleRange(int start, int end, LayoutContext context) {
    	boolean traced = LayoutSettings.traced;
        LayoutGraph graph = context.getGraph();
        // Example: an average movement of 4 with stepFactor 0.25 gives a limit of 4 × 1.75 = 7.
        double limit = graph.getAverageMovement() * (2.0 - stepFactor);
        int i;
        if (randomOrder) {
            // A node that moves faster than the limit is swapped with the slot d positions ahead,
            // wrapping past the end of nodeOrder.
            int d = end - start + 1;
            int state;
            i = start;
            while (true) {
                if (i > end) {
                    state = nodeOrder.length;
                    break;
                }
                double movement = graph.getData(nodeOrder[i]).getMovement();
                state = movement > limit ? 1 : movement == limit ? 0 : -1;
                if (traced) break;
                if (state > 0) {
                    swapNodes(i, (i + d) % nodeOrder.length);
                }
                i++;
            }

            // state holds nodeOrder.length at this point, so graphs of at most two nodes skip the
            // random swaps.
            if (state <= 2) {
                return;
            }

            i = start;
            do {
                if (i > end) {
                    return;
                }
                // A random draw may swap two slots taken from the positions after end, up to
                // neighborhoodSize of them, wrapped modulo the array length.
                if (context.getRandom().between(0, 2) == 1) {
                    swapNodes(context.getRandom().between(
                        end + 1, end + neighborhoodSize)
                            % nodeOrder.length,
                        context.getRandom().between(
                            end + 1, end + neighborhoodSize)
                            % nodeOrder.length);
                }
                i++;
            } while (!traced);
        }
        // Reached only when randomOrder is false, because the random branch returns from inside
        // its loops. Slot i is swapped with the index nextInt(i + 1) picks, which is bounded by i
        // + 1 rather than by start.
        for (i = start; i <= end; i++) {
            swapNodes(i, context.getRandom().nextInt(i + 1));
            if(traced) break;
        }
    }

    protected void applyForces(NodeData nodeInfo, LayoutContext context) {
    	boolean traced = LayoutSettings.traced;
    	int i;
        nodeInfo.resetForce();
        // A new accumulator is created on each call, separate from the accumulator field that
        // updateNode uses.
        ForceAccumulator forceAccumulator = new SimpleAccumulator();
        i = 0;
    do {


        if (i >= forces.size()) {
            return;
        }
        Force force = (Force) forces.get(i);
        forceAccumulator.clear();
        // beforeNodeMove and afterForce are empty hooks here. They are called around each force so
        // subclasses can act there.
        beforeNodeMove(nodeInfo);
        nodeInfo.addForce(force.computeForce(nodeInfo, context, forceAccumulator));
        afterForce(force);
        i++;
    	if(traced) return;

	}
    while (true);
    }

    private void updateNode(NodeData nodeInfo, LayoutContext context) {
        // Adds the base force on top of the force the node already holds, then hands the node to
        // mover.
        nodeInfo.addForce(baseForce.compute(nodeInfo, context));
        accumulator.clear();
        mover.move(nodeInfo, context, accumulator);
    }

    private Node[] prepareNodes(GraphInformation information) {
        cachedSize = information.getSize();
        // Integer division: 2 nodes give 1 and 3 nodes give 2.
        neighborhoodSize = information.getGraph().nodeCount()/3+1;
        return information.getGraph().getNodeArray();
    }


    protected void beforeNodeMove(NodeData nodeInfo){
    }
    protected void afterForce(Force force){
    }


    private void swapNodes(int i, int j) {
        if (i != j) {
            Node nodeJ = nodeOrder[j];
            nodeOrder[j] = nodeOrder[i];
            nodeOrder[i] = nodeJ;
        }
    }
}
