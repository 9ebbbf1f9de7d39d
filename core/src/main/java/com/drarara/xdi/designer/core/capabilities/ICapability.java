package com.drarara.xdi.designer.core.capabilities;

/**
 * A capability declared by a process template in its meta information: a name within a category,
 * enabled according to a script evaluated in one mode.
 */
public interface ICapability {

	/**
	 * How the enablement script is evaluated.
	 */
	enum EvaluationMode {
		/** The script is the answer itself ("true"/"false"). */
		NATIVE,
		/** The script is an XPath expression evaluated on the target metadata. */
		XPATH,
		/** The script names a boolean parameter of the process. */
		PARAMETER
	}

	String getName();

	String getCategory();

	String getEnablementScript();

	EvaluationMode getEvaluationMode();
}
