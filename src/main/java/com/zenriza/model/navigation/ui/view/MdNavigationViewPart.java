/*
 * Shows the workspace's .md and .proc files in a common navigator and keeps the viewer's input and
 * mode current. createPartControl registers two listeners. A workspace listener rebuilds the input
 * from getInitialInput on the UI thread when changesModelFiles finds a model file added or
 * removed, or a project opened or closed. A part listener copies the mode of an activated
 * IMetaDataModelProvider editor into the viewer's data and refreshes the tree. dispose removes
 * both listeners, so the two registrations must stay paired.
 */
package com.zenriza.model.navigation.ui.view;

import com.zenriza.ui.custom.out.IMetaDataModelProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * The model navigator: the metadata (.md) and process (.proc) files of the workspace, with their
 * nodes and processes (viewer {@value NavigationViewPart#COMMON_NAVIGATOR_VIEWER_ID}). Its input is
 * the list of these files, renewed when such a file is added or removed. When the active editor
 * tells its mode (IMetaDataModelProvider), the viewer takes it as
 * {@value NavigationViewPart#VIEWER_MODE}, so a mapping editor shows only the nodes a mapping uses.
 */
public class MdNavigationViewPart extends CommonNavigator {

	/**
	 * Called on whatever thread reports the workspace change, so it touches the viewer only inside
	 * asyncExec on the display thread.
	 */
	private final IResourceChangeListener resourceListener = new IResourceChangeListener() {

		@Override
		public void resourceChanged(IResourceChangeEvent event) {
			// A POST_CHANGE event may carry no delta, and only deltas that touch a model file or a
			// project's open state rebuild the whole file list.
			if (event.getDelta() != null && changesModelFiles(event.getDelta())) {
				getSite().getShell().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						// By the time the runnable runs, the view may have been closed and its
						// control disposed.
						if (getCommonViewer() != null && !getCommonViewer().getControl().isDisposed()) {
							getCommonViewer().setInput(getInitialInput());
						}
					}
				});
			}
		}
	};

	private final IPartListener editorTracker = new IPartListener() {

		@Override
		public void partActivated(IWorkbenchPart part) {
			if (part instanceof IEditorPart && part instanceof IMetaDataModelProvider) {
				Object mode = ((IMetaDataModelProvider) part).getMode();
				// Modes are compared by identity, so an equal but distinct mode object still
				// causes a refresh; an editor that does not provide a mode leaves the last mode in
				// place.
				if (mode != getCommonViewer().getData(NavigationViewPart.VIEWER_MODE)) {
					getCommonViewer().setData(NavigationViewPart.VIEWER_MODE, mode);
					// The tree is refreshed so its content is built again under the mode just
					// stored.
					getCommonViewer().refresh();
				}
			}
		}

		@Override
		public void partBroughtToTop(IWorkbenchPart part) {
		}

		@Override
		public void partClosed(IWorkbenchPart part) {
		}

		@Override
		public void partDeactivated(IWorkbenchPart part) {
		}

		@Override
		public void partOpened(IWorkbenchPart part) {
		}
	};

	@Override
	protected CommonViewer createCommonViewerObject(Composite aParent) {
		// Uses the viewer id shared with NavigationViewPart, so the navigator content bound to
		// that id serves this viewer too; SWT.MULTI allows several elements to be selected.
		return new CommonViewer(NavigationViewPart.COMMON_NAVIGATOR_VIEWER_ID, aParent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
	}

	@Override
	public void createPartControl(Composite aParent) {
		// The viewer must exist before the listeners are added, because both listeners call
		// getCommonViewer and partActivated does not check it for null.
		super.createPartControl(aParent);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, IResourceChangeEvent.POST_CHANGE);
		getSite().getPage().addPartListener(editorTracker);
	}

	/**
	 * @return the .md and .proc files of the open projects, out of the build folders
	 */
	@Override
	protected Object getInitialInput() {
		final List<IFile> files = new ArrayList<IFile>();
		try {
			// Visits the whole workspace tree; the visitor's return value decides whether the
			// children of each resource are visited.
			ResourcesPlugin.getWorkspace().getRoot().accept(resource -> {
				// Returning false skips the indy.build and indy.diagram folders and everything
				// below them, so model files there never appear.
				if (resource.getType() == IResource.FOLDER && ("indy.build".equals(resource.getName()) //$NON-NLS-1$
						|| "indy.diagram".equals(resource.getName()))) { //$NON-NLS-1$
					return false;
				}
				if (resource.getType() == IResource.FILE && isModelFile(resource)) {
					files.add((IFile) resource);
				}
				// Closed projects are not entered, while the root, open projects and folders are.
				return resource.getType() != IResource.PROJECT || ((org.eclipse.core.resources.IProject) resource).isOpen();
			});
		} catch (CoreException ex) {
			// On failure the files gathered so far are returned, and the list may be empty.
			ex.printStackTrace();
		}
		return files;
	}

	private static boolean isModelFile(IResource resource) {
		return "md".equals(resource.getFileExtension()) || "proc".equals(resource.getFileExtension()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static boolean changesModelFiles(IResourceDelta delta) {
		if (delta.getResource().getType() == IResource.FILE) {
			// A file counts only when it is added or removed, so saving the content of an open .md
			// file does not rebuild the input.
			return isModelFile(delta.getResource()) && (delta.getKind() == IResourceDelta.ADDED || delta.getKind() == IResourceDelta.REMOVED);
		}
		// Opening or closing a project changes which files getInitialInput finds, so it counts
		// without looking at the project's children.
		if (delta.getResource().getType() == IResource.PROJECT && (delta.getFlags() & IResourceDelta.OPEN) != 0) {
			return true;
		}
		// Depth-first over the changed children, stopping at the first one that counts.
		for (IResourceDelta child : delta.getAffectedChildren()) {
			if (changesModelFiles(child)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void dispose() {
		// The listeners are removed before the viewer goes away, and a rebuild already queued is
		// caught by the disposed check in the runnable.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		getSite().getPage().removePartListener(editorTracker);
		super.dispose();
	}
}
