/*
 * Tracks which models require which module and which base module, and answers queries about them.
 * An extract job loads each model through its own EMF editing domain and asks
 * registry-contributing resources for ModuleRequirment items. At the end of the job it rebuilds
 * the four shared sets and maps while holding the component's monitor. The synchronized queries
 * read these structures, so they reflect the last job that got past collecting its models, and
 * they stay empty until one has.
 */
package com.zenriza.libraries.management;

import com.zenriza.engine.core.module.IModuleService;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IModuleRequirmentService;
import com.drarara.xdi.designer.core.services.IRegistryContributionHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.ModuleRequirment;
import com.drarara.xdi.designer.core.utils.MemoryMonitor;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component(service = IModuleRequirmentService.class)
public class ModuleRequirmentComponent implements IModuleRequirmentService {
	/**
	 * Collects, for each distinct source id of a contributing .md file, the active model URI found
	 * in the cache. Only the keys of the map are read later.
	 */
	private class Visitor implements IResourceVisitor {
		HashMap<URI, IFile> modelsToAnalyze = new HashMap<>();
		Set<String> handledModelIds = new HashSet<>();

		@Override
		public boolean visit(final IResource resource) throws CoreException {
			switch (resource.getType()) {
			case IResource.FILE: {
				if ("md".equals(resource.getFileExtension())) {
					final URI uri = URIUtils.convertIPathToEMFURI2(((IFile) resource).getFullPath());
					final String srcId = cacheService.getSourceId(uri);
					// The id is added before the contribution check, and && stops on a repeated
					// id. So two .md files with one source id yield at most one model, and the
					// helper is asked once per id.
					if (srcId != null && handledModelIds.add(srcId)
							&& registryContributionHelper.isContributingToRegistry(srcId, ModuleRequirment.class)) {
						final URI activeModelURI = cacheService.findResourceURIByFileId(srcId);
						if (activeModelURI != null) {
							modelsToAnalyze.put(activeModelURI, (IFile) resource);
						}
					}
				}
				break;
			}
			case IResource.FOLDER: {
				// skip the build and diagram folders at the project root
				return resource.getParent().getType() != IResource.PROJECT
						|| !(resource.getName().equals("indy.build")
								|| resource.getName().equals("indy.diagram"));
			}
			// Closed or missing projects are not descended into, but the root always is.
			case IResource.PROJECT: {
				if (resource.getProject().exists() && resource.getProject().isOpen()) {
					return true;
				}
				break;
			}
			case IResource.ROOT:
				return true;
			default:
				break;
			}
			return false;
		}
	}

	/**
	 * Each job instance creates its own transactional editing domain in the constructor and
	 * disposes it at the end of run. Subclasses only supply the model URIs.
	 */
	abstract class AbstractExtractJob extends Job {
		private TransactionalEditingDomain editingDomain;

		public AbstractExtractJob() {
			super(Messages.ModuleRequirmentComponent_job_moduleRequirement_name);
			createEditingDomain();
			setUser(true);
		}

