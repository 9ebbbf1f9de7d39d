// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.service.Service.
package org.eclipse.gmf.runtime.common.core.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * A service whose providers are declared in an extension point (each element with a "class"
 * attribute and a Priority child named Lowest..Highest) or added here; an operation goes to the
 * providers that provide it, highest priority first.
 */
public abstract class Service {

	private static final List<String> PRIORITIES = Arrays.asList("lowest", "low", "medium", "high", "highest"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private final String extensionPoint;
	private List<IProvider> providers;
	private final List<Integer> priorities = new ArrayList<Integer>();

	protected Service(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	/** Adds a provider at the given priority (0 lowest .. 4 highest). */
	public synchronized void addProvider(int priority, IProvider provider) {
		getProviders();
		int i = 0;
		while (i < priorities.size() && priorities.get(i) >= priority) {
			i++;
		}
		providers.add(i, provider);
		priorities.add(i, priority);
	}

	protected synchronized List<IProvider> getProviders() {
		if (providers == null) {
			providers = new ArrayList<IProvider>();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(extensionPoint)) {
					if (element.getAttribute("class") == null) { //$NON-NLS-1$
						continue;
					}
					try {
						Object provider = element.createExecutableExtension("class"); //$NON-NLS-1$
						if (provider instanceof IProvider) {
							int priority = 2;
							for (IConfigurationElement p : element.getChildren("Priority")) { //$NON-NLS-1$
								String name = p.getAttribute("name"); //$NON-NLS-1$
								priority = name == null ? 2 : Math.max(0, PRIORITIES.indexOf(name.toLowerCase()));
							}
							int i = 0;
							while (i < priorities.size() && priorities.get(i) >= priority) {
								i++;
							}
							providers.add(i, (IProvider) provider);
							priorities.add(i, priority);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return providers;
	}

	/** The result of the first provider that provides the operation, or null. */
	protected Object executeFirst(IOperation operation) {
		for (IProvider provider : new ArrayList<IProvider>(getProviders())) {
			if (provider.provides(operation)) {
				Object result = operation.execute(provider);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/** Whether some provider provides the operation. */
	public boolean provides(IOperation operation) {
		for (IProvider provider : new ArrayList<IProvider>(getProviders())) {
			if (provider.provides(operation)) {
				return true;
			}
		}
		return false;
	}

	/** The results of every provider that provides the operation. */
	protected List<Object> executeAll(IOperation operation) {
		List<Object> results = new ArrayList<Object>();
		for (IProvider provider : new ArrayList<IProvider>(getProviders())) {
			if (provider.provides(operation)) {
				Object result = operation.execute(provider);
				if (result != null) {
					results.add(result);
				}
			}
		}
		return results;
	}
}
