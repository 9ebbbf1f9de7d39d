/*
 * Abstract Eclipse forms page that edits the scheduling fields of a QuartzType model object and
 * shows the live status of its trigger as reported by the engine. createTopComposite builds the
 * form through createQuartzComposite, which binds labels, date/time pickers and check boxes to the
 * model's start, end, state and execution features and then calls bind(). refresh pulls trigger
 * details from EngineRegistry into the model, then recomputes widget enablement and the
 * pause/resume toolbar actions. Check-box edits go through the editing domain's command stack,
 * while refresh writes the model directly. Trigger kinds picked with the radio buttons are cached
 * in triggerType, so switching back reuses the same instance.
 */
package com.zenriza.quartz.cron.editor.page;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.quartz.cron.editor.composite.TriggerComposite;
import com.zenriza.ui.common.messages.CronMessages;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.Trigger;
import com.torrimex.quartz.cron.TriggerState;
import com.torrimex.quartz.cron.parser.CronParser;
import com.torrimex.quartz.cron.presentation.CronEditorPlugin;
import com.torrimex.quartz.cron.util.CronUtils;
import com.torrimex.ui.tools.Utils;
import com.torrimex.ui.tools.binding.BindedLabel;
import com.torrimex.ui.tools.binding.BindingButton;
import com.torrimex.ui.tools.binding.BindingDateTime;
import com.torrimex.ui.tools.binding.BindingUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * This class provide a quartz page to edit the type of quartz params
 */
public abstract class QuartzPage extends ScheduleEditorPage {
	//the quartz date widgets
	private BindingDateTime quartzStart;
	private BindingDateTime quartzEnd;
	private DateTime endDate;
	private DateTime endTime;
	private DateTime startDate;
	private DateTime startTime;
	private Button setEndDateButton;
	private Button setStartDateButton;
	private BindedLabel triggerState;

	/*
	 * The binded labels 
	 */
	private BindedLabel lastExec;
	private BindedLabel nextExec;

	/**
	 * Separate binding context used only by the two BindingDateTime pickers; every other binding
	 * on this page uses the inherited ctx.
	 */
	private DataBindingContext dateContext = new DataBindingContext();
	private String scheduleGroup;
	private Action pauseTriggerAction;
	private Action resumeTriggerAction;
	/**
	 * Cache of trigger instances keyed "CRON_TRIGGER" or "DAILY_INTERVAL_TRIGGER". It is seeded
	 * from the model's existing trigger or filled on the first radio selection of a kind, so
	 * toggling between kinds keeps each kind's edits.
	 */
	private Map<String, Trigger> triggerType = new HashMap<String, Trigger>();

	/**
	 * When null, the pause and resume actions do nothing and updatePauseAndResumeEnablement
	 * disables both.
	 */
	protected IResource schedule;
	private ISWTObservableValue setStartDateBtnBtnObservable;

	/**
	 * Keeps the start check box and the model's Start feature in step in both directions, using
	 * the two strategies built in createQuartzComposite.
	 */
	private BindingButton startDateBinding;
	private BindingButton endDateBinding;

	public QuartzPage(FormEditor editor, QuartzType cronEObject, EditingDomain domain, ComposedAdapterFactory adapterFactory, String scheduleGroup) {
		super(editor, cronEObject, domain, adapterFactory);
		this.scheduleGroup = scheduleGroup;
	}

	/**
	 * Needs the widgets from createQuartzComposite. Date pickers and execution labels are attached
	 * only when their value is non-null, because a null Start or End means no date is set. refresh
	 * or the check boxes attach them later, once a value appears.
	 */
	private void bind() {
		triggerState.bind(quartzEObject);
		if (quartzEObject.getStart() != null)
			quartzStart.setEObject(quartzEObject);
		if (quartzEObject.getEnd() != null)
			quartzEnd.setEObject(quartzEObject);
		if (quartzEObject.getNextExecution() != null)
			nextExec.bind(quartzEObject);
		if (quartzEObject.getLastExecution() != null)
			lastExec.bind(quartzEObject);
		updateEndDateTimeEnablement();
	}

