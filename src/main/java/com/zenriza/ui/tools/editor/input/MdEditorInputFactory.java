/*
 * Workbench element factory that restores a persisted MdEditorInput from a memento. ID is the
 * value MdEditorInput.getFactoryId returns.
 */
package com.zenriza.ui.tools.editor.input;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

public class MdEditorInputFactory implements IElementFactory {

	public static final String ID = MdEditorInputFactory.class.getName();

	public IAdaptable createElement(IMemento memento) {
		return MdEditorInput.create(memento);
	}
}
