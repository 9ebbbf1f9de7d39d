/*
 * Builds a property section that shows and edits an Action's generation condition and repetition
 * settings. initializeControls creates a three-column composite with the generation condition
 * group on top and, through createRepetitionGroup, the repetition group below it, and it binds
 * each widget to a model feature through the connect helpers inherited from GlobalPropertySection.
 * refresh later reads the selected object inside a read action, copies its values into those same
 * widgets and enables them only when the section is not read-only. refresh depends on
 * initializeControls having run, because every widget field it touches is assigned there.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RepetitionType;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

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
public class ActionGenerationPropertySection extends GlobalPropertySection
{
    private Group repetitionGroup;
    /**
     * Each of these widgets is created in initializeControls or createRepetitionGroup, bound to
     * one model feature there, and filled again from the model on every refresh.
     */
    private Text generationCondition;
    private Text repetitionQuery;
    private Text repetitionVar;
    private Button parallelizeButton;
    private Button sequentialButton;
    private Button publishParameters;

    /**
     * Builds the controls once: the parent gets one column, and topComposite gets three columns so
     * the groups can set their spans against that width.
     */
    @Override
    protected void initializeControls(Composite parent)
    {
        parent.setLayout(new GridLayout(1, false));
        // FILL_BOTH lets the generation condition area grow in both directions.
        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);
        Composite topComposite = getWidgetFactory().createComposite(parent);
        topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        topComposite.setLayout(new GridLayout(3, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());

        // The generation group takes two of the three columns and two rows.
        gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
                | GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 2;
        Group generationGroup = getWidgetFactory().createGroup(topComposite,
                Messages.ActionGenerationPropertySection_0);
        GridLayout gridLayout = new GridLayout(1, false);
        generationGroup.setLayoutData(gridData);
        generationGroup.setLayout(gridLayout);
        generationCondition = getWidgetFactory().createText(generationGroup, "");
        gridData = new GridData(GridData.FILL_BOTH);
        generationCondition.setLayoutData(gridData);
        // The generation condition text edits the Element generation-condition feature, so edits
        // go through the inherited text binding, not through refresh.
        connectText(generationCondition, false, ProcPackage.eINSTANCE.getElement_GenerationCondition());

        // Called after the generation group is added, so the grid places the repetition group on
        // the next free row of topComposite.
        createRepetitionGroup(topComposite);
    }

    /**
     * GridLayout fills cells left to right, so creation order pairs each label with the field
     * after it: query label and field, variable label and field, then the check box beside the
     * repetition type group.
     */
    private void createRepetitionGroup(Composite composite)
    {
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
                | GridData.VERTICAL_ALIGN_BEGINNING);

        // A span of 3 fills the whole row of topComposite, so the repetition group sits below the
        // generation group.
        gridData.horizontalSpan = 3;
        repetitionGroup = getWidgetFactory().createGroup(composite, Messages.ActionGenerationPropertySection_2);
        // Two columns: each label is followed by its text field.
        GridLayout gridLayout = new GridLayout(2, false);
        repetitionGroup.setLayoutData(gridData);
        repetitionGroup.setLayout(gridLayout);

        getWidgetFactory().createLabel(repetitionGroup, Messages.ActionGenerationPropertySection_3);

        repetitionQuery = getWidgetFactory().createText(repetitionGroup, "", SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        repetitionQuery.setLayoutData(gridData);

        // The query text edits the Action repetition-query feature, and the variable text below
        // edits the repetition variable name in the same way.
        connectText(repetitionQuery, false, ProcPackage.eINSTANCE.getAction_RepetitionQuery());

        getWidgetFactory().createLabel(repetitionGroup, Messages.ActionGenerationPropertySection_5);
        repetitionVar = getWidgetFactory().createText(repetitionGroup, "", SWT.BORDER);
        connectText(repetitionVar, false, ProcPackage.eINSTANCE.getAction_RepetitionVariableName());
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        repetitionVar.setLayoutData(gridData);

        // The check box and the repetition type group share one row of the two-column layout.
        publishParameters = getWidgetFactory().createButton(repetitionGroup,
                Messages.ActionGenerationPropertySection_7, SWT.CHECK);

        connectCheckBox(publishParameters, ProcPackage.eINSTANCE.getAction_RepetitionPublishParameters());

        Group repetitionType = getWidgetFactory().createGroup(repetitionGroup,
                Messages.ActionGenerationPropertySection_8);
        // Two columns place the sequential and parallelize radio buttons side by side inside the
        // repetition type group.
        repetitionType.setLayout(new GridLayout(2, false));
        sequentialButton = getWidgetFactory().createButton(repetitionType,
                Messages.ActionGenerationPropertySection_9, SWT.RADIO);
        // Both radio buttons are bound to the same RepetitionMode feature, each with its own
        // literal.
        connectRadioButton(sequentialButton, ProcPackage.eINSTANCE.getAction_RepetitionMode(),
                RepetitionType.SEQUENTIAL);
        parallelizeButton = getWidgetFactory().createButton(repetitionType,
                Messages.ActionGenerationPropertySection_10, SWT.RADIO);
        connectRadioButton(parallelizeButton, ProcPackage.eINSTANCE.getAction_RepetitionMode(),
                RepetitionType.PARALLELIZE);
    }

    @Override
    public void refresh()
    {
        super.refresh();
        // A refresh can arrive after disposal, and setting values on disposed SWT widgets would
        // throw, so nothing is done in that case.
        if (!isDisposed())
        {
            // The model is read inside a read action on the editing domain rather than directly on
            // the UI thread.
            executeAsReadAction(new Runnable()
            {
                @Override
                public void run()
                {
                    EObject eObject = getEObject();
                    // Any selection that is not an Action leaves every widget as it was.
                    if (eObject instanceof Action)
                    {
                        Action expression = (Action) eObject;
                        boolean isReadOnly = isReadOnly();
                        // Null model strings are shown as empty because SWT Text.setText rejects
                        // null.
                        repetitionQuery
                                .setText(expression.getRepetitionQuery() != null ? expression.getRepetitionQuery()
                                        : "");
                        repetitionVar
                                .setText(expression.getRepetitionVariableName() != null ? expression
                                        .getRepetitionVariableName() : "");
                        // Only PARALLELIZE selects the parallel button. Any other mode selects
                        // sequential, so exactly one radio is on.
                        parallelizeButton.setSelection(expression.getRepetitionMode().equals(
                                RepetitionType.PARALLELIZE));
                        // Deriving sequential from the parallel button keeps the pair exclusive:
                        // for PARALLELIZE the parallel button is selected and sequential is not,
                        // and for SEQUENTIAL it is the other way round.
                        sequentialButton.setSelection(!parallelizeButton.getSelection());
                        generationCondition.setText(expression.getGenerationCondition() != null ? expression
                                .getGenerationCondition() : "");
                        // The check box mirrors the publish-parameters flag. Clicks on it reach
                        // the model through connectCheckBox, not through this method.
                        publishParameters.setSelection(expression.isRepetitionPublishParameters());

                        // Every control is editable exactly when the section is not read-only.
                        publishParameters.setEnabled(!isReadOnly);
                        repetitionQuery.setEnabled(!isReadOnly);
                        repetitionVar.setEnabled(!isReadOnly);
                        parallelizeButton.setEnabled(!isReadOnly);
                        sequentialButton.setEnabled(!isReadOnly);
                        generationCondition.setEnabled(!isReadOnly);
                    }
                }
            });
        }
    }
}
