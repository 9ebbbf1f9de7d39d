package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ActionCodeEditorCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.ActionFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomLoopShapeNodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure.CustomSizedNodeFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionCodeCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionCodeItemSemanticEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * @generated
 */
public class ActionCodeEditPart extends CustomLoopShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2001;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public ActionCodeEditPart(View view) {
		super(view);
	}

	@Override
	public void activate() {
		super.activate();
		handleWidthChange();
	}

	void handleWidthChange() {
		LayoutConstraint lc = ((Node) getPrimaryView()).getLayoutConstraint();
		if (lc instanceof Bounds) {
			boolean autoSizeX = ((Bounds) lc).getWidth() == -1;
			boolean autoSizeY = ((Bounds) lc).getHeight() == -1;
			if (autoSizeX) {
				// auto-sized width: cap the figure so it wraps instead of growing indefinitely
				if (getFigure().getMaximumSize() == IFigure.MAX_DIMENSION) {
					getFigure().setMaximumSize(new org.eclipse.draw2d.geometry.Dimension(600, Integer.MAX_VALUE));
				}
			} else {
				// fixed width: drop the cap
				if (getFigure().getMaximumSize() != IFigure.MAX_DIMENSION) {
					getFigure().setMaximumSize(null);
				}
			}

		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSelectable() {
		return super.isSelectable();
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		installEditPolicy("Canonical", new ActionCodeCanonicalEditPolicy());
		installEditPolicy("CreationPolicy", new CreationEditPolicy() {
			@Override
			public Command getCommand(Request request) {
				if (understandsRequest(request)) {
					if (request instanceof CreateViewAndElementRequest) {
						CreateElementRequestAdapter adapter = ((CreateViewAndElementRequest) request).getViewAndElementDescriptor()
								.getCreateElementRequestAdapter();
						IElementType type = (IElementType) adapter.getAdapter(IElementType.class);
						if (type == ProcElementTypes.Parameter_3001) {
							EditPart compartmentEditPart = getChildBySemanticHint(ProcVisualIDRegistry.getType(ActionCodeParameterCompartmentEditPart.VISUAL_ID));
							return compartmentEditPart == null ? null : compartmentEditPart.getCommand(request);
						}
						if (type == ProcElementTypes.MetaDataLink_3002) {
							EditPart compartmentEditPart = getChildBySemanticHint(ProcVisualIDRegistry.getType(ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID));
							return compartmentEditPart == null ? null : compartmentEditPart.getCommand(request);
						}
					}
					return super.getCommand(request);
				}
				return null;
			}
		});
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new ActionCodeItemSemanticEditPolicy());
		installEditPolicy("LayoutEditPolicy", createLayoutEditPolicy());
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());
		installEditPolicy("OpenPolicy", new OpenEditPolicy() {
			@Override
			protected Command getOpenCommand(Request request) {
				return new ICommandProxy(new ActionCodeEditorCommand((ActionCodeEditPart)getHost(), Messages.ActionCodeEditPart_0));
			}
		});
	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			@Override
			protected EditPolicy createChildEditPolicy(EditPart child) {
				return null;
			}

			@Override
			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			@Override
			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	/**
	 * @generated
	 */
	@Override
	protected IFigure createNodeShape() {
		RoundedActionCodeFigure figure = new RoundedActionCodeFigure();
		primaryShape = figure;
		return figure;
	}

	/**
	 * @generated
	 */
	public RoundedActionCodeFigure getPrimaryShape() {
		return (RoundedActionCodeFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ActionCodeNameEditPart) {
			((ActionCodeNameEditPart) childEditPart).setLabel(getPrimaryShape().getFigureActionCodeNameFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * @generated
	 */
	@Override
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return super.getContentPaneFor(editPart);
	}

	/**
	 * @generated
	 */
	@Override
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new CustomSizedNodeFigure(getMapMode().DPtoLP(40), getMapMode().DPtoLP(40));
		return result;
	}

	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param nodeShape instance of generated figure class
	 * @generated
	 */
	@Override
	protected IFigure setupContentPane(IFigure nodeShape) {
		if (nodeShape.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(0);
			nodeShape.setLayoutManager(layout);
			nodeShape.setBorder(new org.eclipse.draw2d.MarginBorder(0, 0, 2, 0));
		}
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated
	 */
	@Override
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(ProcVisualIDRegistry.getType(ActionCodeNameEditPart.VISUAL_ID));
	}

	/**
	 * @generated
	 */
	public class RoundedActionCodeFigure extends ActionFigure {

		/**
		 * @generated
		 */
		public RoundedActionCodeFigure() {
			super(new Dimension(getMapMode().DPtoLP(10),getMapMode().DPtoLP(10)));
		}
		
		public void updateFace() {
			if (!(resolveSemanticElement() instanceof ActionCode)) {
				System.out.println("Error ActionCodeEditPart");
			}
			else {
				ActionCode actionCode = (ActionCode)resolveSemanticElement();
				if (actionCode!=null) {
					ActionDefinitionHelper.ActionDefinition ad = actionCode.getActionDefinition();
					String str = "";
					if (ad!=null) {
						str = ad.getLongDescription();
					}
					if (this.getToolTip()==null) {
						this.setToolTip(new Label(str));
					}
					else if (this.getToolTip() instanceof Label) {
						((Label)this.getToolTip()).setText(str);
					}
				}
			}
		}

	}

	/**
	 * @generated
	 */
	static final Font FFIGUREACTIONCODENAMEFIGURE_FONT = new Font(Display.getCurrent(), "Arial", 9, 0);

	/**
	 * @generated
	 */
	@Override
	protected void handleNotificationEvent(Notification notification) {
		if (notification.getFeature() instanceof EAttribute) {
			if (((EAttribute)notification.getFeature()).getFeatureID()==27) {
				getPrimaryChildEditPart().refresh();
				for (Object ep : getChildren()) {
					if (ep instanceof EditPart) {
						for (Object ep2 : ((EditPart)ep).getChildren()) {
							if (ep2 instanceof EditPart) {
								((EditPart)ep2).refresh();
							}
						}
					}
				}
			}
		}
		if (notification.getEventType()==Notification.REMOVE && notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_MetaDataLink())) {
			getParameterCompartment().refreshAllParameters();
			EditPolicy p = getEditPolicy("proc.actionToolRole");
			if (p instanceof GraphicalEditPolicyEx) 
				((GraphicalEditPolicyEx)p).refresh();
		}
		super.handleNotificationEvent(notification);
		if ((notification.getEventType()==Notification.ADD || notification.getEventType()==Notification.REMOVE) 
				&& (notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_MetaDataLink()) || 
						notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_Parameter()))) {
			EditPolicy p = getEditPolicy("CompartmentCollapsePolicy");
			if (p instanceof GraphicalEditPolicyEx) 
				((GraphicalEditPolicyEx)p).refresh();
			p = getEditPolicy("proc.actionToolRole");
			if (p instanceof GraphicalEditPolicyEx) 
				((GraphicalEditPolicyEx)p).refresh();
		}
		if (notification.getFeature() == NotationPackage.eINSTANCE.getSize_Width() || notification.getFeature() == NotationPackage.eINSTANCE.getNode_LayoutConstraint()) {
			handleWidthChange();
		}
	}

	/**
	 * Returns the parameter compartment.
	 * 
	 * @return parameter compartment or <code>null</code> when there is no compartment.
	 */
	public ActionCodeParameterCompartmentEditPart getParameterCompartment() {
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			Object ep = it.next();
			if (ep instanceof ActionCodeParameterCompartmentEditPart) {
				return (ActionCodeParameterCompartmentEditPart) ep;
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	public ActionCodeMetaDataLinkCompartmentEditPart getMetaDataLinkCompartment() {
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			Object ep = it.next();
			if (ep instanceof  ActionCodeMetaDataLinkCompartmentEditPart) {
				return (ActionCodeMetaDataLinkCompartmentEditPart) ep;
			}
		}
		return null;
	}

}
