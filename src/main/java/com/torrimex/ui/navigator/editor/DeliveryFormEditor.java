/*
 * A multi-page form editor for a DeliveryEditorInput that adds a delivery page (unless the input
 * asks for the connection tab only) and a connection page, and acts as the site's selection
 * provider. Pages report their viewer through callbacks that call setCurrentViewer. That method
 * moves one shared listener to the reported viewer, so its selections flow into setSelection and
 * out to the registered listeners. A resource listener, registered in init and removed in dispose,
 * closes the editor when its delivery is removed.
 */
package com.torrimex.ui.navigator.editor;

import com.zenriza.ui.common.editor.input.DeliveryEditorInput;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceChanged;
import com.zenriza.ui.common.resource.IResourceListener;
import com.zenriza.ui.common.resource.IRuntimeChanged;
import com.torrimex.ui.resource.ResourcePluginTorrimex;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

public class DeliveryFormEditor extends FormEditor implements ISelectionProvider {

	/**
	 * Listeners added through the ISelectionProvider interface; each is told of every setSelection
	 * call.
	 */
	protected Collection<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();
	/**
	 * A single listener, created on first use and moved between viewers by setCurrentViewer.
	 */
	protected ISelectionChangedListener selectionChangedListener;
	/**
	 * Until a viewer or selection is set, getSelection returns EMPTY.
	 */
	protected ISelection editorSelection = StructuredSelection.EMPTY;
	protected Viewer currentViewer;
	private DeliveryEditorPage delivEditorPage;
	
	@Override
	protected void createPages() {
		try {
			if (this.getEditorInput() instanceof DeliveryEditorInput) {
				final DeliveryEditorInput editorInput = (DeliveryEditorInput) this.getEditorInput();
				int index = 0;
				if (!editorInput.isShowOnlyConnectionTab()) {
					this.delivEditorPage = new DeliveryEditorPage(this) {

						@Override
						public void handleCurrentViewerSelection(final Viewer currentViewer) {
							DeliveryFormEditor.this.setCurrentViewer(currentViewer);
						}

						@Override
						public void handleRefresh() {
							DeliveryFormEditor.this.setSelection(DeliveryFormEditor.this.editorSelection);
						}

						@Override
						public void handledViewerChanged(Viewer viewer) {
							DeliveryFormEditor.this.setCurrentViewer(viewer);
						}					
					};
					// Replaces the part name set in init from input.getName() with the delivery
					// name read by the page.
					this.setPartName(this.delivEditorPage.getDeliveryName());
					// addPage returns the new page's index, which is used to label its tab.
					index = this.addPage(this.delivEditorPage);
					this.setPageText(index, "Delivery"); //$NON-NLS-1$
				}
				
				// Added for every DeliveryEditorInput; when isShowOnlyConnectionTab() is true, it
				// is the only page and takes index 0.
				ConnectionEditorPage connectionEditor = new ConnectionEditorPage(this) {
										
					@Override
					public void handledViewerChanged(Viewer viewer) {
						DeliveryFormEditor.this.setCurrentViewer(viewer);
					}
				};
				index = this.addPage(connectionEditor);
				this.setPageText(index, "Connection"); //$NON-NLS-1$
			}
		} catch (final PartInitException e) {
			e.printStackTrace();
			// Shows the failure in a dialog; hideTabs below still runs with whatever pages were
			// added.
			ErrorDialog.openError(this.getSite().getShell(), "Error creating nested editor", null, e.getStatus()); //$NON-NLS-1$
		}
		this.hideTabs();
	}

	@Override
	protected void addPages() {
	}

