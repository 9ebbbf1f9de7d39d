// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.properties.filters.ConnectionEditPartPropertySectionFilter.
package org.eclipse.gmf.runtime.diagram.ui.properties.filters;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.viewers.IFilter;

/** Selects connection edit parts. */
public class ConnectionEditPartPropertySectionFilter implements IFilter {

	public boolean select(Object toTest) {
		return toTest instanceof ConnectionEditPart;
	}
}
