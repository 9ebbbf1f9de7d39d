/*
 * Builds the Key Vault resolver for the plugin engine by constructing the internal plugin and
 * calling init with the given configuration, so callers receive a plugin whose client is ready.
 */
package com.torrimex.externalvalueresolver.azure;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

/**
 * Creates a {@link IExternalValueResolverPlugin} that retrieves secrets from Azure Key Vault.
 *
 */
public class AzureSecretManagerExternalValueResolverPlugin implements IPluginFactory<IExternalValueResolverPlugin> {

    @Override
    public IExternalValueResolverPlugin createPlugin(
            final IPluginConfiguration configuration,
            final IRelativePathResolver resolver
    ) throws Exception {
        final AzureSecretManagerExternalValueResolverInternalPlugin plugin = new AzureSecretManagerExternalValueResolverInternalPlugin();
        // Exceptions from init, such as a missing vault name, propagate out of createPlugin; the
        // resolver argument is not used.
        plugin.init(configuration);
        return plugin;
    }
}
