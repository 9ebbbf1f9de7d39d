/*
 * Builds the map diagram editor's toolbar: a zoom combo, a read-only combo for picking a target
 * container to highlight, check items that switch preference-backed display of source sets, usage
 * connections and dependency links, and a drop-down menu that shows or hides all container
 * compartments. The combo lists the "--- None ---" string followed by weak references to every
 * container of every target set of the active Map's reference. An EMF content adapter on that
 * reference restores the remembered container selection when target sets change. Switching editors
 * moves the adapter and reloads the combo, and each display toggle except usage connections calls
 * refreshPolicies to redraw the active diagram.
 */
package com.zenriza.map.diagram.part;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DataSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MappingHighlightingEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SourceSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.ui.custom.out.Activator;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.properties.Properties;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.requests.ChangePropertyValueRequest;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

/**
 * Action bar contributor tied to MapDiagramEditor; instance fields are filled when the toolbar
 * controls are created, not at construction.
 */
public class MapDiagramActionBarContributor extends DiagramActionBarContributor {

    /**
     * Check item for dependency links; its parent toolbar is also used to convert the compartment
     * menu position to display coordinates.
     */
    private ToolItem displayLinks;
    /**
     * Separator tool item that hosts the target combo as its control, sized to the combo's
     * preferred width.
     */
    private ToolItem comboSep;
    private ToolItem displaySet;
    /**
     * Created in the first toolbar contribution's createControl and set to null on dispose; code
     * outside the combo's own listeners checks it for null before use.
     */
    private ComboViewer mappingTargetSelector;
    /**
     * Remembers the container last chosen in the combo so the selection can be restored after the
     * combo is rebuilt; cleared on editor switch and dispose.
     */
    private WeakReference<EObject> oldSelected;

    /**
     * Shared icons loaded once from the diagram plugin bundle when the class is initialised.
     */
    public static final Image datasetImg = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16x16/dataset_16x16.png");
    public static final Image sourceSetImg = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16x16/sourceset_16x16.png");
    public static final Image targetLink = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16x16/targetLink.png");
    public static final Image targetSetLink = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16x16/targetsetLink.png");
    public static final Image usageLink = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16x16/usage_link16x16.png");

    /**
     * Filled by the static block below; each stays null if its icon cannot be loaded because any
     * exception is ignored.
     */
    private static Image showGroup;
    private static Image showImg;
    private static Image hideImg;

    static {
        // Each icon loads in its own try block so one failing URL does not prevent the other icons
        // from loading.
        try {
            showGroup = ImageDescriptor.createFromURL(new URL("platform:plugin/org.eclipse.gmf.runtime.diagram.ui.actions/icons/elcl16/show_compartments_group.gif")).createImage();
        } catch (Exception ex) {
        }

        try {
            showImg = ImageDescriptor.createFromURL(new URL("platform:plugin/org.eclipse.gmf.runtime.diagram.ui.actions/icons/all_comp_vis.gif")).createImage();
        } catch (Exception ex) {
        }

        try {
            hideImg = ImageDescriptor.createFromURL(new URL("platform:plugin/org.eclipse.gmf.runtime.diagram.ui.actions/icons/none_comp_vis.gif")).createImage();
        } catch (Exception ex) {
        }
    }

    @Override
    protected Class getEditorClass() {
        return MapDiagramEditor.class;
    }

    @Override
    protected String getEditorId() {
        return "com.zenriza.map.diagram.part.MapDiagramEditorID";
    }

    @Override
    public void init(IActionBars bars, IWorkbenchPage page) {
        // The base init fills the toolbar through contributeToToolBar, so the "autoSizeAction" and
        // "trgSelector" items only exist after this call.
        super.init(bars, page);
        IToolBarManager toolBarMgr = bars.getToolBarManager();
        IContributionItem autoSize = toolBarMgr.find("autoSizeAction");
        // Removing and re-adding moves the auto-size item to the end of the view group; the zoom
        // combo lands directly before the target selector.
        toolBarMgr.remove(autoSize);
        toolBarMgr.insertBefore("trgSelector", new ZoomComboContributionItem(getPage()));
        toolBarMgr.appendToGroup("toolBarViewGroup", autoSize);

        // Remove the pageSetupAction in the FileMenu.
        IMenuManager fileMenu = bars.getMenuManager().findMenuUsingPath("file");
        // The file menu is expected to exist; the assert is only checked when assertions are
        // enabled.
        assert fileMenu != null;
        fileMenu.remove("pageSetupAction");
        // Forces the toolbar to rebuild so the moved and inserted items appear.
        toolBarMgr.update(true);
    }

