package com.zenriza.engine.core.common.objects2;

/**
 * A delivery repository of a runtime engine.
 */
public interface IDeliveryRepositoryInfo {

	/**
	 * @return the name of the repository, null for the single repository of older runtimes
	 */
	public String getName();

	public boolean isDefault();

	public boolean isWebservice();

	/**
	 * @return the type of the repository, e.g. "File" or "Http"
	 */
	public String getType();

}
