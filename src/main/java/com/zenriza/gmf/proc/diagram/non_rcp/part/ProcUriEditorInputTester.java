package com.zenriza.gmf.proc.diagram.non_rcp.part;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.ui.URIEditorInput;

/**
 * @generated
 */
public class ProcUriEditorInputTester extends PropertyTester {

	/**
	 * @generated
	 */
	public boolean test(Object receiver, String method, Object[] args, Object expectedValue) {
		if (!(receiver instanceof URIEditorInput)) {
			return false;
		}
		URIEditorInput editorInput = (URIEditorInput) receiver;
		if (!"proc_diagram".equals(editorInput.getURI().fileExtension()) && !"proc".equals(editorInput.getURI().fileExtension())) {
			return false;
		}
		return true;
	}

}
