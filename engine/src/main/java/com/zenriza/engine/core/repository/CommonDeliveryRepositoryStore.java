package com.zenriza.engine.core.repository;

import com.zenriza.engine.shared.plugin.IPluginFactory;

/**
 * Base of the stores of repository plug-ins, made from the plug-in configuration, from which each
 * store reads its own properties.
 */
public abstract class CommonDeliveryRepositoryStore implements IDeliveryRepositoryInfo {

    protected CommonDeliveryRepositoryStore(IPluginFactory.IPluginConfiguration configuration) {
    }
}
