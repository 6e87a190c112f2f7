/*
 * Serialises a label and a count into a Parcel in a field-tagged layout built by SupportUtils. An
 * object header is opened first, each field is written under its own id, and the header is closed
 * at the end.
 */
package app.ids;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import parcel.ParcelableBase;

import support.SupportUtils;

/**
 * Parcelable form of a label and a count.
 */
public final class TaggedValueParcel extends ParcelableBase {
    public static final Parcelable.Creator<TaggedValueParcel> CREATOR = new ParcelCreator(1);
    public final String label;
    public final int count;
    public TaggedValueParcel(String label, int count) {
        this.label = label;
        this.count = count;
    }
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerPosition;
        headerPosition = SupportUtils.beginObjectHeader(parcel, 20293);
        SupportUtils.writeString(parcel, 1, this.label);
        // The int count goes under field id 2, with a header giving size 4, followed directly by
        // the raw int.
        SupportUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        SupportUtils.finishObjectHeader(parcel, headerPosition);
    }
}
