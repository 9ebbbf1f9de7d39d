/*
 * Edits an Engine model object in a properties section. Name, server, port, user and password each
 * get a text field bound through connectText to the matching Engine feature. A multi-line
 * description field below is written to the model only when it loses focus. refresh fills every
 * field from the selected Engine inside a read action and ignores other objects. The password goes
 * through a SemaphoreManagerI both ways: setValue stores the result of setSemaphore on the typed
 * text, and refresh shows the result of getStringAsciiInfo on the stored value.
 */
package com.torrimex.egc.presentation;

import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;
import com.zenriza.ui.conf.editor.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.drarara.xdi.engine.common.exceptions.OtherExceptionI;
import com.torrimex.egc.EgcPackage;
import com.torrimex.egc.Engine;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * GUI for Engine Properties.
 */
public class EgcPropertySection extends GlobalPropertySection {

    private Text name;

    private Text description;

    private Text port;

    private Text server;

    private Text user;

    /**
     * Created with SWT.PASSWORD so typed characters are masked; its value is transformed in
     * setValue before it reaches the model.
     */
    private Text password;

    /**
     * Initializes the Composite.
     * 
     * @param parent the parent composite.
     */
    @Override
    protected void initializeControls(Composite parent) {
        // Single column, so the top composite fills the whole section.
        parent.setLayout(new GridLayout(1, false));
        GridData gridData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData);

        Composite topComposite = getWidgetFactory().createComposite(parent);
        topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // Two columns: each row is a label followed by its text field, and the description group
        // below spans both.
        topComposite.setLayout(new GridLayout(2, false));
        MacOsTextHelper.handle(topComposite, parent.getParent());

        getWidgetFactory().createLabel(topComposite, Messages.EgcPropertySection_0);
        name = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        name.setLayoutData(gridData);
        // Binds edits in this field to the Engine name feature; the other fields below follow the
        // same pattern with their own features.
        connectText(name, false, EgcPackage.eINSTANCE.getEngine_Name(), true);

        getWidgetFactory().createLabel(topComposite, Messages.EgcPropertySection_2, SWT.NONE);
        server = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        server.setLayoutData(gridData);
        connectText(server, false, EgcPackage.eINSTANCE.getEngine_Server(), true);

        getWidgetFactory().createLabel(topComposite, Messages.EgcPropertySection_4, SWT.NONE);
        port = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        port.setLayoutData(gridData);
        connectText(port, false, EgcPackage.eINSTANCE.getEngine_Port(), true);

        getWidgetFactory().createLabel(topComposite, Messages.EgcPropertySection_6, SWT.NONE);
        user = getWidgetFactory().createText(topComposite, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        user.setLayoutData(gridData);
        connectText(user, false, EgcPackage.eINSTANCE.getEngine_User(), true);

        getWidgetFactory().createLabel(topComposite, Messages.EgcPropertySection_8, SWT.NONE);
        password = getWidgetFactory().createText(topComposite, "", SWT.PASSWORD);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        password.setLayoutData(gridData);
        connectText(password, false, EgcPackage.eINSTANCE.getEngine_Password(), true);

        // Span 2 so the description group covers both columns of the label and field grid.
        createDescriptionGroup(topComposite, 2);
    }

    /**
     * Creates the description group in the parent.
     * 
     * @param composite the parent.
     * @param horizontalSpan the horizontal span of the group
     */
    protected void createDescriptionGroup(Composite composite, int horizontalSpan) {
        GridData gridData = new GridData(GridData.FILL_BOTH);
        // Keeps the group at least 100 pixels tall, while FILL_BOTH lets it grow with the section.
        gridData.minimumHeight = 100;
        Group descriptionGroup = getWidgetFactory().createGroup(composite, Messages.EgcPropertySection_10);
        gridData.horizontalSpan = horizontalSpan;
        descriptionGroup.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout(1, false);
        descriptionGroup.setLayout(gridLayout);
        // Multi-line wrapping field without a connectText binding; it reaches the model only
        // through the focus listener below.
        description = getWidgetFactory().createText(descriptionGroup, "", SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        gridData = new GridData(GridData.FILL_BOTH);
        // A width hint of 0 keeps wrapped text from requesting its full line width, so the field
        // takes the group's width instead of widening the layout.
        gridData.widthHint = 0;
        description.setLayoutData(gridData);
        description.addTraverseListener(new TraverseListener() {

            @Override
            public void keyTraversed(TraverseEvent e) {
            }
        });
        description.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Writes only when the selection is an Engine. If the stored description is
                // non-empty, any text is written, including empty, so clearing the field clears
                // the model. If it is null or empty, only non-empty text is written, so an
                // untouched empty field over a null description causes no model change.
                EObject eObject = getEObject();
                if (eObject instanceof Engine) {
                    String currDesc = ((Engine)eObject).getDescription();
                    if (currDesc != null && !currDesc.isEmpty()) {
                        setValue(description.getText(), EgcPackage.eINSTANCE.getEngine_Description());
                    } else if (!description.getText().isEmpty()) {
                        setValue(description.getText(), EgcPackage.eINSTANCE.getEngine_Description());
                    }
                }
            }
        });
    }

    /**
     * update GUI components with values from EObject.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Returns before touching any Text widget once the section's controls are disposed.
        if (isDisposed()) {
            return;
        }
        // Reads run inside executeAsReadAction; a selection that is not an Engine leaves the
        // fields as they were.
        executeAsReadAction(new Runnable() {

            @Override
            public void run() {
                EObject eObject = getEObject();
                if (eObject instanceof Engine) {
                    Engine engine = (Engine)eObject;
                    isReadOnly();
                    // Null features show as empty text rather than the string "null".
                    name.setText(engine.getName() != null ? engine.getName() + "" : "");
                    description.setText(engine.getDescription() != null ? engine.getDescription() + "" : "");
                    server.setText(engine.getServer() != null ? engine.getServer() : "");
                    port.setText(engine.getPort() != null ? engine.getPort() : "");
                    user.setText(engine.getUser() != null ? engine.getUser() : "");
                    // A null password shows an empty field without involving the semaphore
                    // manager.
                    if (engine.getPassword() == null) {
                        password.setText("");
                    } else {
                        try {
                            SemaphoreManagerI semaphoreManager = new SemaphoreManagerI();
                            String msg = "Incorrect Semaphore";
                            // getIsSemaphore is called with the message before the stored value is
                            // converted, in the same order as in setValue.
                            semaphoreManager.getIsSemaphore(msg);
                            String decrypt = semaphoreManager.getStringAsciiInfo(engine.getPassword());
                            password.setText(decrypt);
                        } catch (OtherExceptionI e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * modify the model with the value from the GUI.
     * 
     * @param value the new Value.
     * @param feature the feature.
     */
    @Override
    protected void setValue(Object value, EStructuralFeature feature) {
        // Only the password feature is transformed; every other feature passes to the superclass
        // unchanged.
        if (feature == EgcPackage.eINSTANCE.getEngine_Password()) {
            try {
                SemaphoreManagerI semaphoreManager = new SemaphoreManagerI();
                String msg = "Incorrect Semaphore";
                semaphoreManager.getIsSemaphore(msg);
                // The model receives the result of setSemaphore(true, text), not the text as
                // typed.
                String encrypt = semaphoreManager.setSemaphore(true, (String)value);
                super.setValue(encrypt, feature);
            } catch (OtherExceptionI e1) {
                e1.printStackTrace();
            }
        } else {
            super.setValue(value, feature);
        }
    }
}
