// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener.
package org.eclipse.gmf.runtime.common.core.service;

/** Told when what a provider provides has changed. */
public interface IProviderChangeListener {

	void providerChanged(ProviderChangeEvent event);
}
