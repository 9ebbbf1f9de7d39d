package com.torrimex.ui.tools.binding;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The widget of an {@link UnboundedList}: a read-only text showing the values and a button that
 * opens the dialog editing them.
 */
public class UnboundedListCtrl extends Composite {

	private final Text text;

	private final Button button;

	public UnboundedListCtrl(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		text = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button = new Button(this, SWT.PUSH);
		button.setText("..."); //$NON-NLS-1$
	}

	public Text getText() {
		return text;
	}

	public Button getButton() {
		return button;
	}
}
