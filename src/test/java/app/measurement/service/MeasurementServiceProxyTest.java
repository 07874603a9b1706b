/*
 * Runs MeasurementServiceProxy over a MeasurementServiceStub and checks the values it hands back.
 * JUnit makes a new instance for each test, so each test gets a new proxy and stub.
 */
package app.measurement.service;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.measurement.internal.MeasurementServiceStub;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceProxyTest {

  private final MeasurementServiceProxy proxy = new MeasurementServiceProxy(new MeasurementServiceStub());

  @Test
  public void userPropertyComesBackWithoutInternalNames() throws Exception {
    proxy.setUserProperty(new UserAttribute("level", "7"), null);
    // A name starting with "_" is stored but not returned, so only "level" comes back.
    proxy.setUserProperty(new UserAttribute("_hidden", "x"), null);
    final List<?> res = proxy.getUserProperties("app.a", null, false, null);
    assertEquals(1, res.size());
    final UserAttribute a = (UserAttribute) res.get(0);
    assertEquals("level", a.name);
    assertEquals("7", a.value);
  }

  @Test
  public void conditionalPropertyFoundByNamePrefix() throws Exception {
    proxy.setConditionalUserProperty(new ConditionalUserProperty("app.a", "app", new UserAttribute("promo_day", "1")), null);
    proxy.setConditionalUserProperty(new ConditionalUserProperty("app.a", "app", new UserAttribute("other", "2")), null);
    // Filters by app id "app.a" and name prefix "promo": "promo_day" matches and "other" does not.
    final List<?> res = proxy.getConditionalUserProperties(null, "app.a", "promo");
    assertEquals(1, res.size());
    final ConditionalUserProperty c = (ConditionalUserProperty) res.get(0);
    assertEquals("app.a", c.appId);
    assertEquals("promo_day", c.property.name);
  }
}
