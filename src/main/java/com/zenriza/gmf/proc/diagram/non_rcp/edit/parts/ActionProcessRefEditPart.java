package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.OpendDiagramRefEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.ActionFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomLoopShapeNodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure.CustomSizedNodeFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessRefItemSemanticEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.ui.custom.out.errors.ErrorHelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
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

public class ActionProcessRefEditPart extends CustomLoopShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2003;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;
	
	/**
	 * @generated
	 */
	public ActionProcessRefEditPart(View view) {
		super(view);
	}
	
	/**
	 * @generated 
	 */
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
				// don't allow top-level subproc to grow wider than 600
				if (getFigure().getMaximumSize() == IFigure.MAX_DIMENSION) {
					getFigure().setMaximumSize(new Dimension(600, Integer.MAX_VALUE));
				}
			} else {
				if (getFigure().getMaximumSize() != IFigure.MAX_DIMENSION) {
					getFigure().setMaximumSize(null);
				}
			}
		}
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		
		// Creation of parameters and metadata links is delegated to their compartments
		installEditPolicy("CreationPolicy", new CreationEditPolicy() {
			public Command getCommand(Request request) {
				if (understandsRequest(request)) {
					if (request instanceof CreateViewAndElementRequest) {
						CreateElementRequestAdapter adapter = ((CreateViewAndElementRequest) request).getViewAndElementDescriptor().getCreateElementRequestAdapter();
						IElementType type = (IElementType) adapter.getAdapter(IElementType.class);
						
						if (type == ProcElementTypes.Parameter_3003)
						{
							EditPart compartmentEditPart = ActionProcessRefEditPart.this.getChildBySemanticHint(ProcVisualIDRegistry.getType(ActionProcessRefParameterCompartmentEditPart.VISUAL_ID));
							return compartmentEditPart == null ? null : compartmentEditPart.getCommand(request);
							
						}
						else if (type == ProcElementTypes.MetaDataLink_3004)
						{
							EditPart compartmentEditPart = ActionProcessRefEditPart.this.getChildBySemanticHint(ProcVisualIDRegistry.getType(ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID));
							return compartmentEditPart == null ? null : compartmentEditPart.getCommand(request);
						}
						
					}
					return super.getCommand(request);
				}
				return null;
			}
		});
		
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new ActionProcessRefItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		installEditPolicy("OpenPolicy", new OpendDiagramRefEditPolicy() {
			protected Command getOpenCommand(Request request) {
				EditPart targetEditPart = getTargetEditPart(request);
				if (targetEditPart instanceof IGraphicalEditPart) {
					View view = ((IGraphicalEditPart) targetEditPart).getNotationView();
					if (view != null) {
						EObject element = view.getElement();
						Map map = request.getExtendedData();
						if (map == null) {
							map = new HashMap();
						}
						map.put("actionProcessRef", element);
						return super.getOpenCommand(request);
					}
				}
				return super.getOpenCommand(request);
			}

		});
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());

	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				return null;
			}

			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	/**
	 * @generated
	 */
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
	 * @generated NOT */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ActionProcessRefNameEditPart) {
			((ActionProcessRefNameEditPart) childEditPart).setLabel(getPrimaryShape().getFigureActionCodeNameFigure());
			return true;
		}		
		return false;
	}	
	
	/**
	 * @generated NOT */
	protected boolean removeFixedChild(EditPart childEditPart) {
		return false;
	}	
	
	/**
	 * @generated NOT */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated NOT */
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * @generated NOT
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return super.getContentPaneFor(editPart);
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new CustomSizedNodeFigure(getMapMode().DPtoLP(40), getMapMode().DPtoLP(40));
		return result;
	}
	
	

	/**
	 * @generated
	 */
	@Override
	protected void handleNotificationEvent(Notification notification) {
		super.handleNotificationEvent(notification);
		if (notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.REMOVE) {
			if (notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_MetaDataLink()) || notification.getFeature().equals(
						ProcPackage.eINSTANCE.getAction_Parameter())) {
				EditPolicy p = getEditPolicy("proc.actionToolRole");
				if (p instanceof GraphicalEditPolicyEx) {
					((GraphicalEditPolicyEx) p).refresh();
				}
			}
		}

		if (notification.getFeature() == NotationPackage.eINSTANCE.getSize_Width() || notification.getFeature() == NotationPackage.eINSTANCE
					.getNode_LayoutConstraint()) {
			handleWidthChange();
		}

	}
	
	
	
	/**
	 * @generated
	 */
	@Override	
	protected NodeFigure createNodeFigure() {
	    return super.createNodeFigure();
	}
	
	/**
	 * @generated NOT
	 */
	@Override	
	protected IFigure setupContentPane(IFigure nodeShape) {
		if (nodeShape.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(0);
			nodeShape.setLayoutManager(layout);
		}
		return nodeShape;
        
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
		return getChildBySemanticHint(ProcVisualIDRegistry.getType(ActionProcessRefNameEditPart.VISUAL_ID));
	}

	/** 
	 * @generated
	 */	
	public class RoundedActionCodeFigure extends ActionFigure {

		/**
		 * @generated 
		 */	
		public RoundedActionCodeFigure() {
		    super(new Dimension(ActionProcessRefEditPart.this.getMapMode().DPtoLP(10),
		    		ActionProcessRefEditPart.this.getMapMode().DPtoLP(10)));
		    
			ErrorHelper.refreshFigureTooltip(this, ActionProcessRefEditPart.this.resolveSemanticElement());
		}

		

		/**
		 * @generated NOT
		 */
		private void createContents() {
			fFigureActionCodeNameFigure = new WrappingLabel();
			fFigureActionCodeNameFigure.setText("<...>");
			
			
			fFigureActionCodeNameFigure.setBorder(new MarginBorder(3, 3, 3, 3));
			
			fFigureActionCodeNameFigure.setFont(FFIGUREACTIONCODENAMEFIGURE_FONT);
			
			this.add(fFigureActionCodeNameFigure);
		}

		

		/**
		 * @generated
		 */
		@Override
		public void updateFace() {
			if (!(ActionProcessRefEditPart.this.resolveSemanticElement() instanceof ActionProcessRef)) {
				System.out.println("Error ActionProcessRefEditPart");
				return;
			}
			ActionProcessRef ws = (ActionProcessRef) ActionProcessRefEditPart.this.resolveSemanticElement();


        }
	}
	
    /**
     * @generated
     */    
    static final Font FFIGUREACTIONCODENAMEFIGURE_FONT = new Font(Display.getCurrent(),
            "Arial", 9, 0); //$NON-NLS-1$
	


}
