/*
 * Holds five ranged layout parameters: node spacing, stiffness, maximum speed, gravity and
 * cooling. Each is built from a model returned by an overridable factory method, and configure
 * registers them with a LayoutConfig. setQuality maps a quality level onto gravity and onto the
 * counts of the stiffness and node spacing models.
 */
package app.layout;

import app.base.Counter;

public class LayoutSettings extends LayoutParameters {

	/**
	 * Created at declaration, before the constructor body sets its function and its default of
	 * 1.0, within a range of 0 to 50.
	 */
	RangedParameter nodeSpacing = new RangedParameter(createNodeSpacingModel(),
			RangedParameter.DEFAULT_MODE, 0, 50);

	RangedParameter stiffness;

	RangedParameter maxSpeed;

	RangedParameter cooling;
	RangedParameter gravity;
	
	/**
	 * Static flag read by many methods in this package. When it is true, the constructor
	 * increments Counter.value and setQuality does not stop at its first matching band.
	 */
	static public boolean traced=false;
	public LayoutSettings() {
        super();
		nodeSpacing.setFunction(RangedParameter.CONSTANT);
		nodeSpacing.setValue(1.0);

		// Defaults: stiffness 1.0 (range 0 to 50), maxSpeed 0.3 (0 to 200), gravity 0.0 (0 to
		// 10000), cooling 0.01 (0 to 1).
		stiffness = new RangedParameter(createStiffnessModel(),
				RangedParameter.DEFAULT_MODE, 0, 50);
		stiffness.setFunction(RangedParameter.CONSTANT);
		stiffness.setValue(1.0);

		maxSpeed = new RangedParameter(createMaxSpeedModel(),
				RangedParameter.DEFAULT_MODE, 0, 200);
		maxSpeed.setFunction(RangedParameter.MAX_SPEED_FUNCTION);
		maxSpeed.setValue(0.3);
		
		gravity = new RangedParameter(createGravityModel(),
				RangedParameter.DEFAULT_MODE, 0, 10000);
		gravity.setFunction(RangedParameter.CONSTANT);
		gravity.setValue(0.0);
		
		cooling = new RangedParameter(new CoolingSchedule(),
				RangedParameter.DEFAULT_MODE, 0, 1);
		cooling.setFunction(RangedParameter.COOLING_FUNCTION);
		cooling.setValue(0.01);
if(traced){Counter.value++;
}	}
	CoolingModel createMaxSpeedModel() {
		return new CoolingModel();
	}

	Force createNodeSpacingModel() {
		return new NodeSpacingModel();
	}

	Force createStiffnessModel() {

		return new StiffnessModel();
	}
	Force createGravityModel(){
		return new GravityModel();
	}
	public void configure(LayoutConfig config) {
		// The parameters are added after the parent's, in this fixed order.
		super.configure(config);
		config.addParameter(nodeSpacing);
		config.addParameter(stiffness);
		config.addParameter(cooling);
		config.addParameter(maxSpeed);
		config.addParameter(gravity);
	}

	public double getStiffness() {
		return stiffness.getValue();
	}

	public void setStiffness(double value) {
		stiffness.setValue(value);
	}

	public ModelFunction getStiffnessFunction() {
		return stiffness.getFunction();
	}

	public void setStiffnessFunction(ModelFunction f) {
		stiffness.setFunction(f);
	}

	public double getNodeSpacing() {
		return nodeSpacing.getValue();
	}

	public void setNodeSpacing(double f) {
		nodeSpacing.setValue(f);
	}
	public ModelFunction getNodeSpacingFunction() {
		return nodeSpacing.getFunction();
	}

	public void setNodeSpacingFunction(ModelFunction f) {
		nodeSpacing.setFunction(f);
	}

	public double getCooling() {
		return cooling.getValue();
	}

	public void setCooling(double value) {
		cooling.setValue(value);
	}
	public ModelFunction getCoolingFunction() {
		return cooling.getFunction();
	}

	public void setCoolingFunction(ModelFunction f) {
		cooling.setFunction(f);
	}
	public double getMaxSpeed(){		
		return maxSpeed.getValue();
	}
	public void setGravity(double d){
		gravity.setValue(d);
	}
	public double getGravity(){
		return gravity.getValue();
	}
	public void setMaxSpeed(double d){
		maxSpeed.setValue(d);
	}
	public ModelFunction getMaxSpeedFunction() {
		return maxSpeed.getFunction();
	}

	public void setMaxSpeedFunction(ModelFunction f) {
		maxSpeed.setFunction(f);
	}
	/**
	 * These casts hold only while createStiffnessModel and createNodeSpacingModel return a
	 * StiffnessModel and a NodeSpacingModel. A subclass returning another Force type makes them
	 * throw ClassCastException.
	 */
	public void setStiffnessCount(int n){
		((StiffnessModel)this.stiffness.getModel()).setCount(n);
	}
	public void setNodeSpacingCount(int n){
		((NodeSpacingModel)this.nodeSpacing.getModel()).setCount(n);
	}
	public int getStiffnessCount(){
		return ((StiffnessModel) this.stiffness.getModel()).getCount();
	}
	public int getNodeSpacingCount(){
		return ((NodeSpacingModel)this.nodeSpacing.getModel()).getCount();
	}
	/**
	 * Bands are tested in rising order and the first match wins. The counts are spacing/stiffness.
	 * Exactly 0 gives 1/1. Below 0.2, including negative values, gives 2/1. Below 0.4, and below
	 * 0.5, gives 2/2. Below 0.6 gives 3/2, and below 0.7 gives 3/3. Gravity is 0 up to there, then
	 * 0.1 below 0.8, 0.3 below 0.9 and 0.6 below 1. So 0.75 gives gravity 0.1 with counts 3/3.
	 */
	public void setQuality(double d){
if(d==0){		setGravity(0);
		setNodeSpacingCount(1);
		setStiffnessCount(1);
if(!traced) return;
}		if(d<0.2){
			setGravity(0);
			setNodeSpacingCount(2);
			setStiffnessCount(1);
if(!traced) return;
		}
		if(d<0.4){
			setGravity(0);
			setNodeSpacingCount(2);
			setStiffnessCount(2);
if(!traced) return;
		}
		if(d<0.5){
			setGravity(0);
			setNodeSpacingCount(2);
			setStiffnessCount(2);
if(!traced) return;
		}
		if(d<0.6){
			setGravity(0);
			setNodeSpacingCount(3);
			setStiffnessCount(2);
if(!traced) return;
		}
		if(d<0.7){
			setGravity(0);
			setNodeSpacingCount(3);
			setStiffnessCount(3);
if(!traced) return;
		}
		if(d<0.8){
			setGravity(0.1);
			setNodeSpacingCount(3);
			setStiffnessCount(3);
if(!traced) return;
		}
		if(d<0.9){
			setGravity(0.3);
			setNodeSpacingCount(3);
			setStiffnessCount(3);
if(!traced) return;
		}
		if(d<1){
			setGravity(0.6);
			setNodeSpacingCount(3);
			setStiffnessCount(3);
if(!traced) return;
		}
		// Values of 1 and above get gravity 2 and counts of 3, and so does NaN, because every
		// comparison fails.
		setGravity(2);
		setNodeSpacingCount(3);
		setStiffnessCount(3);
	}
}
