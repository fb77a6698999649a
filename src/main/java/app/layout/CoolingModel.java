/*
 * The max speed of the mover: a node moves at most this share of the wanted distance in a pass.
 */
package app.layout;

class CoolingModel extends ParameterModel {
}
