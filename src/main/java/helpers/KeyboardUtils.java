/*
 * Helps the entry screens with the keyboard: it focuses a field and shows the keyboard, or sets
 * the window's soft-input mode. Both mode setters replace the whole mode, so calling one clears
 * the flags the other set.
 */
package helpers;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Window and focus helpers of the entry screens.
 */
public final class KeyboardUtils {
    /**
     * Focuses the field and shows the keyboard for it.
     */
    public static void focusField(View field) {
        field.requestFocus();
        // The string is Context.INPUT_METHOD_SERVICE, and focus is requested first because the
        // input method shows only for the focused view.
        InputMethodManager manager = (InputMethodManager) field.getContext().getSystemService("input_method");
        manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sets the window's soft-input mode to the given state flags.
     */
    public static void updateState(Activity activity, int stateFlags) {
        // A null activity changes nothing.
        if (activity != null) {
            activity.getWindow().setSoftInputMode(stateFlags);
        }
    }

    /**
     * Makes the window resize for the keyboard, or not.
     */
    public static void setEnabled(Activity activity, boolean enabled) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(enabled
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        }
    }
}
