package endicons;

import android.widget.EditText;

/**
 * The clear-text end icon of a text field.
 */
public abstract class PinFragment {
    public EditText editText;

    public abstract void refreshState();
}
