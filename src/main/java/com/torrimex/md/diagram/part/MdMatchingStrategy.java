/*
 * Decides whether an open editor can be reused for a new input. Equal inputs match, and two URI
 * inputs also match when their URIs agree once the fragment is dropped.
 */
package com.torrimex.md.diagram.part;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;

public class MdMatchingStrategy implements IEditorMatchingStrategy{
	@Override
	public boolean matches(IEditorReference editorRef, IEditorInput input) {
		try {
			IEditorInput editorInput = editorRef.getEditorInput();
			if(editorInput.equals(input)){
				return true;
			}
			if(editorInput instanceof URIEditorInput && input instanceof URIEditorInput){
				URI uri = ((URIEditorInput)editorInput).getURI().trimFragment();
				URI uri2 = ((URIEditorInput)input).getURI().trimFragment();
				if(uri.equals(uri2)){
					return true;
				}
			}

		} catch (PartInitException e) {
			// An editor reference whose input cannot be restored is treated as not matching.
			return false;
		}
		return false;
	}
}
