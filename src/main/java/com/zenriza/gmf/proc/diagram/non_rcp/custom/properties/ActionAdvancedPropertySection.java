/*
 * Builds the Action property page with a dynamic-name text field and two check boxes, Is Begin
 * Action and Stop Bind On Error, and ties each to its Action feature through the base section's
 * connectText and connectCheckBox. refresh copies the selected Action's values into the widgets
 * inside a read action and enables them unless the section is read-only. Stop Bind On Error is
 * then enabled only when some action of the same ActionProcess has a BindLink whose target is this
 * action.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * Section for special Action properties
 * 
 * 
 */
public class ActionAdvancedPropertySection extends GlobalPropertySection
{
    /**
     * Check box for the IsBeginAction feature; refresh sets its state from the model.
     */
    private Button isBeginButton;
    /**
     * Holds the DynamicName; refresh shows a null name as an empty string.
     */
    private Text dynamicName;
    /**
     * Enabled only when a BindLink targets the shown action, unless the section is read-only (then
     * always disabled).
     */
    protected Button stopBindOnError;

    @Override
    protected void initializeControls(Composite parent)
    {
        parent.setLayout(new GridLayout(1, false));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        parent.setLayoutData(gridData);
        Composite topComposite = getWidgetFactory().createComposite(parent);
        topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Three columns: the name group takes the first two, so the two check boxes stack in the
        // third, one per row of the group's two-row span.
        topComposite.setLayout(new GridLayout(3, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());

        gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
                | GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 2;
        Group dynamiNameGroup = getWidgetFactory().createGroup(topComposite,
                Messages.ActionAdvancedPropertySection_0);
        GridLayout gridLayout = new GridLayout(1, false);
        dynamiNameGroup.setLayoutData(gridData);
        dynamiNameGroup.setLayout(gridLayout);
        dynamicName = getWidgetFactory().createText(dynamiNameGroup, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        dynamicName.setLayoutData(gridData);
        // Links the text widget with the Action's DynamicName feature via the base section.
        connectText(dynamicName, false, ProcPackage.eINSTANCE.getAction_DynamicName());

        isBeginButton = getWidgetFactory().createButton(topComposite, Messages.ActionAdvancedPropertySection_2,
                SWT.CHECK);
        connectCheckBox(isBeginButton, ProcPackage.eINSTANCE.getAction_IsBeginAction());
        isBeginButton.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false,
                true));
        stopBindOnError = getWidgetFactory().createButton(topComposite, Messages.ActionAdvancedPropertySection_3,
                SWT.CHECK);
        connectCheckBox(stopBindOnError, ProcPackage.eINSTANCE.getAction_StopBindOnError());
        stopBindOnError.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING,
                false, true));
    }

    @Override
    public void refresh()
    {
        super.refresh();
        // Widgets are not touched once the section is disposed.
        if (!isDisposed())
        {
            // Model reads run inside the base section's read action, not directly on the UI call.
            executeAsReadAction(new Runnable()
            {
                @Override
                public void run()
                {
                    EObject eObject = getEObject();
                    // Any other selected object leaves the widgets as they were.
                    if (eObject instanceof Action)
                    {
                        Action expression = (Action) eObject;
                        boolean isReadOnly = isReadOnly();
                        isBeginButton.setSelection(expression.isIsBeginAction());
                        dynamicName.setText(expression.getDynamicName() != null ? expression.getDynamicName() : ""); //$NON-NLS-1$
                        isBeginButton.setEnabled(!isReadOnly);
                        dynamicName.setEnabled(!isReadOnly);

                        stopBindOnError.setSelection(expression.isStopBindOnError());
                        stopBindOnError.setEnabled(!isReadOnly);

                        // When read-only, the enabled flag set just above (false) stands and the
                        // link search is skipped.
                        if (!isReadOnly)
                        {
                            // activate only if a (other) link exists to this action

                            boolean binded = false;
                            EObject container = expression.eContainer();
                            // An action outside an ActionProcess keeps binded false, so the box is
                            // disabled.
                            if (container instanceof ActionProcess)
                            {

                                java.util.List<Action> actions = ((ActionProcess) container).getAction();
                                BindLink l;

                                // Scans every BindLink of every action in the process, the shown
                                // action included, so a link to itself also counts; the labelled
                                // break leaves both loops at the first hit.
                                find: for (Action a : actions)
                                {
                                    Iterator<BindLink> it = a.getBindLink().iterator();
                                    while (it.hasNext())
                                    {
                                        l = it.next();
                                        // Identity comparison: the link must target this very
                                        // Action object. E.g. if B has a link to A, refreshing A
                                        // enables the box, refreshing B disables it.
                                        if (l.getTargetId() == expression)
                                        {
                                            binded = true;
                                            break find;
                                        }
                                    }
                                }

                            }

                            stopBindOnError.setEnabled(binded);
                        }
                    }
                }
            });
        }
    }
}
