/*
 * Edits a property state's name, mode and value in a properties section. The two texts are bound
 * to their features by connectText. The mode is a read-only combo that lists every TestMode
 * literal, labelled from the edit plugin's resources; picking one writes it to the model through
 * setValue. refresh loads all three values from a PropertyState and takes the combo listener off
 * while it sets the selection. initializeControls must run before refresh, because it creates the
 * widgets and the listener that refresh uses.
 */
package com.torrimex.tpc.presentation;

import com.zenriza.ui.conf.editor.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.torrimex.cfc.provider.CfcEditPlugin;
import com.torrimex.tpc.PropertyState;
import com.torrimex.tpc.TestMode;
import com.torrimex.tpc.TpcPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * GUI for TPC Test State's Properties.
 */
public class PropertyStateSection extends GlobalPropertySection {

    private Text name;
    private Text value;
    private ComboViewer mode;

    /**
     * Created once in initializeControls. refresh removes and re-adds this same instance on every
     * call, so it is registered at most once.
     */
    private ISelectionChangedListener modeListener;

    @Override
    protected void initializeControls(Composite parent) {
        parent.setLayout(new GridLayout(1, false));
        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);

        Composite topComposite = getWidgetFactory().createComposite(parent);
        topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        topComposite.setLayout(new GridLayout(2, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());
        getWidgetFactory().createLabel(topComposite, Messages.PropertyStateSection_0);
        name = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        name.setLayoutData(gridData);
        connectText(name, false, TpcPackage.eINSTANCE.getPropertyState_Name(), true);
        getWidgetFactory().createLabel(topComposite, Messages.PropertyStateSection_2, 4194304);
        // READ_ONLY stops free typing, so the combo can only hold one of the listed literals or
        // nothing.
        mode = new ComboViewer(getWidgetFactory().createCCombo(topComposite, SWT.READ_ONLY));
        // Each literal's label comes from a resource key built from the enum type name and the
        // literal name. For a literal "A" of an enum "E", the key is "_UI_E_A_literal".
        mode.setLabelProvider(new LabelProvider() {

            @Override
            public String getText(final Object element) {
                return CfcEditPlugin.INSTANCE.getString(new StringBuilder().append("_UI_").append(TpcPackage.eINSTANCE.getTestMode().getName())
                        .append("_").append(((TestMode)element).getName()).append("_literal").toString());
            }
        });
        // The array content provider takes TestMode.VALUES as the element list, so entries appear
        // in the order of that list.
        mode.setContentProvider(new ArrayContentProvider());
        mode.setInput(TestMode.VALUES);
        mode.getControl().setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
        // The combo listener is attached only in refresh, so the combo makes no model changes
        // before the first refresh.
        modeListener = new ISelectionChangedListener() {

            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                // setValue receives the TestMode literal itself, not its displayed label, and
                // stores it in the PropertyState mode feature.
                setValue(((IStructuredSelection)mode.getSelection()).getFirstElement(), TpcPackage.eINSTANCE.getPropertyState_Mode());
            }
        };
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        mode.getControl().setLayoutData(gridData);
        // The value row is created after the mode row, so it appears below it in the grid.
        getWidgetFactory().createLabel(topComposite, Messages.PropertyStateSection_6, 4194304);
        value = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        value.setLayoutData(gridData);
        connectText(value, false, TpcPackage.eINSTANCE.getPropertyState_Value(), true);
    }

    @Override
    public void refresh() {
        // As in the other sections, a disposed section returns here before any widget is touched.
        super.refresh();
        if (isDisposed()) {
            return;
        }
        executeAsReadAction(new Runnable() {

            @Override
            public void run() {
                EObject eObject = getEObject();
                // Any other selected type leaves the name, value and mode widgets showing their
                // previous contents.
                if (eObject instanceof PropertyState) {
                    PropertyState prop = (PropertyState)eObject;
                    isReadOnly();
                    name.setText(prop.getName() != null ? prop.getName() + "" : "");
                    // Null name or value shows as an empty field; other values are shown through
                    // string concatenation.
                    value.setText(prop.getValue() != null ? prop.getValue() + "" : "");
                    // The listener is detached while the selection is set from the model.
                    // Otherwise showing the stored mode would write it straight back through
                    // setValue. A null mode clears the selection.
                    mode.removeSelectionChangedListener(modeListener);
                    mode.setSelection(prop.getMode() != null ? new StructuredSelection(prop.getMode()) : StructuredSelection.EMPTY);
                    mode.addSelectionChangedListener(modeListener);
                }
            }
        });
    }

}
