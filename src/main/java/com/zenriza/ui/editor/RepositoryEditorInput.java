/*
 * Editor input for a repository resource that carries package and version ids alongside the URI.
 * Equality depends only on the name.
 */
package com.zenriza.ui.editor;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;

public class RepositoryEditorInput extends URIEditorInput {

	private String packageId;
	private String versionId;
	private String name;

	public RepositoryEditorInput(URI uri, String name, String packageId,
			String versionId) {
		super(uri, name);
		this.packageId = packageId;
		this.versionId = versionId;
		this.name = name;

	}

	public String getPackageId() {
		return packageId;
	}

	public String getVersionId() {
		return versionId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RepositoryEditorInput other = (RepositoryEditorInput) obj;
		// Two inputs with the same name compare equal even when their URI, package or version
		// differ, and a null name never matches.
		if (name != null && this.name.equals(other.name) && this.name != null) {
			return true;
		}
		return false;
	}

}
