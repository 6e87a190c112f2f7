/*
 * Four entry sides, which TransitionType maps each opening style onto.
 */
package navigation;

/**
 * The side a screen slides in from in MainActivity.replaceFragment.
 */
public enum SlideDirection {
    FROM_LEFT,
    FROM_RIGHT,
    FROM_TOP,
    FROM_BOTTOM
}
