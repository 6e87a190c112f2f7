/*
 * Lets a screen intercept the back press through one boolean-returning method.
 */
package navigation;

/**
 * A screen that handles the back press before the activity does.
 */
public interface BackPressHandler {
    boolean handleBackPressed();
}
