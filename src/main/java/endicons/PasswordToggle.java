/*
 * Base of a password-visibility icon, which holds its field and a refreshState hook.
 */
package endicons;

import android.widget.EditText;

/**
 * The password-visibility end icon of a text field.
 */
public abstract class PasswordToggle {
    public EditText passwordField;

    public abstract void refreshState();
}
