package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.CustomResourceItemProviderAdapterFactory;
import com.zenriza.ui.custom.out.common.Unloadable;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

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
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

public class ProcDomainNavigatorContentProvider implements ICommonContentProvider, Unloadable {

    /**
     * @generated
     */
    private AdapterFactoryContentProvider myAdapterFctoryContentProvier;

    protected AdapterFactoryContentProvider getAdapterFactoryContentProvider() {
        return myAdapterFctoryContentProvier;
    }

    /**
     * @generated
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * @generated
     */
    private Viewer myViewer;

    /**
     * @generated
     */
    private AdapterFactoryEditingDomain myEditingDomain;


    protected AdapterFactoryEditingDomain getEditingDomain() {
        return myEditingDomain;
    }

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
    public ProcDomainNavigatorContentProvider() {
        myAdapterFctoryContentProvier = new AdapterFactoryContentProvider(ProcDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
        TransactionalEditingDomain editingDomain = TorrimexGMFEditingDomainFactory.instanceGMF.createEditingDomain();
        editingDomain.getResourceSet().getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);


        myEditingDomain = (AdapterFactoryEditingDomain) editingDomain;
        // Resources are read-only unless stated otherwise
        myEditingDomain.setResourceToReadOnlyMap(new HashMap() {

            /**
             * @generated NOT
             */
            public Object get(Object key) {
                if (!containsKey(key)) {
                    put(key, Boolean.TRUE);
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
                Iterator<Resource> it = myEditingDomain.getResourceSet().getResources().iterator();
                while (it.hasNext()) {
                    Resource nextResource = it.next();
                    nextResource.unload();
                }

                if (myViewer != null) {
                    myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
                }
                return true;
            }

            public boolean handleResourceDeleted(Resource resource) {
                Iterator<Resource> it = myEditingDomain.getResourceSet().getResources().iterator();
                while (it.hasNext()) {
                    Resource nextResource = it.next();
                    nextResource.unload();
                }

                if (myViewer != null) {
                    myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
                }
                return true;
            }

            public boolean handleResourceMoved(Resource resource, final URI newURI) {
                Iterator<Resource> it = myEditingDomain.getResourceSet().getResources().iterator();
                while (it.hasNext()) {
                    Resource nextResource = it.next();
                    nextResource.unload();
                }

                if (myViewer != null) {
                    myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
                }
                return true;
            }
        });
    }


    /**
     * @generated NOT
     */
    public void dispose() {
        myAdapterFctoryContentProvier.dispose();
        myViewer = null;
        myWorkspaceSynchronizer.dispose();
        myWorkspaceSynchronizer = null;
        myViewerRefreshRunnable = null;
        Iterator<Resource> it = myEditingDomain.getResourceSet().getResources().iterator();
        while (it.hasNext()) {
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
        String version = ResourcesPlugin.getPlugin().getBundle().getHeaders().get("Bundle-Version"); //$NON-NLS-1$
        if (myViewer != null && version.startsWith("3.4")) { //$NON-NLS-1$
            Transfer[] transfers = new Transfer[]{LocalTransfer.getInstance()};
            Control myControl = myViewer.getControl();
            DragSource dragSource = (DragSource) myControl.getData(DND.DRAG_SOURCE_KEY);
            dragSource.setTransfer(transfers);
            dragSource.addDragListener(new ViewerDragAdapter(myViewer));
            DropTarget dropTarget = (DropTarget) myControl.getData(DND.DROP_TARGET_KEY);
            dropTarget.setTransfer(transfers);
            dropTarget.addDropListener(new EditingDomainViewerDropAdapter(myEditingDomain, myViewer));
        }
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
     * @generated NOT
     */
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof IFile) {
            IFile file = (IFile) parentElement;
            URI fileURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
            Resource resource = null;
            try {
                resource = myEditingDomain.getResourceSet().getResource(fileURI, true);
            } catch (Throwable ex) {
                resource = myEditingDomain.getResourceSet().getResource(fileURI, false);
                if (resource == null) {
                    ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ProcDomainNavigatorContentProvider_1 + ex.getMessage(), ex));
                }
            }
            // the file's child is its process, the first content of the document root
            Object[] process = resource == null || resource.getContents().isEmpty()
                    || resource.getContents().get(0).eContents().isEmpty() ? EMPTY_ARRAY
                    : new Object[]{resource.getContents().get(0).eContents().get(0)};
            if (resource != null) {
                String sourceID = E4InjectorHelper.getService(ICacheService.class).getSourceId(fileURI);
                if (sourceID != null) {
                    StringBuffer buf = new StringBuffer("com.zenriza.ui.help");
                    buf.append("/");
                    buf.append(sourceID);
                    // A help entry is appended when the file is used by a "tpc" resource
                    for (Object usage : E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(fileURI)) {
                        URI u = (URI) usage;
                        if ("tpc".equals(u.fileExtension())) {
                            Object[] childs = process;
                            Object[] extendedChilds = Arrays.copyOf(childs, childs.length + 1);
                            URI uri = URI.createURI(buf.toString());
                            extendedChilds[childs.length] = uri;
                            return wrapEObjects(extendedChilds, parentElement);
                        }
                    }
                    return wrapEObjects(process, parentElement);
                }
            }
            return wrapEObjects(process, parentElement);

        }

