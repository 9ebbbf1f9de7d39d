package com.zenriza.ui.common.resource;

import org.eclipse.core.runtime.IPath;

/**
 * Service giving access to the resource API of the platform.
 */
public interface IResourceCompatibility {

	public IResourceHandler getResourcehandler();

	public IDocumentationHandler getDocumentationHandler();

	/**
	 * Sets the port the local resources are served on.
	 */
	public void setPort(String localPort);

	/**
	 * @return the root folder of the environment, or null to use the resource plug-in's state
	 *         location
	 */
	public IPath getRootEnvironmentPath();

}
