/*
 * Creates form widgets whose usability depends on an active flag, and re-enables a composite later
 * without losing each button's own state. Buttons record their flag as widget data, which
 * setEnableComposite reads back when the composite is enabled again; text fields become read-only
 * instead of disabled.
 */
package com.zenriza.ui.tools.activity;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ActivityManager {

    public static Text createText(FormToolkit toolkit, Composite parent, boolean isActive) {
        return createText(toolkit, 0 /* SWT.NONE */, parent, isActive);
    }

    public static Text createText(FormToolkit toolkit, int style, Composite parent, boolean isActive) {
        if (isActive) {
            return toolkit.createText(parent, "", style); //$NON-NLS-1$
        }
        // An inactive field is read-only but stays enabled.
        return toolkit.createText(parent, "", style | SWT.READ_ONLY); //$NON-NLS-1$
    }

    public static void registerAction(Action action, boolean isActive) {
        action.setEnabled(isActive);
    }

    public static Button createButton(FormToolkit toolkit, Composite parent, int type, String name, boolean isActive) {
        Button btn = toolkit.createButton(parent, name, type);
        // The stored flag is what setEnableComposite restores later.
        btn.setData(Boolean.valueOf(isActive));
        btn.setEnabled(isActive);
        return btn;
    }

    /**
     * Disabling changes only the composite itself. Enabling restores each direct child Button to
     * its stored flag, so a button created inactive stays disabled. Nested composites, other
     * controls and buttons without Boolean data are left as they are.
     */
    public static void setEnableComposite(Composite client, boolean isEnabled) {
        client.setEnabled(isEnabled);
        if (isEnabled) {
            // restore each button's enabled state stored in its data
            Control[] children = client.getChildren();
            for (Control ctrl : children) {
                if (ctrl instanceof Button && ((Button) ctrl).getData() instanceof Boolean) {
                    boolean enable = ((Boolean) ((Button) ctrl).getData()).booleanValue();
                    ctrl.setEnabled(enable);
                }
            }
        }
    }

    /**
     * Same as the toolkit version but with a plain SWT button; a null name leaves the button
     * without text.
     */
    public static Button createButton(Composite parent, int type, String name, boolean isActive) {
        Button btn = new Button(parent, type);
        if (name != null) {
            btn.setText(name);
        }
        btn.setEnabled(isActive);
        btn.setData(Boolean.valueOf(isActive));
        return btn;
    }

    public static Spinner createSpinner(Composite parent, boolean isActive) {
        // Stores no flag, so setEnableComposite does not restore its state.
        Spinner spinner = new Spinner(parent, SWT.BORDER);
        spinner.setEnabled(isActive);
        return spinner;

    }

}
