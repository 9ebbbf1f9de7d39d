package com.zenriza.ui.common.listener;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;

import java.util.List;

/**
 * What a navigator does on the notifications of {@link NotificationManager}. Called on the UI
 * thread.
 */
public interface NavigatorListener {

	/**
	 * A schedule was created under a delivery.
	 * 
	 * @return the navigator's node of the schedule, or null
	 */
	public IResource addSchedule(IResource parentDelivery, String scheduleId);

	public void updateScheduleName(IResource resource, String triggerName, String name);

	public void refreshRuntimes(List<ITorrimexRuntime> newRuntimes);

	public void refreshRuntimes();

	public void refreshEERepository(boolean validate);

	public void updateRepositoryProjectStatus(IResource project);

	public void updateRepositoryBuilderStatus(IResource builder);

	public void refreshItem(IResource element);

	public void addCriteria(String navFolderType);

}
