/*
 * Parcelable base for saved UI state that wraps a parent state. The shared EMPTY_STATE marker
 * stands in for a null parent when state is read from a parcel.
 */
package app.state;

import app.core.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new StateCreator(2);
    public final Parcelable superState;

    @Override
    public final int describeContents() {
        return 0;
    }

    public BaseSavedState() {
        this.superState = null;
    }

    public BaseSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // A null read becomes EMPTY_STATE, so a state read from a parcel never holds null.
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    public BaseSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is turned back into null. Real null is rejected above.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
