/*
 * Declares a mapping template reference whose Type enum classifies it as load, reject,
 * integration, staging or deserializer, each carrying fixed string codes. Besides its type, a
 * template exposes a load set with a hasLoad check, target container references, descriptive text
 * fields, a visibility flag and a handled marker.
 */
package com.zenriza.map.ref;

import com.zenriza.map.IContainer;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface RTemplate extends RItem {
	public static enum Type {
		/**
		 * LOAD and REJECT are the only non-integration types, and for each the mapping template
		 * name prefix equals the process step prefix.
		 */
		LOAD(false, "L-TP", "Load", "L", "L"), REJECT(false, "C-TP", "Check", "R", "R"),

		INTEGRATION(true, "I-TP", "Integration", "I", "I"),

		STAGING(true, "IS-TP", "Staging", "I", "S"),

		SERDE(true, "SERDE-TP", "Deserializer", "I", "SERDE");

		private boolean integration;
		private String  typeCriteriaValue;
		private String  mdStepTypeValue;
		private String  mapTemplateNamePrefix;
		private String  procStepPrefix;

		
		/**
		 * The second argument is stored as the value getTemplateType returns, and the third as the
		 * value getStepMdTypeAttributeValue returns.
		 */
		Type(final boolean integration, final String type, final String stepMdTypeValue, final String mapTemplateNamePrefix, final String procStepPrefix) {
			this.integration = integration;
			this.typeCriteriaValue = type;
			this.mdStepTypeValue = stepMdTypeValue;
			this.mapTemplateNamePrefix = mapTemplateNamePrefix;
			this.procStepPrefix = procStepPrefix;
		}

		
		public String getStepMdTypeAttributeValue() {
			return this.mdStepTypeValue;
		}

		public String getMappingTemplateNamePrefix() {
			return this.mapTemplateNamePrefix;
		}

		public String getProcessStepNamePrefix() {
			return this.procStepPrefix;
		}

		public boolean isIntegration() {
			return this.integration;
		}

		public String getTemplateType() {
			return this.typeCriteriaValue;
		}
	}

	Type getTemplateType();

	boolean hasLoad();
	
	RLoadSet getLoad();

	void setLoad(RLoadSet value);

	EList<IContainer> getTargetRef();

	String getDescription();

	void setDescription(String value);

	String getNodeCode();

	void setNodeCode(String value);

	String getTemplateCriteria();

	void setTemplateCriteria(String value);

	boolean isVisibility();

	void setVisibility(boolean value);

	void unsetVisibility();

	boolean isSetVisibility();

	List<IContainer> getRef();

	/**
	 * Marks this template as already handled.
	 */
	void setIsHandledS18RC0();
	boolean isHandledS18RC0();
	 
	 /**
	 * Extracts a value from the given criteria.
	 *
	 * @param randomCriteria
	 *            the criteria from which the value must be extracted
	 * @return the extracted value
	 */
	String extractCriteriaValue(String randomCriteria);
}
