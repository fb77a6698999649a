/*
 * What a layout run hands to its forces and steps: the layout data, the wanted distance between
 * nodes and the graph's base distance (the mean node size), a random source, and the execution,
 * serial or parallel, with its two batch executors.
 */
package app.layout;

class LayoutContext {
    private final GraphInformation information;
    private final double distance, baseDistance;
    private final RandomSource random = new RandomSource(1);
    private final BatchExecutor small = new BatchExecutor(false);
    private final BatchExecutor large = new BatchExecutor(true);
    private final boolean parallel;

    LayoutContext(GraphInformation information, boolean parallel, double distance,
            double baseDistance) {
        this.information = information;
        this.parallel = parallel;
        this.distance = distance;
        this.baseDistance = baseDistance;
    }

    LayoutGraph getGraph() {
        return information;
    }

    GraphInformation getInformation() {
        return information;
    }

    double getDistance() {
        return distance;
    }

    double getBaseDistance() {
        return baseDistance;
    }

    RandomSource getRandom() {
        return random;
    }

    /** Returns the executor of the run: the parallel one when the run is parallel. */
    public BatchExecutor getExecution() {
        return parallel ? large : small;
    }

    BatchExecutor getSmallBatchExecutor() {
        return small;
    }

    BatchExecutor getLargeBatchExecutor() {
        return large;
    }
}
