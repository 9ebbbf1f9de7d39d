package com.torrimex.md.diagram.navigator;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.ui.custom.out.CustomResourceItemProviderAdapterFactory;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.common.Unloadable;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.custom.properties.CustomizedAdapterFactoryContentProvider;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;
import com.torrimex.tech.Level;
import com.torrimex.tech.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IExecutionListener;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.TreeNode;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

/**
 * Navigator content provider for the Md domain model
 * 
 * @generated NOT
 */

public class MdDomainNavigatorContentProvider implements ICommonContentProvider, Unloadable {

	private Logger logger = LogManager.getLogger(MdDomainNavigatorContentProvider.class);
	/**
	 * Myadapter fctory content provier.
	 */
	private AdapterFactoryContentProvider myAdapterFctoryContentProvier;

	/**
	 * Empty array used to minimize GC.
	 */
	private final static Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * Myviewer.
	 */
	private Viewer myViewer;

	/**
	 * My editing domain.
	 */
	private AdapterFactoryEditingDomain myEditingDomain;

	/**
	 * My workspace synchronizer.
	 */
	private WorkspaceSynchronizer myWorkspaceSynchronizer;

	/**
	 * My viewer refresh runnable.
	 */
	private Runnable myViewerRefreshRunnable;

	/**
	 * My command execution listener.
	 */
	private IExecutionListener myExecutionListener;

