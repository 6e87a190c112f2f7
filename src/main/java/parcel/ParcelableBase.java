package parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the parcelables written in the safe-parcel layout: Play services' own.
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
