// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.core.service.IProvider.
package org.eclipse.gmf.runtime.common.core.service;

/** A provider of a service. */
public interface IProvider {

	boolean provides(IOperation operation);

	void addProviderChangeListener(IProviderChangeListener listener);

	void removeProviderChangeListener(IProviderChangeListener listener);
}
