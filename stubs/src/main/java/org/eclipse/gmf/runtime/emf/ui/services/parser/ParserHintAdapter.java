// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter.
package org.eclipse.gmf.runtime.emf.ui.services.parser;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/** Adapts to an element and, for String, to the parser hint. */
public class ParserHintAdapter extends EObjectAdapter {

	private final String hint;

	public ParserHintAdapter(EObject element, String hint) {
		super(element);
		this.hint = hint;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == String.class) {
			return adapter.cast(hint);
		}
		return super.getAdapter(adapter);
	}
}
