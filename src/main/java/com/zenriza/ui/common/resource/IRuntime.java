package com.zenriza.ui.common.resource;

/**
 * The navigator resource of a runtime engine.
 */
public interface IRuntime extends IResource {

	/**
	 * @return -1 error, 0 not connected, 1 connected, 2 refreshing
	 */
	public int getStatus();

	/**
	 * @return the label of the runtime, with its address
	 */
	public String getFullName();

	public ITorrimexRuntime getRuntime();

}
