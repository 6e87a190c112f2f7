/*
 * Pairs each way of opening a screen with the fixed SlideDirection it animates from.
 */
package navigation;

/**
 * How a screen is opened, as the opener turns it into MainActivity's slide.
 */
public enum TransitionType {
    SLIDE_FROM_RIGHT(SlideDirection.FROM_RIGHT),
    SLIDE_FROM_BOTTOM(SlideDirection.FROM_BOTTOM);

    /**
     * Set once per constant: only right or bottom, never left or top.
     */
    public final SlideDirection direction;

    TransitionType(SlideDirection direction) {
        this.direction = direction;
    }
}
