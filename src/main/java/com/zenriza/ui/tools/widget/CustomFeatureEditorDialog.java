/*
 * Wraps the EMF feature editor dialog, passing every constructor argument except unique to the
 * superclass. After the superclass builds the dialog area, it logs the inherited content provider
 * at debug level.
 */
package com.zenriza.ui.tools.widget;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CustomFeatureEditorDialog extends FeatureEditorDialog {
    private final transient Logger logger = LogManager.getLogger(this.getClass());

    public CustomFeatureEditorDialog(Shell parent,
            ILabelProvider labelProvider, Object object,
            EClassifier eClassifier, List<?> currentValues, String displayName,
            List<?> choiceOfValues, boolean multiLine, boolean sortChoices, boolean unique) {
        // EMF edit.ui 2.3 has no unique flag: its dialog always keeps the values unique.
        super(parent, labelProvider, object, eClassifier, currentValues,
                displayName, choiceOfValues, multiLine, sortChoices);
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        // The content provider is logged only after the superclass has built the dialog area.
        Control control = super.createDialogArea(parent);
        logger.debug(contentProvider);
        return control;
    }
}
