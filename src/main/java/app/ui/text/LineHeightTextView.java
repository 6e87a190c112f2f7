/*
 * A text view that, after applying a text appearance, also applies a line height taken from that
 * appearance's style, unless the theme turns this off. setTextAppearance reads the style's
 * attributes and passes two indices to getFirstDimensionPixelSize. That method returns the first
 * one that resolves to a size.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import com.zalbeno.nelsetteapp.R;

import styles.Styleable;
import theme.ThemeAttributes;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        // The theme flag defaults to true, so the line height is applied when the theme does not
        // set the flag.
        if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray array = context.getTheme().obtainStyledAttributes(resId, Styleable.TEXT_APPEARANCE);
            // Indices 1 and 2 of Styleable.TEXT_APPEARANCE are tried in that order; -1 means
            // neither gave a size.
            int lineHeight = getFirstDimensionPixelSize(getContext(), array, 1, 2);

            // The array is recycled only after the last read from it.
            array.recycle();

            // A negative result leaves the current line height as it is.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }

    }

    // Returns the first non-negative dimension among the given indices, resolving theme references.
    public static int getFirstDimensionPixelSize(Context context, TypedArray array, int... indices) {
        int result = -1;

        // The loop stops at the first result of 0 or more. For example, if index 1 is unset and
        // index 2 is 20dp at density 2, the result is 40.
        for(int index = 0; index < indices.length && result < 0; ++index) {
            int i = indices[index];
            TypedValue value = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: data holds an attribute id, which is looked up
            // in the theme and read as a dimension.
            if (array.getValue(i, value) && value.type == 2) {
                TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                result = attrs.getDimensionPixelSize(0, -1);
                attrs.recycle();
            } else {
                result = array.getDimensionPixelSize(i, -1);
            }
        }

        return result;
    }

}
