/*
 * Plain editor input that holds deployment, repository, version and editor ids plus a display
 * name. It reports that it does not exist, has no image, adapter or persistable form, and cannot
 * be restored after a restart.
 */
package com.zenriza.ui.tools.editor.input;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class DeploymentEditorInput implements IEditorInput {

	private String name;
	private String deploymentId;
	private String repositoryId;
	private String editorId;
	private String versionId;

	public DeploymentEditorInput(String deploymentId, String repositoryId,
			String versionId, String editorId, String name) {
		this.deploymentId = deploymentId;
		this.repositoryId = repositoryId;
		this.name = name;
		this.editorId = editorId;
		this.versionId = versionId;
	}

	public String getVersionId() {
		return versionId;
	}
	
	public String getDeploymentId() {
		return deploymentId;
	}

	public String getEditorId() {
		return editorId;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return name;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the editor id is compared. Two deployment inputs with the same editor id count as
		// the same input, whatever their other ids.
		if (obj instanceof DeploymentEditorInput) {
			return ((DeploymentEditorInput) obj).getEditorId().equals(
					this.getEditorId());
		}
		// For other types this falls back to identity comparison.
		return super.equals(obj);
	}

	public String getToolTipText() {
		return "";
	}
}
