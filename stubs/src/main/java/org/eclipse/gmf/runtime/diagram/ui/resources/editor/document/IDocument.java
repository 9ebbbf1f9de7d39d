// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument (called members only).
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

/** A document: the content an editor edits. */
public interface IDocument {

	Object getContent();

	void setContent(Object content);
}
