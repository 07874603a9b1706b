/*
 * Carries an app id, an origin and an optional UserAttribute across a binder as a Parcelable.
 * createFromParcel expects two strings, then an int that is non-zero only when the attribute's own
 * fields follow.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.ParcelUtils;

/** A user property an app (with an origin) asks to have set: the attribute it sets. */
public final class ConditionalUserProperty implements Parcelable {

  public static final Creator<ConditionalUserProperty> CREATOR = new Creator<ConditionalUserProperty>() {
    @Override
    public ConditionalUserProperty createFromParcel(final Parcel in) {
      return new ConditionalUserProperty(in.readString(), in.readString(),
          in.readInt() != 0 ? UserAttribute.CREATOR.createFromParcel(in) : null);
    }

    @Override
    public ConditionalUserProperty[] newArray(final int size) {
      return new ConditionalUserProperty[size];
    }
  };

  public final String appId;
  public final String origin;
  public final UserAttribute property;

  public ConditionalUserProperty(final String appId, final String origin, final UserAttribute property) {
    this.appId = appId;
    this.origin = origin;
    this.property = property;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    out.writeString(appId);
    out.writeString(origin);
    // Must stay after the two strings, since createFromParcel reads them first.
    ParcelUtils.writeItem(out, property);
  }
}
