package com.zenriza.ui.common.editor.input;

import com.zenriza.ui.common.resource.IResource;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the schedule editor: a schedule of a delivery of a runtime engine, or a new one.
 */
public class ScheduleEditorInput implements IEditorInput {

	private final String name;
	private final IResource schedule;
	private final IResource delivery;
	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private final boolean isNew;
	private final String repoDir;
	private final String logLevel;

	/**
	 * @param name
	 *            the trigger of the schedule, or the title of a new schedule
	 * @param schedule
	 *            the schedule's navigator resource, null for a new schedule
	 * @param delivery
	 *            the navigator resource of the scheduled delivery
	 * @param isNew
	 *            whether the schedule is to be created
	 */
	public ScheduleEditorInput(String name, IResource schedule, IResource delivery, String host, int port, String user, String password, boolean isNew,
			String repoDir, String logLevel) {
		this.name = name;
		this.schedule = schedule;
		this.delivery = delivery;
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.isNew = isNew;
		this.repoDir = repoDir;
		this.logLevel = logLevel;
	}

	public IResource getSchedule() {
		return schedule;
	}

	public IResource getDelivery() {
		return delivery;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public boolean isNew() {
		return isNew;
	}

	public String getRepoDir() {
		return repoDir;
	}

	public String getLogLevel() {
		return logLevel;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return name;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		// a new schedule opens a new editor each time; an existing one only once
		return obj == this || (!isNew && obj instanceof ScheduleEditorInput && !((ScheduleEditorInput) obj).isNew
				&& schedule.getResourceId().equals(((ScheduleEditorInput) obj).schedule.getResourceId()));
	}

	@Override
	public int hashCode() {
		return isNew ? System.identityHashCode(this) : schedule.getResourceId().hashCode();
	}
}
