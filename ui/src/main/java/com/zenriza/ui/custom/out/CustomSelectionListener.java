package com.zenriza.ui.custom.out;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Selection listener of views that follow the model element selected in the workbench: it keeps
 * the selected EObject (an element of a tree, or the semantic element of a diagram part), lets the
 * view handle it, and lets the view release what it holds when the part that gave it is closed.
 */
public abstract class CustomSelectionListener implements ISelectionListener {

	private EObject eObject;

	private IWorkbenchPart part;

	private final IPartListener partListener = new IPartListener() {
		@Override
		public void partClosed(IWorkbenchPart closed) {
			if (closed == part) {
				closed.getSite().getPage().removePartListener(this);
				part = null;
				eObject = null;
				releasSpecializedResources(closed);
			}
		}

		@Override
		public void partActivated(IWorkbenchPart p) {
		}

		@Override
		public void partBroughtToTop(IWorkbenchPart p) {
		}

		@Override
		public void partDeactivated(IWorkbenchPart p) {
		}

		@Override
		public void partOpened(IWorkbenchPart p) {
		}
	};

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		EObject selected = null;
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof EObject) {
				selected = (EObject) first;
			} else if (first instanceof IAdaptable) {
				selected = ((IAdaptable) first).getAdapter(EObject.class);
			}
		}
		if (part != this.part) {
			if (this.part != null && this.part.getSite() != null) {
				this.part.getSite().getPage().removePartListener(partListener);
			}
			this.part = part;
			if (part != null && part.getSite() != null) {
				part.getSite().getPage().addPartListener(partListener);
			}
		}
		eObject = selected;
		handleSelectionChanged();
	}

	/**
	 * @return the model element of the last selection, or null
	 */
	public EObject getEObject() {
		return eObject;
	}

	/**
	 * Called after each selection change, once {@link #getEObject()} gives the new element.
	 */
	public abstract void handleSelectionChanged();

	/**
	 * Called when the part that gave the current element is closed.
	 */
	protected void releasSpecializedResources(IWorkbenchPart part) {
	}
}
