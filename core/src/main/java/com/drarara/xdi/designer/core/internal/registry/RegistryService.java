/*
 * Fills and updates item registries from the model files the cache service knows. When the cache
 * reports that it is initialized, a system job clears the in-memory registries and registers every
 * file with a listed extension. Cache change events are buffered by handleEvent and handed to a
 * job at each batch signal; the job registers the changed files again, or every file when a
 * technology file changed. register(URI) loads one file in a temporary resource set, finds its
 * file id and asks each registry the file contributes to for its items. contributions remembers
 * those registry classes per file id, so classes a file no longer contributes to can be emptied of
 * its items.
 */
package com.drarara.xdi.designer.core.internal.registry;

import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.IndyResourceUtil;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryContributionHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.services.registry.ICrossReference;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.services.registry.UDFImplementation;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

/**
 * The registries of the designer, filled from the model resources contributing to them
 * ({@link IRegistrationContribution}): once the cache is initialized every technology, technology
 * extension and metadata file is read (in that order, as the metadata need their technology and
 * its extensions), and each change the cache tells is registered again. The cross references of
 * the mappings and processes are registered only when an {@link IRegistry} of
 * {@link ICrossReference} is given as an OSGi service. Registries given as OSGi services replace
 * the in-memory ones for their item class.
 */
