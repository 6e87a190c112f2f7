/*
 * Abstract receiver of a font load's outcome: either the typeface and how it arrived, or a failure
 * reason.
 */
package common;

import android.graphics.Typeface;

/**
 * Told when a font has been loaded, or why it could not be.
 */
public abstract class CallbackBase {
    public abstract void onFontLoaded(Typeface typeface, boolean synchronous);

    public abstract void onFontFailed(int reason);
}
