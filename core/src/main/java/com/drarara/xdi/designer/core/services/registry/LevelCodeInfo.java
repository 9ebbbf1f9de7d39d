/*
 * Describes a technology level as a registry item: the constructor builds the key from the
 * providing file id and the level code, and a matcher finds the items of a given code whatever
 * file provided them.
 */
package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

import org.eclipse.emf.common.util.URI;

/**
 * A level of a technology: its code, name and icon.
 */
public class LevelCodeInfo implements IRegistryService.IRegistryItem {

	/**
	 * Key of a level: its technology file and code.
	 */
	public static class LevelCodeInfoKey extends RegistryKey {

		private final String levelCode;

		public LevelCodeInfoKey(String providerFileID, String levelCode) {
			// The level code serves as the local name, so two levels of the same file and code get
			// equal keys; RegistryKey equality also requires the same key class.
			super(providerFileID, levelCode);
			this.levelCode = levelCode;
		}

		public String getLevelCode() {
			return levelCode;
		}
	}

	/**
	 * Selects the levels of a code.
	 */
	public static class LevelCodeMatcher implements IRegistryService.IRegistryMatcher {

		private final String levelCode;

		public LevelCodeMatcher(String levelCode) {
			this.levelCode = levelCode;
		}

		@Override
		public boolean match(Object key) {
			// A matcher built with a null code matches nothing, and keys of other classes are
			// rejected even when their local name equals the code.
			return key instanceof LevelCodeInfoKey && levelCode != null
					&& levelCode.equals(((LevelCodeInfoKey) key).getLevelCode());
		}
	}

	private final LevelCodeInfoKey key;
	private final String techId;
	private final String levelName;
	private final URI imageURI;

	public LevelCodeInfo(String providerFileId, String techId, String levelCode, String levelName, URI imageURI) {
		this.key = new LevelCodeInfoKey(providerFileId, levelCode);
		this.techId = techId;
		this.levelName = levelName;
		this.imageURI = imageURI;
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public String getLevelCode() {
		return key.getLevelCode();
	}

	public String getLevelName() {
		return levelName;
	}

	public String getTechId() {
		return techId;
	}

	public URI getImageURI() {
		return imageURI;
	}
}
