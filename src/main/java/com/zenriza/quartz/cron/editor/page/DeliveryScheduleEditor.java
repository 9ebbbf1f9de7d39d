/*
 * Edits one delivery schedule of a runtime engine. init checks the input and has CronUtils write
 * the schedule to a temporary cron file, or a default file for a new schedule. It then loads that
 * file into an editing domain whose command stack marks the editor dirty. addPages builds the
 * single DeliverySchedulePage on the loaded delivery. doSave checks the page's trigger, sends the
 * map built by toSchedule to the engine and records the trigger name the engine returns; it does
 * not save the temporary file.
 */
package com.zenriza.quartz.cron.editor.page;

import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.DocumentRoot;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.ScheduleParameter;
import com.torrimex.quartz.cron.parser.CronParser;
import com.torrimex.quartz.cron.util.CronResourceFactoryImpl;
import com.torrimex.quartz.cron.util.CronUtils;
import com.zenriza.engine.core.common.ParameterType;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.editor.input.ScheduleEditorInput;
import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.messages.CronMessages;
import com.zenriza.ui.common.resource.IResource;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Editor of a schedule of a delivery of a runtime engine ({@link ScheduleEditorInput}). The schedule
 * is read from the runtime into a temporary cron file, and saving sends it to the runtime.
 */
public class DeliveryScheduleEditor extends FormEditor {

