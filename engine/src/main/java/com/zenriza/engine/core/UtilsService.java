package com.zenriza.engine.core;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Finds the utility services of the engine (META-INF/services providers) in the class loader
 * registered for each service interface, or else in the class loader of this class.
 */
public class UtilsService {

    private static Map<Class, ClassLoader> classLoaders = new HashMap<>();

    private UtilsService() {
    }

    public static synchronized void initUtils(Map<Class, ClassLoader> classLoaderPerServiceClass) {
        classLoaders = new HashMap<>(classLoaderPerServiceClass);
    }

    /**
     * @throws IllegalStateException when no decrypt service has that name
     */
    public static IDecryptService getDecryptService(String name) {
        for (IDecryptService s : ServiceLoader.load(IDecryptService.class, getClassLoader(IDecryptService.class))) {
            if (name.equals(s.getName())) {
                return s;
            }
        }
        throw new IllegalStateException(String.format("No decrypt service named %s", name)); //$NON-NLS-1$
    }

    private static synchronized ClassLoader getClassLoader(Class service) {
        ClassLoader cl = classLoaders.get(service);
        return cl != null ? cl : UtilsService.class.getClassLoader();
    }
}