	/**
	 * A null selectedTriggerComposite fails the instanceof test, so with no trigger editor shown
	 * the trigger counts as invalid.
	 */
	public boolean isTriggerValide() {
		if (selectedTriggerComposite instanceof TriggerComposite) {
			return selectedTriggerComposite.isTriggerValid();
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> refresh(String host, int port, String user, String password, String deliveryName) {
		String triggerName = quartzEObject.getTriggerName();
		Map<String, Object> triggerDetails = EngineRegistry.getDefault().getTriggerDetails(host, port, user, password, triggerName, scheduleGroup);
		if (triggerDetails.containsKey("scheduleName"))
			quartzEObject.setScheduleName((String) triggerDetails.get("scheduleName"));
		if (triggerDetails.containsKey("nextExecution"))
			try {
				quartzEObject.setNextExecution(Utils.dateToXmlDate((Date) triggerDetails.get("nextExecution")));
			} catch (Exception e) {
				quartzEObject.setNextExecution(null);
				e.printStackTrace();
			}
		if (triggerDetails.containsKey("lastExecution"))
			try {
				quartzEObject.setLastExecution(Utils.dateToXmlDate((Date) triggerDetails.get("lastExecution")));
			} catch (Exception e) {
				quartzEObject.setLastExecution(null);
				e.printStackTrace();
			}
		if (triggerDetails.containsKey("startTime")) {
			// The picker binding is attached only when Start goes from null to non-null. For
			// example, if the model had no start and the engine reports one, setEObject runs once;
			// later refreshes find hadStart true and skip it.
			boolean hadStart = quartzEObject.getStart() != null;
			// The startTime and endTime conversions sit outside any try block, so an exception
			// from them propagates to the caller of refresh.
			quartzEObject.setStart(Utils.dateToXmlDate((Date) triggerDetails.get("startTime")));
			if (!hadStart && quartzEObject.getStart() != null)
				quartzStart.setEObject(quartzEObject);
		}
		if (triggerDetails.containsKey("endTime")) {
			boolean hadEnd = quartzEObject.getEnd() != null;
			quartzEObject.setEnd(Utils.dateToXmlDate((Date) triggerDetails.get("endTime")));
			if (!hadEnd && quartzEObject.getEnd() != null)
				quartzEnd.setEObject(quartzEObject);
		}
		if (triggerDetails.containsKey("triggerState")) {
			quartzEObject.setState(CronParser.getQuartzTriggerState(triggerDetails.get("triggerState")));
		} else {
			quartzEObject.setState(TriggerState.UNKNOWN);
		}
		// Runs after all model updates so the check boxes and the pause/resume actions reflect the
		// values just fetched.
		updateEndDateTimeEnablement();
		updatePauseAndResumeEnablement();
		return triggerDetails;
	}

	/**
	 * Lays out a two-column grid with a caption label on the left and its value widget on the
	 * right. Requires toolkit, ctx, domain, quartzEObject, host and port to be set before it runs,
	 * and calls bind() at the end.
	 */
	protected void createQuartzComposite(Composite parent) {
		Composite comp = toolkit.createComposite(parent);
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));

		//last execution time
		toolkit.createLabel(comp, CronMessages.get().QuartzPage_12);
		Label lastExecLabel = toolkit.createLabel(comp, ""); //$NON-NLS-1$
		lastExecLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Read-only display of the last execution date, converted between the XML date and text by
		// the BindingUtils converters.
		lastExec = new BindedLabel(ctx, lastExecLabel, quartzEObject, CronPackage.eINSTANCE.getQuartzType_LastExecution(), domain, BindingUtils.stringToXmlDate(),
				BindingUtils.xmlDateToString(), false);

		//next execution time
		toolkit.createLabel(comp, CronMessages.get().QuartzPage_14);
		Label nextExecLabel = toolkit.createLabel(comp, ""); //$NON-NLS-1$
		nextExecLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		nextExec = new BindedLabel(ctx, nextExecLabel, quartzEObject, CronPackage.eINSTANCE.getQuartzType_NextExecution(), domain, BindingUtils.stringToXmlDate(),
				BindingUtils.xmlDateToString(), false);

		//From date
		toolkit.createLabel(comp, CronMessages.get().QuartzPage_16);
		Composite startDateComp = toolkit.createComposite(comp);
		startDateComp.setLayout(new GridLayout(3, false));
		startDateComp.setLayoutData(new GridData());
		startDate = new DateTime(startDateComp, SWT.BORDER | SWT.DROP_DOWN | SWT.MEDIUM);
		startTime = new DateTime(startDateComp, SWT.BORDER | SWT.TIME | SWT.MEDIUM);
		// Created without a model object; bind() or the check-box strategy attaches quartzEObject
		// only once Start is non-null.
		quartzStart = new BindingDateTime(dateContext, domain, CronPackage.eINSTANCE.getQuartzType_Start(), startDate, startTime);
		setStartDateButton = toolkit.createButton(startDateComp, CronMessages.get().QuartzPage_17, SWT.CHECK);
		// Check box to model. Ticking with no start date sets Start to the current time through a
		// SetCommand, so the change is undoable, then attaches the picker. Unticking detaches the
		// picker before the command clears Start. Non-Boolean values are ignored, and the status
		// is always OK.
		EMFUpdateValueStrategy checkBoxToStartDate = new EMFUpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value instanceof Boolean) {
					if ((Boolean) value) {
						startDate.setEnabled(true);
						startTime.setEnabled(true);
						if (quartzEObject.getStart() == null) {
							domain.getCommandStack()
									.execute(new SetCommand(domain, quartzEObject, CronPackage.eINSTANCE.getQuartzType_Start(), Utils.dateToXmlDate(new Date())));
							quartzStart.setEObject(quartzEObject);
						}
					} else {
						quartzStart.setEObject(null);
						domain.getCommandStack().execute(new SetCommand(domain, quartzEObject, CronPackage.eINSTANCE.getQuartzType_Start(), null));
						startDate.setEnabled(false);
						startTime.setEnabled(false);
					}
				}
				return Status.OK_STATUS;
			}
		};
		// Model to check box: a non-null Start ticks the box and enables both pickers, and null
		// does the reverse. No model write happens here.
		EMFUpdateValueStrategy startDateToCheckBox = new EMFUpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					startDate.setEnabled(true);
					startTime.setEnabled(true);
					setStartDateButton.setSelection(true);
				} else {
					startDate.setEnabled(false);
					startTime.setEnabled(false);
					setStartDateButton.setSelection(false);
				}
				return Status.OK_STATUS;
			}
		};
		startDateBinding = new BindingButton(ctx, setStartDateButton, quartzEObject, CronPackage.eINSTANCE.getQuartzType_Start(), domain, checkBoxToStartDate,
				startDateToCheckBox);

		//end date
		toolkit.createLabel(comp, CronMessages.get().QuartzPage_18);
		Composite endDateComp = toolkit.createComposite(comp);
		endDateComp.setLayout(new GridLayout(3, false));
		endDateComp.setLayoutData(new GridData());
		endDate = new DateTime(endDateComp, SWT.BORDER | SWT.DROP_DOWN | SWT.MEDIUM);
		endTime = new DateTime(endDateComp, SWT.BORDER | SWT.TIME | SWT.MEDIUM);
		quartzEnd = new BindingDateTime(dateContext, domain, CronPackage.eINSTANCE.getQuartzType_End(), endDate, endTime);
		setEndDateButton = toolkit.createButton(endDateComp, CronMessages.get().QuartzPage_19, SWT.CHECK);
		// Same rules as the start check box, applied to the End feature and the end pickers.
		EMFUpdateValueStrategy checkBoxToEndDate = new EMFUpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value instanceof Boolean) {
					if ((Boolean) value) {
						endDate.setEnabled(true);
						endTime.setEnabled(true);
						if (quartzEObject.getEnd() == null) {
							domain.getCommandStack().execute(new SetCommand(domain, quartzEObject, CronPackage.eINSTANCE.getQuartzType_End(), Utils.dateToXmlDate(new Date())));
							quartzEnd.setEObject(quartzEObject);
						}
					} else {
						quartzEnd.setEObject(null);
						domain.getCommandStack().execute(new SetCommand(domain, quartzEObject, CronPackage.eINSTANCE.getQuartzType_End(), null));
						endDate.setEnabled(false);
						endTime.setEnabled(false);
					}
				}
				return Status.OK_STATUS;
			}
		};
		// Mirrors startDateToCheckBox for the End feature.
		EMFUpdateValueStrategy endDateToCheckBox = new EMFUpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					endDate.setEnabled(true);
					endTime.setEnabled(true);
					setEndDateButton.setSelection(true);
				} else {
					endDate.setEnabled(false);
					endTime.setEnabled(false);
					setEndDateButton.setSelection(false);
				}
				return Status.OK_STATUS;
			}
		};
		endDateBinding = new BindingButton(ctx, setEndDateButton, quartzEObject, CronPackage.eINSTANCE.getQuartzType_End(), domain, checkBoxToEndDate,
				endDateToCheckBox);

		//State
		toolkit.createLabel(comp, CronMessages.get().QuartzPage_20);
		Label triggerLabel = toolkit.createLabel(comp, "");
		// A width hint of 200 pixels with -1, which is SWT.DEFAULT, leaving the height to the
		// layout.
		triggerLabel.setLayoutData(new GridData(200, -1));
		triggerState = new BindedLabel(ctx, triggerLabel, quartzEObject, CronPackage.eINSTANCE.getQuartzType_State(), domain);

		//type of the trigger
		toolkit.createLabel(comp, CronMessages.get().QuartzPage_22);
		Composite triggerTypeComp = toolkit.createComposite(comp, SWT.NONE);
		GridData triggerTypeCompGd = new GridData();
		triggerTypeCompGd.horizontalSpan = 1;
		triggerTypeComp.setLayout(new GridLayout(2, true));
		triggerTypeComp.setLayoutData(triggerTypeCompGd);
		Button cronTypeBtn = toolkit.createButton(triggerTypeComp, CronMessages.get().QuartzPage_23, SWT.RADIO);
		cronTypeBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// SWT radio buttons also fire widgetSelected on the button being deselected, so
				// this check acts only for the button that became selected.
				if (((Button) e.widget).getSelection())
					if (triggerType.containsKey("CRON_TRIGGER")) {
						updateTriggerCompositeStack(triggerType.get("CRON_TRIGGER"));
					} else {
						// First selection of this kind creates a default cron trigger and caches
						// it, so a later reselection shows the same edited instance.
						CronTrigger trigger = CronUtils.createDefaultCronTrigger();
						triggerType.put("CRON_TRIGGER", trigger);
						updateTriggerCompositeStack(trigger);
					}
			}
		});
		Button dailyIntervalTypeBtn = toolkit.createButton(triggerTypeComp, CronMessages.get().QuartzPage_24, SWT.RADIO);
		dailyIntervalTypeBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.widget).getSelection())
					if (triggerType.containsKey("DAILY_INTERVAL_TRIGGER")) {
						updateTriggerCompositeStack(triggerType.get("DAILY_INTERVAL_TRIGGER"));
					} else {
						DailyIntervalTrigger trigger = CronUtils.createDefaultDailyIntervalTrigger();
						triggerType.put("DAILY_INTERVAL_TRIGGER", trigger);
						updateTriggerCompositeStack(trigger);
					}
			}
		});
		// the daily interval type is only offered when the engine runtime supports it
		dailyIntervalTypeBtn.setEnabled(false);
		dailyIntervalTypeBtn.setVisible(false);
		if (EngineRegistry.getDefault().isRuntimes17_1_16(host, port)) {
			if (EngineRegistry.getDefault().isQuartz2(host, port, user, password)) {
				dailyIntervalTypeBtn.setEnabled(true);
			}
			dailyIntervalTypeBtn.setVisible(true);
		}

		// Preselects the radio that matches the model's current trigger and seeds the cache with
		// it. A programmatic setSelection does not fire the selection listener, so no default
		// trigger is created here.
		if (quartzEObject.getTrigger() != null) {
			Trigger trigger = quartzEObject.getTrigger();
			if (trigger instanceof CronTrigger) {
				cronTypeBtn.setSelection(true);
				triggerType.put("CRON_TRIGGER", trigger);
			} else if (trigger instanceof DailyIntervalTrigger) {
				dailyIntervalTypeBtn.setSelection(true);
				triggerType.put("DAILY_INTERVAL_TRIGGER", trigger);
			}
		}
		// Must come last, because bind and updateEndDateTimeEnablement use widgets created above.
		bind();
	}

	/**
	 * Update the enablement of the date and time before calling this method you should bind
	 */
	private void updateEndDateTimeEnablement() {
		// A null End means "no end date": the check box is unticked and both end pickers are
		// disabled, and likewise for Start below.
		if (quartzEObject.getEnd() == null) {
			endDate.setEnabled(false);
			endTime.setEnabled(false);
			setEndDateButton.setSelection(false);
		} else {
			endDate.setEnabled(true);
			endTime.setEnabled(true);
			setEndDateButton.setSelection(true);
		}
		if (quartzEObject.getStart() == null) {
			startDate.setEnabled(false);
			startTime.setEnabled(false);
			setStartDateButton.setSelection(false);
		} else {
			startDate.setEnabled(true);
			startTime.setEnabled(true);
			setStartDateButton.setSelection(true);
			//a start date once set can't be unset
			setStartDateButton.setEnabled(false);
		}
	}

	@Override
	protected void addHeaderAction(ScrolledForm form) {
		try {
			if (EngineRegistry.getDefault().isRuntimes17_1_14(host, port, user, password)) {
				resumeTriggerAction = new Action(CronMessages.get().QuartzPage_25, ExtendedImageRegistry.INSTANCE.getImageDescriptor(CronEditorPlugin.INSTANCE
						.getImage("resume.gif"))) {
					@Override
					public void run() {
						try {
							// Resumes the trigger on the engine, re-reads its details through
							// refresh(), recomputes both actions and synchronizes the schedule
							// resource. A failure is printed and shown in an error dialog titled
							// with the page text.
							if (schedule != null) {
								EngineRegistry.getDefault().resumeTrigger(host, port, user, password, quartzEObject.getTriggerName(), scheduleGroup);
								refresh();
								updatePauseAndResumeEnablement();
								schedule.synchronize(false, new HashMap<Object, Object>());
							}
						} catch (Exception e) {
							e.printStackTrace();
							MessageDialog.openError(getSite().getShell(), getText(), e.getMessage());
						}
					}
				};

				pauseTriggerAction = new Action(CronMessages.get().QuartzPage_27, ExtendedImageRegistry.INSTANCE.getImageDescriptor(CronEditorPlugin.INSTANCE
						.getImage("suspend.gif"))) {
					@Override
					public void run() {
						try {
							// Same flow as resume, using pauseTrigger on the engine.
							if (schedule != null) {
								EngineRegistry.getDefault().pauseTrigger(host, port, user, password, quartzEObject.getTriggerName(), scheduleGroup);
								refresh();
								updatePauseAndResumeEnablement();
							}
						} catch (Exception e) {
							e.printStackTrace();
							MessageDialog.openError(getSite().getShell(), getText(), e.getMessage());
						}
					}
				};

				// Sets the initial enablement from the current state before the actions become
				// visible on the toolbar.
				updatePauseAndResumeEnablement();
				form.getToolBarManager().add(resumeTriggerAction);
				form.getToolBarManager().add(pauseTriggerAction);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	protected void updatePauseAndResumeEnablement() {
		// Does nothing until addHeaderAction has created both actions, for example when the
		// runtime check failed.
		if (resumeTriggerAction != null && pauseTriggerAction != null) {
			if (schedule != null) {
				// PAUSED enables only resume, and any other state, UNKNOWN included, enables only
				// pause. The schedule resource is also synchronized on each call where schedule is
				// set.
				if (quartzEObject.getState().equals(TriggerState.PAUSED)) {
					resumeTriggerAction.setEnabled(true);
					pauseTriggerAction.setEnabled(false);
				} else if (!quartzEObject.getState().equals(TriggerState.PAUSED)) {
					resumeTriggerAction.setEnabled(false);
					pauseTriggerAction.setEnabled(true);
				}
				schedule.synchronize(false, new HashMap<Object, Object>());
			} else {
				resumeTriggerAction.setEnabled(false);
				pauseTriggerAction.setEnabled(false);
			}
		}
	}

	/**
	 * Create the top composite holding the quartz settings.
	 */
	@Override
	protected void createTopComposite(Composite parent) {
		// Fills the available width and grabs extra horizontal space but not vertical space, with
		// default margins from the layout factory.
		Composite comp = toolkit.createComposite(parent);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(comp);
		GridLayoutFactory.fillDefaults().applyTo(comp);
		createQuartzComposite(comp);
	}
}
