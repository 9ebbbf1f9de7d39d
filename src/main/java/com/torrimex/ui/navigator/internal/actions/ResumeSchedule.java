/*
 * Resumes paused schedules from the navigator: running the action resumes the trigger of each
 * selected OwnSchedule on its runtime and refreshes that item, and selection changes decide
 * whether the action is enabled.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.navigator.internal.data.OwnSchedule;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class ResumeSchedule extends AbstractAction {
	/**
	 * resume selected schedules
	 */
	@Override
	public void run(final IAction action) {
		// Items that are not OwnSchedule are skipped; each call uses the schedule's own runtime
		// connection, so one selection can span several runtimes.
		for (final IResource item : selectedItems) {
			if (item instanceof OwnSchedule) {
				OwnSchedule schedule = (OwnSchedule) item;
				OwnRuntime runtime = schedule.getRuntime();
				EngineRegistry.getDefault().resumeTrigger(runtime.getHost(), runtime.getPort(), runtime.getUser(), runtime.getPassword(),
						schedule.getTriggerName(), "Deliveries");
				NotificationManager.getInstance().refreshItem(schedule);
			}
		}
	}

	@Override
	public void selectionChanged(final IAction action, final ISelection selection) {
		super.selectionChanged(action, selection);
		for (final IResource item : this.selectedItems) {
			if (action.isEnabled() && item instanceof OwnSchedule) {
				OwnSchedule ownSchedule = (OwnSchedule) item;
				// Disable first and re-enable only when both engine checks pass; once one schedule
				// fails, isEnabled stays false and the remaining items are skipped, so the action
				// ends enabled only if every selected schedule passes.
				action.setEnabled(false);
				String host = ownSchedule.getRuntime().getHost();
				int port = ownSchedule.getRuntime().getPort();
				String user = ownSchedule.getRuntime().getUser();
				String password = ownSchedule.getRuntime().getPassword();
				if (EngineRegistry.getDefault().isRuntimes17_1_14(host, port, user, password) 
						&& EngineRegistry.getDefault().isSchedulePaused(host, port, user, password, ownSchedule.getTriggerName(), "Deliveries")) {
					action.setEnabled(true);	
				}
			}
		}
	}

}
