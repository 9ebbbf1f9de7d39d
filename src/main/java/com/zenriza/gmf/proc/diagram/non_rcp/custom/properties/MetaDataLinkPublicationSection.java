/*
 * Builds four check boxes and keeps them in step with the selected MetaDataLink.
 * initializeControls creates each box and binds it to its model feature through connectCheckBox,
 * which carries user clicks to the model. refresh then, inside a read action, copies the model
 * values into the boxes and enables them only when the section is not read-only. refresh uses the
 * button fields, so initializeControls must have run first.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.MetaDataLink;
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

/**
 * Property section with check boxes for a MetaDataLink's publish-parameters flag and its input,
 * output and fault flags.
 */
public class MetaDataLinkPublicationSection extends GlobalPropertySection {
	private Button inputButton;
	private Button outputButton;
	private Button faultButton;
	private Button publishParameterButton;

	/**
	 * Creation order sets display order: publish parameters first, then input, output and fault,
	 * stacked in the single-column grid of buttonComposite.
	 */
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		parent.setLayoutData(gridData);
		MacOsTextHelper.handle(parent, parent.getParent());

		Composite buttonComposite = getWidgetFactory().createComposite(parent);
		buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		buttonComposite.setLayout(new GridLayout());

		
		publishParameterButton = getWidgetFactory().createButton(
				buttonComposite,
				Messages.MetaDataLinkPublicationSection_0,
				SWT.CHECK);
		connectCheckBox(publishParameterButton,
				ProcPackage.eINSTANCE.getMetaDataLink_PublishParameters());

		
		inputButton = getWidgetFactory().createButton(buttonComposite,
				Messages.MetaDataLinkPublicationSection_1,
				SWT.CHECK);
		// Input, output and fault bind to IOCommon features; refresh reads the same values back
		// through isInput, isOutput and isFault.
		connectCheckBox(inputButton, ProcPackage.eINSTANCE.getIOCommon_Input());
		outputButton = getWidgetFactory().createButton(buttonComposite,
				Messages.MetaDataLinkPublicationSection_2,
				SWT.CHECK);
		connectCheckBox(outputButton, ProcPackage.eINSTANCE
				.getIOCommon_Output());
		faultButton = getWidgetFactory().createButton(buttonComposite,
				Messages.MetaDataLinkPublicationSection_3,
				SWT.CHECK);
		connectCheckBox(faultButton, ProcPackage.eINSTANCE.getIOCommon_Fault());
	}

	@Override
	public void refresh() {
		super.refresh();
		// Once isDisposed reports true, no widget is touched.
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// For any other selected object the boxes keep their previous checked and
					// enabled state.
					if (eObject instanceof MetaDataLink) {
						MetaDataLink expression = (MetaDataLink) eObject;

						// Read once, so all four boxes get the same enabled state from a single
						// call.
						boolean readOnly = isReadOnly();
						// No listener is detached here: in SWT, Button.setSelection sends no
						// selection event, so copying model values cannot trigger a write.
						inputButton.setSelection(expression.isInput());
						outputButton.setSelection(expression.isOutput());
						faultButton.setSelection(expression.isFault());
						publishParameterButton.setSelection(expression.isPublishParameters());
						
						// All four boxes follow the same read-only state; the section adds no
						// per-flag rule.
						inputButton.setEnabled(!readOnly);
						outputButton.setEnabled(!readOnly);
						faultButton.setEnabled(!readOnly);
						publishParameterButton.setEnabled(!readOnly);
					}
				}
			});
		}
	}
}
