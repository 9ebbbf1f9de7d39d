// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;

/** The viewer of a diagram. */
public class DiagramGraphicalViewer extends ScrollingGraphicalViewer implements IDiagramGraphicalViewer {

	public IDiagramEditDomain getDiagramEditDomain() {
		// An edit domain that is not an IDiagramEditDomain gives null in this stub; the GMF class
		// casts it and would throw.
		return getEditDomain() instanceof IDiagramEditDomain ? (IDiagramEditDomain) getEditDomain() : null;
	}

	@SuppressWarnings("rawtypes")

	public List findEditPartsForElement(String elementIdStr, Class<?> editPartClass) {
		List<Object> result = new ArrayList<Object>();
		for (Object part : getEditPartRegistry().values()) {
			if (editPartClass.isInstance(part) && part instanceof IGraphicalEditPart) {
				EObject element = ((IGraphicalEditPart) part).resolveSemanticElement();
				if (element != null && elementIdStr.equals(EMFCoreUtil.getProxyID(element)) && !result.contains(part)) {
					result.add(part);
				}
			}
		}
		return result;
	}
}
