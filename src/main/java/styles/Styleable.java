/*
 * The array is the one Styleables.materialTextAppearance also holds.
 */
package styles;

/**
 * Material's text appearance line heights: index 1 is android:lineHeight, 2 is lineHeight.
 */
public final class Styleable {
    public static final int[] TEXT_APPEARANCE = com.google.android.material.R.styleable.MaterialTextAppearance;
}
