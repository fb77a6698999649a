/*
 * Gives each thread one bundle of reusable geometry objects, arrays and Swing components, obtained
 * through current() from a ThreadLocal supplied by ScratchFactory. Every field is a mutable object
 * shared by all code on that thread, so a value left in one is overwritten by the next user on the
 * same thread, and nothing should be kept in it across calls that might use the same field.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ThreadScratch {
    public final AffineTransform transform;
    public final float[] matrix;
    public final JEditorPane htmlPane;
    public final JLabel label;
    public final JPanel panel;
    public final Point2D.Double startPoint, endPoint, midPoint;
    public final Rectangle2D.Double startBounds, endBounds;
    public final Line2D.Double segment;
    public final Ellipse2D.Double ellipse;
    public final double[] coords;
    public final Scratch tempA;
    public final Scratch tempB;
    private static final long seed = BitKeyCache.createKey (4957842752466604480L, 6200784620620425379L, null).advance (126951221403625L);

    static final ThreadLocal instances = new ScratchFactory();

    /**
     * Get the instance of this class unique to the current thread, which can be used without creating
     * a new scratch instance.
     */
    public static ThreadScratch current() {
        return (ThreadScratch) instances.get();
    }
    
    ThreadScratch() {
        long key = seed ^ 0x2a0582fedacdL;
	this.transform = new AffineTransform();
	// Sized for the six entries of an affine matrix.
	this.matrix = new float[6];
	// An HTML editor pane created once per thread, with empty text.
	this.htmlPane = new JEditorPane ("text/html", "");
	this.label = new ScratchLabel();
	this.panel = new JPanel();
	this.startPoint = new Point2D.Double();
	this.endPoint = new Point2D.Double();
	this.midPoint = new Point2D.Double();
	this.startBounds = new Rectangle2D.Double();
	this.endBounds = new Rectangle2D.Double();
	this.segment = new Line2D.Double();
	this.ellipse = new Ellipse2D.Double();
	this.coords = new double[2];
	this.tempA = new Scratch();
	this.tempB = new Scratch();
    }
}
