/*
 * Dialog that shows one editable text field per input inside a vertically scrolling area.
 * CompositeFactory builds the fields and writes their values into the variables map. Callers open
 * the dialog and then read getVariables.
 */
package com.zenriza.ui.tools.widget;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog lets the user edit a list of input values.
 * 
 */
public class InputListDialog extends TitleAreaDialog {

	private Map<String, Object> inputs;
	private String title;
	private String message;
	private Map<String, Object> variables = new HashMap<String, Object>();

	/**
	 * Input list dialog
	 * 
	 * @param parentShell
	 *            Parent shell
	 * @param inputs
	 *            Inputs to edit
	 * @param title
	 *            Title
	 * @param message
	 *            Message to display
	 */
	public InputListDialog(Shell parentShell,
			Map<String, Object> inputs, String title, String message) {
		super(parentShell);
		this.title = title;
		this.message = message;
		this.inputs = inputs;
	}

	@Override
	public void create() {
		// The title area exists only after super.create, so the title and message must be set
		// afterwards.
		super.create();
		setTitle(title);
		setMessage(message, IMessageProvider.INFORMATION);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		GridLayoutFactory.fillDefaults().applyTo(area);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(area);

		Composite container = new Composite(area, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);

		ScrolledComposite scrolledComposite = new ScrolledComposite(container,
				SWT.V_SCROLL);
		Composite comp = CompositeFactory
				.createDeliveryParameterInputList(scrolledComposite, inputs,
						variables);

		scrolledComposite.setContent(comp);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);
		// Recomputes the content's minimum height for the current client width on each resize.
		// With both expand flags set, the content fills the width and a vertical scrollbar appears
		// only when the fields are taller than the viewport.
		scrolledComposite.addListener(SWT.Resize, event -> {
			int width = scrolledComposite.getClientArea().width;
			scrolledComposite.setMinSize(comp.computeSize(width, SWT.DEFAULT));
		});
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		scrolledComposite.setLayoutData(gridData);

		// The container is returned rather than the scrolled composite, so the dialog lays out the
		// wrapper that grabs all free space.
		return container;
	}
	

	@Override
	protected void okPressed() {
		// Adds no behaviour; values are already in the variables map before OK is pressed.
		super.okPressed();
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	@Override
	protected Point getInitialSize() {
		// Fixed at 500 by 500 pixels; longer input lists scroll instead of growing the dialog.
		return new Point(500, 500);
	}
}
