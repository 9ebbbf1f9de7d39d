// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.marker.IMarkerNavigationProvider.
package org.eclipse.gmf.runtime.common.ui.services.marker;

import org.eclipse.core.resources.IMarker;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.ui.IEditorPart;

/** Shows a marker's element in an editor. */
public interface IMarkerNavigationProvider extends IProvider {

	void gotoMarker(IEditorPart editor, IMarker marker);
}
