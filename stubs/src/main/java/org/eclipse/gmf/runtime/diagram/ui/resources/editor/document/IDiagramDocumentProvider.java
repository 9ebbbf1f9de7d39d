// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.IEditorInput;

/** A document provider of diagram documents. */
public interface IDiagramDocumentProvider extends IDocumentProvider {

	IDiagramDocument getDiagramDocument(Object element);

	IEditorInput createInputWithEditingDomain(IEditorInput editorInput, TransactionalEditingDomain domain);
}
