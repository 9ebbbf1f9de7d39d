// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Provides the parser of a hint. */
public interface IParserProvider extends IProvider {

	IParser getParser(IAdaptable hint);
}
