/*
 * Helpers for font weight under the system bold-text setting and for writing safe-parcel data; the
 * header helpers pair up, as beginObjectHeader's returned position must reach finishObjectHeader
 * after the fields are written.
 */
package support;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;

import androidx.core.math.MathUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SupportUtils {
    /**
     * With the system's font weight adjustment set (bold text, API 31 on), a copy of typeface made
     * that much heavier; otherwise null, and the typeface is used as it is.
     */
    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        // Both checks are needed: UNDEFINED and zero each mean no change.
        if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && configuration.fontWeightAdjustment != 0) {
            // Example: a weight-400 typeface with an adjustment of 300 becomes 700; the clamp
            // keeps any result between 1 and 1000.
            int weight = MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000);
            return Typeface.create(typeface, weight, typeface.isItalic());
        }

        return null;
    }

    /**
     * The object header's id is always 20293, which SafeParcelWriter writes itself. Returns the
     * position that finishObjectHeader needs.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    /**
     * A null value writes no field.
     */
    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /**
     * Header of a fixed-size field: its size in the high 16 bits, its id in the low ones.
     * SafeParcelWriter writes the same but keeps it private.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Example: id 2 with size 4 gives 4 << 16 | 2 = 262146.
        parcel.writeInt(size << 16 | id);
    }

    public static void finishObjectHeader(Parcel parcel, int headerPosition) {
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