	/**
	 * Created in init, passed to the page and disposed in dispose.
	 */
	private ComposedAdapterFactory adapterFactory;
	private AdapterFactoryEditingDomain domain;
	/**
	 * The delivery schedule loaded from the temporary file; the page edits it and toSchedule reads
	 * it.
	 */
	private DeliveryType delivery;
	private DeliverySchedulePage page;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Checked before super.init, so a wrong input fails before the editor takes the site.
		if (!(input instanceof ScheduleEditorInput)) {
			throw new PartInitException("Not a schedule: " + input.getName()); //$NON-NLS-1$
		}
		super.init(site, input);
		ScheduleEditorInput scheduleInput = (ScheduleEditorInput) input;
		String deliveryName = scheduleInput.getDelivery().getName();
		// A new schedule starts from a default file, while an existing one is read from the
		// runtime by its name with the connection data of the input.
		URI uri = scheduleInput.isNew()
				? CronUtils.createDefaultTmpScheduleCronFile(deliveryName, scheduleInput.getHost(), scheduleInput.getPort(), scheduleInput.getUser(),
						scheduleInput.getPassword())
				: CronUtils.createTemporaryDeliveryCronFile(deliveryName, scheduleInput.getName(), scheduleInput.getHost(), scheduleInput.getPort(),
						scheduleInput.getUser(), scheduleInput.getPassword());
		// A null URI means the file could not be made, and the editor does not open.
		if (uri == null) {
			throw new PartInitException("The schedule of " + deliveryName + " could not be read"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		BasicCommandStack commandStack = new BasicCommandStack();
		// Each command that is run, undone or redone fires PROP_DIRTY, so the workbench asks
		// isDirty again.
		commandStack.addCommandStackListener(event -> firePropertyChange(PROP_DIRTY));
		domain = new AdapterFactoryEditingDomain(adapterFactory, commandStack);
		// Files with the cron extension are read in this resource set by the cron resource
		// factory.
		domain.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("cron", new CronResourceFactoryImpl()); //$NON-NLS-1$
		Resource resource = domain.getResourceSet().getResource(uri, true);
		// The first root object of the loaded file holds the delivery schedule.
		delivery = ((DocumentRoot) resource.getContents().get(0)).getDeliverySchedule();
		setPartName(scheduleInput.getName());
	}

	@Override
	protected void addPages() {
		try {
			page = new DeliverySchedulePage(this, delivery, domain, adapterFactory, ((ScheduleEditorInput) getEditorInput()).getSchedule());
			addPage(page);
		} catch (PartInitException e) {
			// If the page cannot be made, an error is shown and the editor stays open with no
			// page.
			ErrorDialog.openError(getSite().getShell(), CronMessages.get().DeliveryScheduleEditor_0, e.getMessage(), e.getStatus());
		}
	}

	@Override
	public boolean isDirty() {
		// isSaveNeeded compares the stack's position with the one saveIsDone marked, so undoing
		// back to the last save clears the dirty state.
		return ((BasicCommandStack) domain.getCommandStack()).isSaveNeeded();
	}

	/**
	 * Sends the schedule to the runtime, then shows it under its delivery in the navigators.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		ScheduleEditorInput input = (ScheduleEditorInput) getEditorInput();
		// An incomplete trigger cancels the save, and the editor stays dirty.
		if (!page.isTriggerValide()) {
			MessageDialog.openError(getSite().getShell(), CronMessages.get().DeliveryScheduleEditor_0, CronMessages.get().DeliveryScheduleEditor_2);
			monitor.setCanceled(true);
			return;
		}
		try {
			// The engine returns the name of the trigger it stored the schedule under, and the
			// delivery keeps it for the next save.
			String triggerName = EngineRegistry.getDefault().scheduleDelivery(input.getHost(), input.getPort(), input.getUser(), input.getPassword(),
					toSchedule(delivery));
			// Set directly rather than through a command, so it adds no undo step and does not
			// change the dirty state.
			delivery.setTriggerName(triggerName);
			IResource deliveryResource = input.getDelivery();
			// The navigator id is the delivery's id, a slash and the trigger name: a delivery id D
			// and a trigger T give "D/T".
			IResource schedule = NotificationManager.getInstance().addSchedule(deliveryResource, deliveryResource.getResourceId() + "/" + triggerName); //$NON-NLS-1$
			if (schedule != null) {
				page.setSchedule(schedule);
			}
			((BasicCommandStack) domain.getCommandStack()).saveIsDone();
			// saveIsDone above marked this stack position as saved, and the event makes the
			// workbench ask isDirty, which now returns false.
			firePropertyChange(PROP_DIRTY);
			// Reads the trigger from the runtime again now that the page has a schedule.
			page.refresh();
		} catch (RemoteException e) {
			ErrorDialog.openError(getSite().getShell(), CronMessages.get().DeliveryScheduleEditor_0, CronMessages.get().DeliveryScheduleEditor_1,
					new Status(IStatus.ERROR, "com.zenriza.quartz.cron.editor", e.getMessage(), e)); //$NON-NLS-1$
			// Canceling reports the failed save to the caller; the stack is not marked saved, so
			// the editor stays dirty.
			monitor.setCanceled(true);
		}
	}

	/**
	 * @return the schedule as the runtime takes it: the entries of its trigger details
	 */
	static Map<String, Object> toSchedule(DeliveryType delivery) {
		// Only a cron trigger adds a cronExpression entry, and for other triggers the key is
		// absent.
		Map<String, Object> schedule = new HashMap<String, Object>();
		schedule.put("triggerName", delivery.getTriggerName()); //$NON-NLS-1$
		schedule.put("deliveryName", delivery.getName()); //$NON-NLS-1$
		schedule.put("scheduleName", delivery.getScheduleName()); //$NON-NLS-1$
		schedule.put("sessionName", delivery.getSessionName()); //$NON-NLS-1$
		schedule.put(ParameterType.configuration.name(), delivery.getSelectedConfiguration());
		schedule.put(ParameterType.logLevel.name(), delivery.getLogLevel());
		if (delivery.getTrigger() instanceof CronTrigger) {
			// The printed expression is trimmed, as parse in CronTriggerComposite also trims it.
			schedule.put("cronExpression", CronParser.modelToCron((CronTrigger) delivery.getTrigger()).trim()); //$NON-NLS-1$
		}
		// A missing start or end date is put in as a null value.
		schedule.put("startTime", date(delivery.getStart())); //$NON-NLS-1$
		schedule.put("endTime", date(delivery.getEnd())); //$NON-NLS-1$
		// For example, COMMAND_LINE is sent as 2 and every other execution type as 1.
		schedule.put("executionType", delivery.getExecutionType() == ExecType.COMMAND_LINE ? 2 : 1); //$NON-NLS-1$
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		for (ScheduleParameter parameter : delivery.getParameter()) {
			if (parameter.isIsEnabled()) {
				parameters.put("/*/" + parameter.getName(), parameter.getValue()); //$NON-NLS-1$
			}
		}
		schedule.put("mapParameters", parameters); //$NON-NLS-1$
		return schedule;
	}

	private static java.util.Date date(XMLGregorianCalendar calendar) {
		// A missing calendar gives null, and any other gives the instant it stands for.
		return calendar == null ? null : calendar.toGregorianCalendar().getTime();
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		// The factory is null when init failed before creating it.
		if (adapterFactory != null) {
			adapterFactory.dispose();
		}
	}
}
