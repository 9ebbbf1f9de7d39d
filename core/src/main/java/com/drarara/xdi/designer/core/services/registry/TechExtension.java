package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

/**
 * A technology extension (a tech_ext file) extending a technology.
 */
public class TechExtension implements IRegistryService.IRegistryItem {

	/**
	 * Key of an extension: its file and the technology it extends.
	 */
	public static class TechExtensionKey extends RegistryKey {

		private final String extendedTechId;

		public TechExtensionKey(String providerFileID, String extendedTechId) {
			super(providerFileID, extendedTechId);
			this.extendedTechId = extendedTechId;
		}

		public String getExtendedTechId() {
			return extendedTechId;
		}
	}

	/**
	 * Selects the extensions of a technology.
	 */
	public static class TechExtensionMatcher implements IRegistryService.IRegistryMatcher {

		private final String techId;

		public TechExtensionMatcher(String techId) {
			this.techId = techId;
		}

		@Override
		public boolean match(Object key) {
			return key instanceof TechExtensionKey && techId != null
					&& techId.equals(((TechExtensionKey) key).getExtendedTechId());
		}
	}

	private final TechExtensionKey key;
	private final int priority;

	/**
	 * @param extendedTechId the file id of the extended technology
	 * @param providerFileId the file id of the extension
	 * @param priority the merge order of the extension
	 */
	public TechExtension(String extendedTechId, String providerFileId, int priority) {
		this.key = new TechExtensionKey(providerFileId, extendedTechId);
		this.priority = priority;
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public int getPriority() {
		return priority;
	}
}
