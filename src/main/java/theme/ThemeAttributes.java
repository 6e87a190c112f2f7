/*
 * A static pass-through to Material's MaterialAttributes.resolveBoolean, giving callers one place
 * to read boolean theme attributes.
 */
package theme;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    /**
     * The theme's boolean attribute attr, or defaultValue when the theme does not set it.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
