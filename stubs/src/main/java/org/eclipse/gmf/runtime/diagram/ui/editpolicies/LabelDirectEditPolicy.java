// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/** Answers a direct edit of a label with the parse command of the label's parser. */
public class LabelDirectEditPolicy extends org.eclipse.gef.editpolicies.DirectEditPolicy {

	@Override
	protected Command getDirectEditCommand(DirectEditRequest edit) {
		if (!(getHost() instanceof ITextAwareEditPart) || edit.getCellEditor() == null) {
			return null;
		}
		ITextAwareEditPart part = (ITextAwareEditPart) getHost();
		IParser parser = part.getParser();
		EObject element = part.resolveSemanticElement();
		if (parser == null || element == null) {
			return null;
		}
		IAdaptable adapter = new EObjectAdapter(element);
		// GMF's policy gives no command when the new text is null or unchanged; this stub always
		// asks for a parse command, turning a null value into "null".
		ICommand command = parser.getParseCommand(adapter, String.valueOf(edit.getCellEditor().getValue()),
				part.getParserOptions() == null ? 0 : part.getParserOptions().intValue());
		return command == null ? null : new ICommandProxy(command);
	}

	@Override
	protected void showCurrentEditValue(DirectEditRequest request) {
		if (getHost() instanceof ITextAwareEditPart && request.getCellEditor() != null) {
			((ITextAwareEditPart) getHost()).setLabelText(String.valueOf(request.getCellEditor().getValue()));
		}
	}
}
