package com.zenriza.engine.core.module.classloader;

import com.zenriza.engine.core.module.IModuleService.ModuleServiceException;

/**
 * Hands out the class loaders of the modules, as kept by the registry.
 */
public class ClassLoaderServiceProvider {

    private static final ClassLoaderServiceProvider INSTANCE = new ClassLoaderServiceProvider();

    private ClassLoaderServiceProvider() {
    }

    public static ClassLoaderServiceProvider instance() {
        return INSTANCE;
    }

    public ClassLoader getClassLoader(String moduleName) throws ModuleServiceException {
        return TorrimexClassLoaderRegistry.INSTANCE.getClassLoader(moduleName);
    }
}
