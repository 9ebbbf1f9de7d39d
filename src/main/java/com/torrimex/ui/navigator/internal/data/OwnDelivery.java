/*
 * Represents a delivery under a runtime's repository node and builds its schedule children.
 * Schedule data lives in the grandparent OwnRuntime's per-delivery cache; getDeliverySchedules
 * optionally refetches it from the engine, processDeliverySchedules turns each entry into a
 * potential child resource, and the inherited synchronize step reconciles those with the existing
 * children. synchronize reads the cache as is, while synchronizeSchedule and refreshCache refetch
 * first.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.editor.input.DeliveryEditorInput;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceWithCache;
import com.torrimex.app.authorization.Action;
import com.torrimex.app.authorization.AuthManager;
import com.torrimex.ui.navigator.NavigatorActivator;
import com.torrimex.ui.navigator.data.IDeliveries;
import com.torrimex.ui.navigator.data.IPotentialResource;
import com.torrimex.ui.navigator.message.Messages;

import java.rmi.ServerException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class OwnDelivery extends ResourceWithChildren implements IDeliveries, IResourceWithCache {
	private String logLevel;

	private static final Logger LOGGER = Logger.getLogger(OwnDelivery.class.getName());

	public OwnDelivery(final String name, final IResource parent, final String resourceId, final String logLevel) {
		super(name, parent, resourceId);
		this.logLevel = logLevel;
		((OwnRuntimeRepositories) parent).getChildren().put(resourceId, this);
	}

	public OwnRuntime getRuntime() {
		// Assumes the tree runtime, then repositories, then delivery; the grandparent cast fails
		// otherwise.
		return (OwnRuntime) this.getParent().getParent();
	}

	public String getRepoDir() {
		if (this.getParent() instanceof OwnRuntimeRepositories) {
			return ((OwnRuntimeRepositories) this.getParent()).getDirName();
		} else {
			return null;
		}
	}

	class ScheduleInfo {
		String jobName;
		String scheduleName;
		String triggerName;
		String deliveryName;
	}

	/**
	 * get delivery schedules
	 * 
	 * @return delivery schedules
	 */
	private List<Map<String, Object>> getDeliverySchedules(boolean refresh) {
		if (refresh) {
			((OwnRuntime) this.getParent().getParent()).clearDeliverySchedules(this.name);
			try {
				AnalyticsEngineWrapper engine = EngineRegistry.getDefault().getEngine(this.getRuntime().getHost(), this.getRuntime().getPort(),
						this.getRuntime().getUser(), this.getRuntime().getPassword());
				engine.getLstSchedules(this.name).forEach(schedule -> this.getRuntime().addSchedule(this.name, schedule,
						!EngineRegistry.getDefault().isRuntimes17_3_0(engine)));
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, e.toString(), e);
			}
		}
		return ((OwnRuntime) this.getParent().getParent()).getSchedules(this.name);
	}

	public String getLogLevel() {
		return this.logLevel;
	}

	@Override
	public Image getImage() {
		return NavigatorActivator.getDefault().getImage("ExecDelivery16x16.png");
	}

	@Override
	public boolean openEditor(final IWorkbenchPage activePage, final String actionId) {
		boolean result = false;

		try {
			activePage.openEditor(
					new DeliveryEditorInput(this.getName(), this.getResourceId(), this.getRuntime().getRuntime().getUUID(), this.getRuntime().getName(),
							this.getRuntime().getPort(), this.getRuntime().getHost(), this.getRuntime().getUser(), this.getRuntime().getPassword(),
							this.getRepoDir(), this.getRuntime().isNoSessionAccess()),
					Constante.DELIVERY_FORM_EDITOR);
			result = true;
		} catch (final PartInitException e) {
			LOGGER.log(Level.SEVERE, e.toString(), e);
			result = false;
		}
		// False only when the editor part fails to initialize.
		return result;
	}

	@Override
	public void remove() {
		try {
			String host = getRuntime().getHost();
			int port = getRuntime().getPort();
			String user = getRuntime().getUser();
			String password = getRuntime().getPassword();
			EngineRegistry.getDefault().deleteDelivery(host, port, user, password, this.getName(), this.getParent().getName());
			((OwnRuntimeRepositories) this.getParent()).removeChild(this);
		} catch (Exception e) {
			if (e instanceof ServerException) {
				// Server errors are shown to the user with the message of their detail cause;
				// other failures are only logged.
				MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().TorrimexResourceNavigator_4,
						((ServerException) e).detail.getMessage());
			} else {
				LOGGER.log(Level.SEVERE, e.toString(), e);
			}

		}
	}

	public Collection<IPotentialResource> processDeliverySchedules(boolean refresh) {
		final Collection<IPotentialResource> resources = new ArrayList<>();
		boolean syncSchedule = AuthManager.isAuthorized(Action.RUNTIME_DELIVERY_SCHEDULE_ACCESS);
		// Schedules appear only for authorized users under the default repository; a null
		// isDefault counts as not default, and in every other case the result is empty.
		if (syncSchedule && this.getParent() != null && Boolean.TRUE.equals(((OwnRuntimeRepositories) this.getParent()).isDefault())) {
			final List<Map<String, Object>> schedules = getDeliverySchedules(refresh);
			schedules.forEach(schedule -> {
				// Child ids join the delivery id and trigger name: delivery id d1 and trigger T
				// give d1/T.
				String resourceId = this.getResourceId() + "/" + schedule.get("triggerName");
				resources.add(new IPotentialResource() {

					@Override
					public String getName() {
						String label;
						// Label is scheduleName when present, otherwise triggerName, prefixed by
						// jobName when it differs from deliveryName; jobName J, deliveryName D, no
						// scheduleName and trigger T give J/T.
						if (schedule.get("scheduleName") != null) {
							label = (String) schedule.get("scheduleName");
						} else {
							label = (String) schedule.get("triggerName");
						}
						if (!schedule.get("jobName").equals(schedule.get("deliveryName"))) {
							label = schedule.get("jobName") + "/" + label;
						}
						return label;
					}

					@Override
					public IResource createResource() {
						// this.getName() here is the potential resource's label, so the schedule
						// node shows the same text.
						return new OwnSchedule(this.getName(), OwnDelivery.this, resourceId, (String) schedule.get("triggerName"));
					}

					@Override
					public String getId() {
						return resourceId;
					}
				});
			});
		}
		return resources;
	}

	@Override
	public void synchronize(boolean deeply) {
		final Collection<IPotentialResource> resources = this.processDeliverySchedules(false);
		this.synchronize(resources, deeply);
	}

	public IResource synchronizeSchedule(final String id) {
		final Collection<IPotentialResource> resources = this.processDeliverySchedules(true);
		this.synchronize(resources, true);
		// After a deep synchronize, returns the child whose id matches, or null if the refetched
		// schedules contain none with that id.
		for (IResource schedule : getResources()) {
			if (schedule.getResourceId().equals(id)) {
				return schedule;
			}
		}
		return null;
	}

	@Override
	public void refreshCache() {
		final Collection<IPotentialResource> resources = this.processDeliverySchedules(true);
		this.synchronize(resources, true);
	}
}
