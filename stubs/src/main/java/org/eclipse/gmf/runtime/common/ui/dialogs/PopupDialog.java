// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.dialogs.PopupDialog (called members only).
package org.eclipse.gmf.runtime.common.ui.dialogs;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/** A dialog listing choices; the chosen one is its result (double-click or OK). */
public class PopupDialog extends SelectionDialog {

	private final List<?> contents;
	private final ILabelProvider labelProvider;

	public PopupDialog(Shell parent, List<?> contents, ILabelProvider labelProvider) {
		super(parent);
		this.contents = contents;
		this.labelProvider = labelProvider;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		final ListViewer viewer = new ListViewer(area, SWT.SINGLE | SWT.V_SCROLL);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(contents);
		viewer.addSelectionChangedListener(
				e -> setSelectionResult(((IStructuredSelection) e.getSelection()).toArray()));
		viewer.addDoubleClickListener(e -> okPressed());
		return area;
	}
}