    /**
     * Detaches the adapter from the previous map reference, then for a map editor attaches it to
     * the new reference, reloads the combo and refreshes the diagram; the base call comes last.
     */
    @Override
    public void setActiveEditor(IEditorPart editor) {
        // Dropped so a container from the previous editor is never restored into the new editor's
        // combo.
        oldSelected = null;
        if (targetListener.getTarget() != null) {
            ((EObject) targetListener.getTarget()).eAdapters().remove(targetListener);
        }
        if (editor instanceof MapDiagramEditor) {
            MapDiagramEditor mde = (MapDiagramEditor) editor;
            MapEditPart mep = (MapEditPart) mde.getDiagramEditPart();
            EObject obj = null;
            if (mep != null) {
                // A failure to resolve the semantic element is logged as a warning; obj stays null
                // and the combo input is cleared below.
                try {
                    obj = mep.resolveSemanticElement();
                } catch (Exception ex) {
                    Activator.getDefault().getLog().log(new Status(Status.WARNING, "com.zenriza.ui.custom.out", Messages.MapDiagramActionBarContributor_9, ex));
                }
            }
            if (obj instanceof Map) {
                Map obj1 = (Map) obj;
                RMap ref = (RMap) obj1.getMapReference();
                if (ref != null) {
                    // Listening on the reference lets the combo react when its target sets change.
                    ref.eAdapters().add(targetListener);
                }
                if (mappingTargetSelector != null) {
                    mappingTargetSelector.setInput(obj);
                    // A fresh editor starts with no target chosen; the literal equals
                    // NO_SELECTION, which the content provider always puts first.
                    mappingTargetSelector.setSelection(new StructuredSelection("--- None ---"));
                    mappingTargetSelector.refresh();
                    getActionBars().getToolBarManager().update(true);
                }
            } else if (mappingTargetSelector != null) {
                mappingTargetSelector.setInput(null);
                mappingTargetSelector.refresh();
                getActionBars().getToolBarManager().update(true);
            }
            refreshPolicies();
        }
        super.setActiveEditor(editor);
    }

    /**
     * Clears the combo and remembered selection and detaches the adapter before the base dispose.
     */
    @Override
    public void dispose() {
        oldSelected = null;
        mappingTargetSelector = null;
        if (targetListener.getTarget() instanceof EObject) {
            ((EObject) targetListener.getTarget()).eAdapters().remove(targetListener);
        }
        super.dispose();
    }

