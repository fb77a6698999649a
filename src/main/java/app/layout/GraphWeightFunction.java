/*
 * Gives each node a weight equal to the z value of its EdgeData.
 */
package app.layout;

import app.graph.Node;
import app.layout.force.core.support.NodeWeightFunction;

class GraphWeightFunction implements NodeWeightFunction {
    private final GraphInformation graphInformation;
	@SuppressWarnings("unused")
	private final LayoutModel layoutModel;

    GraphWeightFunction(LayoutModel layoutModel, GraphInformation graphInformation) {
        this.layoutModel=layoutModel;
        this.graphInformation = graphInformation;
    }

    public double weightOf(Node node) {
        EdgeData data = graphInformation.getData(node);
        // A node without data weighs 0.
        if(data==null){
        	return 0;
        }else{
        	return data.getZ();
        }
    }
}
