/*
 * Runnable that asks the runner's target to update one node. The target is looked up when the task
 * runs, not when it is constructed.
 */
package app.layout;

import app.graph.Node;

class NodeUpdateTask implements Runnable {
    private final Node originalNode;
	private final LayoutRunner runner;
	

    NodeUpdateTask(LayoutRunner runner, Node originalNode) {
		this.runner = runner; 
        this.originalNode = originalNode;
    }
    public void run() {
    	LayoutRunner.getTarget(runner).update(originalNode);
	}
}
