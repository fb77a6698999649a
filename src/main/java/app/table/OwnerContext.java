/*
 * What an Owner is placed in: it gives the mapper between points and the owner's coordinates.
 */
package app.table;

/**
 * Context of an {@link Owner}.
 */
public class OwnerContext {
    private final CoordinateMapper mapper = new CoordinateMapper();

    /**
     * Returns the mapper of this context.
     */
    public CoordinateMapper getMapper() {
        return mapper;
    }
}
