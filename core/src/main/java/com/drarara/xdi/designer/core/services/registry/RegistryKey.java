package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

import java.util.Objects;

/**
 * Key of a registered item: the file providing it and the name of the item within that file. Two
 * keys of the same class and values are equal, and a key matches the keys equal to it.
 */
public class RegistryKey implements IRegistryService.IRegistryKey {

	private final String providerFileID;
	private final String localName;

	public RegistryKey(String providerFileID, String localName) {
		this.providerFileID = providerFileID;
		this.localName = localName;
	}

	@Override
	public String getProviderFileID() {
		return providerFileID;
	}

	/**
	 * @return the name of the item within its file
	 */
	public String getLocalName() {
		return localName;
	}

	@Override
	public boolean match(Object key) {
		return equals(key);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		RegistryKey k = (RegistryKey) obj;
		return Objects.equals(providerFileID, k.providerFileID) && Objects.equals(localName, k.localName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getClass().getName(), providerFileID, localName);
	}

	@Override
	public String toString() {
		return providerFileID + "/" + localName; //$NON-NLS-1$
	}
}
