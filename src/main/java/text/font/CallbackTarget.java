/*
 * A final holder for one object, set once at construction.
 */
package text.font;

/**
 * Holds the object that a pending callback acts on.
 */
public final class CallbackTarget {
    public final Object target;

    public CallbackTarget(Object target) {
        this.target = target;
    }
}
