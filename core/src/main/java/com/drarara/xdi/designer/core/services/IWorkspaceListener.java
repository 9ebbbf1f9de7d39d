package com.drarara.xdi.designer.core.services;

/**
 * Listens to the workspace and keeps the cache of the models in step with it.
 */
public interface IWorkspaceListener {

	void listenWorkspace();
}
