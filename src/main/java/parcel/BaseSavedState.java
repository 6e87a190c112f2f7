/*
 * Parcelable base for saved view state that wraps a parent state. EMPTY_STATE and null stand for
 * "no parent" on either side of a parcel.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {

    public final Parcelable mSuperState;
    // Marker stored in place of a missing super state read back from a parcel.
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<BaseSavedState> CREATOR = new ParcelCreator(3);

    public BaseSavedState() {
        // This is the only constructor that stores null directly.
        this.mSuperState = null;
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A parcel with no parent state gives EMPTY_STATE here, never null.
        this.mSuperState = superState != null ? superState : EMPTY_STATE;
    }

    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }

        // EMPTY_STATE passes the null check and is stored as null, so a state read back from a
        // parcel can be passed in again.
        this.mSuperState = superState != EMPTY_STATE ? superState : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null parent is written as a null parcelable, which the reading constructor turns into
        // EMPTY_STATE.
        dest.writeParcelable(mSuperState, flags);
    }
}
