/*
 * Holds string constants for process capabilities: two category names, template feature support
 * and template mapping extension, plus keys for load, reject, staging area, target filter,
 * mapping-expression target columns, qualify filter and property creation.
 */
package com.zenriza.gmf.proc.custom;

public interface IProcessCapability {
	public static final String CATEGORY_TEMPLATE_FEATURE_SUPPORT = "template-feature-support";
	public static final String NM_LOAD = "load";
	public static final String TEMPLATE_REJECT="reject";
	public static final String  INTEGRATION_TEMPLATE_STAGING_AREA="stagingArea";
	public static final String INTEGRATION_TEMPLATE_TARGET_FILTER = "targetFilter";
	public static final String INTEGRATION_TEMPLATE_TARGET_COLUMN_IN_MAPPING_EXPRESSION ="targetColumnsInMappingExpression"; 
	public static final String TEMPLATE_FILTER_QUALIFY = "qualifyFilter";
	public static final String CATEGORY_TEMPLATE_MAPPING_EXTENSION ="template-mapping-extension"; 
	public static final String MAPEXT_CREATE_PROPERTY="createProperty";
	
}
