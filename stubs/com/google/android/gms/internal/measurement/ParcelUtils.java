// Stand-in for the Play services helper that writes nullable Parcelables and binders to a Parcel.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {

  private ParcelUtils() {
  }

  /** Writes 0 for null, else 1 followed by the item. */
  public static void writeItem(final Parcel parcel, final Parcelable item) {
    if (item == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      item.writeToParcel(parcel, 0);
    }
  }

  /** Writes the binder behind the item, or null. */
  public static void writeItem(final Parcel parcel, final IInterface item) {
    parcel.writeStrongBinder(item == null ? null : item.asBinder());
  }
}
