/*
 * Reads parcels of two kinds, chosen by the kind field: kind 1 walks safe-parcel fields into a
 * TaggedValueParcel, and any other kind reads one parcelable that must be null and returns the
 * shared empty state. The one-argument createFromParcel delegates with a null class loader, and
 * newArray picks its element type by the same kind.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.ids.TaggedValueParcel;

/**
 * Rebuilds a parcelable of one kind: 1 a TaggedValueParcel, 3 the empty BaseSavedState.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Any value other than 1 takes the empty-state path, both when reading and in newArray.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return this.createFromParcel(source, null);
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        if (this.kind == 1) {
            // Safe-parcel layout: fields in any order, unknown ones skipped.
            int end = SafeParcelReader.validateObjectHeader(source);
            // Fields absent from the parcel keep these defaults: a null label and a count of zero.
            String label = null;
            int count = 0;
            while (source.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(source);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        label = SafeParcelReader.createString(source, header);
                        break;
                    case 2:
                        count = SafeParcelReader.readInt(source, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(source, header);
                }
            }

            // Fails unless the loop stopped exactly at end, so a field whose size overran the
            // object is caught here.
            SafeParcelReader.ensureAtEnd(source, end);
            return new TaggedValueParcel(label, count);
        } else {
            // Only the empty state is written without a creator of its own, and it has no super
            // state.
            if (source.readParcelable(loader) != null) {
                throw new IllegalStateException("superState must be null");
            }

            return BaseSavedState.EMPTY_STATE;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Kind 1 gets a TaggedValueParcel array; every other kind gets a BaseSavedState array.
        return this.kind == 1 ? new TaggedValueParcel[size] : new BaseSavedState[size];
    }
}
