/*
 * Reads text styling from a style resource and applies it to a TextPaint: size, colour, shadow,
 * letter spacing and a typeface. The typeface is resolved in stages that share cachedTypeface and
 * fontResolved. hasFontResource probes for the font, loadFont loads it once, resolveTypeface
 * supplies a family-name or generic fallback, and fetchFont loads asynchronously through
 * FontCallbackWrapper. applyFont sets a provisional typeface at once and restyles the paint
 * through FontFallbackCallback when the fetch completes.
 */
package text.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import common.CallbackBase;

import compat.FontResources;
import compat.ResourceFontCallback;

import meta.ResourceUtils;

import styleable.Styleables;

import support.SupportUtils;

/**
 * Represents a set of text styles that can be applied to a {@link TextPaint}.
 * This class retrieves its values from a style resource.
 */
public final class TextAppearance {
   public float textSize;
   public final String fontFamilyName;
   public final int fontFamilyType;
   public final int fontResId;
   public final int textStyle;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;
   public ColorStateList textColor;
   public final ColorStateList shadowColor;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   /**
    * Once true, loadFont returns cachedTypeface without loading again; it is set by loadFont, by
    * fetchFont and by the async callback.
    */
   public boolean fontResolved = false;
   public Typeface cachedTypeface;

   public TextAppearance(Context context, int styleResourceId) {
      // The indices read below are positions in the Styleables.textAppearance array, not attribute
      // ids, so reordering that array changes what each read returns.
      TypedArray theme = context.obtainStyledAttributes(styleResourceId, Styleables.textAppearance);
      this.textSize = theme.getDimension(0, 0.0F);
      this.textColor = ResourceUtils.getColorStateList(context, theme, 3);
      ResourceUtils.getColorStateList(context, theme, 4);
      ResourceUtils.getColorStateList(context, theme, 5);
      this.textStyle = theme.getInt(2, 0);
      this.fontFamilyType = theme.getInt(1, 1);
      // The font is read from index 12 when present, else from index 10
      int fontIndex = 12;
      if (!theme.hasValue(12)) {
         fontIndex = 10;
      }

      this.fontResId = theme.getResourceId(fontIndex, 0);
      this.fontFamilyName = theme.getString(fontIndex);
      theme.getBoolean(14, false);
      this.shadowColor = ResourceUtils.getColorStateList(context, theme, 6);
      this.shadowDx = theme.getFloat(7, 0.0F);
      this.shadowDy = theme.getFloat(8, 0.0F);
      this.shadowRadius = theme.getFloat(9, 0.0F);
      theme.recycle();
      theme = context.obtainStyledAttributes(styleResourceId, Styleables.materialTextAppearance);
      // hasLetterSpacing tells an unset value apart from an explicit 0, so applyStyleToPaint
      // leaves the paint's letter spacing alone unless the style sets one.
      this.hasLetterSpacing = theme.hasValue(0);
      this.letterSpacing = theme.getFloat(0, 0.0F);
      theme.recycle();
   }

   /**
    * Updates the cachedTypeface
    * Note that this method does not change the fontResolved flag, which would be responsibility of the caller
    * (whether the typeface got resolved or not).
    */
   public final void resolveTypeface() {
      // A typeface already present, for example one from loadFont, is kept; only a null one gets a
      // fallback.
      if (this.cachedTypeface == null) {
         String fontFamilyName = this.fontFamilyName;
         if (fontFamilyName != null) {
            this.cachedTypeface = Typeface.create(fontFamilyName, this.textStyle);
         }
      }

      if (this.cachedTypeface == null) {
         // Example: fontFamilyType 2 with textStyle 1 picks Typeface.SERIF, and the create call
         // below turns it into a bold serif.
         switch (this.fontFamilyType) {
            case 1:
               this.cachedTypeface = Typeface.SANS_SERIF;
               break;
            case 2:
               this.cachedTypeface = Typeface.SERIF;
               break;
            case 3:
               this.cachedTypeface = Typeface.MONOSPACE;
               break;
            default:
               this.cachedTypeface = Typeface.DEFAULT;
         }

         this.cachedTypeface = Typeface.create(this.cachedTypeface, this.textStyle);
      }

   }

