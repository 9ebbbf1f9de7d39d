// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.Status;

/** The status of an edited text. */
public class ParserEditStatus extends Status implements IParserEditStatus {

	public static final IParserEditStatus EDITABLE_STATUS = new ParserEditStatus(
			"org.eclipse.gmf.runtime.common.ui.services", EDITABLE, ""); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IParserEditStatus UNEDITABLE_STATUS = new ParserEditStatus(
			"org.eclipse.gmf.runtime.common.ui.services", UNEDITABLE, ""); //$NON-NLS-1$ //$NON-NLS-2$

	public ParserEditStatus(String pluginId, int code, String message) {
		super(code == EDITABLE ? OK : ERROR, pluginId, code, message, null);
	}

	public ParserEditStatus(int severity, String pluginId, int code, String message, Throwable exception) {
		super(severity, pluginId, code, message, exception);
	}
}
