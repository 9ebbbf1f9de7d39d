// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.statusline.StatusLineMessageContributionItem.
package org.eclipse.gmf.runtime.common.ui.services.statusline;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** A status line item that shows a message. */
public class StatusLineMessageContributionItem extends ContributionItem {

	private Label label;
	private String message = ""; //$NON-NLS-1$

	public StatusLineMessageContributionItem() {
		super("org.eclipse.gmf.runtime.common.ui.services.statusline.message"); //$NON-NLS-1$
	}

	@Override
	public void fill(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(message);
	}

	public void setMessage(String message) {
		this.message = message == null ? "" : message; //$NON-NLS-1$
		if (label != null && !label.isDisposed()) {
			label.setText(this.message);
		}
	}
}
