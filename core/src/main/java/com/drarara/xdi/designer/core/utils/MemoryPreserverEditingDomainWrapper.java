package com.drarara.xdi.designer.core.utils;

import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.IMetaDataInformationsProviderFactory;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * An editing domain for batch work on many models (building all the mappings): its resources are
 * unloaded whenever the free memory gets low, and the metadata informations provider of its
 * mappings is cleared with them.
 */
public class MemoryPreserverEditingDomainWrapper {

	private final IMetaDataInformationsProviderFactory providerFactory;
	private final int lowMemoryPercent;
	private EditingDomain editingDomain;
	private IMetaDataInformationsProviderFactory.Clearable provider;

	/**
	 * @param providerFactory creates the metadata informations provider of the mappings
	 * @param lowMemoryPercent the percentage of free memory under which the resources are released
	 */
	public MemoryPreserverEditingDomainWrapper(IMetaDataInformationsProviderFactory providerFactory, int lowMemoryPercent) {
		this.providerFactory = providerFactory;
		this.lowMemoryPercent = lowMemoryPercent;
	}

	public synchronized EditingDomain getEditingDomain() {
		if (editingDomain == null) {
			ResourceSet rs = new ResourceSetImpl();
			rs.setURIConverter(new InternalResourceURIConverter());
			rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
			if (providerFactory != null) {
				provider = providerFactory.createMetaDataInformationsProvider(rs);
				rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_METADATA_INFORMATION_PROVIDER, provider);
			}
			// the mappings' post-load commands run on the transactional domain of their resource set
			editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(rs);
		}
		return editingDomain;
	}

	/**
	 * Loads a resource in the editing domain.
	 */
	public Resource loadResource(URI uri) {
		return getEditingDomain().getResourceSet().getResource(uri, true);
	}

	/**
	 * Unloads every resource of the editing domain and clears the metadata informations provider.
	 */
	public synchronized void releaseMemory() {
		if (editingDomain != null) {
			ResourceSet rs = editingDomain.getResourceSet();
			for (Resource r : rs.getResources().toArray(new Resource[0])) {
				r.unload();
			}
			rs.getResources().clear();
		}
		if (provider != null) {
			provider.clear();
		}
	}

	/**
	 * Releases the memory when the free memory is low.
	 *
	 * @return whether it was released
	 */
	public boolean releaseWhenMemoryIsThin() {
		if (MemoryMonitor.isMemoryLow(lowMemoryPercent)) {
			releaseMemory();
			return true;
		}
		return false;
	}
}
