// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.service.ProviderChangeEvent.
package org.eclipse.gmf.runtime.common.core.service;

import java.util.EventObject;

/** The event of a provider change. */
public class ProviderChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ProviderChangeEvent(IProvider source) {
		super(source);
	}
}