		/**
		 * The URI-to-resource cache is a WeakHashMap, so its entries can be collected. Unknown
		 * features met while loading are recorded by the resource.
		 */
		private void createEditingDomain() {
			editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
			final ResourceSet rs = editingDomain.getResourceSet();
			((ResourceSetImpl) rs).setURIResourceMap(new WeakHashMap<URI, Resource>());
			rs.setURIConverter(new InternalResourceURIConverter(false));
			rs.getLoadOptions().put(XMIResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		}

		/**
		 * Called after every model. When MemoryMonitor reports low memory, it clears the command
		 * stack, the URI map and all loaded resources, so the next model loads into an empty
		 * resource set.
		 */
		private void freeMemory() {
			if (MemoryMonitor.isMemoryLow(40)) {
				Logger.getLogger(getClass().getName())
						.info("Available Heap Size is getting thin, trying to release EMF resources ...");
				editingDomain.getCommandStack().flush();
				((ResourceSetImpl) editingDomain.getResourceSet()).getURIResourceMap().clear();
				for (final Resource r : editingDomain.getResourceSet().getResources()) {
					try {
						r.unload();
					} catch (final Exception ex) {
						// ignore
					}
				}
				editingDomain.getResourceSet().getResources().clear();
				System.gc();
			}
		}

		/**
		 * The monitor passed in is the first of the job's two progress units.
		 */
		abstract Collection<URI> getMdModelToAnalyze(final IProgressMonitor monitor);

		protected IStatus run(final IProgressMonitor monitor) {
			final List<Object> res = new ArrayList<>();
			final MultiStatus ms = new MultiStatus("com.zenriza.libraries.managemenr", IStatus.OK, getName(), null);

			// The shared results are rebuilt in finally, so a cancelled or failing run still
			// replaces them with what it gathered, once the models to analyze were collected.
			boolean modelsCollected = false;
			try {
				final SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.ModuleRequirmentComponent_extractingModuleRequirement, 2);
				final Collection<URI> modelsURI = getMdModelToAnalyze(subMonitor.newChild(1));
				modelsCollected = true;
				final SubMonitor loopMonitor = subMonitor.newChild(1);
				loopMonitor.beginTask(Messages.ModuleRequirmentComponent_extractingModuleRequirement, modelsURI.size());
				for (final URI uri : modelsURI) {
					loopMonitor.subTask(uri.toString());
					// Checked before each model is loaded, so a model that is already loading
					// finishes first.
					if (loopMonitor.isCanceled()) {
						return Status.CANCEL_STATUS;
					}
					try {
						final Resource r = editingDomain.getResourceSet().getResource(uri, true);
						// Only resources that implement IRegistrationContribution yield items.
						// Other models are loaded and then skipped.
						if (r instanceof IRegistryService.IRegistrationContribution) {
							try {
								final List<?> newItems = ((IRegistryService.IRegistrationContribution) r)
										.createRegistryItemsFor(ModuleRequirment.class);
								if (newItems != null) {
									res.addAll(newItems);
								}
							} catch (Exception ex) {
								// A failure to create items is recorded, with the resource in the
								// message, and the loop goes on.
								ms.add(new Status(IStatus.ERROR, "com.zenriza.ui.custom.out",
										Messages.ModuleRequirmentComponent_7 + r, ex));
							}
						}
					} catch (final Exception ex) {
						// A model that fails to load goes into the returned status, and the loop continues.
						ex.printStackTrace();
						ms.add(new Status(IStatus.ERROR, "com.zenriza.ui.custom.out", uri.toString(), ex));
					} finally {
						freeMemory();
						loopMonitor.worked(1);
					}
				}
			} finally {
				// Disposed whether the run finished, was cancelled or failed, and before the
				// results are published.
				editingDomain.dispose();
				if (modelsCollected) {
				synchronized (ModuleRequirmentComponent.this) {
				requiredModules.clear();
				modelPerRequiredModule.clear();

				requiredBaseModules.clear();
				modelPerRequiredBaseModule.clear();

				// The first time add returns true for a module name or base module, it gets a new
				// set of provider file ids. A requirement can fill both maps.
				for (final Object o : res) {
					if (o instanceof ModuleRequirment) {
						final ModuleRequirment r = (ModuleRequirment) o;
						if (r.getRequiredModuleName() != null) {
							if (requiredModules.add(r.getRequiredModuleName())) {
								modelPerRequiredModule.put(r.getRequiredModuleName(), new HashSet<>());
							}
							modelPerRequiredModule.get(r.getRequiredModuleName()).add(r.getRegistrationKey().getProviderFileID());
						}
						
						if (r.getRequiredBaseModule() != null) {
							if (requiredBaseModules.add(r.getRequiredBaseModule())) {
								modelPerRequiredBaseModule.put(r.getRequiredBaseModule(), new HashSet<>());
							}
							modelPerRequiredBaseModule.get(r.getRequiredBaseModule()).add(r.getRegistrationKey().getProviderFileID());							
						}
					}
				}
				}
				}
				monitor.done();
			}
			return ms;
		}
	}

	class WkspExtractJob extends AbstractExtractJob {
		WkspExtractJob() {
			super();
		}

