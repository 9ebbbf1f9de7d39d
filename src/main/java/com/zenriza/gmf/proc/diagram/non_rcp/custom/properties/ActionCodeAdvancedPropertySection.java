/*
 * Builds the ActionCode property page with an encrypt check box and a semaphore-name field whose
 * info icon shows a tooltip. Pressing the check box asks for confirmation, copies the plain code
 * to the clipboard, then replaces the Code with its encrypted form and sets Encrypted in one
 * compound command; empty code, refusal or failure sets event.doit to false. refresh reloads both
 * values in a read action and, for encrypted code, enables the box and changes its label only when
 * CodeEncrypter.canDecrypt() is true. The clipboard is created on first use and released in
 * dispose.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.gmf.proc.diagram.custom.CodeEncrypter;
import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Section for special Action properties
 * 
 * 
 */
public class ActionCodeAdvancedPropertySection extends GlobalPropertySection
{
    /**
     * Static, so it is created once when the class loads and shared by every instance of this
     * section.
     */
    private static Image infoIcon = AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.ui.ide",
            "icons/full/obj16/info_tsk.png").createImage();

    /**
     * Reacts on mouse-down rather than selection, so confirmation and encryption happen before the
     * box changes.
     */
    protected Button encrypted;

    private Text semaphoreName;

    @Override
    protected void initializeControls(Composite parent)
    {
        GridLayout gl = null;
        // The assignment inside the call keeps gl so the margin can be zeroed right after.
        parent.setLayout(gl = new GridLayout(1, false));
        gl.marginHeight = 0;
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        parent.setLayoutData(gridData);
        Composite topComposite = getWidgetFactory().createComposite(parent);
        topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        topComposite.setLayout(gl = new GridLayout(1, false));
        gl.marginHeight = 0;
        MacOsTextHelper.handle(topComposite, parent.getParent());

        encrypted = getWidgetFactory().createButton(topComposite, Messages.ActionCodeAdvancedPropertySection_0,
                SWT.CHECK);
        encrypted.setLayoutData(new GridData());

        encrypted.addListener(SWT.MouseDown, new Listener()
        {

            @Override
            public void handleEvent(Event event)
            {
                // Answering no skips all work and sets doit to false.
                if (MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        Messages.ActionCodeAdvancedPropertySection_1, Messages.ActionCodeAdvancedPropertySection_2))
                {

                    // Lazily created from the active workbench shell's display; kept in the field
                    // and reused on later clicks.
                    if (clipboard == null)
                    {
                        clipboard = new Clipboard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
                                .getDisplay());
                    }
                    EObject eObject = getEObject();

                    // Cast without an instanceof check, so the selected object must be an
                    // ActionCode here.
                    String textData = ((ActionCode) eObject).getCode();

                    // Null, empty or whitespace-only code: an information dialog is shown and
                    // nothing is copied or encrypted.
                    if (textData == null || textData.trim().length() == 0)
                    {
                        MessageDialog
                                .openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                        Messages.ActionCodeAdvancedPropertySection_4,
                                        Messages.ActionCodeAdvancedPropertySection_5);
                        event.doit = false;
                    }
                    else
                    {
                        TextTransfer textTransfer = TextTransfer.getInstance();

                        // The plain text goes to the clipboard before encryption, so the user
                        // keeps a readable copy.
                        clipboard.setContents(new Object[]
                        {
                        textData
                        }, new Transfer[]
                        {
                        textTransfer
                        });

                        TransactionalEditingDomain domain = getEditingDomain();
                        // Both sets go in one CompoundCommand on the editing domain's stack, so
                        // they run and undo together.
                        CompoundCommand cc = new CompoundCommand();
                        try
                        {
                            // The Code feature receives the output of CodeEncrypter.encrypt,
                            // replacing the plain text.
                            cc.append(new SetCommand(domain, getEObject(), ProcPackage.eINSTANCE.getActionCode_Code(),
                                    CodeEncrypter.encrypt(textData)));
                            cc.append(new SetCommand(domain, getEObject(), ProcPackage.eINSTANCE
                                    .getActionCode_Encrypted(),
                                    Boolean.TRUE));
                            getEditingDomain().getCommandStack().execute(cc);
                        }
                        catch (Exception e1)
                        {
                            // reset the encrypted button
                            encrypted.setEnabled(true);
                            // The check box is resynchronised with the model's Encrypted value,
                            // since the command did not run, and the click is vetoed.
                            encrypted.setSelection(((ActionCode) eObject).isEncrypted());
                            event.doit = false;
                            // The failure is written to the plugin log with ERROR severity and the
                            // exception attached.
                            ProcDiagramEditorPlugin.getInstance().getLog()
                                    .log(new Status(Status.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
                                            Messages.ActionCodeAdvancedPropertySection_3, e1));
                        }
                    }
                }
                else
                {
                    event.doit = false;
                }
            }
        });

        gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
                | GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 2;
        Group semaphoreNameGroup = getWidgetFactory().createGroup(topComposite,
                Messages.ActionCodeAdvancedPropertySection_9);
        GridLayout gridLayout = new GridLayout(2, false);
        semaphoreNameGroup.setLayoutData(gridData);
        semaphoreNameGroup.setLayout(gridLayout);

        Label label = new Label(semaphoreNameGroup, SWT.LEFT);
        label.setImage(infoIcon);

        // NO_RECREATE with false as the third argument; the content area is built by the override
        // below.
        final ToolTip toolTip = new ToolTip(label, ToolTip.NO_RECREATE, false)
        {
            @Override
            protected Composite createToolTipContentArea(Event event, Composite parent)
            {
                Composite composite = new Composite(parent, SWT.NONE);
                // Composite and CLabel both get the system info background so the tooltip reads as
                // one colour.
                composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));

                CLabel l = new CLabel(composite, SWT.NONE);
                l.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
                l.setText(Messages.ActionCodeAdvancedPropertySection_8);
                GridLayoutFactory.fillDefaults().margins(2, 2).generateLayout(composite);
                return composite;
            }
        };
        // When the label goes, the tooltip is hidden and deactivated with it.
        label.addDisposeListener(new DisposeListener()
        {

            @Override
            public void widgetDisposed(DisposeEvent e)
            {
                toolTip.hide();
                toolTip.deactivate();

            }
        });

        semaphoreName = getWidgetFactory().createText(semaphoreNameGroup, "");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        semaphoreName.setLayoutData(gridData);
        // Links the field with the ActionCode SemaphoreName feature via the base section.
        connectText(semaphoreName, false, ProcPackage.eINSTANCE.getActionCode_SemaphoreName());

    }

    /**
     * Package-visible and null until the first confirmed click.
     */
    Clipboard clipboard = null;

    @Override
    public void dispose()
    {
        // Only a clipboard that was created is disposed; the field is reset before the base
        // dispose runs.
        if (clipboard != null)
        {
            clipboard.dispose();
            clipboard = null;
        }
        super.dispose();
    }

    @Override
    public void refresh()
    {
        super.refresh();
        if (!isDisposed())
        {
            executeAsReadAction(new Runnable()
            {
                @Override
                public void run()
                {

                    EObject eObject = getEObject();
                    // Checks for Action but casts to ActionCode on the next line.
                    if (eObject instanceof Action)
                    {
                        ActionCode expression = (ActionCode) eObject;
                        boolean isReadOnly = isReadOnly();

                        encrypted.setSelection(expression.isEncrypted());
                        // A null semaphore name is shown as an empty string.
                        semaphoreName.setText(expression.getSemaphoreName() != null ? expression.getSemaphoreName()
                                : ""); //$NON-NLS-1$
                        encrypted.setEnabled(!isReadOnly);
                        // When read-only, the box stays disabled and its label is not changed.
                        if (!isReadOnly)
                        {
                            if (expression.isEncrypted())
                            {
                                // Encrypted code: if decryption is available, the box stays usable
                                // and shows the sixth message; otherwise it is disabled and shows
                                // the seventh.
                                if (CodeEncrypter.canDecrypt())
                                {
                                    encrypted.setEnabled(true);
                                    encrypted.setText(Messages.ActionCodeAdvancedPropertySection_6);
                                }
                                else
                                {
                                    encrypted.setEnabled(false);
                                    encrypted.setText(Messages.ActionCodeAdvancedPropertySection_7);
                                }
                            }
                            else
                            {
                                // Unencrypted code keeps the box enabled; its label text is not
                                // reset here.
                                encrypted.setEnabled(true);
                            }

                        }

                    }
                }
            });
        }
    }
}
