/*
 * Shows a chain of process diagrams in one editor: each page is a ProcDiagramEditor for one step
 * of the path kept by a NavigationManager, and a breadcrumb above the pages holds one item per
 * page with its name, image, lock mark and dirty mark. init turns the input into a URI, gets or
 * creates a transactional editing domain shared by all editors of the same semantic source, tries
 * to lock the semantic resource and registers for lock changes. createPages then calls createPage,
 * which asks the navigator where the target process sits and adds, inserts, replaces or activates
 * pages. Lock callbacks switch pages between edit and read-only mode and update the breadcrumb.
 * Before pages are removed, dirty locked child resources may be saved and their locks released,
 * and resources no remaining page uses are disposed. dispose tears the shared domain down only
 * when this was its last editor.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.NavigationManager.INavigationListener;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.NavigationManager.NavigationResult;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.NavigationManager.Step;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.breadcrump.Breadcrump;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.override._MultiPageEditorPart;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.search.SearchBar;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorUtil;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.IMetaDataModelProvider;
import com.zenriza.ui.custom.out.IMetaDataModelProvider.Mode;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.IResourceLocker.AlreadyLockedException;
import com.zenriza.ui.custom.out.emf.IResourceLocker.IResourceLockerListener;
import com.zenriza.ui.custom.out.emf.SharedResourceDisposer;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory.CustomTransactionalEditingDomain;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.zenriza.ui.custom.out.gmf.MultipleEditorInputProvider;
import com.zenriza.ui.custom.out.listener.EditorListenerRegistry;
import com.zenriza.ui.custom.out.search.OutlineWithSearchBar;
import com.zenriza.ui.custom.out.tools.CustomCompositeImageDescriptor;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.ICacheService.SourceState;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.views.PropertiesBrowserPage;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IPersistableEditor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * Multi-page process diagram editor: each page shows one process of the
 * navigation path, shown in a breadcrumb above the pages.
 */
