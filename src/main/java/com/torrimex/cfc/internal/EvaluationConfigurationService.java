/*
 * Holds the current evaluation configuration name and mirrors it into an instance-scope preference
 * node. The runtime calls activate first to load the stored name, and binds change listeners
 * dynamically. setCurrentConfigurationName then updates the field and the node and, when asked,
 * notifies listeners with the old and new names.
 */
package com.torrimex.cfc.internal;

import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

@Component(service = IEvaluationConfigurationService.class)
public class EvaluationConfigurationService implements IEvaluationConfigurationService {

	private static final String BUILD_BUNDLE_ID = "com.zenriza.ui.build";
	private static final String PREF_CONF_NAME = "confPreference";

	/** The current listeners. */
	private Set<IEvaluationConfigurationService.IConfigurationChangeListener> listeners = Collections.synchronizedSet(new LinkedHashSet<IEvaluationConfigurationService.IConfigurationChangeListener>());
	private String currentConfName;
	private IEclipsePreferences buildPreferences;

	@Activate
	public void activate() {
		// Retrieve preferences stored in build bundle
		buildPreferences = InstanceScope.INSTANCE.getNode(BUILD_BUNDLE_ID);
		// With no stored entry the name starts as the fallback string rather than null.
		currentConfName = buildPreferences.get(PREF_CONF_NAME, "Default value");

	}

	/**
	 * Dynamic, multiple cardinality lets listeners be bound and unbound while the service is
	 * active.
	 */
	@Reference(policy = ReferencePolicy.DYNAMIC, cardinality = ReferenceCardinality.MULTIPLE)
	public void addListener(IEvaluationConfigurationService.IConfigurationChangeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IEvaluationConfigurationService.IConfigurationChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getCurrentConfigurationName() {
		return currentConfName;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setCurrentConfigurationName(String configuration, boolean notify) {

		String old = currentConfName;
		currentConfName = configuration;
		// A null name deletes the key, so the next activate falls back to the default string.
		if (configuration == null) {
			buildPreferences.remove(PREF_CONF_NAME);
		} else {
			buildPreferences.put(PREF_CONF_NAME, currentConfName);
		}
		// With notify false the change is stored but no listener is told.
		if (notify) {
			notifyListeners(old, configuration);
		}

	}

	/**
	 * Notifies all listeners of the configuration change.
	 * @param oldConfiguration
	 * @param newConfiguration
	 */
	private void notifyListeners(String oldConfiguration, String newConfiguration) {
		Set<IEvaluationConfigurationService.IConfigurationChangeListener> listeners = null;
		// Copy the listeners under lock before notifying
		synchronized (this.listeners) {
			// Copying under the set's lock lets the callbacks run without holding it, so a
			// listener may add or remove listeners without a concurrent modification.
			listeners = new LinkedHashSet<IEvaluationConfigurationService.IConfigurationChangeListener>(this.listeners);
		}

		listeners.forEach(l -> {
			// SafeRunner logs a listener's exception so the remaining listeners are still
			// notified.
			SafeRunner.run(() -> {
				l.configurationChanged(oldConfiguration, newConfiguration);
			});
		});
	}

}
