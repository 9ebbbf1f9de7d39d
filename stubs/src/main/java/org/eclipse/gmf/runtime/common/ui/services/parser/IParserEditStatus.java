// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IStatus;

/** Whether an edited text is valid. */
public interface IParserEditStatus extends IStatus {

	int EDITABLE = 0;

	int UNEDITABLE = 1;
}
