/*
 * The temperature of the mover: the share of its force that a node follows in the current pass.
 */
package app.layout;

class CoolingSchedule extends ParameterModel {
}
