/*
 * Shows the resource tree in an Eclipse common navigator view, with a search box above it that
 * filters the tree by resource name. getInitialInput builds the DataModel and wires an adapter
 * that passes model changes on to the plug-in's resource listener manager. It also registers a
 * NotificationManager listener, through which other code asks the view to add schedules, rename
 * them, resync runtimes or repositories and repaint labels. Typing in the search box schedules a
 * UI job that applies the pattern, refreshes the tree and expands matches within a time limit.
 * Double-clicking resynchronizes a runtime or opens an editor, and dispose undoes both
 * registrations.
 */
package com.torrimex.ui.navigator;

import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.listener.NavigatorListener;
import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceChanged;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.zenriza.ui.common.resource.IStatusResource;
import com.torrimex.ui.navigator.cnf.DataModelLabelProvider;
import com.torrimex.ui.navigator.cnf.IDataModelViewer;
import com.torrimex.ui.navigator.internal.actions.OpenEditorAction;
import com.torrimex.ui.navigator.internal.data.AbstractResource;
import com.torrimex.ui.navigator.internal.data.DataModel;
import com.torrimex.ui.navigator.internal.data.OwnDelivery;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.navigator.internal.data.OwnSchedule;
import com.torrimex.ui.navigator.internal.data.ResourceWithChildren;
import com.torrimex.ui.navigator.message.Messages;
import com.torrimex.ui.resource.ResourcePluginTorrimex;

import java.rmi.RemoteException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.progress.WorkbenchJob;

public class TorrimexResourceNavigator extends CommonNavigator {

    /**
     * Created in getInitialInput and set to null in dispose, so the listener callbacks that read
     * it only work while the view is open.
     */
    private DataModel model;

    @Override
    public void setFocus() {
        this.getCommonViewer().getTree().setFocus();
    }

    /**
     * Callbacks that NotificationManager delivers to this view; registered in getInitialInput and
     * removed in dispose.
     */
    private NavigatorListener navigatorListener = new NavigatorListener() {

        @Override
        public IResource addSchedule(final IResource parentDelivery,
                final String scheduleId) {
            return OwnSchedule.create(parentDelivery, scheduleId);
        }

        @Override
        public void updateScheduleName(final IResource resource,
                final String triggerName, final String name) {
            // The name is set on any resource, but the trigger name is stored only when the
            // resource is an OwnSchedule; other types ignore it.
            resource.setName(name);
            if (resource instanceof OwnSchedule) {
                ((OwnSchedule) resource).setTriggerName(triggerName);
            }
        }

        @Override
        public void refreshRuntimes(List<ITorrimexRuntime> newRuntimes) {
            TorrimexResourceNavigator.this.model.refreshRuntimes(newRuntimes);
        }

        @Override
        public void refreshEERepository(final boolean validate) {
            // Always resynchronizes the repositories root; its status is refreshed too only when
            // validate is true and the root supports IStatusResource.
            TorrimexResourceNavigator.this.model.getRoot(
                    Constante.OWN_EE_REPOSITORIES).synchronize(true);
            if (validate
                    && TorrimexResourceNavigator.this.model
                            .getRoot(Constante.OWN_EE_REPOSITORIES) instanceof IStatusResource) {
                ((IStatusResource) TorrimexResourceNavigator.this.model
                        .getRoot(Constante.OWN_EE_REPOSITORIES))
                        .synchronizeStatus();
            }
        }

        @SuppressWarnings("restriction")
        @Override
        public void updateRepositoryProjectStatus(
                final IResource project) {
            // The viewer's label provider must be a DataModelLabelProvider, either directly or
            // wrapped by a DecoratingLabelProvider. Otherwise a ClassCastException is thrown.
            final Object labelProvider = TorrimexResourceNavigator.this
                    .getCommonViewer().getLabelProvider();
            // Unwraps a DecoratingLabelProvider to reach the DataModelLabelProvider that
            // createPartControl installed, so it can fire change events for single elements.
            final DataModelLabelProvider modelLabelProvier = (DataModelLabelProvider) (labelProvider instanceof DecoratingLabelProvider
                    ? ((DecoratingLabelProvider) labelProvider).getLabelProvider()
                    : labelProvider);
            modelLabelProvier
                    ._fireLabelProviderChanged(new LabelProviderChangedEvent(
                            modelLabelProvier, project)); // force refresh
            // A change event is fired for each direct child as well as for the project, so the
            // labels of its children are repainted too.
            for (final IResource resource : project.getResources()) { // refresh children
                modelLabelProvier
                        ._fireLabelProviderChanged(new LabelProviderChangedEvent(
                                modelLabelProvier, resource));
            }
        }

        @SuppressWarnings("restriction")
        @Override
        public void updateRepositoryBuilderStatus(
                final IResource builder) {
            final Object labelProvider = TorrimexResourceNavigator.this
                    .getCommonViewer().getLabelProvider();
            final DataModelLabelProvider modelLabelProvier = (DataModelLabelProvider) (labelProvider instanceof DecoratingLabelProvider
                    ? ((DecoratingLabelProvider) labelProvider).getLabelProvider()
                    : labelProvider);
            // The parent's label is refreshed before the builder's own, so a status shown on the
            // containing node is also updated.
            modelLabelProvier
                    ._fireLabelProviderChanged(new LabelProviderChangedEvent(
                            modelLabelProvier, builder.getParent())); // force refresh
            modelLabelProvier
                    ._fireLabelProviderChanged(new LabelProviderChangedEvent(
                            modelLabelProvier, builder)); // force refresh
        }

        @Override
        public void refreshItem(final IResource element) {
            // Goes through the dataModelViewer adapter, which refreshes this element and its
            // subtree in the viewer.
            TorrimexResourceNavigator.this.dataModelViewer.refreshItem(element);
        }

        @Override
        public void addCriteria(String navFolderType) {
            NavigatorFacade.refreshSessionReportsRootFolder(
                    TorrimexResourceNavigator.this.model, navFolderType);
        }

        @Override
        public void refreshRuntimes() {
            TorrimexResourceNavigator.this.model.getOwnRuntimes().synchronize(
                    true);
        }

    };


