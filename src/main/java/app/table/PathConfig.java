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
    StartStrategy start;
    EndStrategy end;
    LabelStrategy label;
    CornerStrategy corner;
    GapStrategy gap;
    PathCalculator calculator;
    ShapeStrategy shape;
    ArrowStrategy arrow;
    ClipStrategy clip;
    BoundsStrategy bounds;
    BendHandler bend;
    StrokeStrategy stroke;
    PadStrategy pad;
    MarkerStrategy marker;
    TailStrategy tail;
    FinishStrategy finish;

    PathConfig(String name) {
        this.name = name;
    }
}
