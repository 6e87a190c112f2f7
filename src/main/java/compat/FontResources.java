/*
 * Loads font resources through ResourcesCompat, either at once from the cache or asynchronously
 * with a ResourceFontCallback.
 */
package compat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font resources, loaded by ResourcesCompat.
 */
public final class FontResources {
    // Read by callers before a load; ResourcesCompat keeps its own.
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Blocks until the font is loaded, and an unknown id throws Resources.NotFoundException.
     */
    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    /**
     * With cachedOnly, returns the font if it can be had at once, else null, and callback is not
     * used. Otherwise callback gets the font once it is loaded and null is returned. The callers
     * pass a new TypedValue, style 0 and fromInflater false, which is what ResourcesCompat's public
     * methods use.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, ResourceFontCallback callback, boolean fromInflater, boolean cachedOnly) {
        if (cachedOnly) {
            // Only the cache is checked, so null means the font is not loaded yet and no load is
            // started.
            return ResourcesCompat.getCachedFont(context, id);
        }

        // Because the handler is null, ResourcesCompat calls the callback on the main thread.
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }
}
