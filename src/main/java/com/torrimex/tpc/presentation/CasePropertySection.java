/*
 * Shows a test case's name and order in a properties section and writes edits back to the model.
 * initializeControls builds one label-and-text row per attribute and binds each text to its Case
 * feature through connectText. refresh later copies the current Case values into those texts, so
 * initializeControls must have run first. When the selected object is not a Case, refresh leaves
 * both texts showing what they held before.
 */
package com.torrimex.tpc.presentation;

import com.zenriza.ui.conf.editor.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.torrimex.tpc.Case;
import com.torrimex.tpc.TpcPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * GUI for TPC Test Cases's Properties.
 */
public class CasePropertySection extends GlobalPropertySection {

    private Text name;

    private Text order;

    @Override
    protected void initializeControls(Composite parent) {
        // Two-column grid: a label and its text per row, in creation order.
        parent.setLayout(new GridLayout(1, false));
        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);

        Composite topComposite = getWidgetFactory().createComposite(parent);
        topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        topComposite.setLayout(new GridLayout(2, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());
        // The name row comes first and the order row second, because the two-column grid fills
        // rows in creation order.
        getWidgetFactory().createLabel(topComposite, Messages.CasePropertySection_0);
        name = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        name.setLayoutData(gridData);
        // Edits in this text reach the model through connectText, bound to the Case name feature;
        // refresh only pushes values the other way.
        connectText(name, false, TpcPackage.eINSTANCE.getCase_Name(), true);
        getWidgetFactory().createLabel(topComposite, Messages.CasePropertySection_2, 4194304);
        order = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        order.setLayoutData(gridData);
        connectText(order, false, TpcPackage.eINSTANCE.getCase_Order(), true);
    }

    @Override
    public void refresh() {
        // The superclass refresh runs first. If the section was disposed by then, it returns
        // before touching its texts, because SWT throws on disposed widgets.
        super.refresh();
        if (isDisposed()) {
            return;
        }
        // The model is read inside executeAsReadAction. The order value is shown via string
        // concatenation, and null shows as an empty field.
        executeAsReadAction(new Runnable() {

            @Override
            public void run() {
                EObject eObject = getEObject();
                if (eObject instanceof Case) {
                    Case prop = (Case)eObject;
                    isReadOnly();
                    name.setText(prop.getName() != null ? prop.getName() + "" : "");
                    // An order of 3, for example, is shown as "3".
                    order.setText(prop.getOrder() != null ? prop.getOrder() + "" : "");
                }
            }
        });
    }

}
