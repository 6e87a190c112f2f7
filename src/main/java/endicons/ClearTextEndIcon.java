/*
 * Base of a clear-text icon, which holds its field and a refreshState hook.
 */
package endicons;

import android.widget.EditText;

/**
 * The clear-text end icon of a text field.
 */
public abstract class ClearTextEndIcon {
    public EditText editText;

    public abstract void refreshState();
}
