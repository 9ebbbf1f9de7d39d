/*
 * Forms page shared by the schedule editors. It lays out a heading, the subclass's top part and a
 * trigger section whose StackLayout shows one TriggerComposite at a time.
 * updateTriggerCompositeStack sets the chosen trigger on the QuartzType through the editing
 * domain, then builds, caches and raises the matching composite. Switching back to a trigger
 * therefore reuses its composite and the values typed there. The constructor takes the connection
 * fields from a ScheduleEditorInput, and subclasses use them to read the schedule again.
 */
package com.zenriza.quartz.cron.editor.page;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.Trigger;
import com.torrimex.ui.tools.Utils;
import com.zenriza.quartz.cron.editor.composite.CronTriggerComposite;
import com.zenriza.quartz.cron.editor.composite.DailyIntervalTriggerComposite;
import com.zenriza.quartz.cron.editor.composite.TriggerComposite;
import com.zenriza.ui.common.editor.input.ScheduleEditorInput;
import com.zenriza.ui.common.messages.CronMessages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Forms page editing a schedule of a runtime engine: a top part given by the subclass, then the
 * composite of the schedule's trigger. The runtime comes from the editor's
 * {@link ScheduleEditorInput}.
 */
public abstract class ScheduleEditorPage extends FormPage {

	protected FormToolkit toolkit;
	protected DataBindingContext ctx = new DataBindingContext();
	protected EditingDomain domain;
	protected ComposedAdapterFactory adapterFactory;
	protected QuartzType quartzEObject;
	/**
	 * The connection fields stay null or 0 when the editor's input is not a ScheduleEditorInput.
	 */
	protected String host;
	protected int port;
	protected String user;
	protected String password;
	/** The composite of the trigger shown, null before one is shown. */
	protected TriggerComposite selectedTriggerComposite;

	private Composite triggerStack;
	/**
	 * Keyed by trigger object, so each trigger gets at most one composite; the composites are
	 * children of triggerStack and are disposed with it.
	 */
	private final Map<Trigger, TriggerComposite> triggerComposites = new HashMap<Trigger, TriggerComposite>();

	public ScheduleEditorPage(FormEditor editor, QuartzType quartzEObject, EditingDomain domain, ComposedAdapterFactory adapterFactory) {
		super(editor, ScheduleEditorPage.class.getName(), CronMessages.get().ScheduleEditorPage_0);
		this.quartzEObject = quartzEObject;
		this.domain = domain;
		this.adapterFactory = adapterFactory;
		if (editor.getEditorInput() instanceof ScheduleEditorInput) {
			ScheduleEditorInput input = (ScheduleEditorInput) editor.getEditorInput();
			this.host = input.getHost();
			this.port = input.getPort();
			this.user = input.getUser();
			this.password = input.getPassword();
		}
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = managedForm.getForm();
		toolkit = managedForm.getToolkit();
		// The heading shows the editor's part name.
		form.setText(getEditor().getPartName());
		toolkit.decorateFormHeading(form.getForm());
		addHeaderAction(form);
		// update(true) makes the actions added just above appear in the heading's tool bar.
		form.getToolBarManager().update(true);
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(form.getBody());
		// Created before the trigger section, so the top part sits above it in the one-column
		// grid.
		createTopComposite(form.getBody());
		Section section = Utils.createSection(toolkit, form.getBody(), CronMessages.get().ScheduleEditorPage_1);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(section);
		triggerStack = toolkit.createComposite(section);
		triggerStack.setLayout(new StackLayout());
		section.setClient(triggerStack);
		// A schedule with no trigger shows an empty section until a subclass calls
		// updateTriggerCompositeStack.
		if (quartzEObject.getTrigger() != null) {
			updateTriggerCompositeStack(quartzEObject.getTrigger());
		}
	}

	/**
	 * Adds the actions of the form's tool bar; none by default.
	 */
	protected void addHeaderAction(ScrolledForm form) {
	}

	/**
	 * Creates the part above the trigger.
	 */
	protected abstract void createTopComposite(Composite parent);

	/**
	 * Reads the schedule from its runtime again.
	 */
	public abstract void refresh();

	/**
	 * Makes the trigger the schedule's trigger, and shows its composite.
	 */
	protected void updateTriggerCompositeStack(Trigger trigger) {
		// Only a different trigger is set, so showing the current trigger again adds no command
		// and leaves the dirty state alone.
		if (quartzEObject.getTrigger() != trigger) {
			domain.getCommandStack().execute(SetCommand.create(domain, quartzEObject, CronPackage.eINSTANCE.getQuartzType_Trigger(), trigger));
		}
		TriggerComposite composite = triggerComposites.get(trigger);
		if (composite == null) {
			// Any trigger that is not a DailyIntervalTrigger is treated as a CronTrigger.
			if (trigger instanceof DailyIntervalTrigger) {
				composite = new DailyIntervalTriggerComposite(triggerStack, toolkit, domain, (DailyIntervalTrigger) trigger);
			} else {
				composite = new CronTriggerComposite(triggerStack, toolkit, domain, (CronTrigger) trigger);
			}
			triggerComposites.put(trigger, composite);
		}
		// Subclasses reach the composite of the shown trigger through this field.
		selectedTriggerComposite = composite;
		((StackLayout) triggerStack.getLayout()).topControl = composite;
		// layout() makes the StackLayout show the new top control, and reflow then resizes the
		// scrolled form to fit it.
		triggerStack.layout();
		getManagedForm().reflow(true);
	}

	@Override
	public void dispose() {
		// The binding context was created with the page, so it is disposed here before the form.
		ctx.dispose();
		super.dispose();
	}
}
