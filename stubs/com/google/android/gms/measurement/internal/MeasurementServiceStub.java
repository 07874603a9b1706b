// Stand-in for the remote Play services measurement service that MeasurementServiceProxy talks to.
package com.google.android.gms.measurement.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.measurement.service.ConditionalUserProperty;
import app.measurement.service.Event;
import app.measurement.service.UserAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-process service that keeps what it is sent and answers from it. Callbacks are read and not
 * called. A null app id or name prefix matches everything. User attributes carry no app id, so the
 * user property calls filter only by name prefix and internal ("_") names.
 */
public class MeasurementServiceStub extends Binder {

  static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

  /** User attributes by name. */
  public final Map<String, UserAttribute> attributes = new LinkedHashMap<>();
  /** Conditional properties by app id and attribute name. */
  public final Map<String, ConditionalUserProperty> conditional = new LinkedHashMap<>();
  public final List<Event> events = new ArrayList<>();
  public final Bundle defaults = new Bundle();
  private String instanceId;

  private static <T> T read(final Parcel in, final Parcelable.Creator<T> creator) {
    return in.readInt() != 0 ? creator.createFromParcel(in) : null;
  }

  private static boolean matches(final String want, final String have) {
    return want == null || want.equals(have);
  }

  private static boolean starts(final String prefix, final String name) {
    return prefix == null || name != null && name.startsWith(prefix);
  }

  @Override
  protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
      throws RemoteException {
    if (code < 1 || code > 20) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(DESCRIPTOR);
    String appId;
    String name;
    // Codes without a case below are not sent by the proxy.
    switch (code) {
      case 1: { // logEvent(event, callback)
        final Event e = read(data, Event.CREATOR);
        if (e != null) {
          events.add(e);
        }
        break;
      }
      case 2: { // setUserProperty(attribute, callback)
        final UserAttribute a = read(data, UserAttribute.CREATOR);
        if (a != null) {
          attributes.put(a.name, a);
        }
        break;
      }
      case 4: case 6: case 20: // getGmpAppId, getSessionId, uploadDataNow: callback only
        break;
      case 9: { // performAction(event, appId): answers the event's marshalled Parcel bytes
        final Event ev = read(data, Event.CREATOR);
        data.readString();
        byte[] out = null;
        if (ev != null) {
          final Parcel p = Parcel.obtain();
          ev.writeToParcel(p, 0);
          out = p.marshall();
          p.recycle();
        }
        reply.writeNoException();
        reply.writeByteArray(out);
        return true;
      }
      case 10: { // logEventWithTime(time, name, appId, params): params string is dropped
        final long time = data.readLong();
        name = data.readString();
        events.add(new Event(name, null, data.readString(), time));
        break;
      }
      case 11: // getAppInstanceId(callback): made once, then the same until resetData
        if (instanceId == null) {
          instanceId = UUID.randomUUID().toString();
        }
        reply.writeNoException();
        reply.writeString(instanceId);
        return true;
      case 12: { // setConditionalUserProperty(property, callback)
        final ConditionalUserProperty c = read(data, ConditionalUserProperty.CREATOR);
        if (c != null && c.property != null) {
          conditional.put(c.appId + "/" + c.property.name, c);
        }
        break;
      }
      case 14: case 15: { // getUserProperties[ByOrigin]([null,] appId, prefix, includeInternal)
        if (code == 15) {
          data.readString();
        }
        data.readString();
        name = data.readString();
        final boolean internal = data.readInt() != 0;
        final List<UserAttribute> res = new ArrayList<>();
        for (final UserAttribute a : attributes.values()) {
          if (starts(name, a.name) && (internal || !a.name.startsWith("_"))) {
            res.add(a);
          }
        }
        reply.writeNoException();
        reply.writeTypedList(res);
        return true;
      }
      case 16: case 17: { // getConditionalUserProperties[ByOrigin]([null,] appId, prefix)
        if (code == 17) {
          data.readString();
        }
        appId = data.readString();
        name = data.readString();
        final List<ConditionalUserProperty> res = new ArrayList<>();
        for (final ConditionalUserProperty c : conditional.values()) {
          if (matches(appId, c.appId) && starts(name, c.property.name)) {
            res.add(c);
          }
        }
        reply.writeNoException();
        reply.writeTypedList(res);
        return true;
      }
      case 18: // resetData(callback)
        attributes.clear();
        conditional.clear();
        events.clear();
        defaults.clear();
        instanceId = null;
        break;
      case 19: { // setDefaultEventParameters(params, callback): replaces the previous ones
        final Bundle b = read(data, Bundle.CREATOR);
        defaults.clear();
        if (b != null) {
          defaults.putAll(b);
        }
        break;
      }
      default:
        return super.onTransact(code, data, reply, flags);
    }
    reply.writeNoException();
    return true;
  }
}
