package com.zenriza.ui.custom.out;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Text field of a preference page, <code>width</code> characters wide.
 */
public class TextFieldEditor extends StringFieldEditor {

	public TextFieldEditor(String name, String labelText, Composite parent, int width) {
		super(name, labelText, width, parent);
	}
}
