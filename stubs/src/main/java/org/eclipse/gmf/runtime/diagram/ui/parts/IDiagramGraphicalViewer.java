// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.List;

import org.eclipse.gef.GraphicalViewer;

/** A viewer of a diagram. */
public interface IDiagramGraphicalViewer extends GraphicalViewer {

	IDiagramEditDomain getDiagramEditDomain();

	/** The edit parts (of that class) whose semantic element has that ID (EMFCoreUtil.getProxyID). */
	@SuppressWarnings("rawtypes")
	List findEditPartsForElement(String elementIdStr, Class<?> editPartClass);
}
