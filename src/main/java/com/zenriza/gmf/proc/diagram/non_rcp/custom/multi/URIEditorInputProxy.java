/*
 * Wraps an EditorInputManager's URIEditorInput, copying its URI and name. When asked for a
 * TransactionalEditingDomain adapter it returns the given domain, and it sends every other adapter
 * request to the wrapped input.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.ui.custom.out.EditorInputManager;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class URIEditorInputProxy extends URIEditorInput {
	
	private TransactionalEditingDomain editingDomain;
	
	private EditorInputManager wrapped;

	public URIEditorInputProxy(EditorInputManager wrapped, TransactionalEditingDomain editingDomain) {		
		// The manager's input must be a URIEditorInput, or the cast throws.
		super(((URIEditorInput)wrapped.getInput()).getURI(), ((URIEditorInput)wrapped.getInput()).getName());
		this.wrapped = wrapped;
		this.editingDomain = editingDomain;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}
		
	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class adapter) {
		if(adapter == TransactionalEditingDomain.class) {
			return editingDomain;
		}
		// The wrapped input is read on each call, so it follows the manager's current input.
		return ((URIEditorInput)wrapped.getInput()).getAdapter(adapter);
	}
	
	public EditorInputManager getManager() {
		return wrapped;
	}
}
