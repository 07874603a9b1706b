/*
 * Parcelable record of a logged event: name, parameter Bundle, origin and time in milliseconds.
 * They are written and read back in exactly that order.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A logged event: its name, parameters, where it came from and when (millis). */
public final class Event implements Parcelable {

  public static final Creator<Event> CREATOR = new Creator<Event>() {
    @Override
    public Event createFromParcel(final Parcel in) {
      // The Bundle is given this class's loader so that parcelable values inside params can be
      // resolved when read.
      return new Event(in.readString(), in.readBundle(Event.class.getClassLoader()), in.readString(),
          in.readLong());
    }

    @Override
    public Event[] newArray(final int size) {
      return new Event[size];
    }
  };

  public final String name;
  public final Bundle params;
  public final String origin;
  public final long time;

  public Event(final String name, final Bundle params, final String origin, final long time) {
    this.name = name;
    this.params = params;
    this.origin = origin;
    this.time = time;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags) {
    out.writeString(name);
    out.writeBundle(params);
    out.writeString(origin);
    // The time goes last as a long. Any change to the write order must be matched in
    // createFromParcel, or every later field shifts.
    out.writeLong(time);
  }
}
