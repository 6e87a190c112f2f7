/*
 * Adapts ResourcesCompat.FontCallback so that subclasses implement only onRetrieved and onFailed,
 * since the final overrides send every success and failure to those two.
 */
package compat;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat's font callback, under the names its subclasses override.
 */
public abstract class ResourceFontCallback extends ResourcesCompat.FontCallback {
    public abstract void onRetrieved(Typeface typeface);

    public abstract void onFailed(int reason);

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        this.onRetrieved(typeface);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.onFailed(reason);
    }

    /**
     * Reports the failure later on the main thread, as ResourcesCompat reports its own.
     */
    public final void failAsync(int reason) {
        // The null handler posts onFontRetrievalFailed, and so onFailed, to the main thread.
        this.callbackFailAsync(reason, null);
    }
}
