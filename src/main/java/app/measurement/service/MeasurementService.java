/*
 * Declares the operations a remote measurement service answers, extending IInterface so an
 * implementation can be handed across processes as a Binder. Most calls take a ServiceCallback,
 * and those that declare RemoteException do so because they cross a process boundary.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {

  void resetData(ServiceCallback callback) throws RemoteException;

  void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, ServiceCallback callback) throws RemoteException;

  List getUserProperties(String scope, String appId, boolean includeInternal, ServiceCallback callback);

  List getUserPropertiesByOrigin(String scope, String appId, String name, boolean includeInternal);

  void uploadDataNow(ServiceCallback callback) throws RemoteException;

  List getConditionalUserProperties(String scope, String appId, String name);

  /**
   * Returns the identifier directly while also taking a callback.
   */
  String getAppInstanceId(ServiceCallback callback);

  void setDefaultEventParameters(Bundle defaultEventParameters, ServiceCallback callback) throws RemoteException;

  List getConditionalUserPropertiesByOrigin(String appId, String name, ServiceCallback callback);

  void getSessionId(ServiceCallback callback) throws RemoteException;

  /**
   * The time travels as a long, and params is a single String rather than a Bundle.
   */
  void logEventWithTime(long time, String event, String scope, String params) throws RemoteException;

  void getGmpAppId(ServiceCallback callback) throws RemoteException;

  void logEvent(Event event, ServiceCallback callback) throws RemoteException;

  void setUserProperty(UserAttribute userAttribute, ServiceCallback callback) throws RemoteException;

  /**
   * The result is a raw byte array with no typed wrapper.
   */
  byte[] performAction(Event event, String appId);

}
