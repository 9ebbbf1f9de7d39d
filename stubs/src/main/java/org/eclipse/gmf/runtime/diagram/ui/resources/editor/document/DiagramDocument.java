// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;

/** A diagram document. */
public class DiagramDocument implements IDiagramDocument {

	private Object content;
	private TransactionalEditingDomain editingDomain;

	public DiagramDocument() {
	}

	public DiagramDocument(Object content) {
		this.content = content;
	}

	public Object getContent() {
		return content;
	}

	/**
	 * The stub only stores the content, while the GMF document also notifies its document
	 * listeners of the change.
	 */
	public void setContent(Object content) {
		this.content = content;
	}

	public Diagram getDiagram() {
		return content instanceof Diagram ? (Diagram) content : null;
	}

	public Diagram detachDiagram() {
		Diagram diagram = getDiagram();
		content = null;
		return diagram;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public void setEditingDomain(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}
}
