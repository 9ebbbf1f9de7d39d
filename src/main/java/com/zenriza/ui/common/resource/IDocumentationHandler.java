package com.zenriza.ui.common.resource;

/**
 * Keeps the generated documentation of the sources and gives URLs to it.
 */
public interface IDocumentationHandler {

	public void registerDocumentation(byte[] docStream, String sourceId);

	public String getActionDocUrl(String sourceId, String actionId);

	public String getSourceDocUrl(String sourceId, String processId);

	public void unregisterSource(String resourceId);

	public void unregisterAll();

}
