/*
 * Customizes an OSGi ServiceTracker so the tracked IResourceCompatibility service is published
 * through the static Resource holder. Adding a service stores it, removing the one currently held
 * clears it, and every removed reference is released.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceCompatibility;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class ResourceCompatibilityTrackerCustomizer implements ServiceTrackerCustomizer {

	private BundleContext context;

	ResourceCompatibilityTrackerCustomizer(BundleContext context) {
		this.context = context;
	}

	@Override
	public void modifiedService(ServiceReference reference, Object service) {
	}

	@Override
	public void removedService(ServiceReference reference, Object service) {
		// The identity check leaves the holder untouched when a service other than the current one
		// goes away.
		if (service == Resource.getCompatibility()) {
			Resource.setCompatibility(null);
		}
		context.ungetService(reference);
	}

	@Override
	public Object addingService(ServiceReference reference) {
		Object service = context.getService(reference);
		if (service instanceof IResourceCompatibility) {
			Resource.setCompatibility((IResourceCompatibility) service);
		}
		return service;
	}

}
