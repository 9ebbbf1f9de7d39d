/*
 * Builds a property section with three check boxes for a Parameter's input, output and fault
 * flags. connectCheckBox binds each box to the matching IOCommon feature. refresh, inside
 * executeAsReadAction, copies the three flags from the Parameter and enables the boxes only when
 * the section is not read-only. Each box is set on its own, so any combination, including all
 * three or none, is shown as stored.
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

public class ParameterPublicationSection extends GlobalPropertySection {
	private Button inputButton;
	private Button outputButton;
	private Button faultButton;

	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);
		MacOsTextHelper.handle(parent, parent.getParent());

		Composite buttonComposite = getWidgetFactory().createComposite(parent);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default GridLayout has one column, so the boxes stack in the order input, output,
		// fault.
		buttonComposite.setLayout(new GridLayout());
		
		inputButton = getWidgetFactory().createButton(buttonComposite,
				Messages.ParameterPublicationSection_0,
				SWT.CHECK);
		connectCheckBox(inputButton, ProcPackage.eINSTANCE.getIOCommon_Input());
		
		outputButton = getWidgetFactory().createButton(buttonComposite,
				Messages.ParameterPublicationSection_1,
				SWT.CHECK);
		connectCheckBox(outputButton, ProcPackage.eINSTANCE
				.getIOCommon_Output());
		
		faultButton = getWidgetFactory().createButton(buttonComposite,
				Messages.ParameterPublicationSection_2,
				SWT.CHECK);
		connectCheckBox(faultButton, ProcPackage.eINSTANCE.getIOCommon_Fault());
	}

	@Override
	public void refresh() {
		super.refresh();
		// Skips widget work once the section is disposed.
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// Input that is not a Parameter leaves all three boxes unchanged.
					if (eObject instanceof Parameter) {
						Parameter expression = (Parameter) eObject;

						boolean readOnly = isReadOnly();
						inputButton.setSelection(expression.isInput());
						outputButton.setSelection(expression.isOutput());
						faultButton.setSelection(expression.isFault());

						// All three boxes share the section's read-only flag.
						inputButton.setEnabled(!readOnly);
						outputButton.setEnabled(!readOnly);
						faultButton.setEnabled(!readOnly);
					}
				}
			});
		}
	}
}
