/*
 * Keeps an in-memory index of the model files keyed by URI and by file id: doInit fills it from a
 * background job, and update keeps it current from jobs scheduled by the workspace delta listener.
 * All index state is guarded by lock; markers are written under markLock, which is never taken
 * while lock is held, and listeners are told after the locked section so that they may query the
 * cache again. Every query turns an id into one URI through active, which prefers a replace
 * choice, then a workspace file, then an internal resource, then a built file. Change stamps on
 * ids, compared with the stamp noted when a model starts being monitored, let
 * getInvalidatedModelsId report the models whose dependency closure changed. The uri, id and
 * modification time of each entry are saved after init and after each update and read back on the
 * next init to stamp the changes made between sessions.
 */
package com.drarara.xdi.designer.core.internal.cache;

import com.drarara.xdi.designer.core.indexation.IMdTechRegistry;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IOverrideService;
import com.drarara.xdi.designer.core.services.IWorkspaceListener;
import com.drarara.xdi.designer.core.services.cache.CacheEventResource;
import com.drarara.xdi.designer.core.services.cache.CacheEventURI;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.services.cache.ICacheListener;
import com.drarara.xdi.designer.core.utils.ResourceMarkers;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

/**
 * The cache of the model files (md, tech, tech_ext, map, proc) of the workspace projects and of
 * the internal resources. Each file is read once (see {@link ModelFileIndexer}) and read again
 * when it changes: the cache knows the id of each file, the file held for each id (a workspace
 * file overrides an internal resource of the same id; other files of an id already held are
 * duplicates), the references between the files and their build state.
 * <p>
 * It follows the workspace once {@link #listenWorkspace()} is called, and tells its listeners:
 * the {@link ICacheSourceEventListener}s added to it, and the {@link ICacheListener} and
 * {@link ICacheServiceListener} OSGi services. Its index is saved in the state location of the
 * bundle, so that the changes made between two sessions invalidate the data computed from the
 * models.
 */
@Component(service = { ICacheService.class, ICacheService.IDependenciesGraphAnalyzer.class,
		ICacheService.IWorkspaceSynchronizer.class, IOverrideService.class, IWorkspaceListener.class }, immediate = true)
