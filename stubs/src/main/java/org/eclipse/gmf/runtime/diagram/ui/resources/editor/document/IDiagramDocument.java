// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;

/** A document whose content is a diagram of an editing domain. */
public interface IDiagramDocument extends IDocument {

	Diagram getDiagram();

	TransactionalEditingDomain getEditingDomain();

	/** Forgets the diagram (the document no longer holds it). */
	Diagram detachDiagram();
}
