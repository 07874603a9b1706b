/*
 * Client-side stub that turns each MeasurementService call into a Binder transaction on the
 * wrapped IBinder. Every method obtains a parcel from the base class, writes its arguments in a
 * fixed order and sends them under its own transaction code. Calls with no result go through
 * transactVoid; the rest read their value from the reply parcel and recycle it before returning.
 * The receiver reads fields by position, so the write order is part of the contract.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.ParcelUtils;

import binder.BinderProxy;

import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {

  public MeasurementServiceProxy(final IBinder impl) {
    // The interface descriptor and the extra integer go only to the base class, which holds the
    // binder; this class reads neither again.
    super(impl, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
  }

  @Override
  public void resetData(final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    // The callback is the only argument, and transactVoid hands back nothing, so no reply is read
    // here.
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 18);
  }

  @Override
  public void setConditionalUserProperty(final ConditionalUserProperty conditionalUserProperty, final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, conditionalUserProperty);
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 12);
  }

  @Override
  public List getUserProperties(final String appId, final String name, final boolean includeInternal, final ServiceCallback callback) {
    final Parcel dat = obtainParcel();
    dat.writeString(appId);
    dat.writeString(name);
    // Parcels carry the boolean as an int: true is sent as 1 and false as 0.
    dat.writeInt(includeInternal ? 1 : 0);
    ParcelUtils.writeItem(dat, callback);
    final Parcel reply = transactForResult(dat, 14);
    // The reply is decoded as a typed list of UserAttribute items; this must happen before
    // recycle, since a recycled parcel must not be read again.
    final List res = reply.createTypedArrayList(UserAttribute.CREATOR);
    reply.recycle();
    return res;
  }

  @Override
  public List getUserPropertiesByOrigin(final String scope, final String appId, final String name, final boolean includeInternal) {
    final Parcel dat = obtainParcel();
    // The first string is always sent as null.
    dat.writeString(null);
    dat.writeString(appId);
    dat.writeString(name);
    dat.writeInt(includeInternal ? 1 : 0);
    final Parcel reply = transactForResult(dat, 15);
    final List res = reply.createTypedArrayList(UserAttribute.CREATOR);
    reply.recycle();
    return res;
  }

  @Override
  public void uploadDataNow(final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 20);
  }

  @Override
  public List getConditionalUserProperties(final String scope, final String appId, final String prefix) {
    final Parcel dat = obtainParcel();
    // The first string is always sent as null.
    dat.writeString(null);
    dat.writeString(appId);
    dat.writeString(prefix);
    final Parcel reply = transactForResult(dat, 17);
    final List res = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
    reply.recycle();
    return res;
  }

  @Override
  public String getAppInstanceId(final ServiceCallback callback) {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, callback);
    final Parcel reply = transactForResult(dat, 11);
    final String res = reply.readString();
    reply.recycle();
    return res;
  }

  @Override
  public void setDefaultEventParameters(final Bundle defaultEventParameters, final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, defaultEventParameters);
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 19);
  }

  @Override
  public List getConditionalUserPropertiesByOrigin(final String appId, final String prefix, final ServiceCallback callback) {
    final Parcel dat = obtainParcel();
    // Unlike getConditionalUserProperties, no null placeholder comes first: appId and prefix open
    // the request, then the callback follows.
    dat.writeString(appId);
    dat.writeString(prefix);
    ParcelUtils.writeItem(dat, callback);
    final Parcel reply = transactForResult(dat, 16);
    final List res = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
    reply.recycle();
    return res;
  }

  @Override
  public void getSessionId(final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 6);
  }

  @Override
  public void logEventWithTime(final long eventTime, final String event, final String appId, final String params) throws RemoteException {
    final Parcel dat = obtainParcel();
    // The timestamp is written first as a long, followed by three strings in the order event,
    // appId, params.
    dat.writeLong(eventTime);
    dat.writeString(event);
    dat.writeString(appId);
    dat.writeString(params);
    transactVoid(dat, 10);
  }

  @Override
  public void getGmpAppId(final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 4);
  }

  @Override
  public void logEvent(final Event event, final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    // The event is written before the callback; swapping them would shift every field the receiver
    // reads.
    ParcelUtils.writeItem(dat, event);
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 1);
  }

  @Override
  public void setUserProperty(final UserAttribute userAttribute, final ServiceCallback callback) throws RemoteException {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, userAttribute);
    ParcelUtils.writeItem(dat, callback);
    transactVoid(dat, 2);
  }

  @Override
  public byte[] performAction(final Event event, final String appId) {
    final Parcel dat = obtainParcel();
    ParcelUtils.writeItem(dat, event);
    dat.writeString(appId);
    final Parcel reply = transactForResult(dat, 9);
    // createByteArray returns the whole array the remote side wrote, or null if it wrote a null
    // array.
    final byte[] res = reply.createByteArray();
    reply.recycle();
    return res;
  }
}
