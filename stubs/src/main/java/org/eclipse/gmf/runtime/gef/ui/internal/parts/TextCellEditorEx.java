// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.internal.parts.TextCellEditorEx (called members only).
package org.eclipse.gmf.runtime.gef.ui.internal.parts;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/** A text cell editor that knows whether its value changed since it was set. */
public class TextCellEditorEx extends TextCellEditor {

	private Object original;

	public TextCellEditorEx() {
	}

	public TextCellEditorEx(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void doSetValue(Object value) {
		super.doSetValue(value);
		original = value;
	}

	public boolean hasValueChanged() {
		Object current = getValue();
		return current == null ? original != null : !current.equals(original);
	}
}
