/*
 * Edits a join's order, join mode and dataset inheritance in a property section.
 * initializeControls builds the widgets that refresh later fills, so it has to run first: a
 * digits-only order text bound to the join's order, three join-mode radios bound to its mode
 * feature, and three inheritance radios whose listeners run merge, inheritance or flip commands on
 * the editing domain's command stack. refresh reads the join inside a read action and derives each
 * radio's selection and enablement from the left and right containers and their datasets.
 * isCurrentSelection and getFilter widen the notifications that count as changes to this join, so
 * dataset and parent-list edits also refresh the section.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.JoinMode;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.custom.commands.MergeDataSetCommand;
import com.zenriza.map.helpers.command.builder.ConditionalJoinCommandBuilder;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * The Class JoinPropertySectionAdvanced.
 */
public class JoinPropertySectionAdvanced extends ClausePropertySection {
    /** The advanced terminal disable. */
    private Button inDisbable;

    /** The advanced terminal left. */
    private Button fromLeft;

    /** The advanced terminal rihgt. */
    private Button fromRight;

    /** The join mode explicit. */
    private Button explicitMode;

    /** The join mode implicit. */
    private Button implicitMode;

    /** The join mode default. */
    private Button defaultMode;

    /** The join group order text. */
    private Text orderText;

    /**
     * Lays out a one-column parent holding a two-column top composite; the order group takes a
     * single cell, the mode group is given a span of two, and the inheritance group follows them.
     */
    @Override
    protected void initializeControls(Composite parent) {
        // Create a simple gridLayout
        parent.setLayout(new GridLayout(1, false));

        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);

        // Create the top part composite: order, join mode and inheritance
        Composite topComposite = getWidgetFactory().createComposite(parent);
        gridData = new GridData(GridData.FILL_BOTH);
        topComposite.setLayoutData(gridData);
        topComposite.setLayout(new GridLayout(2, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());

        createOrderGroup(topComposite);
        createTypeGroup(topComposite, 2);
        createInheritanceGroup(topComposite);
    }

