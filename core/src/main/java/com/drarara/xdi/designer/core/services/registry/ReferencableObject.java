/*
 * Registers a model node that other metadata can reference: the key comes from the fragment of the
 * node's URI, split into file id and element id by CacheHelper, plus a definition type. A matcher
 * then selects registered nodes by that type alone.
 */
package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.util.Objects;

import org.eclipse.emf.common.util.URI;

/**
 * A metadata node that other metadata can reference.
 */
public class ReferencableObject implements IRegistryService.IRegistryItem {

	/**
	 * Key of a referencable node: its file, id and level code.
	 */
	public static class ReferencableObjectKey extends RegistryKey {

		private final String defType;

		public ReferencableObjectKey(String providerFileID, String eltId, String defType) {
			super(providerFileID, eltId);
			this.defType = defType;
		}

		public String getDefType() {
			return defType;
		}

		@Override
		public boolean equals(Object obj) {
			// Adds the type to the inherited check of class, file id and element id, so one
			// element registered under two types gives two distinct keys.
			return super.equals(obj) && obj instanceof ReferencableObjectKey
					&& Objects.equals(defType, ((ReferencableObjectKey) obj).defType);
		}

		@Override
		public int hashCode() {
			// Mixes the type into the inherited hash so that equal keys keep equal hashes.
			return 31 * super.hashCode() + Objects.hashCode(defType);
		}
	}

	/**
	 * Selects the referencable nodes of a level code.
	 */
	public static class DefTypeMatcher implements IRegistryService.IRegistryMatcher {

		private final String defType;

		public DefTypeMatcher(String defType) {
			this.defType = defType;
		}

		@Override
		public boolean match(Object key) {
			return key instanceof ReferencableObjectKey && defType != null
					&& defType.equals(((ReferencableObjectKey) key).getDefType());
		}
	}

	private final URI modelObjectURI;
	private final ReferencableObjectKey key;

	public ReferencableObject(URI modelObjectURI, String defType) {
		this.modelObjectURI = modelObjectURI;
		// A null URI gives a null fragment, which is handed to CacheHelper as it is.
		String fragment = modelObjectURI == null ? null : modelObjectURI.fragment();
		this.key = new ReferencableObjectKey(CacheHelper.extractFileID(fragment), CacheHelper.extractEltID(fragment), defType);
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public URI getModelObjectURI() {
		return modelObjectURI;
	}
}
