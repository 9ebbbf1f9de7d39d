/*
 * Queues cache source events and applies them in batches to an EMF resource set. handleEvent drops
 * DUPLICATE events and queues the rest. handBatchedEvents snapshots and clears the queue, then
 * schedules a UI job that locks the resource set and handles at most one event per source id. Each
 * handled resource other than the set's first one is unloaded, then removed or reloaded. If any
 * resource was affected, every StbMdResourceImpl in the set unloads its tech data. All jobs share
 * one static sequential scheduling rule, so batches run one after another.
 */
package com.torrimex.md.presentation.internal;

import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.SequentialSchedulingRule;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent.Event;
import com.torrimex.md.util.StbMdResourceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.progress.UIJob;

public class DependenciesResourceChangeListener implements ICacheService.IBatchedListener {

	/**
	 * Static, so jobs from every listener instance share the same sequential rule.
	 */
	private static ISchedulingRule SCHEDULING_RULE = new SequentialSchedulingRule();

	/**
	 * Filled by handleEvent and drained by handleChanges.
	 */
	private List<CacheSourceEvent> events = Collections.synchronizedList(new ArrayList<CacheSourceEvent>());
	private ResourceSet resourceSet;

	public DependenciesResourceChangeListener(ResourceSet resourceSet) {
		super();
		this.resourceSet = resourceSet;
	}

	/**
	 * Returns true when a resource other than the set's first one was found and then removed or
	 * reloaded. Returns false when no resource matches or the match is the base resource.
	 */
	private boolean dohandleEvent(final CacheSourceEvent event) {
		boolean res = false;
		Resource emfResource = null;
		if (event.getType() == Event.MOVE || event.getType() == Event.REPLACE || event.getType() == Event.RESTORE || event.getType() == Event.OVERRIDE) {
			// For move-like events the resource is still registered under its old URI, so it is
			// looked up there and given the new URI.
			emfResource = resourceSet.getResource(event.getPreviousURI(), false);
			if (emfResource != null) {
				emfResource.setURI(event.getCurrentURI());
			}
		} else {
			emfResource = resourceSet.getResource(event.getCurrentURI(), false);
		}
		if (emfResource != null) {

			// The set cannot be empty here because emfResource was found in it. Index 0 is treated
			// as the base resource and is left as it is.
			if (emfResource == resourceSet.getResources().get(0)) {
				// Jamais mettre a jour la ressource de base
				return false;
			}

			emfResource.unload();

			// DELETE_DUPLICATE removes the unloaded resource from the set. Other types that are
			// not CREATE or UPDATE just leave it unloaded.
			if (event.getType() == Event.DELETE_DUPLICATE) {
				resourceSet.getResources().remove(emfResource);
			} else {

				// Et on recharge si cree ou change
				if (event.getType() == Event.CREATE || event.getType() == Event.UPDATE) {
					try {
						// If demand loading fails, the resource is looked up without loading. If
						// it is absent, an empty one is created so the URI stays registered, and a
						// warning is logged in both cases.
						emfResource = resourceSet.getResource(event.getCurrentURI(), true);
					} catch (Throwable t) {
						try {
							emfResource = resourceSet.getResource(event.getCurrentURI(), false);
						} catch (Exception e) {
						}

						if (emfResource != null) {
							// Log classique
							Activator.getDefault().getLog().log(new Status(IStatus.WARNING, "com.zenriza.ui.custom.out", //
									org.eclipse.emf.transaction.internal.l10n.Messages.bind(com.zenriza.ui.custom.out.Messages.SharingReadOnlyEditingDomainFactory_17, event.getCurrentURI().toPlatformString(true)), t));
						} else {
							emfResource = resourceSet.createResource(event.getCurrentURI());
							Activator.getDefault().getLog().log(new Status(IStatus.WARNING, "com.zenriza.ui.custom.out", //
									Messages.bind(com.zenriza.ui.custom.out.Messages.SharingReadOnlyEditingDomainFactory_19, event.getCurrentURI().toPlatformString(true)), t));
						}
					}
				}
				// Set for every handled resource, including removed ones and failed reloads.
				res = true; // reference probablement modifié
			}
		}

		return res;
	}

	private void handleChanges() {

		if (resourceSet != null && !this.events.isEmpty()) {
			// The snapshot is taken before clearing, so events that arrive while the job runs go
			// into the next batch.
			final List<CacheSourceEvent> events = new ArrayList<CacheSourceEvent>(this.events);
			this.events.clear();

			// On lance dans un job lock sequentiel les modif
			UIJob job = new UIJob(com.zenriza.ui.custom.out.Messages.SharingReadOnlyEditingDomainFactory_21) {
				public IStatus runInUIThread(IProgressMonitor monitor) {

					synchronized (resourceSet) {// On bloque sur le resourceSet pendant le traitement des events
						boolean refreshTech = false;
						// on enleve les doublons
						Set<String> sourceIds = new HashSet<String>();
						// Only the first event per source id in a batch is applied, and events
						// without an id are skipped. For example, CREATE then UPDATE for source
						// "a" applies only the CREATE.
						for (CacheSourceEvent event : events) {
							if (event.getSourceId() == null) {
								continue;
							}
							// un seul traitement par source
							if (sourceIds.add(event.getSourceId())) {
								// dohandleEvent is evaluated before the ||, so it runs for every
								// event even after refreshTech is already true.
								refreshTech = dohandleEvent(event) || refreshTech;
							}

						}
						if (refreshTech) {
							for (Resource r : DependenciesResourceChangeListener.this.resourceSet.getResources()) {
								if (r instanceof StbMdResourceImpl) {
									((StbMdResourceImpl) r).unloadTech();
								}
							}
						}
					}

					return Status.OK_STATUS;
				}
			};

			// Interactive priority and user visibility, serialized with other batches by the
			// shared rule.
			job.setPriority(Job.INTERACTIVE);
			job.setRule(SCHEDULING_RULE);
			job.setUser(true);
			job.schedule();
		}

	}

	public void handleEvent(CacheSourceEvent event) {
		// On évite de toucher la ressource de l'editeur
		if (event.getType() == Event.DUPLICATE) {
			return;
		}
		this.events.add(event);

	}

	@Override
	public synchronized void handBatchedEvents() {
		handleChanges();
	}

}
