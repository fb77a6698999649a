/*
 * Configuration that disables the LayoutConfig and installs a PostProcessor after the parent's
 * configure.
 */
package app.layout;

class DefaultLayoutSettings extends LayoutParameters {
	public void configure(LayoutConfig config) {
		super.configure(config);
	    config.setEnabled(false);
		config.setPostProcessor(new PostProcessor());
	}
}
