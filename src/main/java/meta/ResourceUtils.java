/*
 * Resolves a colour state list from styled attributes, including theme-attribute references,
 * through Material's helper.
 */
package meta;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class ResourceUtils {
    /**
     * The colour list at index, following theme attributes; Material's MaterialResources reads it.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
