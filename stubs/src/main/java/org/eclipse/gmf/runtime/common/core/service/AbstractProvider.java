// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.service.AbstractProvider (called members only).
package org.eclipse.gmf.runtime.common.core.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A provider that keeps its change listeners. */
public abstract class AbstractProvider implements IProvider {

	private final List<IProviderChangeListener> listeners = new CopyOnWriteArrayList<IProviderChangeListener>();

	public void addProviderChangeListener(IProviderChangeListener listener) {
		listeners.add(listener);
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
		listeners.remove(listener);
	}

	protected void fireProviderChange(ProviderChangeEvent event) {
		for (IProviderChangeListener listener : listeners) {
			listener.providerChanged(event);
		}
	}
}
