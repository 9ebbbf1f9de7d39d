package com.zenriza.engine.core.module.classloader;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.engine.core.module.IModuleService.ModuleServiceException;
import com.zenriza.engine.core.module.configuration.RuntimeConfiguration;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One class loader per module, over the module's files, made on first request and kept until the
 * module is closed. Outside the startup refresh mode a kept loader whose module files have changed
 * is replaced.
 */
public enum TorrimexClassLoaderRegistry {
    INSTANCE;

    public static class NamedURLClassLoader extends URLClassLoader {
        public NamedURLClassLoader(String name, URL[] urls, ClassLoader parent) {
            super(name, urls, parent);
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "[" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private final Map<String, NamedURLClassLoader> classLoaders = new HashMap<>();
    private RuntimeConfiguration configuration;
    private IModuleService moduleService;

    /**
     * The configuration is null in the designer, which has none.
     */
    public synchronized void init(RuntimeConfiguration configuration) {
        release();
        this.configuration = configuration;
    }

    public synchronized void setModuleService(IModuleService moduleService) {
        this.moduleService = moduleService;
    }

    public synchronized ClassLoader getClassLoader(String moduleName) throws ModuleServiceException {
        IModule module = moduleService == null ? null : moduleService.getModule(moduleName);
        if (module == null) {
            throw new ModuleServiceException(String.format("The module %s does not exist", moduleName)); //$NON-NLS-1$
        }
        List<URL> urls = new ArrayList<>(module.getURLs());
        NamedURLClassLoader cl = classLoaders.get(moduleName);
        boolean startup = configuration != null && configuration.getModuleRefreshMode() == RuntimeConfiguration.ModuleRefreshMode.startup;
        if (cl != null && !startup && !Arrays.asList(cl.getURLs()).equals(urls)) {
            closeClassLoader(moduleName);
            cl = null;
        }
        if (cl == null) {
            cl = new NamedURLClassLoader(moduleName, urls.toArray(new URL[urls.size()]), TorrimexClassLoaderRegistry.class.getClassLoader());
            classLoaders.put(moduleName, cl);
        }
        return cl;
    }

    public synchronized void closeClassLoader(String moduleName) {
        NamedURLClassLoader cl = classLoaders.remove(moduleName);
        if (cl != null) {
            try {
                cl.close();
            } catch (IOException e) {
                // the loader is dropped anyway
            }
        }
    }

    /**
     * Closes every loader and forgets the module service.
     */
    public synchronized void release() {
        for (String name : new ArrayList<>(classLoaders.keySet())) {
            closeClassLoader(name);
        }
        moduleService = null;
        configuration = null;
    }
}