   /**
    * Loads the font once and caches it
    */
   public final Typeface loadFont(Context context) {
      if (this.fontResolved) {
         return this.cachedTypeface;
      } else {
         if (!context.isRestricted()) {
            try {
               this.cachedTypeface = FontResources.getFont(context, this.fontResId);
               if (this.cachedTypeface != null) {
                  this.cachedTypeface = Typeface.create(this.cachedTypeface, this.textStyle);
               }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
            } catch (Exception e) {
               // Other failures are only logged; like the silently ignored cases above, they leave
               // cachedTypeface for resolveTypeface to fill.
               Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
         }

         this.resolveTypeface();
         // Set even when no font was loaded, so a failed load is not retried on later calls.
         this.fontResolved = true;
         return this.cachedTypeface;
      }
   }

    /**
     * Fetches and assigns a font to the style
     */
    public final void fetchFont(Context context, CallbackBase callback) {
      // A font that can be obtained right away is loaded synchronously; otherwise a fallback is
      // prepared while the real font is fetched below.
      if (this.hasFontResource(context)) {
         this.loadFont(context);
      } else {
         this.resolveTypeface();
      }

      // With no font resource there is nothing to fetch, so the callback receives the fallback
      // typeface at once.
      if (this.fontResId == 0) {
         this.fontResolved = true;
      }

      if (this.fontResolved) {
         callback.onFontLoaded(this.cachedTypeface, true);
      } else {

         try {
            ResourceFontCallback callbackWrapper = new FontCallbackWrapper(this, callback);
            ThreadLocal typedValues = FontResources.typedValueCache;
            // A restricted context calls failAsync(-4) on the wrapper instead of loading.
            if (context.isRestricted()) {
               callbackWrapper.failAsync(-4);
            } else {
               FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, callbackWrapper, false, false);
            }
         } catch (Resources.NotFoundException e) {
            // Both failure paths mark the font resolved, so later loadFont calls return the
            // fallback instead of retrying.
            this.fontResolved = true;
            callback.onFontFailed(1);
         } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            callback.onFontFailed(-3);
         }
      }
   }
    /**
     * Returns whether the font resource of this {@link TextAppearance} can be obtained right away.
     */
    public final boolean hasFontResource(Context context) {
      Typeface typeface = null;
      if (this.fontResId != 0) {
         ThreadLocal typedValues = FontResources.typedValueCache;
         if (!context.isRestricted()) {
            // Passes a null callback and counts the font as available only when a typeface is
            // returned here.
            typeface = FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, true);
         }
         return typeface != null;
      } else {
         return false;
      }
   }

   /**
    * Sets the font first. The text and shadow colours are then picked for the paint's
    * drawableState, each falling back to its list's default colour.
    */
   public final void applyToPaint(Context context, TextPaint textPaint, CallbackBase callback) {
      this.applyFont(context, textPaint, callback);
      if (this.textColor != null) {
         int color = this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor());
         textPaint.setColor(color);
      } else {
         // Without a text colour the paint is set to opaque black, 0xFF000000 as an ARGB int.
         textPaint.setColor(-16777216);
      }

      int shadow;
      if (this.shadowColor != null) {
         shadow = this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor());
      } else {
         shadow = 0;
      }

      textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadow);
   }
    public final void applyFont(Context context, TextPaint textPaint, CallbackBase callback) {
      if (this.hasFontResource(context)) {
         this.applyStyleToPaint(context, textPaint, this.loadFont(context));
      }
      else {
         // The paint gets the fallback typeface now; FontFallbackCallback restyles it and notifies
         // callback once fetchFont delivers the real font.
         this.resolveTypeface();
         this.applyStyleToPaint(context, textPaint, this.cachedTypeface);
         this.fetchFont(context, new FontFallbackCallback(this, context, textPaint, callback));
      }
   }

    public final void applyStyleToPaint(Context context, TextPaint textPaint, Typeface typeFace) {
      // SupportUtils.adjustTypeface may return a replacement for the current configuration; a null
      // result keeps the given typeface.
      Typeface typeface2 = SupportUtils.adjustTypeface(context.getResources().getConfiguration(), typeFace);
      if (typeface2 != null) {
         typeFace = typeface2;
      }

      textPaint.setTypeface(typeFace);
      int style = typeFace.getStyle();
      // Style bits requested but not provided by the typeface are faked
      int missingStyle = this.textStyle & ~style;
      boolean bold;
      if ((missingStyle & 1) != 0) {
         bold = true;
      } else {
         bold = false;
      }

      textPaint.setFakeBoldText(bold);
      float skew;
      if ((missingStyle & 2) != 0) {
         skew = -0.25F;
      } else {
         skew = 0.0F;
      }

      textPaint.setTextSkewX(skew);
      textPaint.setTextSize(this.textSize);
      if (this.hasLetterSpacing) {
         textPaint.setLetterSpacing(this.letterSpacing);
      }

   }
}
