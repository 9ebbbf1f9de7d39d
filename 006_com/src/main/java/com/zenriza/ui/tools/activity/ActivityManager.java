/*
 * Builds SWT and Forms widgets whose editability follows an isActive flag. Inactive text fields
 * become read-only rather than disabled, while inactive buttons, actions and spinners are
 * disabled. Both createButton variants store the flag as the button's data, so setEnableComposite
 * can later give each button back its own state.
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

	public static Text createText(FormToolkit toolkit, Composite parent,
			boolean isActive) {
		// Delegates with style 0, so the field gets the toolkit defaults plus READ_ONLY only when
		// inactive.
		return createText(toolkit, 0, parent, isActive);
	}

	public static Text createText(FormToolkit toolkit, int style,
			Composite parent, boolean isActive) {

		if (isActive) {
			return toolkit.createText(parent, "", style);
		} else {
			return toolkit.createText(parent, "", style | SWT.READ_ONLY);
		}
	}

	public static void registerAction(Action action, boolean isActive) {
		action.setEnabled(isActive);
	}

	public static Button createButton(FormToolkit toolkit, Composite parent,
			int style, String text, boolean isActive) {
		final Button btn = toolkit.createButton(parent, text, style);
		// setEnableComposite reads this Boolean back; a button without it keeps whatever enabled
		// state it had.
		btn.setData(isActive);
		btn.setEnabled(isActive);
		return btn;
	}

	public static void setEnableComposite(Composite client, boolean b) {

		client.setEnabled(b);
		// Disabling changes only the composite itself. Enabling also resets each direct child
		// Button to its stored flag, so a button created inactive stays disabled. Nested
		// composites and spinners are not visited.
		if (b) {
			for (Control ctrl : client.getChildren()) {
				if (ctrl instanceof Button) {
					if (((Button) ctrl).getData() instanceof Boolean) {
						ctrl.setEnabled(((Boolean) ((Button) ctrl).getData())
								.booleanValue());
					}
				}
			}
		}

	}

	public static Button createButton(Composite parent, int style,
			String text, boolean isActive) {
		Button btn = new Button(parent, style);
		if (text != null) {
			btn.setText(text);
		}
		btn.setEnabled(isActive);
		btn.setData(isActive);
		return btn;
	}

	public static Spinner createSpinner(Composite parent, boolean isActive) {
		Spinner spinner = new Spinner(parent, SWT.NONE | SWT.BORDER);
		spinner.setEnabled(isActive);
		return spinner;
	}
}
