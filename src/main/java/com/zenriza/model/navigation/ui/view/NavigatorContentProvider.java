/*
 * Feeds a JFace tree with a list of workspace files and the MdNode and ActionProcess elements
 * inside them. It loads each file into a private transactional editing domain when it is first
 * needed and wraps the elements in navigator items. getChildren does the work for every level of
 * the tree, and getElements and hasChildren both go through it. inputChanged must run before the
 * other methods, since it stores the viewer, the input and the mode flag they read. Loaded
 * resources are dropped when a file node collapses, when the cache service reports changed
 * sources, on a new input and on dispose.
 */
package com.zenriza.model.navigation.ui.view;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorItem;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.IMetaDataModelProvider;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.custom.properties.CustomizedAdapterFactoryContentProvider;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.Viewer;

/**
 * Cette classe est le liant entre une source de donnée reéllle et UI. C'est la source de donnée de l'arbre de repository.
 */
public class NavigatorContentProvider implements ITreeContentProvider {


    /**
     * The list set by inputChanged; getChildren and hasChildren recognise the root by identity
     * with this exact object, and getParent maps its members back to it.
     */
    private List input;

    /**
     * Item provider handed to every navigator item built here, backed by the composed adapter
     * factory and the editing domain.
     */
    private AdapterFactoryContentProvider myAdapterFctoryContentProvier;

    /**
     * Owns the resource set where files are loaded; resources in it are unloaded and removed only
     * by this provider's own code paths.
     */
    private AdapterFactoryEditingDomain myEditingDomain;

    /**
     * the viewer associated wirth this ContentProvider
     */
    private Viewer myViewer;

    /**
     * True when the viewer's mode data is MAPPING; then only MdNode elements whose level has one
     * of the mappingTypeFilters types are shown.
     */
    private boolean filterContentBecauseOfMode = false;

    /**
     * When a file node collapses, its loaded model is discarded, so the next expansion loads it
     * again through getChildren.
     */
    private ITreeViewerListener treeListener = new ITreeViewerListener() {


        // Nothing to do on expansion, because getChildren loads the file when its children are
        // asked for.
        @Override
        public void treeExpanded(TreeExpansionEvent event) {

        }

        @Override
        public void treeCollapsed(TreeExpansionEvent event) {
            if (event.getElement() instanceof IFile) {
                URI uri = Util.convertIFileToEMFURI((IFile) event.getElement());
                // Passing false only looks the resource up; a file never loaded here gives null
                // and nothing happens.
                Resource r = NavigatorContentProvider.this.myEditingDomain.getResourceSet().getResource(uri, false);
                if (r != null) {
                    // Unloading first empties the resource and turns its objects into proxies;
                    // removing it from the set then lets the next getResource call load a fresh
                    // copy.
                    r.unload();
                    NavigatorContentProvider.this.myEditingDomain.getResourceSet().getResources().remove(r);
                    // The refresh is posted to the display thread and runs after this listener
                    // returns; the guard covers a provider disposed or a control closed in
                    // between.
                    NavigatorContentProvider.this.myViewer.getControl().getDisplay().asyncExec(new Runnable() {
                        @Override
                        public void run() {
                            if (NavigatorContentProvider.this.myViewer != null && !NavigatorContentProvider.this.myViewer.getControl().isDisposed())
                                NavigatorContentProvider.this.myViewer.refresh();
                        }
                    });
                }
            }
        }
    };

    /**
     * Builds a dedicated editing domain whose resource set uses the internal URI converter and
     * records unknown features on load, then registers for cache events; that listener is removed
     * again only by dispose.
     */
    public NavigatorContentProvider() {

        TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
        editingDomain.getResourceSet().setURIConverter(new InternalResourceURIConverter());
        editingDomain.getResourceSet().getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE);

        editingDomain.setID("com.zenriza.model.navigation.ui.view.NavigatorContentProvider");

        // Combines the item providers of both diagram plugins so that one content provider can
        // serve items from either model.
        ComposedAdapterFactory composedFactory =
                new ComposedAdapterFactory(Arrays.asList(new AdapterFactory[] {MdDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory(),
                                                         ProcDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()}));
        this.myAdapterFctoryContentProvier = new CustomizedAdapterFactoryContentProvider(composedFactory, editingDomain);
        // The cast holds because the transactional domain created by the standard factory extends
        // AdapterFactoryEditingDomain.
        this.myEditingDomain = (AdapterFactoryEditingDomain) editingDomain;
        // Any resource queried for the first time is stored as TRUE, so the domain reports every
        // resource it is asked about as read-only.
        this.myEditingDomain.setResourceToReadOnlyMap(new HashMap() {

            @Override
            public Object get(Object key) {
                if (!this.containsKey(key))
                    this.put(key, Boolean.TRUE);
                return super.get(key);
            }
        });

