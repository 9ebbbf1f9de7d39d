/*
 * Queues mapping builds and cleans and runs them in one shared job. askForBuild and askForClean
 * add fragment-free URIs to two insertion-ordered sets under one monitor and schedule the job.
 * runQueued takes a snapshot of both sets, cleans first, then builds the mappings sorted so that
 * each comes after the mappings it references, and sets an invalid-build marker on each built
 * mapping. triggerBuild widens a list of changed models to every mapping that uses them, using the
 * cache's dependency data. forceBuild and prebuildMapping call the delegate directly on the
 * caller's thread, outside the queue.
 */
package com.drarara.xdi.designer.core.internal.mapping;

import com.drarara.xdi.designer.core.models.IMetaDataInformationsProviderFactory;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.utils.MemoryPreserverEditingDomainWrapper;
import com.drarara.xdi.designer.core.utils.ResourceMarkers;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

/**
 * Manages the builds of the mappings: the builds and cleans asked are queued and run one after
 * the other in a job of the family {@value #FAMILY}, the mappings being built after the mappings
 * they depend on. The build of a mapping is done by the {@link IMappingBuilderDelegate} service.
 */
@Component(service = IMappingBuilderDelegate.IMappingBuildManager.class)
public class MappingBuildManager implements IMappingBuilderDelegate.IMappingBuildManager {

	/** The family of the build jobs. */
	public static final String FAMILY = "MAPPING_BUILD_JOB_FAMILY"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.drarara.xdi.designer.core"; //$NON-NLS-1$

	/**
	 * Volatile because these optional dynamic references are bound and unbound on service threads
	 * while the build job reads them.
	 */
	private volatile IMappingBuilderDelegate delegate;
	private volatile ICacheService cacheService;
	private volatile XDIModelURIResolver resolver;
	private volatile IMetaDataInformationsProviderFactory providerFactory;

	/**
	 * Both queues are guarded by the toBuild monitor; each set keeps a mapping only once and keeps
	 * the order of the requests.
	 */
	private final Set<URI> toBuild = new LinkedHashSet<URI>();
	private final Set<URI> toClean = new LinkedHashSet<URI>();
	/**
	 * One job instance serves every request. Scheduling a waiting job adds no second run, and
	 * scheduling it while it runs makes it run again, so requests made during a run are handled by
	 * the next run.
	 */
	private final Job job = new Job("Building the mappings") { //$NON-NLS-1$
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			return runQueued(monitor);
		}

