/*
 * Records, as a registry item keyed by the providing file, that a metadata file requires a
 * libraries module of a given base module.
 */
package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

/**
 * The libraries module a metadata file requires, and the base module it must be of.
 */
public class ModuleRequirment implements IRegistryService.IRegistryItem {

	private final RegistryKey key;
	private final String requiredModuleName;
	private final String requiredBaseModule;

	public ModuleRequirment(String providerFileId, String requiredModuleName, String requiredBaseModule) {
		// The local name joins both names with a slash, so module "lib" of base "core" gives
		// "lib/core".
		this.key = new RegistryKey(providerFileId, requiredModuleName + "/" + requiredBaseModule); //$NON-NLS-1$
		this.requiredModuleName = requiredModuleName;
		this.requiredBaseModule = requiredBaseModule;
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public String getRequiredModuleName() {
		return requiredModuleName;
	}

	public String getRequiredBaseModule() {
		return requiredBaseModule;
	}
}
