// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor (called members only).
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IElementStateListener;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * A diagram editor whose diagram is the document a document provider gives for the editor input:
 * the input is connected to the provider (with the editing domain of createEditingDomain()),
 * saved through it, and the provider's state changes (dirty, replaced, deleted, moved) reach the editor.
 */
public abstract class DiagramDocumentEditor extends DiagramEditor {

	private static final String PLUGIN_ID = "org.eclipse.gmf.runtime.diagram.ui.resources.editor"; //$NON-NLS-1$

	private final boolean flyoutPalette;
	private IDocumentProvider documentProvider;
	private IDocumentProvider listenedProvider;
	private CoreException inputFailure;
	private boolean sanityChecking = true;
	private final IElementStateListener elementStateListener = new ElementStateListener();

	public DiagramDocumentEditor(boolean hasFlyoutPalette) {
		this.flyoutPalette = hasFlyoutPalette;
	}

	@Override
	protected boolean hasFlyoutPalette() {
		return flyoutPalette;
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		inputFailure = null;
		super.init(site, input);
		if (inputFailure != null) {
			throw new PartInitException(inputFailure.getStatus());
		}
	}

	@Override
	protected void setInput(IEditorInput input) {
		try {
			doSetInput(input, true);
		} catch (CoreException e) {
			inputFailure = e;
		}
	}

