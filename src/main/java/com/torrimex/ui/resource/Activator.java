/*
 * On bundle start, creates a resource compatibility object and registers it as an OSGi service
 * under the interface name; stop withdraws that registration.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceCompatibility;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {

	private ServiceRegistration sr;
	private IResourceCompatibility resComp;
	
	public void start(final BundleContext context) throws Exception {
		resComp = new ResourceCompatibilityImpl();
		
		sr = context.registerService(IResourceCompatibility.class.getName(), resComp, null);
	}

	public void stop(final BundleContext context) throws Exception {
		// Needs start to have run, which sets sr.
		sr.unregister();
	}

	public static void forceStart() {
	}

}
