/*
 * Runs a batch of jobs and returns when all are done: one after the other in the calling thread,
 * or, for a parallel executor, split over one thread per processor.
 */
package app.layout;

import java.util.Iterator;
import java.util.List;

class BatchExecutor {
    private final boolean parallel;

    BatchExecutor(boolean parallel) {
        this.parallel = parallel;
    }

    boolean isParallel() {
        return parallel;
    }

    void runAll(List jobs) {
        int count = parallel
                ? Math.min(jobs.size(), Runtime.getRuntime().availableProcessors()) : 1;
        if (count < 2) {
            runEach(jobs);
            return;
        }
        Thread[] threads = new Thread[count];
        for (int t = 0; t < count; t++) {
            final List part = jobs.subList(t * jobs.size() / count, (t + 1) * jobs.size() / count);
            threads[t] = new Thread() {
                public void run() {
                    runEach(part);
                }
            };
            threads[t].start();
        }
        try {
            for (int t = 0; t < count; t++) {
                threads[t].join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void runEach(List jobs) {
        for (Iterator i = jobs.iterator(); i.hasNext();) {
            ((Runnable) i.next()).run();
        }
    }
}
