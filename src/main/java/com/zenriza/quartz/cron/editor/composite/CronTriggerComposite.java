/*
 * Shows a trigger's cron expression in a text field and writes each valid edit back into the
 * trigger. The constructor prints the expression from the model. parse checks the shape of the
 * text and has CronParser build a throwaway trigger from it, and apply copies six fields from that
 * trigger into the edited one through a single compound command. The valid flag keeps the result
 * of the last parse, so isTriggerValid needs no new parse.
 */
package com.zenriza.quartz.cron.editor.composite;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.parser.CronParser;
import com.zenriza.ui.common.messages.CronMessages;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits a cron trigger as its Quartz cron expression. Each valid expression typed is parsed into
 * the trigger's seconds, minutes, hours, days, months and years.
 */
public class CronTriggerComposite extends TriggerComposite {

	/**
	 * apply copies only these features, so no other feature of the trigger is changed by an edit.
	 */
	private static final EStructuralFeature[] FIELDS = { CronPackage.eINSTANCE.getCronTrigger_Second(), CronPackage.eINSTANCE.getCronTrigger_Minute(),
			CronPackage.eINSTANCE.getCronTrigger_Hour(), CronPackage.eINSTANCE.getCronTrigger_Day(), CronPackage.eINSTANCE.getCronTrigger_Month(),
			CronPackage.eINSTANCE.getCronTrigger_Year() };

	private final CronTrigger trigger;
	private final Text expression;
	private boolean valid;

	public CronTriggerComposite(Composite parent, FormToolkit toolkit, EditingDomain domain, CronTrigger trigger) {
		super(parent, toolkit, domain);
		this.trigger = trigger;
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(this);
		toolkit.createLabel(this, CronMessages.get().CronTriggerComposite_0);
		String cron = CronParser.modelToCron(trigger);
		expression = toolkit.createText(this, cron);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(expression);
		toolkit.createLabel(this, ""); //$NON-NLS-1$
		toolkit.createLabel(this, CronMessages.get().CronTriggerComposite_1).setForeground(getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		// The starting text may already fail to parse, for example when it is empty, and the
		// trigger then counts as invalid until it is retyped.
		valid = parse(cron) != null;
		// The listener is added last, so creating the text above does not run apply.
		expression.addModifyListener(e -> apply());
	}

	@Override
	public boolean isTriggerValid() {
		return valid;
	}

	/**
	 * Sets the parsed fields of a valid expression into the trigger.
	 */
	private void apply() {
		CronTrigger parsed = parse(expression.getText());
		// An invalid text leaves the trigger's fields as they were; only the valid flag drops to
		// false.
		valid = parsed != null;
		if (valid) {
			CompoundCommand command = new CompoundCommand();
			for (EStructuralFeature field : FIELDS) {
				Object value = parsed.eGet(field);
				// Each EObject value is copied, so the edited trigger gets objects of its own
				// rather than those of the parsed trigger, and a null field clears the trigger's
				// field.
				command.append(SetCommand.create(domain, trigger, field, value == null ? null : EcoreUtil.copy((org.eclipse.emf.ecore.EObject) value)));
			}
			// Run as one command, so a single undo reverts the whole expression edit.
			domain.getCommandStack().execute(command);
		}
	}

	/**
	 * @return the trigger of a cron expression of 6 or 7 fields, or null when it is not one
	 */
	static CronTrigger parse(String cron) {
		// Splits on single spaces: "0 0 12 * * ?" gives 6 fields and passes, "0 0 12 * *" gives 5
		// and fails, and two spaces in a row give an empty field and fail.
		String[] fields = cron.trim().split(" "); //$NON-NLS-1$
		if (fields.length < 6 || fields.length > 7 || Arrays.asList(fields).contains("")) { //$NON-NLS-1$
			return null;
		}
		try {
			// The parser takes a schedule map, here with only its cronExpression entry, and any
			// runtime exception it throws on a bad expression gives null.
			QuartzType quartz = CronParser.scheduleToModel(Collections.<String, Object> singletonMap("cronExpression", cron.trim())); //$NON-NLS-1$
			return (CronTrigger) quartz.getTrigger();
		} catch (RuntimeException e) {
			return null;
		}
	}
}
