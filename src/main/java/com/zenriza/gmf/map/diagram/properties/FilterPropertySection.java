/*
 * Builds and refreshes the property sheet for a filter clause: an enable checkbox, a group with
 * aggregate and qualify checkboxes, a location group and a description group. refresh reads the
 * Filter inside a read action and syncs the widgets, keeping aggregate and qualify mutually
 * exclusive in the UI. It also asks ClauseHelper.supportQualify for items to report against
 * qualify. It lists them in an information or error decoration beside the qualify checkbox, and
 * disables qualify when it is off.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.Filter;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.util.ClauseHelper;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class FilterPropertySection extends ClausePropertySection {

    private static final String filterTypeLabel = Messages.FilterPropertySection_0;
    private static final String aggregateLabel = Messages.FilterPropertySection_1;
    private static final String qualifyLabel = Messages.FilterPropertySection_qualify;

    private Button aggregateButton;
    private Button qualifyButton;
    private Group expressionGroup;
    private ControlDecoration qualifyTooltip;

    @Override
    protected void initializeControls(Composite parent) {
        parent.setLayout(new GridLayout(1, false));
        GridData gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
        parent.setLayoutData(gridData);

        Composite topComposite = getWidgetFactory().createComposite(parent);
        gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
        topComposite.setLayoutData(gridData);
        topComposite.setLayout(new GridLayout(3, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());
        
        enableButton = getWidgetFactory().createButton(topComposite, enableLabel, SWT.CHECK);
        connectCheckBox(enableButton, MapPackage.eINSTANCE.getClause_Enable());

        createExpressionGroup(topComposite);
        createLocationGroup(topComposite, 1);
        createDescriptionGroup(topComposite, 3);
    }

    private void createExpressionGroup(Composite composite) {
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        expressionGroup = getWidgetFactory().createGroup(composite, filterTypeLabel);
        GridLayout gridLayout = new GridLayout(3, false);
        expressionGroup.setLayoutData(gridData);
        expressionGroup.setLayout(gridLayout);

        // An empty label fills the first of the three grid columns, so the two checkboxes take the
        // second and third.
        getWidgetFactory().createLabel(expressionGroup, "");
        
        aggregateButton = getWidgetFactory().createButton(expressionGroup, aggregateLabel, SWT.CHECK);
        connectCheckBox(aggregateButton, MapPackage.eINSTANCE.getFilter_Aggregate());
        
        qualifyButton = getWidgetFactory().createButton(expressionGroup, qualifyLabel, SWT.CHECK);
        connectCheckBox(qualifyButton, MapPackage.eINSTANCE.getFilter_Qualify());
        
        
        // The decoration starts with the information icon; refresh later sets its text, icon and
        // visibility.
        qualifyTooltip = new ControlDecoration(qualifyButton, SWT.RIGHT|SWT.TOP);
        qualifyTooltip.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_INFORMATION).getImage());

    }

    /**
     * Refresh.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (!isDisposed()) {
            executeAsReadAction(new Runnable() {
                public void run() {
                    EObject eObject = getEObject();
                    
                    if (eObject instanceof Filter) {
                        Clause expression = (Clause) eObject;
                        boolean isReadOnly = isReadOnly();
                        // Starts from the read-only state; the rules below may disable aggregate
                        // or qualify further.
                        enableButton.setEnabled(!isReadOnly);
                        qualifyButton.setEnabled(!isReadOnly);
                        aggregateButton.setEnabled(!isReadOnly);
                        enableButton.setSelection(expression.isEnable());
                        // Only the source and staging locations are reflected; any other location
                        // leaves both radios unchanged.
                        if (expression.getLocation().equals(JoinLocation.SRC)) {
                            sourceB.setSelection(true);
                            workB.setSelection(false);
                        } else if (expression.getLocation() == JoinLocation.WRK) {
                            sourceB.setSelection(false);
                            workB.setSelection(true);
                        }
                        descriptionText.setText(expression.getDescription() != null ? expression.getDescription() : ""); //$NON-NLS-1$

                        Filter filter = (Filter)getEObject();
                        qualifyButton.setSelection(filter.isQualify());
                        aggregateButton.setSelection(filter.isAggregate());
                        // When one of aggregate and qualify is set and the other is not, the unset
                        // one is disabled, so both cannot be turned on. Example: qualify true and
                        // aggregate false disables aggregate and keeps qualify enabled. In
                        // read-only mode none of this runs, so the decoration keeps its previous
                        // text and visibility.
                        if(!isReadOnly) {
                            if(filter.isQualify()) {
                                if(!filter.isAggregate()) {
                                    aggregateButton.setEnabled(false);
                                }
                            } else {
                                aggregateButton.setEnabled(true);
                            }
                            if(filter.isAggregate()) {
                                if(!filter.isQualify()) {
                                    qualifyButton.setEnabled(false);
                                }
                            } else {
                                qualifyButton.setEnabled(true);
                            }
                                        
                            // Collects one formatted message per item returned for this filter,
                            // each built from the name of that item's template.
                            StringBuffer b = new StringBuffer();

                            ClauseHelper.supportQualify(filter)
                                .forEach(w->b.append(String.format(Messages.FilterPropertySection_qualify_tooltip, w.getTemplate().getName())));
                            qualifyTooltip.setDescriptionText(b.toString());
                            // A non-empty message list overrides the enablement chosen above. A
                            // checked qualify keeps its state but shows the error icon; an
                            // unchecked one is disabled and shows the information icon. Example:
                            // both flags false and one item returned leaves qualify disabled, even
                            // though the exclusivity rules had just enabled it.
                            if(b.length() > 0) {
                                qualifyTooltip.show();
                                if(qualifyButton.getSelection()) {
                                    qualifyTooltip.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());
                                } else {
                                    qualifyButton.setEnabled(false);
                                    qualifyTooltip.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_INFORMATION).getImage());
                                }
                            } else {
                                // With no messages the decoration is hidden, and the enablement
                                // from the exclusivity rules stands.
                                qualifyTooltip.hide();
                            }
                        }
                    }
                }
            });

        }
    }
}
