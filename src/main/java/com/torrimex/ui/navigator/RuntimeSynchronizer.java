/*
 * Updates navigator runtimes in the background by connecting to each queued runtime's engine and
 * turning its repositories into potential navigator children. Callers use refresh, which queues
 * the runtime, marks it as synchronizing and schedules one shared job. The job moves the queue
 * into a working queue, then handles each runtime in turn. It records the connection status and
 * version, builds the resources, and hands them to the UI thread. If refreshes arrived during the
 * run, the job schedules itself again.
 */
package com.torrimex.ui.navigator;

import com.zenriza.engine.core.common.objects2.DeliveryRepositoryInfoExchange;
import com.zenriza.engine.core.common.objects2.IDeliveryRepositoryInfo;
import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.app.authorization.Action;
import com.torrimex.ui.navigator.data.IPotentialResource;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.navigator.internal.data.OwnRuntimeRepositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

public class RuntimeSynchronizer {

    private static final Logger LOGGER = Logger.getLogger(RuntimeSynchronizer.class.getName());
    /**
     * Runtimes waiting for the next job run. The job drains this queue into synchronizing, so a
     * refresh made while a run is under way is picked up by the check at the end of run.
     */
    Queue<OwnRuntime> toSynch = new ConcurrentLinkedQueue<>();
    Queue<OwnRuntime> synchronizing = new ConcurrentLinkedQueue<>();
    ConcurrentHashMap<OwnRuntime, Object[]> toRefreshInUI = new ConcurrentHashMap<>();
    Display display;

    public void setDisplay(Display display) {
        this.display = display;

    }

    /**
     * A single Job instance serves every refresh, so several quick refresh calls lead to shared
     * runs rather than one thread each.
     */
    Job job = new Job("Synchronizing runtimes") {
        @Override
        protected IStatus run(IProgressMonitor monitor) {

            OwnRuntime queued;
            while ((queued = toSynch.poll()) != null) {
                synchronizing.add(queued);
            }

            while (!synchronizing.isEmpty()) {

                final OwnRuntime curRuntime = synchronizing.poll();

                ITorrimexRuntime runtime = curRuntime.getRuntime();
                final Collection<IPotentialResource> resources = new ArrayList<IPotentialResource>();

                Map<String, Map<String, Object>> repositories;
                try {

                    // The engine is looked up from the runtime's host, port, user and password.
                    // Any exception from here down is caught below and marks the runtime as
                    // disconnected.
                    AnalyticsEngineWrapper engine = EngineRegistry.getDefault().getEngine(runtime.getHost(), runtime.getPort(), runtime.getUser(), runtime.getPassword());

                    // When the engine is not connected, no status is set in this block and
                    // resources stays empty, so the UI receives an empty child list.
                    if (engine.isConnected()) {
                        // connected
                        curRuntime.setStatus(1);
                        Map<String, Object> map = engine.getVersion();
                        if (map != null) {
                            curRuntime.setVersion((String) map.get("branding.engine")); //$NON-NLS-1$
                        }

                        // older runtimes only expose a single default repository
                        if (EngineRegistry.getDefault().isRuntimes17_4_2(engine)) {
                            // Newer runtimes report their repositories; otherwise a single
                            // file-type default entry built by getDefaultMap stands in for them.
                            repositories = engine.getRepositories(null);
                        } else {
                            repositories = getDefaultMap();
                        }

                        for (Map<String, Object> m : repositories.values()) {
                            final IDeliveryRepositoryInfo esd = new DeliveryRepositoryInfoExchange(m);

                            final String resourceName = (esd.getName() != null) ? esd.getName() : "default"; //$NON-NLS-1$

                            // Child ids are the runtime id plus the repository name, for example
                            // runtime id rt1 and repository sales give rt1/sales.
                            final String resourceId = curRuntime.getResourceId() + "/" + resourceName;

                            resources.add(new IPotentialResource() {

                                @Override
                                public String getName() {
                                    return resourceName;
                                }

                                @Override
                                public IResource createResource() {
                                    // The resource is only built when the navigator asks for it.
                                    // It keeps the engine and repository info captured in this
                                    // loop pass.
                                    return new OwnRuntimeRepositories(resourceName, curRuntime, resourceId, esd, engine);
                                }

                                @Override
                                public String getId() {
                                    return resourceId;
                                }

                            });
                        }
                    }

                    // A successful pass clears any exception left from an earlier failed attempt.
                    curRuntime.setConnectionException(null);
                    curRuntime.cacheSchedules(engine);
                } catch (Exception e) {
                    // disconnected
                    curRuntime.setStatus(-1);
                    curRuntime.setConnectionException(e);
                    LOGGER.log(Level.WARNING, e.toString(), e);
                }
                // syncExec blocks this job until the UI thread has applied the children. It is
                // skipped when no display was set or the display is gone, so the data still
                // updates without any UI call.
                if (display != null && !display.isDisposed()) {
                    display.syncExec(() -> NavigatorFacade.navigatorUISynchItem(display, curRuntime, resources));
                }
            }

            // Catches runtimes queued after the drain at the top of run, so they are handled in a
            // later run one second later.
            if (!toSynch.isEmpty()) {
                job.schedule(1000);
            }

            return Status.OK_STATUS;
        }

        // The map has one entry under key default, with name null, isDefault true and type File.
        // It mirrors the shape that getRepositories returns.
        private Map<String, Map<String, Object>> getDefaultMap() {
            Map<String, Object> defaultRepoMap = new HashMap<>();
            defaultRepoMap.put("isWebservice", false); //$NON-NLS-1$
            defaultRepoMap.put("isDefault", true); //$NON-NLS-1$
            defaultRepoMap.put("name", null); //$NON-NLS-1$
            defaultRepoMap.put("type", "File"); //$NON-NLS-1$ //$NON-NLS-2$
            Map<String, Map<String, Object>> defaultMap = new HashMap<String, Map<String, Object>>();
            defaultMap.put("default", defaultRepoMap); //$NON-NLS-1$
            return defaultMap;
        }
    };

    /**
     * Synchronized so that the contains check and the add happen together. This keeps one runtime
     * from being queued twice. Without the delivery-access authorization, nothing is queued and
     * the status is left unchanged.
     */
    public synchronized void refresh(OwnRuntime runtime) {

        if (NavigatorFacade.isAuthorized(Action.RUNTIME_DELIVERY_ACCESS)) {
            if (!toSynch.contains(runtime)) {
                toSynch.add(runtime);
            }
            // synchronizing
            runtime.setStatus(2);
            // Status 2 is shown right away through the notification. The job later replaces it
            // with 1 or -1.
            NotificationManager.getInstance().refreshItem(runtime);
            job.schedule(1000);
        }

    }

}
