/*
 * Edits a list of values held in one EList: initializeInput copies a given List into it,
 * getItemToAdd takes the typed text and empties the field, and the add, remove, up and down
 * handlers change that list in place. getResult returns the same list. Entries are found by
 * identity, not by equals.
 */
package com.zenriza.ui.custom.out.common.properties;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Values editor of a property taking many texts: the text typed above the values is added.
 */
public class StringUnboundedControl extends AbstractUnboundedControl {

	private final boolean multiLine;
	/**
	 * initializeInput and getResult return this same instance, so edits made by the handlers show
	 * through both.
	 */
	private final EList<Object> values = new BasicEList<Object>();
	private Text text;

	public StringUnboundedControl(ILabelProvider labelProvider) {
		this(labelProvider, false);
	}

	public StringUnboundedControl(ILabelProvider labelProvider, boolean multiLine) {
		super(labelProvider);
		this.multiLine = multiLine;
	}

	@Override
	public Object initializeInput(Object data) {
		values.clear();
		if (data instanceof List) {
			values.addAll((List<?>) data);
		}
		return values;
	}

	@Override
	public EList<?> getResult() {
		return values;
	}

	@Override
	protected void createInputArea(Composite parent) {
		text = new Text(parent, SWT.BORDER | (multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL : SWT.SINGLE));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		if (multiLine) {
			// A multi-line field is four text lines tall; a single-line field keeps its natural
			// height.
			data.heightHint = 4 * text.getLineHeight();
		}
		text.setLayoutData(data);
	}

	@Override
	protected Object getItemToAdd() {
		String value = text.getText();
		// Nothing typed gives null, and the field is left unchanged.
		if (value.isEmpty()) {
			return null;
		}
		text.setText(""); //$NON-NLS-1$
		return value;
	}

	@Override
	protected void handleAddItem(Object item) {
		values.add(item);
	}

	@Override
	protected void handleRemoveItem(List items) {
		for (Object item : items) {
			int index = indexOfSame(item);
			if (index >= 0) {
				values.remove(index);
			}
		}
	}

	private int indexOfSame(Object item) {
		for (int i = 0; i < values.size(); i++) {
			// Identity rather than equals: with two separately typed "a" entries, removing or
			// moving the second one acts on that entry, not the first.
			if (values.get(i) == item) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void handleUpItem(Object item) {
		int index = indexOfSame(item);
		// Index 0 is already first, and -1 means not found; neither moves anything.
		if (index > 0) {
			Collections.swap(values, index, index - 1);
		}
	}

	@Override
	protected void handleDownItem(Object item) {
		int index = indexOfSame(item);
		// The last entry, for example index 2 of a size 3 list, stays where it is.
		if (index >= 0 && index < values.size() - 1) {
			Collections.swap(values, index, index + 1);
		}
	}
}
