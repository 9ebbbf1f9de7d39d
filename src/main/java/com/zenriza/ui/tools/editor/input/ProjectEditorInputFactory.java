/*
 * Workbench element factory that restores a persisted ProjectEditorInput from a memento. ID is the
 * value ProjectEditorInput.getFactoryId returns.
 */
package com.zenriza.ui.tools.editor.input;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

public class ProjectEditorInputFactory implements IElementFactory {

	public static final String ID = ProjectEditorInputFactory.class.getName();

	public IAdaptable createElement(IMemento memento) {
		return ProjectEditorInput.create(memento);
	}
}
