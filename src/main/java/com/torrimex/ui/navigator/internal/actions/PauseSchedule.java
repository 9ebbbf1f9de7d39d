/*
 * Pauses the triggers of selected schedules and resynchronizes each paused schedule node.
 * Enablement depends on each selected OwnSchedule: its runtime must pass
 * EngineRegistry.isRuntimes17_1_14, and the schedule must not already be paused. The same trigger
 * name and the literal "Deliveries" are used to pause the trigger and to check its state.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.navigator.internal.data.OwnSchedule;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class PauseSchedule extends AbstractAction {

    @Override
    public void run(IAction action) {
        for (final IResource item : selectedItems) {
            if (item instanceof OwnSchedule) {
                OwnSchedule schedule = (OwnSchedule) item;
                OwnRuntime runtime = schedule.getRuntime();
                EngineRegistry.getDefault().pauseTrigger(runtime.getHost(), runtime.getPort(), runtime.getUser(),
                        runtime.getPassword(), schedule.getTriggerName(), "Deliveries");
                // Synchronizes the schedule node after the pause call.
                item.synchronize(false);
            }
        }
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        super.selectionChanged(action, selection);
        for (final IResource item : selectedItems) {
            // Checks run only while the action is still enabled. The first schedule that fails
            // leaves the action disabled, and later items are then skipped.
            if (action.isEnabled()) {
                if (item instanceof OwnSchedule) {
                    OwnSchedule ownSchedule = (OwnSchedule) item;
                    // Disabled before the remote checks, so the action stays off unless both
                    // conditions hold for this schedule.
                    action.setEnabled(false);
                    String host = ownSchedule.getRuntime().getHost();
                    int port = ownSchedule.getRuntime().getPort();
                    String user = ownSchedule.getRuntime().getUser();
                    String password = ownSchedule.getRuntime().getPassword();

                    if (EngineRegistry.getDefault().isRuntimes17_1_14(host, port, user, password)
                            && !EngineRegistry.getDefault().isSchedulePaused(ownSchedule.getRuntime().getHost(),
                                    ownSchedule.getRuntime().getPort(), user, password, ownSchedule.getTriggerName(),
                                    "Deliveries")) {
                        action.setEnabled(true);
                    }
                }
            }
        }

    }

}
