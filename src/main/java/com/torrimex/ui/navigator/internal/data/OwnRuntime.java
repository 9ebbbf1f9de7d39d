/*
 * Navigator node for one configured runtime: it wraps the runtime's settings, exposes its
 * connection details to child nodes and actions, and keeps a per-delivery schedule cache that
 * OwnDelivery reads and refills. cacheSchedules loads that cache from an engine, and both
 * synchronize and refreshCache hand the node to the shared RuntimeSynchronizer. Identity rests on
 * the resource id, which is the runtime's UUID.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.editor.input.RuntimeEditorInput;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceWithCache;
import com.zenriza.ui.common.resource.IRuntime;
import com.zenriza.ui.common.resource.IRuntimeChanged;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.ui.navigator.RuntimeSynchronizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Runtime link in navigator to open runtime editor
 */
public class OwnRuntime extends ResourceWithChildren implements IRuntime, IRuntimeChanged, IResourceWithCache {

	private ITorrimexRuntime runtime;
	private Exception connectionException;
	private RuntimeSynchronizer sync;
	private final Logger logger = LogManager.getLogger(getClass());
	/**
	 * Schedule maps grouped by delivery name; lists handed out by getSchedules are the live ones.
	 */
	private Map<String, List<Map<String, Object>>> deliverySchedules;

	public String getHost() {
		return runtime.getHost();
	}

	public int getPort() {
		return runtime.getPort();
	}

	public Boolean isNoSessionAccess() {
		return runtime.isNoSessionAccess();
	}

	public OwnRuntime(ITorrimexRuntime runtime, IResource parent, RuntimeSynchronizer sync) {
		super(runtime.getName(), parent, runtime.getUUID());
		this.runtime = runtime;
		this.sync = sync;
		deliverySchedules = new HashMap<>();
	}

	public void cacheSchedules(AnalyticsEngineWrapper engine) {
		try {
			// Engines passing isRuntimes17_4_3 return all schedules in one call with a null
			// argument, grouped here by each entry's deliveryName; other engines are queried
			// delivery by delivery.
			if (EngineRegistry.getDefault().isRuntimes17_4_3(engine)) {
				engine.getLstSchedules(null).forEach(schedule -> addSchedule((String) schedule.get("deliveryName"), schedule, false));
			} else {
				final Map<String, Object> mapRepo = new HashMap<>();
				mapRepo.put("dir", null);
				engine.getLstDeliveries(mapRepo).forEach(deliv -> {
					try {
						// A failure for one delivery is logged and the loop moves on to the next.
						engine.getLstSchedules(deliv).forEach(schedule -> addSchedule(deliv, schedule, !EngineRegistry.getDefault().isRuntimes17_3_0(engine)));
					} catch (Exception e) {
						logger.error("unexpected", e);
					}
				});
			}

		} catch (Exception e) {
			logger.error("unexpected", e);
		}

	}

	public void addSchedule(String deliveryName, Map<String, Object> schedule, boolean handleScheduleName) {
		// Creates the delivery's list on first use; each call appends and nothing is cleared here.
		deliverySchedules.computeIfAbsent(deliveryName, key -> new ArrayList<>());

		if (handleScheduleName) {
			String scheduleDeliveryName = (String) schedule.get("deliveryName");
			// The passed map is modified in place: {jobName: J} without deliveryName becomes
			// {jobName: J, deliveryName: J}.
			scheduleDeliveryName = scheduleDeliveryName == null ? (String) schedule.get("jobName") : scheduleDeliveryName;
			schedule.put("deliveryName", scheduleDeliveryName);
		}

		deliverySchedules.get(deliveryName).add(schedule);
	}

	public void clearDeliverySchedules(String deliveryName) {
		if (deliverySchedules.containsKey(deliveryName)) {
			// Clears the existing list rather than removing the key, so lists already returned by
			// getSchedules become empty too.
			deliverySchedules.get(deliveryName).clear();
		}
	}

	public List<Map<String, Object>> getSchedules(String deliveryName) {
		// Unknown names yield an immutable empty list.
		return deliverySchedules.containsKey(deliveryName) ? deliverySchedules.get(deliveryName) : Collections.emptyList();
	}

	public String getUser() {
		return runtime.getUser();
	}

	public String getPassword() {
		return runtime.getPassword();
	}

	public String getLogLevel() {
		return runtime.getLogLevel();
	}

	public ITorrimexRuntime getRuntime() {
		return runtime;
	}

	public void setRuntime(ITorrimexRuntime runtime) {
		this.runtime = runtime;
	}

	int status = 0;
	private String version;
	private String host;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setConnectionException(Exception connectionException) {
		this.connectionException = connectionException;
	}

	@Override
	public void synchronize(boolean deeply) {
		// The deeply flag is ignored; refreshing always goes through the synchronizer.
		refreshCache();
	}

	@Override
	public void dispose() {
		// Getters that read the wrapped runtime fail after disposal.
		this.runtime = null;
		super.dispose();
	}

	public Exception getConnectionException() {
		return connectionException;
	}

	@Override
	public String getFullName() {
		if (version != null && !version.isEmpty()) {
			// Name, host and port always appear, as in R (h:8080); a non-empty version adds " - "
			// and the version.
			return this.getName() + " (" + this.getHost() + ":" + this.getPort() + ") - " + version; // $NON-NLS-4$//$NON-NLS-5$
		}

		return this.getName() + " (" + this.getHost() + ":" + this.getPort() + ")";
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof OwnRuntime) {
			// Equal when the resource ids, which are runtime UUIDs, match; hashCode uses the same
			// id, so it must not be null.
			return this.resourceId.equals(((OwnRuntime) obj).resourceId);
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return this.resourceId.hashCode();
	}

	@Override
	public boolean openEditor(final IWorkbenchPage activePage, final String actionId) {
		try {
			activePage.openEditor(new RuntimeEditorInput(getHost(), getPort(), getResourceId(), getName(), getUser(), getPassword()), Constante.RUNTIME_EDITOR_ID);
		} catch (final PartInitException e) {
			logger.warn("unexpected", e);
			// Returns false only when the editor cannot be opened.
			return false;
		}
		return true;
	}

	@Override
	public void refreshCache() {
		sync.refresh(this);
	}

}
