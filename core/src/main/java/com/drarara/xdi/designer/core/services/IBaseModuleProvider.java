package com.drarara.xdi.designer.core.services;

import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IBaseModuleExtension;
import com.zenriza.engine.core.module.IModuleService.IModuleInstallationInfo;

import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * Provides the base modules (the kinds of libraries modules the runtime knows) and their
 * extensions.
 */
public interface IBaseModuleProvider {

	List<IBaseModule> getBaseModules();

	/**
	 * @return the base module of that id, or null
	 */
	IBaseModule findBaseModule(String baseModuleId);

	List<IBaseModuleExtension> getAvailableExtensions(String baseModuleId);

	/**
	 * @return the names of the files a base module (and extension) provides
	 */
	Collection<String> getProvidedFiles(IBaseModule baseModule, IBaseModuleExtension extension) throws Exception;

	/**
	 * @return an installer of a module of that base module with the user's files
	 */
	IModuleInstallationInfo createIntaller(IBaseModule baseModule, IBaseModuleExtension extension, Collection<URL> userFiles)
			throws Exception;
}
