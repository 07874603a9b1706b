/*
 * Declares in-process measurement operations: marking ad-unit exposure with paired begin and end
 * calls, logging events with Bundle parameters, reading and changing conditional and regular user
 * properties, and looking up app and instance identifiers.
 */
package app.measurement.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementInternals {

  void beginAdUnitExposure(String event);

  void endAdUnitExposure(String event);

  void logEvent(String event, String appId, Bundle params);

  List getConditionalUserProperties(String scope, String appId);

  Map getUserProperties(String scope, String appId, boolean includeInternal);

  void setConditionalUserProperty(Bundle conditionalUserProperty);

  String getAppInstanceId();

  void clearConditionalUserProperty(String event, String name, Bundle clearConditionalUserPropertyParams);

  String getCurrentScreenName();

  long generateEventId();

  String getGmpAppId();

  String getAppName();

  int getMaxUserProperties(String scope);
}
