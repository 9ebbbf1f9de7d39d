package com.zenriza.engine.core.common.objects2;

import java.util.Map;

/**
 * A delivery repository as the engine sends it: a map with "name", "isDefault", "isWebservice" and
 * "type".
 */
public class DeliveryRepositoryInfoExchange implements IDeliveryRepositoryInfo {

	private final Map<String, Object> map;

	public DeliveryRepositoryInfoExchange(Map<String, Object> map) {
		this.map = map;
	}

	@Override
	public String getName() {
		return (String) map.get("name"); //$NON-NLS-1$
	}

	@Override
	public boolean isDefault() {
		return Boolean.TRUE.equals(map.get("isDefault")); //$NON-NLS-1$
	}

	@Override
	public boolean isWebservice() {
		return Boolean.TRUE.equals(map.get("isWebservice")); //$NON-NLS-1$
	}

	@Override
	public String getType() {
		return (String) map.get("type"); //$NON-NLS-1$
	}
}
