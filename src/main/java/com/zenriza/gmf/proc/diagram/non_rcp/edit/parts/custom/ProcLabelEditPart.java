/*
 * Abstract base for the diagram's text labels. The text comes from a parser that the parser
 * service supplies lazily, looked up from the subclass's element type, the semantic element and
 * the view's type; refreshVisuals writes that text and an optional icon into the figure. A parent
 * shape can hand over its own label figure through setLabel, which replaces the label's own
 * WrappingLabel. A direct edit request opens an in-place text editor whose input is checked by the
 * same parser, and a model notification refreshes the label only when the parser says it affects
 * the text.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcParserProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.tooling.runtime.directedit.TextDirectEditManager2;
import org.eclipse.gmf.tooling.runtime.directedit.locator.CellEditorLocatorAccess;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.graphics.Image;

/**
 * A label of the process diagram (the name of an action, a parameter, a metadata link or an XSL
 * variable): its text comes from the parser of its view type, and it is edited in place.
 */
public abstract class ProcLabelEditPart extends CustomTextEditPart implements ITextAwareEditPart {

	/**
	 * Created on the first direct edit and reused afterwards.
	 */
	private DirectEditManager manager;

	/**
	 * Cached by getParser and never cleared here, so the parser found by the first lookup is kept
	 * for the life of this edit part.
	 */
	private IParser parser;

	public ProcLabelEditPart(View view) {
		super(view);
	}

	/**
	 * The element type of the labelled element, for the parser service.
	 */
	protected abstract IElementType getParserElementType();

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
	}

	@Override
	protected IFigure createFigure() {
		return new WrappingLabel();
	}

	/**
	 * Uses the figure of the parent's shape as the label.
	 */
	public void setLabel(IFigure figure) {
		// Unregistering before the swap and registering after keeps the viewer's
		// figure-to-edit-part map pointing at the new figure; the refresh then writes text and
		// icon into it.
		unregisterVisuals();
		setFigure(figure);
		registerVisuals();
		refreshVisuals();
	}

	@Override
	protected List getModelChildren() {
		// A label is a leaf, so it has no child views to build edit parts for.
		return Collections.EMPTY_LIST;
	}

	@Override
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	protected String getLabelTextHelper(IFigure figure) {
		if (figure instanceof WrappingLabel) {
			return ((WrappingLabel) figure).getText();
		}
		// Any figure other than a WrappingLabel must be a Label here, while the two setters below
		// skip other figures.
		return ((Label) figure).getText();
	}

	protected void setLabelTextHelper(IFigure figure, String text) {
		if (figure instanceof WrappingLabel) {
			((WrappingLabel) figure).setText(text);
		} else if (figure instanceof Label) {
			((Label) figure).setText(text);
		}
	}

	protected void setLabelIconHelper(IFigure figure, Image icon) {
		if (figure instanceof WrappingLabel) {
			((WrappingLabel) figure).setIcon(icon);
		} else if (figure instanceof Label) {
			((Label) figure).setIcon(icon);
		}
	}

	/**
	 * The icon shown before the text; none by default.
	 */
	protected Image getLabelIcon() {
		return null;
	}

	protected String getLabelText() {
		String text = null;
		EObject parserElement = resolveSemanticElement();
		if (parserElement != null && getParser() != null) {
			text = getParser().getPrintString(new EObjectAdapter(parserElement), getParserOptions().intValue());
		}
		// Gives an empty string when there is no semantic element, no parser, or the parser prints
		// null, so the figure never gets null text.
		return text == null ? "" : text; //$NON-NLS-1$
	}

	public void setLabelText(String text) {
		setLabelTextHelper(getFigure(), text);
	}

	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {
			public String isValid(Object value) {
				if (value instanceof String && getParser() != null && resolveSemanticElement() != null) {
					IParserEditStatus status = getParser().isValidEditString(new EObjectAdapter(resolveSemanticElement()),
							(String) value);
					// Null tells the cell editor the value is valid; any other status code returns
					// the parser's message as the error.
					return status.getCode() == IParserEditStatus.EDITABLE ? null : status.getMessage();
				}
				// Non-string values, or a missing parser or element, are accepted without a check.
				return null;
			}
		};
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null || resolveSemanticElement() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(new EObjectAdapter(resolveSemanticElement()));
	}

	public ParserOptions getParserOptions() {
		// Its int value is passed both when printing and when testing notifications, so the two
		// stay consistent.
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			parser = ParserService.getInstance().getParser(
					new ProcParserProvider.HintAdapter(getParserElementType(), resolveSemanticElement(),
							getNotationView().getType()));
		}
		return parser;
	}

	protected DirectEditManager getManager() {
		if (manager == null) {
			manager = new TextDirectEditManager2(this, null, CellEditorLocatorAccess.INSTANCE.getTextCellEditorLocator(this));
		}
		return manager;
	}

	@Override
	public void performRequest(Request request) {
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())) {
			// With edit mode off, the request is consumed without opening the editor and is not
			// passed on to super.
			if (isEditModeEnabled()) {
				getManager().show();
			}
			return;
		}
		super.performRequest(request);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		setLabelTextHelper(getFigure(), getLabelText());
		// A null icon clears any icon shown before.
		setLabelIconHelper(getFigure(), getLabelIcon());
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		// Only parser-relevant notifications repaint the label; super still receives every event.
		if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
			refreshVisuals();
		}
		super.handleNotificationEvent(event);
	}
}
