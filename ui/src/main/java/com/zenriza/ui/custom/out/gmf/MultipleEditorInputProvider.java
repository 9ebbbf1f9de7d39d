package com.zenriza.ui.custom.out.gmf;

import java.util.List;

import org.eclipse.ui.IEditorInput;

/**
 * A multi-page editor giving the inputs of its pages.
 */
public interface MultipleEditorInputProvider {

	List<IEditorInput> getProcEditorInputs();
}
