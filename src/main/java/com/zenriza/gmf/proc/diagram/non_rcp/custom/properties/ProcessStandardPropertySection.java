/*
 * Adjusts the name field of the inherited action section. The field is disabled when the section
 * is read-only. It is also disabled for a root process, meaning an ActionProcess that is not a
 * SubActionProcess, where a decorator and tooltip flag a name that differs from the file name.
 * Every other action gets an editable name with the decorator hidden.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.impl.ActionProcessImpl;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Customization of the Action Standard Property Section
 * that keeps the name of a root process read-only and flags
 * when it differs from the file name.
 */
public class ProcessStandardPropertySection extends ActionStandardPropertySection {

	@Override
	protected void updateNameControlState(Action action) {
		super.updateNameControlState(action);
		if (isReadOnly()) {
			nameText.setEnabled(false);
		} else if (action instanceof ActionProcess && !(action instanceof SubActionProcess)) {
			nameText.setEnabled(false);
			String text = nameText.getText();
			// Compares the text shown in the field after the superclass update against the file
			// name of the process implementation.
			if (!text.equals(((ActionProcessImpl)action).getFileName())) {
				nameSetDecorator.show();
				nameText.setToolTipText(Messages.ProcessStandardPropertySection_0);
			} else {
				nameSetDecorator.hide();
				nameText.setToolTipText(null);
			}
		} else {
			nameText.setEnabled(true);
			nameSetDecorator.hide();
		}
	}

	@Override
	protected Control createNameLabelControl(Composite parent, String label) {
		return super.createNameLabelControl(parent, label);
	}

}
