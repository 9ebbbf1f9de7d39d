package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.ActionFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomLoopShapeNodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure.CustomSizedNodeFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.OpenDiagramEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.SubActionProcessItemSemanticEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.ui.custom.out.errors.ErrorHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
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
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * @generated
 */
public class SubActionProcessEditPart extends CustomLoopShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2004;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	@Override
	public void activate() {
		super.activate();
		handleWidthChange();
	}

	void handleWidthChange() {

		Node view = (Node) getPrimaryView();
		LayoutConstraint lc = view.getLayoutConstraint();
		if (lc instanceof Bounds) {
			boolean autoSizeX = ((Bounds) lc).getWidth() == -1;
			boolean autoSizeY = ((Bounds) lc).getHeight() == -1;

			if (autoSizeX) {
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
	public SubActionProcessEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {

		installEditPolicy("CreationPolicy", new CreationEditPolicy() {

			@Override
			public Command getCommand(Request request) {
				if (understandsRequest(request)) {
					if (request instanceof CreateViewAndElementRequest) {
						CreateElementRequestAdapter adapter = ((CreateViewAndElementRequest) request).getViewAndElementDescriptor()
								.getCreateElementRequestAdapter();
						IElementType type = (IElementType) adapter.getAdapter(IElementType.class);
						if (type == ProcElementTypes.Parameter_3005) {
							EditPart compartmentEditPart = getChildBySemanticHint(ProcVisualIDRegistry
									.getType(SubActionProcessParameterCompartmentEditPart.VISUAL_ID));
							return compartmentEditPart == null ? null : compartmentEditPart.getCommand(request);
						}
						if (type == ProcElementTypes.MetaDataLink_3006) {
							EditPart compartmentEditPart = getChildBySemanticHint(ProcVisualIDRegistry
									.getType(SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID));
							return compartmentEditPart == null ? null : compartmentEditPart.getCommand(request);
						}
					}
					return super.getCommand(request);
				}
				return null;
			}
		});
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new SubActionProcessItemSemanticEditPolicy());
		installEditPolicy("LayoutEditPolicy", createLayoutEditPolicy());
		installEditPolicy("OpenPolicy", new OpenDiagramEditPolicy());
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());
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
	 * @generated NOT 
	 */
	@Override
	protected IFigure createNodeShape() {
		RoundedActionCodeFigure figure = new RoundedActionCodeFigure();
		primaryShape = figure;
		return figure;
	}

	/**
	 * @generated NOT 
	 */
	public RoundedActionCodeFigure getPrimaryShape() {
		return (RoundedActionCodeFigure) primaryShape;
	}

	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof SubActionProcessNameEditPart) {
			((SubActionProcessNameEditPart) childEditPart).setLabel(getPrimaryShape().getFigureActionCodeNameFigure());
			return true;
		}
		return false;
	}

	protected boolean removeFixedChild(EditPart childEditPart) {
		return false;
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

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
	 * Creates figure for this edit part.
	 * 
	 * @generated
	 */
	@Override
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = super.createNodeFigure();

		return figure;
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

		}
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated NOT 
	 */
	public IFigure getContentPane() {

		if (contentPane != null) {
			return contentPane;
		}

		return super.getContentPane();
	}

	/**
	 * @generated NOT 
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(ProcVisualIDRegistry.getType(SubActionProcessNameEditPart.VISUAL_ID));
	}

	public class RoundedActionCodeFigure extends ActionFigure {

		/**
		 * @generated
		 */
		public RoundedActionCodeFigure() {

			super(new Dimension(getMapMode().DPtoLP(10), getMapMode().DPtoLP(10)));

			ErrorHelper.refreshFigureTooltip(this, resolveSemanticElement());
		}

		@Override
		public void updateFace() {
		}
	}

	@Override
	protected void handleNotificationEvent(Notification notification) {
		super.handleNotificationEvent(notification);

		if (isActive() && notification.getNotifier() instanceof SubActionProcess) {
			ErrorHelper.refreshFigureTooltip(getFigure(), resolveSemanticElement());
		}
		if ((notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.REMOVE) && (notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_MetaDataLink()) || notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_Parameter()))) {

			EditPolicy p = getEditPolicy("proc.actionToolRole");
			if (p instanceof GraphicalEditPolicyEx) {
				((GraphicalEditPolicyEx) p).refresh();
			}
		}

		if (notification.getFeature() == NotationPackage.eINSTANCE.getSize_Width() || notification.getFeature() == NotationPackage.eINSTANCE.getNode_LayoutConstraint()) {
			handleWidthChange();
		}
	}

	/**
	 * @generated
	 */
	static final Font FFIGUREACTIONCODENAMEFIGURE_FONT = new Font(Display.getCurrent(), "Arial", 9, SWT.NORMAL);
}