    /**
     * First combo entry, meaning no target highlighted; compared by identity below, which holds
     * because the content provider adds this same constant.
     */
    private static final String NO_SELECTION = "--- None ---";
    /**
     * Reacts only to changes of the RMap target-set feature, and only while the combo exists, is
     * not disposed and has input; as a content adapter it also hears contained objects, hence the
     * feature check.
     */
    private EContentAdapter targetListener = new EContentAdapter() {

        public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
            if (notification.getFeature() == RefPackage.eINSTANCE.getRMap_TargetSetRef()
                    && mappingTargetSelector != null
                    && mappingTargetSelector.getControl() != null
                    && !mappingTargetSelector.getControl().isDisposed()
                    && mappingTargetSelector.getInput() != null) {

                EObject sel = null;
                if (oldSelected != null) {
                    sel = oldSelected.get();
                    if (sel != null) {
                            // Leaves the combo untouched when its first selected element is the
                            // remembered object itself.
                            if (mappingTargetSelector.getSelection() != null
                                    && !mappingTargetSelector.getSelection().isEmpty()
                                    && sel == ((IStructuredSelection) mappingTargetSelector.getSelection()).getFirstElement()) {
                                return;
                            }
                        // Refresh rebuilds the entries with new WeakReference wrappers, so the
                        // remembered container is looked up by referent and reselected.
                        mappingTargetSelector.refresh();
                        Object entry = findTargetEntry(sel);
                        if (entry != null) {
                            mappingTargetSelector.setSelection(new StructuredSelection(entry));
                            getActionBars().getToolBarManager().update(true);
                            return;
                        }
                    }
                }
                // Otherwise falls back to the None entry, skipping the update when None is already
                // selected.
                if (mappingTargetSelector.getSelection() != null && !mappingTargetSelector.getSelection().isEmpty()
                        && NO_SELECTION
                        == ((IStructuredSelection) mappingTargetSelector.getSelection()).getFirstElement()) {
                    return;
                }
                mappingTargetSelector.setSelection(new StructuredSelection(NO_SELECTION));
                getActionBars().getToolBarManager().update(true);
            }
        }

    };

    /**
     * Returns the combo entry whose weak reference holds the given container, or null if none does.
     */
    private Object findTargetEntry(EObject container) {
        // Walks the combo by index; after a refresh the wrappers are new objects, so matching is
        // on the referent's identity rather than on the wrapper.
        for (int i = 0; i < mappingTargetSelector.getCombo().getItemCount(); i++) {
            Object o = mappingTargetSelector.getElementAt(i);
            if (o instanceof WeakReference && ((WeakReference) o).get() == container) {
                return o;
            }
        }
        return null;
    }

    /**
     * Shows or hides all compartments of every top-level container part, depending on the flag
     * given at construction.
     */
    private class MenuItemListener extends SelectionAdapter {

        boolean show;

        MenuItemListener(boolean show) {
            this.show = show;
        }

        public void widgetSelected(SelectionEvent e) {

            // Visibility request of type "show_all_compartments" whose value is the show flag,
            // sent to each container part.
            ChangePropertyValueRequest rq = new ChangePropertyValueRequest("Visibility", Properties.ID_ISVISIBLE);
            rq.setType("show_all_compartments");
            rq.setValue(show);

            CompoundCommand cc = new CompoundCommand();
            // Nothing happens when no map editor is active on the page.
            if (getPage() == null || !(getPage().getActiveEditor() instanceof MapDiagramEditor)) {
                return;
            }
            MapDiagramEditor mde = (MapDiagramEditor) getPage().getActiveEditor();
            MapEditPart mep = (MapEditPart) mde.getDiagramEditPart();
            for (Object o : mep.getChildren()) {
                if (o instanceof ContainerEditPart) {
                    Command cmd = ((EditPart) o).getCommand(rq);
                    // Parts that return no command for the request are skipped.
                    if (cmd != null) {
                        cc.add(cmd);
                    }
                }
            }
            // All collected commands run as one compound command on the editor's command stack, so
            // they undo together; an empty compound is never executed.
            if (!cc.isEmpty()) {
                Object stack = mde.getAdapter(CommandStack.class);
                ((DiagramCommandStack) stack).execute(cc);
            }
        }
    }

    /**
     * Fills the compartment menu with two push items: hide all (false) first, then show all
     * (true).
     */
    private void fillDatastoreMenu(Menu menu) {
        MenuItem item = new MenuItem(menu, SWT.PUSH);
        item.setImage(hideImg);
        item.setText(Messages.MapDiagramActionBarContributor_11);
        item.addSelectionListener(new MenuItemListener(false));

        item = new MenuItem(menu, SWT.PUSH);
        item.setText(Messages.MapDiagramActionBarContributor_12);
        item.setImage(showImg);
        item.addSelectionListener(new MenuItemListener(true));
    }

    /**
     * Appends two control contributions after the base items; the first has id "trgSelector",
     * which init uses to place the zoom combo.
     */
    public void contributeToToolBar(IToolBarManager toolBarManager) {
        super.contributeToToolBar(toolBarManager);
        toolBarManager.add(new WorkbenchWindowControlContribution() {

            private Menu menu;

            public String getId() {
                return "trgSelector";
            }

            public void dispose() {
                if (menu != null && !menu.isDisposed()) {
                    menu.dispose();
                    menu = null;
                }
                super.dispose();
            }

            // Builds a toolbar with a separator hosting the target combo, then the source-set
            // check item; sets comboSep, mappingTargetSelector and displaySet.
            protected Control createControl(Composite parent) {
                ToolBar main = new ToolBar(parent, SWT.HORIZONTAL);

                comboSep = new ToolItem(main, SWT.SEPARATOR);

                mappingTargetSelector = new ComboViewer(main, SWT.READ_ONLY | SWT.DROP_DOWN);
                mappingTargetSelector.getControl().setToolTipText(Messages.MapDiagramActionBarContributor_26);

                mappingTargetSelector.getControl().addListener(SWT.MouseDown, new Listener() {

                    @Override
                    public void handleEvent(Event event) {
                    }
                });

                // Example: a Map whose reference has two target sets with two and one containers
                // yields None, then three weak references; any non-Map input, such as the
                // NO_SELECTION string, yields only None.
                mappingTargetSelector.setContentProvider(new ArrayContentProvider() {

                    public Object[] getElements(Object inputElement) {
                        List items = new ArrayList();
                        items.add(NO_SELECTION);
                        if (inputElement instanceof Map) {
                            Map map = (Map) inputElement;
                            RMap ref = (RMap) map.getMapReference();
                            if (ref != null) {
                                for (RTargetSet tg : ref.getTargetSetRef()) {
                                    for (IContainer c : tg.getContainerModel()) {
                                        // Each call wraps the containers in new WeakReference
                                        // objects, so entries from earlier calls are never the
                                        // same objects.
                                        items.add(new WeakReference(c));
                                    }
                                }
                            } else {
                                // Logs a warning carrying the resource URI when the map has no
                                // reference; any exception while building that entry, such as a
                                // map without a resource, is ignored.
                                try {
                                    Activator.getDefault().getLog().log(new Status(Status.WARNING, "com.zenriza.ui.custom.out", Messages.MapDiagramActionBarContributor_27, new Exception(Messages.MapDiagramActionBarContributor_28 + ((EObject) inputElement).eResource().getURI())));
                                } catch (Exception ex) {
                                }
                            }
                        }
                        return (items.toArray(new Object[items.size()]));
                    }
                });

                // Labels a weak-reference entry by its container through the item-provider adapter
                // factory.
                mappingTargetSelector.setLabelProvider(new AdapterFactoryLabelProvider(MapDiagramEditorPlugin
                        .getInstance().getItemProvidersAdapterFactory()) {

                    @Override
                    public String getText(Object object) {
                        if (object instanceof WeakReference) {
                            Object obj = ((WeakReference) object).get();
                            if (obj != null) {
                                return super.getText(obj);
                            }
                            // When the referent is gone the combo is refreshed and the wrapper
                            // itself is labelled.
                            mappingTargetSelector.refresh();

                        }
                        return super.getText(object);
                    }
                });

                // Passes the chosen container to the MappingHighlightingEditPolicy registered
                // under "hightlightMappingRole" on the diagram part.
                mappingTargetSelector.addSelectionChangedListener(new ISelectionChangedListener() {

                    public void selectionChanged(SelectionChangedEvent event) {
                        IStructuredSelection ss = (IStructuredSelection) event.getSelection();
                        IEditorPart ed = getPage().getActiveEditor();
                        if (!(ed instanceof MapDiagramEditor)) {
                            return;
                        }
                        MapDiagramEditor mde = (MapDiagramEditor) ed;
                        MapEditPart mep = mde == null ? null : (MapEditPart) mde.getDiagramEditPart();
                        if (mep != null) {
                            MappingHighlightingEditPolicy ep = (MappingHighlightingEditPolicy) mep
                                    .getEditPolicy("hightlightMappingRole");
                            if (ep != null) {
                                // Choosing None clears the highlight only if a container was
                                // remembered before; oldSelected itself is kept.
                                if (ss.isEmpty() || ss.getFirstElement() instanceof String) {
                                    if (oldSelected != null) {
                                        ep.setSelectedTargetContainer(null);
                                    }
                                } else {
                                    // Non-string entries always come from the content provider, so
                                    // they are weak references to containers.
                                    IContainer c = (IContainer) ((WeakReference) ss.getFirstElement()).get();
                                    if (c != null) {
                                        ep.setSelectedTargetContainer(c);
                                        oldSelected = (WeakReference) ss.getFirstElement();
                                    } else {
                                        // For a cleared referent, the policy's current container
                                        // is remembered instead and the combo is rebuilt.
                                        oldSelected = new WeakReference(ep.getSelectedTargetContainer());
                                        mappingTargetSelector.refresh();
                                    }
                                }
                            }
                        }
                    }
                });

                // Initial input is the active map editor's semantic element; otherwise the
                // NO_SELECTION string, which the content provider turns into the None entry alone.
                if (getPage() != null && getPage().getActiveEditor() instanceof MapDiagramEditor) {
                    MapDiagramEditor mde = (MapDiagramEditor) getPage().getActiveEditor();
                    MapEditPart mep = (MapEditPart) mde.getDiagramEditPart();
                    if (mep == null) {
                        mappingTargetSelector.setInput(NO_SELECTION);
                    } else {
                        if (mappingTargetSelector.getInput() != null) {
                            mappingTargetSelector.refresh();
                        }
                        try {
                            EObject obj = mep.resolveSemanticElement();
                            mappingTargetSelector.setInput(obj);
                        } catch (Exception ex) {
                            Activator.getDefault().getLog().log(new Status(Status.WARNING, "com.zenriza.ui.custom.out", Messages.MapDiagramActionBarContributor_29, ex));
                            mappingTargetSelector.setInput(NO_SELECTION);
                        }
                    }
                } else {
                    mappingTargetSelector.setInput(NO_SELECTION);
                }
                mappingTargetSelector.refresh();
                // Refresh first so the preferred size (-1 is SWT.DEFAULT) reflects the items; the
                // separator takes that width before hosting the combo.
                comboSep.setWidth(mappingTargetSelector.getControl().computeSize(-1, -1).x);
                comboSep.setControl(mappingTargetSelector.getControl());

                // Initial check state and tooltip come from the "mapShowSourceSet" preference;
                // toggling stores the new value and refreshes the diagram.
                boolean pref = MapPreferenceConstants.getBoolean("mapShowSourceSet");
                displaySet = new ToolItem(main, SWT.CHECK);
                displaySet.setToolTipText(pref ? Messages.MapDiagramActionBarContributor_22 : Messages.MapDiagramActionBarContributor_23);
                displaySet.setSelection(pref);
                displaySet.setImage(sourceSetImg);
                displaySet.addSelectionListener(new SelectionListener() {

                    public void widgetSelected(SelectionEvent e) {
                        MapPreferenceConstants.setBoolean("mapShowSourceSet",
                                displaySet.getSelection());
                        displaySet.setToolTipText(displaySet.getSelection() ? Messages.MapDiagramActionBarContributor_24 : Messages.MapDiagramActionBarContributor_25);
                        refreshPolicies();
                    }

                    public void widgetDefaultSelected(SelectionEvent e) {
                    }

                });
                return main;
            }
        });
        // Second contribution: compartment popup menu, usage toggle, dependency toggle and a
        // drop-down item that opens the menu.
        toolBarManager.add(new WorkbenchWindowControlContribution() {

            private Menu menu;

            public void dispose() {
                if (menu != null && !menu.isDisposed()) {
                    menu.dispose();
                    menu = null;
                }
                super.dispose();
            }

            protected Control createControl(Composite parent) {
                ToolBar main = new ToolBar(parent, SWT.HORIZONTAL);

                // The popup menu belongs to this contribution and is disposed in its dispose.
                menu = new Menu(parent.getShell(), SWT.POP_UP);
                fillDatastoreMenu(menu);

                boolean pref = MapPreferenceConstants.getBoolean("mapShowUsageConnection");
                final ToolItem trackUsage = new ToolItem(main, SWT.CHECK);
                trackUsage.setToolTipText(pref ? Messages.MapDiagramActionBarContributor_14 : Messages.MapDiagramActionBarContributor_15);
                trackUsage.setImage(usageLink);
                trackUsage.setSelection(pref);

                // The usage toggle only stores the "mapShowUsageConnection" preference and updates
                // its tooltip; it does not call refreshPolicies.
                trackUsage.addSelectionListener(new SelectionListener() {

                    public void widgetSelected(SelectionEvent e) {
                        MapPreferenceConstants.setBoolean(
                                "mapShowUsageConnection",
                                trackUsage.getSelection());
                        trackUsage.setToolTipText(trackUsage.getSelection() ? Messages.MapDiagramActionBarContributor_16 : Messages.MapDiagramActionBarContributor_17);
                    }

                    public void widgetDefaultSelected(SelectionEvent e) {
                    }

                });

                displayLinks = new ToolItem(main, SWT.CHECK);
                pref = MapPreferenceConstants.getBoolean("mapShowDependencies");
                displayLinks.setToolTipText(pref ? Messages.MapDiagramActionBarContributor_18 : Messages.MapDiagramActionBarContributor_19);
                displayLinks.setSelection(pref);
                // The icon follows the state: targetSetLink when checked, targetLink when not.
                displayLinks.setImage(displayLinks.getSelection() ? targetSetLink : targetLink);

                displayLinks.addSelectionListener(new SelectionListener() {

                    public void widgetSelected(SelectionEvent e) {
                        MapPreferenceConstants.setBoolean(
                                "mapShowDependencies",
                                displayLinks.getSelection());
                        displayLinks.setToolTipText(displayLinks.getSelection() ? Messages.MapDiagramActionBarContributor_20 : Messages.MapDiagramActionBarContributor_21);
                        displayLinks.setImage(displayLinks.getSelection() ? targetSetLink : targetLink);
                        refreshPolicies();
                    }

                    public void widgetDefaultSelected(SelectionEvent e) {
                    }
                });

                ToolItem groupItem = new ToolItem(main, SWT.DROP_DOWN);
                groupItem.setToolTipText(Messages.MapDiagramActionBarContributor_13);
                groupItem.setImage(showGroup);
                // Only a click on the arrow opens the menu. Example: item bounds x=40, y=0,
                // height=22 give toolbar point (40, 22), converted to display coordinates so the
                // menu opens just below the item.
                groupItem.addListener(SWT.Selection, new Listener() {

                    public void handleEvent(Event event) {
                        if (event.detail == SWT.ARROW) {
                            ToolItem source = (ToolItem) event.widget;
                            Rectangle rect = source.getBounds();
                            Point pt = new Point(rect.x, rect.y + rect.height);
                            pt = displayLinks.getParent().toDisplay(pt);
                            menu.setLocation(pt.x, pt.y);
                            menu.setVisible(true);
                        }
                    }
                });
                return main;
            }
        });

    }

    /**
     * Does nothing without an active map editor; otherwise refreshes target filter parts, the
     * "dataSet.role" and "sourceSet.role" decoration policies, then every source and target
     * connection of each top-level graphical child.
     */
    protected void refreshPolicies() {
        if (getPage() == null || !(getPage().getActiveEditor() instanceof MapDiagramEditor)) {
            return;
        }
        MapDiagramEditor mde = (MapDiagramEditor) getPage().getActiveEditor();
        MapEditPart mep = (MapEditPart) mde.getDiagramEditPart();
        if (mep != null) {
            for (Object o : mep.getChildren()) {
                if (o instanceof TargetFilterEditPart) {
                    ((TargetFilterEditPart) o).refresh();
                }
            }
            DataSetDecorationEditPolicy ep = (DataSetDecorationEditPolicy) mep
                    .getEditPolicy("dataSet.role");
            if (ep != null) {
                ep.refresh();
            }
            SourceSetDecorationEditPolicy ss = (SourceSetDecorationEditPolicy) mep
                    .getEditPolicy("sourceSet.role");
            if (ss != null) {
                ss.refresh();
            }
            // A connection between two top-level children is refreshed twice, once as a source
            // connection and once as a target connection.
            for (Object o : mep.getChildren()) {
                if (o instanceof IGraphicalEditPart) {
                    for (Object s : ((IGraphicalEditPart) o).getSourceConnections()) {
                        if (s instanceof ConnectionEditPart) {
                            ((ConnectionEditPart) s).refresh();
                        }
                    }
                    for (Object s : ((IGraphicalEditPart) o).getTargetConnections()) {
                        if (s instanceof ConnectionEditPart) {
                            ((ConnectionEditPart) s).refresh();
                        }
                    }
                }

            }

        }
    }

}
