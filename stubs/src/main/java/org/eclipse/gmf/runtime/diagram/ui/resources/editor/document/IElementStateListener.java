// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IElementStateListener.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

/** Told of the state changes of the elements (editor inputs) of a document provider. */
public interface IElementStateListener {

	void elementDirtyStateChanged(Object element, boolean isDirty);

	void elementContentAboutToBeReplaced(Object element);

	void elementContentReplaced(Object element);

	void elementDeleted(Object element);

	void elementMoved(Object originalElement, Object movedElement);

	void elementStateValidationChanged(Object element, boolean isStateValidated);

	void elementStateChanging(Object element);

	void elementStateChangeFailed(Object element);
}
