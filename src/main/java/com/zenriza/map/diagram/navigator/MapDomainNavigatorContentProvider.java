package com.zenriza.map.diagram.navigator;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

/**
 * The content of a mapping file in the navigator: its elements, read in an editing domain of its
 * own where the resources are read-only, reloaded when the files change.
 * 
 * @generated
 */
public class MapDomainNavigatorContentProvider implements ICommonContentProvider {

	/**
	 * @generated
	 */
	private AdapterFactoryContentProvider myAdapterFctoryContentProvier;

	/**
	 * @generated
	 */
	protected static final Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * @generated
	 */
	protected Viewer myViewer;

	/**
	 * @generated
	 */
	private AdapterFactoryEditingDomain myEditingDomain;

	/**
	 * @generated
	 */
	private WorkspaceSynchronizer myWorkspaceSynchronizer;

	/**
	 * @generated
	 */
	private Runnable myViewerRefreshRunnable;

	/**
	 * @generated NOT
	 */
	@SuppressWarnings("serial")
	public MapDomainNavigatorContentProvider() {
		myAdapterFctoryContentProvier = new AdapterFactoryContentProvider(MapDiagramEditorPlugin.getInstance()
				.getItemProvidersAdapterFactory());
		TransactionalEditingDomain editingDomain = TorrimexGMFEditingDomainFactory.instanceGMF.createEditingDomain();
		editingDomain.getResourceSet().getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		myEditingDomain = (AdapterFactoryEditingDomain) editingDomain;
		myEditingDomain.setResourceToReadOnlyMap(new HashMap<Resource, Boolean>() {

			public Boolean get(Object key) {
				if (!containsKey(key)) {
					put((Resource) key, Boolean.TRUE);
				}
				return super.get(key);
			}
		});
		myViewerRefreshRunnable = new Runnable() {

			public void run() {
				if (myViewer != null) {
					myViewer.refresh();
				}
			}
		};
		myWorkspaceSynchronizer = new WorkspaceSynchronizer(editingDomain, new WorkspaceSynchronizer.Delegate() {

			public void dispose() {
			}

			public boolean handleResourceChanged(final Resource resource) {
				return unloadAndRefresh();
			}

			public boolean handleResourceDeleted(Resource resource) {
				return unloadAndRefresh();
			}

			public boolean handleResourceMoved(Resource resource, final URI newURI) {
				return unloadAndRefresh();
			}
		});
	}

	/**
	 * Unloads the resources read and refreshes the viewer, which reads them again.
	 * 
	 * @generated NOT
	 */
	private boolean unloadAndRefresh() {
		for (Resource nextResource : new ArrayList<Resource>(myEditingDomain.getResourceSet().getResources())) {
			nextResource.unload();
		}
		if (myViewer != null) {
			myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
		}
		return true;
	}

	/**
	 * @generated
	 */
	protected AdapterFactoryEditingDomain getEditingDomain() {
		return myEditingDomain;
	}

	/**
	 * @generated
	 */
	public void dispose() {
		myViewer = null;
		myWorkspaceSynchronizer.dispose();
		myWorkspaceSynchronizer = null;
		myViewerRefreshRunnable = null;
		for (Iterator<Resource> it = myEditingDomain.getResourceSet().getResources().iterator(); it.hasNext();) {
			Resource resource = it.next();
			resource.unload();
		}
		((TransactionalEditingDomain) myEditingDomain).dispose();
		myEditingDomain = null;
	}

	/**
	 * @generated
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		myViewer = viewer;
	}

	/**
	 * @generated
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * @generated
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * @generated
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IFile) {
			IFile file = (IFile) parentElement;
			URI fileURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
			Resource resource = null;
			try {
				resource = myEditingDomain.getResourceSet().getResource(fileURI, true);
			} catch (RuntimeException ex) {
				resource = myEditingDomain.getResourceSet().getResource(fileURI, false);
				if (resource == null) {
					MapDiagramEditorPlugin.getInstance().getLog().log(
							new Status(IStatus.ERROR, MapDiagramEditorPlugin.ID, "Unable to load " + fileURI, ex)); //$NON-NLS-1$
					return EMPTY_ARRAY;
				}
			}
			return wrapEObjects(myAdapterFctoryContentProvier.getChildren(resource), parentElement);
		}

		if (parentElement instanceof MapDomainNavigatorItem) {
			return wrapEObjects(myAdapterFctoryContentProvier.getChildren(((MapDomainNavigatorItem) parentElement)
					.getEObject()), parentElement);
		}
		return EMPTY_ARRAY;
	}

	/**
	 * The elements as navigator items; the other objects (files) as they are.
	 * 
	 * @generated NOT
	 */
	public Object[] wrapEObjects(Object[] objects, Object parentElement) {
		Collection<Object> result = new ArrayList<Object>();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof EObject) {
				result.add(new MapDomainNavigatorItem((EObject) objects[i], parentElement, myAdapterFctoryContentProvier));
			} else {
				result.add(objects[i]);
			}
		}
		return result.toArray();
	}

	/**
	 * @generated
	 */
	public Object getParent(Object element) {
		if (element instanceof MapAbstractNavigatorItem) {
			MapAbstractNavigatorItem abstractNavigatorItem = (MapAbstractNavigatorItem) element;
			return abstractNavigatorItem.getParent();
		}
		if (element instanceof MapDomainNavigatorItem) {
			return ((MapDomainNavigatorItem) element).getParent();
		}
		return null;
	}

	/**
	 * @generated
	 */
	public boolean hasChildren(Object element) {
		return element instanceof IFile || getChildren(element).length > 0;
	}

}