    private IDataModelViewer dataModelViewer;
    private Job refreshJob;
    private Composite treeComposite;

    /**
     * Must run before textChanged is first called; getInitialInput calls it once the model exists.
     * A system job is not shown in the progress views.
     */
    private void createRefreshJob() {
        refreshJob = doCreateRefreshJob();
        refreshJob.setSystem(true);
    }

    /**
     * Matches a leaf on the resource's own name rather than the label text, so elements that are
     * not IResource never match as leaves.
     */
    final PatternFilter patternFilter = new PatternFilter() {
        @Override
        protected boolean isLeafMatch(final Viewer viewer, final Object element) {
            boolean isMatch = false;
            if (element instanceof IResource) {
                final String labelText = ((IResource) element).getName();
                isMatch |= wordMatches(labelText);
            }
            return isMatch;
        }
    };

    /**
     * When the filter text equals this value, the refresh job clears the pattern so that every
     * element is shown.
     */
    private String initialText = "";

    private Text filterText;

    private String getFilterString() {
        // Returns null until createPartControl has created the text widget; the refresh job then
        // does nothing.
        return filterText != null ? filterText.getText() : null;
    }

    private Job doCreateRefreshJob() {
        return new WorkbenchJob("Refresh Filter") {//$NON-NLS-1$

            @Override
            public IStatus runInUIThread(final IProgressMonitor monitor) {
                // The job runs after a delay, so the view may have been closed in the meantime;
                // cancel instead of touching a disposed tree.
                if (TorrimexResourceNavigator.this.getCommonViewer().getControl().isDisposed()) {
                    return Status.CANCEL_STATUS;
                }
                final String text = TorrimexResourceNavigator.this.getFilterString();
                if (text == null) {
                    return Status.OK_STATUS;
                }

                final boolean initial = TorrimexResourceNavigator.this.initialText != null
                        && TorrimexResourceNavigator.this.initialText.equals(text);
                if (initial) {
                    TorrimexResourceNavigator.this.patternFilter.setPattern(null);
                } else if (text != null) {
                    TorrimexResourceNavigator.this.patternFilter.setPattern(text);
                }
                TorrimexResourceNavigator.this.getCommonViewer().refresh(true);
                // Auto-expansion runs only for a non-empty pattern that differs from initialText,
                // so clearing the filter does not expand the whole tree.
                if (text.length() > 0 && !initial) {
                    final TreeItem[] items = TorrimexResourceNavigator.this.getCommonViewer()
                            .getTree().getItems();
                    int treeHeight = TorrimexResourceNavigator.this.getCommonViewer()
                            .getTree().getBounds().height;
                    // Estimates how many rows fit in the tree, e.g. a 400-pixel tree with 20-pixel
                    // items gives 20. That many items are always expanded, and after them
                    // expansion stops once 200 ms have passed.
                    int numVisibleItems = treeHeight
                            / TorrimexResourceNavigator.this.getCommonViewer().getTree()
                                    .getItemHeight();
                    long stopTime = 200 + System.currentTimeMillis();
                    boolean cancel = false;
                    if (items.length > 0) {
                        if (recursiveExpand(items, monitor, stopTime,
                                new int[] { numVisibleItems })) {
                            cancel = true;
                        }
                    }
                    if (cancel) {
                        return Status.CANCEL_STATUS;
                    }
                }
                return Status.OK_STATUS;
            }

            /*
             * Returns whether the processing should be canceled
             */
            private boolean recursiveExpand(final TreeItem[] items,
                    final IProgressMonitor monitor, final long cancelTime,
                    final int[] numItemsLeft) {
                boolean canceled = false;
                for (int i = 0; !canceled && i < items.length; i++) {
                    final TreeItem item = items[i];
                    // Compares the count before decrementing it: with 20 rows the values 20 down
                    // to 0 pass, so the first 21 items visited are treated as visible and are
                    // never cut off by the time limit.
                    final boolean visible = numItemsLeft[0]-- >= 0;
                    // Stops at once if the job's monitor is cancelled, but the time limit only
                    // applies to items past the visible count.
                    if (monitor.isCanceled() || (!visible && System.currentTimeMillis() > cancelTime)) {
                        canceled = true;
                        break;
                    }
                    final Object itemData = item.getData();
                    if (itemData != null) {
                        // Expanding through the viewer makes it create the child TreeItems, which
                        // the recursive call then walks.
                        if (!item.getExpanded()) {
                            TorrimexResourceNavigator.this.getCommonViewer()
                                    .setExpandedState(itemData, true);
                        }
                        final TreeItem[] children = item.getItems();
                        if (items.length > 0) {
                            canceled = recursiveExpand(children, monitor,
                                    cancelTime, numItemsLeft);
                        }
                    }
                }
                return canceled;
            }
        };
    }

