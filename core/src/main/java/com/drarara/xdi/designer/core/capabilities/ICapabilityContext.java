package com.drarara.xdi.designer.core.capabilities;

/**
 * A model object against which capabilities are evaluated (a mapping template).
 */
public interface ICapabilityContext {

	/**
	 * @return the provider declaring the capability of that category and name for this context,
	 *         or null
	 */
	ICapabilityProvider getCapacityProvider(String category, String capabilityName);

	/**
	 * @return the object the capability is evaluated on (for example the metadata of a target),
	 *         or null
	 */
	Object getEvaluationTarget(ICapability capability);

	/**
	 * @return whether the capability is supported in this context
	 */
	boolean isSupported(ICapability capability) throws Exception;
}
