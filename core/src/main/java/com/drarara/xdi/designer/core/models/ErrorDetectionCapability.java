package com.drarara.xdi.designer.core.models;

/**
 * A model object able to tell whether it is in error, for instance because its target is missing.
 */
public interface ErrorDetectionCapability {

	boolean hasError();

	/**
	 * @return the codes of the errors found, empty when there is none
	 */
	int[] getErrorsCode();
}
