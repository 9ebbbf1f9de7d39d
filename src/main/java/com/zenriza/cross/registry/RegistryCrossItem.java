/*
 * Keeps a set of source file IDs whose cross-reference files can be read, writes those files from
 * workspace jobs, and answers lookups by loading them. registerFrom queues a CrossModel in
 * lineageToPersist when the cross file is missing or stale, and records the file ID.
 * GenerateCrossModelJob copies and empties that queue, saves each model inside a DocumentRoot and
 * updates the ID set from each save's result. find runs init lazily, then reads refs through a
 * Matcher or a MapMatcher. The cache service drives scheduling: initialization turns on event
 * handling, and each batch of events flushes the queue.
 */
package com.zenriza.cross.registry;

import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossModel;
import com.zenriza.cross.DocumentRoot;
import com.zenriza.cross.util.CrossResourceImpl;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.tools.MutexSchedulingRule;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.services.registry.ICrossReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * Manage CrossReferences of model.
 * <p>
 * CrossReferences are stored in a build file. This component is disabled by default.
 */
@Component(service = { IRegistryService.IRegistry.class, ICacheService.ICacheServiceListener.class }, enabled = false)
public class RegistryCrossItem implements IRegistryService.IRegistry<ICrossReference>,
		ICacheService.ICacheServiceListener, ICacheService.IBatchedListener {

	/**
	 * Matcher to retrieve a CrossReference
	 * for a mapping element from a source mapping file.
	 */
	public static class Matcher implements IRegistryService.IRegistryMatcher {

		/**
		 * mapFileID picks the cross file that find loads, while mdFileID and mdEltID are what
		 * match compares against each key.
		 */
		private String mapFileID;
		private String mdFileID;
		private String mdEltID;
		private ResourceSet resourceSet;

		public Matcher(String mapFileID, String mdFIleID, String mdEltID, ResourceSet resourceSet) {
			this.mapFileID = mapFileID;
			this.mdEltID = mdEltID;
			this.mdFileID = mdFIleID;
			this.resourceSet = resourceSet;
		}

		@Override
		public boolean match(Object o) {
			// A key matches when its provider file ID equals mdFileID and its element ID equals
			// mdEltID. Non-LineageObjectKey objects never match.
			if (o instanceof LineageObjectKey) {
				if (this.mdFileID.equals(((LineageObjectKey) o).getProviderFileID())
						&& this.mdEltID.equals(((LineageObjectKey) o).getEltID())) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Matcher to retrieve all CrossReference
	 * for a given source mapping file.
	 */
	public static class MapMatcher implements IRegistryService.IRegistryMatcher {

		private String mapFileID;

		public MapMatcher(String mapFileID) {
			this.mapFileID = mapFileID;
		}

		@Override
		public boolean match(Object o) {
			if (o instanceof LineageObjectKey) {
				// Only the provider file ID is compared, so every key from that file matches,
				// whatever its element ID.
				return this.mapFileID.equals(((LineageObjectKey) o).getProviderFileID());
			} else {
				return false;
			}

		}
	}

	// IDs of source files whose cross file is taken to exist. find returns nothing for any other
	// file. The set is synchronized because the save job updates it off the caller's thread.
	private Set<String> fileID = Collections.synchronizedSet(new HashSet<String>());

	private ICacheService cacheService;

	/***********************
	 * Persistence
	 ***********************/

	private Map<URI, CrossModel> lineageToPersist = Collections.synchronizedMap(new HashMap<URI, CrossModel>());
	// Every save job includes this rule, so two jobs never run at once even when their files
	// differ.
	private final MutexSchedulingRule mutexRule = new MutexSchedulingRule();

	private class GenerateCrossModelJob extends WorkspaceJob {

		/**
		 * Snapshot of the pending models taken when the job is built. The job writes only these,
		 * so later demands wait for the next job.
		 */
		private Map<URI, CrossModel> rootMap;

		public GenerateCrossModelJob() {
			super(Messages.RegistryCrossItem_0);
			final IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
			ISchedulingRule combinedRule;
			combinedRule = mutexRule;
			// Copying and clearing happen under the map's own lock. A put from registerFrom
			// therefore lands either in this snapshot or in the queue left for the next job, and
			// is never lost between the two steps.
			synchronized (lineageToPersist) {
				rootMap = new HashMap<>(lineageToPersist);
				for (URI u : rootMap.keySet()) {
					IFile f = Util.convertEMFURIToFile(u);
					if (!f.getProject().exists()) {
						// The rule covers the project, its build folder and the cross file itself,
						// so the job can create or change each of them.
						combinedRule = MultiRule.combine(ruleFactory.createRule(f.getProject()), combinedRule);
					} else {
						combinedRule = MultiRule.combine(ruleFactory.modifyRule(f.getProject()), combinedRule);
					}
					IFolder buildFolder = f.getProject().getFolder("indy.build"); //$NON-NLS-1$
					if (!buildFolder.exists()) {
						combinedRule = MultiRule.combine(ruleFactory.createRule(buildFolder), combinedRule);
					} else {
						if (!buildFolder.isLinked()) {
							combinedRule = MultiRule.combine(ruleFactory.createRule(buildFolder), combinedRule);
							combinedRule = MultiRule.combine(ruleFactory.deleteRule(buildFolder), combinedRule);
						}
						combinedRule = MultiRule.combine(ruleFactory.modifyRule(buildFolder), combinedRule);
					}
					combinedRule = MultiRule.combine(ruleFactory.derivedRule(buildFolder), combinedRule);

					if (f.exists()) {
						combinedRule = MultiRule.combine(ruleFactory.createRule(f), combinedRule);
					} else {
						combinedRule = MultiRule.combine(ruleFactory.modifyRule(f), combinedRule);
					}
				}
				lineageToPersist.clear();
			}
			// The combined rule is fixed before scheduling, which is why the snapshot is taken in
			// the constructor and not in runInWorkspace.
			setRule(combinedRule);
			setPriority(LONG);
		}

		@Override
		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
			// One failed save does not stop the loop. The job's status becomes the error of the
			// last save that failed.
			IStatus status = Status.OK_STATUS;
			for (URI uri : rootMap.keySet()) {
				IFile f = Util.convertEMFURIToFile(uri);
				IFolder fold = f.getProject().getFolder("indy.build"); //$NON-NLS-1$
				Util.checkLinkedBuildFolder(fold, monitor);
				// A new resource is created for each URI, and the model is wrapped in a
				// DocumentRoot before saving.
				Resource lineageResource = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);

				DocumentRoot doc = CrossFactory.eINSTANCE.createDocumentRoot();
				doc.setRoot(rootMap.get(uri));
				lineageResource.getContents().add(doc);
				Map<Object, Object> options = new HashMap<>();
				try {
					lineageResource.save(options);
				} catch (IOException e) {
					e.printStackTrace();
					// The source file, which registerFrom already recorded, is unregistered so find
					// does not read a cross file that was not written, and the job reports the error.
					fileID.remove(doc.getRoot().getFileID());
					status = new Status(IStatus.ERROR, "com.zenriza.cross", e.getMessage(), e); //$NON-NLS-1$
					continue;
				}
				// Records the source file so later find calls read this cross file; this is
				// skipped when the save failed.
				fileID.add(doc.getRoot().getFileID());
			}
			return status;
		}
	}

	// Set false while the cache is initializing, so batched events do not schedule saves until
	// handleCacheInitialized runs.
	private boolean handlingEvents = false;
	private Job saveModelJob = new GenerateCrossModelJob();
	// Stays false until init has scanned the workspace. clear resets it so the next find scans
	// again.
	private boolean inited = false;

	@Activate
	public void init() {
		// If the cache is not ready, init returns with inited still false, so a later find or
		// handleCacheInitialized retries.
		if (!cacheService.isInit())
			return;

		try {
			final Set<IFile> files = new HashSet<>();
			// Collects every .cross file. Folders named indy.diagram and closed projects are
			// skipped along with all their contents.
			ResourcesPlugin.getWorkspace().getRoot().accept(new IResourceVisitor() {

				@Override
				public boolean visit(IResource resource) throws CoreException {
					switch (resource.getType()) {
					case IResource.FILE:
						if ("cross".equals(resource.getFileExtension())) {
							files.add((IFile) resource);
						}
						break;
					case IResource.FOLDER:
						if (resource.getName().equals("indy.diagram")) { //$NON-NLS-1$
							return false;
						}
						break;
					case IResource.PROJECT:
						if (!resource.getProject().isOpen()) {
							return false;
						}
						break;
					}
					return true;
				}
			});
			for (IFile f : files) {
				URI lineageURI = Util.convertIFileToEMFURI(f);
				StringBuffer buf = new StringBuffer();

				// Rebuilds the source path from the cross file's URI by dropping segment 0,
				// dropping segment 2 and removing the extension. For segments [s0, P, B, x.cross]
				// the result is /P/x.
				for (int i = 1; i < lineageURI.segmentCount(); i++) {
					if (i != 2) {
						buf.append("/"); //$NON-NLS-1$
						buf.append(lineageURI.trimFileExtension().segment(i));
					}
				}

				URI uri = URI.createPlatformResourceURI(buf.toString(), false);
				// The ID comes from the cache service for the rebuilt source URI.
				fileID.add(cacheService.getSourceId(uri));
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		inited = true;
	}

	// A second demand for the same URI before a job runs replaces the first, so only the latest
	// model is saved.
	protected void handlePersistCrossRefDemand(URI lineageURI, CrossModel it) {
		this.lineageToPersist.put(lineageURI, it);
	}

	@Override
	public boolean registerFrom(final String resourceFileId, IRegistryService.IRegistrationContribution resource)
			throws Exception {

		// Only platform resource URIs have a cross file here, so any other URI returns false and
		// its ID is not recorded.
		if (!resource.getURI().isPlatformResource()) {
			return false;
		}
		URI lineageResourceURI = Util.getResourceLineageURI(resource.getURI());

		IFile file = Util.convertEMFURIToFile(lineageResourceURI);
		IFile resourceFile = Util.convertEMFURIToFile(resource.getURI());
		// The cross file is refreshed when it does not exist or is more than 1000 ms older than
		// the source. With the cross file at 10000 and the source at 10500, 11000 < 10500 is
		// false, so nothing is queued. A source at 11500 makes it true.
		boolean refreshCrossRefFile = !file.exists()
				|| (file.getLocation().toFile().lastModified() + 1000) < resourceFile.getLocation().toFile()
						.lastModified();
		if (refreshCrossRefFile) {

			CrossModel root = null;

			List<Object> l = resource.createRegistryItemsFor(ICrossReference.class);

			// A null list returns false without recording the ID. An empty list queues nothing but
			// still records the ID below.
			if (l == null) {
				return false;
			}

			// Only the first item is used, and it must be a CrossModel or the cast throws.
			for (Iterator iterator = l.iterator(); iterator.hasNext();) {
				Object o = iterator.next();
				root = (CrossModel) o;
				break;
			}

			if (root != null) {
				this.handlePersistCrossRefDemand(lineageResourceURI, root);
			}
		}
		// The ID is recorded whether or not a save was queued; a failing save in the job later
		// removes it.
		this.fileID.add(resourceFileId);
		return true;
	}

	// bind registers this object as both the cache listener and the batched event listener, and
	// unbind removes both before dropping the service.
	@Reference
	public void bind(ICacheService cacheService) {
		this.cacheService = cacheService;
		this.cacheService.addCacheServiceListener(this);
		this.cacheService.addEventListener(this);
	}

	public void unbind(ICacheService cacheService) {
		this.cacheService.removeCacheServiceListener(this);
		this.cacheService.removeEventListener(this);
		this.cacheService = null;
	}

	@Override
	public boolean unregisterFrom(String resourceFileId) {
		// Returns true only if the ID was present.
		if (this.fileID.remove(resourceFileId)) {
			return true;
		}
		return false;
	}

	@Override
	public ICrossReference find(IRegistryService.IRegistryKey key) {
		// Single-key lookup is not supported; callers must pass a matcher.
		throw new UnsupportedOperationException();
	}

	@Override
	public List<ICrossReference> find(IRegistryService.IRegistryMatcher matcher) {
		// The first find triggers the workspace scan when activation returned early.
		if (!inited) {
			init();
		}
		List<ICrossReference> res = new ArrayList<>();
		// Reads through the matcher's resource set, which may return a resource it has already
		// loaded. Only refs whose registration key passes match are kept.
		if (matcher instanceof Matcher && fileID.contains(((Matcher) matcher).mapFileID)) {
			URI uri = cacheService.findResourceURIByFileId(((Matcher) matcher).mapFileID);
			URI lineageURI = Util.getResourceLineageURI(uri);
			if (lineageURI != null) {
				ResourceSet rs = ((Matcher) matcher).resourceSet;
				try {
					Resource r = rs.getResource(lineageURI, true);
					// Assumes the first content is a DocumentRoot whose root holds the refs.
					CrossItem it = ((DocumentRoot) r.getContents().get(0)).getRoot();
					for (CrossItem i : it.getRef()) {
						if (matcher.match(i.getRegistrationKey())) {
							res.add(i);
						}
					}
					return res;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (matcher instanceof MapMatcher && fileID.contains(((MapMatcher) matcher).mapFileID)) {
			URI uri = cacheService.findResourceURIByFileId(((MapMatcher) matcher).mapFileID);
			URI lineageURI = Util.getResourceLineageURI(uri);
			if (lineageURI != null) {
				// A new resource is loaded on each call, and every ref in the file is returned
				// without filtering.
				CrossResourceImpl r = new CrossResourceImpl(lineageURI);
				try {
					r.load(new HashMap<>());
					CrossItem it = ((DocumentRoot) r.getContents().get(0)).getRoot();
					res.addAll(it.getRef());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return res;
	}

	@Override
	public List<ICrossReference> getAll() {
		// Listing every item is not supported.
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		// Drops all recorded IDs, so find returns nothing until init or registerFrom records them
		// again.
		this.fileID.clear();
		this.inited = false;
	}

	@Override
	public void addRegistryItemEventListener(IRegistryService.IRegistryItemEventListener listener) {
	}

	@Override
	public void removeRegistryItemEventListener(IRegistryService.IRegistryItemEventListener listener) {
	}

	@Override
	public void addRegistryBatchEventListener(IRegistryService.IRegistryBatchEventListener listener) {
	}

	@Override
	public void removeRegistryBatchEventListener(IRegistryService.IRegistryBatchEventListener listener) {
	}

	@Override
	public void handleEvent(CacheSourceEvent event) {
	}

	@Override
	public void handBatchedEvents() {
		// A job is created only while events are handled and models are pending. An empty queue
		// schedules nothing.
		if (handlingEvents && !this.lineageToPersist.isEmpty()) {
			new GenerateCrossModelJob().schedule();
		}
	}

	@Override
	public void handleCacheInitialized() {
		// Scans for existing cross files before enabling event handling, then schedules one job to
		// write whatever is already queued.
		if (!inited) {
			init();
		}
		this.handlingEvents = true;
		new GenerateCrossModelJob().schedule();
	}

	@Override
	public void handleCacheInitializing() {
		// Stops batched events from scheduling saves until initialization completes.
		this.handlingEvents = false;

	}

}
