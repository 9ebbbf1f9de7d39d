package com.drarara.xdi.designer.core.capabilities;

import java.util.Map;

/**
 * An extension of the mapping model declared by a template, targeting containers or fields of
 * some levels.
 */
public interface IMapModelExtension {

	/**
	 * Kind of mapping object an extension targets.
	 */
	enum TargetObjectType {
		CONTAINER, FIELD;

		public boolean concernsContainer() {
			return this == CONTAINER;
		}

		public boolean concernsField() {
			return this == FIELD;
		}
	}

	String getId();

	TargetObjectType getTargetObjectType();

	/**
	 * @return the level codes of the targeted metadata
	 */
	String[] getLvlCodes();

	boolean supportSrcObjects();

	boolean supportTrgObjects();

	Map<String, Object> getAdditionalProperties();
}
