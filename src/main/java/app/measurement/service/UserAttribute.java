/*
 * Parcelable name/value pair written as two strings and read back in the same order. It is also
 * the nested payload of ConditionalUserProperty.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

/** A user property: a name and its value. Names starting with "_" are internal. */
public final class UserAttribute implements Parcelable {

  public static final Creator<UserAttribute> CREATOR = new Creator<UserAttribute>() {
    @Override
    public UserAttribute createFromParcel(final Parcel in) {
      // Name first, then value; swapping the order on only one side would swap the two fields on
      // the other end.
      return new UserAttribute(in.readString(), in.readString());
    }

    @Override
    public UserAttribute[] newArray(final int size) {
      return new UserAttribute[size];
    }
  };

  public final String name;
  public final String value;

  public UserAttribute(final String name, final String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    out.writeString(name);
    out.writeString(value);
  }
}