    /**
     * Creates the inheritance group.
     * 
     * @param parent the parent
     */
    private void createInheritanceGroup(Composite parent) {
        Group inheritance = getWidgetFactory().createGroup(parent, Messages.JoinPropertySectionAdvanced_1);
        inheritance.setLayout(new GridLayout());
        inDisbable = getWidgetFactory().createButton(inheritance, Messages.JoinPropertySectionAdvanced_2, SWT.RADIO);
        inDisbable.setLayoutData(new GridData());
        inDisbable.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Each inheritance listener starts by resolving the datasets behind the join's
                // left and right containers; either stays null when the join or that side is
                // missing, and the comparisons below are by reference.
                DataSet right = null;
                DataSet left = null;
                Join join = (Join) getEObject();
                if (join != null && join.getLeft() != null) {
                    left = join.getLeft().getDataset();
                }
                if (join != null && join.getRight() != null) {
                    right = join.getRight().getDataset();
                }
                // Differing datasets are merged with the containing side first: left before right
                // when right appears in left's parent collection, otherwise right before left in
                // the mirrored case; with no containment either way, no command is executed.
                if (right != left) {
                    if (left != null && left.getParent().contains(right)) {
                        getEditingDomain().getCommandStack()
                                .execute(new MergeDataSetCommand(left, right));
                    }
                    else
                        if (right != null && right.getParent().contains(left)) {
                            getEditingDomain().getCommandStack()
                                    .execute(new MergeDataSetCommand(right, left));
                        }
                }

            }
        });
        fromLeft = getWidgetFactory().createButton(inheritance, Messages.JoinPropertySectionAdvanced_3, SWT.RADIO);
        fromLeft.setLayoutData(new GridData());
        fromLeft.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                DataSet right = null;
                DataSet left = null;
                Join join = (Join) getEObject();
                if (join != null && join.getLeft() != null) {
                    left = join.getLeft().getDataset();
                }
                if (join != null && join.getRight() != null) {
                    right = join.getRight().getDataset();
                }
                // When both sides resolve to the same dataset an inheritance command is built with
                // the flag false; otherwise the existing inheritance between the two datasets is
                // flipped.
                if (right == left) {
                    getEditingDomain().getCommandStack()
                            .execute(ConditionalJoinCommandBuilder.INSTANCE.makeInheritanceJoinCommand(join, false));
                }
                else {
                    handlFlipConditionJoin(join);
                }
            }
        });
        fromRight = getWidgetFactory().createButton(inheritance, Messages.JoinPropertySectionAdvanced_4, SWT.RADIO);
        fromRight.setLayoutData(new GridData());
        fromRight.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                DataSet right = null;
                DataSet left = null;
                Join join = (Join) getEObject();
                if (join != null && join.getLeft() != null) {
                    left = join.getLeft().getDataset();
                }
                if (join != null && join.getRight() != null) {
                    right = join.getRight().getDataset();
                }
                // Same as the left option but with the flag true, and the flip only runs when a
                // right dataset exists and its child collection does not already hold the left
                // one.
                if (right == left) {
                    getEditingDomain().getCommandStack()
                            .execute(ConditionalJoinCommandBuilder.INSTANCE.makeInheritanceJoinCommand(join, true));
                }
                else if (right != null && !right.getChild().contains(left)) {
                    handlFlipConditionJoin(join);
                }
            }
        });
    }

    /**
     * Handl flip condition join.
     * 
     * @param join the join
     */
    private void handlFlipConditionJoin(Join join) {
        // Runs the flip command, then asks every canonical edit policy registered for the active
        // diagram editor's semantic root to refresh, so the diagram picks up the restructured
        // model; if the active editor is not a diagram workbench part only the command runs.
        Command command = ConditionalJoinCommandBuilder.INSTANCE.makeFlipInheritancy(join);
        getEditingDomain().getCommandStack()
                .execute(command);
        IEditorPart editor = PlatformUI
                .getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        if (editor instanceof IDiagramWorkbenchPart) {
            DiagramEditPart rootEditorPart = ((IDiagramWorkbenchPart) editor).getDiagramEditPart();
            CanonicalEditPolicy.getRegisteredEditPolicies(rootEditorPart.getDiagramView().getElement())
                    .forEach(CanonicalEditPolicy::refresh);
        }
    }

    /**
     * Creates the order group.
     * 
     * @param composite the composite
     */
    private void createOrderGroup(Composite composite) {
        // Holds the order label and text in a margin-free two-column composite aligned to the
        // top-left.
        GridData gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
        Composite orderGroup = getWidgetFactory().createComposite(composite);
        GridLayout gl = new GridLayout(2, false);
        orderGroup.setLayout(gl);
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        orderGroup.setLayoutData(gridData);

        getWidgetFactory().createLabel(orderGroup, Messages.JoinPropertySectionAdvanced_5);
        orderText = getWidgetFactory().createText(orderGroup, "");
        // Binds the text to the join's order attribute as a BigInteger.
        connectBigInteger(orderText, MapPackage.eINSTANCE.getJoin_Order());
        // The verify listener vetoes any insertion that is not only digits, so the binding never
        // sees a sign or letter: typing "12" passes, pasting "-3" or "1a" is rejected, and
        // deletions pass because their inserted text is empty and matches [0-9]*.
        orderText.addVerifyListener(e -> e.doit = (e.text.matches("[0-9]*"))); //$NON-NLS-1$
        gridData = new GridData();
        gridData.widthHint = 100;
        orderText.setLayoutData(gridData);
    }

    /** The adapter factory. */
    ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

    /** The label provider. */
    AdapterFactoryLabelProvider aflp = new AdapterFactoryLabelProvider(adapterFactory);

    /** The content provider. */
    IStructuredContentProvider scp = new ArrayContentProvider() {

        // For a Map input the elements are its container list; any other input falls back to the
        // array handling of ArrayContentProvider.
        @Override
        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof Map) {
                return ((Map) inputElement).getContainer().toArray();
            }
            return super.getElements(inputElement);
        }
    };

    /**
     * Refresh radio button.
     * 
     * @param type the type
     */
    protected void refreshRadioButton(JoinMode type) {
        // All three mode radios are cleared first so that at most one stays selected; the mode
        // value then picks the button: 0 default, 1 explicit, 2 implicit, and any other value
        // leaves none selected.
        defaultMode.setSelection(false);
        implicitMode.setSelection(false);
        explicitMode.setSelection(false);
        switch (type.getValue()) {
            case 0:
                defaultMode.setSelection(true);
                break;
            case 1:
                explicitMode.setSelection(true);
                break;
            case 2:
                implicitMode.setSelection(true);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the type group.
     * 
     * @param composite the composite
     * @param horizontalSpan the horizontal span in composite
     */
    private void createTypeGroup(Composite composite, int horizontalSpan) {
        // Builds the join-mode group with three columns so the radios sit on one row; the caller's
        // span lets the group take the whole width of the top composite.
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING
                | GridData.GRAB_HORIZONTAL);
        gridData.horizontalSpan = horizontalSpan;
        Group joinMode = getWidgetFactory().createGroup(composite, joinModeLabel);
        GridLayout gridLayout = new GridLayout(3, false);
        joinMode.setLayoutData(gridData);
        joinMode.setLayout(gridLayout);

        explicitMode = getWidgetFactory().createButton(joinMode, Messages.JoinPropertySectionAdvanced_8, SWT.RADIO);
        // Each radio is bound to the join-mode feature with its own literal, so selecting it
        // writes that literal to the join.
        connectRadioButton(explicitMode, MapPackage.eINSTANCE.getJoin_JoinMode(), JoinMode.EXPLICIT);

        implicitMode = getWidgetFactory().createButton(joinMode, Messages.JoinPropertySectionAdvanced_9, SWT.RADIO);
        connectRadioButton(implicitMode, MapPackage.eINSTANCE.getJoin_JoinMode(), JoinMode.IMPLICIT);

        defaultMode = getWidgetFactory().createButton(joinMode, Messages.JoinPropertySectionAdvanced_10, SWT.RADIO);
        connectRadioButton(defaultMode, MapPackage.eINSTANCE.getJoin_JoinMode(), JoinMode.DEFAULT);
    }

    @Override
    protected boolean isCurrentSelection(Notification notification, EObject element) {
        // Besides the superclass rule, a notification counts for this join when its element is the
        // left container, when it is the right container and the changed feature is the Datastore
        // or Query dataset reference (&& binds before ||), or when its element is the dataset of
        // either side.
        if (getEObject() instanceof Join) {
            Join j = (Join) getEObject();
            IContainer left = j.getLeft();
            IContainer right = j.getRight();
            if (left == element || right == element &&
                    (notification.getFeature() == MapPackage.eINSTANCE.getDatastore_Dataset() ||
                            notification.getFeature() == MapPackage.eINSTANCE.getQuery_Dataset())) {
                return true;
            }
            if (left != null && left.getDataset() == element ||
                    right != null && right.getDataset() == element) {
                return true;
            }
        }
        return super.isCurrentSelection(notification, element);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The widget update is skipped once the section is disposed, and the model reads run
        // inside a read action; a missing order shows as an empty string.
        if (!isDisposed()) {
            executeAsReadAction(new Runnable() {

                @Override
                public void run() {
                    EObject eObject = getEObject();
                    if (eObject instanceof Join) {
                        Join join = (Join) getEObject();
                        orderText.setText(join.getOrder() != null ? join.getOrder().toString() : ""); //$NON-NLS-1$
                        refreshRadioButton(join.getJoinMode());
                        refreshInheritance(join);
                    }
                }
            });
        }
    }

    /**
     * Refresh inheritance.
     * 
     * @param join the join
     */
    private void refreshInheritance(Join join) {
        // Derives the three inheritance radios from the join; each directional label wraps the
        // opposite side's alias in message text, so the left option names the right alias and vice
        // versa.
        DataSet right = null;
        DataSet left = null;
        String leftLabel = ""; //$NON-NLS-1$
        String rightLabel = ""; //$NON-NLS-1$
        if (join != null && join.getLeft() != null) {
            left = join.getLeft().getDataset();
            if (join.getRight() != null)
                leftLabel = Messages.JoinPropertySectionAdvanced_14 + join.getRight().getAlias().toString() + Messages.JoinPropertySectionAdvanced_15;
        }
        if (join != null && join.getRight() != null) {
            right = join.getRight().getDataset();
            if (join.getLeft() != null)
                rightLabel = Messages.JoinPropertySectionAdvanced_16 + join.getLeft().getAlias().toString() + Messages.JoinPropertySectionAdvanced_17;
        }
        // Only when both sides have datasets are labels and selections updated; all three are
        // cleared and then one is chosen from the current structure: a shared dataset selects the
        // no-inheritance option, left found in right's parent collection selects the left option,
        // right in left's selects the right option, and otherwise none is selected.
        if (left != null && right != null) {
            if (join.getLeft() == join.getRight()) {
                fromLeft.setEnabled(false);
                fromRight.setEnabled(false);
            }
            else {
                fromLeft.setEnabled(true);
                fromRight.setEnabled(true);
            }
            fromLeft.setText(leftLabel);
            fromRight.setText(rightLabel);
            fromRight.setSelection(false);
            fromLeft.setSelection(false);
            inDisbable.setSelection(false);
            if (left == right) {
                inDisbable.setSelection(true);
            }
            else
                if (right.getParent().contains(left)) {
                    fromLeft.setSelection(true);
                }
                else
                    if (left.getParent().contains(right)) {
                        fromRight.setSelection(true);
                    }
            // A read-only section disables every option.
            if (isReadOnly()) {
                inDisbable.setEnabled(false);
                fromLeft.setEnabled(false);
                fromRight.setEnabled(false);
            }
            else {
                // The selected option is disabled so clicking it again cannot re-run its command,
                // while the other options stay clickable, except the directional ones when one
                // container sits on both sides.
                inDisbable.setEnabled(!inDisbable.getSelection());
                fromLeft.setEnabled(!fromLeft.getSelection() && join.getLeft() != join.getRight());
                fromRight.setEnabled(!fromRight.getSelection() && join.getLeft() != join.getRight());
            }

            return;
        }
        // Missing a dataset on either side disables all three options while leaving their previous
        // labels and selections as they were.
        fromLeft.setEnabled(false);
        fromRight.setEnabled(false);
        inDisbable.setEnabled(false);
    }

    @Override
    public NotificationFilter getFilter() {
        // Extends the superclass filter with additions to and removals from a dataset's parent
        // feature, the list that refreshInheritance inspects, so inheritance changes made
        // elsewhere update the radios.
        NotificationFilter addOrRemove = NotificationFilter.createEventTypeFilter(Notification.ADD)
                .or(NotificationFilter.createEventTypeFilter(Notification.REMOVE));
        NotificationFilter addOrRemoveDataSetParent = addOrRemove.and(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_Parent()));
        return super.getFilter().or(addOrRemoveDataSetParent);
    }

}
