/*
 * One named routing configuration: a strategy instance per strategy type, any of which may be
 * null. RoutingRegistry builds, stores and installs these.
 */
package app.table;

/**
 * Routing configuration with one field per strategy type.
 */
class PathConfig {
    final String name;
    hX start;
    g3 end;
    fD label;
    g8 corner;
    gb gap;
    iZ calculator;
    bO shape;
    av arrow;
    kl clip;
    hS bounds;
    iw bend;
    c stroke;
    bI pad;
    lq marker;
    hU tail;
    gz finish;

    PathConfig(String name) {
        this.name = name;
    }
}
