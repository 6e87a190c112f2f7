package text.font;

import android.graphics.Typeface;

import common.CallbackBase;

import compat.ResourceFontCallback;

/**
 * Receives the result of loading a resource font (via {@link compat.FontResources}),
 * stores the styled typeface in the {@link TextAppearance} and forwards the result.
 */
public final class FontCallbackWrapper extends ResourceFontCallback {
   public final TextAppearance appearance;
   public final CallbackBase callback;

   public FontCallbackWrapper(TextAppearance appearance, CallbackBase callback) {
      this.appearance = appearance;
      this.callback = callback;
   }

   @Override
   public final void onFailed(int reason) {
      // The flag is set on failure too, so later loadFont and fetchFont calls use the cache
      // instead of loading again.
      this.appearance.fontResolved = true;
      this.callback.onFontFailed(reason);
   }
   @Override
   public final void onRetrieved(Typeface resolvedTypeface) {
      TextAppearance appearance = this.appearance;
      // The loaded font is restyled with textStyle before caching; it is forwarded with
      // synchronous false because it arrives after fetchFont returned.
      appearance.cachedTypeface = Typeface.create(resolvedTypeface, appearance.textStyle);
      appearance.fontResolved = true;
      this.callback.onFontLoaded(appearance.cachedTypeface, false);
   }
}
