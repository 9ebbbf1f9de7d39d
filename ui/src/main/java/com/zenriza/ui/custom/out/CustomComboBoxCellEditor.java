package com.zenriza.ui.custom.out;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo cell editor whose value is the text of the combo, a proposed item or a typed one, instead
 * of the index of the selected item. Without items (null), it is a plain text.
 */
public class CustomComboBoxCellEditor extends ComboBoxCellEditor {

	public CustomComboBoxCellEditor(Composite parent, String[] items, int style) {
		super(parent, items == null ? new String[0] : items, style);
	}

	@Override
	protected Object doGetValue() {
		return ((CCombo) getControl()).getText();
	}

	@Override
	protected void doSetValue(Object value) {
		((CCombo) getControl()).setText(value == null ? "" : value.toString()); //$NON-NLS-1$
	}
}
