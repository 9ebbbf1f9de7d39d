// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.marker.MarkerNavigationService (called members only).
package org.eclipse.gmf.runtime.common.ui.services.marker;

import org.eclipse.core.resources.IMarker;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.ui.IEditorPart;

/**
 * Goes to a marker in an editor through the {@link IMarkerNavigationProvider}s of the extension
 * point org.eclipse.gmf.runtime.common.ui.services.markerNavigationProviders.
 */
public final class MarkerNavigationService extends Service {

	private static final MarkerNavigationService INSTANCE = new MarkerNavigationService();

	private MarkerNavigationService() {
		super("org.eclipse.gmf.runtime.common.ui.services.markerNavigationProviders"); //$NON-NLS-1$
	}

	public static MarkerNavigationService getInstance() {
		return INSTANCE;
	}

	public void gotoMarker(final IEditorPart editor, final IMarker marker) {
		executeAll(new IOperation() {
			public Object execute(IProvider provider) {
				((IMarkerNavigationProvider) provider).gotoMarker(editor, marker);
				return null;
			}
		});
	}
}
