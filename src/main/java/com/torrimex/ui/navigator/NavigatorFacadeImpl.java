/*
 * Keeps the navigator's list of runtimes, answers every authorization check with true, offers no
 * extra root resources, and pushes pending runtime refreshes onto the SWT UI thread. Callers
 * collect refreshes in a map that the UI job shares with them and locks while it empties it.
 */
package com.torrimex.ui.navigator;

import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.app.authorization.Action;
import com.torrimex.ui.navigator.data.IPotentialResource;
import com.torrimex.ui.navigator.internal.data.DataModel;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;

public class NavigatorFacadeImpl extends NavigatorFacade {
	private List<ITorrimexRuntime> runtimes = new ArrayList<>();

	
	@Override
	Collection<ITorrimexRuntime> getRuntimesInternal() {
		return runtimes;
	}

	@Override
	Map<String, IResource> getNavigatorAdditionalRootsInternal() {
		Map<String, IResource> additionalResource = new HashMap<String, IResource>();
		return additionalResource;
	}

	@Override
	boolean isAuthorizedInternal(Action action) {
		return true;
	}

	/**
	 * Copies into the existing list instead of replacing it, so a collection already returned by
	 * getRuntimesInternal shows the new contents.
	 */
	void setRuntimesInternal(List<ITorrimexRuntime> runtimes) {
		this.runtimes.clear();
		this.runtimes.addAll(runtimes);
	}

	/**
	 * Returns without doing anything when the display is null or disposed; otherwise the work runs
	 * later on the UI thread, after this method has returned.
	 */
	public void navigatorUISynchInternal(Display display, final Map<OwnRuntime, Object[]> toRefreshInUI) {
		if (display == null || display.isDisposed()) {
			return;
		}
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				// Callers adding entries must lock this same map; each value holds a SyncInfo at
				// index 0 and the resources to refresh at index 1, and entries whose SyncInfo is
				// null are skipped but still cleared.
				synchronized (toRefreshInUI) {
					for (OwnRuntime r : toRefreshInUI.keySet()) {
						SyncInfo info = (SyncInfo)toRefreshInUI.get(r)[0];
						if (info != null) {
							Collection resources = (Collection)toRefreshInUI.get(r)[1];
							r.synchronize(resources, info.deeply);
						}
					}
					toRefreshInUI.clear();
				}
			}
		});
	}

	/**
	 * Gives the runtime the repositories the synchronizer read, and reads their deliveries.
	 */
	@Override
	public void navigatorUISynchItemInternal(Display display, OwnRuntime runtime, Collection<IPotentialResource> children) {
		// Runs at once on the calling thread, always deep, and never uses the display argument.
		runtime.synchronize(children, true);
		NotificationManager.getInstance().refreshItem(runtime);
	}

	@Override
	public void refreshSessionReportsRootFolderInternal(DataModel model, String navFolderType) {
	}
	
	
}
