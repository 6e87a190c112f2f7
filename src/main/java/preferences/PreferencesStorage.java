/*
 * Opens one SharedPreferences file under the fixed NAME, in private mode, when constructed.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public final class PreferencesStorage {
    public static final String NAME = "nelsette_preferences";

    public final SharedPreferences preferences;

    public PreferencesStorage(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
