// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;

/** An edit part whose label text is edited in place through a parser. */
public interface ITextAwareEditPart extends IGraphicalEditPart {

	void setLabelText(String text);

	ICellEditorValidator getEditTextValidator();

	IContentAssistProcessor getCompletionProcessor();

	ParserOptions getParserOptions();

	IParser getParser();
}
