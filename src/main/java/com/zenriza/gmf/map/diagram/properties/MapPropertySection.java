/*
 * Shows a mapping's name, description and tags. initializeControls creates a disabled name text
 * bound to the map name with a warning decoration on its label, plus description and tag groups;
 * refresh, run inside a read action, copies the description, name and tag QNames into those
 * widgets and shows the warning whenever the name does not equal the map's file name. Description
 * edits go back to the model through changeDescription.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.impl.MapImpl;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The Class MapPropertySection.
 */
public class MapPropertySection extends GlobalPropertySection {

    /** The name. */
    private Text name;

    /** The name decoration. */
    private ControlDecoration nameDecoration;

    @Override
    protected void changeDescription(String text) {
        // Writes the edited description into the description attribute shared by map model items.
        setValue(text, MapPackage.eINSTANCE.getMapModelItem_Description());
    }

    /**
     * Creates the general part composite.
     * 
     * @param parent the parent
     */
    @Override
    protected void initializeControls(Composite parent) {

        // Create a simple gridLayout
        parent.setLayout(new GridLayout(1, false));

        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);

        // Create the top part composite: mapping name
        Composite topComposite = getWidgetFactory().createComposite(parent);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        topComposite.setLayoutData(gridData);
        topComposite.setLayout(new GridLayout(2, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());

        // the mapping name
        Label l = getWidgetFactory().createLabel(topComposite, mappingNameLabel);
        l.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
        name = getWidgetFactory().createText(topComposite, ""); //$NON-NLS-1$
        connectText(name, false, MapPackage.eINSTANCE.getMap_Name());
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        name.setLayoutData(gridData);
        // The name text stays disabled, so the name is displayed here but cannot be typed into.
        name.setEnabled(false);
        // The warning decoration sits to the left of the label and its visibility is set again on
        // every refresh.
        nameDecoration = new ControlDecoration(l, SWT.LEFT);
        nameDecoration.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(
                FieldDecorationRegistry.DEC_WARNING).getImage());
        nameDecoration.setDescriptionText(Messages.MapPropertySection_1);

        // Create the bottom part composite
        Composite bottomComposite = getWidgetFactory().createComposite(parent);
        gridData = new GridData(GridData.FILL_BOTH);
        bottomComposite.setLayoutData(gridData);
        bottomComposite.setLayout(new GridLayout(2, false));

        createDescriptionGroup(bottomComposite, 1);

        createTagGroup(bottomComposite, criteriaLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(), true, 1, 1);

    }

    @Override
    public void refresh() {
        super.refresh();
        if (!isDisposed()) {
            executeAsReadAction(new Runnable() {

                @Override
                public void run() {
                    EObject eObject = getEObject();
                    if (eObject instanceof Map) {
                        Map map = ((Map) eObject);
                        // A null description or name is shown as an empty text.
                        String text = map.getDescription();
                        if (text != null)
                            descriptionText.setText(text);
                        else
                            descriptionText.setText("");
                        text = map.getName();
                        if (text != null)
                            name.setText(text);
                        else
                            name.setText("");
                        // warn when the mapping name differs from its file name
                        if (text == null || !text.equals(((MapImpl) map).getFileName())) {
                            // Example: name "orders" with file name "orders" hides the warning,
                            // while file name "orders2" or a null name shows it; the cast expects
                            // the map to be a MapImpl.
                            nameDecoration.show();
                        }
                        else {
                            nameDecoration.hide();
                        }
                        // The tag list is emptied and rebuilt on every refresh so removed tags do
                        // not linger; each QName shows in its toString form, "{namespace}local",
                        // or the bare local part when it has no namespace.
                        tagsList.removeAll();
                        for (QName qname : map.getTag())
                            tagsList.add(qname.toString());
                    }
                }
            });
        }
    }
}
