package com.torrimex.externalvalueresolver.amazon;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

/**
 * 
 * An External Value Resolver to fetch from aws secrets manager
 * 
 * The parameters are as follow :
 * 
 * - awsRegion : the aws region to use
 */
public class AmazonSecretsManagerExternalValueResolverPlugin implements IPluginFactory<IExternalValueResolverPlugin>
{

    @Override
    public IExternalValueResolverPlugin createPlugin(final IPluginConfiguration configuration, final IRelativePathResolver pathResolver) throws Exception
    {
        final AmazonSecretsManagerExternalValueResolverInternalPlugin plugin = new AmazonSecretsManagerExternalValueResolverInternalPlugin();
        // Init runs before the plugin is returned, so a missing awsRegion makes creation fail;
        // pathResolver is not used.
        plugin.init(configuration);
        return plugin;
    }
}
