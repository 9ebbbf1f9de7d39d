package com.zenriza.map.diagram.part;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.gmf.map.diagram.custom.MappingURIEditorInput;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.util.IMapResource;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.zenriza.ui.custom.out.gmf.IDiagramResourceInitializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util.DiagramIOUtil;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.osgi.service.component.annotations.Component;

/**
 * Provides the diagram of a mapping. The diagram lies in its own resource
 * ({@link MappingURIEditorInput#getDiagramResourceURI()}), filled from the diagram embedded in the
 * mapping when it has one; a mapping without diagram gets a new one. Saving saves the mapping, which
 * embeds the diagram.
 * 
 * @generated
 */
@Component(property = "fileExtension=map", service = IDiagramResourceInitializer.class)
public class MapDocumentProvider extends AbstractDocumentProvider implements IDiagramDocumentProvider,
		IDiagramResourceInitializer {

	/**
	 * @generated
	 */
	private static final String PLUGIN_ID = MapDiagramEditorPlugin.ID;

	/**
	 * The editing domains the editors open their inputs with.
	 * 
	 * @generated NOT
	 */
	private final HashMap<IEditorInput, TransactionalEditingDomain> baseDomain = new HashMap<IEditorInput, TransactionalEditingDomain>();

	/**
	 * @generated NOT
	 */
	@Override
	protected ElementInfo createElementInfo(Object element) throws CoreException {
		checkInput(element);
		IEditorInput editorInput = (IEditorInput) element;
		IDiagramDocument document = (IDiagramDocument) createDocument(editorInput);
		ResourceSetInfo info = new ResourceSetInfo(document, editorInput);
		info.setModificationStamp(computeModificationStamp(info));
		info.fStatus = null;
		return info;
	}

	/**
	 * @generated NOT
	 */
	private void checkInput(Object element) throws CoreException {
		if (!(element instanceof FileEditorInput) && !(element instanceof URIEditorInput)) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0, NLS.bind(
					"Incorrect element used: {0} instead of {1} or {2}", //$NON-NLS-1$
					new Object[] { element, FileEditorInput.class.getName(), URIEditorInput.class.getName() }), null));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected IDocument createDocument(Object element) throws CoreException {
		checkInput(element);
		IDocument document = createEmptyDocument(baseDomain.get(element));
		setDocumentContent(document, (IEditorInput) element);
		setupDocument(element, document);
		return document;
	}

	/**
	 * Hook for further document setup. Does nothing.
	 * 
	 * @generated
	 */
	protected void setupDocument(Object element, IDocument document) {
	}

	/**
	 * @generated
	 */
	private long computeModificationStamp(ResourceSetInfo info) {
		int result = 0;
		for (Iterator<Resource> it = info.getLoadedResourcesIterator(); it.hasNext();) {
			Resource nextResource = it.next();
			IFile file = WorkspaceSynchronizer.getFile(nextResource);
			if (file != null) {
				if (file.getLocation() != null) {
					result += file.getLocation().toFile().lastModified();
				} else {
					result += file.getModificationStamp();
				}
			}
		}
		return result;
	}

	/**
	 * Creates the document on the editing domain of the editor, or on a new mapping editing domain
	 * when the input comes without one.
	 * 
	 * @generated NOT
	 */
	protected IDocument createEmptyDocument(TransactionalEditingDomain domain) {
		DiagramDocument document = new DiagramDocument();
		document.setEditingDomain(domain != null ? domain : SharingReadOnlyEditingDomainFactory.getInstance()
				.createMappingEditingDomain());
		return document;
	}

	/**
	 * Loads the diagram of the input into the document.
	 * 
	 * @generated NOT
	 */
	protected void setDocumentContent(IDocument document, IEditorInput element) throws CoreException {
		IDiagramDocument diagramDocument = (IDiagramDocument) document;
		TransactionalEditingDomain domain = diagramDocument.getEditingDomain();
		if (element instanceof FileEditorInput) {
			IStorage storage = ((FileEditorInput) element).getStorage();
			Diagram diagram = DiagramIOUtil.load(domain, storage, true, getProgressMonitor());
			document.setContent(diagram);
			return;
		}
		URIEditorInput input = (URIEditorInput) element;
		URI diagramURI = input instanceof MappingURIEditorInput ? ((MappingURIEditorInput) input)
				.getDiagramResourceURI() : null;
		try {
			Resource semantic = domain.getResourceSet().getResource(input.getURI().trimFragment(), true);
			if (diagramURI == null) {
				diagramURI = new com.zenriza.ui.custom.out.emf.TorrimexURIHelper(semantic.getURI(), null)
						.getDiagramResourceUri();
			}
			Resource diagramResource = createResourceDiagram(semantic, diagramURI.trimFragment());
			// the dirty state follows the modified state of the mapping and of its diagram
			semantic.setTrackingModification(true);
			diagramResource.setTrackingModification(true);
			Map map = ((DocumentRoot) semantic.getContents().get(0)).getMap();
			for (EObject o : diagramResource.getContents()) {
				if (o instanceof Diagram && ((Diagram) o).getElement() == map) {
					document.setContent(o);
					break;
				}
			}
			if (document.getContent() == null) {
				throw new RuntimeException("The diagram resource has no diagram of the mapping"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			CoreException thrownExcp = null;
			if (e instanceof CoreException) {
				thrownExcp = (CoreException) e;
			} else {
				String msg = e.getLocalizedMessage();
				thrownExcp = new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0,
						msg != null ? msg : "Error loading diagram", e)); //$NON-NLS-1$
			}
			throw thrownExcp;
		}
	}

	/**
	 * The diagram resource of a loaded mapping: read from the diagram embedded in the mapping, else
	 * from the diagram file, else new; a diagram of the mapping is added when it has none.
	 * 
	 * @generated NOT
	 */
	public Resource createResourceDiagram(Resource semantic, URI diagramURI) throws Exception {
		if (!(semantic instanceof IMapResource)) {
			return null;
		}
		ResourceSet rs = semantic.getResourceSet();
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(rs);
		Map map = ((DocumentRoot) semantic.getContents().get(0)).getMap();
		Resource diagramResource = rs.getResource(diagramURI, false);
		if (diagramResource == null) {
			if (map.eIsSet(MapPackage.eINSTANCE.getMap_Diagram())) {
				diagramResource = rs.createResource(diagramURI);
				diagramResource.load(new ByteArrayInputStream(map.getDiagram().getBytes("UTF-8")), //$NON-NLS-1$
						new HashMap<Object, Object>(GMFResourceFactory.getDefaultLoadOptions()));
			} else {
				try {
					diagramResource = rs.getResource(diagramURI, true);
				} catch (Exception ex) {
					if (rs.getURIConverter().exists(diagramURI, null)) {
						throw ex;
					}
					// no diagram file yet: a new diagram resource
					diagramResource = rs.getResource(diagramURI, false);
					if (diagramResource != null) {
						diagramResource.unload();
					}
				}
				if (diagramResource == null) {
					diagramResource = rs.createResource(diagramURI);
				}
			}
		}
		for (EObject o : diagramResource.getContents()) {
			if (o instanceof Diagram && ((Diagram) o).getElement() == map) {
				return diagramResource;
			}
		}
		Diagram diagram = ViewService.createDiagram(map, MapEditPart.MODEL_ID,
				MapDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		if (diagram == null) {
			throw new IOException("No diagram could be created for " + semantic.getURI()); //$NON-NLS-1$
		}
		if (domain != null) {
			domain.getCommandStack().execute(new AddCommand(domain, diagramResource.getContents(), diagram));
		} else {
			diagramResource.getContents().add(diagram);
		}
		return diagramResource;
	}

	/**
	 * @generated
	 */
	@Override
	public long getModificationStamp(Object element) {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info != null) {
			return computeModificationStamp(info);
		}
		return super.getModificationStamp(element);
	}

	/**
	 * Returns {@link ResourceSetInfo} serving the given editor's inputs.
	 * 
	 * @generated
	 */
	public ResourceSetInfo getResourceSetInfo(Object editorInput) {
		return (ResourceSetInfo) super.getElementInfo(editorInput);
	}

	/**
	 * @generated
	 */
	@Override
	protected void disposeElementInfo(Object element, ElementInfo info) {
		if (info instanceof ResourceSetInfo) {
			((ResourceSetInfo) info).dispose();
		}
		super.disposeElementInfo(element, info);
	}

	/**
	 * @generated
	 */
	@Override
	protected void doValidateState(Object element, Object computationContext) throws CoreException {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info != null) {
			Collection<IFile> files2Validate = new ArrayList<IFile>();
			for (Iterator<Resource> it = info.getLoadedResourcesIterator(); it.hasNext();) {
				IFile file = WorkspaceSynchronizer.getFile(it.next());
				if (file != null && "map".equals(file.getFileExtension()) && file.isReadOnly()) { //$NON-NLS-1$
					files2Validate.add(file);
				}
			}
			ResourcesPlugin.getWorkspace().validateEdit(files2Validate.toArray(new IFile[files2Validate.size()]),
					computationContext);
		}
		super.doValidateState(element, computationContext);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean isReadOnly(Object element) {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info != null) {
			IFile file = getMappingFile(info);
			return file != null && file.isReadOnly();
		}
		return super.isReadOnly(element);
	}

	/**
	 * The mapping is modifiable when its file is writable and no other editing domain holds it.
	 * 
	 * @generated NOT
	 */
	@Override
	public boolean isModifiable(Object element) {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info != null) {
			if (isReadOnly(element)) {
				return false;
			}
			IEditorInput input = info.getEditorInput();
			URI uri = input instanceof URIEditorInput ? ((URIEditorInput) input).getURI() : URI
					.createPlatformResourceURI(((FileEditorInput) input).getFile().getFullPath().toString(), true);
			return !SharingReadOnlyEditingDomainFactory.getInstance().isLockedByAnotherEditingDomain(uri,
					info.getEditingDomain().getID());
		}
		return super.isModifiable(element);
	}

	/**
	 * @generated NOT
	 */
	private IFile getMappingFile(ResourceSetInfo info) {
		if (info.getEditorInput() instanceof URIEditorInput) {
			URI uri = ((URIEditorInput) info.getEditorInput()).getURI().trimFragment();
			return uri.isPlatformResource() ? Util.convertEMFURIToFile(uri) : null;
		}
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSynchronized(Object element) {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info != null) {
			return info.isSynchronized();
		}
		return super.isSynchronized(element);
	}

	/**
	 * @generated
	 */
	@Override
	protected ISchedulingRule getResetRule(Object element) {
		return getRule(element, 0);
	}

	/**
	 * @generated
	 */
	@Override
	protected ISchedulingRule getSaveRule(Object element) {
		return getRule(element, 1);
	}

	/**
	 * @generated
	 */
	@Override
	protected ISchedulingRule getSynchronizeRule(Object element) {
		return getRule(element, 2);
	}

	/**
	 * The rule on the files of the loaded resources: to modify (0), to save (1), to refresh (2).
	 * 
	 * @generated NOT
	 */
	private ISchedulingRule getRule(Object element, int kind) {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info == null) {
			return null;
		}
		Collection<ISchedulingRule> rules = new ArrayList<ISchedulingRule>();
		for (Iterator<Resource> it = info.getLoadedResourcesIterator(); it.hasNext();) {
			IFile file = WorkspaceSynchronizer.getFile(it.next());
			if (file != null) {
				rules.add(kind == 0 ? ResourcesPlugin.getWorkspace().getRuleFactory().modifyRule(file)
						: kind == 1 ? computeSchedulingRule(file) : ResourcesPlugin.getWorkspace().getRuleFactory()
								.refreshRule(file));
			}
		}
		return new MultiRule(rules.toArray(new ISchedulingRule[rules.size()]));
	}

	/**
	 * @generated
	 */
	private ISchedulingRule computeSchedulingRule(IResource toCreateOrModify) {
		if (toCreateOrModify.exists()) {
			return ResourcesPlugin.getWorkspace().getRuleFactory().modifyRule(toCreateOrModify);
		}
		IResource parent = toCreateOrModify;
		do {
			toCreateOrModify = parent;
			parent = toCreateOrModify.getParent();
		} while (parent != null && !parent.exists());
		return ResourcesPlugin.getWorkspace().getRuleFactory().createRule(toCreateOrModify);
	}

	/**
	 * @generated
	 */
	@Override
	protected void doSynchronize(Object element, IProgressMonitor monitor) throws CoreException {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info != null) {
			for (Iterator<Resource> it = info.getLoadedResourcesIterator(); it.hasNext();) {
				handleElementChanged(info, it.next(), monitor);
			}
			return;
		}
		super.doSynchronize(element, monitor);
	}

	/**
	 * Saves the mapping of the input (its diagram is embedded in it); the diagram file, now out of
	 * date, is deleted.
	 * 
	 * @generated NOT
	 */
	@Override
	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException {
		ResourceSetInfo info = getResourceSetInfo(element);
		if (info == null) {
			fireElementStateChangeFailed(element);
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0, NLS.bind(
					"Incorrect element used: {0}", element), null)); //$NON-NLS-1$
		}
		if (!overwrite && !info.isSynchronized()) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, IResourceStatus.OUT_OF_SYNC_LOCAL,
					"The file has been changed on the file system", null)); //$NON-NLS-1$
		}
		info.stopResourceListening();
		fireElementStateChanging(element);
		try {
			for (Iterator<Resource> it = info.getLoadedResourcesIterator(); it.hasNext();) {
				Resource nextResource = it.next();
				if (nextResource instanceof IMapResource && nextResource.isLoaded()
						&& !info.getEditingDomain().isReadOnly(nextResource)) {
					try {
						nextResource.save(MapDiagramEditorUtil.getSaveOptions());
					} catch (IOException e) {
						fireElementStateChangeFailed(element);
						throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, IResourceStatus.INTERNAL_ERROR,
								e.getLocalizedMessage(), null));
					}
					URI diagramURI = info.getEditorInput() instanceof MappingURIEditorInput ? ((MappingURIEditorInput) info
							.getEditorInput()).getDiagramResourceURI() : null;
					if (diagramURI != null && diagramURI.isPlatformResource()) {
						IFile diagramFile = Util.convertEMFURIToFile(diagramURI);
						if (diagramFile != null && diagramFile.exists()) {
							diagramFile.delete(true, monitor);
						}
					}
				}
			}
			info.setModificationStamp(computeModificationStamp(info));
		} catch (RuntimeException x) {
			fireElementStateChangeFailed(element);
			throw x;
		} finally {
			info.startResourceListening();
		}
	}

	/**
	 * @generated NOT
	 */
	protected void handleElementChanged(ResourceSetInfo info, Resource changedResource, IProgressMonitor monitor) {
		IFile file = WorkspaceSynchronizer.getFile(changedResource);
		if (file != null) {
			try {
				file.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			} catch (CoreException ex) {
				MapDiagramEditorPlugin.getInstance().logError("Error handling element content change", ex); //$NON-NLS-1$
			}
		}
		// the editor lets go of its parts while their model is still loaded
		fireElementContentAboutToBeReplaced(info.getEditorInput());
		// loaded untracked as on the open: what the load adds leaves it unmodified; setDocumentContent tracks it again
		changedResource.setTrackingModification(false);
		changedResource.unload();
		if (changedResource instanceof IMapResource) {
			// the diagram is embedded in the mapping: it is read again from the reloaded mapping
			Resource diagramResource = info.myDocument.getDiagram().eResource();
			diagramResource.unload();
			info.getResourceSet().getResources().remove(diagramResource);
		}

		removeUnchangedElementListeners(info.getEditorInput(), info);
		info.fStatus = null;
		try {
			setDocumentContent(info.fDocument, info.getEditorInput());
			// the editor holds the file's content again: a save may overwrite it
			info.setSynchronized(changedResource);
		} catch (CoreException e) {
			info.fStatus = e.getStatus();
		}
		if (!info.fCanBeSaved) {
			info.setModificationStamp(computeModificationStamp(info));
		}
		addUnchangedElementListeners(info.getEditorInput(), info);
		fireElementContentReplaced(info.getEditorInput());
	}

	/**
	 * The editing domain of an editor input: the editor creates or shares it before connecting the
	 * input.
	 * 
	 * @generated NOT
	 */
	public IEditorInput createInputWithEditingDomain(IEditorInput editorInput, TransactionalEditingDomain domain) {
		baseDomain.put(editorInput, domain);
		return editorInput;
	}

	/**
	 * @generated NOT
	 */
	public TransactionalEditingDomain releaseBaseDomain(IEditorInput editorInput) {
		return baseDomain.remove(editorInput);
	}

	/**
	 * @generated
	 */
	public IDiagramDocument getDiagramDocument(Object element) {
		IDocument doc = getDocument(element);
		if (doc instanceof IDiagramDocument) {
			return (IDiagramDocument) doc;
		}
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	protected IRunnableContext getOperationRunner(IProgressMonitor monitor) {
		return null;
	}

	/**
	 * The state of an input: its document and the changes of its resources, made in the editor
	 * (dirty state) or outside it (through the model cache).
	 * 
	 * @generated NOT
	 */
	protected class ResourceSetInfo extends ElementInfo implements ICacheService.ICacheSourceEventListener {

		private long myModificationStamp = -1;

		private final Collection<Resource> myUnSynchronizedResources = new ArrayList<Resource>();

		private final IDiagramDocument myDocument;

		private final IEditorInput myEditorInput;

		private final ResourceSetModificationListener myResourceSetListener;

		public ResourceSetInfo(IDiagramDocument document, IEditorInput editorInput) {
			super(document);
			myDocument = document;
			myEditorInput = editorInput;
			startResourceListening();
			myResourceSetListener = new ResourceSetModificationListener(this);
			getResourceSet().eAdapters().add(myResourceSetListener);
		}

		public long getModificationStamp() {
			return myModificationStamp;
		}

		public void setModificationStamp(long modificationStamp) {
			myModificationStamp = modificationStamp;
		}

		public TransactionalEditingDomain getEditingDomain() {
			return myDocument.getEditingDomain();
		}

		public ResourceSet getResourceSet() {
			return getEditingDomain().getResourceSet();
		}

		public Iterator<Resource> getLoadedResourcesIterator() {
			return new ArrayList<Resource>(getResourceSet().getResources()).iterator();
		}

		public IEditorInput getEditorInput() {
			return myEditorInput;
		}

		public void dispose() {
			stopResourceListening();
			getResourceSet().eAdapters().remove(myResourceSetListener);
		}

		public boolean isSynchronized() {
			return myUnSynchronizedResources.isEmpty();
		}

		public void setUnSynchronized(Resource resource) {
			myUnSynchronizedResources.add(resource);
		}

		public void setSynchronized(Resource resource) {
			myUnSynchronizedResources.remove(resource);
		}

		public final void stopResourceListening() {
			ICacheService s = E4InjectorHelper.getService(ICacheService.class);
			if (s != null) {
				s.removeEventListener(this);
			}
		}

		public final void startResourceListening() {
			ICacheService s = E4InjectorHelper.getService(ICacheService.class);
			if (s != null) {
				s.addEventListener(this);
			}
		}

		/**
		 * A change of a loaded resource made outside the editor: the editor reloads it, or closes
		 * when its mapping or diagram is gone.
		 */
		public void handleEvent(CacheSourceEvent event) {
			Resource resource = getResourceSet().getResource(event.getCurrentURI(), false);
			if (resource == null && event.getPreviousURI() != null) {
				resource = getResourceSet().getResource(event.getPreviousURI(), false);
			}
			if (resource == null) {
				return;
			}
			final Resource changed = resource;
			switch (event.getType()) {
			case UPDATE:
				if (computeModificationStamp(this) == getModificationStamp()) {
					// the editor's own save: the files are as the editor has them
					break;
				}
				setUnSynchronized(changed);
				Display.getDefault().asyncExec(() -> handleElementChanged(ResourceSetInfo.this, changed, null));
				break;
			case DELETE:
			case DELETE_DUPLICATE:
			case MOVE:
			case REPLACE:
			case OVERRIDE:
			case RESTORE:
				if (myDocument.getDiagram().eResource() == changed
						|| myDocument.getDiagram().getElement().eResource() == changed) {
					Display.getDefault().asyncExec(() -> {
						for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
							for (IWorkbenchPage page : window.getPages()) {
								IEditorPart editor = page.findEditor(getEditorInput());
								if (editor != null) {
									page.closeEditor(editor, false);
								}
							}
						}
					});
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Follows the modified state of the mapping and of its diagram: the input is dirty while
	 * either is modified.
	 * 
	 * @generated NOT
	 */
	private class ResourceSetModificationListener extends EContentAdapter {

		private final NotificationFilter myModifiedFilter;

		private final ResourceSetInfo myInfo;

		public ResourceSetModificationListener(ResourceSetInfo info) {
			myInfo = info;
			myModifiedFilter = NotificationFilter.createEventTypeFilter(Notification.SET)
					.or(NotificationFilter.createEventTypeFilter(Notification.UNSET))
					.and(NotificationFilter.createFeatureFilter(Resource.class, Resource.RESOURCE__IS_MODIFIED));
		}

		@Override
		public void notifyChanged(Notification notification) {
			if (notification.getNotifier() instanceof ResourceSet) {
				super.notifyChanged(notification);
			}
			if (!notification.isTouch() && myModifiedFilter.matches(notification)) {
				if (notification.getNotifier() instanceof Resource) {
					Resource resource = (Resource) notification.getNotifier();
					if (resource.isLoaded()) {
						boolean modified = false;
						for (Iterator<Resource> it = myInfo.getLoadedResourcesIterator(); it.hasNext() && !modified;) {
							Resource nextResource = it.next();
							if (nextResource.isLoaded()) {
								modified = nextResource.isModified();
							}
						}
						boolean dirtyStateChanged = false;
						synchronized (myInfo) {
							if (modified != myInfo.fCanBeSaved) {
								myInfo.fCanBeSaved = modified;
								dirtyStateChanged = true;
							}
							if (!resource.isModified()) {
								myInfo.setSynchronized(resource);
							}
						}
						if (dirtyStateChanged) {
							fireElementDirtyStateChanged(myInfo.getEditorInput(), modified);
							if (!modified) {
								myInfo.setModificationStamp(computeModificationStamp(myInfo));
							}
						}
					}
				}
			}
		}
	}
}
