/*
 * Builds the Google Cloud Storage delivery repository for the plugin framework by passing the
 * plugin configuration to a new GoogleCloudStorageRepository, which in turn creates its storage
 * client.
 */
package com.drarara.xdi.delivery.repository.google.cloud.storage;

import com.zenriza.engine.core.repository.IDeliveryRepositoryPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;
import com.drarara.xdi.delivery.repository.google.cloud.storage.impl.GoogleCloudStorageRepository;

public class GoogleCloudStorageDeliveryRepositoryPlugin implements IPluginFactory<IDeliveryRepositoryPlugin> {
	@Override
	public IDeliveryRepositoryPlugin createPlugin(IPluginConfiguration configuration, IRelativePathResolver relativePathResolver) throws Exception {
		return new GoogleCloudStorageRepository(configuration);
	}
}