		@Override
		public boolean belongsTo(Object family) {
			return FAMILY.equals(family);
		}
	};

	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bindDelegate(IMappingBuilderDelegate delegate) {
		this.delegate = delegate;
	}

	public void unbindDelegate(IMappingBuilderDelegate delegate) {
		if (this.delegate == delegate) {
			this.delegate = null;
		}
	}

	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bindCacheService(ICacheService cacheService) {
		this.cacheService = cacheService;
	}

	public void unbindCacheService(ICacheService cacheService) {
		if (this.cacheService == cacheService) {
			this.cacheService = null;
		}
	}

	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bindResolver(XDIModelURIResolver resolver) {
		this.resolver = resolver;
	}

	public void unbindResolver(XDIModelURIResolver resolver) {
		if (this.resolver == resolver) {
			this.resolver = null;
		}
	}

	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bindProviderFactory(IMetaDataInformationsProviderFactory providerFactory) {
		this.providerFactory = providerFactory;
	}

	public void unbindProviderFactory(IMetaDataInformationsProviderFactory providerFactory) {
		if (this.providerFactory == providerFactory) {
			this.providerFactory = null;
		}
	}

	@Override
	public void askForBuild(List<URI> mappings) {
		synchronized (toBuild) {
			for (URI u : mappings) {
				// Only .map URIs are queued and other models are ignored here; triggerBuild is the
				// way to reach the mappings that depend on a model.
				if ("map".equals(u.fileExtension())) { //$NON-NLS-1$
					toBuild.add(u.trimFragment());
				}
			}
		}
		job.schedule();
	}

	@Override
	public void askForClean(List<URI> mappings) {
		synchronized (toBuild) {
			for (URI u : mappings) {
				toClean.add(u.trimFragment());
				// A clean cancels a pending build of the same mapping. If a build is asked again
				// afterwards, the next run cleans the mapping first and then builds it.
				toBuild.remove(u.trimFragment());
			}
		}
		job.schedule();
	}

	@Override
	public void triggerBuild(List<URI> models) {
		// Example: for a changed md file used by a.map, whose built md file is used by b.map, both
		// a.map and b.map are queued.
		askForBuild(new ArrayList<URI>(withDependentMappings(models)));
	}

	@Override
	public void forceBuild(Resource mappingResource) throws Exception {
		IMappingBuilderDelegate d = getDelegate();
		try {
			d.buildMapping(mappingResource);
		} catch (Exception ex) {
			// The failure message goes into the marker before the exception is passed on; on
			// success the marker is set with no failure.
			markBuild(mappingResource.getURI(), "The mapping is not built: " + ex.getMessage()); //$NON-NLS-1$
			throw ex;
		}
		markBuild(mappingResource.getURI(), null);
	}

	/**
	 * The invalid build marker of a mapping: why its build failed, none when it is built.
	 */
	private static void markBuild(URI mapping, String failure) {
		ResourceMarkers.set(mapping, ResourceMarkers.INVALID_BUILD, ResourceMarkers.marker(IMarker.SEVERITY_ERROR, failure));
	}

	@Override
	public void prebuildMapping(Resource mappingResource) throws Exception {
		IMappingBuilderDelegate d = getDelegate();
		try {
			d.prebuildMapping(mappingResource);
		} catch (Exception | Error e) {
			throw e;
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	private IMappingBuilderDelegate getDelegate() {
		IMappingBuilderDelegate d = delegate;
		if (d == null) {
			throw new IllegalStateException("No mapping builder is available"); //$NON-NLS-1$
		}
		return d;
	}

	/**
	 * @return the given mappings and the mappings using the given models, directly or not
	 */
	Set<URI> withDependentMappings(Collection<URI> models) {
		Set<URI> res = new LinkedHashSet<URI>();
		Set<URI> seen = new HashSet<URI>();
		// The deque is used as a stack (push and pop at the head), so the walk goes depth first;
		// res keeps the order in which mappings are found.
		Deque<URI> todo = new ArrayDeque<URI>(models);
		ICacheService cache = cacheService;
		while (!todo.isEmpty()) {
			// Fragments are trimmed so that URIs of the same file with different fragments count
			// as one; seen stops cycles.
			URI u = todo.pop().trimFragment();
			if (!seen.add(u)) {
				continue;
			}
			if ("map".equals(u.fileExtension())) { //$NON-NLS-1$
				res.add(u);
			}
			if (cache != null) {
				// Follows every model that uses u. For a mapping it also follows the users of its
				// built md and process files, because other models use a mapping through those
				// files.
				todo.addAll(cache.getDependencyHelper().getUsage(u));
				if ("map".equals(u.fileExtension())) { //$NON-NLS-1$
					todo.addAll(cache.getDependencyHelper().getUsage(URIUtils.getMappingBuiltMdFile(u)));
					todo.addAll(cache.getDependencyHelper().getUsage(URIUtils.getMappingBuiltProcFile(u)));
				}
			}
		}
		return res;
	}

	/**
	 * @return the mappings in an order where each one comes after the mappings it uses (directly
	 *         or through their built files)
	 */
	List<URI> sortByDependencies(Collection<URI> mappings) {
		List<URI> res = new ArrayList<URI>();
		Set<URI> visiting = new HashSet<URI>();
		for (URI u : mappings) {
			visit(u, mappings, res, visiting);
		}
		return res;
	}

	private void visit(URI u, Collection<URI> mappings, List<URI> res, Set<URI> visiting) {
		// A depth-first post-order walk: a mapping is added only after the mappings it references,
		// so res is a build order. Example: with [b, a], where b references a built file of a,
		// visit(b) first visits a, giving [a, b]. A mapping already entered is skipped, which ends
		// the walk around a cycle.
		if (res.contains(u) || !visiting.add(u)) {
			return;
		}
		ICacheService cache = cacheService;
		if (cache != null) {
			for (URI r : cache.getReferencedResources(u)) {
				// A reference to a built file counts as a reference to the mapping that produces
				// it; any other reference is kept as it is.
				URI m = URIUtils.getMappingOfBuiltFile(r);
				if (m == null) {
					m = r;
				}
				// Mappings that are not part of this run are neither ordered nor added.
				if (mappings.contains(m)) {
					visit(m, mappings, res, visiting);
				}
			}
		}
		res.add(u);
	}

	private IStatus runQueued(IProgressMonitor monitor) {
		List<URI> clean;
		List<URI> build;
		// The snapshot is taken and both sets are cleared under the lock, so requests that arrive
		// during the run wait for the next run.
		synchronized (toBuild) {
			clean = new ArrayList<URI>(toClean);
			build = new ArrayList<URI>(toBuild);
			toClean.clear();
			toBuild.clear();
		}
		List<IStatus> problems = new ArrayList<IStatus>();
		for (URI u : clean) {
			try {
				clean(u);
			} catch (IOException ex) {
				problems.add(new Status(IStatus.WARNING, PLUGIN_ID, "Cannot clean " + u, ex)); //$NON-NLS-1$
			}
		}
		if (!build.isEmpty()) {
			IMappingBuilderDelegate d = delegate;
			if (d == null) {
				problems.add(new Status(IStatus.ERROR, PLUGIN_ID, "No mapping builder is available")); //$NON-NLS-1$
			} else {
				// One wrapper serves every build of this run; its memory is released in finally
				// even when a build throws.
				MemoryPreserverEditingDomainWrapper domain = new MemoryPreserverEditingDomainWrapper(providerFactory, 15);
				try {
					for (URI u : sortByDependencies(build)) {
						// A cancel stops before the next mapping, and the mappings left are not
						// queued again.
						if (monitor.isCanceled()) {
							break;
						}
						problems.addAll(build(d, domain, u));
					}
				} finally {
					domain.releaseMemory();
				}
			}
		}
		// The job result is OK whatever failed, so problems show only in the log.
		for (IStatus s : problems) {
			log(s);
		}
		return Status.OK_STATUS;
	}

	private List<IStatus> build(IMappingBuilderDelegate d, MemoryPreserverEditingDomainWrapper domain, URI mapping) {
		List<IStatus> res = new ArrayList<IStatus>();
		try {
			Resource r = domain.loadResource(mapping);
			// A mapping that cannot be built throws nothing; it gets a warning, and that warning's
			// text becomes its marker.
			if (d.canBeBuilt(r)) {
				d.buildMapping(r);
			} else {
				res.add(new Status(IStatus.WARNING, PLUGIN_ID, "The mapping has errors and is not built: " + mapping)); //$NON-NLS-1$
			}
			// Unloaded and taken out of the shared resource set, so the resource is not kept while
			// the rest of the run builds.
			r.unload();
			domain.getEditingDomain().getResourceSet().getResources().remove(r);
		} catch (Exception ex) {
			res.add(new Status(IStatus.ERROR, PLUGIN_ID, "Failed to build " + mapping, ex)); //$NON-NLS-1$
		} finally {
			domain.releaseWhenMemoryIsThin();
		}
		// The marker text is the first problem's message; with no problems the marker is set with
		// no failure.
		markBuild(mapping, res.isEmpty() ? null : res.get(0).getMessage());
		return res;
	}

	/**
	 * Deletes the files built from a mapping.
	 */
	void clean(URI mapping) throws IOException {
		XDIModelURIResolver r = resolver;
		// With no resolver nothing is deleted and no problem is reported.
		if (r == null) {
			return;
		}
		r.deleteResource(URIUtils.getMappingBuiltMdFile(mapping));
		r.deleteResource(URIUtils.getMappingBuiltProcFile(mapping));
	}

	private static void log(IStatus s) {
		try {
			Platform.getLog(MappingBuildManager.class).log(s);
		} catch (Throwable t) {
			// Used when the platform log cannot be reached.
			System.err.println(s);
		}
	}
}
