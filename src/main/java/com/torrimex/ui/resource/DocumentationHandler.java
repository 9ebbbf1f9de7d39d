/*
 * Documentation handler whose methods ignore their arguments: registration and unregistration do
 * nothing, and both URL lookups return null.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IDocumentationHandler;

public class DocumentationHandler implements IDocumentationHandler {

	@Override
	public void registerDocumentation(byte[] docStream, String sourceId) {
		
	}


	@Override
	public String getActionDocUrl(String sourceId, String actionId) {
		// Null here means no URL for any source or action.
		return null;
	}

	@Override
	public String getSourceDocUrl(String sourceId, String processId) {
		return null;
	}

	@Override
	public void unregisterSource(String resourceId) {

	}

	@Override
	public void unregisterAll() {
	}

}
