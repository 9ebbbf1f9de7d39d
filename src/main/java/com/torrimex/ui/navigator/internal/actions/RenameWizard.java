package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.message.Messages;

import java.text.MessageFormat;
import java.util.HashSet;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard with one page for entering a new resource name. init records the element and the names of
 * every resource under its parent, including the element itself. The page rejects any typed name
 * found in that set. performFinish renames the element to the last validated name.
 */
public class RenameWizard extends Wizard {
    private String name;
    private IResource element;
    /**
     * Exact, case-sensitive names of the parent's resources; "Report" is accepted even when
     * "report" already exists.
     */
    private HashSet<String> fileNames;

    @Override
    public boolean performFinish() {
        // Uses the name stored by the page's last validation, not the current field text.
        return element.rename(name);
    }

    public void init(IResource element) {
        setWindowTitle(Messages.get().RenameWizardTitle);
        fileNames = new HashSet<>();
        this.element = element;
        // The element's own name is collected too, so keeping the current name counts as a clash.
        for (IResource res : element.getParent().getResources()) {
            fileNames.add(res.getName());
        }
    }

    public class RenameWizardPage extends WizardPage {
        private Text newNameField;

        /**
         * Constructor
         */
        public RenameWizardPage(String pageId) {
            super(pageId);
        }

        @Override
        public void createControl(Composite parent) {
            final Composite composite = new Composite(parent, SWT.NONE);
            GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
            GridDataFactory.fillDefaults().applyTo(composite);

            final Label label = new Label(composite, SWT.NONE);
            label.setText(Messages.get().RenameWizardNameLabel);
            newNameField = new Text(composite, SWT.BORDER);
            GridDataFactory.fillDefaults().grab(true, false).applyTo(newNameField);
            newNameField.setText(element.getName());
            newNameField.addModifyListener(validator);

            // The field starts with the current name, which is in fileNames, so the page starts
            // incomplete until the text changes.
            setPageComplete(validatePage());
            setControl(composite);
        }

        /**
         * A field initializer, so it already exists when createControl registers it, even though
         * it is declared below that method.
         */
        protected ModifyListener validator = e -> setPageComplete(validatePage());

        protected boolean validatePage() {
            // Validation also stores the typed text as the wizard's name, which is how
            // performFinish receives it.
            name = newNameField.getText();
            if (fileNames.contains(name)) {
                setErrorMessage(MessageFormat.format(Messages.get().RenameWizardNameExist, name));
                return false;
            } else {
                setErrorMessage(null);
                return true;
            }
        }

        @Override
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (visible) {
                // Focus goes to the name field each time the page is shown.
                newNameField.setFocus();
            }
        }

        /**
         * Select the content of the file name fields
         */
        public void selectFileField() {
            newNameField.selectAll();
            newNameField.setFocus();
        }
    }

    @Override
    public void addPages() {
        RenameWizardPage initialObjectCreationPage = new RenameWizardPage("rename");
        addPage(initialObjectCreationPage);
    }

    /**
     * @return the name
     */
    public String getName() {
        // Null until the page has validated at least once.
        return name;
    }
}