        E4InjectorHelper.getService(ICacheService.class).addEventListener(this.eventTracker = new CacheEventTracker());
    }

    /**
     * Kept so dispose can unregister the same listener instance that the constructor added.
     */
    private CacheEventTracker eventTracker;

    /**
     * Gathers source ids from single cache events, then at the end of a batch unloads the matching
     * resources in one pass and refreshes the viewer once.
     */
    private class CacheEventTracker implements ICacheService.IBatchedListener {
        Set<String> changed = new HashSet<>();

        @Override
        public void handleEvent(CacheSourceEvent event) {
            this.changed.add(event.getSourceId());
        }

        @Override
        public void handBatchedEvents() {
            // The set is emptied before processing, so each batch handles only the ids gathered
            // since the previous one.
            Collection<String> toUnload = new ArrayList<String>(this.changed);
            this.changed.clear();
            List<Resource> unloaded = new ArrayList<>();
            // Only IndyXMLResource instances carry an id to match; other resources in the set stay
            // loaded.
            for (final Resource r : NavigatorContentProvider.this.myEditingDomain.getResourceSet().getResources())
                if (r instanceof IndyXMLResource)
                    if (toUnload.contains(((IndyXMLResource) r).getId())) {
                        r.unload();
                        unloaded.add(r);
                    }
            if (!unloaded.isEmpty()) {
                // Removal waits until after the loop, because removing from the resources list
                // while iterating it would break the iteration.
                NavigatorContentProvider.this.myEditingDomain.getResourceSet().getResources().removeAll(unloaded);
                NavigatorContentProvider.this.myViewer.getControl().getDisplay().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        if (NavigatorContentProvider.this.myViewer != null && !NavigatorContentProvider.this.myViewer.getControl().isDisposed())
                            NavigatorContentProvider.this.myViewer.refresh();
                    }
                });
            }
        }
    }


    /**
     * Detaches from the viewer and the cache service, then unloads and forgets every loaded file;
     * nulling myViewer makes pending refresh runnables do nothing.
     */
    @Override
    public void dispose() {
        if (this.myViewer instanceof AbstractTreeViewer) {
            ((AbstractTreeViewer) this.myViewer).removeTreeListener(this.treeListener);
        }
        E4InjectorHelper.getService(ICacheService.class).removeEventListener(this.eventTracker);
        for (Resource r : this.myEditingDomain.getResourceSet().getResources()) {
            r.unload();
        }
        this.myEditingDomain.getResourceSet().getResources().clear();
        this.myViewer = null;
    }

    /**
     * Resets state for a new input: resources loaded for the previous viewer are unloaded, the
     * tree listener moves to the new viewer, and the mapping-mode flag is read again.
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        if (this.myViewer instanceof AbstractTreeViewer) {
            ((AbstractTreeViewer) this.myViewer).removeTreeListener(this.treeListener);
        }
        // A null myViewer means the first call or a call after dispose, when nothing is left
        // loaded to drop.
        if (this.myViewer != null) {
            for (Resource r : this.myEditingDomain.getResourceSet().getResources()) {
                r.unload();
            }
            this.myEditingDomain.getResourceSet().getResources().clear();
        }
        this.myViewer = viewer;
        this.filterContentBecauseOfMode = this.myViewer.getData("com.zenriza.model.navigation.ui.view.MdNavigationViewPart.viewerMode") == IMetaDataModelProvider.Mode.MAPPING;
        if (this.myViewer instanceof AbstractTreeViewer) {
            ((AbstractTreeViewer) this.myViewer).addTreeListener(this.treeListener);
        }
        // newInput must be a List or null; any other type fails this cast.
        this.input = (List) newInput;
    }

    @Override
    public Object[] getElements(Object inputElement) {
        // The roots are computed as the children of the input list itself.
        return this.getChildren(inputElement);
    }

    /**
     * Seven mapping types that make a node visible in mapping mode; a level matches when it shares
     * at least one of them.
     */
    private static List<MappingType> mappingTypeFilters = Arrays.asList(MappingType.SOURCE, MappingType.TARGET, MappingType.STAGING,
                                                                        MappingType.MAPPING, MappingType.SOURCE_MAPPING, MappingType.TARGET_MAPPING,
                                                                        MappingType.VARIABLE);

    /**
     * Dispatches on the kind of parent and gathers raw children, which are wrapped in navigator
     * items at the end; a parent of any other kind yields an empty array.
     */
    @Override
    public Object[] getChildren(Object parentElement) {
    	List children = new ArrayList<>();
        // Identity check: only the exact input list counts as the root, so an equal but different
        // list falls through.
        if (parentElement == this.input) {
            for (Object o : this.input) {
                if (o != null) {
                    EObject eo;
                    try {
                        // The file is loaded on demand; any runtime failure, including an entry
                        // that is not an IFile, is printed and the entry is then shown as it is.
                        Resource resource = this.myEditingDomain.getResourceSet().getResource(Util.convertIFileToEMFURI((IFile) o), true);
                        eo = EMFResourceUtil.getRootElement(resource);
                    }
                    catch (RuntimeException ex) {
                        ex.printStackTrace();
                        eo = null;
                    }
                    boolean replaced = false;
                    // A root MdNode flagged as a sub-metadata child file is shown as a node item
                    // with no parent, in place of the file itself.
                    if (eo instanceof MdNode) {
                        if (((MdNode) eo).isSubMetaDataChildFile()) {
                            children.add(new MdDomainNavigatorItem(eo, null, this.myAdapterFctoryContentProvier));
                            replaced = true;
                        }
                    }
                    if (!replaced) {
                        children.add(o);
                    }
                }
            }
            // Returns early because the wrapping loop below fills slots only for MdNode and
            // ActionProcess and would leave the file entries null.
            return children.toArray(new Object[children.size()]);
        }
        else if (parentElement instanceof IFile) {
            try {
                Resource resource = this.myEditingDomain.getResourceSet().getResource(Util.convertIFileToEMFURI((IFile) parentElement), true);
               
                // For .md files the walk starts below the first child of the root element,
                // skipping those two levels; other files start below the root. A missing extension
                // or empty contents throws and is caught below.
                TreeIterator<EObject> it =
                        (resource.getURI().fileExtension().equals("md")) ? resource.getContents().get(0).eContents().get(0).eAllContents()
                                : resource.getContents().get(0).eAllContents();
                // Pruning stops descent: a shown element's contents wait for its own expansion,
                // and anything that is neither MdNode nor ActionProcess is skipped with its
                // subtree. An MdNode with no level, or one hidden by the mode, is not pruned, so
                // its descendants are still searched; in mapping mode a node whose level has only
                // FILTER is hidden, but a SOURCE child under it is shown.
                for (; it.hasNext();) {
                    EObject cur = it.next();
                    if (cur instanceof MdNode) {
                        MdNode n = (MdNode) cur;
                        if (n.getLevel() != null) {
                            if (!this.filterContentBecauseOfMode || !Collections.disjoint(mappingTypeFilters, n.getLevel().getMappingType())) {
                                children.add(n);
                                it.prune();
                            }
                        }
                    }
                    else if (cur instanceof ActionProcess) {
                        children.add(cur);
                        it.prune();
                    }
                    else {
                        it.prune();
                    }
                }
            }
            catch (Throwable ex) {
                // Any failure ends the walk, but the children found before it are still returned.
                ex.printStackTrace();
            }
        }
        else if (parentElement instanceof MdDomainNavigatorItem) {
            // Same walk as for a file, starting below the item's element, except that
            // ActionProcess elements are pruned without being shown.
            TreeIterator<EObject> it = ((MdDomainNavigatorItem) parentElement).getEObject().eAllContents();
            for (; it.hasNext();) {
                EObject cur = it.next();
                if (cur instanceof MdNode) {
                    MdNode n = (MdNode) cur;
                    if (n.getLevel() != null) {
                        if (this.filterContentBecauseOfMode) {
                            if (!Collections.disjoint(mappingTypeFilters, n.getLevel().getMappingType())) {
                                children.add(n);
                                it.prune();
                            }
                        }
                        else {
                            children.add(n);
                            it.prune();
                        }
                    }

                }
                else {
                    it.prune();
                }
            }
        }
        else if (parentElement instanceof ProcDomainNavigatorItem) {
            // Every element is pruned, so only the direct contents of the item's element are
            // examined, and only ActionProcess ones are kept.
            TreeIterator<EObject> it = ((ProcDomainNavigatorItem) parentElement).getEObject().eAllContents();
            for (; it.hasNext();) {
                EObject cur = it.next();
                if (cur instanceof ActionProcess) {
                    children.add(cur);
                    it.prune();
                }
                else {
                    it.prune();
                }
            }
        }
        // Each gathered element is wrapped with parentElement as its parent and the shared item
        // provider, so every call creates new wrapper objects.
        Object[] res = new Object[children.size()];
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) instanceof MdNode) {
                res[i] = new MdDomainNavigatorItem((MdNode) children.get(i), parentElement, this.myAdapterFctoryContentProvier);
            }
            else if (children.get(i) instanceof ActionProcess) {
                res[i] = new ProcDomainNavigatorItem((EObject) children.get(i), parentElement, this.myAdapterFctoryContentProvier);
            }
        }
        return res;
    }

    /**
     * Top-level entries map to the input list and node items to their stored parent; any other
     * element, process items included, gives null.
     */
    @Override
    public Object getParent(Object element) {
        if (this.input.contains(element)) {
            return this.input;
        }
        else if (element instanceof MdDomainNavigatorItem) {
            return ((MdDomainNavigatorItem) element).getParent();
        }
        return null;
    }

    /**
     * The input answers from its size without loading any file; any other element triggers a full
     * getChildren, which loads a file's model when asked about an IFile.
     */
    @Override
    public boolean hasChildren(Object element) {
        if (element == this.input)
            return !this.input.isEmpty();
        // The mode flag is read again here so that a mode change on the viewer applies before
        // children are counted.
        this.filterContentBecauseOfMode = this.myViewer.getData("com.zenriza.model.navigation.ui.view.MdNavigationViewPart.viewerMode") == IMetaDataModelProvider.Mode.MAPPING;
        Object[] o = this.getChildren(element);
        if (o != null && o.length > 0) {
            return true;
        }
        return false;
    }
}
