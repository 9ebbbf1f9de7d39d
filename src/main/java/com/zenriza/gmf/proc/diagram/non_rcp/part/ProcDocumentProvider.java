package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.ChildURIEditorInput;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.util.custom.StbProcResourceImpl;
import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.zenriza.ui.custom.out.gmf.IDiagramResourceInitializer;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util.DiagramIOUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.osgi.service.component.annotations.Component;

/**
 * Provides diagrams for subprocess which are stored in the proc_diagram file. If the diagram doesn't exist then it is created.
 * Also, overrides methods of {@link AbstractDocumentProvider} to make sure that sub-diagrams (diagrams of subprocesses) are loaded.
 * 
 * 
 * @generated
 */
@Component(property = "fileExtension=proc", service = IDiagramResourceInitializer.class)
public class ProcDocumentProvider extends AbstractDocumentProvider implements IDiagramDocumentProvider,
    IDiagramResourceInitializer {
  public ProcDocumentProvider() {
  }

  /**
   * Following methods contain overridden code for AbstractDocumentProvider
   * 
   * 
   * @generated NOT
   */
  protected ElementInfo createElementInfo(Object element) throws CoreException {
    if (!(element instanceof FileEditorInput) && !(element instanceof URIEditorInput)) {
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          NLS.bind(Messages.ProcDocumentProvider_IncorrectInputError, new Object[] { element,
              FileEditorInput.class.getName(), URIEditorInput.class.getName() }), null));
    }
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
  @Override
  protected IDocument createDocument(Object element) throws CoreException {
    if (!(element instanceof FileEditorInput) && !(element instanceof URIEditorInput)) {
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          NLS.bind(Messages.ProcDocumentProvider_IncorrectInputError, new Object[] { element,
              FileEditorInput.class.getName(), URIEditorInput.class.getName() }), null));
    }
    String editingDomainID = null;
    if (element instanceof ChildURIEditorInput) {
      editingDomainID = ((ChildURIEditorInput) element).getEditingDomainID();
    }
    IDocument document = createEmptyDocument(editingDomainID);
    setDocumentContent(document, (IEditorInput) element);
    setupDocument(element, document);
    return document;
  }

  /**
   * Hook for further document setup. Does nothing.
   * @generated
   */
  protected void setupDocument(Object element, IDocument document) {
  }

  /**
   * @generated
   */
  private long computeModificationStamp(ResourceSetInfo info) {
    int result = 0;
    for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
      Resource nextResource = (Resource) it.next();
      IFile file = WorkspaceSynchronizer.getFile(nextResource);
      if (file != null) {
        if (file.getLocation() != null && nextResource.isLoaded()) {
          // loaded resources use the file system timestamp
          result += file.getLocation().toFile().lastModified();
        } else {
          result += file.getModificationStamp();
        }
      }
    }
    return result;
  }

  /**
   * Creates the document into which a <code>Diagram</code> will be loaded.
   * @param editingDomainId
   *            id of the registered editing domain used by the document
   * @return IDocument the created document
   * 
   * @generated
   */
  protected IDocument createEmptyDocument(String editingDomainId) {
    DiagramDocument document = new DiagramDocument();
    document.setEditingDomain(createEditingDomain(editingDomainId));
    return document;
  }

  /**
   * Not used; returns <code>null</code>.
   * 
   * @generated
   */
  protected IDocument createEmptyDocument() {
    return null;
  }

  /**
   * Returns the registered <code>TransactionalEditingDomain</code> with the given id.
   * 
   * @generated NOT
   */
  private TransactionalEditingDomain createEditingDomain(String editingDomainId) {
    TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Registry.INSTANCE
        .getEditingDomain(editingDomainId);
    return editingDomain;
  }

  /**
   * Loads sources of <code>IDocument</code> specified by given <code>element</code>.
   * 
   * @param document
   *            the document of which content should be set
   * @param element
   *            <code>IEditorInput</code> of checked-in editor
   * @generated NOT
   */
  protected void setDocumentContent(IDocument document, IEditorInput element) throws CoreException {
    IDiagramDocument diagramDocument = (IDiagramDocument) document;
    TransactionalEditingDomain domain = diagramDocument.getEditingDomain();

    if (element instanceof FileEditorInput) {
      IStorage storage = ((FileEditorInput) element).getStorage();
      Diagram diagram = DiagramIOUtil.load(domain, storage, true, getProgressMonitor());
      document.setContent(diagram);

    } else if (element instanceof URIEditorInput) {
      URI diagramResourceURI = ((ChildURIEditorInput) element).getDiagramResourceURI();
      Resource resource = null;

      try {
        URI semanticURI = ((ChildURIEditorInput) element).getURI();
        if(semanticURI.fragment() != null) {
          semanticURI = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(CacheHelper.extractFileID(semanticURI.fragment()));
        }
        resource = domain.getResourceSet().getResource(
            semanticURI, true);
          ActionProcess mapModel = ((DocumentRoot) resource.getContents().get(0)).getProcess();
          if (mapModel.eIsSet(ProcPackage.eINSTANCE.getActionProcess_Diagram())) {
            resource = domain.getResourceSet().getResource(diagramResourceURI.trimFragment(), false);
            if (resource == null) {
              resource = domain.getResourceSet().createResource(diagramResourceURI.trimFragment());
              Map options = new HashMap(GMFResourceFactory.getDefaultLoadOptions());

              resource.load(
                  new ByteArrayInputStream(mapModel.getDiagram().getBytes("UTF-8")), options);

            }
          }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      try {
        try {
          resource = null;

          resource = domain.getResourceSet().getResource(diagramResourceURI.trimFragment(), true);
          if (resource == null) {
            resource = domain.getResourceSet().createResource(diagramResourceURI.trimFragment());
          }
          if (!resource.isLoaded()) {
            try {
              Map options = new HashMap(GMFResourceFactory.getDefaultLoadOptions());
              resource.load(options);
            } catch (FileNotFoundException e) {
              throw e;
            } catch (IOException e) {
              throw e;
            }

          }
        } catch (Exception ex) {
          if (resource == null) {
            boolean diagramFileExists = false;
            if (diagramResourceURI.isPlatformResource()) {
              IFile diagramFile = Util.convertEMFURIToFile(diagramResourceURI.trimFragment());
              diagramFileExists = diagramFile.exists();
            } else if (diagramResourceURI.isPlatformPlugin() && "proc_diagram".equals(diagramResourceURI.fileExtension())) {
              IPath path = Platform.getStateLocation(Platform.getBundle(diagramResourceURI.segment(1)))
                  .append(diagramResourceURI.lastSegment());
              File pathFile = path.toFile();
              diagramFileExists = pathFile.exists();
            }
            if (diagramFileExists) {
              throw ex;
            } else {
              resource = domain.getResourceSet().getResource(diagramResourceURI.trimFragment(), false);
              if (resource != null) {
                if (resource.isLoaded()) {
                  resource.unload();
                }
              }
              if (resource == null) {
                resource = domain.getResourceSet().createResource(diagramResourceURI.trimFragment());
              }
            }
          }
        }

        EObject semanticObject = domain.getResourceSet().getEObject(
            ((ChildURIEditorInput) element).getURI(), true);
        Diagram diagram = null;
        for (EObject o : resource.getContents()) {
          if (o instanceof Diagram && ((Diagram) o).getElement() == semanticObject) {
            diagram = (Diagram) o;
            break;
          }
        }
        if (diagram == null) {
          CompoundCommand cc = new CompoundCommand();
          for (Diagram diagramToAdd : createDiagrams(semanticObject)) {
            cc.append(new AddCommand(domain, resource.getContents(), diagramToAdd));
          }
          domain.getCommandStack().execute(cc);

          for (EObject o : resource.getContents()) {
            if (o instanceof Diagram && ((Diagram) o).getElement() == semanticObject) {
              diagram = (Diagram) o;
              break;
            }
          }
        }

        CompoundCommand cc = new CompoundCommand();
        for (ActionProcess p : ((StbProcResourceImpl) semanticObject.eResource()).extractAllProc()) {
          boolean found = false;
          for (EObject o : resource.getContents()) {
            if (o instanceof Diagram && ((Diagram) o).getElement() == p) {
              found = true;
              break;
            }
          }
          if (!found) {
            Diagram newDiagram = ViewService.createDiagram(p, "Proc", ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT); //$NON-NLS-1$
            cc.append(new AddCommand(domain, resource.getContents(), newDiagram));
          }

        }
        if (!cc.isEmpty()) {
          domain.getCommandStack().execute(cc);
        }
        document.setContent(diagram);
        if (document.getContent() == null) {
          throw new RuntimeException(Messages.ProcDocumentProvider_NoDiagramInResourceError);
        }
      } catch (Exception e) {
        CoreException thrownExcp = null;
        if (e instanceof CoreException) {
          thrownExcp = (CoreException) e;
        } else {
          String msg = e.getLocalizedMessage();
          thrownExcp = new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, msg != null ? msg : Messages.ProcDocumentProvider_DiagramLoadingError, e)); //$NON-NLS-1$
        }
        throw thrownExcp;
      }
    } else {
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          NLS.bind(Messages.ProcDocumentProvider_IncorrectInputError, new Object[] { element,
              FileEditorInput.class.getName(), URIEditorInput.class.getName() }), null));
    }

  }

  /**
   * @generated NOT
   */
  private List<Diagram> createDiagrams(EObject semanticObject) {

    List<Diagram> diagrams = new ArrayList<Diagram>();
    if (semanticObject instanceof ActionProcess) {
      diagrams.add(ViewService.createDiagram(semanticObject, "Proc", ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT)); //$NON-NLS-1$
      // create diagrams for subprocesses if they exist
      for (Object o : ((ActionProcess) semanticObject).getSubProcess()) {
        if (o instanceof EObject) {
          diagrams.addAll(createDiagrams((EObject) o));
        }
      }
      return diagrams;
    }
    return diagrams;
  }

  /**
   * @generated
   */
  public long getModificationStamp(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      return computeModificationStamp(info);
    }
    return super.getModificationStamp(element);
  }

  /**
   * @generated
   */
  public boolean isDeleted(Object element) {
    return super.isDeleted(element);
  }

  /**
   * Returns {@link ResourceSetInfo} serving the given editor's inputs.
   * 
   * @generated
   */
  public ResourceSetInfo getResourceSetInfo(Object editorInput) {
    return (ResourceSetInfo) super.getElementInfo(editorInput);
  }

  protected void disposeElementInfo(Object element, ElementInfo info) {
    if (info instanceof ResourceSetInfo) {
      ResourceSetInfo resourceSetInfo = (ResourceSetInfo) info;
      resourceSetInfo.dispose();
    }
    super.disposeElementInfo(element, info);
  }

  protected void doValidateState(Object element, Object computationContext) throws CoreException {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      Collection files2Validate = new ArrayList();
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        IFile file = WorkspaceSynchronizer.getFile(nextResource);
        if (file != null && file.getFileExtension().matches("(proc)|(proc_diagram)") && file.isReadOnly()) {
          files2Validate.add(file);
        }
      }
      ResourcesPlugin.getWorkspace().validateEdit(
          (IFile[]) files2Validate.toArray(new IFile[files2Validate.size()]), computationContext);
    }
    super.doValidateState(element, computationContext);
  }

  /**
   * Allows handling the model resources changes performed outside of the editor.
   * 
   * @generated NOT
   */
  protected class ResourceSetInfo extends ElementInfo implements ICacheService.ICacheSourceEventListener {
    private long myModificationStamp = -1;

    private Collection myUnSynchronizedResources = new ArrayList();

    private IDiagramDocument myDocument;

    private IEditorInput myEditorInput;

    private boolean myUpdateCache = true;

    private boolean myModifiable = false;

    private boolean myReadOnly = true;

    private ResourceSetModificationListener myResourceSetListener;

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

    public Iterator getLoadedResourcesIterator() {
      return new ArrayList(getResourceSet().getResources()).iterator();
    }

    public IEditorInput getEditorInput() {
      return myEditorInput;
    }

    public void dispose() {
      stopResourceListening();
      getResourceSet().eAdapters().remove(myResourceSetListener);
      ProcDiagramEditorPlugin.getInstance().getPluginPreferences()
          .removePropertyChangeListener(myResourceSetListener);
    }

    public boolean isSynchronized() {
      if (myUnSynchronizedResources.size() == 0) {
        return true;
      } else {
        return false;
      }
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
      s.addEventListener(this);
    }

    public boolean isUpdateCache() {
      return myUpdateCache;
    }

    public void setUpdateCache(boolean update) {
      myUpdateCache = update;
    }

    public boolean isModifiable() {
      return myModifiable;
    }

    public void setModifiable(boolean modifiable) {
      myModifiable = modifiable;
    }

    public boolean isReadOnly() {
      return myReadOnly;
    }

    public void setReadOnly(boolean readOnly) {
      myReadOnly = readOnly;
    }

    public void handleEvent(CacheSourceEvent event) {
      Resource resource = getEditingDomain().getResourceSet().getResource(event.getCurrentURI(),
          false);
      if (resource == null && event.getPreviousURI() != null) {
        resource = getEditingDomain().getResourceSet().getResource(event.getPreviousURI(), false);
      }
      if (resource != null) {
        switch (event.getType()) {
          case DELETE_DUPLICATE:
          case DELETE:
            delegate.handleResourceDeleted(resource);
            break;
          case UPDATE:
            delegate.handleResourceChanged(resource);
            break;
          case MOVE:
          case REPLACE:
          case OVERRIDE:
          case RESTORE:
            delegate.handleResourceMoved(resource, event.getCurrentURI());
            break;
        }
      }
    }

    SynchronizerDelegate delegate = new SynchronizerDelegate();

    private class SynchronizerDelegate implements WorkspaceSynchronizer.Delegate {

      public void dispose() {

      }

      public boolean handleResourceChanged(Resource resource) {
        Display.getDefault().asyncExec(new Runnable() {
          public void run() {
            handleElementChanged(ResourceSetInfo.this, resource, null);
          }
        });
        return true;
      }

      public boolean handleResourceDeleted(Resource resource) {
        if (myDocument.getDiagram().eResource() == resource
            || myDocument.getDiagram().getElement().eResource() == resource) {
          Display.getDefault().asyncExec(new Runnable() {
            public void run() {
              try {
                IEditorPart editor = null;
                if (getEditorInput() instanceof ChildURIEditorInput) {
                  IEditorInput p = ((ChildURIEditorInput) getEditorInput()).getParentEditorInput();
                  if (p instanceof URIEditorInput
                      && !resource.getURI().trimFragment()
                          .equals(((URIEditorInput) p).getURI().trimFragment())) {
                    MultiPageEditorHelper.closeRelatedProcessPageOrEditor((ChildURIEditorInput) getEditorInput());
                  } else {
                    editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .findEditor(((ChildURIEditorInput) getEditorInput()).getParentEditorInput());
                  }
                } else {
                  editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                      .findEditor(getEditorInput());
                }
                if (editor != null) {
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .closeEditor(editor, false);
                }
              } catch (Throwable t) {
                t.printStackTrace();
              }
            }
          });
        } else {
          Display.getDefault().asyncExec(new Runnable() {
            public void run() {
              handleElementDeleted(resource);
            }
          });

        }

        return true;
      }

      public boolean handleResourceMoved(Resource resource, URI newURI) {
        if (myDocument.getDiagram().eResource() == resource
            || myDocument.getDiagram().getElement().eResource() == resource) {
          Display.getDefault().asyncExec(new Runnable() {
            public void run() {
              try {
                IEditorPart editor = null;
                if (getEditorInput() instanceof ChildURIEditorInput) {
                    MultiPageEditorHelper.closeRelatedProcessPageOrEditor((ChildURIEditorInput) getEditorInput());
                    resource.unload();
                    getEditingDomain().getResourceSet().getResources().remove(resource);
                    editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .findEditor(getEditorInput());
                }
                if (editor != null) {
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .closeEditor(editor, false);
                }
              } catch (Throwable t) {
                t.printStackTrace();
              }
            }
          });
        } else {
          handleElementMoved(ResourceSetInfo.this, resource, newURI);
        }

        return true;
      }
    }
  }

  /**
   * @generated NOT
   */
  private class ResourceSetModificationListener extends EContentAdapter implements Preferences.IPropertyChangeListener {

    private NotificationFilter myModifiedFilter;

    private ResourceSetInfo myInfo;

    private URI mainSemanticResourceURI;

    private URI mainDiagramResourceURI;

    private URI infoSemanticResourceURI;

    private URI infoDiagramResourceURI;

    String sourceID;

    /**
     * @generated NOT
     */
    public ResourceSetModificationListener(ResourceSetInfo info) {
      super();
      myInfo = info;
      myModifiedFilter = NotificationFilter.createEventTypeFilter(Notification.SET)
          .or(NotificationFilter.createEventTypeFilter(Notification.UNSET))

          .and(NotificationFilter.createFeatureFilter(Resource.class, Resource.RESOURCE__IS_MODIFIED));
      infoSemanticResourceURI = ((ChildURIEditorInput) myInfo.getEditorInput()).getURI();
      infoDiagramResourceURI = ((ChildURIEditorInput) myInfo.getEditorInput()).getDiagramResourceURI();

      mainSemanticResourceURI = ((URIEditorInput) ((ChildURIEditorInput) myInfo.getEditorInput())
          .getParentEditorInput()).getURI();

      mainDiagramResourceURI = EditorInputManager
          .getDiagramURI(mainSemanticResourceURI.trimFragment(), "proc").trimFragment(); //$NON-NLS-1$

    }

    /**
     * @generated NOT
     */
    public void propertyChange(Preferences.PropertyChangeEvent event) {
    }

    /**
     * @generated NOT
     */
    @Override
    public void notifyChanged(Notification notification) {
      if (notification.getNotifier() instanceof ResourceSet) {
        super.notifyChanged(notification);
      }
      if (notification.isTouch()) {
        return;
      }
      if (myModifiedFilter.matches(notification) && notification.getNotifier() instanceof Resource) {
        Resource resource = (Resource) notification.getNotifier();
        if (resource.isLoaded()) {
          boolean modified = false;
          boolean fireEvent = false;
          URI resourceSemanticURI = null;
          if ("proc".equals(resource.getURI().fileExtension())) { //$NON-NLS-1$
            resourceSemanticURI = resource.getURI();
          } else if ("proc_diagram".equals(resource.getURI().fileExtension()) //$NON-NLS-1$
              && resource instanceof Resource.Internal && !((Resource.Internal) resource).isLoading()) {
            resourceSemanticURI = SharingReadOnlyEditingDomainFactory
                .extractSemanticResourceURIFromDiagramResourceURI(resource);

          }
          boolean concernsInfo = false;
          boolean concernsRoot = false;
          boolean interestingChange = false;
          try {

            if (resourceSemanticURI != null) {
              if (infoSemanticResourceURI.trimFragment().equals(resourceSemanticURI)) {
                modified = modified || resource.isModified();
                interestingChange = true;
                concernsInfo = true;
                if (!modified) {
                  Resource otherR = null;
                  if ("proc".equals(resource.getURI().fileExtension())) { //$NON-NLS-1$
                    otherR = resource.getResourceSet().getResource(infoDiagramResourceURI.trimFragment(),
                        false);
                  } else if ("proc_diagram".equals(resource.getURI().fileExtension())) { //$NON-NLS-1$
                    otherR = resource.getResourceSet().getResource(infoSemanticResourceURI.trimFragment(),
                        false);
                  }
                  if (otherR != null) {
                    modified |= otherR.isModified();
                  }
                }
              }
              if (mainSemanticResourceURI.trimFragment().equals(resourceSemanticURI)) {
                concernsRoot = true;
                fireEvent = true;
                interestingChange = true;
              }
            }
            if (!interestingChange) {
              IFile f = WorkspaceSynchronizer.getFile(resource);
              if (f == null) {
                return;
              } else if (!f.exists()) {
                return;
              } else {
                myInfo.setSynchronized(resource);
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }

          boolean dirtyStateChanged = false;
          synchronized (myInfo) {
            if (interestingChange && modified != myInfo.fCanBeSaved) {
              dirtyStateChanged = true;
              myInfo.fCanBeSaved = modified;
              dirtyStateChanged = true;
            }
            if (!resource.isModified()) {
              myInfo.setSynchronized(resource);
            }
          }

          if (interestingChange && modified) {
            ProcDocumentProvider.this.fireElementDirtyStateChanged(myInfo.getEditorInput(), true);
            myInfo.setModificationStamp(computeModificationStamp(myInfo));

          } else if (dirtyStateChanged) {
            ProcDocumentProvider.this.fireElementDirtyStateChanged(myInfo.getEditorInput(),
                myInfo.fCanBeSaved);
          }
          for (Iterator it = getConnectedElements(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof ChildURIEditorInput) {
              ChildURIEditorInput in = (ChildURIEditorInput) o;

              TransactionalEditingDomain ed = TransactionUtil.getEditingDomain(resource);
              if (ed != null && in.getEditingDomainID().equals(ed.getID())) {

                ResourceSetInfo inf = getResourceSetInfo(in);
                inf.setModificationStamp(computeModificationStamp(myInfo));

              }
            }
          }
        }
      }
    }
  }

  public Resource createResourceDiagram(Resource semantic, URI diagramURI) throws Exception {
    if (!(semantic instanceof StbProcResourceImpl)) {
      return null;
    }
    ResourceSet rs = semantic.getResourceSet();
    TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(rs);
    Resource diagramResource = rs.getResource(diagramURI, false);
    ActionProcess rootProc = ((DocumentRoot) semantic.getContents().get(0)).getProcess();

    if (rootProc.eIsSet(ProcPackage.eINSTANCE.getActionProcess_Diagram())) {

      diagramResource = domain.getResourceSet().getResource(diagramURI.trimFragment(), false);
      if (diagramResource == null) {
        diagramResource = domain.getResourceSet().createResource(diagramURI.trimFragment());
        Map options = new HashMap(GMFResourceFactory.getDefaultLoadOptions());
        try {
          diagramResource.load(
              new ByteArrayInputStream(rootProc.getDiagram().getBytes("UTF-8")), options);
        } catch (Exception e) {
          throw e;
        }
      }
    } else {
      if (diagramResource == null) {
        try {
          diagramResource = rs.getResource(diagramURI, true);
        } catch (Exception ex) {
          diagramResource = rs.getResource(diagramURI, false);
        }
      }
      if (diagramResource == null) {
        diagramResource = rs.createResource(diagramURI);
      }
    }

    List<ActionProcess> process = new ArrayList<ActionProcess>();
    for (EObject o : semantic.getContents()) {
      if (o instanceof DocumentRoot) {
        ActionProcess root = ((DocumentRoot) o).getProcess();
        process.addAll(gatherProcess(root));
      }
    }

    List<Diagram> toRemove = new ArrayList<Diagram>();
    for (EObject o : diagramResource.getContents()) {
      if (o instanceof Diagram && process.contains(((Diagram) o).getElement())) {
        process.remove(((Diagram) o).getElement());
      } else if (o instanceof Diagram) {
        toRemove.add((Diagram) o);
      }
    }
    CompoundCommand cc = new CompoundCommand();
    cc.append(new RemoveCommand(domain, diagramResource.getContents(), toRemove));
    for (ActionProcess p : process) {
      for (Diagram diagramToAdd : createDiagrams(p)) {
        cc.append(new AddCommand(domain, diagramResource.getContents(), diagramToAdd));
      }

    }

    if (!cc.isEmpty()) {
      domain.getCommandStack().execute(cc);
    }

    return diagramResource;
  }

  private List<ActionProcess> gatherProcess(ActionProcess root) {
    List<ActionProcess> processes = new ArrayList<ActionProcess>();
    processes.add(root);
    for (Action a : root.getAction()) {
      if (a instanceof ActionProcess) {
        processes.addAll(gatherProcess((ActionProcess) a));
      }
    }
    return processes;
  }

  void handleElementDeleted(Resource resource) {

    TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(resource);
    if (resource.isLoaded()) {
      resource.unload();
      Set<Object[]> unresolved = new HashSet<Object[]>();
      if (editingDomain != null) {
        Map<EObject, Collection<EStructuralFeature.Setting>> map = EcoreUtil.ProxyCrossReferencer
            .find(editingDomain.getResourceSet());

        for (EObject key : map.keySet()) {
          for (EStructuralFeature.Setting setting : map.get(key)) {
            Object o = setting.get(false);
            if (o instanceof EObject && ((EObject) o).eIsProxy()) {
              unresolved.add(new Object[] { setting.getEObject(), setting.getEStructuralFeature() });
            }
          }
        }

        for (Object[] unresolvedEntry : unresolved) {
          TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(unresolvedEntry[0]);
          if (domain instanceof SharingReadOnlyEditingDomainFactory.CustomTransactionalEditingDomain) {
            URI proxyURI = ((InternalEObject) unresolvedEntry[0]).eProxyURI();
            if (proxyURI == null) {
              proxyURI = EcoreUtil.getURI((EObject) unresolvedEntry[0]);
            }
            if (proxyURI != null) {

              ((SharingReadOnlyEditingDomainFactory.CustomTransactionalEditingDomain) domain)
                  .broadcastUnbatched(new ENotificationImpl(
                  (InternalEObject) unresolvedEntry[0], -8888, (EStructuralFeature) unresolvedEntry[1],
                  null, new Object()));
            }
          }
        }
      }
    }
    fireElementDeleted(resource);
  }

  protected void doResetDocument(Object element, IProgressMonitor monitor) throws CoreException {

    if (element instanceof ChildURIEditorInput) {
      ChildURIEditorInput editorInput = (ChildURIEditorInput) element;
      HashMap<Object, ResourceSetInfo> relatedInfos = new HashMap<Object, ResourceSetInfo>();
      for (Iterator it = getConnectedElements(); it.hasNext();) {
        Object o = it.next();
        if (o instanceof ChildURIEditorInput) {
          ChildURIEditorInput in = (ChildURIEditorInput) o;

          if (in.getEditingDomainID().equals(editorInput.getEditingDomainID())
              && in.getURI().trimFragment().equals(editorInput.getURI().trimFragment())) {
            relatedInfos.put(o, getResourceSetInfo(in));
          }
        }
      }
      for (Object el : relatedInfos.keySet()) {
        ElementInfo info = (ElementInfo) relatedInfos.get(el);
        if (info != null) {

          IDocument original = null;
          IStatus status = null;
          try {
            original = createDocument(el);
          } catch (CoreException x) {
            status = x.getStatus();
          }

          info.fStatus = status;
          if (original != null) {
            fireElementContentAboutToBeReplaced(el);

            info.fDocument.setContent(original.getContent());

            if (info.fCanBeSaved) {
              info.fCanBeSaved = false;
              addUnchangedElementListeners(el, info);
            }

            fireElementContentReplaced(el);
            fireElementDirtyStateChanged(el, false);

          }
        }
      }
    } else {
      super.doResetDocument(element, monitor);
    }
  }

  protected void updateCache(Object element) throws CoreException {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      Resource semanticResource = null;
      Resource diagramResource = null;
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        if (nextResource.getURI().trimFragment()
            .equals(((URIEditorInput) info.getEditorInput()).getURI().trimFragment())) {
          semanticResource = nextResource;
          break;
        }
      }
      if (semanticResource != null) {
        try {
          TorrimexURIHelper helper = new TorrimexURIHelper(semanticResource.getURI(), null);
          URI diagramResourceURI = helper.getDiagramResourceUri();

          if (diagramResourceURI.isPlatformResource()) {
            for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
              Resource nextResource = (Resource) it.next();
              if (nextResource.getURI().trimFragment().equals(diagramResourceURI.trimFragment())) {
                diagramResource = nextResource;
                break;
              }
            }

          }
        } catch (Exception ex) {

        }
      }
      IFile file = WorkspaceSynchronizer.getFile(semanticResource);
      if (file != null) {
        if (file.isReadOnly()) {
          info.setReadOnly(true);
          info.setModifiable(false);
          return;
        }
      }
      if (diagramResource != null && diagramResource.getURI().isPlatformResource()) {
        file = WorkspaceSynchronizer.getFile(diagramResource);
        if (file != null) {
          if (file.isReadOnly()) {
            info.setReadOnly(true);
            info.setModifiable(false);
            return;
          }
        }
      }
      info.setReadOnly(false);
      if (SharingReadOnlyEditingDomainFactory.getInstance().hasLock(
          ((URIEditorInput) info.getEditorInput()).getURI(), info.getEditingDomain().getID())) {
        info.setModifiable(true);
      } else {
        info.setModifiable(false);
      }
    }
  }

  protected void doUpdateStateCache(Object element) throws CoreException {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      info.setUpdateCache(true);
    }
    super.doUpdateStateCache(element);
  }

  public boolean isReadOnly(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      if (info.isUpdateCache()) {
        try {
          updateCache(element);
        } catch (CoreException ex) {
          ProcDiagramEditorPlugin.getInstance().logError(Messages.ProcDocumentProvider_isModifiable,
              ex);
        }
      }
      return info.isReadOnly();
    }
    return super.isReadOnly(element);
  }

  public boolean isModifiable(Object element) {
    isStateValidated(element);
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      if (info.isUpdateCache()) {
        try {
          updateCache(element);
        } catch (CoreException ex) {
          ProcDiagramEditorPlugin.getInstance().logError(Messages.ProcDocumentProvider_isModifiable,
              ex);
        }
      }
      return info.isModifiable();
    }
    return super.isModifiable(element);
  }

  public boolean isSynchronized(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      return info.isSynchronized();
    }
    return super.isSynchronized(element);
  }

  /**
   * @generated NOT
   */
  protected ISchedulingRule getResetRule(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      Collection rules = new ArrayList();
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        IFile file = WorkspaceSynchronizer.getFile(nextResource);
        if (file != null) {
          rules.add(ResourcesPlugin.getWorkspace().getRuleFactory().modifyRule(file));
        }
      }
      return new MultiRule((ISchedulingRule[]) rules.toArray(new ISchedulingRule[rules.size()]));
    }
    return null;
  }

  /**
   * @generated NOT
   */
  protected ISchedulingRule getSaveRule(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      Collection rules = new ArrayList();
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        IFile file = WorkspaceSynchronizer.getFile(nextResource);
        if (file != null) {
          rules.add(computeSchedulingRule(file));
        }
      }
      return new MultiRule((ISchedulingRule[]) rules.toArray(new ISchedulingRule[rules.size()]));
    }
    return null;
  }

  /**
   * @generated NOT
   */
  protected ISchedulingRule getSynchronizeRule(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      Collection rules = new ArrayList();
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        IFile file = WorkspaceSynchronizer.getFile(nextResource);
        if (file != null) {
          rules.add(ResourcesPlugin.getWorkspace().getRuleFactory().refreshRule(file));
        }
      }
      return new MultiRule((ISchedulingRule[]) rules.toArray(new ISchedulingRule[rules.size()]));
    }
    return null;
  }

  /**
   * @generated NOT
   */
  protected ISchedulingRule getValidateStateRule(Object element) {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      Collection files = new ArrayList();
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        IFile file = WorkspaceSynchronizer.getFile(nextResource);
        if (file != null) {
          files.add(file);
        }
      }
      return ResourcesPlugin.getWorkspace().getRuleFactory()
          .validateEditRule((IFile[]) files.toArray(new IFile[files.size()]));
    }
    return null;
  }

  /**
   * @generated NOT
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
   * @generated NOT
   */
  protected void doSynchronize(Object element, IProgressMonitor monitor) throws CoreException {
    ResourceSetInfo info = getResourceSetInfo(element);
    if (info != null) {
      for (Iterator it = info.getLoadedResourcesIterator(); it.hasNext();) {
        Resource nextResource = (Resource) it.next();
        handleElementChanged(info, nextResource, monitor);
      }
    } else {
      super.doSynchronize(element, monitor);
    }

  }

  /**
   * @generated NOT
   */
  protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document,
      boolean overwrite) throws CoreException {
    ChildURIEditorInput editorInput = (ChildURIEditorInput) element;
    List<ResourceSetInfo> relatedInfos = new ArrayList<ResourceSetInfo>();
    Set<TransactionalEditingDomain> otherDomainHandlingResources = new HashSet<TransactionalEditingDomain>();
    for (Iterator it = getConnectedElements(); it.hasNext();) {
      Object o = it.next();
      if (o instanceof ChildURIEditorInput) {
        ChildURIEditorInput in = (ChildURIEditorInput) o;

        if (in.getURI().trimFragment().equals(editorInput.getURI().trimFragment())) {
          if (in.getEditingDomainID().equals(editorInput.getEditingDomainID())) {
            relatedInfos.add(getResourceSetInfo(in));
          } else {
            otherDomainHandlingResources.add(getResourceSetInfo(in).getEditingDomain());
          }
        }
      }
    }

    ResourceSetInfo info = getResourceSetInfo(element);
    System.out.println("saving " + element + "...");
    if (!relatedInfos.contains(info)) {
      relatedInfos.add(info);
    }

    if (info != null) {
      if (!overwrite && !info.isSynchronized()) {
        throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
            IResourceStatus.OUT_OF_SYNC_LOCAL, Messages.ProcDocumentProvider_UnsynchronizedFileSaveError,
            null));
      }
      for (ResourceSetInfo i : relatedInfos) {
        i.stopResourceListening();
      }
      for (ResourceSetInfo i : relatedInfos) {
        fireElementStateChanging(i.getEditorInput());
      }
      Set<ResourceSetInfo> toReset = new HashSet<ResourceSetInfo>();
      try {
        monitor.beginTask(Messages.ProcDocumentProvider_SaveDiagramTask, info.getResourceSet()
            .getResources().size() + 1);
        int i = 0;
        for (Iterator resourceIterator = info.getLoadedResourcesIterator(); resourceIterator
            .hasNext();) {
          Resource nextResource = (Resource) resourceIterator.next();
          monitor.setTaskName(NLS.bind(Messages.ProcDocumentProvider_SaveNextResourceTask,
              nextResource.getURI()));

          if ("proc".equals(nextResource.getURI().fileExtension())) {
            if (nextResource.isLoaded()) {
              if (!info.getEditingDomain().isReadOnly(nextResource)) {

                try {
                  nextResource.save(ProcDiagramEditorUtil.getSaveOptions());
                  try {

                    TorrimexURIHelper helper = new TorrimexURIHelper(nextResource.getURI(), null);
                    URI diagramURI = helper.getDiagramResourceUri();
                    if (diagramURI != null) {
                      IFile diagramFile = Util.convertEMFURIToFile(diagramURI);
                      if (diagramFile != null) {
                        if (diagramFile.exists()) {
                          diagramFile.delete(true, monitor);
                        }
                      }

                    }
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }

                  if (info.getEditorInput() instanceof ChildURIEditorInput) {
                    fireElementContentReplaced(((ChildURIEditorInput) info.getEditorInput())
                        .getParentEditorInput());
                  }
                  for (TransactionalEditingDomain ed : otherDomainHandlingResources) {
                    Resource r = ed.getResourceSet().getResource(nextResource.getURI(), false);
                    if (r != null) {
                      r.unload();
                      List<ResourceSetInfo> infos = getResourceSetInfoForEditingDomain(ed);
                      for (ResourceSetInfo inf : infos) {
                        URI uri = ((URIEditorInput) inf.getEditorInput()).getURI();
                        if (uri.trimFragment().equals(nextResource.getURI().trimFragment())) {
                          toReset.add(inf);
                        }
                      }

                    }

                  }
                } catch (IOException e) {
                  for (ResourceSetInfo in : relatedInfos) {
                    fireElementStateChangeFailed(in.getEditorInput());
                  }
                  throw new CoreException(new Status(IStatus.ERROR,
                      "com.zenriza.gmf.process.diagram.non_rcp", 5, //$NON-NLS-1$
                      e.getLocalizedMessage(), null));
                }
              }
            }
          }
          monitor.worked(1);
        }
        monitor.done();
        for (ResourceSetInfo in : relatedInfos) {
          in.setModificationStamp(computeModificationStamp(in));
        }
        for (ResourceSetInfo in : toReset) {
          fireElementContentAboutToBeReplaced(in.getEditorInput());
          removeUnchangedElementListeners(in.getEditorInput(), in);
          in.fStatus = null;
          try {
            setDocumentContent(in.fDocument, in.getEditorInput());
            fireElementContentReplaced(in.getEditorInput());
          } catch (CoreException e) {
            in.fStatus = e.getStatus();
          }

          if (!in.fCanBeSaved) {
            in.setModificationStamp(computeModificationStamp(in));
          }
          addUnchangedElementListeners(in.getEditorInput(), in);
        }
      } catch (RuntimeException x) {
        for (ResourceSetInfo in : relatedInfos) {
          fireElementStateChangeFailed(in.getEditorInput());
        }
        throw x;
      } finally {
        for (ResourceSetInfo in : relatedInfos) {
          in.startResourceListening();
        }
      }
      return;
    }

    List affectedFiles = null;
    URI newResoruceURI = null;
    if (element instanceof FileEditorInput) {
      IFile newFile = ((FileEditorInput) element).getFile();
      affectedFiles = Collections.singletonList(newFile);
      newResoruceURI = URI.createPlatformResourceURI(newFile.getFullPath().toString(), true);
    } else if (element instanceof URIEditorInput) {
      newResoruceURI = ((URIEditorInput) element).getURI();
    } else {
      fireElementStateChangeFailed(element);
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          NLS.bind(Messages.ProcDocumentProvider_IncorrectInputError, new Object[] { element,
              FileEditorInput.class.getName(), URIEditorInput.class.getName() }), null));
    }
    if (!(document instanceof IDiagramDocument)) {
      fireElementStateChangeFailed(element);
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          "Incorrect document used: " + document + " instead of " + IDiagramDocument.class.getName(), //$NON-NLS-1$ //$NON-NLS-2$
          null));
    }
    IDiagramDocument diagramDocument = (IDiagramDocument) document;
    final Resource newResource = diagramDocument.getEditingDomain().getResourceSet()
        .createResource(newResoruceURI);
    final Diagram diagramCopy = (Diagram) EcoreUtil.copy(diagramDocument.getDiagram());
    try {
      new AbstractTransactionalCommand(diagramDocument.getEditingDomain(), NLS.bind(
          Messages.ProcDocumentProvider_SaveAsOperation, diagramCopy.getName()), affectedFiles) {
        protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
          newResource.getContents().add(diagramCopy);
          return CommandResult.newOKCommandResult();
        }
      }.execute(monitor, null);
      newResource.save(ProcDiagramEditorUtil.getSaveOptions());
    } catch (ExecutionException e) {
      fireElementStateChangeFailed(element);
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          e.getLocalizedMessage(), null));
    } catch (IOException e) {
      fireElementStateChangeFailed(element);
      throw new CoreException(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", 0, //$NON-NLS-1$
          e.getLocalizedMessage(), null));
    }
    newResource.unload();
  }

  /**
   * Returns the infos of all connected inputs that use the given editing domain.
   */
  private List<ResourceSetInfo> getResourceSetInfoForEditingDomain(TransactionalEditingDomain domain) {
    List<ResourceSetInfo> infos = new ArrayList<ResourceSetInfo>();
    for (Iterator it = getConnectedElements(); it.hasNext();) {
      ChildURIEditorInput in = (ChildURIEditorInput) it.next();
      if (in.getEditingDomainID().equals(domain.getID())) {
        infos.add(getResourceSetInfo(in));
      }
    }
    return infos;
  }

  protected void handleElementChanged(ResourceSetInfo info, Resource changedResource,
      IProgressMonitor monitor) {
    List<ResourceSetInfo> infs = getResourceSetInfoForEditingDomain(info.getEditingDomain());
    synchronized (changedResource) {
      IFile file = WorkspaceSynchronizer.getFile(changedResource);
      if (file != null) {
        try {
          file.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        } catch (CoreException ex) {
          ProcDiagramEditorPlugin.getInstance().logError(
              Messages.ProcDocumentProvider_handleElementContentChanged, ex);
        }
      }

      for (ResourceSetInfo i : infs) {
        fireElementContentAboutToBeReplaced(i.getEditorInput());
      }
      changedResource.unload();

      for (ResourceSetInfo i : infs) {
        removeUnchangedElementListeners(i.getEditorInput(), i);
        i.fStatus = null;
        try {
          setDocumentContent(i.fDocument, i.getEditorInput());
          fireElementContentReplaced(i.getEditorInput());
        } catch (CoreException e) {
          i.fStatus = e.getStatus();
        }

        if (!i.fCanBeSaved) {
          i.setModificationStamp(computeModificationStamp(i));
        }
        addUnchangedElementListeners(i.getEditorInput(), i);
      }
    }
  }

  private void handleElementMoved(ResourceSetInfo resourceSetInfo, Resource resource,
      URI newURI) {
    TransactionalEditingDomain editingDomain = resourceSetInfo.getEditingDomain();
    ResourceSet resourceSet = editingDomain.getResourceSet();
    ResourceSet resourceSet2 = resource.getResourceSet();

  }

  /**
   * @generated NOT
   */
  protected void handleElementMoved(IEditorInput input, URI uri) {
    if (input instanceof FileEditorInput) {
      IFile newFile = ResourcesPlugin.getWorkspace().getRoot()
          .getFile(new Path(URI.decode(uri.path())).removeFirstSegments(1));
      fireElementMoved(input, newFile == null ? null : new FileEditorInput(newFile));
    } else {
      IEditorInput newInput = null;
      try {
        TorrimexURIHelper helper = new TorrimexURIHelper(uri, ((ChildURIEditorInput) input)
            .getOriginActionRefURI());
        if (input instanceof ChildURIEditorInput) {
          newInput = new ChildURIEditorInput(helper.getSemanticResourceUri().appendFragment(
              ((ChildURIEditorInput) input).getURI().fragment()),
              ((ChildURIEditorInput) input).getOriginActionRefURI(),
              ((ChildURIEditorInput) input).getParentEditorInput(),
              ((ChildURIEditorInput) input).getEditingDomainID());
        } else {
          newInput = new URIEditorInput(uri);
        }
        fireElementMoved(input, newInput);
      } catch (Exception ex) {
        ProcDiagramEditorPlugin.getInstance().getLog()
            .log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
                Messages.ProcDocumentProvider_5 + ex));
        fireElementDeleted(input);
      }
    }
  }

  /**************************************************************************
   * 
   * Custom API.
   * 
   **************************************************************************/

  /**
   * @generated NOT
   */
  private HashMap<IEditorInput, TransactionalEditingDomain> baseDomain = new HashMap<IEditorInput, TransactionalEditingDomain>();

  /**
   * @generated NOT
   */
  public IEditorInput createInputWithEditingDomain(IEditorInput editorInput,
      TransactionalEditingDomain domain) {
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
   * @generated NOT
   */
  public IDiagramDocument getDiagramDocument(Object element) {
    IDocument doc = getDocument(element);
    if (doc instanceof IDiagramDocument) {
      return (IDiagramDocument) doc;
    }
    return null;
  }

  /**
   * @generated NOT
   */
  protected IRunnableContext getOperationRunner(IProgressMonitor monitor) {
    return null;
  }
}
