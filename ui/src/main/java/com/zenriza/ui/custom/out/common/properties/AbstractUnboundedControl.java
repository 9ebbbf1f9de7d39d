package com.zenriza.ui.custom.out.common.properties;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.zenriza.ui.custom.out.Messages;

/**
 * Editor of the values of a property that takes many: the values in a table, an input area giving
 * the value to add, and the Add, Remove, Up and Down buttons. Subclasses give the input area and
 * keep the values; {@link CustomFeatureEditorDialog} shows the editor.
 */
public abstract class AbstractUnboundedControl {

	/** Icons of the buttons, shared by the editors of the designer. */
	public static Image addIcon = icon("icons/full/obj16/add_obj.png"); //$NON-NLS-1$
	public static Image delIcon = icon("icons/full/obj16/delete_obj.png"); //$NON-NLS-1$
	public static Image refreshIcon = icon("icons/full/elcl16/refresh_nav.png"); //$NON-NLS-1$

	private static Image icon(String path) {
		ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.ui", path); //$NON-NLS-1$
		return descriptor == null ? null : descriptor.createImage();
	}

	protected final ILabelProvider labelProvider;

	protected StructuredViewer viewer;

	protected AbstractUnboundedControl(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	/**
	 * Takes the current values of the property.
	 * 
	 * @return the input of the values viewer, the values as they are edited
	 */
	public abstract Object initializeInput(Object data);

	/**
	 * @return the values once edited
	 */
	public abstract EList<?> getResult();

	protected abstract void handleAddItem(Object item);

	protected abstract void handleRemoveItem(List items);

	protected abstract void handleUpItem(Object item);

	protected abstract void handleDownItem(Object item);

	/**
	 * Creates the area giving the value to add, above the values.
	 */
	protected abstract void createInputArea(Composite parent);

	/**
	 * @return the value the input area gives to add, or null for none
	 */
	protected abstract Object getItemToAdd();

	/**
	 * Creates the viewer of the values; a table of their labels by default.
	 */
	protected StructuredViewer createViewer(Composite parent) {
		TableViewer tableViewer = new TableViewer(parent, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL);
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		tableViewer.setLabelProvider(labelProvider);
		return tableViewer;
	}

	/**
	 * Builds the editor of the values given to {@link #initializeInput(Object)}.
	 */
	public Control createControl(Composite parent, Object input) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout(2, false));
		main.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Composite inputArea = new Composite(main, SWT.NONE);
		GridLayout inputLayout = new GridLayout(1, false);
		inputLayout.marginWidth = 0;
		inputArea.setLayout(inputLayout);
		inputArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		createInputArea(inputArea);

		viewer = createViewer(main);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 200;
		data.widthHint = 300;
		viewer.getControl().setLayoutData(data);
		viewer.setInput(input);

		Composite buttons = new Composite(main, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
		button(buttons, Messages.AbstractUnboundedControl_add, addIcon, () -> {
			Object item = getItemToAdd();
			if (item != null) {
				handleAddItem(item);
			}
		});
		button(buttons, Messages.AbstractUnboundedControl_remove, delIcon, () -> handleRemoveItem(selection().toList()));
		button(buttons, Messages.AbstractUnboundedControl_up, null, () -> {
			if (!selection().isEmpty()) {
				handleUpItem(selection().getFirstElement());
			}
		});
		button(buttons, Messages.AbstractUnboundedControl_down, null, () -> {
			if (!selection().isEmpty()) {
				handleDownItem(selection().getFirstElement());
			}
		});
		return main;
	}

	private IStructuredSelection selection() {
		return (IStructuredSelection) viewer.getSelection();
	}

	private void button(Composite parent, String text, Image image, final Runnable action) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		if (image != null) {
			button.setImage(image);
		}
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button.addListener(SWT.Selection, e -> {
			action.run();
			viewer.refresh();
		});
	}
}