		Collection<URI> getMdModelToAnalyze(final IProgressMonitor monitor) {
			final Visitor visitor = new Visitor();
			try {
				ResourcesPlugin.getWorkspace().getRoot().accept(visitor);
			} catch (final Exception ex) {
				ex.printStackTrace();
				// An unchecked exception that run does not catch, so modelsCollected stays false
				// and the previous results are kept.
				throw new IllegalStateException(ex);
			}
			monitor.beginTask(Messages.ModuleRequirmentComponent_extractingModuleRequirement,
					visitor.modelsToAnalyze.size());
			return visitor.modelsToAnalyze.keySet();
		}
	}

	/**
	 * Shared results, replaced as a whole by each job and read by the synchronized methods. Both
	 * sides lock on the component instance.
	 */
	Set<String> requiredModules = new HashSet<>();
	Map<String, Collection<String>> modelPerRequiredModule = new HashMap<>();

	Set<String> requiredBaseModules = new HashSet<>();
	Map<String, Collection<String>> modelPerRequiredBaseModule = new HashMap<>();

	@Reference
	IModuleService moduleService;

	@Reference
	ICacheService cacheService;

	@Reference
	IRegistryContributionHelper registryContributionHelper;

	public ModuleRequirmentComponent() {
	}

	/**
	 * Only creates the job, and the caller must schedule it before the workspace scan happens.
	 */
	public Job createRefresh() throws Exception {
		final WkspExtractJob job = new WkspExtractJob();
		job.setUser(true);
		return job;
	}

	/**
	 * Lists the required module names that the module service does not currently resolve,
	 * according to the last results.
	 */
	public synchronized Collection<String> getMissingModules() {
		final Set<String> missing = new HashSet<>();
		for (String m : requiredModules) {
			final IModuleService.IModule module = moduleService.getModule(m);
			if (module == null) {
				missing.add(m);
			}
		}
		return missing;
	}

	@Override
	public synchronized ModelModuleState getState(URI modelURI) {
		final String modelId = cacheService.getSourceId(modelURI);
		
		final Collection<String> expectedBaseModule = new HashSet<>();
		String modelModuleName = null;
		if (modelId != null) {
			for (String s : requiredBaseModules) {
				Collection<String> ids = modelPerRequiredBaseModule.get(s);
				if (ids != null && ids.contains(modelId)) {
					expectedBaseModule.add(s);
				}	
			}
			
			// Only the first match is used, so with several matches the choice follows HashSet
			// iteration order.
			for (final String s : requiredModules) {
				final Collection<String> ids = modelPerRequiredModule.get(s);
				if (ids != null && ids.contains(modelId)) {
					modelModuleName = s;
					break;
				}
			}			
		}

		if (modelModuleName != null) {
			IModuleService.IModule module = moduleService.getModule(modelModuleName);
			if (module != null) {
				if (expectedBaseModule.contains(module.getDescriptor().getBaseModuleInfo().getId())) {
					return ModelModuleState.MATCH_BASE_MODULE;
				}
				
				return ModelModuleState.SPECIFIED;
			}
			return ModelModuleState.INEXISTANT;
		}
		return ModelModuleState.UNSPECIFIED;
	}

	@Override
	public synchronized Map<String, Collection<URI>> getModelsWithModuleRequirment() {
		final Map<String, Collection<URI>> c = new HashMap<String, Collection<URI>>();
		try {
			for (final String basemodule : requiredBaseModules) {
				final Collection<String> l = modelPerRequiredBaseModule.get(basemodule);
				if (l != null) {
					for (final String id : l) {
						if(c.get(basemodule) == null)
							c.put(basemodule,new HashSet<URI>());
						c.get(basemodule).add(cacheService.findResourceURIByFileId(id));
					}
				}
			}
		} catch (Exception e) {

		}
		return c;
	}

	@Override
	public synchronized String getSpecifiedModuleName(URI uri) {
		final String modelId = cacheService.getSourceId(uri);
		for (final String k : modelPerRequiredModule.keySet()) {
			final Collection<String> l = modelPerRequiredModule.get(k);
			if (l.contains(modelId)) {
				return k;
			}
		}
		return null;
	}

	@Override
	public Job createRefresh(final Collection<URI> modelsURI) throws Exception {
		return new AbstractExtractJob() {

			@Override
			Collection<URI> getMdModelToAnalyze(IProgressMonitor monitor) {
				return modelsURI;
			}

		};
	}

}
