// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider (called members only).
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.operation.IRunnableContext;

/**
 * Keeps, per connected element (editor input), the document and its state (dirty, status,
 * validated); subclasses create, reset and save the documents. State changes are told to the
 * element state listeners.
 */
public abstract class AbstractDocumentProvider implements IDocumentProvider {

	/** What the provider keeps for a connected element. */
	protected class ElementInfo {
		public IDocument fDocument;
		public int fCount;
		public boolean fCanBeSaved;
		public IStatus fStatus;
		public boolean fIsStateValidated;
		public long fModificationStamp;

		public ElementInfo(IDocument document) {
			this.fDocument = document;
			this.fCount = 0;
		}
	}

	private final Map<Object, ElementInfo> elementInfos = new HashMap<Object, ElementInfo>();
	private final List<IElementStateListener> listeners = new ArrayList<IElementStateListener>();
	private IProgressMonitor progressMonitor;

	protected abstract IDocument createDocument(Object element) throws CoreException;

	protected abstract void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document,
			boolean overwrite) throws CoreException;

	protected abstract IRunnableContext getOperationRunner(IProgressMonitor monitor);

	protected ElementInfo createElementInfo(Object element) throws CoreException {
		return new ElementInfo(createDocument(element));
	}

	protected void disposeElementInfo(Object element, ElementInfo info) {
	}

	protected ElementInfo getElementInfo(Object element) {
		return elementInfos.get(element);
	}

	public final void connect(Object element) throws CoreException {
		ElementInfo info = elementInfos.get(element);
		if (info == null) {
			info = createElementInfo(element);
			if (info == null) {
				info = new ElementInfo(null);
			}
			elementInfos.put(element, info);
		}
		info.fCount++;
	}

	public final void disconnect(Object element) {
		ElementInfo info = elementInfos.get(element);
		if (info == null) {
			return;
		}
		if (--info.fCount <= 0) {
			elementInfos.remove(element);
			disposeElementInfo(element, info);
		}
	}

	public IDocument getDocument(Object element) {
		ElementInfo info = element == null ? null : elementInfos.get(element);
		return info == null ? null : info.fDocument;
	}

	public void resetDocument(Object element) throws CoreException {
		if (element == null) {
			return;
		}
		fireElementContentAboutToBeReplaced(element);
		// The stub calls doResetDocument directly on the caller's thread, while the GMF class runs
		// it as an operation in the runner from getOperationRunner, with getResetRule as its
		// scheduling rule.
		doResetDocument(element, getProgressMonitor());
		fireElementContentReplaced(element);
	}

	/** Reloads the document from its element. */
	protected void doResetDocument(Object element, IProgressMonitor monitor) throws CoreException {
		ElementInfo info = elementInfos.get(element);
		if (info != null) {
			// A failing createDocument propagates out of this stub, while the GMF class records
			// the failure's status in fStatus and leaves the document as it was.
			IDocument original = createDocument(element);
			if (original != null) {
				info.fDocument.setContent(original.getContent());
			}
			// The stub clears the dirty flag without calling addUnchangedElementListeners, which
			// the GMF class calls when the document had been dirty.
			info.fCanBeSaved = false;
			fireElementDirtyStateChanged(element, false);
		}
	}

	public void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException {
		if (element == null) {
			return;
		}
		ElementInfo info = elementInfos.get(element);
		// The stub saves directly on the caller's thread, while the GMF class runs the save as an
		// operation in the runner from getOperationRunner, with getSaveRule as its scheduling
		// rule.
		doSaveDocument(monitor, element, document, overwrite);
		if (info != null) {
			info.fCanBeSaved = false;
			fireElementDirtyStateChanged(element, false);
		}
	}

	public long getModificationStamp(Object element) {
		return 0;
	}

	public long getSynchronizationStamp(Object element) {
		return 0;
	}

	/** The elements connected to this provider (those with an element info). */
	@SuppressWarnings("rawtypes")
	protected Iterator getConnectedElements() {
		return new ArrayList<Object>(elementInfos.keySet()).iterator();
	}

	public boolean isDeleted(Object element) {
		return false;
	}

	public boolean mustSaveDocument(Object element) {
		return canSaveDocument(element);
	}

	public boolean canSaveDocument(Object element) {
		ElementInfo info = element == null ? null : elementInfos.get(element);
		return info != null && info.fCanBeSaved;
	}

	/** Marks the element's document dirty (or not) and tells the listeners. */
	protected void setCanSaveDocument(Object element, boolean canBeSaved) {
		ElementInfo info = elementInfos.get(element);
		if (info != null && info.fCanBeSaved != canBeSaved) {
			info.fCanBeSaved = canBeSaved;
			fireElementDirtyStateChanged(element, canBeSaved);
		}
	}

	public void aboutToChange(Object element) {
	}

	public void changed(Object element) {
	}

	public void addElementStateListener(IElementStateListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeElementStateListener(IElementStateListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The stub answers false, so every element counts as modifiable, while the GMF base class
	 * answers true and leaves writable elements to its subclasses.
	 */
	public boolean isReadOnly(Object element) {
		return false;
	}

	public boolean isModifiable(Object element) {
		return !isReadOnly(element);
	}

	public void validateState(Object element, Object computationContext) throws CoreException {
		ElementInfo info = elementInfos.get(element);
		if (info != null) {
			doValidateState(element, computationContext);
			info.fIsStateValidated = true;
			fireElementStateValidationChanged(element, true);
		}
	}

	protected void doValidateState(Object element, Object computationContext) throws CoreException {
	}

	public boolean isStateValidated(Object element) {
		ElementInfo info = elementInfos.get(element);
		return info != null && info.fIsStateValidated;
	}

	public void updateStateCache(Object element) throws CoreException {
		doUpdateStateCache(element);
	}

	protected void doUpdateStateCache(Object element) throws CoreException {
	}

	public IStatus getStatus(Object element) {
		ElementInfo info = elementInfos.get(element);
		return info == null ? null : info.fStatus;
	}

	public void synchronize(Object element) throws CoreException {
		doSynchronize(element, getProgressMonitor());
	}

	protected void doSynchronize(Object element, IProgressMonitor monitor) throws CoreException {
	}

	public boolean isSynchronized(Object element) {
		return true;
	}

	protected ISchedulingRule getResetRule(Object element) {
		return null;
	}

	protected ISchedulingRule getSaveRule(Object element) {
		return null;
	}

	protected ISchedulingRule getSynchronizeRule(Object element) {
		return null;
	}

	protected ISchedulingRule getValidateStateRule(Object element) {
		return null;
	}

	public IProgressMonitor getProgressMonitor() {
		return progressMonitor == null ? new NullProgressMonitor() : progressMonitor;
	}

	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	/** Listens to the document of an element for its first change (its dirty state); nothing to do for diagram documents. */
	protected void addUnchangedElementListeners(Object element, ElementInfo info) {
	}

	protected void removeUnchangedElementListeners(Object element, ElementInfo info) {
	}

	private interface IElementStateListenerCall {
		void call(IElementStateListener listener);
	}

	private void fireEvent(IElementStateListenerCall call) {
		for (IElementStateListener listener : new ArrayList<IElementStateListener>(listeners)) {
			call.call(listener);
		}
	}

	protected void fireElementDirtyStateChanged(final Object element, final boolean isDirty) {
		fireEvent(l -> l.elementDirtyStateChanged(element, isDirty));
	}

	protected void fireElementContentAboutToBeReplaced(final Object element) {
		fireEvent(l -> l.elementContentAboutToBeReplaced(element));
	}

	protected void fireElementContentReplaced(final Object element) {
		fireEvent(l -> l.elementContentReplaced(element));
	}

	protected void fireElementDeleted(final Object element) {
		fireEvent(l -> l.elementDeleted(element));
	}

	protected void fireElementMoved(final Object originalElement, final Object movedElement) {
		fireEvent(l -> l.elementMoved(originalElement, movedElement));
	}

	protected void fireElementStateValidationChanged(final Object element, final boolean isStateValidated) {
		fireEvent(l -> l.elementStateValidationChanged(element, isStateValidated));
	}

	protected void fireElementStateChanging(final Object element) {
		fireEvent(l -> l.elementStateChanging(element));
	}

	protected void fireElementStateChangeFailed(final Object element) {
		fireEvent(l -> l.elementStateChangeFailed(element));
	}
}
