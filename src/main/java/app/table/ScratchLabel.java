/*
 * The label of a ThreadScratch bundle, used to measure and paint text off screen.
 */
package app.table;

import javax.swing.JLabel;

class ScratchLabel extends JLabel {
}
