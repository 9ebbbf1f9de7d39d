package com.zenriza.ui.custom.out.common.properties;

import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Feature editor dialog whose area is a values editor ({@link AbstractUnboundedControl}) instead of
 * the two lists of EMF's dialog. {@link #getResult()} gives the edited values after OK.
 */
public class CustomFeatureEditorDialog extends FeatureEditorDialog {

	private final AbstractUnboundedControl control;
	private final Object currentValues;
	private EList<?> result;

	/**
	 * @param currentValues
	 *            the values of the property of <code>object</code>, as the control takes them
	 */
	public CustomFeatureEditorDialog(Shell parent, Object object, AbstractUnboundedControl control, String displayName, Object currentValues) {
		super(parent, control.labelProvider, object, EcorePackage.Literals.EJAVA_OBJECT, Collections.emptyList(), displayName, Collections.emptyList());
		this.control = control;
		this.currentValues = currentValues;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout());
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		control.createControl(area, control.initializeInput(currentValues));
		applyDialogFont(area);
		return area;
	}

	@Override
	protected void okPressed() {
		result = control.getResult();
		setReturnCode(OK);
		close();
	}

	@Override
	public EList<?> getResult() {
		return result;
	}
}
