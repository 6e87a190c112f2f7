/*
 * Re-exports two Material attribute arrays as static fields; any fixed index into them holds only
 * while the arrays keep their id-sorted order.
 */
package styleable;

/**
 * Material's attribute arrays, which TextAppearance reads by index. In textAppearance, index 12 is
 * fontFamily and 14 textAllCaps only while the ids of fontFamily, fontVariationSettings,
 * textAllCaps and textLocale rise in that order, as the arrays are sorted by id.
 */
public final class Styleables {
    public static final int[] textAppearance = com.google.android.material.R.styleable.TextAppearance;
    public static final int[] materialTextAppearance = com.google.android.material.R.styleable.MaterialTextAppearance;
}
