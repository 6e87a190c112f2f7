/*
 * Ties a path builder's shadow callbacks to the object that owns them.
 */
package listener;

/**
 * Passed to a path builder on behalf of owner, which receives the shadow operations.
 */
public final class ShapePathListener {
    public final Object owner;

    public ShapePathListener(Object owner) {
        this.owner = owner;
    }
}
