package com.zenriza.ui.common.resource;

/**
 * Gives URLs to the resources of the plug-ins.
 */
public interface IResourceHandler {

	/**
	 * Registers a resource of a class loader, once.
	 * 
	 * @return the id of the registered resource
	 */
	public String registerIfAbsent(ClassLoader classLoader, String resourcePath);

	/**
	 * @return the URL of a registered resource
	 */
	public String getURLToResource(String registerID);

}