@SuppressWarnings("unchecked")
public class MultiPageEditor extends _MultiPageEditorPart implements IResourceChangeListener,
        MultipleEditorInputProvider, IDiagramWorkbenchPart, IPersistableEditor,
        IEditingDomainProvider, INavigationListener,
        ITabbedPropertySheetPageContributor,
        IMetaDataModelProvider {

    /**
     * Path of processes the pages show; the code uses the same index for a step, its page and its
     * breadcrumb item, and the breadcrumb is built on this navigator too.
     */
    private NavigationManager navigator = new NavigationManager();
    protected static final String AUTO_TEST = "com.zenriza.gmf.map.automatedTest";
    /**
     * Active page index read from a memento by restoreState; -1 means none. createPages applies it
     * only when it is below the page count, then resets it to -1.
     */
    private int mementoActivaPage = -1;
    /**
     * Created in setSite to watch part and window activation; deactivated and cleared in dispose.
     */
    private ActivationListener activationListener;

    /**
     * Set in init, either found in the global domain registry under an ID derived from the
     * semantic source or newly created and registered there, so editors on the same source work on
     * one domain.
     */
    private TransactionalEditingDomain editingDomain = null;

    /**
     * The editing domain ID of each open editor, once per editor: editors on the same semantic
     * source share one domain, which only the last of them to close tears down.
     */
    private static final List<String> openEditingDomainIDs = new ArrayList<String>();

    /**
     * Reacts to lock changes reported by the shared domain factory; registered in init and removed
     * in dispose, before the domain can be torn down.
     */
    private IResourceLockerListener resourceLockerListener = new IResourceLockerListener() {

        // Returns every page index whose input URI without fragment equals the given resource URI.
        // Several pages can show processes of the same file, so the list may hold more than one
        // index, and it is empty when no page shows the resource.
        private List<Integer> findEditorInputsIndex(URI resourceURI) {
            List<Integer> l = new ArrayList<Integer>();
            for (int i = 0; i < getPageCount(); i++) {
                IEditorPart p = getEditor(i);
                IEditorInput input = p.getEditorInput();
                if (input instanceof URIEditorInput) {
                    if (((URIEditorInput) input).getURI().trimFragment().equals(resourceURI)) {
                        l.add(i);
                    }
                }
            }
            return l;
        }

        // Two cases. When the released lock belonged to this editor's domain, its pages on that
        // resource turn read-only and lose the lock mark. When another domain released the lock on
        // this editor's own semantic resource, this editor takes the lock and makes those pages
        // editable; locks that other domains release on other resources are ignored here.
        public void handleLockReleased(final URI resourceURI, String editingDomainId) {
            if (editingDomainId.equals(editingDomain.getID())) {
                List<Integer> l = findEditorInputsIndex(resourceURI);
                for (Integer i : l) {
                    if (i < getPageCount()) {
                        ((IDiagramWorkbenchPart) getEditor(i)).getDiagramEditPart().disableEditMode();
                        breadCrump.getItem(i).setLocked(false);
                        if (propertiesPage != null) {
                            propertiesPage.refresh();
                        }

                    }
                }
            } else {
                if (resourceURI.equals(uriHelper.getSemanticResourceUri())) {
                    try {
                        // If taking the lock throws, the loop below is skipped and the pages keep
                        // their read-only state; the error is only printed.
                        SharingReadOnlyEditingDomainFactory.getInstance()
                                .aquireLock(resourceURI, editingDomain.getID());
                        List<Integer> l = findEditorInputsIndex(resourceURI);
                        for (Integer i : l) {
                            if (i < getPageCount()) {
                                ((IDiagramWorkbenchPart) getEditor(i)).getDiagramEditPart().enableEditMode();
                                ;
                                breadCrump.getItem(i).setLocked(true);
                                if (propertiesPage != null) {
                                    propertiesPage.refresh();
                                }
                            }
                        }
                    } catch (AlreadyLockedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs for a lock taken by any domain: this editor's pages on that resource become
        // editable with a lock mark when the taker is this editor's domain, and read-only without
        // it otherwise. For example, if another editor's domain locks a file that this editor
        // shows as page 2, page 2 here switches to read-only.
        public void handleLockAcquired(final URI resourceURI, String editingDomainId) {
            List<Integer> l = findEditorInputsIndex(resourceURI);
            for (Integer i : l) {
                int position = i - 1;
                if (breadCrump.getItemCount() > position) {
                }
                if (i < getPageCount()) {
                    if (editingDomainId.equals(editingDomain.getID())) {
                        ((IDiagramWorkbenchPart) getEditor(i)).getDiagramEditPart().enableEditMode();

                        // Logged at finest level with the file names of this editor's input and of
                        // the locked resource.
                        Logger.getLogger(MultiPageEditor.class.getName()).finest(Messages.bind(Messages.MultiPageEditor_2,
                                ((URIEditorInput) getEditorInput()).getURI().trimFragment().lastSegment(),
                                resourceURI.trimFragment().lastSegment()));
                        breadCrump.getItem(i).setLocked(true);
                        if (propertiesPage != null) {
                            propertiesPage.refresh();
                        }
                    } else {
                        ((IDiagramWorkbenchPart) getEditor(i)).getDiagramEditPart().disableEditMode();
                        Logger.getLogger(MultiPageEditor.class.getName()).finest(Messages.bind(Messages.MultiPageEditor_3,
                                ((URIEditorInput) getEditorInput()).getURI().trimFragment().lastSegment(),
                                resourceURI.trimFragment().lastSegment()));
                        breadCrump.getItem(i).setLocked(false);
                        if (propertiesPage != null) {
                            propertiesPage.refresh();
                        }
                    }
                }
            }
        }
    };

    /**
     * Created on demand in getAdapter and reset to null by its own dispose, so a later request
     * builds a new one.
     */
    private MultiOutlinePage outlinePage;

    /**
     * Same life cycle as the outline page: built in getAdapter and cleared by its own dispose,
     * hence the null checks before each refresh.
     */
    private PropertiesBrowserPage propertiesPage;

    /**
     * Built in createPageContainer; an item is created for each added page and removed with it.
     */
    private Breadcrump breadCrump;

    /**
     * Made from the editor input in init; supplies the semantic and diagram resource URIs and the
     * source ID that the domain ID is built from.
     */
    private TorrimexURIHelper uriHelper;

    public MultiPageEditor() {
        super();
        // The workspace listener stays registered for the editor's whole life; dispose removes it.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
    }

    protected Composite createPageContainer(Composite parent) {
        // The container from the base class gets a zero-margin one-column grid: the breadcrumb in
        // a top row that fills only horizontally, and below it a composite that takes all
        // remaining space. Returning that inner composite makes the base class put the pages under
        // the breadcrumb.
        Composite c = super.createPageContainer(parent);
        Composite main = new Composite(c, SWT.NONE);
        main.setLayoutData(new GridData(SWT.FILL, SWT.FILL));
        GridLayout gd = null;
        main.setLayout(gd = new GridLayout());
        gd.marginBottom = 0;
        gd.marginHeight = 0;
        gd.marginLeft = 0;
        gd.marginRight = 0;
        gd.marginTop = 0;
        gd.marginWidth = 0;
        gd.verticalSpacing = 0;
        breadCrump = new Breadcrump(navigator);
        breadCrump.create(main).setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
        Composite page = new Composite(main, SWT.NONE);
        page.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        return page;
    }

    @Override
    public boolean isDirty() {
        return super.isDirty();
    }

    @Override
    protected void handlePropertyChange(int propertyId) {
        // After the base class handles the change, a dirty change recomputes the dirty mark of
        // each breadcrumb item from the step at the same index.
        super.handlePropertyChange(propertyId);
        if (IEditorPart.PROP_DIRTY == propertyId) {
            // refresh dirty states
            int index = 0;
            Iterator iterator = navigator.getStepsFrom(0).iterator();
            while (iterator.hasNext()) {
                Step s = (Step) iterator.next();
                try {
                    // A step is dirty when its semantic or diagram resource is loaded in the
                    // shared resource set and modified; getResource with false does not load, so a
                    // resource not loaded counts as clean. For example, with steps main and sub
                    // where only sub's diagram resource is modified, item 1 becomes dirty and item
                    // 0 clean.
                    TorrimexURIHelper h = new TorrimexURIHelper(s.getEditedProcessURI(), null);
                    Resource r = editingDomain.getResourceSet().getResource(h.getSemanticResourceUri(), false);
                    Resource rDiagram = editingDomain.getResourceSet().getResource(h.getDiagramResourceUri(), false);
                    if ((r != null && r.isModified()) || (rDiagram != null && rDiagram.isModified())) {
                        breadCrump.getItem(index).setDirty(true);
                    } else {
                        breadCrump.getItem(index).setDirty(false);
                    }
                } catch (Exception e) {
                } finally {
                    // A failure for one step leaves its item unchanged, and the index advances in
                    // finally so later items still match their steps.
                    index++;
                }
            }
        }
    }

    @Override
    public void addPage(int index, IEditorPart editor, IEditorInput input) throws PartInitException {
        // The page goes in first through the base class; then a breadcrumb item is created for the
        // step of this index with its image, name, path tooltip and lock mark.
        super.addPage(index, editor, input);
        URI uri = ((URIEditorInput) input).getURI();

        // The image depends on the process before this one: the editor's main input for the first
        // page, otherwise the step at the previous index.
        URI previousURI = (index == 0) ? ((URIEditorInput) getEditorInput()).getURI()
                : navigator.getStepsFrom(index - 1).get(0).getEditedProcessURI();
        URI mainURI = (getEditorInput() instanceof URIEditorInput)
                ? ((URIEditorInput) getEditorInput()).getURI() : null;
        Image im = Breadcrump.getActionProcessImage(uri, previousURI, mainURI);
        boolean isMainURI = uri.trimFragment().equals(uriHelper.getSemanticResourceUri());
        // && binds tighter than ||, so the item shows locked when the page is on the main semantic
        // resource and no other domain holds its lock, or when this domain already holds the lock
        // on the page's resource.
        boolean isLocked = isMainURI && !SharingReadOnlyEditingDomainFactory.getInstance()
                .isLockedByAnotherEditingDomain(uri.trimFragment(), editingDomain.getID())
                || SharingReadOnlyEditingDomainFactory.getInstance().hasLock(uri.trimFragment(), editingDomain.getID());
        Step step = navigator.getStep(index);
        String tooltip = ""; //$NON-NLS-1$
        // The tooltip is built from the URI without fragment: a platform resource URI gives its
        // decoded segments after the first, each preceded by "/", so
        // platform:/resource/Proj/My%20Proc.proc yields "/Proj/My Proc.proc"; a platform plugin
        // URI drops the first two segments; any other URI is shown whole and decoded.
        URI _uri = step.getEditedProcessURI().trimFragment();
        if (_uri.isPlatformResource()) {
            for (int i = 1; i < _uri.segmentCount(); i++) {
                tooltip += "/" + URI.decode(uri.segment(i)); //$NON-NLS-1$
            }
        } else if (step.getEditedProcessURI().isPlatformPlugin()) {
            for (int i = 2; i < _uri.segmentCount(); i++) {
                tooltip += "/" + URI.decode(uri.segment(i)); //$NON-NLS-1$
            }
        } else {
            tooltip = URI.decode(step.getEditedProcessURI().toString());
        }

        breadCrump.createItem(im, step.getName(), tooltip, isLocked);
    }

    /**
     * Runs before the pages from startRemoveIndex to the end are removed. It collects those pages
     * whose resource is not the main semantic resource and whose lock this domain holds, offers
     * the dirty ones for saving, and then releases their locks. A start of -1 collects nothing, so
     * nothing is saved or released.
     */
    private void handlePreRemovingPage(int startRemoveIndex, boolean askForSaveDirty) {
        List<Integer> pageIndexToRelease = new ArrayList<Integer>();
        List<Integer> pageIndexDirty = new ArrayList<Integer>();
        if (startRemoveIndex > -1) {
            for (int i = startRemoveIndex; i < getPageCount(); i++) {
                try {
                    ChildURIEditorInput pageInput = (ChildURIEditorInput) getEditor(i).getEditorInput();
                    if (!pageInput.getURI().trimFragment().equals(uriHelper.getSemanticResourceUri())
                            && SharingReadOnlyEditingDomainFactory.getInstance()
                                    .hasLock(pageInput.getURI().trimFragment(), editingDomain.getID())) {
                        pageIndexToRelease.add(i);
                        // Dirty pages are looked for only among these locked child pages; pages on
                        // the main semantic resource are never offered here.
                        if (getEditor(i).isDirty()) {
                            pageIndexDirty.add(i);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The dialog is shown only when the caller asks for it; deletePage(ChildURIEditorInput)
        // passes false, so its pages are closed without a save being offered.
        if (!pageIndexDirty.isEmpty() && askForSaveDirty) {
            SaveDirtyPageDialog dialog = new SaveDirtyPageDialog(getSite().getShell(), pageIndexDirty);
            if (dialog.open() == Window.OK) {
                // A set, so a file shown by several checked pages is saved once; each checked page
                // adds its semantic resource and, when it can be derived, its diagram resource.
                final Set<URI> resourceURI = new HashSet<URI>();
                for (Object o : dialog.getResult()) {
                    IEditorPart ep = getEditor((Integer) o);
                    URI uri = ((URIEditorInput) ep.getEditorInput()).getURI().trimFragment();
                    URI diagramURI = null;
                    try {
                        // If the diagram URI cannot be derived, only the semantic resource of that
                        // page is saved.
                        diagramURI = new TorrimexURIHelper(uri, null).getDiagramResourceUri();
                    } catch (Exception e) {
                    }
                    resourceURI.add(uri);
                    if (diagramURI != null) {
                        resourceURI.add(diagramURI);
                    }
                }

                WorkspaceJob saveJob = new WorkspaceJob(Messages.MultiPageEditor_7) {

                    @Override
                    public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                        // Each resource that is loaded and modified is saved with the diagram save
                        // options; failures are gathered into one error status so one failing
                        // resource does not stop the others, and OK is returned when none failed.
                        final MultiStatus ms = new MultiStatus("com.zenriza.gmf.process.diagram.non_rcp", IStatus.ERROR,
                                Messages.MultiPageEditor_8, null);
                        for (URI uri : resourceURI) {
                            Resource r = getEditingDomain().getResourceSet().getResource(uri, false);
                            if (r != null && r.isModified()) {
                                try {
                                    r.save(ProcDiagramEditorUtil.getSaveOptions());
                                } catch (Exception ex) {
                                    ms.add(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp",
                                            Messages.MultiPageEditor_9 + uri, ex));
                                }
                            }
                        }
                        if (ms.getChildren().length > 0) {
                            return ms;
                        } else {
                            return Status.OK_STATUS;
                        }
                    }
                };
                saveJob.setPriority(Job.SHORT);
                // The job's rule combines rules from the workspace rule factory for every platform
                // resource URI that maps to a file, so other workspace jobs on those files wait
                // for the save. URIs that are not platform resources add nothing; with none, the
                // rule stays null.
                ISchedulingRule combinedRule = null;
                IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
                for (URI u : resourceURI) {
                    if (u.isPlatformResource()) {
                        IFile f = null;
                        try {
                            f = Util.convertEMFURIToFile(u);
                        } catch (Exception e) {
                        }
                        if (f != null) {
                            combinedRule = MultiRule.combine(ruleFactory.createRule(f), combinedRule);
                        }
                    }
                }
                saveJob.setPriority(Job.SHORT);
                saveJob.setRule(combinedRule);
                saveJob.setUser(true);
                saveJob.schedule();
                try {
                    // Waiting for the job makes the save finish before the locks are released and
                    // the pages removed; an interruption is printed and removal goes on.
                    saveJob.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Locks are released from the highest collected index down, and a page's lock is kept when
        // the page just before it shows the same file. With pages 1 and 2 on X.proc, page 2 is
        // skipped because page 1 matches, and page 1 releases X.proc when page 0 shows another
        // file; if page 1 stays open and only page 2 goes, the lock stays for page 1.
        while (!pageIndexToRelease.isEmpty()) {
            Integer index = pageIndexToRelease.get(pageIndexToRelease.size() - 1);
            Integer prevIndex = index - 1;
            URI lastToClose = ((URIEditorInput) getEditor(index).getEditorInput()).getURI().trimFragment();
            URI prevRemaining = ((URIEditorInput) getEditor(prevIndex).getEditorInput()).getURI().trimFragment();
            if (!lastToClose.equals(prevRemaining)) {
                SharingReadOnlyEditingDomainFactory.getInstance().releaseLock(lastToClose, editingDomain.getID());
            }
            pageIndexToRelease.remove(pageIndexToRelease.size() - 1);
        }
    }

    @Override
    public void removePage(int pageIndex) {
        breadCrump.removeItem(pageIndex);
        breadCrump.updateLastItem();
        super.removePage(pageIndex);
    }

    @Override
    public int addPage(IEditorPart editor, IEditorInput input) throws PartInitException {
        return super.addPage(editor, input);
    }

    /**
     * navigator.remove gives the first step index to drop; pages from there to the end are removed
     * last first, after the save and lock handling. A start of 0 or less removes no page, so the
     * first page stays. Example: four pages and start 2 remove page 3, then page 2. Returns
     * whether any page was removed.
     */
    boolean deletePage(URI actionProcessUri, boolean askForSaveDirty) {
        // Dirty state before removal, compared below to decide whether a dirty change must be
        // fired.
        boolean isDirty = isDirty();
        // find start index of removing
        int startRemoveIndex = navigator.remove(actionProcessUri);
        int pageCount = getPageCount();
        boolean removed = false;
        handlePreRemovingPage(startRemoveIndex, askForSaveDirty);
        for (int i = startRemoveIndex; i < pageCount && startRemoveIndex > 0; i++) {
            // Dispose the page
            if (outlinePage != null) {
                // The outline of the shown page is disposed before each removal.
                outlinePage.disposeCurrentOutlinePage();
            }
            removePage(getPageCount() - 1);
            removed = true;
        }
        if (removed) {
            // With pages gone, resources no remaining page needs are handed off for disposal and
            // the dirty state is recomputed from what remains.
            disposeUnecessaryResources();
            boolean dirtyPage = false;
            // A page counts as dirty when its diagram's resource or its semantic element's
            // resource is modified; the scan stops at the first such page.
            for (int i = 0; i < getPageCount(); i++) {
                final IEditorPart p = getEditor(i);
                if (p instanceof IDiagramWorkbenchPart) {
                    Diagram d = ((IDiagramWorkbenchPart) p).getDiagram();
                    if (d != null) {
                        if (d.eResource() != null && d.eResource().isModified()) {
                            dirtyPage = true;
                            break;
                        }
                        if (d.getElement() != null && d.getElement().eResource() != null
                                && d.getElement().eResource().isModified()) {
                            dirtyPage = true;
                            break;
                        }
                    }
                }
            }
            // The dirty change fires only when the recomputed state differs from the state before
            // removal.
            if (isDirty != dirtyPage) {
                firePropertyChange(IEditorPart.PROP_DIRTY);
            }
        }
        return removed;
    }

    private void disposeUnecessaryResources() {
        // The inputs of all remaining pages are passed with the domain to Disposer; failures are
        // only printed. Every page input is cast to ChildURIEditorInput, the type createPage
        // creates.
        final List<ChildURIEditorInput> openedInputs = new ArrayList<ChildURIEditorInput>();
        for (int i = 0; i < getPageCount(); i++) {
            openedInputs.add((ChildURIEditorInput) getEditor(i).getEditorInput());
        }
        Disposer dis = new Disposer(editingDomain, openedInputs);
        try {
            dis.dispose();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void createPage(TorrimexURIHelper uriHelper) {
        // Opens or shows the process the helper points at. The navigator is set up with the domain
        // and the main input only while there is no page; a URI with fragment then navigates to
        // that element and one without to the semantic resource, both with the reference the
        // process was reached through.
        try {
            NavigationResult res = null;
            if (getPageCount() == 0) {
                navigator.initialize(editingDomain, getEditorInput());
            }
            if (uriHelper.getURI().fragment() != null) {
                res = navigator.navigate(uriHelper.getURI(), uriHelper.getSemanticRefURI());
            } else {
                res = navigator.navigate(uriHelper.getSemanticResourceUri(), uriHelper.getSemanticRefURI());
            }
            int index = -1;
            switch (res.getType()) {
            // Exist: the process already has a page, which is only activated.
            case Exist:
                setActivePage(res.getIndex());
                break;
            // Insert: pages for the steps from the merge index are added at successive positions
            // up to the target index, which is activated; later steps get no page. For example
            // merge index 1 and index 2 insert pages at 1 and 2, then activate 2.
            case Insert:
                int count = res.getMergeIndex();
                for (Step step : navigator.getStepsFrom(res.getMergeIndex())) {
                    ProcDiagramEditor editor = new ProcDiagramEditor(editingDomain);
                    addPage(count, editor, new ChildURIEditorInput(step.getEditedProcessURI(),
                            uriHelper.getSemanticRefURI(), getEditorInput(), editingDomain.getID()));
                    // A read-only result opens each new page with edit mode off.
                    if (res.isReadOnly()) {
                        editor.getDiagramEditPart().disableEditMode();
                    }
                    if (count == res.getIndex()) {
                        setActivePage(count);
                        break;
                    }
                    count++;
                }
                break;
            // Merge: the pages from the merge index on are replaced. Save and lock handling runs
            // first, pages are removed from the end until the count equals the merge index, then
            // every step from there gets a new appended page. With five pages and merge index 2,
            // pages 4, 3 and 2 go before the new ones are added.
            case Merge:
                index = res.getMergeIndex();
                boolean pagedRemoved = false;
                handlePreRemovingPage(index, true);
                while (index < getPageCount()) {
                    removePage(getPageCount() - 1);
                    pagedRemoved = true;
                }
                for (Step step : navigator.getStepsFrom(res.getMergeIndex())) {
                    ProcDiagramEditor editor = new ProcDiagramEditor(editingDomain);
                    index = addPage(editor,
                            new ChildURIEditorInput(step.getEditedProcessURI(),
                                    uriHelper.getSemanticRefURI(),
                                    getEditorInput(), editingDomain.getID()));
                    if (res.isReadOnly()) {
                        editor.getDiagramEditPart().disableEditMode();
                    }
                }
                setActivePage(res.getIndex());
                if (pagedRemoved) {
                    disposeUnecessaryResources();
                }
                break;
            // Add: pages are appended for the steps from the merge index when it is not negative;
            // otherwise the target page is only activated.
            case Add:
                index = res.getIndex();
                if (res.getMergeIndex() >= 0) {
                    for (Step step : navigator.getStepsFrom(res.getMergeIndex())) {
                        ProcDiagramEditor editor = new ProcDiagramEditor(editingDomain);
                        index = addPage(editor,
                                new ChildURIEditorInput(step.getEditedProcessURI(),
                                        uriHelper.getSemanticRefURI(),
                                        getEditorInput(), editingDomain.getID()));

                        if (res.isReadOnly()) {
                            editor.getDiagramEditPart().disableEditMode();
                            Logger.getLogger(MultiPageEditor.class.getName())
                                    .finest(((URIEditorInput) getEditorInput()).getURI().trimFragment().lastSegment()
                                            + " disabled edition on " + step.getEditedProcessURI().trimFragment().lastSegment());
                        }
                    }
                }
                setActivePage(res.getIndex());
                break;
            }
        } catch (PartInitException e) {
            // Only PartInitException is caught here and shown in an error dialog; other exceptions
            // reach the caller.
            ErrorDialog.openError(getSite().getShell(), Messages.MultiPageEditor_11, null, e.getStatus());
        }
    }

    @Override
    protected void createPages() {
        // Inputs restored from a memento are replayed in saved order, each opened as if navigated
        // to, with failures logged and skipped; clearing the list lets later calls open the main
        // input. Without restored inputs the main input opens. A restored active page is applied
        // only when that page exists.
        if (!mementoInputs.isEmpty()) {
            for (URIEditorInput ei : mementoInputs) {
                try {
                    TorrimexURIHelper uriHelper = new TorrimexURIHelper(ei.getURI(),
                            (ei instanceof ChildURIEditorInput) ? ((ChildURIEditorInput) ei).getOriginActionRefURI() : null);
                    createPage(uriHelper);
                } catch (Exception ex) {
                    ProcDiagramEditorPlugin.getInstance().getLog()
                            .log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp",
                                    Messages.MultiPageEditor_12 + ex));
                }
            }
            mementoInputs.clear();
        } else {
            createPage(uriHelper);
        }
        if (mementoActivaPage != -1) {
            if (mementoActivaPage < getPageCount()) {
                this.setActivePage(mementoActivaPage);
            }
            mementoActivaPage = -1;
        }
    }

    /**
     * Listeners and the lock registration are dropped before the editing domain is torn down, so
     * no lock callback reaches a disposed editor. The domain's locks and the domain itself are
     * released only when no other open editor shares it.
     */
    @Override
    public void dispose() {
        // Registered editor listeners hear of the disposal first, while the editor is still whole.
        EditorListenerRegistry.fireDispose(this);
        if (activationListener != null) {
            activationListener.deactivate();
            activationListener.dispose();
            activationListener = null;
        }
        if (outlinePage != null) {
            outlinePage.dispose();
        }
        SharingReadOnlyEditingDomainFactory.getInstance().removeListener(resourceLockerListener);
        // List.remove drops one occurrence of this ID, so other editors sharing the domain keep
        // theirs, and lastUser is true only when no occurrence remains.
        openEditingDomainIDs.remove(editingDomain.getID());
        boolean lastUser = !openEditingDomainIDs.contains(editingDomain.getID());
        if (lastUser) {
            SharingReadOnlyEditingDomainFactory.getInstance().releaseEditingDomain(editingDomain.getID());
        }
        navigator.removeNavigationLister(this);
        navigator.dispose();
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        // super.dispose runs before any unloading; when another editor still uses the domain,
        // nothing else is done.
        super.dispose();
        if (!lastUser) {
            return;
        }

        try {
            // Synchronized on the domain object while its dependencies are released, its command
            // stack flushed and its resources unloaded.
            synchronized (editingDomain) {
                new SharedResourceDisposer().releaseDependancies(editingDomain, getEditorInput());
                editingDomain.getCommandStack().flush();
                // In the custom domain, resources it reports as shared stay loaded; every other
                // resource is unloaded.
                for (Resource r : editingDomain.getResourceSet().getResources()) {
                    if (editingDomain instanceof CustomTransactionalEditingDomain) {
                        if (!((CustomTransactionalEditingDomain) editingDomain).isSharedResource(r)) {
                            r.unload();
                        }
                    } else {
                        r.unload();
                    }
                }

                // Removing the ID from the registry makes the next init for this source create a
                // new domain.
                TransactionalEditingDomain.Registry.INSTANCE.remove(editingDomain.getID());
                editingDomain.dispose();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // With at least one page, the active page's viewer settings are stored and the save is
        // delegated to the first page's editor.
        if (getPageCount() > 0) {
            ((ProcDiagramEditor) getActiveEditor()).persistViewerSettings();
            getEditor(0).doSave(monitor);
        }
    }

    @Override
    public void doSaveAs() {
        // Save As runs on the first page's editor, and this editor then takes that editor's new
        // input as its own.
        IEditorPart editor = getEditor(0);
        editor.doSaveAs();
        setInput(editor.getEditorInput());
    }

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // A FileEditorInput is turned into a URIEditorInput so the rest works on EMF URIs. An
        // input the URI helper cannot handle fails with PartInitException, and a missing source ID
        // throws a RuntimeException.
        URI inputURI = null;
        if (input instanceof FileEditorInput) {
            inputURI = Util.convertIFileToEMFURI(((FileEditorInput) input).getFile());
            input = new URIEditorInput(inputURI);
        } else if (input instanceof URIEditorInput) {
            inputURI = ((URIEditorInput) input).getURI();
        }
        try {
            uriHelper = new TorrimexURIHelper(inputURI, null);
        } catch (Exception ex) {
            throw new PartInitException(
                    new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.MultiPageEditor_13 + ex));
        }
        String id = uriHelper.getSemanticSourceID();
        if (id == null) {
            throw new RuntimeException(Messages.MultiPageEditor_14);
        }
        // Built from the semantic source ID, so source ID "abc" gives
        // "multiEditorEditingDomain_abc" and editors of the same source find the same domain in
        // the registry.
        String editingDomainID = "multiEditorEditingDomain_" + id;//$NON-NLS-1$

        editingDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain(editingDomainID);
        if (editingDomain == null) {
            // A new domain is configured once, before registration: recording of unknown features
            // on load and, unless the no-sync option is already TRUE, an adapter plus two load
            // options.
            editingDomain = SharingReadOnlyEditingDomainFactory.getInstance().createProcessEditingDomain();
            editingDomain.setID(editingDomainID);
            if (editingDomain instanceof CustomTransactionalEditingDomain) {
                ((CustomTransactionalEditingDomain) editingDomain).setModelURI(uriHelper);
            }
            editingDomain.getResourceSet().getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE); //$NON-NLS-1$
            if (editingDomain.getResourceSet().getLoadOptions()
                    .get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC") != Boolean.TRUE) {
                // Matches ADD notifications from this resource set on its resources list; the
                // adapter below turns on modification tracking for each resource so added, which
                // the dirty checks through isModified depend on.
                final NotificationFilter diagramResourceModifiedFilter = NotificationFilter
                        .createNotifierFilter(editingDomain.getResourceSet())
                        .and(NotificationFilter.createEventTypeFilter(Notification.ADD))
                        .and(NotificationFilter.createFeatureFilter(ResourceSet.class,
                                ResourceSet.RESOURCE_SET__RESOURCES));
                editingDomain.getResourceSet().eAdapters();
                Util.updateCrossReferenceAdapter(editingDomain.getResourceSet());
                editingDomain.getResourceSet().eAdapters().add(new Adapter() {

                    private Notifier myTarger;

                    public Notifier getTarget() {
                        return myTarger;
                    }

                    // Returns false, so type-based adapter lookups never return this adapter.
                    public boolean isAdapterForType(Object type) {
                        return false;
                    }

                    public void notifyChanged(Notification notification) {
                        if (diagramResourceModifiedFilter.matches(notification)) {
                            Object value = notification.getNewValue();
                            if (value instanceof Resource) {
                                ((Resource) value).setTrackingModification(true);
                            }
                        }
                    }

                    public void setTarget(Notifier newTarget) {
                        myTarger = newTarget;
                    }
                });
                editingDomain.getResourceSet().getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC", true);
                editingDomain.getResourceSet().getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE", true);
            }
            TransactionalEditingDomain.Registry.INSTANCE.add(editingDomain.getID(), editingDomain);
        }
        // Added once per editor even when the domain already existed; dispose counts occurrences
        // to find the last user.
        openEditingDomainIDs.add(editingDomainID);
        // The lock on the semantic resource is requested only when the factory allows it; a
        // failure is printed and the editor opens anyway.
        if (SharingReadOnlyEditingDomainFactory.getInstance().canLock(uriHelper.getSemanticResourceUri(),
                editingDomainID)) {
            try {
                SharingReadOnlyEditingDomainFactory.getInstance().aquireLock(uriHelper.getSemanticResourceUri(),
                        editingDomainID);
            } catch (AlreadyLockedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The lock listener is registered before the base init runs.
        SharingReadOnlyEditingDomainFactory.getInstance().addListener(resourceLockerListener);
        super.init(site, input);
        // The part name is the last segment of the model without extension, decoded. For example
        // ".../My%20Proc.proc#x" or its diagram ".../.My%20Proc.proc_diagram" gives "My Proc".
        String partName = URI.decode(uriHelper.getSemanticResourceUri().trimFileExtension().lastSegment());
        setTitleToolTip(inputURI.toPlatformString(true));
        setPartName(partName);

        URI semanricResourceURI = uriHelper.getSemanticResourceUri();
        // Resources of the com.zenriza.environment plug-in that the cache service reports as not
        // overridden get the locker image as title image.
        if (semanricResourceURI.isPlatformPlugin() && semanricResourceURI.segment(1).equals("com.zenriza.environment")) {
            // The title image changes only when the cache service is present, initialized and
            // knows the resource; a failure while building the image is logged and the default
            // title image stays.
            ICacheService s = PlatformUI.getWorkbench().getService(ICacheService.class);
            if (s != null && s.isInit()) {
                SourceState st = s.getSourceState(semanricResourceURI);
                if (st != null) {
                    if (!st.isOverridde()) {
                        try {
                            CustomCompositeImageDescriptor.INSTANCE.setImages(getConfigurationElement(),
                                    CustomCompositeImageDescriptor.LOCKER_IMAGE_URL);
                            setTitleImage(CustomCompositeImageDescriptor.INSTANCE.createImage());
                        } catch (Exception ex) {
                            Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.zenriza.ui.custom.out",
                                    "icons mess", ex));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setSite(IWorkbenchPartSite site) {
        // The activation listener needs the window's part service, which is only reachable once
        // the site is set.
        super.setSite(site);
        activationListener = new ActivationListener(site.getWorkbenchWindow().getPartService());
        activationListener.activate();
    }

    public boolean isSaveAsAllowed() {
        return true;
    }

    @Override
    protected void pageChange(int newPageIndex) {
        // The navigator's position follows the new page before the base class switches, then the
        // properties view refreshes for it.
        navigator.setCurrentIndexPosition(newPageIndex);
        super.pageChange(newPageIndex);
        if (propertiesPage != null) {
            propertiesPage.refresh();
        }
    }

    public void resourceChanged(final IResourceChangeEvent event) {
        if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    IWorkbenchPage[] pages = getSite().getWorkbenchWindow().getPages();
                    for (int i = 0; i < pages.length; i++)
                        ;
                }
            });
        }
    }

    public List<IEditorInput> getProcEditorInputs() {
        // Inputs of all pages in page order, the first being the main process.
        final List<IEditorInput> inputs = new ArrayList<IEditorInput>();
        for (int i = 0; i < getPageCount(); i++) {
            inputs.add(getEditor(i).getEditorInput());
        }
        return inputs;
    }

    @Override
    public Object getAdapter(Class adapter) {
        // Multi-input, property sheet, outline and metadata requests are answered by this editor;
        // any other request goes to the active page's editor, and to the base class only when no
        // page is active.
        if (adapter == MultipleEditorInputProvider.class) {
            return this;
        }
        if (adapter == IPropertySheetPage.class) {
            if (propertiesPage == null) {
                propertiesPage = new PropertiesBrowserPage(this) {

                    @Override
                    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
                        // Only selections from this editor reach the properties page.
                        if (part == MultiPageEditor.this) {
                            super.selectionChanged(part, selection);
                        }
                    }

                    @Override
                    public void refresh() {
                        // Refresh is skipped when no tab is showing.
                        if (getCurrentTab() == null) {
                            return;
                        }
                        super.refresh();
                    }

                    @Override
                    public void dispose() {
                        // Clearing the field lets getAdapter build a fresh page after the view
                        // closes.
                        propertiesPage = null;
                        super.dispose();
                    }
                };
            }
            return propertiesPage;
        }
        if (adapter == IContentOutlinePage.class) {
            if (outlinePage == null) {
                outlinePage = new MultiOutlinePage();
            }
            return outlinePage;
        }
        if (adapter == IMetaDataModelProvider.class) {
            return this;
        }
        IEditorPart activeEp = getActiveEditor();
        if (activeEp != null) {
            return getActiveEditor().getAdapter(adapter);
        }
        return super.getAdapter(adapter);
    }

    /**
     * This accessor, getDiagram and getDiagramEditPart forward to the active page, cast to
     * ProcDiagramEditor, and return null when no page is active.
     */
    public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
        if (getActiveEditor() == null)
         {
            return null;
        }
        return ((ProcDiagramEditor) getActiveEditor()).getDiagramGraphicalViewer();
    }

    public IDiagramEditDomain getDiagramEditDomain() {
        if (getActiveEditor() == null)
         {
            return (IDiagramEditDomain) editingDomain;
        }
        return ((ProcDiagramEditor) getActiveEditor()).getDiagramEditDomain();
    }

    public Diagram getDiagram() {
        if (getActiveEditor() == null)
         {
            return null;
        }
        return ((ProcDiagramEditor) getActiveEditor()).getDiagram();
    }

    public DiagramEditPart getDiagramEditPart() {
        if (getActiveEditor() == null)
         {
            return null;
        }
        return ((ProcDiagramEditor) getActiveEditor()).getDiagramEditPart();
    }

    @Override
    public IEditorInput getEditorInput() {
        return super.getEditorInput();
    }

    @Override
    protected void initializePageSwitching() {
        super.initializePageSwitching();
    }

    /**
     * Inputs rebuilt by restoreState, then consumed and cleared by createPages.
     */
    private List<URIEditorInput> mementoInputs = new ArrayList<URIEditorInput>();

    /**
     * The main input saves its state on the memento itself, then the active page index is stored,
     * then one "pages" child per further page in page order, which restoreState replays in that
     * order. Three pages give two "pages" children.
     */
    public void saveState(IMemento memento) {
        ((IPersistableElement) getEditor(0).getEditorInput()).saveState(memento);
        memento.putInteger("activePage", getActivePage());
        for (int i = 1; i < getPageCount(); i++) {
            IMemento m = memento.createChild("pages");
            IEditorInput input = getEditor(i).getEditorInput();
            if (input instanceof IPersistableElement) {
                ((IPersistableElement) input).saveState(m);
            }
        }
    }

    public void restoreState(IMemento memento) {
        // Relies on init having run, since each rebuilt input takes the editing domain ID. The
        // top-level input is rebuilt only when its stored class is ChildURIEditorInput; each
        // "pages" child of that class is rebuilt with its URI and, when stored, the reference URI
        // it was reached through.
        mementoActivaPage = memento.getInteger("activePage");
        String editorInputClass = memento.getString("class");
        if (ChildURIEditorInput.class.getName().equals(editorInputClass)) {
            String s = memento.getString("uri");
            URI uri = URI.createURI(s);
            mementoInputs.add(new ChildURIEditorInput(uri, null, getEditorInput(),
                    ((TransactionalEditingDomain) getEditingDomain()).getID()));
        } else if (FileEditorInput.class.getName().equals(editorInputClass)) {
        }
        for (IMemento p : memento.getChildren("pages")) {
            editorInputClass = p.getString("class");
            if (ChildURIEditorInput.class.getName().equals(editorInputClass)) {
                String s = p.getString("uri");
                URI uri = URI.createURI(s);
                URI originRefURI = null;
                s = p.getString("originRefUri");
                if (s != null) {
                    originRefURI = URI.createURI(s);
                }
                mementoInputs.add(new ChildURIEditorInput(uri, originRefURI, getEditorInput(),
                        ((TransactionalEditingDomain) getEditingDomain()).getID()));
            } else if (FileEditorInput.class.getName().equals(editorInputClass)) {
            }
        }
    }

    /**
     * Watches part and window activation: when this editor becomes the active part after a change
     * of active part, the active page editor checks its state; window activation retries this
     * later through the UI queue.
     */
    class ActivationListener implements IPartListener, IWindowListener {

        private IWorkbenchPart fActivePart;

        /**
         * Stops a nested activation during the check from starting another one.
         */
        private boolean fIsHandlingActivation = false;

        /**
         * Set when the active part changes or is deactivated and cleared after a check, so
         * activating the same part again does not repeat the check.
         */
        private boolean activePartHasChanged = false;

        private IPartService fPartService;

        public ActivationListener(IPartService partService) {
            fPartService = partService;
        }

        public void dispose() {
            fPartService = null;
        }

        public void activate() {
            fPartService.addPartListener(this);
            PlatformUI.getWorkbench().addWindowListener(this);
        }

        public void deactivate() {
            fPartService.removePartListener(this);
            PlatformUI.getWorkbench().removeWindowListener(this);
        }

        public void partActivated(IWorkbenchPart part) {
            // Only a different part marks a change; activating the same part again does not.
            if (part != fActivePart)
                activePartHasChanged = true;

            fActivePart = part;
            handleActivation();
        }

        public void partBroughtToTop(IWorkbenchPart part) {
        }

        public void partClosed(IWorkbenchPart part) {
        }

        public void partDeactivated(IWorkbenchPart part) {
            // Deactivation clears the active part and marks a change, so reactivating this editor
            // runs the check again.
            if (fActivePart != null)
                activePartHasChanged = true;

            fActivePart = null;
        }

        public void partOpened(IWorkbenchPart part) {
        }

        private void handleActivation() {
            // Runs only when this editor is the active part and a change is pending; both flags
            // are reset in finally even if the check throws. The active page editor is cast to
            // ProcDiagramEditor.
            if (fIsHandlingActivation)
                return;

            if (fActivePart == MultiPageEditor.this && activePartHasChanged) {
                fIsHandlingActivation = true;
                try {
                    ((ProcDiagramEditor) MultiPageEditor.this.getActiveEditor()).safelySanityCheckState();
                } finally {
                    fIsHandlingActivation = false;
                    activePartHasChanged = false;
                }
            }
        }

        public void windowActivated(IWorkbenchWindow window) {
            // Only this editor's window counts; the check is queued on the display so it runs
            // after the pending activation events.
            if (window == MultiPageEditor.this.getEditorSite().getWorkbenchWindow()) {
                // handle the activation later in the UI queue
                window.getShell().getDisplay().asyncExec(new Runnable() {

                    public void run() {
                        handleActivation();
                    }
                });
            }
        }

        public void windowDeactivated(IWorkbenchWindow window) {
        }

        public void windowClosed(IWorkbenchWindow window) {
        }

        public void windowOpened(IWorkbenchWindow window) {
        }
    }

    public EditingDomain getEditingDomain() {
        return editingDomain;
    }

    public IDiagramWorkbenchPart getMainDiagramEditor() {
        // The first page holds the main process.
        return (IDiagramWorkbenchPart) getEditor(0);
    }

    public Queue<String> getContextRefId() {
        // One ID per step from the first page through the active one: the ID of the reference the
        // step was reached through, else the process's own ID. With the third page active the
        // queue holds three IDs; null steps are skipped, and with no active page (-1) the queue is
        // empty.
        Queue<String> q = new LinkedList<String>();
        for (int i = 0; i <= getActivePage(); i++) {
            Step s = navigator.getStep(i);
            if (s != null) {
                if (s.getOriginRef() != null) {
                    String id = s.getOriginRef().getId();
                    q.add(id);
                } else {
                    q.add(s.getEditedProcess().getId());
                }
            }
        }
        return q;
    }

    public DiagramEditPart getMainDiagramEditPart() {
        return ((IDiagramWorkbenchPart) getEditor(0)).getDiagramEditPart();
    }

    @Override
    public void handleActionChanged(int position, Action action) {
    }

    @Override
    public void handleCurrentIndexPositionChanged(int newPosition) {
        // Position changes reported by the navigator drive the page shown.
        setActivePage(newPosition);
    }

    public DiagramEditPart getActiveDiagramEditPart() {
        // Null when the active page is not a diagram part.
        IEditorPart ep = getActiveEditor();
        if (ep instanceof IDiagramWorkbenchPart) {
            return ((IDiagramWorkbenchPart) ep).getDiagramEditPart();
        }
        return null;
    }

    public String getContributorId() {
        // Contributor ID the tabbed property sheet uses for this editor.
        return "com.zenriza.gmf.process.diagram.non_rcp";
    }

    public synchronized void deletePage(ChildURIEditorInput editorInput) {
        // Pages are compared by input identity from the second page on, so the main page is never
        // deleted; a match deletes by its URI without a save prompt, and an input not found does
        // nothing.
        for (int i = 1; i < getPageCount(); i++) {
            IEditorPart p = getEditor(i);
            if (p.getEditorInput() == editorInput) {
                deletePage(editorInput.getURI(), false);
                return;
            }
        }
    }

    /**
     * Checkbox list of dirty page indexes, labelled with the text and image of their breadcrumb
     * items; OK returns the checked indexes.
     */
    private class SaveDirtyPageDialog extends ListDialog {

        public SaveDirtyPageDialog(Shell parent, List<Integer> pageIndex) {
            super(parent);
            setTitle(Messages.MultiPageEditor_0);
            setMessage(Messages.MultiPageEditor_1);
            setContentProvider(new ArrayContentProvider());
            setLabelProvider(new LabelProvider() {

                @Override
                public String getText(Object element) {
                    return breadCrump.getItem(((Integer) element).intValue()).getText();
                }

                @Override
                public Image getImage(Object element) {
                    return breadCrump.getItem(((Integer) element).intValue()).getImage();
                }
            });
            setInput(pageIndex);
        }

        @Override
        protected int getTableStyle() {
            return super.getTableStyle() | SWT.CHECK;
        }

        @Override
        protected Control createDialogArea(Composite container) {
            Control c = super.createDialogArea(container);
            getTableViewer().getTable().addSelectionListener(new SelectionListener() {

                // Set during propagation so selection events arriving meanwhile are ignored.
                private boolean autoChecking = false;

                public void widgetSelected(SelectionEvent e) {
                    if (autoChecking) {
                        return;
                    }
                    // Only check box clicks are mirrored: other items showing the same file take
                    // the clicked item's check state, so a file shown by pages 2 and 3 is checked
                    // or unchecked for both.
                    if ((e.detail & SWT.CHECK) != 0) {
                        // apply the check state to all items of the same resource
                        autoChecking = true;
                        Integer i = (Integer) ((TableItem) e.item).getData();
                        URI checkedBaseUri = ((ChildURIEditorInput) getEditor(i).getEditorInput()).getURI()
                                .trimFragment();
                        for (TableItem it : getTableViewer().getTable().getItems()) {
                            if (it != e.getSource()) {
                                Integer ii = (Integer) it.getData();
                                URI uri = ((ChildURIEditorInput) getEditor(ii).getEditorInput()).getURI().trimFragment();
                                if (uri.equals(checkedBaseUri)) {
                                    it.setChecked(((TableItem) e.item).getChecked());
                                }
                            }
                        }
                        autoChecking = false;
                    }
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });
            return c;
        }

        @Override
        protected void okPressed() {
            // The checked indexes are set after super.okPressed so they replace whatever result
            // the base dialog stored.
            List<Object> res = new ArrayList<Object>();
            for (TableItem it : getTableViewer().getTable().getItems()) {
                if (it.getChecked()) {
                    res.add(it.getData());
                }
            }
            super.okPressed();
            setResult(res);
        }
    }

    public Collection<URI> getUsedMetadataModels() {
        // Gathers metadata file IDs over all steps: from each action's metadata links, from the
        // targets of process references and from the process's own links; the sets drop
        // duplicates. Each ID is then resolved to a resource URI through the cache service, and
        // IDs it cannot resolve are left out.
        Set<URI> mdURIS = new HashSet<URI>();
        Set<String> mdID = new HashSet<String>();
        for (Step s : navigator.getStepsFrom(0)) {
            ActionProcess p = s.getEditedProcess();
            for (Action a : p.getAction()) {
                for (MetaDataLink l : a.getMetaDataLink()) {
                    String id = CacheHelper.extractFileID(l.getTargetAsURI().fragment());
                    if (id != null) {
                        mdID.add(id);
                    }
                }
                if (a instanceof ActionProcessRef) {
                    String id = CacheHelper.extractFileID(((ActionProcessRef) a).getTargetAsProxy());
                    if (id != null) {
                        mdID.add(id);
                    }
                }
            }
            for (MetaDataLink l : p.getMetaDataLink()) {
                String id = CacheHelper.extractFileID(l.getTargetAsURI().fragment());
                if (id != null) {
                    mdID.add(id);
                }
            }
        }
        for (String i : mdID) {
            URI u = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(i);
            if (u != null) {
                mdURIS.add(u);
            }
        }
        return mdURIS;
    }

    /**
     * One outline view whose content follows the active page, with a search bar built on the first
     * page's input; it listens for page changes to swap in the new page's outline.
     */
    private class MultiOutlinePage extends OutlineWithSearchBar
            implements
                IPageChangedListener {

        MultiOutlinePage() {
            // Needs at least one page, since the search bar takes the first page's input.
            super(new SearchBar((URIEditorInput) getProcEditorInputs().get(0)));
            addPageChangedListener(this);
        }

        @Override
        public void dispose() {
            removePageChangedListener(this);
            super.dispose();
            // Clearing the field lets getAdapter build a new outline later.
            outlinePage = null;
        }

        @Override
        public void createControl(Composite parent) {
            // Shows the active page's outline at once, so an active page must exist when the
            // control is created.
            super.createControl(parent);
            IContentOutlinePage newPage = getActiveEditor()
                    .getAdapter(IContentOutlinePage.class);
            setCurrentOutline(newPage);
            currentOutlinePage = newPage;
        }

        /**
         * A page was changed
         */
        public void pageChanged(PageChangedEvent event) {
            IContentOutlinePage newPage = ((IAdaptable) event.getSelectedPage())
                    .getAdapter(IContentOutlinePage.class);
            setCurrentOutline(newPage);
            currentOutlinePage = newPage;
        }

        /**
         * The outline of the page shown, for its disposal.
         */
        private IContentOutlinePage currentOutlinePage;

        /**
         * Disposes the outline of the page shown (its page is being removed).
         */
        void disposeCurrentOutlinePage() {
            if (currentOutlinePage != null) {
                // The outline is detached before it is disposed, and clearing the field makes a
                // second call do nothing.
                setCurrentOutline(null);
                currentOutlinePage.dispose();
                currentOutlinePage = null;
            }
        }

        public Object getViewerInput() {
            // The semantic element of the active diagram, or null with no active page.
            IEditorPart e = getActiveEditor();
            if (e != null) {
                return ((ProcDiagramEditor) e).getDiagram().getElement();
            }
            return null;
        }

    }

    public Mode getMode() {
        return Mode.PROCESS;
    }

    public List<EObject> getCurrentNavigationPathModelObject() {
        // Processes of the steps before the navigator's current position, in path order; the
        // current step is excluded. Position 2 gives the processes of steps 0 and 1, and position
        // 0 an empty list.
        List<EObject> res = new ArrayList<EObject>();
        for (Step s : navigator.getStepsFrom(0)) {
            if (res.size() == navigator.getCurrentPosition()) {
                break;
            }
            res.add(s.getEditedProcess());
        }
        return res;
    }

}
