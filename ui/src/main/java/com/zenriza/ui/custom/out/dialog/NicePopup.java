package com.zenriza.ui.custom.out.dialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Popup in the style of the property sheets: a title with an optional image, the area subclasses
 * fill in {@link #createDialogArea(Composite)}, and an OK (apply) and a Cancel button. A modal
 * popup blocks in {@link #open()} until it is closed; the return code tells which button closed it.
 */
public class NicePopup extends Window {

	/** Factory of the popup's widgets, with the colours of the property sheets. */
	protected TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();

	private final String title;
	private final Image image;
	private final boolean modal;
	private final String okLabel;
	private final String cancelLabel;
	private Composite buttonBar;
	private Button applyButton;

	public NicePopup(Shell parentShell, String title, Image image, boolean modal) {
		this(parentShell, title, image, modal, IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL);
	}

	public NicePopup(Shell parentShell, String title, Image image, boolean modal, String okLabel, String cancelLabel) {
		super(parentShell);
		this.title = title;
		this.image = image;
		this.modal = modal;
		this.okLabel = okLabel;
		this.cancelLabel = cancelLabel;
		setShellStyle((modal ? SWT.APPLICATION_MODAL : SWT.MODELESS) | SWT.DIALOG_TRIM | SWT.RESIZE);
		setBlockOnOpen(modal);
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	/**
	 * @return whether the popup blocks the rest of the application while it is open
	 */
	public boolean isModal() {
		return modal;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
		if (image != null) {
			shell.setImage(image);
		}
		shell.setBackground(widgetFactory.getColors().getBackground());
	}

	/**
	 * The buttons are created before the area, so that {@link #getApplyButton()} already answers
	 * in {@link #createDialogArea(Composite)}; they are shown below it.
	 */
	@Override
	protected Control createContents(Composite parent) {
		Composite contents = widgetFactory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		contents.setLayout(layout);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite area = widgetFactory.createComposite(contents, SWT.NONE);
		area.setLayout(new GridLayout());
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonBar = widgetFactory.createComposite(contents, SWT.NONE);
		buttonBar.setLayout(new GridLayout(0, true));
		buttonBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		createOkButton(buttonBar);
		createCancelButton(buttonBar);
		createDialogArea(area);
		return contents;
	}

	/**
	 * Fills the popup; the default creates an empty composite.
	 */
	protected Composite createDialogArea(Composite parent) {
		return widgetFactory.createComposite(parent, SWT.NONE);
	}

	/**
	 * Creates a tool bar for the area; none by default. Subclasses call it from their area.
	 */
	protected Composite createToolbar(Composite parent) {
		return null;
	}

	protected void createOkButton(Composite parent) {
		applyButton = createButton(parent, okLabel, Window.OK);
	}

	protected void createCancelButton(Composite parent) {
		createButton(parent, cancelLabel, Window.CANCEL);
	}

	private Button createButton(Composite parent, String label, final int returnCode) {
		((GridLayout) parent.getLayout()).numColumns++;
		Button button = widgetFactory.createButton(parent, label, SWT.PUSH);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, false, false);
		data.widthHint = Math.max(IDialogConstants.BUTTON_WIDTH, button.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		button.setLayoutData(data);
		button.addListener(SWT.Selection, e -> {
			setReturnCode(returnCode);
			close();
		});
		if (returnCode == Window.OK) {
			parent.getShell().setDefaultButton(button);
		}
		return button;
	}

	/**
	 * @return the OK (apply) button, already created when the area is filled
	 */
	public Button getApplyButton() {
		return applyButton;
	}

	@Override
	protected void handleShellCloseEvent() {
		setReturnCode(Window.CANCEL);
		super.handleShellCloseEvent();
	}

	@Override
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			widgetFactory.dispose();
		}
		return closed;
	}
}
