package com.zenriza.engine.shared.plugin;

/**
 * Entry point of an engine plug-in (external value resolver, delivery repository...): the engine
 * instantiates the factory class named in its configuration and asks it for the plug-in.
 *
 * @param <T> the kind of plug-in made
 */
public interface IPluginFactory<T> {

    T createPlugin(IPluginConfiguration configuration, IRelativePathResolver pathResolver) throws Exception;

    /**
     * The properties configured for the plug-in.
     */
    interface IPluginConfiguration {
        /**
         * @return the value, or null when the property is not set
         */
        String getProperty(String name);
    }

    /**
     * Resolves the paths of the plug-in configuration that are relative to the runtime.
     */
    interface IRelativePathResolver {
    }
}
