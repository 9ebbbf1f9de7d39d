// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser.
package org.eclipse.gmf.runtime.emf.ui.services.parser;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;

/** A parser whose text depends on other semantic elements than the one it parses. */
public interface ISemanticParser extends IParser {

	@SuppressWarnings("rawtypes")

	List getSemanticElementsBeingParsed(EObject element);

	boolean areSemanticElementsAffected(EObject listener, Object notification);
}