	@Override
	public void doSave(final IProgressMonitor monitor) {		
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	protected void hideTabs() {
		// With a single page, as for connection-only inputs, the tab text is blanked, the tab is
		// shrunk to 1 pixel high and the container is made 6 pixels taller.
		if (this.getPageCount() == 1) {
			this.setPageText(0, ""); //$NON-NLS-1$
			if (this.getContainer() instanceof CTabFolder) {
				((CTabFolder) this.getContainer()).setTabHeight(1);
				final Point point = getContainer().getSize();
				getContainer().setSize(point.x, point.y + 6);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	@Override
	public void addSelectionChangedListener(final ISelectionChangedListener listener) {
		this.selectionChangedListeners.add(listener);
	}

	@Override
	public void init(final IEditorSite site, final IEditorInput input) throws PartInitException {
		// super.init is not called; site and input are set directly, and the editor registers
		// itself so the workbench reads selections from getSelection.
		this.setSite(site);
		this.setInput(input);
		this.setPartName(input.getName());
		site.setSelectionProvider(this);
		// Paired with the removal in dispose.
		ResourcePluginTorrimex.getDefault().getResourceListenerManager().addResourceListener(this.resourceListener);
	}

	@Override
	public ISelection getSelection() {
		return this.editorSelection;
	}

	@Override
	public void removeSelectionChangedListener(final ISelectionChangedListener listener) {
		this.selectionChangedListeners.remove(listener);
	}

	@Override
	public void setSelection(final ISelection selection) {
		// The selection is stored first, so a listener calling getSelection already sees it; each
		// listener gets its own new event.
		this.editorSelection = selection;
		for (final ISelectionChangedListener listener : this.selectionChangedListeners) {
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
	}

	public void setCurrentViewer(final Viewer viewer) {
		// For the same viewer nothing happens, so repeated callbacks do not fire setSelection
		// again.
		if (this.currentViewer != viewer) {
			if (this.selectionChangedListener == null) {
				// Create the listener on demand.
				this.selectionChangedListener = new ISelectionChangedListener() {
					// This just notifies those things that are affected by the section
					public void selectionChanged(final SelectionChangedEvent selectionChangedEvent) {
						DeliveryFormEditor.this.setSelection(selectionChangedEvent.getSelection());
					}
				};
			}
			// Stop listening to the old one
			if (this.currentViewer != null) {
				this.currentViewer.removeSelectionChangedListener(this.selectionChangedListener);
			}
			// Start listening to the new one
			if (viewer != null) {
				viewer.addSelectionChangedListener(this.selectionChangedListener);
			}
			// Remember it
			this.currentViewer = viewer;
			// Set the editors selection based on the current selection
			this.setSelection(this.currentViewer == null ? StructuredSelection.EMPTY : this.currentViewer.getSelection());
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		ResourcePluginTorrimex.getDefault().getResourceListenerManager().removeResourceListener(this.resourceListener);
	}

	/**
	 * Created with the editor instance, so it already exists when init registers it.
	 */
	IResourceListener resourceListener = new IResourceListener() {
		@Override
		public void resourceRemoved(final IResource resource) {
			if (resource instanceof IResource && DeliveryFormEditor.this.getEditorInput() instanceof DeliveryEditorInput) {
				final String deliveryId = ((DeliveryEditorInput) DeliveryFormEditor.this.getEditorInput()).getDeliveryEditorId();
				// Matches on this input's delivery editor id; removal of any other resource is
				// ignored.
				if (deliveryId.equals(resource.getResourceId())) {
					// syncExec runs the close on the display's UI thread and waits for it; false
					// closes without asking to save.
					DeliveryFormEditor.this.getSite().getShell().getDisplay().syncExec(new Runnable() {
						@Override
						public void run() {
							DeliveryFormEditor.this.getSite().getPage().closeEditor(DeliveryFormEditor.this, false);
						}
					});
				}
			}
		}

		@Override
		public void resourceAdded(final IResource resource) {
		}

		@Override
		public void resourceMoved(final IResource resource) {
		}

		@Override
		public void resourceChanged(final IResourceChanged resourceChanged) {
			if (DeliveryFormEditor.this.getEditorInput() instanceof DeliveryEditorInput) {
				final String deliveryId = ((DeliveryEditorInput) DeliveryFormEditor.this.getEditorInput()).getDeliveryEditorId();
				// Assumes the change object is also an IResource; otherwise this cast throws
				// ClassCastException.
				if (deliveryId.equals(((IResource) resourceChanged).getResourceId())) {
					if (resourceChanged instanceof IRuntimeChanged) {
					}
				}
			}
		}
	};
}
