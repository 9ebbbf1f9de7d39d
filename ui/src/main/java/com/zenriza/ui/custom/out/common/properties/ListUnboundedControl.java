/*
 * Edits a list of values picked from a fixed set of choices. initializeInput fills one list that
 * is both the table's input and the result, so the table shows edits as they happen. The base
 * class's Add, Remove, Up and Down buttons change that list and then refresh the table.
 * createInputArea must run before getItemToAdd, because it creates the combo.
 */
package com.zenriza.ui.custom.out.common.properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Values editor of a property taking many of a list of choices: the choice selected above the
 * values is added, once.
 */
public class ListUnboundedControl extends AbstractUnboundedControl {

	private final List<?> choices;
	private final boolean sorted;
	private final EList<Object> values = new BasicEList<Object>();
	private ComboViewer choiceViewer;

	public ListUnboundedControl(ILabelProvider labelProvider, List<?> choices) {
		this(labelProvider, choices, true);
	}

	/**
	 * @param sorted
	 *            whether the choices are sorted by label, rather than kept in their order
	 */
	public ListUnboundedControl(ILabelProvider labelProvider, List<?> choices, boolean sorted) {
		super(labelProvider);
		this.choices = choices == null ? Collections.emptyList() : choices;
		this.sorted = sorted;
	}

	@Override
	public Object initializeInput(Object data) {
		// The list is cleared rather than replaced so it stays the same object the viewer and
		// getResult hold; input that is not a List leaves it empty.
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
		choiceViewer = new ComboViewer(parent, SWT.READ_ONLY | SWT.BORDER);
		choiceViewer.setContentProvider(ArrayContentProvider.getInstance());
		choiceViewer.setLabelProvider(labelProvider);
		if (sorted) {
			choiceViewer.setComparator(new ViewerComparator());
		}
		choiceViewer.setInput(new ArrayList<Object>(choices));
		choiceViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	@Override
	protected Object getItemToAdd() {
		// Null when no choice is selected, which the base class's Add button ignores.
		return ((IStructuredSelection) choiceViewer.getSelection()).getFirstElement();
	}

	@Override
	protected void handleAddItem(Object item) {
		// Duplicates are skipped, so adding A twice keeps one A.
		if (!values.contains(item)) {
			values.add(item);
		}
	}

	@Override
	protected void handleRemoveItem(List items) {
		values.removeAll(items);
	}

	@Override
	protected void handleUpItem(Object item) {
		int index = values.indexOf(item);
		// An index of 0 (already first) or -1 (absent) leaves the order as it is; Up on C in [A,
		// B, C] gives [A, C, B].
		if (index > 0) {
			Collections.swap(values, index, index - 1);
		}
	}

	@Override
	protected void handleDownItem(Object item) {
		int index = values.indexOf(item);
		// The last or an absent element stays put; Down on A in [A, B, C] gives [B, A, C].
		if (index >= 0 && index < values.size() - 1) {
			Collections.swap(values, index, index + 1);
		}
	}
}
