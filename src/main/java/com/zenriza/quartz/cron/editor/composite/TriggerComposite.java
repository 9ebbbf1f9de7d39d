package com.zenriza.quartz.cron.editor.composite;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits the trigger of a schedule. The schedule editor page shows one such composite for the
 * trigger type chosen.
 */
public abstract class TriggerComposite extends Composite {

	protected final FormToolkit toolkit;
	protected final EditingDomain domain;

	public TriggerComposite(Composite parent, FormToolkit toolkit, EditingDomain domain) {
		super(parent, SWT.NONE);
		this.toolkit = toolkit;
		this.domain = domain;
		toolkit.adapt(this);
	}

	/**
	 * @return whether the trigger is complete, so that it can be scheduled
	 */
	public abstract boolean isTriggerValid();
}
