/*
 * Plugin factory that creates a Vault resolver and runs init on the given configuration before
 * returning it, so callers only ever receive an initialized plugin; if init throws, the exception
 * propagates and no plugin is returned.
 */
package com.torrimex.externalvalueresolver.vault;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

public class VaultExternalValueResolverPlugin implements IPluginFactory<IExternalValueResolverPlugin>
{
   @Override
   public IExternalValueResolverPlugin createPlugin(IPluginConfiguration configuration, IRelativePathResolver resolver) throws Exception
   {
      VaultExternalValueResolverInternalPlugin plugin = new VaultExternalValueResolverInternalPlugin();
      plugin.init(configuration);
      return plugin;
   }
}
