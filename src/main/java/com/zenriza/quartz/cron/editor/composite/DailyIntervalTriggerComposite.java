/*
 * Edits a daily interval trigger with a spinner for the interval and a read-only combo for the
 * unit, and each edit runs as a SetCommand on the editing domain's command stack. The constructor
 * also sets an interval below 1 to 1 through such a command, so the editor can be dirty right
 * after it opens.
 */
package com.zenriza.quartz.cron.editor.composite;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.IntervalUnit;
import com.zenriza.ui.common.messages.CronMessages;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits the interval of a daily interval trigger: its number and unit.
 */
public class DailyIntervalTriggerComposite extends TriggerComposite {

	private final DailyIntervalTrigger trigger;

	public DailyIntervalTriggerComposite(Composite parent, FormToolkit toolkit, EditingDomain domain, DailyIntervalTrigger trigger) {
		super(parent, toolkit, domain);
		this.trigger = trigger;
		GridLayoutFactory.fillDefaults().numColumns(3).applyTo(this);
		toolkit.createLabel(this, CronMessages.get().DailyIntervalTriggerComposite_0);
		final Spinner interval = new Spinner(this, SWT.BORDER);
		// The range starts at 1, with no digits, a step of 1 and a page of 10; an interval of 0 or
		// less shows as 1.
		interval.setValues(Math.max(trigger.getInterval(), 1), 1, Integer.MAX_VALUE, 0, 1, 10);
		// The model is brought in line with the spinner, so a stored 0 becomes 1 through an
		// undoable command.
		if (trigger.getInterval() < 1) {
			domain.getCommandStack()
					.execute(SetCommand.create(domain, trigger, CronPackage.eINSTANCE.getDailyIntervalTrigger_Interval(), interval.getSelection()));
		}
		interval.addModifyListener(e -> domain.getCommandStack()
				.execute(SetCommand.create(domain, trigger, CronPackage.eINSTANCE.getDailyIntervalTrigger_Interval(), interval.getSelection())));
		final CCombo unit = new CCombo(this, SWT.READ_ONLY | SWT.BORDER);
		for (IntervalUnit value : IntervalUnit.VALUES) {
			unit.add(value.getLiteral());
		}
		// A trigger with no unit shows the first unit, but the model keeps null until the combo
		// changes, because the listener is added only afterwards; isTriggerValid stays false
		// meanwhile.
		unit.select(trigger.getIntervalUnit() == null ? 0 : IntervalUnit.VALUES.indexOf(trigger.getIntervalUnit()));
		unit.addModifyListener(e -> domain.getCommandStack().execute(SetCommand.create(domain, trigger,
				CronPackage.eINSTANCE.getDailyIntervalTrigger_IntervalUnit(), IntervalUnit.VALUES.get(unit.getSelectionIndex()))));
		toolkit.adapt(unit);
	}

	@Override
	public boolean isTriggerValid() {
		// Checks the model rather than the widgets, so an interval below 1 or a missing unit
		// counts as incomplete.
		return trigger.getInterval() > 0 && trigger.getIntervalUnit() != null;
	}
}