public class CacheService implements ICacheService, ICacheService.IDependenciesGraphAnalyzer,
		ICacheService.IWorkspaceSynchronizer, IOverrideService, IWorkspaceListener {

	// File in the state folder holding one line per entry, "uri TAB fileId TAB lastModified",
	// written by saveIndex and parsed by loadIndex.
	private static final String INDEX_FILE = "modelCache.index"; //$NON-NLS-1$

	// Guards entries, byFileId, preferred, changeStamps, stamp and the monitoring maps; queries
	// and changes alike take it, and Java monitors are reentrant, so a method holding it may call
	// getSourceState, which takes it again.
	private final Object lock = new Object();
	// Serializes mark; it is taken before lock and every call of mark happens outside lock, so the
	// two monitors are always taken in the same order.
	private final Object markLock = new Object();

	/** Every model file read, in the order of reading. */
	private final Map<URI, SourceEntry> entries = new LinkedHashMap<URI, SourceEntry>();
	/** The files of each id, in the order of reading. */
	private final Map<String, List<URI>> byFileId = new HashMap<String, List<URI>>();
	/** The file chosen for an id by {@link #handleReplace(URI, URI)}. */
	private final Map<String, URI> preferred = new HashMap<String, URI>();

	/** Change stamps of the ids, for the dependency analysis. */
	private final Map<String, Long> changeStamps = new HashMap<String, Long>();
	// Incremented by markChanged before use, so the first change gets 1 and a later change always
	// gets a larger stamp than any value recorded earlier.
	private long stamp = 0;
	// Monitored id to the stamp recorded when monitoring began; getInvalidatedModelsId reports an
	// id once any id of its closure has a larger change stamp, then drops it.
	private final Map<String, Long> monitored = new HashMap<String, Long>();
	// Ids monitored at least once: a first monitoring records 0, so every change since init
	// counts, including those found against the saved index; a later one records the current
	// stamp.
	private final Set<String> everMonitored = new HashSet<String>();

	// Copy-on-write sets let fire iterate while OSGi binds or unbinds listeners on other threads,
	// with no ConcurrentModificationException.
	private final Set<ICacheSourceEventListener> eventListeners = new CopyOnWriteArraySet<ICacheSourceEventListener>();
	private final Set<ICacheServiceListener> serviceListeners = new CopyOnWriteArraySet<ICacheServiceListener>();
	private final Set<ICacheListener> cacheListeners = new CopyOnWriteArraySet<ICacheListener>();

	// Volatile because isInit and bindCacheServiceListener read it without lock; it becomes true
	// inside doInit's locked section, and saveIndex writes nothing while it is false.
	private volatile boolean init = false;
	// Non-null once an init has been scheduled, which makes a later init(false) a no-op.
	private Job initJob;
	private File stateFolder;
	private IResourceChangeListener workspaceListener;

	private final DependencyHelper dependencyHelper = new DependencyHelper();
	private final MdTechRegistry mdTechRegistry = new MdTechRegistry();

	/**
	 * A batch of changes, told to the listeners at its end.
	 */
	private static class Batch {
		/**
		 * Events are kept in the order they were added; fire sends sourceEvents to the event
		 * listeners and the URI and resource events to the cache listeners.
		 */
		final List<CacheSourceEvent> sourceEvents = new ArrayList<CacheSourceEvent>();
		final List<CacheEventURI> uriEvents = new ArrayList<CacheEventURI>();
		final List<CacheEventResource> resourceEvents = new ArrayList<CacheEventResource>();
	}

	public CacheService() {
	}

	/**
	 * @param stateFolder where the index is saved, or null not to save it
	 */
	public CacheService(File stateFolder) {
		this.stateFolder = stateFolder;
	}

	@Activate
	public void activate() {
		// The state location is looked up only when no folder was given; outside OSGi the bundle
		// is null or the lookup throws, the folder stays null, and the index is then neither
		// loaded nor saved.
		if (stateFolder == null) {
			try {
				Bundle b = FrameworkUtil.getBundle(CacheService.class);
				if (b != null) {
					stateFolder = Platform.getStateLocation(b).toFile();
				}
			} catch (RuntimeException ex) {
				stateFolder = null;
			}
		}
		try {
			// With a running workspace the component starts following it and schedules a first
			// init that uses the saved index.
			if (ModelFiles.isWorkspaceRunning()) {
				listenWorkspace();
				init(false);
			}
		} catch (IllegalStateException ex) {
			// no workspace yet: the application calls listenWorkspace() and init(boolean)
			log(ex);
		}
	}

	@Deactivate
	public void deactivate() {
		// The listener is removed while the workspace still runs; saveIndex then writes the last
		// state, or nothing if no init has completed.
		if (workspaceListener != null && ModelFiles.isWorkspaceRunning()) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(workspaceListener);
		}
		workspaceListener = null;
		saveIndex();
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void bindCacheListener(ICacheListener listener) {
		cacheListeners.add(listener);
	}

	public void unbindCacheListener(ICacheListener listener) {
		cacheListeners.remove(listener);
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void bindCacheServiceListener(ICacheServiceListener listener) {
		serviceListeners.add(listener);
		// A listener bound after doInit has already notified would otherwise never hear of the
		// completed init; one bound earlier is told by doInit itself.
		if (init) {
			listener.handleCacheInitialized();
		}
	}

	public void unbindCacheServiceListener(ICacheServiceListener listener) {
		serviceListeners.remove(listener);
	}

	/* ---------------------------------------------------------------- initialization */

	@Override
	public void init(final boolean reset) {
		synchronized (lock) {
			// init(false) does nothing once a job exists, whether it is running or finished;
			// init(true) cancels the previous job and schedules a new one that ignores the saved
			// index.
			if (initJob != null && !reset) {
				return;
			}
			if (initJob != null) {
				initJob.cancel();
			}
			// isInit reports false until the new job finishes its locked section.
			init = false;
			initJob = new Job("Indexing the models") { //$NON-NLS-1$
				@Override
				protected IStatus run(IProgressMonitor monitor) {
					doInit(reset);
					return Status.OK_STATUS;
				}

				@Override
				public boolean belongsTo(Object family) {
					// Both the init job and the update jobs belong to the ICacheService.class
					// family, so callers can join or cancel them together through the job manager.
					return family == ICacheService.class;
				}
			};
			initJob.setPriority(Job.LONG);
			initJob.schedule();
		}
	}

	/**
	 * Reads every model file; the changes since the saved index are stamped as changes.
	 */
	void doInit(boolean reset) {
		for (ICacheServiceListener l : serviceListeners) {
			l.handleCacheInitializing();
		}
		// A reset uses an empty map, so nothing is stamped as changed; otherwise a missing or
		// unreadable index file also gives an empty map, and every file then counts as changed.
		Map<URI, Object[]> saved = reset ? Collections.<URI, Object[]> emptyMap() : loadIndex();
		List<String> ids;
		synchronized (lock) {
			// Clearing and refilling happen under one hold of the lock, so no query sees a
			// half-built index.
			entries.clear();
			byFileId.clear();
			preferred.clear();
			for (URI uri : ModelFiles.listModelFiles()) {
				SourceEntry e = read(uri);
				if (e != null) {
					put(e);
					Object[] s = saved.get(uri);
					// A file is stamped when it is new since the last session, now has another id,
					// or has another modification time: saved (X, 100) and read (X, 120) stamps X.
					if (!reset && (s == null || !s[0].equals(e.fileId) || ((Long) s[1]).longValue() != e.lastModified)) {
						markChanged(e.fileId);
					}
				}
			}
			// Files saved last session but gone now also stamp their id, so models requiring a
			// deleted file are invalidated.
			for (Map.Entry<URI, Object[]> s : saved.entrySet()) {
				if (!entries.containsKey(s.getKey())) {
					markChanged((String) s.getValue()[0]);
				}
			}
			init = true;
			// The ids are copied under lock because mark runs after the lock is released; every id
			// gets its markers set again.
			ids = new ArrayList<String>(byFileId.keySet());
		}
		mark(ids);
		saveIndex();
		for (ICacheServiceListener l : serviceListeners) {
			l.handleCacheInitialized();
		}
	}

	@Override
	public boolean isInit() {
		return init;
	}

	private SourceEntry read(URI uri) {
		SourceEntry e = new SourceEntry(uri);
		// Only files whose content yields a file id enter the cache; a read error or a missing id
		// gives null, which callers treat as "not a model".
		e.lastModified = ModelFiles.lastModified(uri);
		try (InputStream in = ModelFiles.open(uri)) {
			ModelFileIndexer.index(e, in);
		} catch (Exception ex) {
			// an unreadable file keeps no id: it is not a model for the cache
			return null;
		}
		return e.fileId == null ? null : e;
	}

	private void put(SourceEntry e) {
		// A re-read replaces the entry but keeps the URI's place in the id list, because contains
		// skips the add; active depends on that order. When the id has changed, callers remove the
		// old entry first so the old id's list is not left stale.
		entries.put(e.uri, e);
		List<URI> l = byFileId.get(e.fileId);
		if (l == null) {
			byFileId.put(e.fileId, l = new ArrayList<URI>());
		}
		if (!l.contains(e.uri)) {
			l.add(e.uri);
		}
	}

	private SourceEntry remove(URI uri) {
		SourceEntry e = entries.remove(uri);
		if (e != null) {
			List<URI> l = byFileId.get(e.fileId);
			if (l != null) {
				l.remove(uri);
				// An emptied list is dropped, so the keys of byFileId are exactly the ids that
				// have at least one file; doInit's id list and getDuplicatedResources iterate
				// those keys.
				if (l.isEmpty()) {
					byFileId.remove(e.fileId);
				}
			}
			// A replace choice is forgotten only when the removed file was the chosen one.
			if (uri.equals(preferred.get(e.fileId))) {
				preferred.remove(e.fileId);
			}
		}
		return e;
	}

	private void markChanged(String fileId) {
		if (fileId != null) {
			changeStamps.put(fileId, Long.valueOf(++stamp));
		}
	}

	static boolean isBuiltFile(URI uri) {
		// On a platform resource URI segment 0 is "resource" and segment 1 the project, so segment
		// 2 is the first folder; P/BUILD_FOLDER/m.proc has four segments and counts as built,
		// while the folder itself, with three, does not.
		return uri.isPlatformResource() && uri.segmentCount() > 3 && URIUtils.BUILD_FOLDER.equals(uri.segment(2));
	}

	/**
	 * @return the file held for the id: the one chosen by a replace, else the first workspace file,
	 *         else the internal resource, else a built file
	 */
	private URI active(String fileId) {
		List<URI> l = byFileId.get(fileId);
		if (l == null || l.isEmpty()) {
			return null;
		}
		URI p = preferred.get(fileId);
		// A choice whose file is no longer listed is ignored and the order rules apply.
		if (p != null && l.contains(p)) {
			return p;
		}
		URI internal = null;
		URI built = null;
		// The first workspace file in reading order wins at once: for [internal I, workspace A,
		// workspace B] the result is A; for [built X, internal I] it is I.
		for (URI u : l) {
			if (isBuiltFile(u)) {
				if (built == null) {
					built = u;
				}
			} else if (InternalResourceURIConverter.isInternalResource(u)) {
				if (internal == null) {
					internal = u;
				}
			} else {
				return u;
			}
		}
		return internal != null ? internal : built;
	}

	/**
	 * @return the workspace files of the id other than the held one
	 */
	private List<URI> duplicatesOf(String fileId) {
		List<URI> res = new ArrayList<URI>();
		URI a = active(fileId);
		List<URI> l = byFileId.get(fileId);
		if (l != null) {
			for (URI u : l) {
				// Built files and internal resources are never duplicates, so a workspace file
				// overriding an internal resource marks no duplicate.
				if (!u.equals(a) && !isBuiltFile(u) && !InternalResourceURIConverter.isInternalResource(u)) {
					res.add(u);
				}
			}
		}
		return res;
	}

	/* ---------------------------------------------------------------- queries */

	@Override
	public String getSourceId(URI uri) {
		if (uri == null) {
			return null;
		}
		synchronized (lock) {
			// Fragments are trimmed because entries are keyed by file URI while callers may pass
			// object URIs.
			SourceEntry e = entries.get(uri.trimFragment());
			return e == null ? null : e.fileId;
		}
	}

	@Override
	public URI findResourceURIByFileId(String fileId) {
		if (fileId == null) {
			return null;
		}
		synchronized (lock) {
			return active(fileId);
		}
	}

	@Override
	public URI getResourceURIByFileId(String fileId) {
		return findResourceURIByFileId(fileId);
	}

	@Override
	public List<URI> findResourceURI(String regex) {
		List<URI> res = new ArrayList<URI>();
		synchronized (lock) {
			for (URI u : entries.keySet()) {
				// String.matches needs the regex to match the whole URI string; only the held file
				// of each id is returned, and built files are left out.
				if (!isBuiltFile(u) && u.toString().matches(regex) && u.equals(active(entries.get(u).fileId))) {
					res.add(u);
				}
			}
		}
		return res;
	}

	@Override
	public String getEltName(String fileId, String eltId) {
		synchronized (lock) {
			URI u = active(fileId);
			SourceEntry e = u == null ? null : entries.get(u);
			if (e == null) {
				return null;
			}
			// A null element id, or the file id itself, names the root; any other id is looked up
			// in the indexed element names and gives null when unknown.
			if (eltId == null || eltId.equals(fileId)) {
				return e.rootName;
			}
			return e.eltNames.get(eltId);
		}
	}

	@Override
	public SourceState getSourceState(URI uri) {
		URI u = uri.trimFragment();
		SourceEntry e;
		boolean overridden = false;
		synchronized (lock) {
			e = entries.get(u);
			// Only an internal resource can be overridden: it is when another file of its id is
			// the held one.
			if (e != null && InternalResourceURIConverter.isInternalResource(u)) {
				URI a = active(e.fileId);
				overridden = a != null && !a.equals(u);
			}
		}
		// Existence and modification time are read outside the lock since they go to storage.
		boolean exists = ModelFiles.exists(u);
		long lastModified = exists ? ModelFiles.lastModified(u) : 0;
		// In sync means the cache read the file at the very modification time it has now.
		boolean sync = e != null && exists && e.lastModified == lastModified;
		boolean built = true;
		// A mapping is built only if both built files exist and are no older than it: mapping at
		// 200, built md at 250, built proc at 150 gives not built; other extensions always count
		// as built.
		if ("map".equals(u.fileExtension())) { //$NON-NLS-1$
			built = exists && isUpToDate(URIUtils.getMappingBuiltMdFile(u), lastModified)
					&& isUpToDate(URIUtils.getMappingBuiltProcFile(u), lastModified);
		}
		return new SourceState(exists, sync, built, exists && hasErrors(u), overridden,
				e == null ? null : e.internalVersion, lastModified);
	}

	private static boolean isUpToDate(URI builtFile, long sourceLastModified) {
		return ModelFiles.exists(builtFile) && ModelFiles.lastModified(builtFile) >= sourceLastModified;
	}

	private static boolean hasErrors(URI uri) {
		if (!uri.isPlatformResource() || !ModelFiles.isWorkspaceRunning()) {
			return false;
		}
		try {
			IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(new org.eclipse.core.runtime.Path(uri.toPlatformString(true)));
			// Depth zero and the inclusion of PROBLEM subtypes consider only this file's problem
			// markers; only an error severity counts, warnings do not.
			return f.exists() && f.findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_ZERO) == IMarker.SEVERITY_ERROR;
		} catch (CoreException ex) {
			return false;
		}
	}

	@Override
	public List<URI> getReferencedResources(URI uri) {
		List<URI> res = new ArrayList<URI>();
		synchronized (lock) {
			SourceEntry e = entries.get(uri.trimFragment());
			if (e != null) {
				// Each referenced id becomes its held file; ids with no file are skipped, and the
				// contains check keeps one URI each in first-reference order.
				for (String id : e.referencedFileIds) {
					URI a = active(id);
					if (a != null && !res.contains(a)) {
						res.add(a);
					}
				}
			}
		}
		return res;
	}

	@Override
	public Map<URI, List<URI>> getDuplicatedResources() {
		Map<URI, List<URI>> res = new LinkedHashMap<URI, List<URI>>();
		synchronized (lock) {
			for (String id : byFileId.keySet()) {
				List<URI> d = duplicatesOf(id);
				if (!d.isEmpty()) {
					// Each group is keyed by the held file of the id.
					res.put(active(id), d);
				}
			}
		}
		return res;
	}

	@Override
	public IDependencyHelper getDependencyHelper() {
		return dependencyHelper;
	}

	@Override
	public IMdTechRegistry getMdTechRegistry() {
		return mdTechRegistry;
	}

	@Override
	public void addEventListener(ICacheSourceEventListener listener) {
		eventListeners.add(listener);
	}

	@Override
	public void removeEventListener(ICacheSourceEventListener listener) {
		eventListeners.remove(listener);
	}

	@Override
	public void addCacheServiceListener(ICacheServiceListener listener) {
		// Unlike bindCacheServiceListener, this does not call handleCacheInitialized when init has
		// already completed.
		serviceListeners.add(listener);
	}

	@Override
	public void removeCacheServiceListener(ICacheServiceListener listener) {
		serviceListeners.remove(listener);
	}

	/* ---------------------------------------------------------------- changes */

	/**
	 * Reads the changed files again and tells the listeners.
	 *
	 * @param changed the files created or modified
	 * @param removed the files deleted
	 * @param moved the files moved, previous URI to new URI
	 */
	public void update(Collection<URI> changed, Collection<URI> removed, Map<URI, URI> moved) {
		Batch batch = new Batch();
		// Both ends of each move are included so the ids of source and target are both collected.
		List<URI> touched = new ArrayList<URI>(changed);
		touched.addAll(removed);
		touched.addAll(moved.keySet());
		touched.addAll(moved.values());
		Set<String> ids = new HashSet<String>();
		synchronized (lock) {
			// Ids are collected before and after the changes: the first pass gets the ids of files
			// that are removed, moved away or change id, the second the ids they now have; markers
			// of both must be set again.
			addFileIds(touched, ids);
			// Moves are handled first, then removals, then changes, all in one lock hold and into
			// one batch.
			for (Map.Entry<URI, URI> m : moved.entrySet()) {
				handleMove(m.getKey(), m.getValue(), batch);
			}
			for (URI u : removed) {
				handleRemove(u, batch);
			}
			for (URI u : changed) {
				handleChange(u, batch);
			}
			addFileIds(touched, ids);
		}
		// Listeners, markers and the saved index are handled after the lock is released, so
		// listeners may query the cache.
		fire(batch);
		mark(ids);
		saveIndex();
	}

	private void addFileIds(Collection<URI> uris, Set<String> ids) {
		for (URI u : uris) {
			SourceEntry e = entries.get(u);
			if (e != null) {
				ids.add(e.fileId);
			}
		}
	}

	/**
	 * Sets the markers of the files of the ids again: {@link ResourceMarkers#DUPLICATE} on the
	 * workspace files of an id other than the one held, {@link ResourceMarkers#OUTDATED_MODEL} on
	 * the models of an older internal version.
	 */
	private void mark(Collection<String> fileIds) {
		if (!ModelFiles.isWorkspaceRunning()) {
			return;
		}
		// one marking at a time: an update that reads the index earlier does not set its markers
		// beside or after those of a later one (a file got a marker twice)
		synchronized (markLock) {
			// Messages are computed under lock but markers are set after it is released, while
			// markLock keeps concurrent markings in order.
			Map<URI, String[]> marks = new LinkedHashMap<URI, String[]>();
			synchronized (lock) {
				for (String id : fileIds) {
					List<URI> duplicates = duplicatesOf(id);
					for (URI u : byFileId.getOrDefault(id, Collections.<URI> emptyList())) {
						SourceEntry e = entries.get(u);
						// Each array holds the duplicate message and the outdated message, each
						// null when its condition does not hold.
						marks.put(u, new String[] {
								duplicates.contains(u) ? String.format("The id %s of this model is the id of %s", id, active(id).toPlatformString(true)) : null, //$NON-NLS-1$
								isOutdated(e) ? String.format("The model is of the internal version %s and should be upgraded", e.internalVersion) : null }); //$NON-NLS-1$
					}
				}
			}
			for (Map.Entry<URI, String[]> m : marks.entrySet()) {
				ResourceMarkers.set(m.getKey(), ResourceMarkers.DUPLICATE, ResourceMarkers.marker(IMarker.SEVERITY_ERROR, m.getValue()[0]));
				ResourceMarkers.set(m.getKey(), ResourceMarkers.OUTDATED_MODEL, ResourceMarkers.marker(IMarker.SEVERITY_WARNING, m.getValue()[1]));
			}
		}
	}

	/**
	 * @return whether the model is older than the version its load upgrades: a mapping below 8, a
	 *         metadata model below V200 (built files aside)
	 */
	private static boolean isOutdated(SourceEntry e) {
		String v = e.internalVersion;
		// Examples: mapping version "7" or null is outdated, "8" is not, and "8.1" is not since it
		// is not all digits; an md model is outdated for any version other than "V200"; other
		// extensions never are.
		if (e.isBuilt()) {
			return false;
		} else if ("map".equals(e.uri.fileExtension())) { //$NON-NLS-1$
			return v == null || v.matches("\\d+") && Integer.parseInt(v) < 8; //$NON-NLS-1$
		}
		return "md".equals(e.uri.fileExtension()) && !"V200".equals(v); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void handleChange(URI uri, Batch batch) {
		SourceEntry old = entries.get(uri);
		SourceEntry e = read(uri);
		// A file that can no longer be read as a model is handled as removed when it was known
		// before.
		if (e == null) {
			if (old != null) {
				handleRemove(uri, batch);
			}
			return;
		}
		// Entries always carry an id, so old.fileId is never null here; same id means an update of
		// content only.
		if (old != null && old.fileId.equals(e.fileId)) {
			put(e);
			markChanged(e.fileId);
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.UPDATE, e.fileId, uri, uri));
			batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.SYNCHRONIZED, uri, false));
			unbuiltOrBuilt(uri, batch);
			return;
		}
		if (old != null) {
			handleRemove(uri, batch);
		}
		// The held file before and after insertion decides the event: nothing held, or only a
		// built file now joined by a non-built one, gives CREATE; an internal resource displaced
		// by this file gives OVERRIDE; any other non-built file gives DUPLICATE, and a built file
		// joining a held id gives no source event.
		URI before = active(e.fileId);
		put(e);
		markChanged(e.fileId);
		URI after = active(e.fileId);
		if (before == null || isBuiltFile(before) && !isBuiltFile(uri)) {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.CREATE, e.fileId, null, uri));
			batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.ADDED, uri, false));
		} else if (InternalResourceURIConverter.isInternalResource(before) && uri.equals(after)) {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.OVERRIDE, e.fileId, before, uri));
			batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.ADDED, uri, false));
		} else if (!isBuiltFile(uri)) {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.DUPLICATE, e.fileId, after, uri));
			batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.DUPLICATED, uri, false));
		}
		unbuiltOrBuilt(uri, batch);
	}

	private void handleRemove(URI uri, Batch batch) {
		SourceEntry old = entries.get(uri);
		if (old == null) {
			return;
		}
		URI before = active(old.fileId);
		// Duplication is checked before and after removal, so the REMOVED event says whether this
		// removal ended the last duplicate of the id.
		boolean wasDuplicated = !duplicatesOf(old.fileId).isEmpty();
		remove(uri);
		markChanged(old.fileId);
		URI after = active(old.fileId);
		boolean unduplicated = wasDuplicated && duplicatesOf(old.fileId).isEmpty();
		// With ids [A held, B duplicate], removing B gives DELETE_DUPLICATE from B to A; removing
		// A gives REPLACE from A to B; an internal resource taking over gives RESTORE; no file
		// left gives DELETE. Both end the duplication.
		if (!uri.equals(before)) {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.DELETE_DUPLICATE, old.fileId, uri, after));
		} else if (after != null && InternalResourceURIConverter.isInternalResource(after)) {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.RESTORE, old.fileId, uri, after));
		} else if (after != null) {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.REPLACE, old.fileId, uri, after));
		} else {
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.DELETE, old.fileId, uri, null));
		}
		batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.REMOVED, uri, unduplicated));
		// A removed mapping is reported as unbuilt.
		if ("map".equals(uri.fileExtension())) { //$NON-NLS-1$
			batch.resourceEvents.add(new CacheEventResource(CacheEventResource.EventType.UNBUILT, CacheEventResource.UNBUILT, uri));
		}
	}

	private void handleMove(URI from, URI to, Batch batch) {
		SourceEntry old = entries.get(from);
		// A move from a file the cache never held counts as the creation of the target.
		if (old == null) {
			handleChange(to, batch);
			return;
		}
		// Whether the source was held is read before removal, since afterwards active no longer
		// sees it.
		boolean wasActive = from.equals(active(old.fileId));
		remove(from);
		SourceEntry e = read(to);
		if (e == null) {
			markChanged(old.fileId);
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.DELETE, old.fileId, from, null));
			batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.REMOVED, from, false));
			return;
		}
		put(e);
		// The moved file is appended at the end of the id list, so without a choice another
		// workspace file could take over: [A held, B], moving A to C leaves [B, C] and active
		// would give B; the choice keeps C.
		if (wasActive && old.fileId.equals(e.fileId)) {
			preferredOnMove(e.fileId, from, to);
		}
		markChanged(e.fileId);
		batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.MOVE, e.fileId, from, to));
		batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.REMOVED, from, false));
		batch.uriEvents.add(new CacheEventURI(CacheEventURI.Type.ADDED, to, false));
	}

	private void preferredOnMove(String fileId, URI from, URI to) {
		List<URI> l = byFileId.get(fileId);
		// A file alone under its id is held anyway, so no choice is recorded.
		if (l != null && l.size() > 1) {
			preferred.put(fileId, to);
		}
	}

	/**
	 * A changed mapping is no longer built; a written built file makes its mapping built when it
	 * is up to date.
	 */
	private void unbuiltOrBuilt(URI uri, Batch batch) {
		// A changed mapping is always reported unbuilt; a written built file reports its mapping
		// when the mapping exists and getSourceState now finds it built, re-entering lock, which
		// the caller already holds.
		if ("map".equals(uri.fileExtension()) && !isBuiltFile(uri)) { //$NON-NLS-1$
			batch.resourceEvents.add(new CacheEventResource(CacheEventResource.EventType.UNBUILT, CacheEventResource.UNBUILT, uri));
		} else if (isBuiltFile(uri)) {
			URI mapping = getMappingOfBuiltFile(uri);
			if (mapping != null && getSourceState(mapping).isBuilt()) {
				batch.resourceEvents.add(new CacheEventResource(CacheEventResource.EventType.UNBUILT, CacheEventResource.BUILT, mapping));
			}
		}
	}

	/**
	 * @return the mapping a built file comes from (/P/indy.build/d/m.proc gives /P/d/m.map) when
	 *         it exists
	 */
	private static URI getMappingOfBuiltFile(URI built) {
		URI u = URIUtils.getMappingOfBuiltFile(built);
		return u != null && ModelFiles.exists(u) ? u : null;
	}

	private void fire(Batch batch) {
		// Each event listener receives every source event in order; only after all of them have
		// done so are batched listeners told the batch ended; an exception is logged and the next
		// event still goes out.
		if (!batch.sourceEvents.isEmpty()) {
			for (ICacheSourceEventListener l : eventListeners) {
				for (CacheSourceEvent e : batch.sourceEvents) {
					try {
						l.handleEvent(e);
					} catch (RuntimeException ex) {
						log(ex);
					}
				}
			}
			for (ICacheSourceEventListener l : eventListeners) {
				if (l instanceof IBatchedListener) {
					try {
						((IBatchedListener) l).handBatchedEvents();
					} catch (RuntimeException ex) {
						log(ex);
					}
				}
			}
		}
		// Cache listeners are called even for an empty batch, so handleEventsTriggered is always
		// sent; each event goes out only if handleEvent accepts it, and an exception skips the
		// rest of that listener's events but not other listeners.
		for (ICacheListener l : cacheListeners) {
			try {
				for (CacheEventURI e : batch.uriEvents) {
					if (l.handleEvent(e)) {
						l.handleCacheSourceChanged(e);
					}
				}
				for (CacheEventResource e : batch.resourceEvents) {
					if (l.handleEvent(e)) {
						if (e.getEventType() == CacheEventResource.EventType.ERROR) {
							l.resourceErrorStateChanged(e);
						} else {
							l.resourceBuildStateChanged(e);
						}
					}
				}
				l.handleEventsTriggered();
			} catch (RuntimeException ex) {
				log(ex);
			}
		}
	}

	private static void log(Throwable t) {
		try {
			// When the platform log cannot be reached, for example outside OSGi, the trace goes to
			// standard error.
			Platform.getLog(CacheService.class).error(t.getMessage(), t);
		} catch (Throwable t2) {
			t.printStackTrace();
		}
	}

	/* ---------------------------------------------------------------- workspace */

	@Override
	public void listenWorkspace() {
		synchronized (lock) {
			// Repeated calls register only once, and nothing is registered without a running
			// workspace.
			if (workspaceListener != null || !ModelFiles.isWorkspaceRunning()) {
				return;
			}
			workspaceListener = new IResourceChangeListener() {
				@Override
				public void resourceChanged(IResourceChangeEvent event) {
					handleDelta(event.getDelta());
				}
			};
		}
		// Registered for POST_CHANGE only, so deltas arrive after each workspace operation
		// completes.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(workspaceListener, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * @return whether a file moved to the path is still seen as a model by the delta visitor
	 */
	private static boolean isTrackedMoveTarget(IPath path) {
		// Segment 0 is the project and the last one the file name; the folders in between are
		// checked against SKIPPED_FOLDERS as the visitor does, so /P/a/S/m.map is untracked when S
		// is skipped.
		for (int i = 1; i < path.segmentCount() - 1; i++) {
			if (ModelFiles.SKIPPED_FOLDERS.contains(path.segment(i))) {
				return false;
			}
		}
		return ModelFiles.isModel(URI.createPlatformResourceURI(path.toString(), true));
	}

	private void handleDelta(IResourceDelta delta) {
		if (delta == null) {
			return;
		}
		final List<URI> changed = new ArrayList<URI>();
		final List<URI> removed = new ArrayList<URI>();
		final Map<URI, URI> moved = new LinkedHashMap<URI, URI>();
		try {
			delta.accept(new IResourceDeltaVisitor() {
				@Override
				public boolean visit(IResourceDelta d) {
					IResource r = d.getResource();
					// Skipped folders are pruned with their subtree, other containers are entered,
					// and files that are not models are ignored.
					if (r.getType() == IResource.FOLDER && ModelFiles.SKIPPED_FOLDERS.contains(r.getName())) {
						return false;
					}
					if (r.getType() != IResource.FILE) {
						return true;
					}
					URI uri = URI.createPlatformResourceURI(r.getFullPath().toString(), true);
					if (!ModelFiles.isModel(uri)) {
						return false;
					}
					switch (d.getKind()) {
					case IResourceDelta.ADDED:
						// A move into a tracked place is recorded once, from its ADDED side with
						// MOVED_FROM; the REMOVED side is dropped unless the target is untracked,
						// when it counts as a deletion.
						if ((d.getFlags() & IResourceDelta.MOVED_FROM) != 0) {
							moved.put(URI.createPlatformResourceURI(d.getMovedFromPath().toString(), true), uri);
						} else {
							changed.add(uri);
						}
						break;
					case IResourceDelta.REMOVED:
						if ((d.getFlags() & IResourceDelta.MOVED_TO) == 0 || !isTrackedMoveTarget(d.getMovedToPath())) {
							removed.add(uri);
						}
						break;
					case IResourceDelta.CHANGED:
						// Only content or replacement changes count; marker-only or property
						// changes are ignored.
						if ((d.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0) {
							changed.add(uri);
						}
						break;
					default:
						break;
					}
					// Files have no children, so the visitor stops there.
					return false;
				}
			});
		} catch (CoreException ex) {
			log(ex);
			return;
		}
		if (changed.isEmpty() && removed.isEmpty() && moved.isEmpty()) {
			return;
		}
		// The index is updated in a job, so the listener returns at once; the collected lists are
		// handed over to that job.
		Job job = new Job("Updating the models index") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				update(changed, removed, moved);
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == ICacheService.class;
			}
		};
		// A system job is hidden from the user's progress view.
		job.setSystem(true);
		job.schedule();
	}

	@Override
	public void handleReplace(URI replaced, URI replacement) throws Exception {
		Batch batch = new Batch();
		synchronized (lock) {
			SourceEntry r = entries.get(replacement.trimFragment());
			SourceEntry o = entries.get(replaced.trimFragment());
			// Both files must be known under the same id; otherwise nothing changes and
			// IllegalArgumentException is thrown.
			if (r == null || o == null || !r.fileId.equals(o.fileId)) {
				throw new IllegalArgumentException(String.format("%s and %s are not files of the same id", replaced, replacement)); //$NON-NLS-1$
			}
			// The choice lasts until its file is removed or another replace or move sets a new
			// one; the REPLACE event goes out after the lock is released.
			preferred.put(r.fileId, r.uri);
			markChanged(r.fileId);
			batch.sourceEvents.add(new CacheSourceEvent(CacheSourceEvent.Event.REPLACE, r.fileId, o.uri, r.uri));
		}
		fire(batch);
		mark(Collections.singleton(getSourceId(replacement)));
	}

	/* ---------------------------------------------------------------- overriding */

	@Override
	public URI getOverridenURI(URI uri) {
		URI u = uri.trimFragment();
		// An internal resource counts as its own overridden URI.
		if (InternalResourceURIConverter.isInternalResource(u)) {
			return u;
		}
		synchronized (lock) {
			SourceEntry e = entries.get(u);
			if (e == null) {
				return null;
			}
			// Returns the first internal resource of the id in reading order; an unknown file, or
			// an id with none, gives null.
			for (URI o : byFileId.get(e.fileId)) {
				if (InternalResourceURIConverter.isInternalResource(o)) {
					return o;
				}
			}
		}
		return null;
	}

	@Override
	public boolean isOverrider(URI uri) {
		return !InternalResourceURIConverter.isInternalResource(uri.trimFragment()) && getOverridenURI(uri) != null;
	}

	/* ---------------------------------------------------------------- dependencies */

	/**
	 * @return the ids the file ids require, directly or not (not including them)
	 */
	private Set<String> closure(Collection<String> ids) {
		// Iterative depth-first walk over the references of each id's held file; starting ids are
		// never added, and res.add keeps each id once, so cycles end: with A to B, B to C, C to A,
		// closure of {A} is {B, C}.
		Set<String> res = new LinkedHashSet<String>();
		Deque<String> todo = new ArrayDeque<String>(ids);
		while (!todo.isEmpty()) {
			String id = todo.pop();
			// Ids with no held file add nothing further but still appear in the result.
			URI u = active(id);
			SourceEntry e = u == null ? null : entries.get(u);
			if (e != null) {
				for (String r : e.referencedFileIds) {
					if (!ids.contains(r) && res.add(r)) {
						todo.push(r);
					}
				}
			}
		}
		return res;
	}

	@Override
	public void monitorModelsDependancies(List<String> modelIds) {
		synchronized (lock) {
			for (String id : modelIds) {
				if (!monitored.containsKey(id)) {
					// Ids already monitored keep their stamp; otherwise a first monitoring records
					// 0 and a renewed one the current stamp, so only later changes count.
					monitored.put(id, Long.valueOf(everMonitored.add(id) ? 0 : stamp));
				}
			}
		}
	}

	@Override
	public Collection<String> getInvalidatedModelsId() {
		List<String> res = new ArrayList<String>();
		synchronized (lock) {
			// Iterates a copy; with M monitored at 5, M referencing R and R changed at 7, M is
			// reported and removed until monitored again.
			for (Map.Entry<String, Long> m : new ArrayList<Map.Entry<String, Long>>(monitored.entrySet())) {
				Set<String> ids = closure(Collections.singleton(m.getKey()));
				ids.add(m.getKey());
				for (String id : ids) {
					Long s = changeStamps.get(id);
					if (s != null && s.longValue() > m.getValue().longValue()) {
						res.add(m.getKey());
						break;
					}
				}
			}
			for (String id : res) {
				monitored.remove(id);
			}
		}
		return res;
	}

	@Override
	public Map<String, URI> getRequiredModelsURI(Collection<String> modelIds) {
		Map<String, URI> res = new LinkedHashMap<String, URI>();
		synchronized (lock) {
			// The requested ids come first, then the ids they require; an id without any file maps
			// to null.
			Set<String> all = new LinkedHashSet<String>(modelIds);
			all.addAll(closure(modelIds));
			for (String id : all) {
				res.put(id, active(id));
			}
		}
		return res;
	}

	/**
	 * A missing model may have been moved into another file: the candidates are the files holding
	 * an element of that id.
	 */
	@Override
	public Map<String, Collection<URI>> getPotentialModelURIForMissing(Set<String> modelIds) {
		Map<String, Collection<URI>> res = new LinkedHashMap<String, Collection<URI>>();
		synchronized (lock) {
			for (String id : modelIds) {
				// Only ids without a held file are searched; candidates are non-built files whose
				// element table holds the id, and the list may be empty.
				if (active(id) != null) {
					continue;
				}
				List<URI> candidates = new ArrayList<URI>();
				for (SourceEntry e : entries.values()) {
					if (e.eltNames.containsKey(id) && !isBuiltFile(e.uri)) {
						candidates.add(e.uri);
					}
				}
				res.put(id, candidates);
			}
		}
		return res;
	}

	/**
	 * The uses between model objects, from the references read in the files.
	 */
	private class DependencyHelper implements IDependencyHelper {

		/**
		 * A proxy's key comes from its proxy URI through ModelFileIndexer; a loaded object's key
		 * joins file and element ids, so file "F" and element "E" give "F/E", and either one
		 * missing gives null.
		 */
		private String key(EObject o) {
			if (o.eIsProxy()) {
				URI p = ((InternalEObject) o).eProxyURI();
				String k = ModelFileIndexer.referenceKey(p.toString());
				return k != null ? k : null;
			}
			String fileId = CacheHelper.extractFileID(o);
			String eltId = CacheHelper.extractEltID(o);
			return fileId == null || eltId == null ? null : fileId + "/" + eltId; //$NON-NLS-1$
		}

		private List<URI> filesReferencing(String key) {
			List<URI> res = new ArrayList<URI>();
			synchronized (lock) {
				for (SourceEntry e : entries.values()) {
					// Only held, non-built files whose indexed references contain the key count.
					if (e.references.contains(key) && !isBuiltFile(e.uri) && e.uri.equals(active(e.fileId))) {
						res.add(e.uri);
					}
				}
			}
			return res;
		}

		@Override
		public boolean hasUsage(EObject object) {
			String k = key(object);
			// Answered from the index alone, without loading any file.
			return k != null && !filesReferencing(k).isEmpty();
		}

		@Override
		public List<EObject> getUsage(ResourceSet resourceSet, EObject object) {
			List<EObject> res = new ArrayList<EObject>();
			String k = key(object);
			if (k == null) {
				return res;
			}
			// Each referencing file is loaded into the given resource set; a load failure is
			// logged and that file skipped.
			for (URI u : filesReferencing(k)) {
				Resource r;
				try {
					r = resourceSet.getResource(u, true);
				} catch (RuntimeException ex) {
					log(ex);
					continue;
				}
				for (java.util.Iterator<EObject> it = r.getAllContents(); it.hasNext();) {
					EObject o = it.next();
					if (references(o, k) && !res.contains(o)) {
						res.add(o);
					}
				}
			}
			return res;
		}

		private boolean references(EObject o, String k) {
			for (EReference ref : o.eClass().getEAllReferences()) {
				// Only plain cross references that are set are compared, never containment,
				// container or derived ones.
				if (ref.isContainment() || ref.isContainer() || ref.isDerived() || !o.eIsSet(ref)) {
					continue;
				}
				// Read without resolving, so proxies are compared by their proxy URI key and no
				// file gets loaded.
				Object v = o.eGet(ref, false);
				if (v instanceof Collection) {
					for (Object t : (Collection<?>) v) {
						if (t instanceof EObject && k.equals(key((EObject) t))) {
							return true;
						}
					}
				} else if (v instanceof EObject && k.equals(key((EObject) v))) {
					return true;
				}
			}
			return false;
		}

		@Override
		public List<EObject> getReference(ResourceSet resourceSet, EObject object) {
			List<EObject> res = new ArrayList<EObject>();
			EObject o = object;
			// A proxy that cannot be resolved yields an empty list.
			if (o.eIsProxy()) {
				o = EcoreUtil.resolve(o, resourceSet);
				if (o.eIsProxy()) {
					return res;
				}
			}
			Resource own = o.eResource();
			List<EObject> all = new ArrayList<EObject>();
			all.add(o);
			for (java.util.Iterator<EObject> it = o.eAllContents(); it.hasNext();) {
				all.add(it.next());
			}
			for (EObject x : all) {
				for (EObject t : x.eCrossReferences()) {
					EObject target = t.eIsProxy() ? EcoreUtil.resolve(t, resourceSet) : t;
					// Targets still unresolved have no resource and are skipped, as are targets in
					// the object's own resource.
					if (target.eResource() != null && target.eResource() != own && !res.contains(target)) {
						res.add(target);
					}
				}
			}
			return res;
		}

		@Override
		public List<URI> getUsage(URI fileURI) {
			List<URI> res = new ArrayList<URI>();
			synchronized (lock) {
				SourceEntry f = entries.get(fileURI.trimFragment());
				if (f == null) {
					return res;
				}
				for (SourceEntry e : entries.values()) {
					// A file uses this one when it references its id or its URI; only held,
					// non-built files other than this one are returned.
					if (e != f && (e.referencedFileIds.contains(f.fileId) || e.referencedURIs.contains(f.uri)) && !isBuiltFile(e.uri)
							&& e.uri.equals(active(e.fileId))) {
						res.add(e.uri);
					}
				}
			}
			return res;
		}

		@Override
		public Collection<String> getMandatoryMainRequiredSourcesId(String fileId) {
			synchronized (lock) {
				// The closure is computed under lock because it reads entries and byFileId.
				return closure(Collections.singleton(fileId));
			}
		}
	}

	/**
	 * The technology and metadata files.
	 */
	private class MdTechRegistry implements IMdTechRegistry {

		private List<URI> files(String ext, String defType) {
			List<URI> res = new ArrayList<URI>();
			synchronized (lock) {
				for (SourceEntry e : entries.values()) {
					// Held non-built files of the extension in reading order; a null type means
					// any root type.
					if (ext.equals(e.uri.fileExtension()) && !isBuiltFile(e.uri) && e.uri.equals(active(e.fileId))
							&& (defType == null || defType.equals(e.rootDefType))) {
						res.add(e.uri);
					}
				}
			}
			return res;
		}

		@Override
		public List<URI> getTechUris() {
			return files("tech", null); //$NON-NLS-1$
		}

		@Override
		public List<URI> getAllMdURI() {
			return files("md", null); //$NON-NLS-1$
		}

		@Override
		public List<URI> getMdUriFor(String defType) {
			return files("md", defType); //$NON-NLS-1$
		}
	}

	/* ---------------------------------------------------------------- saved index */

	private Map<URI, Object[]> loadIndex() {
		Map<URI, Object[]> res = new HashMap<URI, Object[]>();
		if (stateFolder == null) {
			return res;
		}
		File f = new File(stateFolder, INDEX_FILE);
		// No folder or no file gives an empty map, and init then stamps every file as changed.
		if (!f.isFile()) {
			return res;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				String[] s = line.split("\t"); //$NON-NLS-1$
				// Lines not split into exactly three fields are skipped; a number that does not
				// parse stops the reading, and the lines read so far are kept.
				if (s.length == 3) {
					res.put(URI.createURI(s[0]), new Object[] { s[1], Long.valueOf(s[2]) });
				}
			}
		} catch (Exception ex) {
			log(ex);
		}
		return res;
	}

	private void saveIndex() {
		if (stateFolder == null) {
			return;
		}
		stateFolder.mkdirs();
		File f = new File(stateFolder, INDEX_FILE);
		synchronized (lock) {
			// Nothing is written before the first init completes, so the previous file is left as
			// it was.
			if (!init) {
				return;
			}
			// The whole file is rewritten under lock, so it matches one state of the entries; a
			// write failure is logged.
			try (PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8))) {
				for (SourceEntry e : entries.values()) {
					w.print(e.uri);
					w.print('\t');
					w.print(e.fileId);
					w.print('\t');
					w.println(e.lastModified);
				}
			} catch (Exception ex) {
				log(ex);
			}
		}
	}
}
