package com.zenriza.ui.custom.out;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Resizable dialog editing a long text: a title, a message above a multi-line text, and the
 * controls subclasses add below it. {@link #getValue()} gives the text once the dialog is closed
 * with OK.
 */
public class TextDialogEditor extends Dialog {

	private final String title;
	private final String message;
	private String value;
	private Text text;

	public TextDialogEditor(Shell parentShell, String title, String message, String value) {
		super(parentShell);
		this.title = title;
		this.message = message;
		this.value = value;
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		if (message != null) {
			Label label = new Label(area, SWT.WRAP);
			label.setText(message);
			label.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		}
		text = new Text(area, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 500;
		data.heightHint = 20 * text.getLineHeight();
		text.setLayoutData(data);
		text.setText(value == null ? "" : value); //$NON-NLS-1$
		createAdditionalControls(area);
		return area;
	}

	/**
	 * Adds controls below the text; none by default.
	 */
	protected void createAdditionalControls(Composite parent) {
	}

	@Override
	protected void okPressed() {
		value = text.getText();
		super.okPressed();
	}

	/**
	 * @return the edited text after OK, else the initial one
	 */
	public String getValue() {
		return value;
	}
}
