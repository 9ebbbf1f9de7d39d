package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessItemSemanticEditPolicy;
import com.zenriza.ui.custom.out.fixes.FixedDiagramEditor;
import com.zenriza.ui.custom.out.patch.XYLayoutEditPolicyPatch;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.commands.DuplicateViewsCommand;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.DuplicateRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.diagram.ui.requests.ZOrderRequest;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.DiagramLinkStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;

public class ActionProcessEditPart extends FixedDiagramEditor.FixedDiagramEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 1000;

	public static final String MODEL_ID = "Proc";
	
	/**
	 * @generated
	 */
	public ActionProcessEditPart(View view) {
		super(view);
		
		// Display fill color (requires setting EditPart's figure opaque and its background color not setup)
		getFigure().setOpaque(true);
		getFigure().setBackgroundColor(FigureColoringHelper.getBackgoundColor());

	}

	/**
	 * @generated NOT
	 */
	protected IFigure createFigure() {
		IFigure f = super.createFigure();
		return f;
	}

	/**
	 * @generated NOT
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new ActionProcessItemSemanticEditPolicy());
		installEditPolicy("Canonical", new ActionProcessCanonicalEditPolicy());
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());

		// Moved or resized children are brought to front, except while arranging all
		installEditPolicy("LayoutEditPolicy", new XYLayoutEditPolicyPatch() {

			protected Command getMoveChildrenCommand(Request request) {
				if (request.getExtendedData() != null && !Boolean.TRUE.equals(request.getExtendedData().get("arrangingAll"))) {
					CompoundCommand cc = new CompoundCommand();
					cc.add(super.getMoveChildrenCommand(request));
					ZOrderRequest r = new ZOrderRequest("bringToFrontAction");
					r.setPartsToOrder(((ChangeBoundsRequest) request).getEditParts());
					cc.add(getHost().getCommand(r));
					return cc;
				}
				return super.getMoveChildrenCommand(request);
			}

			protected Command getResizeChildrenCommand(ChangeBoundsRequest request) {
				if (request.getExtendedData() != null && !Boolean.TRUE.equals(request.getExtendedData().get("arrangingAll"))) {
					CompoundCommand cc = new CompoundCommand();
					cc.add(super.getResizeChildrenCommand(request));
					ZOrderRequest r = new ZOrderRequest("bringToFrontAction");
					r.setPartsToOrder(request.getEditParts());
					cc.add(getHost().getCommand(r));
					return cc;
				}
				return super.getResizeChildrenCommand(request);
			}
		});
		
		
	}

	private Command getDuplicateCommandBak(DuplicateRequest request) {
		List notationViewsToDuplicate = new ArrayList();
		Set elementsToDuplicate = new HashSet();
		
		for (Iterator iter = request.getEditParts().iterator(); iter.hasNext();) {
			Object ep = iter.next();
			if (ep instanceof ConnectionEditPart || ep instanceof ShapeEditPart || ep instanceof ListItemEditPart) {
				View notationView = (View) ((IGraphicalEditPart) ep).getModel();
				if (notationView != null) {
					notationViewsToDuplicate.add(notationView);
				}
			}
		}
		
		ClipboardSupportUtil.getCopyElements(notationViewsToDuplicate);
		
		TransactionalEditingDomain editingDomain = getEditingDomain();
		for (Object o1 : notationViewsToDuplicate)
		{
			View view = (View) o1;

			//
			// Find associated EObject
			//
			
			EObject element = view.getElement();

			if (element != null) {
				EObject resolvedElement = EMFCoreUtil.resolve(editingDomain, element);
				
				if (resolvedElement != null) {
					elementsToDuplicate.add(resolvedElement);
				}
			}
		}
		
		if (!notationViewsToDuplicate.isEmpty()) {
			if (elementsToDuplicate.isEmpty()) {
				return new ICommandProxy(new DuplicateViewsCommand(editingDomain, DiagramUIMessages.Commands_Duplicate_Label, request, //$NON-NLS-1$
					notationViewsToDuplicate, getDuplicateViewsOffset(request)) {
					protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
						CommandResult result = super.doExecuteWithResult(progressMonitor, info);
						return result;
					}
				});
			} else {
				DuplicateElementsRequest duplicateElementsRequest = new DuplicateElementsRequest(editingDomain, new ArrayList(elementsToDuplicate));
				Command duplicateElementsCommand = getCommand(new EditCommandRequestWrapper(duplicateElementsRequest, request.getExtendedData()));
				if (duplicateElementsCommand != null && duplicateElementsCommand.canExecute()) {
					CompositeCommand cc = new CompositeCommand(DiagramUIMessages.Commands_Duplicate_Label);
					cc.compose(new CommandProxy(duplicateElementsCommand));
					cc.compose(new DuplicateViewsCommand(editingDomain, DiagramUIMessages.Commands_Duplicate_Label, //$NON-NLS-1$
						request, notationViewsToDuplicate, duplicateElementsRequest.getAllDuplicatedElementsMap(), getDuplicateViewsOffset(request)) {
						protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
							CommandResult result = super.doExecuteWithResult(progressMonitor, info);
							for (Iterator iter = getObjectsToBeDuplicated().iterator(); iter.hasNext();) {
								View originalView = (View) iter.next();
								View duplicateView = (View) getAllDuplicatedObjectsMap().get(originalView);
				// Duplicates don't keep the diagram links of the originals
				for (Iterator<Style> sItr = duplicateView.getStyles().iterator(); sItr.hasNext();) {
					Style style = sItr.next();
					if (style instanceof DiagramLinkStyle) {
						((DiagramLinkStyle)style).setDiagramLink(null);
					}
				}
							}
							return result;
						}
					});
					return new ICommandProxy(cc);
				}
			}
		}
		return null;
	}

	private Point getDuplicateViewsOffset(DuplicateRequest request) {
		if (request.getOffset() != null) {
			return request.getOffset();
		}
		int offset = MapModeUtil.getMapMode(getFigure()).DPtoLP(10);
		return new Point(offset, offset);
	}	

	/**
	 * @generated NOT
	 */
	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
		
		if (event.getEventType() == Notification.ADD || event.getEventType() == Notification.ADD_MANY) {

			// copy/paste
			if (event.getNotifier() instanceof Diagram && event.getNewValue() instanceof Node) {
				Node node = (Node) event.getNewValue();
				for (Iterator<Style> sItr = node.getStyles().iterator(); sItr.hasNext();) {
					Style style = sItr.next();
				}
			}

			
			// Paste action
			else if (event.getNotifier() instanceof ActionProcess && event.getNewValue() instanceof Action) {
				Action action = (Action) event.getNewValue();
				
				EcoreUtil.resolveAll(action);
				
				// Drop links whose target lies outside the pasted action's container
				List<Link> lstCopy = new ArrayList(action.getLink());
				
				for (Link link : lstCopy)
				{					
					if (link.getTargetId() != null && link.getTargetId().eContainer() != action.eContainer())
					{
						action.getLink().remove(link);
					}				
				}
				
				List<BindLink> blstCopy = new ArrayList(action.getBindLink());
				
				for (BindLink bindLink : blstCopy)
				{					
					if (bindLink.getTargetId() != null && bindLink.getTargetId().eContainer() != action.eContainer())
					{
						action.getBindLink().remove(bindLink);
					}				
				}
			}
		}
	}

	/**
	 * @generated NOT
	 */
	@Override	
	public boolean isEditModeEnabled() {
		final boolean editMode = super.isEditModeEnabled();
		return editMode;	
	}
	
}
