/*
 * Gathers workspace model files that carry a module requirement, grouped by base module id, and
 * applies a chosen module to selected files. refresh() asks the requirement service for model
 * URIs, keeps only those that map to workspace files and caches the grouping. Base modules are
 * looked up by id from a map built lazily on first use. Per-file state and module name come
 * straight from the requirement service. The nested job hands the selected files to the first OSGi
 * IModelUpgrader registered for md modules.
 */
package com.zenriza.libraries.management.ui.wizard.upgrade;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.libraries.management.ui.Activator;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.services.IModelUpgrader;
import com.drarara.xdi.designer.core.services.IModuleRequirmentService;
import com.drarara.xdi.designer.core.services.IModuleRequirmentService.ModelModuleState;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.framework.ServiceReference;

public class UpgradeModuleControler {

	@Inject
	private IModuleRequirmentService requirmentService;

	@Inject
	private IModuleService moduleService;

	@Inject
	private IBaseModuleProvider baseModuleProvider;

	public IModuleRequirmentService getModuleRequirementService() {
		return this.requirmentService;
	}

	/**
	 * The user's choices for an upgrade; the set keeps each file at most once.
	 */
	public class UpgraderOptions {
		IBaseModule selectedBaseModule;

		IModule moduleToApply;

		Set<IFile> mdModelsToUpdate = new HashSet<IFile>();
	}

	/**
	 * Null until the first refresh; after that it is the same map instance, cleared and refilled
	 * on each refresh.
	 */
	private Map<String, List<IFile>> mdWithMissingModulePerBaseModule = null;

	/**
	 * Filled once on the first lookup, so base modules the provider adds later are not seen.
	 */
	private HashMap<String, IBaseModule> cachedBaseModules = null;

	UpgraderOptions options = new UpgraderOptions();

	private class UpgraderJob extends Job {

		UpgraderOptions options;

		public UpgraderJob(final String name) {
			super(name);
		}

		@Override
		protected IStatus run(final IProgressMonitor monitor) {
			try {
				// The LDAP filter selects upgraders registered with type=md and kind=module; only
				// the first returned reference is used.
				final Collection<ServiceReference<IModelUpgrader>> sr = Activator.getDefault().getBundle()
						.getBundleContext().getServiceReferences(IModelUpgrader.class,
								"(&(type=md)(kind=module))"); //$NON-NLS-1$
				if (sr != null && !sr.isEmpty()) {
					final ServiceReference<IModelUpgrader> ref = sr.iterator().next();
					final IModelUpgrader upgrader = Activator.getDefault().getBundle().getBundleContext().getService(ref);
					try {

						// Maps each file's EMF URI to the same module; its key set doubles as the
						// list of models to upgrade.
						final Map ops = new HashMap();
						for (final IFile f : options.mdModelsToUpdate) {
							ops.put(Util.convertIFileToEMFURI(f), this.options.moduleToApply);
						}
						upgrader.upgradeModels(ops.keySet(), ops, null, false);
					} finally {
						// Done in finally so the service use count is released even when
						// upgradeModels throws.
						Activator.getDefault().getBundle().getBundleContext().ungetService(ref);
					}
				}
			} catch (final Exception ex) {
				// Any failure, including a bad filter or an upgrader error, becomes an ERROR
				// status tagged with this bundle's symbolic name.
				ex.printStackTrace();
				return new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(),
						ex.getMessage(), ex);
			}
			// The job reports OK whether or not a matching upgrader was found.
			return Status.OK_STATUS;
		}
	}

	public void updateMdModels(final UpgradeModuleControler.UpgraderOptions state) {
	}

	public UpgradeModuleControler() {
	}

	/**
	 * The map is cleared in place, so a map handed out earlier shows the new contents.
	 */
	public void refresh() {
		if (mdWithMissingModulePerBaseModule == null) {
			mdWithMissingModulePerBaseModule = new HashMap<String, List<IFile>>();
		} else {
			mdWithMissingModulePerBaseModule.clear();
		}

		final Map<String, Collection<org.eclipse.emf.common.util.URI>> m = requirmentService
				.getModelsWithModuleRequirment();
		for (final String id : m.keySet()) {
			for (final org.eclipse.emf.common.util.URI u : m.get(id)) {
				// Only platform resource URIs can become workspace files; others, and URIs that
				// convert to null, are dropped.
				if (u.isPlatformResource()) {
					final IFile f = Util.convertEMFURIToFile(u);
					if (f != null) {
						// The list is created on the first file for an id, so with two files under
						// id "a" both end up in one list.
						if (mdWithMissingModulePerBaseModule.get(id) == null) {
							mdWithMissingModulePerBaseModule.put(id, new ArrayList<IFile>());
						}
						mdWithMissingModulePerBaseModule.get(id).add(f);
					}
				}
			}
		}

	}

	/**
	 * Computes only on the first call; later calls return the cached map until refresh() is
	 * called.
	 */
	public Map<String, List<IFile>> getMdWithNoModulesPerBaseModuleId() {
		if (mdWithMissingModulePerBaseModule == null) {
			refresh();
		}
		return mdWithMissingModulePerBaseModule;
	}

	public IModuleService getModuleService() {
		return this.moduleService;
	}

	/**
	 * Returns null for an id the provider did not supply.
	 */
	public IBaseModule getBaseModule(final String baseModuleId) {
		if (cachedBaseModules == null) {
			cachedBaseModules = new HashMap<String, IBaseModule>();
			for (final IBaseModule m : baseModuleProvider.getBaseModules()) {
				cachedBaseModules.put(m.getInfo().getId(), m);
			}
		}
		return this.cachedBaseModules.get(baseModuleId);
	}

	public ModelModuleState getState(final IFile element) {
		final org.eclipse.emf.common.util.URI uri = Util.convertIFileToEMFURI(element);
		return requirmentService.getState(uri);
	}

	public String getModuleName(final IFile element) {
		final org.eclipse.emf.common.util.URI uri = Util.convertIFileToEMFURI(element);
		return requirmentService.getSpecifiedModuleName(uri);
	}
}
