/*
 * Restores the shared empty saved state from a parcel. It reads the one nested parcelable,
 * requires it to be null, and returns the single EMPTY_STATE instance instead of a new object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.BaseSavedState;

/**
 * Reads back BaseSavedState.EMPTY_STATE, which is written with a null superState.
 */
public final class StateCreator implements Parcelable.Creator<BaseSavedState> {
    public final int action;

    public StateCreator(int action) {
        this.action = action;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel parcel) {
        // Any non-null parent state read here ends the read with IllegalStateException.
        if (parcel.readParcelable(null) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public BaseSavedState[] newArray(int size) {
        return new BaseSavedState[size];
    }
}
