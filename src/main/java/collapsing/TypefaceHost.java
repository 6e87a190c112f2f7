/*
 * Declares a typeface setter that reports whether anything changed, and a relayout that can be
 * forced.
 */
package collapsing;

import android.graphics.Typeface;

/**
 * Text that takes a typeface and lays itself out again.
 */
public interface TypefaceHost {
    /**
     * Returns true when the typeface changed.
     */
    boolean applyTypeface(Typeface typeface);

    void recalculate(boolean force);
}
