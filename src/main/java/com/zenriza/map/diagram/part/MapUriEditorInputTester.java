package com.zenriza.map.diagram.part;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.ui.URIEditorInput;

/**
 * PropertyTester allowing to decide if
 * {@link org.eclipse.emf.common.ui.URIEditorInput}s can be properly processed
 * by the {@link MapDiagramEditor}.
 * 
 */
public class MapUriEditorInputTester extends PropertyTester {

	public boolean test(Object receiver, String method, Object[] args,
			Object expectedValue) {
		URIEditorInput editorInput;
		if (receiver instanceof URIEditorInput)
			editorInput = (URIEditorInput) receiver;
		else
			return false;
		// Only diagram and map files pass, with a case-sensitive extension check; args and
		// expectedValue are ignored.
		if ("map_diagram"
				.equals(editorInput.getURI().fileExtension())
				|| "map".equals(editorInput.getURI()
						.fileExtension())) {
			return true;
		}
		return false;
	}
}