	/** Connects the input to its document provider and shows the diagram of its document. */
	public void doSetInput(IEditorInput input, boolean releaseEditorContents) throws CoreException {
		IEditorInput old = getEditorInput();
		if (old != null && getDocumentProvider() != null) {
			getDocumentProvider().disconnect(old);
		}
		if (input == null) {
			close(false);
			return;
		}
		setDocumentProvider(input);
		IDocumentProvider provider = getDocumentProvider();
		if (provider == null) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "No document provider for " + input.getName())); //$NON-NLS-1$
		}
		if (provider != listenedProvider) {
			if (listenedProvider != null) {
				listenedProvider.removeElementStateListener(elementStateListener);
			}
			provider.addElementStateListener(elementStateListener);
			listenedProvider = provider;
		}
		if (provider instanceof IDiagramDocumentProvider) {
			TransactionalEditingDomain domain = createEditingDomain();
			if (domain != null) {
				input = ((IDiagramDocumentProvider) provider).createInputWithEditingDomain(input, domain);
			}
		}
		provider.connect(input);
		setInputWithNotify(input);
		setPartName(input.getName());
		IDocument document = provider.getDocument(input);
		setDiagram(document instanceof IDiagramDocument ? ((IDiagramDocument) document).getDiagram()
				: document != null && document.getContent() instanceof Diagram ? (Diagram) document.getContent() : null);
		if (getGraphicalViewer() != null) {
			configureDiagramEditDomain();
			getGraphicalViewer().setContents(getDiagram());
		}
	}

	public IDocumentProvider getDocumentProvider() {
		return documentProvider;
	}

	/** The document provider of an input; the subclasses name theirs. */
	protected IDocumentProvider getDocumentProvider(IEditorInput input) {
		return null;
	}

	protected void setDocumentProvider(IEditorInput input) {
		setDocumentProvider(getDocumentProvider(input));
	}

	protected void setDocumentProvider(IDocumentProvider provider) {
		this.documentProvider = provider;
	}

	protected void disposeDocumentProvider() {
		IDocumentProvider provider = getDocumentProvider();
		if (provider != null) {
			if (getEditorInput() != null) {
				provider.disconnect(getEditorInput());
			}
			provider.removeElementStateListener(elementStateListener);
		}
		listenedProvider = null;
	}

	public IDiagramDocument getDiagramDocument() {
		IDocument document = getDocumentProvider() == null || getEditorInput() == null ? null
				: getDocumentProvider().getDocument(getEditorInput());
		return document instanceof IDiagramDocument ? (IDiagramDocument) document : null;
	}

	@Override
	public TransactionalEditingDomain getEditingDomain() {
		IDiagramDocument document = getDiagramDocument();
		return document != null ? document.getEditingDomain() : super.getEditingDomain();
	}

	@Override
	public boolean isDirty() {
		return getDocumentProvider() != null && getEditorInput() != null
				&& getDocumentProvider().canSaveDocument(getEditorInput());
	}

	@Override
	public boolean isWritable() {
		return getDocumentProvider() != null && getEditorInput() != null
				&& getDocumentProvider().isModifiable(getEditorInput());
	}

	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		performSave(false, progressMonitor);
	}

	/** Saves the document through its provider. */
	protected void performSave(boolean overwrite, IProgressMonitor progressMonitor) {
		IDocumentProvider provider = getDocumentProvider();
		if (provider == null) {
			return;
		}
		IEditorInput input = getEditorInput();
		try {
			provider.aboutToChange(input);
			provider.saveDocument(progressMonitor, input, provider.getDocument(input), overwrite);
		} catch (CoreException e) {
			if (getSite() == null) {
				throw new IllegalStateException(e);
			}
			// saved in a job that the UI thread joins (the map editor does): the dialog opens on the UI thread once it is free
			getSite().getShell().getDisplay().asyncExec(() -> ErrorDialog.openError(getSite().getShell(), "Save", null, e.getStatus())); //$NON-NLS-1$
		} finally {
			provider.changed(input);
		}
		if (Display.getCurrent() == null && getSite() != null) {
			// saved in a job (the map editor does): the part changes on the UI thread
			getSite().getShell().getDisplay().asyncExec(() -> firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY));
		} else {
			firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
		}
	}

	/** Closes the editor (later, on the UI thread). */
	public void close(final boolean save) {
		if (getSite() == null || getSite().getPage() == null) {
			return;
		}
		getSite().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(DiagramDocumentEditor.this, save);
			}
		});
	}

	/** The document's content is about to change: the viewer lets go of the diagram. */
	protected void handleElementContentAboutToBeReplaced() {
		if (getGraphicalViewer() != null) {
			getGraphicalViewer().setContents(null);
		}
	}

	/** The document's content changed: the viewer shows its new diagram, as on the open (initializeGraphicalViewerContents). */
	protected void handleElementContentReplaced() {
		IDiagramDocument document = getDiagramDocument();
		setDiagram(document == null ? null : document.getDiagram());
		if (getGraphicalViewer() != null) {
			initializeGraphicalViewerContents();
		}
	}

	protected void enableSanityChecking(boolean enable) {
		this.sanityChecking = enable;
	}

	/** Turns the validation of the input's state on or off; the stand-in validates nothing. */
	protected void enableStateValidation(boolean enable) {
	}

	/** Checks the input against its provider: a deleted input closes the editor, a changed one is reloaded unless dirty. */
	protected void safelySanityCheckState(IEditorInput input) {
		IDocumentProvider provider = getDocumentProvider();
		if (!sanityChecking || provider == null || input == null) {
			return;
		}
		if (provider.isDeleted(input)) {
			close(false);
		} else if (!provider.isSynchronized(input) && !isDirty()) {
			try {
				provider.resetDocument(input);
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Validates that the input may be changed; the stand-in's inputs need no validation. */
	protected void validateState(IEditorInput input) {
	}

	/** The descriptor of this editor in the editor registry. */
	protected IEditorDescriptor getEditorDescriptor() {
		return PlatformUI.getWorkbench().getEditorRegistry().findEditor(getEditorSite().getId());
	}

	/** Whether a moved input keeps the diagram already open. */
	protected boolean reuseDiagramOnMove() {
		return false;
	}

	@Override
	public void dispose() {
		disposeDocumentProvider();
		super.dispose();
	}

	/** Passes the provider's changes of this editor's input to the editor, on the UI thread. */
	private class ElementStateListener implements IElementStateListener {

		private boolean mine(Object element) {
			return element != null && element.equals(getEditorInput());
		}

		private void run(Runnable runnable) {
			if (Display.getCurrent() == null && getSite() != null) {
				getSite().getShell().getDisplay().asyncExec(runnable);
			} else {
				runnable.run();
			}
		}

		public void elementDirtyStateChanged(Object element, boolean isDirty) {
			if (mine(element)) {
				run(new Runnable() {
					public void run() {
						firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
					}
				});
			}
		}

		public void elementContentAboutToBeReplaced(Object element) {
			if (mine(element)) {
				run(new Runnable() {
					public void run() {
						handleElementContentAboutToBeReplaced();
					}
				});
			}
		}

		public void elementContentReplaced(Object element) {
			if (mine(element)) {
				run(new Runnable() {
					public void run() {
						handleElementContentReplaced();
					}
				});
			}
		}

		public void elementDeleted(Object element) {
			if (mine(element)) {
				close(false);
			}
		}

		public void elementMoved(Object originalElement, final Object movedElement) {
			if (mine(originalElement)) {
				run(new Runnable() {
					public void run() {
						if (movedElement instanceof IEditorInput) {
							try {
								doSetInput((IEditorInput) movedElement, !reuseDiagramOnMove());
							} catch (CoreException e) {
								close(false);
							}
						} else {
							close(false);
						}
					}
				});
			}
		}

		public void elementStateValidationChanged(Object element, boolean isStateValidated) {
		}

		public void elementStateChanging(Object element) {
		}

		public void elementStateChangeFailed(Object element) {
		}
	}
}
