/*
 * Carries the connection details of one runtime engine (host, port, user, password) as the input
 * of a workbench editor, with plain getters for each. Equality and the hash use only resourceId,
 * so the workbench treats two inputs for the same navigator resource as one editor, even when
 * their host or name differ. exists returns false and getPersistable null, so the input is not
 * restored in a later session.
 */
package com.zenriza.ui.common.editor.input;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the runtime editor: a runtime engine of the navigator.
 */
public class RuntimeEditorInput implements IEditorInput {

	private final String host;
	private final int port;
	private final String resourceId;
	private final String name;
	private final String user;
	private final String password;

	public RuntimeEditorInput(String host, int port, String resourceId, String name, String user, String password) {
		this.host = host;
		this.port = port;
		this.resourceId = resourceId;
		this.name = name;
		this.user = user;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		// For example, name "prod", host "srv" and port 8080 give "prod (srv:8080)".
		return name + " (" + host + ":" + port + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	/**
	 * resourceId must not be null, since both equals and hashCode call methods on it.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof RuntimeEditorInput && resourceId.equals(((RuntimeEditorInput) obj).resourceId);
	}

	@Override
	public int hashCode() {
		return resourceId.hashCode();
	}
}