    /**
     * The filter text has changed, schedule the refresh job to update the tree.
     */
    private void textChanged() {
        // The job runs at least 200 ms after the call, so the tree is refreshed after typing
        // pauses rather than on every key press; refreshJob must already exist.
        refreshJob.schedule(200);
    }

    @Override
    public void createPartControl(final Composite aParent) {
        // The view's area holds a composite with the search box on top and the navigator tree
        // below it, both filling the width.
        aParent.setLayout(new GridLayout());

        treeComposite = new Composite(aParent, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(treeComposite);
        GridLayoutFactory.fillDefaults().applyTo(treeComposite);

        filterText = new Text(treeComposite, SWT.BORDER
                | SWT.SINGLE | SWT.SEARCH | SWT.ICON_CANCEL);
        // Lets the pattern match anywhere in a name, not only at its start.
        this.patternFilter.setIncludeLeadingWildcard(true);
        filterText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                textChanged();
            }
        });
        filterText.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                // Pressing the search field's cancel icon empties the text and collapses the tree
                // before the refresh job is scheduled.
                if (e.detail == SWT.ICON_CANCEL) {
                    if (filterText != null) {
                        filterText.setText(""); //$NON-NLS-1$
                        getCommonViewer().collapseAll();
                    }
                }
                textChanged();
            }
        });
        GridDataFactory.fillDefaults().grab(true, false)
                .applyTo(filterText);
        // The superclass builds the common viewer inside treeComposite and calls getInitialInput,
        // which is where the model and refreshJob are created.
        super.createPartControl(treeComposite);

        GridDataFactory.fillDefaults().grab(true, true)
                .applyTo(getCommonViewer().getTree());
        // Under RAP this data key selects a theming variant, here named NavigatorTree.
        getCommonViewer().getTree().setData("org.eclipse.rap.rwt.customVariant",
                "NavigatorTree");

        // Replaces the label provider; the listener's status-update callbacks cast back to this
        // DataModelLabelProvider type.
        this.getCommonViewer().setLabelProvider(new DataModelLabelProvider());
        this.getCommonViewer().addFilter(this.patternFilter);
        // Resources with children sort before other AbstractResource elements, and within each
        // group elements are ordered by getOrder. All other pairs fall back to the default
        // comparator.
        this.getCommonViewer().setComparator(new ViewerComparator() {
            @Override
            public int compare(final Viewer viewer, final Object e1,
                    final Object e2) {
                if (e1 instanceof ResourceWithChildren
                        && e2 instanceof ResourceWithChildren) {
                    return ((AbstractResource) e1).getOrder().compareTo(
                            ((AbstractResource) e2).getOrder());
                }
                if (e1 instanceof AbstractResource
                        && e2 instanceof ResourceWithChildren) {
                    return 1;

                } else if (e1 instanceof ResourceWithChildren
                        && e2 instanceof AbstractResource) {
                    return -1;
                } else {
                    if (e1 instanceof AbstractResource
                            && e2 instanceof AbstractResource) {
                        return ((AbstractResource) e1).getOrder().compareTo(
                                ((AbstractResource) e2).getOrder());
                    }
                }
                return super.compare(viewer, e1, e2);
            }
        });
        // Double-click handling for tree nodes.
        this.getCommonViewer().addDoubleClickListener(new IDoubleClickListener() {

            @Override
            public void doubleClick(final DoubleClickEvent event) {
                boolean ok = true;
                // A runtime node is resynchronized instead of opened, and a RemoteException from
                // that connection is shown in an error dialog. For schedules and deliveries the
                // runtime is looked up but ok stays true, so an editor is opened as for any other
                // selection.
                if (event.getSelection() instanceof StructuredSelection) {
                    final Object o = ((StructuredSelection) event.getSelection())
                            .getFirstElement();
                    OwnRuntime runtime = null;
                    if (o instanceof OwnRuntime) {
                        runtime = (OwnRuntime) o;
                    } else if (o instanceof OwnSchedule) {
                        runtime = ((OwnSchedule) o).getRuntime();
                    } else if (o instanceof OwnDelivery) {
                        runtime = ((OwnDelivery) o).getRuntime();
                    }
                    if (runtime != null) {
                        if (o instanceof OwnRuntime) {
                            // runtime node: synchronize instead of opening an editor
                            ok = false;
                            runtime.synchronize(true);
                            if (runtime.getConnectionException() instanceof RemoteException) {
                                MessageDialog.openError(Display.getDefault()
                                            .getActiveShell(),
                                        Messages.get().TorrimexResourceNavigator_3,
                                        ((RemoteException) runtime
                                                .getConnectionException())
                                                .getMessage());
                            }
                        }
                    }
                }
                if (ok) {
                    // open the editor for any other selection
                    new OpenEditorAction(TorrimexResourceNavigator.this
                            .getCommonViewer(), "").run(); //$NON-NLS-1$
                }
            }
        });
    }

    @Override
    protected void handleDoubleClick(final DoubleClickEvent anEvent) {
        // The superclass's own double-click handling is skipped when the first selected element is
        // an OwnDelivery; the listener added in createPartControl still receives the event.
        if (anEvent.getSelection() instanceof StructuredSelection) {
            final Object o = ((StructuredSelection) anEvent.getSelection())
                    .getFirstElement();
            if (!(o instanceof OwnDelivery)) {
                super.handleDoubleClick(anEvent);
            }
        }
    }

    @Override
    protected Object getInitialInput() {
        // Runs during super.createPartControl and returns the model as the viewer's input.
        this.model = new DataModel();
        // Adapter the model notifies of changes: add, remove, update and move are passed on to the
        // plug-in's resource listener manager, while refresh updates this view's tree directly.
        this.dataModelViewer = new IDataModelViewer() {

            @Override
            public void addItem(final IResource newElement) {
                ResourcePluginTorrimex.getDefault().getResourceListenerManager()
                        .notifyAdded(newElement);
            }

            @Override
            public void removeItem(final IResource element) {
                ResourcePluginTorrimex.getDefault().getResourceListenerManager()
                        .notifyRemoved(element);
            }

            @Override
            public void updateItem(final IResourceChanged resourceChanged) {
                ResourcePluginTorrimex.getDefault().getResourceListenerManager()
                        .notifyChanged(resourceChanged);
            }

            @Override
            public void moveItem(final IResource element) {
                ResourcePluginTorrimex.getDefault().getResourceListenerManager()
                        .notifyMoved(element);
            }

            @Override
            public void refreshItem(final IResource element) {
                TorrimexResourceNavigator.this.getCommonViewer().refresh(element,
                        true);
            }
        };
        NotificationManager.getInstance().addNavigatorListener(
                this.navigatorListener);
        // The adapter is registered before refreshAllNavigator, so any change the model reports
        // during that first refresh already reaches it.
        this.model.getChangeListeners().add(this.dataModelViewer);
        this.model.refreshAllNavigator();
        // The filter job is created here, once the model and viewer exist, because textChanged
        // schedules it on every edit.
        createRefreshJob();
        return this.model;
    }

    @Override
    public void dispose() {
        // The model is disposed only once; a second dispose call finds it null.
        if (this.model != null) {
            this.model.dispose();
            this.model = null;
        }
        this.dataModelViewer = null;
        // Unregisters from the NotificationManager singleton so that later notifications no longer
        // reach this closed view.
        NotificationManager.getInstance().removeNavigatorListener(
                this.navigatorListener);
        super.dispose();
    }
}
