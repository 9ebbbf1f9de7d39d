package com.drarara.xdi.designer.core.services;

import com.zenriza.engine.core.module.IModuleService.ClassLoaderValidator;

/**
 * Provides the class loaders of the libraries modules.
 */
public interface IModuleClassLoaderProvider {

	/**
	 * @return the class loader of the module, child of parent, checked by the validator
	 */
	ClassLoader getClassLoader(ClassLoader parent, String moduleName, ClassLoaderValidator validator) throws Exception;

	void closeClassLoader(String moduleName);
}
