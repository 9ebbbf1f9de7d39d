// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.preferences.ComboFieldEditor (called members only).
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/** A combo box field: stores the selected item's text (STRING_TYPE) or its index (INT_TYPE). */
public class ComboFieldEditor extends FieldEditor {

	public static final int STRING_TYPE = 0;
	public static final int INT_TYPE = 1;

	private Combo combo;
	private final int valueType;
	private final boolean autoSort;
	private final int indent;
	private final int width;
	private final boolean readOnly;

	public ComboFieldEditor(String name, String labelText, Composite parent, int valueType, boolean autoSort, int indent,
			int width, boolean readOnly) {
		this.valueType = valueType;
		this.autoSort = autoSort;
		this.indent = indent;
		this.width = width;
		this.readOnly = readOnly;
		init(name, labelText);
		createControl(parent);
	}

	public Combo getComboControl() {
		return combo;
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		((GridData) combo.getLayoutData()).horizontalSpan = numColumns - 1;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent);
		combo = new Combo(parent, readOnly ? SWT.READ_ONLY : SWT.NONE);
		GridData data = new GridData();
		data.horizontalSpan = numColumns - 1;
		data.horizontalIndent = indent;
		if (width > 0) {
			data.widthHint = width;
		}
		combo.setLayoutData(data);
	}

	@Override
	protected void doLoad() {
		select(valueType == INT_TYPE ? String.valueOf(getPreferenceStore().getInt(getPreferenceName()))
				: getPreferenceStore().getString(getPreferenceName()));
	}

	@Override
	protected void doLoadDefault() {
		select(valueType == INT_TYPE ? String.valueOf(getPreferenceStore().getDefaultInt(getPreferenceName()))
				: getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	private void select(String value) {
		if (autoSort) {
			String[] items = combo.getItems();
			java.util.Arrays.sort(items);
			combo.setItems(items);
		}
		if (valueType == INT_TYPE) {
			combo.select(Integer.parseInt(value));
		} else {
			int index = combo.indexOf(value);
			if (index >= 0) {
				combo.select(index);
			} else {
				combo.setText(value);
			}
		}
	}

	@Override
	protected void doStore() {
		if (valueType == INT_TYPE) {
			getPreferenceStore().setValue(getPreferenceName(), combo.getSelectionIndex());
		} else {
			getPreferenceStore().setValue(getPreferenceName(), combo.getText());
		}
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}
}
