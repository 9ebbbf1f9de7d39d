package com.zenriza.ui.tools.widget;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog lets the user select one item from a list.
 * 
 */
public class ItemSelectionDialog extends TitleAreaDialog {

	private Combo itemCombo;
	private String[] items;
	private String selectedItem = null;
	private String title;
	private String message;
	private String label;

	/**
	 * Item selection dialog
	 * 
	 * @param parentShell
	 *            Parent shell
	 * @param items
	 *            Items to choose from, sorted in place
	 * @param title
	 *            Title
	 * @param message
	 *            Message to display
	 * @param label
	 *            Label shown next to the item list
	 */
	public ItemSelectionDialog(Shell parentShell, String[] items, String title,
			String message, String label) {
		super(parentShell);
		this.title = title;
		this.message = message;
		this.label = label;
		this.items = items;
		// Sorts the caller's array itself, so the caller sees the new order too.
		Arrays.sort(items);
	}

	@Override
	public void create() {
		super.create();
		setTitle(title);
		setMessage(message, IMessageProvider.INFORMATION);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout(2, false);

		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		container.setLayout(layout);

		Label lbl = new Label(container, SWT.NONE);
		lbl.setText(label);

		itemCombo = new Combo(container, SWT.READ_ONLY);
		itemCombo.setItems(items);
		// items must hold at least one entry; the first item after sorting is preselected.
		itemCombo.setText(items[0]);

		return container;
	}

	@Override
	protected void okPressed() {
		// Read before super.okPressed(), which closes the dialog and disposes the combo.
		selectedItem = itemCombo.getItem(itemCombo.getSelectionIndex());
		super.okPressed();
	}

	/**
	 * Stays null unless the dialog was confirmed with OK.
	 */
	public String getSelectedItem() {
		return selectedItem;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(400, 250);
	}
}
