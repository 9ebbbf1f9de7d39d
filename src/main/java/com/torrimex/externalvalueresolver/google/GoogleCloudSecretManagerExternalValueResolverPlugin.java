package com.torrimex.externalvalueresolver.google;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

/**
 * This plugin can connect to GCP Secret Manager and retrieve the content of the
 * latest version of a secret. <br/>
 * 
 * Configuration properties : <br/>
 * - projectId (<i>mandatory</i>) : The project id to use to retrieve the
 * secret.
 *
 */
public class GoogleCloudSecretManagerExternalValueResolverPlugin
		implements IPluginFactory<IExternalValueResolverPlugin> {

	@Override
	public IExternalValueResolverPlugin createPlugin(IPluginConfiguration configuration,
			IRelativePathResolver pathResolver) throws Exception {

		GoogleCloudSecretManagerExternalValueResolverInternalPlugin plugin = new GoogleCloudSecretManagerExternalValueResolverInternalPlugin();
		// init runs before the plugin is returned, so a configuration without projectId makes
		// createPlugin throw instead of yielding a plugin with no client.
		plugin.init(configuration);
		return plugin;
	}

}