@Component(service = { IRegistryService.class, IRegistryContributionHelper.class }, immediate = true)
public class RegistryService implements IRegistryService, IRegistryContributionHelper, ICacheService.IBatchedListener,
		ICacheService.ICacheServiceListener {

	private static final List<String> REGISTERED_ORDER = Arrays.asList("tech", "tech_ext", "md"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final List<String> CROSS_REFERENCED = Arrays.asList("map", "proc"); //$NON-NLS-1$ //$NON-NLS-2$
	// Captures the name between "%{" and "}%"; in "a%{col_1}%b" the name is "col_1".
	private static final Pattern VARIABLE = Pattern.compile("%\\{([a-zA-Z0-9_]*)\\}%"); //$NON-NLS-1$

	private final Map<Class<?>, IRegistry<?>> registries = new ConcurrentHashMap<Class<?>, IRegistry<?>>();
	// Registries bound as services, keyed by the item class read from their generic IRegistry
	// type; getRegistry prefers them over the in-memory ones.
	private final Map<Class<?>, IRegistry<?>> contributedRegistries = new ConcurrentHashMap<Class<?>, IRegistry<?>>();
	// For each file id, the registry classes it contributed to at its last registration.
	private final Map<String, Set<Class<?>>> contributions = new ConcurrentHashMap<String, Set<Class<?>>>();
	// For each model URI, the file id it was registered under, so that a file whose id changes has
	// its old contributions removed.
	private final Map<URI, String> registeredFiles = new ConcurrentHashMap<URI, String>();
	// Events collected between batch signals; handBatchedEvents copies and clears the list under
	// its monitor.
	private final List<CacheSourceEvent> pendingEvents = Collections.synchronizedList(new ArrayList<CacheSourceEvent>());

	private ICacheService cacheService;

	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bindCacheService(ICacheService cacheService) {
		this.cacheService = cacheService;
		cacheService.addEventListener(this);
		cacheService.addCacheServiceListener(this);
		// When the cache is already initialized, the fill job is started here at once.
		if (cacheService.isInit()) {
			handleCacheInitialized();
		}
	}

	public void unbindCacheService(ICacheService cacheService) {
		cacheService.removeEventListener(this);
		cacheService.removeCacheServiceListener(this);
		if (this.cacheService == cacheService) {
			this.cacheService = null;
		}
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void bindRegistry(IRegistry<?> registry) {
		// For a class implementing IRegistry<UDF> the key is UDF.class; a registry with no
		// concrete item class is ignored.
		Class<?> c = getItemClass(registry.getClass());
		if (c != null) {
			contributedRegistries.put(c, registry);
		}
	}

	public void unbindRegistry(IRegistry<?> registry) {
		// Removing through values() drops every class mapped to this registry.
		contributedRegistries.values().remove(registry);
	}

	@Deactivate
	public void deactivate() {
		if (cacheService != null) {
			unbindCacheService(cacheService);
		}
	}

	/**
	 * @return the item class T of a class implementing IRegistry&lt;T&gt;, or null
	 */
	private static Class<?> getItemClass(Class<?> c) {
		// Walks up the superclasses but checks only the interfaces each class declares directly;
		// an interface that extends IRegistry, or a type variable as argument, gives null.
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			for (Type t : k.getGenericInterfaces()) {
				if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IRegistry.class) {
					Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
					if (arg instanceof Class) {
						return (Class<?>) arg;
					}
				}
			}
		}
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> IRegistry<T> getRegistry(Class<T> itemClass) {
		// A registry bound as a service hides the in-memory one for the same class, which stays in
		// its map.
		IRegistry<?> r = contributedRegistries.get(itemClass);
		if (r == null) {
			// computeIfAbsent on the concurrent map creates one Registry per class even when
			// several threads ask at once.
			r = registries.computeIfAbsent(itemClass, c -> new Registry<T>(itemClass));
		}
		return (IRegistry<T>) r;
	}

	/* ---------------------------------------------------------------- registration */

	/**
	 * Registers what a resource contributes, in place of what its file contributed before.
	 *
	 * @param fileId the file id of the resource
	 * @return the failures of the registries, empty when all registered
	 */
	@SuppressWarnings("rawtypes")
	public List<Exception> register(String fileId, IRegistrationContribution resource) {
		List<Exception> failures = new ArrayList<Exception>();
		// now holds each contributed class once, so a class listed twice is registered once.
		Set<Class<?>> now = new LinkedHashSet<Class<?>>();
		List<Class> contributed;
		try {
			// A failure while listing counts as a failure and as no contributions, which then
			// removes the file's items from every class it contributed to before.
			contributed = resource.getContributedRegistries();
		} catch (RuntimeException ex) {
			failures.add(ex);
			contributed = Collections.emptyList();
		}
		for (Class c : contributed) {
			if (now.add(c)) {
				try {
					// A failing registry is recorded and the other registries still run; its class
					// stays in now.
					getRegistry(c).registerFrom(fileId, resource);
				} catch (Exception ex) {
					failures.add(ex);
				}
			}
		}
		// Classes contributed before but not now lose the file's items: a file that moved from
		// classes {A, B} to {A} is unregistered from B.
		Set<Class<?>> before = contributions.put(fileId, now);
		if (before != null) {
			for (Class<?> c : before) {
				if (!now.contains(c)) {
					getRegistry(c).unregisterFrom(fileId);
				}
			}
		}
		return failures;
	}

	/**
	 * Removes what a file contributed.
	 */
	public void unregister(String fileId) {
		Set<Class<?>> before = contributions.remove(fileId);
		if (before != null) {
			for (Class<?> c : before) {
				getRegistry(c).unregisterFrom(fileId);
			}
		}
	}

	/**
	 * Reads a model file in its own resource set and registers what it contributes.
	 *
	 * @return the failures, empty when all registered
	 */
	public List<Exception> register(URI uri) {
		ResourceSet rs = createResourceSet();
		try {
			// A RuntimeException from loading becomes the only failure returned.
			Resource r = rs.getResource(uri, true);
			if (!(r instanceof IRegistrationContribution)) {
				return Collections.emptyList();
			}
			// The file id comes from the resource when it carries one, else from the cache; with
			// neither, nothing is registered.
			String fileId = r instanceof IndyResourceUtil.IndyResource ? ((IndyResourceUtil.IndyResource) r).getId()
					: cacheService == null ? null : cacheService.getSourceId(uri);
			if (fileId == null) {
				return Collections.emptyList();
			}
			// If this URI was registered under another id before, that id's contributions are
			// removed first.
			String old = registeredFiles.put(uri, fileId);
			if (old != null && !old.equals(fileId)) {
				unregister(old);
			}
			return register(fileId, (IRegistrationContribution) r);
		} catch (RuntimeException ex) {
			return Collections.<Exception> singletonList(ex);
		} finally {
			// Every resource loaded, referenced ones included, is unloaded and the set is emptied,
			// even when registration fails.
			for (Resource r : rs.getResources().toArray(new Resource[0])) {
				r.unload();
			}
			rs.getResources().clear();
		}
	}

	/**
	 * @return the resource set in which the model files are read for the registries
	 */
	protected ResourceSet createResourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
		rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_EXTERNAIZATION_LOADING, Boolean.TRUE);
		rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE", Boolean.TRUE); //$NON-NLS-1$
		return rs;
	}

	private List<String> registeredExtensions() {
		List<String> res = new ArrayList<String>(REGISTERED_ORDER);
		// Mapping and process files are read only when the cross-reference registry is bound as a
		// service.
		if (contributedRegistries.containsKey(ICrossReference.class)) {
			res.addAll(CROSS_REFERENCED);
		}
		return res;
	}

	/**
	 * Registers every model file the cache holds.
	 */
	public void registerAll() {
		ICacheService cache = cacheService;
		if (cache == null) {
			return;
		}
		// Only the in-memory registries are cleared here; registries bound as services are updated
		// file by file as the files are registered again.
		for (IRegistry<?> r : registries.values()) {
			r.clear();
		}
		contributions.clear();
		registeredFiles.clear();
		// Extensions are handled in list order, so all technology files are registered before
		// extension files, and those before metadata files.
		for (String ext : registeredExtensions()) {
			// The argument is a regular expression, such as .*\.md for metadata files.
			for (URI u : cache.findResourceURI(".*\\." + ext)) { //$NON-NLS-1$
				log(u, register(u));
			}
		}
	}

	private static void log(URI uri, List<Exception> failures) {
		for (Exception ex : failures) {
			try {
				Platform.getLog(RegistryService.class).warn(String.format("Registry contribution of %s failed: %s", uri, ex.getMessage()), ex); //$NON-NLS-1$
			} catch (Throwable t) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void handleCacheInitializing() {
		// the registries are filled again when the cache is initialized
	}

	@Override
	public void handleCacheInitialized() {
		// Filling runs in a system job instead of on the thread that calls back; its family lets
		// callers wait for registry and cache jobs together.
		Job job = new Job("Filling the registries") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				registerAll();
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == IRegistryService.class || family == ICacheService.class;
			}
		};
		job.setSystem(true);
		job.schedule();
	}

	@Override
	public void handleEvent(CacheSourceEvent event) {
		// Events are only stored here; they are handled at the next batch signal.
		pendingEvents.add(event);
	}

	@Override
	public void handBatchedEvents() {
		final List<CacheSourceEvent> events;
		// Copying and clearing happen under the list's monitor, so an event added meanwhile goes
		// into the next batch instead of being lost.
		synchronized (pendingEvents) {
			events = new ArrayList<CacheSourceEvent>(pendingEvents);
			pendingEvents.clear();
		}
		if (events.isEmpty()) {
			return;
		}
		Job job = new Job("Updating the registries") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				handle(events);
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == IRegistryService.class || family == ICacheService.class;
			}
		};
		job.setSystem(true);
		job.schedule();
	}

	/**
	 * Registers the changes: a changed technology registers every file again.
	 */
	public void handle(List<CacheSourceEvent> events) {
		List<String> extensions = registeredExtensions();
		Set<URI> toRegister = new LinkedHashSet<URI>();
		for (CacheSourceEvent e : events) {
			URI previous = e.getPreviousURI();
			URI current = e.getCurrentURI();
			switch (e.getType()) {
			case DELETE:
				registeredFiles.remove(previous);
				// The file's contributions are removed by the event's source id.
				unregister(e.getSourceId());
				break;
			case DELETE_DUPLICATE:
			case DUPLICATE:
				// Duplicate events leave the registries unchanged.
				break;
			default:
				// A moved or renamed file loses its entry under the old URI.
				if (previous != null && !previous.equals(current)) {
					registeredFiles.remove(previous);
				}
				if (current != null && extensions.contains(current.fileExtension())) {
					// A technology or extension change registers every file again and ends the
					// batch; registerAll reads all files from the cache, so it covers the events
					// not yet handled.
					if ("tech".equals(current.fileExtension()) || "tech_ext".equals(current.fileExtension())) { //$NON-NLS-1$ //$NON-NLS-2$
						registerAll();
						return;
					}
					toRegister.add(current);
				}
				break;
			}
		}
		// Each changed file is registered once, after all events are read, in the order first
		// seen.
		for (URI u : toRegister) {
			log(u, register(u));
		}
	}

	/* ---------------------------------------------------------------- contribution helper */

	@Override
	public boolean isContributingToRegistry(String fileId, Class<?> registryClass) {
		Set<Class<?>> s = contributions.get(fileId);
		return s != null && s.contains(registryClass);
	}

	/**
	 * The variables of a function are the <code>%{name}%</code> tokens of its implementations. The
	 * metadata bound to a variable is found in the metadata node defining the function: the
	 * objects its elements named like the variable reference.
	 */
	@Override
	public HashMap<String, Set<URI>> getUsedVariableURI(UDF udf) {
		HashMap<String, Set<URI>> res = new HashMap<String, Set<URI>>();
		Set<String> variables = new LinkedHashSet<String>();
		for (UDFImplementation i : udf.getImplementations()) {
			if (i.getExpression() != null) {
				// Names are collected over all implementations; the set keeps each name once.
				Matcher m = VARIABLE.matcher(i.getExpression());
				while (m.find()) {
					variables.add(m.group(1));
				}
			}
		}
		// With no variables or no defining node there is nothing to look up.
		if (variables.isEmpty() || udf.getMdNodeSourceURI() == null) {
			return res;
		}
		ResourceSet rs = createResourceSet();
		try {
			EObject function;
			try {
				// The full URI, fragment included, selects the function node; a loading failure is
				// logged and gives the empty result.
				function = rs.getEObject(udf.getMdNodeSourceURI(), true);
			} catch (RuntimeException ex) {
				log(udf.getMdNodeSourceURI(), Collections.<Exception> singletonList(ex));
				return res;
			}
			if (function == null) {
				return res;
			}
			// Walks the function node and everything it contains. An element whose name equals a
			// variable adds the URIs of every object it cross-references to that variable's set.
			for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(function)); it.hasNext();) {
				EObject o = it.next();
				String name = nameOf(o);
				if (name != null && variables.contains(name)) {
					for (EObject target : o.eCrossReferences()) {
						// Proxies are not resolved: the proxy URI is used as it stands, so the
						// target file is not loaded.
						URI u = target.eIsProxy() ? ((InternalEObject) target).eProxyURI() : EcoreUtil.getURI(target);
						// Only URIs whose fragment yields a file id are kept.
						if (CacheHelper.extractFileID(u.fragment()) != null) {
							res.computeIfAbsent(name, n -> new HashSet<URI>()).add(u);
						}
					}
				}
			}
		} finally {
			for (Resource r : rs.getResources().toArray(new Resource[0])) {
				r.unload();
			}
		}
		return res;
	}

	private static String nameOf(EObject o) {
		// The "name" feature is looked up by name, so any model class with a single-valued name
		// works; a many-valued or missing feature gives null.
		EStructuralFeature f = o.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		if (f != null && !f.isMany()) {
			Object v = o.eGet(f);
			return v == null ? null : v.toString();
		}
		return null;
	}
}
