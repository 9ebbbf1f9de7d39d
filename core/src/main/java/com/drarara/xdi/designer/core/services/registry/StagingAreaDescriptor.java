package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.emf.common.util.URI;

/**
 * A staging area (a metadata node of a level allowing staging) that mappings can use.
 */
public class StagingAreaDescriptor implements IRegistryService.IRegistryItem {

	/**
	 * Key of a staging area: its metadata file and node id.
	 */
	public static class StagingAreaDescriptorKey extends RegistryKey {

		public StagingAreaDescriptorKey(String providerFileID, String eltID) {
			super(providerFileID, eltID);
		}

		public String getEltID() {
			return getLocalName();
		}
	}

	private final StagingAreaDescriptorKey key;
	private final String label;
	private final String lvlDefType;

	/**
	 * @param providerFileId the file id of the metadata file
	 * @param eltId the id of the node
	 * @param label the label shown
	 * @param lvlDefType the level code of the node
	 */
	public StagingAreaDescriptor(String providerFileId, String eltId, String label, String lvlDefType) {
		this.key = new StagingAreaDescriptorKey(providerFileId, eltId);
		this.label = label;
		this.lvlDefType = lvlDefType;
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getLvlDefType() {
		return lvlDefType;
	}

	/**
	 * @return the URI of the node: the file the cache holds for its file id (none when unknown),
	 *         with the node's fragment
	 */
	public URI getStagingAreaModelURI() {
		String fragment = CacheHelper.createFragment(key.getEltID(), key.getProviderFileID(), "md", null); //$NON-NLS-1$
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		URI file = cache == null ? null : cache.findResourceURIByFileId(key.getProviderFileID());
		if (file == null) {
			return URI.createURI("").appendFragment(fragment); //$NON-NLS-1$
		}
		return file.trimFragment().appendFragment(fragment);
	}

	@Override
	public String toString() {
		return label;
	}
}
