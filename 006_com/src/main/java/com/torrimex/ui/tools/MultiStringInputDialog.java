/*
 * Dialog for editing a list of strings that arrives and leaves as one comma-separated string. The
 * constructor splits the text into the input list, and the widgets built in createDialogArea add
 * to and remove from that same list. The list viewer is bound to it, so every change is followed
 * by a refresh that re-reads the list. getElements joins the list back with commas once the dialog
 * has closed.
 */
package com.torrimex.ui.tools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MultiStringInputDialog extends Dialog {

	/**
	 * Created in createDialogArea. The remove and double-click handlers also write the removed
	 * value back into it, so the value can be edited and added again.
	 */
	private Text addText = null;

	private List<String> input = new ArrayList<String>();

	public MultiStringInputDialog(Shell parentShell, String input) {
		super(parentShell);
		// Empty pieces are dropped, so "a,,b," yields [a, b]. Repeated values are kept here,
		// unlike in the add button's handler.
		for (String str : input.split(",")) { //$NON-NLS-1$
			if (!str.isEmpty()) {
				this.input.add(str);
			}
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite container = (Composite) super.createDialogArea(parent);

		// Add : Text + Add + Remove
		Composite addComposite = new Composite(container, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(3).applyTo(addComposite);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(addComposite);

		addText = new Text(addComposite, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(addText);

		final Button addBtn = new Button(addComposite, SWT.PUSH);
		final Button removeBtn = new Button(addComposite, SWT.PUSH);

		final ListViewer listViewer = new ListViewer(container);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true)
				.applyTo(listViewer.getControl());

		try {
			removeBtn
					.setImage(ImageDescriptor
							.createFromURL(
									new URL(
											"platform:/plugin/org.eclipse.rap.ui/icons/full/elcl16/collapseall.gif")) //$NON-NLS-1$
							.createImage());
			addBtn
					.setImage(ImageDescriptor
							.createFromURL(
									new URL(
											"platform:/plugin/org.eclipse.rap.ui/icons/full/elcl16/expandall.gif")) //$NON-NLS-1$
							.createImage());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		// Images made by createImage are owned by the caller and are not freed by the button, so
		// this listener disposes each button's image when the button itself is disposed.
		DisposeListener imageDisposer = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				Image image = ((Button) e.widget).getImage();
				if (image != null) {
					image.dispose();
				}
			}
		};
		removeBtn.addDisposeListener(imageDisposer);
		addBtn.addDisposeListener(imageDisposer);

		addBtn.setFocus();
		addBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Blank text and values already in the list are ignored, so the add button never
				// creates a duplicate.
				if (!addText.getText().isEmpty()
						&& !input.contains(addText.getText())) {
					input.add(addText.getText());
					listViewer.refresh();
				}
			}
		});

		removeBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only the first selected entry is removed, and it is moved into the text field
				// for editing.
				String oldValue = (String) ((IStructuredSelection) listViewer
						.getSelection()).getFirstElement();
				if (oldValue != null) {
					input.remove(oldValue);
					listViewer.refresh();
					addText.setText(oldValue);
				}
			}
		});

		listViewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Unlike the remove button, this removes every selected entry at once.
				if (e.keyCode == 127) { // SUPPR
					IStructuredSelection selection = (IStructuredSelection) listViewer
							.getSelection();
					if (!selection.isEmpty()) {
						for (Object str : selection.toList()) {
							input.remove(str);
						}
						listViewer.refresh();
					}
				}
			}
		});

		listViewer.setContentProvider(new IStructuredContentProvider() {
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

			public void dispose() {
			}

			public Object[] getElements(Object inputElement) {
				// The viewer input is the dialog's own list (set below), so at each refresh the
				// elements are a fresh array taken from it.
				return ((java.util.List) inputElement).toArray();
			}
		});

		listViewer.setInput(input);
		listViewer.setLabelProvider(new LabelProvider() {

			@Override
			public Image getImage(Object element) {
				return null;
			}

			@Override
			public String getText(Object element) {
				return (String) element.toString();
			}
		});

		listViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// Works like the remove button: the double-clicked entry leaves the list and goes
				// back into the text field.
				String oldValue = (String) ((IStructuredSelection) event
						.getSelection()).getFirstElement();
				input.remove(oldValue);
				event.getViewer().refresh();
				addText.setText(oldValue);
			}
		});

		return container;
	}

	@Override
	protected void okPressed() {
		super.okPressed();
	}

	// initial dialog size
	@Override
	protected Point getInitialSize() {
		return new Point(300, 400);
	}

	/**
	 * Example: [a, b] builds "a,b," and becomes "a,b" once the trailing comma is cut. An empty
	 * list gives an empty result, which the constructor turns back into an empty list.
	 */
	public String getElements() {
		String elements = ""; //$NON-NLS-1$
		for (String element : input) {
			elements += element + ","; //$NON-NLS-1$
		}

		if (elements.endsWith(",")) { //$NON-NLS-1$
			elements = elements.substring(0, elements.length() - 1);
		}
		return elements;
	}

}
