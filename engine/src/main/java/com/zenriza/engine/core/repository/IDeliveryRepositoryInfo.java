package com.zenriza.engine.core.repository;

/**
 * Describes where a delivery repository keeps its deliveries.
 */
public interface IDeliveryRepositoryInfo {

    String getType();
}
