/*
 * Builds a property section with one check box for a Parameter's encrypted flag.
 * initializeControls creates the box in a top composite and binds it to the encrypted feature with
 * connectCheckBox. refresh, inside executeAsReadAction, sets the box from isEncrypted and disables
 * it when the section is read-only.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ParameterAdvancedPropertySection extends GlobalPropertySection {

	/**
	 * Protected, so subclasses can reach the box; initializeControls creates it and refresh reads
	 * it.
	 */
	protected Button encrypted;

	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		// The layout fills horizontally only, since the section holds just a check box and needs
		// no extra height.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		topComposite.setLayout(new GridLayout(1, false));

		MacOsTextHelper.handle(topComposite, parent.getParent());

		encrypted = getWidgetFactory().createButton(topComposite,
				Messages.ParameterAdvancedPropertySection_0,
				SWT.CHECK);
		encrypted.setLayoutData(new GridData());
		connectCheckBox(encrypted, ProcPackage.eINSTANCE.getParameter_Encrypted());
	}

	@Override
	public void refresh() {
		// Skips widget work once the section is disposed.
		super.refresh();
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// Input that is not a Parameter leaves the box as it was.
					if (eObject instanceof Parameter) {
						Parameter expression = (Parameter) eObject;

						boolean readOnly = isReadOnly();
						encrypted.setSelection(expression.isEncrypted());
						encrypted.setEnabled(!readOnly);
					}
				}
			});
		}
	}
}
