/*
 * Sets the current configuration once with notification and once without, with a listener
 * registered as an OSGi service, and checks that only the first change is reported. The name is
 * read back from the service and from key confPreference in the build UI's instance preferences
 * node. Setting null removes the key.
 */
package com.torrimex.cfc.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.product.PlatformTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

/**
 * The current evaluation configuration: kept in the build preferences, told to the listeners.
 */
@RunWith(PlatformTestRunner.class)
public class EvaluationConfigurationServiceIT {

	@Test
	public void currentConfigurationIsStoredAndNotified() throws Exception {
		IEvaluationConfigurationService service = E4InjectorHelper.getService(IEvaluationConfigurationService.class);
		// The name present before the test is what the single event reports as the old value.
		String first = service.getCurrentConfigurationName();

		List<String> events = new ArrayList<>();
		BundleContext ctx = FrameworkUtil.getBundle(getClass()).getBundleContext();
		ServiceRegistration<IEvaluationConfigurationService.IConfigurationChangeListener> reg = ctx.registerService(
				IEvaluationConfigurationService.IConfigurationChangeListener.class, (o, n) -> events.add(o + ">" + n), null);
		try {
			service.setCurrentConfigurationName("PROD", true);
			service.setCurrentConfigurationName("TEST", false);
		} finally {
			// Unregistered in finally so a failing call does not leave the listener registered for
			// other tests.
			reg.unregister();
		}
		assertEquals(List.of(first + ">PROD"), events);
		assertEquals("TEST", service.getCurrentConfigurationName());
		assertEquals("TEST", InstanceScope.INSTANCE.getNode("com.zenriza.ui.build").get("confPreference", null));

		service.setCurrentConfigurationName(null, false);
		assertNull(InstanceScope.INSTANCE.getNode("com.zenriza.ui.build").get("confPreference", null));
	}
}
