/*
 * Delivers a font result to the TypefaceHost held in holder.target, and setting cancelled
 * beforehand turns both paths into no-ops. A loaded font is applied as is, while a failure applies
 * the typeface given at construction. The host recalculates only when applyTypeface reports true.
 */
package text.font;

import android.graphics.Typeface;

import collapsing.TypefaceHost;

import common.CallbackBase;

/**
 * Applies a typeface to the holder's target unless cancelled; on failure the fallback typeface is applied.
 */
public final class PendingFontCallback extends CallbackBase {
   public final Typeface typeface;
   public final CallbackTarget holder;
   /**
    * Mutable flag checked at the start of each callback; results arriving after it is set do
    * nothing.
    */
   public boolean cancelled;

   public PendingFontCallback(CallbackTarget holder, Typeface typeface) {
      this.typeface = typeface;
      this.holder = holder;
   }

   @Override
   public final void onFontFailed(int reason) {
      if (!this.cancelled) {
         TypefaceHost host = (TypefaceHost)holder.target;
         Typeface fallback = this.typeface;
         if (host.applyTypeface(fallback)) {
            host.recalculate(false);
         }
      }

   }

   @Override
   public final void onFontLoaded(Typeface loaded, boolean synchronous) {
      if (!this.cancelled) {
         TypefaceHost host = (TypefaceHost)holder.target;
         if (host.applyTypeface(loaded)) {
            host.recalculate(false);
         }
      }

   }
}
