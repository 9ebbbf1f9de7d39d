/*
 * Adds a properties panel beside the inherited editor's tree. The page container is split into a
 * left composite, which is returned for the editor's own content, and a right
 * PropertiesBrowserPage. Two listeners are attached to whichever viewer becomes current: one
 * forwards unwrapped tree selections to the page, and the other sets up the copy-paste action
 * replacer on a selection event. Disposal detaches the listeners before it tears down the
 * replacer, page and toolkit. When oldMode is set, each override falls straight through to the
 * superclass and none of this is built.
 */
package com.torrimex.egc.presentation;

import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.PropertiesBrowserPage;
import com.zenriza.ui.custom.out.action.editor.EmfActionsReplacer;

import java.util.Arrays;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPageSite;

/**
 * EGC Editor with Properties section.
 */
public class EgcEditorProperties extends EgcEditor {

    /**
     * If true, uses the older mode : original EGC Editor.
     */
    private static final boolean oldMode = Boolean.valueOf(Activator.getDefault().readProperty("useOldEmfEditor", "false"));

    /**
     * Properties page shown in the right pane of the sash; it is built in createPageContainer and
     * set to null in dispose.
     */
    private PropertiesBrowserPage page;

    /**
     * Toolkit used only to paint sash borders; it is disposed in dispose.
     */
    private FormToolkit toolkit;

    /**
     * Link between Model Tree and Properties Section.
     */
    private ISelectionChangedListener treeListener = new ISelectionChangedListener() {

        // Empty selections are not forwarded, so the properties page keeps showing the last
        // selected object. The tree holds wrappers of the model objects, which the page gets
        // unwrapped: its sections are registered for the model types.
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            if (!event.getSelection().isEmpty()) {
                page.selectionChanged(EgcEditorProperties.this, new StructuredSelection(((IStructuredSelection)event.getSelection()).toList()
                        .stream().map(AdapterFactoryEditingDomain::unwrap).toArray()));
            }
        }
    };

    /**
     * Runs on each selection change of the current viewer while the replacer is not yet
     * initialized. The first such event calls init with the editor site, this viewer and the page.
     * The next event, once isInited is true, removes the listener from the viewer.
     */
    private ISelectionChangedListener actionReplacerListener = new ISelectionChangedListener() {

        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            // Init actions.
            Viewer v = getViewer();
            if (!copyPasteActionManager.isInited()) {
                copyPasteActionManager.init(getEditorSite(), Arrays.asList(v), page);
            } else {
                v.removeSelectionChangedListener(this);
            }
        }
    };

    /**
     * Created in createPages only when oldMode is false; it is shared by the listener above and by
     * dispose.
     */
    private EmfActionsReplacer copyPasteActionManager;

    @Override
    protected Composite createPageContainer(Composite parent) {
        if (oldMode) {
            return super.createPageContainer(parent);
        }
        // The superclass container becomes the parent of the sash, and the returned left composite
        // takes its place for whatever the superclass puts into it.
        Composite main = super.createPageContainer(parent);

        this.toolkit = new FormToolkit(main.getDisplay());
        SashForm sash = new SashForm(main, SWT.HORIZONTAL);
        toolkit.paintBordersFor(sash);

        Composite princpal = new Composite(sash, SWT.NONE);
        toolkit.paintBordersFor(sash);

        // get a new page.
        page = new PropertiesBrowserPage(this);
        // The site forwards services, adapters, window, shell, selection provider and workbench
        // page to this editor's site. Setting a selection provider and registering a context menu
        // do nothing, and getActionBars returns null.
        page.init(new IPageSite() {

            @Override
            public boolean hasService(@SuppressWarnings("rawtypes") Class api) {
                return getSite().hasService(api);
            }

            @Override
            public Object getService(@SuppressWarnings("rawtypes") Class api) {
                return getSite().getService(api);
            }

            @SuppressWarnings("rawtypes")
            @Override
            public Object getAdapter(Class adapter) {
                return getSite().getAdapter(adapter);
            }

            @Override
            public void setSelectionProvider(ISelectionProvider provider) {
            }

            @Override
            public IWorkbenchWindow getWorkbenchWindow() {
                return getSite().getWorkbenchWindow();
            }

            @Override
            public Shell getShell() {
                return getSite().getShell();
            }

            @Override
            public ISelectionProvider getSelectionProvider() {
                return getSite().getSelectionProvider();
            }

            @Override
            public IWorkbenchPage getPage() {
                return getSite().getPage();
            }

            @Override
            public void registerContextMenu(String menuId, MenuManager menuManager, ISelectionProvider selectionProvider) {
            }

            @Override
            public IActionBars getActionBars() {
                return null;
            }
        });
        // Created after princpal, so the page control is the second, right-hand child of the sash.
        page.createControl(sash);
        // Clears layout data on the page control, because SashForm places its children by the
        // weights below.
        page.getControl().setLayoutData(null);
        // One weight per sash child in creation order: 30 for the left composite and 70 for the
        // properties page.
        sash.setWeights(new int[] { 30, 70 });

        // The caller fills this left pane instead of the superclass container.
        return princpal;
    }

    @Override
    public void createPages() {
        super.createPages();

        if (oldMode) {
            return;
        }

        // init copy-paste actions.
        copyPasteActionManager = new EmfActionsReplacer();
    }

    @Override
    public void dispose() {
        if (oldMode) {
            super.dispose();
            return;
        }

        // Listeners are removed before the page they call into is disposed.
        Viewer v = getViewer();
        if (v != null) {
            v.removeSelectionChangedListener(treeListener);
            v.removeSelectionChangedListener(actionReplacerListener);
        }

        // dispose copy-paste action manager.
        copyPasteActionManager.dispose();

        page.dispose();
        page.init(null);
        page = null;
        toolkit.dispose();
        super.dispose();
    }

    @Override
    public void setCurrentViewer(Viewer viewer) {
        if (oldMode) {
            super.setCurrentViewer(viewer);
            return;
        }

        Viewer cur = getViewer();
        // Passing the current viewer again does nothing, so the same listener is never added twice
        // to one viewer.
        if (cur != viewer) {
            // detach listeners from the previous tree viewer
            if (cur != null && cur instanceof TreeViewer) {
                cur.removeSelectionChangedListener(treeListener);
                cur.removeSelectionChangedListener(actionReplacerListener);
            }

            // attach listeners to the new viewer
            viewer.addSelectionChangedListener(treeListener);
            viewer.addSelectionChangedListener(actionReplacerListener);

            super.setCurrentViewer(viewer);
            // Copying the previous viewer's selection into the new one lets the properties page
            // follow the switch, since the new viewer already carries treeListener.
            if (cur != null && viewer != null) {
                // restore initial selection
                viewer.setSelection(cur.getSelection());
            }
        }
    }

}
