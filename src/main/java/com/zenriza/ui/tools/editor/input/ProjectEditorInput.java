/*
 * Persistable editor input for a project, identified by project id, package id and name. saveState
 * writes these three under fixed keys and loadState reads the same keys back. The workbench then
 * uses getFactoryId to find ProjectEditorInputFactory, which calls create with the saved memento.
 */
package com.zenriza.ui.tools.editor.input;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

public class ProjectEditorInput implements IEditorInput, IPersistableElement {

	/**
	 * Public and mutable. loadState overwrites this field and name when the input is restored.
	 */
	public String projectId;
	public String name;
	private String packageId;

	public ProjectEditorInput(String projectId, String packageId, String name) {
		this.projectId = projectId;
		this.packageId = packageId;
		this.name = name;
	}

	public ProjectEditorInput(IMemento memento) {
		loadState(memento);
	}

	static ProjectEditorInput create(IMemento memento) {
		return new ProjectEditorInput(memento);
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean exists() {
		return true;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ProjectEditorInput) {
			// Only the name is compared, so two projects sharing a name open in the same editor.
			return ((ProjectEditorInput) obj).getName().equals(this.getName());
		}
		return super.equals(obj);
	}

	public IPersistableElement getPersistable() {
		return this;
	}

	public String getToolTipText() {
		return "";
	}

	public void saveState(IMemento memento) {
		// The keys here must match those read in loadState, or restored fields come back null.
		memento.putString("projectId", projectId);
		memento.putString("name", name);
		memento.putString("packageId", packageId);
		memento.putString("bundle", "com.zenriza.repository.enhanced.editor");
		memento.putString("class",
				"com.zenriza.ui.tools.editor.input.ProjectEditorInput");
	}

	private void loadState(IMemento memento) {
		projectId = memento.getString("projectId");
		name = memento.getString("name");
		// A key missing from the memento leaves the field null.
		packageId = memento.getString("packageId");
	}

	public String getFactoryId() {
		return ProjectEditorInputFactory.ID;
	}

}
