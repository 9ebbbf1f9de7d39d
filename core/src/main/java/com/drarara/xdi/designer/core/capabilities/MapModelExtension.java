/*
 * Immutable holder of one mapping model extension read from a template's meta information; the
 * constructor replaces the two optional inputs that may be null with empty values, and the getters
 * only return the stored fields.
 */
package com.drarara.xdi.designer.core.capabilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapping model extension parsed from a template's meta information.
 */
public class MapModelExtension implements IMapModelExtension {

	private final String id;
	private final TargetObjectType targetObjectType;
	private final String[] lvlCodes;
	private final boolean supportSrc;
	private final boolean supportTrg;
	private final Map<String, Object> additionalProperties;

	@SuppressWarnings("unchecked")
	public MapModelExtension(String id, TargetObjectType targetObjectType, String[] lvlCodes, boolean supportSrc,
			boolean supportTrg, Map additionalProperties) {
		this.id = id;
		this.targetObjectType = targetObjectType;
		// A null level list becomes an empty array, so callers can loop over getLvlCodes without a
		// null check.
		this.lvlCodes = lvlCodes == null ? new String[0] : lvlCodes;
		this.supportSrc = supportSrc;
		this.supportTrg = supportTrg;
		// The raw map is kept as given, not copied, so later changes by the caller show through
		// getAdditionalProperties; null becomes an empty mutable map.
		this.additionalProperties = additionalProperties == null ? new HashMap<String, Object>() : additionalProperties;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public TargetObjectType getTargetObjectType() {
		return targetObjectType;
	}

	@Override
	public String[] getLvlCodes() {
		return lvlCodes;
	}

	@Override
	public boolean supportSrcObjects() {
		return supportSrc;
	}

	@Override
	public boolean supportTrgObjects() {
		return supportTrg;
	}

	@Override
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}
}
