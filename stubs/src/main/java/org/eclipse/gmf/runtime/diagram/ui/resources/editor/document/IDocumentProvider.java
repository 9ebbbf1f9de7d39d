// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider (called members only).
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Gives the documents of elements (editor inputs), saves and resets them, tells their state changes. */
public interface IDocumentProvider {

	void connect(Object element) throws CoreException;

	void disconnect(Object element);

	IDocument getDocument(Object element);

	void resetDocument(Object element) throws CoreException;

	void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException;

	long getModificationStamp(Object element);

	boolean isDeleted(Object element);

	boolean mustSaveDocument(Object element);

	boolean canSaveDocument(Object element);

	void aboutToChange(Object element);

	void changed(Object element);

	void addElementStateListener(IElementStateListener listener);

	void removeElementStateListener(IElementStateListener listener);

	boolean isReadOnly(Object element);

	boolean isModifiable(Object element);

	boolean isSynchronized(Object element);
}