	public MdDomainNavigatorContentProvider() {
		super();
		final TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		editingDomain.getResourceSet().setURIConverter(new InternalResourceURIConverter());
		editingDomain.getResourceSet().getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		editingDomain.setID("com.zenriza.md.ui.diagram.EditingDomain");
		
		myAdapterFctoryContentProvier = new CustomizedAdapterFactoryContentProvider(
				MdDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory(), editingDomain);
		myEditingDomain = (AdapterFactoryEditingDomain) editingDomain;
		
		// Every resource is considered read-only unless stated otherwise
		myEditingDomain.setResourceToReadOnlyMap(new HashMap<Resource, Boolean>() {
			@Override
			public Boolean get(Object key) {
				if (!containsKey(key)) {
					put((Resource) key, true);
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
		// Create the workspace synchronizer on the domain model
		myWorkspaceSynchronizer = new WorkspaceSynchronizer(editingDomain, new WorkspaceSynchronizer.Delegate() {
			public void dispose() {
			}

			public boolean handleResourceChanged(final Resource resource) {
				for (Resource nextResource : myEditingDomain.getResourceSet().getResources()) {
					nextResource.unload();
				}
				if (myViewer != null) {
					myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
				}
				return true;
			}

			public boolean handleResourceDeleted(final Resource resource) {
				for (Resource nextResource : myEditingDomain.getResourceSet().getResources()) {
					nextResource.unload();
				}
				if (myViewer != null) {
					myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
				}
				return true;
			}

			public boolean handleResourceMoved(final Resource resource, final URI newURI) {
				for (Resource nextResource : myEditingDomain.getResourceSet().getResources()) {
					nextResource.unload();
				}
				if (myViewer != null) {
					myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
				}
				return true;
			}
		});
		
		ICommandService cmdService = PlatformUI.getWorkbench().getService(ICommandService.class);
		if (cmdService!=null)
			cmdService.addExecutionListener(myExecutionListener = new IExecutionListener() {
			
			@Override
			public void preExecute(String commandId, ExecutionEvent event) {
                 if ("org.eclipse.ui.navigate.collapseAll".equals(commandId)) {
					 try {
						 String partId = HandlerUtil.getActivePartId(event);
						if (partId == null)
							partId=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
						if ("org.eclipse.ui.navigator.ProjectExplorer".equals(partId)) {
								    	for (Resource r : myEditingDomain.getResourceSet().getResources()) {
											r.unload();
										}
								    	myEditingDomain.getResourceSet().getResources().clear();
									 }
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				 }
			}
			
			@Override
			public void postExecuteSuccess(String commandId, Object returnValue) {
			}
			
			@Override
			public void postExecuteFailure(String commandId, ExecutionException exception) {
			}
			
			@Override
			public void notHandled(String commandId, NotHandledException exception) {
			}
		});
		
		
		
	}

	/**
	 * Called to dispose the Content Provider
	 */

	public void dispose() {
		ICommandService cmdService = PlatformUI.getWorkbench().getService(ICommandService.class);
		if (cmdService != null && myExecutionListener != null)
			cmdService.removeExecutionListener(myExecutionListener);
		myExecutionListener = null;
		myAdapterFctoryContentProvier.dispose();
		// Dispose of the synchronizer
		myWorkspaceSynchronizer.dispose();
		myWorkspaceSynchronizer = null;
		myViewerRefreshRunnable = null;

		for (Resource resource : myEditingDomain.getResourceSet().getResources()) {
			resource.unload();
		}
		 ((TransactionalEditingDomain) myEditingDomain).dispose();
		myEditingDomain = null;
	}

	/**
	 * Called when the input to the viewer has changed.
	 * 
	 */

	@SuppressWarnings("restriction")
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		myViewer = viewer;

	    String version = ResourcesPlugin.getPlugin().getBundle().getHeaders().get("Bundle-Version");
		if (myViewer != null && version.startsWith("3.4")) {
			// activate D&D support
			Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
			Control myControl = myViewer.getControl();
			// original drag adapter
			DragSource dragSource = (DragSource) myControl.getData(DND.DRAG_SOURCE_KEY);
			dragSource.setTransfer(transfers);
			dragSource.addDragListener(new ViewerDragAdapter(myViewer));
			// original drop adapter
			DropTarget dropTarget = (DropTarget) myControl.getData(DND.DROP_TARGET_KEY);
			dropTarget.setTransfer(transfers);
			dropTarget.addDropListener(new EditingDomainViewerDropAdapter(myEditingDomain, myViewer));
		} else {
			Control myControl = myViewer.getControl();
			DragSource dragSource = (DragSource) myControl.getData(DND.DRAG_SOURCE_KEY);
			List<Transfer> l = new ArrayList<Transfer>(Arrays.asList(dragSource.getTransfer()));
			if (!l.contains(LocalTransfer.getInstance())) {
			    l.add(LocalTransfer.getInstance()); 
			    dragSource.setTransfer(l.toArray(new Transfer[l.size()]));
			}
			l.clear();
			DropTarget dropTarget = (DropTarget) myControl.getData(DND.DROP_TARGET_KEY);
			l.addAll(Arrays.asList(dropTarget.getTransfer()));
			if (!l.contains(LocalTransfer.getInstance())) {
			    l.add(LocalTransfer.getInstance());
			    dropTarget.setTransfer(l.toArray(new Transfer[l.size()]));
			}
		}
	}

	/**
	 * Called to get the elements of the viewer when the input is set.
	 */

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * Restores the state of this content provider.
	 * 
	 * @param aMemento
	 */
	public void restoreState(IMemento aMemento) {

	}

	/**
	 * Saves the state of this content provider.
	 * 
	 * @param aMemento
	 */
	public void saveState(IMemento aMemento) {

	}

	/**
	 * Called when the Common Navigator wants to initialize the instance.
	 */
	public void init(ICommonContentExtensionSite aConfig) {

	}

	/**
	 * Called by the viewer to get the children of a node.
	 */

	public Object[] getChildren(Object parentElement) {
		
		
		
		Resource resource = null;
		URI resourceUri = null;
		if (parentElement instanceof IFile) {
			resourceUri = URI.createPlatformResourceURI(((IFile) parentElement).getFullPath().toString(), true);
		} else if (parentElement instanceof TreeNode) {
			Object val = ((TreeNode) parentElement).getValue();
			if (val instanceof URI) {
				resourceUri = (URI) val;
			}
		}
		if (resourceUri != null) {

			try {
				resource = myEditingDomain.getResourceSet().getResource(resourceUri, true);
				
			} catch (Throwable ex) {
				resource = myEditingDomain.getResourceSet().getResource(resourceUri, false);
				if (resource == null) {
					
					MdDiagramEditorPlugin.getInstance().getLog().log(
							new Status(IStatus.ERROR, "com.zenriza.md.ui.diagram",
									Messages.MdDomainNavigatorContentProvider_2 + ex.getMessage(), ex));
				}
			}
			Object[] objs = myAdapterFctoryContentProvier.getChildren(resource);
			return wrapEObjects(objs, parentElement);
		} else {
			if (parentElement instanceof MdDomainNavigatorItem) {
				Object[] objs = myAdapterFctoryContentProvier
						.getChildren((((MdDomainNavigatorItem) parentElement).getEObject()));
				return wrapEObjects(objs, parentElement);
			}
		}
		return EMPTY_ARRAY;
	}

	/**
	 * Wrap a EObject into a MdDomainNavigatorItem
	 * 
	 * @param objects
	 * @param parentElement
	 * @return
	 */
	public Object[] wrapEObjects(Object[] objects, Object parentElement) {
		Collection<Object> result = new ArrayList<Object>();

		MdDomainNavigatorItem nodeItem = null;
		if (parentElement instanceof MdDomainNavigatorItem) {
			nodeItem = (MdDomainNavigatorItem) parentElement;
		}

		if (nodeItem != null && nodeItem.getEObject() instanceof MdNode) {
			final MdNode parent = (MdNode) nodeItem.getEObject();
			final Level parentLevel = parent.getLevel();
			List<View> list = new ArrayList<>();
			if (parentLevel != null) {
				for (View hier : parentLevel.getView()) {
					if (nodeItem.hierarchicalCode != null) {
						if (hier.getCode().equals(nodeItem.hierarchicalCode)) {
							list.add(hier);
							break;
						}
					} else {
						if (hier.isRoot())
							list.add(hier);
					}

				}
			}

			for (View hier : list) {
				boolean enable = hier.getEnablementXpath() == null || hier.getEnablementXpath().isEmpty();
				if (!enable) {
					try {
						enable = parent.evaluateMdBoolean(hier.getEnablementXpath());
					} catch (XPathExpressionException e) {
						if (logger.isDebugEnabled())
							logger.error("Failed to evaluate MdBoolean", e);
					}
				}
				if (!enable) {
					continue;
				}

				List<EObject> children1 = null;

				if (hier.getXpath() != null && !hier.getXpath().isEmpty()) {
					try {
						children1 = (List) parent.evaluateMdSet(hier.getXpath());
					} catch (XPathExpressionException e) {
						if (logger.isDebugEnabled())
							logger.error("Failed to evaluate Md Set on {}", hier.getXpath(), e);
					}
				}

				if (children1 == null || children1.size() <= 0)
					continue;

				// We try to find a child node of the view's level type

				if (hier.getLevelCode() != null && !hier.getLevelCode().isEmpty()) {
					MdNode node = null;
					for (MdNode n : ((MdNode) ((MdDomainNavigatorItem) parentElement).getEObject()).getNode()) {
						if (hier.getLevelCode().equals(n.getDefType())) {
							node = n;
							break;
						}
					}
					if (node == null) {
						// We create a new transient node item which will not
						// be saved hopefully
						node = MdFactory.eINSTANCE.createMdNode();
						node.setDefType(hier.getLevelCode());
						node.setSubstituteContainer(((MdDomainNavigatorItem) parentElement).getEObject());
						((MdDomainNavigatorItem) parentElement).getEObject().eSetDeliver(false);
						((MdNode) ((MdDomainNavigatorItem) parentElement).getEObject()).getNode().add(node);
						((MdDomainNavigatorItem) parentElement).getEObject().eSetDeliver(true);

					}
					final MdDomainNavigatorItem dni = new MdDomainNavigatorItem(node, parentElement,
							myAdapterFctoryContentProvier);
					dni.hierarchicalChildren = new ArrayList<>();
					for (Object o : children1) {
						if (o instanceof EObject)
							dni.hierarchicalChildren.add(new WeakReference<EObject>((EObject) o));
					}
					dni.hierarchicalCode = hier.getCode();

					result.add(dni);
				} else { // Otherwise
					for (Object o : children1) {
						if (o instanceof EObject) {
							EObject eo = (EObject) o;
							final MdDomainNavigatorItem mdni = new MdDomainNavigatorItem(eo, parentElement,
									myAdapterFctoryContentProvier);
							mdni.hierarchicalCode = (nodeItem != null) ? nodeItem.hierarchicalCode : null;
							result.add(mdni);
						}
					}
				}

			}

		}
		if (nodeItem != null && nodeItem.hierarchicalChildren != null) {
			for (WeakReference<EObject> ref : nodeItem.hierarchicalChildren) {
				EObject eo = ref.get();
				if (eo != null) {
					final MdDomainNavigatorItem mdni = new MdDomainNavigatorItem(eo, parentElement,
							myAdapterFctoryContentProvier);
					mdni.hierarchicalCode = (nodeItem != null) ? nodeItem.hierarchicalCode : null;
					result.add(mdni);
				}
			}
		}
		for (int i = 0; i < objects.length; ++i) {
			if (objects[i] instanceof EObject) {
				final MdDomainNavigatorItem mdni = new MdDomainNavigatorItem((EObject) objects[i], parentElement,
						myAdapterFctoryContentProvier);
				mdni.hierarchicalCode = (nodeItem != null) ? nodeItem.hierarchicalCode : null;
				result.add(mdni);
			}
		}
		return result.toArray();
	}

	/**
	 * Called by the viewer when determining if a node has a parent.
	 */
	public Object getParent(Object element) {
		if (element instanceof MdAbstractNavigatorItem) {
			MdAbstractNavigatorItem abstractNavigatorItem = (MdAbstractNavigatorItem) element;
			return abstractNavigatorItem.getParent();
		} else if (element instanceof MdDomainNavigatorItem) {
			MdDomainNavigatorItem i = (MdDomainNavigatorItem) element;
			if (i.getEObject() != null && !i.getEObject().eIsProxy()) {
				if (i.getEObject().eContainer() instanceof EObject) {
					return new MdDomainNavigatorItem(i.getEObject().eContainer(), null, myAdapterFctoryContentProvier);
				} else {
					URI resourceFileId = E4InjectorHelper.getService(ICacheService.class)
							.findResourceURIByFileId(CacheHelper.extractFileID(i.getEObject()));
					return Util.convertEMFURIToFile(resourceFileId);
				}
			} else {
				URI resourceFileId = E4InjectorHelper.getService(ICacheService.class)
						.findResourceURIByFileId(CacheHelper.extractFileID(i.getEObject()));
				Resource resource = null;
				try {
					resource = myEditingDomain.getResourceSet().getResource(resourceFileId, true);
				} catch (Throwable ex) {
					resource = myEditingDomain.getResourceSet().getResource(resourceFileId, false);
					if (resource == null) {
						MdDiagramEditorPlugin.getInstance().getLog().log(
								new Status(IStatus.ERROR, "com.zenriza.md.ui.diagram",
										Messages.MdDomainNavigatorContentProvider_2 + ex.getMessage(), ex));
					}
				}
				if (resource != null) {
					EObject o = resource.getEObject(((InternalEObject) (i.getEObject())).eProxyURI().fragment());
					if (o == null) {
						return null;
					}
					return new MdDomainNavigatorItem(o.eContainer(), null, myAdapterFctoryContentProvier);
				}
			}
		}
		return null;
	}

	/**
	 * Called by the viewer when determining if a node has children.
	 */

	public boolean hasChildren(Object element) {
		if (element instanceof IFile || getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Unloads the resources of the given navigator items and cleans up the associated adapter factories.
	 */

	@SuppressWarnings("unchecked")
	public void unload(Object eObjects[]) {
		for (Object o : eObjects) {
			if (o instanceof MdDomainNavigatorItem) {

				Resource resource = ((MdDomainNavigatorItem) o).getEObject().eResource();

				myEditingDomain.getResourceToReadOnlyMap().remove(resource);
				resource.unload();
				EcoreUtil.remove(((MdDomainNavigatorItem) o).getEObject());

				EcoreUtil.delete(((MdDomainNavigatorItem) o).getEObject(), true);
				// TODO maybe we must force unload here !

				resource.getResourceSet().getResources().remove(resource);
				{
					AdapterFactory af = myAdapterFctoryContentProvier.getAdapterFactory();
					if (af instanceof ComposedAdapterFactory) {
						AdapterFactory specAf = ((ComposedAdapterFactory) af).getFactoryForType(resource);
						if (specAf instanceof CustomResourceItemProviderAdapterFactory) {
							((CustomResourceItemProviderAdapterFactory) specAf).dispose();
						}
					}
				}

			}
		}

	}

}
