package com.zenriza.ui.common.listener;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Passes the changes of the navigators' resources to the open navigators. The listeners are called
 * on the UI thread: directly when the caller is on it, later otherwise.
 */
public class NotificationManager {

	private static final NotificationManager INSTANCE = new NotificationManager();

	private final List<NavigatorListener> listeners = new CopyOnWriteArrayList<NavigatorListener>();

	public static NotificationManager getInstance() {
		return INSTANCE;
	}

	public void addNavigatorListener(NavigatorListener listener) {
		listeners.add(listener);
	}

	public void removeNavigatorListener(NavigatorListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Refreshes the element and its subtree in the navigators.
	 */
	public void refreshItem(final IResource element) {
		for (final NavigatorListener listener : listeners) {
			inUIThread(() -> listener.refreshItem(element));
		}
	}

	/**
	 * Adds a schedule created under a delivery to the navigators (on the UI thread, waiting for
	 * it).
	 * 
	 * @return the node of the schedule in the last navigator, or null
	 */
	public IResource addSchedule(final IResource parentDelivery, final String scheduleId) {
		final IResource[] schedule = new IResource[1];
		for (final NavigatorListener listener : listeners) {
			Runnable add = () -> schedule[0] = listener.addSchedule(parentDelivery, scheduleId);
			if (Display.getCurrent() != null) {
				add.run();
			} else {
				PlatformUI.getWorkbench().getDisplay().syncExec(add);
			}
		}
		return schedule[0];
	}

	/**
	 * Shows the new name of a schedule in the navigators.
	 */
	public void updateScheduleName(final IResource resource, final String triggerName, final String name) {
		for (final NavigatorListener listener : listeners) {
			inUIThread(() -> listener.updateScheduleName(resource, triggerName, name));
		}
	}

	/**
	 * Shows the runtimes given in the navigators, in place of those they show.
	 */
	public void refreshRuntimes(final List<ITorrimexRuntime> runtimes) {
		for (final NavigatorListener listener : listeners) {
			inUIThread(() -> listener.refreshRuntimes(runtimes));
		}
	}

	private static void inUIThread(Runnable runnable) {
		if (Display.getCurrent() != null) {
			runnable.run();
		} else if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(runnable);
		}
	}
}
