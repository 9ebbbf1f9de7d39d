/*
 * Parameter helpers tied to its definition: forced defaults, tooltip, editability, deprecation
 * message, parent parameters, and conversion between stored values and display labels.
 */
package com.zenriza.gmf.proc;

import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;

import java.util.List;

public interface IParameter {

	ActionDefinitionHelper.ParameterDefinition getParameterDefinition();
	boolean isDefaultValueForced();

	String getTooltip();
	List<String> getPossibleValuesLabels();

	/**
	 * Both value/label conversions declare a checked Exception, so callers must handle it.
	 */
	String getValueForLabel(String label) throws Exception;

	String getLabelForValue(String value) throws Exception;

	boolean isEditable();
	String getDeprecatedMessage();
	List<Parameter> getAllParentParameter();

}