        if (parentElement instanceof URI) {
            // proc
            Resource resource = null;
            try {
                resource = myEditingDomain.getResourceSet().getResource((URI) parentElement, true);
            } catch (Throwable ex) {
                resource = myEditingDomain.getResourceSet().getResource((URI) parentElement, false);
                if (resource == null) {
                    ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ProcDomainNavigatorContentProvider_5 + ex.getMessage(), ex));
                }
            }
            if (resource != null && !resource.getContents().isEmpty() && !resource.getContents().get(0).eContents().isEmpty()) {
                return wrapEObjects(myAdapterFctoryContentProvier.getChildren(resource.getContents().get(0).eContents().get(0)), parentElement);
            }
        }

        if (parentElement instanceof ProcDomainNavigatorItem) {
            EObject obj = ((ProcDomainNavigatorItem) parentElement).getEObject();
            if (obj instanceof ActionProcessRef && ((ActionProcessRef) obj).isProcessMap()) {
                // If the referenced process is a mapping, show the children of its built procedure
                EObject proxyMapping = ((ActionProcessRef) obj).getTargetAsProxy();
                URI mappingURI = proxyMapping.eIsProxy() ? ((InternalEObject) proxyMapping).eProxyURI() : EcoreUtil.getURI(proxyMapping);
                ICacheService cacheService = PlatformUI.getWorkbench().getService(ICacheService.class);
                String mappingID = cacheService.getSourceId(mappingURI);
                if (mappingID != null) {
                    ICacheService.SourceState st = cacheService.getSourceState(mappingURI);
                    if (st.sourceExists() && st.isBuilt()) {
                        URI builtProcUri = URI.createPlatformResourceURI(mappingURI.segment(1), true);
                        builtProcUri = builtProcUri.appendSegment("indy.build");
                        for (int i = 2; i < mappingURI.segmentCount(); i++) {
                            builtProcUri = builtProcUri.appendSegment(mappingURI.segment(i));
                        }
                        builtProcUri = builtProcUri.trimFileExtension().appendFileExtension("proc");
                        return getChildren(builtProcUri);
                    }
                }
                return new Object[0];
            } else {
                return wrapEObjects(myAdapterFctoryContentProvier.getChildren(((ProcDomainNavigatorItem) parentElement).getEObject()), parentElement);
            }
        }


        return EMPTY_ARRAY;
    }

    /**
     * @generated NOT
     */
    public Object[] wrapEObjects(Object[] objects, Object parentElement) {

        Collection result = new ArrayList();
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] instanceof EObject && !(objects[i] instanceof Link) && !(objects[i] instanceof BindLink)) {
                result.add(new ProcDomainNavigatorItem((EObject) objects[i], parentElement, myAdapterFctoryContentProvier));
            } else if (objects[i] instanceof URI) {
                result.add(objects[i]);
            }
        }

        return result.toArray();
    }

    /**
     * @generated
     */
    public Object getParent(Object element) {
        if (element instanceof ProcAbstractNavigatorItem) {
            ProcAbstractNavigatorItem abstractNavigatorItem = (ProcAbstractNavigatorItem) element;
            return abstractNavigatorItem.getParent();
        }
        return null;
    }

    /**
     * @generated NOT
     */
    public boolean hasChildren(Object element) {
        if (element instanceof IFile || getChildren(element).length > 0) {
            return true;
        }
        return false;
    }


    /**
     * @generated NOT
     */
    public void unload(final Object[] eObjects) {


        for (Object o : eObjects) {

            if (o instanceof ProcDomainNavigatorItem) {

                Resource resource = ((ProcDomainNavigatorItem) o).getEObject().eResource();
                myEditingDomain.getResourceToReadOnlyMap().remove(resource);

                resource.unload();
                EcoreUtil.remove(((ProcDomainNavigatorItem) o).getEObject());
                EcoreUtil.delete(((ProcDomainNavigatorItem) o).getEObject(), true);
                resource.getResourceSet().getResources().remove(resource);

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
