/*
 * Sits between TextAppearance.fetchFont and a caller's callback. When a font arrives, it styles
 * the stored TextPaint with it through the stored TextAppearance, then passes the typeface and the
 * synchronous flag on unchanged; failures go straight through.
 */
package text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import common.CallbackBase;

/**
 * Applies a loaded typeface to a paint, then forwards the result to another callback.
 * Failures are only forwarded.
 */
public final class FontFallbackCallback extends CallbackBase {
    public final TextAppearance appearance;
    public final Context context;
    public final CallbackBase callback;
    public final TextPaint paint;

    public FontFallbackCallback(TextAppearance appearance, Context context, TextPaint textPaint, CallbackBase callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void onFontFailed(int result) {
        this.callback.onFontFailed(result);
    }
    @Override
    public final void onFontLoaded(Typeface resolvedTypeface, boolean synchronous) {
        // The paint is updated before forwarding, so the downstream callback already sees the
        // final typeface, style and size on it.
        appearance.applyStyleToPaint(context, paint, resolvedTypeface);
        this.callback.onFontLoaded(resolvedTypeface, synchronous);
    }
}
