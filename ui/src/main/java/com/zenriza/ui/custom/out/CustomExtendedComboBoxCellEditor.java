package com.zenriza.ui.custom.out;

import java.util.List;

import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * Editable combo cell editor on a list of values: typing filters the proposals, and a text that is
 * none of them is taken as the value itself.
 */
public class CustomExtendedComboBoxCellEditor extends ExtendedComboBoxCellEditor {

	public CustomExtendedComboBoxCellEditor(Composite composite, List<?> list, ILabelProvider labelProvider, boolean sorted) {
		super(composite, list, labelProvider, sorted, SWT.NONE);
	}

	@Override
	public Object doGetValue() {
		Object value = super.doGetValue();
		return value != null ? value : ((CCombo) getControl()).getText();
	}
}
