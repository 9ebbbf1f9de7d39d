/*
 * Edits an operator clause: an enable checkbox bound to the clause's enable flag, one radio per
 * OperatorType and a description group. Radios are kept in an array indexed by the type's ordinal,
 * so a click writes its type to the operator and refresh selects the radio whose index matches the
 * operator's current type ordinal.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.OperatorType;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The Class OperatorPropertySection.
 */
public class OperatorPropertySection extends ClausePropertySection {

    /** The types. */
    private Button[] types = null;

    @Override
    protected void initializeControls(Composite parent) {

        // Create a simple gridLayout
        parent.setLayout(new GridLayout(1, false));

        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);

        // Create the top part composite: enable button and operator types
        Composite topComposite = getWidgetFactory().createComposite(parent);
        gridData = new GridData(GridData.FILL_BOTH);
        topComposite.setLayoutData(gridData);
        // Four columns let the description group created last span the full width of the top
        // composite.
        topComposite.setLayout(new GridLayout(4, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());

        // the enable button
        enableButton = getWidgetFactory().createButton(topComposite, enableLabel, SWT.CHECK);
        connectCheckBox(enableButton, MapPackage.eINSTANCE.getClause_Enable());

        // the operator types group
        Group g = getWidgetFactory().createGroup(topComposite, Messages.OperatorPropertySection_0);
        g.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
        g.setLayout(new GridLayout());
        // Sized to the enum count and filled by ordinal, so types[i] is the radio for the literal
        // with ordinal i, which refresh relies on.
        types = new Button[OperatorType.values().length];
        for (final OperatorType t : OperatorType.values()) {
            // Only EXISTS and NOTEXISTS get message labels; any other literal keeps a null label.
            String label = null;
            switch (t) {
                case EXISTS:
                    label = Messages.OperatorPropertySection_1;
                    break;
                case NOTEXISTS:
                    label = Messages.OperatorPropertySection_2;
                    break;
                default:
                    break;
            }
            final OperatorType finalType = t;
            Button b = getWidgetFactory().createButton(g, label, SWT.RADIO);
            b.setLayoutData(new GridData());
            b.addSelectionListener(new SelectionAdapter() {

                @Override
                public void widgetSelected(SelectionEvent e) {
                    // SWT also sends a selection event to the radio being deselected, so only the
                    // newly selected one writes its type to the operator.
                    if (((Button) e.widget).getSelection()) {
                        setValue(finalType, MapPackage.eINSTANCE.getOperator_Type());
                    }
                }

            });
            types[t.ordinal()] = b;
        }

        // Create a description part
        createDescriptionGroup(topComposite, 4);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (!isDisposed()) {
            executeAsReadAction(new Runnable() {

                @Override
                public void run() {
                    EObject eObject = getEObject();
                    if (eObject instanceof Operator) {
                        Clause expression = (Clause) eObject;
                        // Read-only mode disables only the enable checkbox here; the radios keep
                        // their enablement, and the description falls back to an empty string when
                        // null.
                        boolean isReadOnly = isReadOnly();
                        enableButton.setSelection(expression.isEnable());
                        enableButton.setEnabled(!isReadOnly);
                        descriptionText.setText(expression.getDescription() != null ? expression.getDescription() : ""); //$NON-NLS-1$
                        Operator operator = (Operator) getEObject();
                        // Example: an operator whose type has ordinal 1 selects types[1] and
                        // clears every other radio.
                        for (int i = 0; i < types.length; i++) {
                            types[i].setSelection(operator.getType().ordinal() == i);
                        }
                    }
                }
            });
        }
    }
}
