/*
 * Editor input for the metadata editor that keeps no state. saveState records only the bundle and
 * class, loadState reads nothing, and getFactoryId points the workbench to MdEditorInputFactory,
 * which rebuilds the input through create.
 */
package com.zenriza.ui.tools.editor.input;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

public class MdEditorInput implements IEditorInput, IPersistableElement {

	public MdEditorInput() {
	}

	public MdEditorInput(IMemento memento) {
		loadState(memento);
	}

	/**
	 * Package-private entry used by MdEditorInputFactory. The memento is passed on but not read.
	 */
	static MdEditorInput create(IMemento memento) {
		return new MdEditorInput(memento);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MdEditorInput) {
			// getName is constant, so any two MdEditorInput instances are equal, and only one such
			// editor is matched.
			return ((MdEditorInput) obj).getName().equals(this.getName());
		}
		return super.equals(obj);
	}

	@Override
	public Object getAdapter(Class adapter) {
		return null;
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return "Metadata";
	}

	@Override
	public IPersistableElement getPersistable() {
		return this;
	}

	@Override
	public String getToolTipText() {
		return "";
	}

	public void saveState(IMemento memento) {
		// Written as fixed strings and never read back by loadState.
		memento.putString("bundle", "com.zenriza.repository.enhanced.editor");
		memento.putString("class",
				"com.zenriza.ui.tools.editor.input.MdEditorInput");
	}

	private void loadState(IMemento memento) {
	}

	public String getFactoryId() {
		return MdEditorInputFactory.ID;
	}

}
