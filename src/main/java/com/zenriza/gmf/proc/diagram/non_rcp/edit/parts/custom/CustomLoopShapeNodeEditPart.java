/*
 * Base edit part for action nodes that draws a repeated action, one with a non-empty repetition
 * query, as two offset rounded rectangles stacked behind its content pane. Subclasses supply the
 * plate, shape and content pane; createNodeFigure assembles them and applies the first selection
 * colouring. activate, refreshBounds and notification handling call updateStack whenever the
 * repetition state may change, and updateStack returns at once when the requested look is already
 * in place. Every style setter is a final no-op, leaving colours to the coloring helper, the
 * selection listener and backgroundColorChanged.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure.CustomSizedNodeFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.EngineVariable;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;
import com.zenriza.ui.engine.EngineGlobal;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;

public abstract class CustomLoopShapeNodeEditPart extends ShapeNodeEditPart implements CustomSizedNodeFigure.IBackgroundColorChangeListener  {

	/**
	 * True while the XY layout with its two background layers is installed.
	 */
	private boolean figureStacked = false;
	/**
	 * Key put into the extended data of move and resize requests from the primary drag policy.
	 */
	public static final String ARRANGE_ALL_REQUEST_FLAG = "arrangingAll"; //$NON-NLS-1$
	protected IFigure contentPane;
	
	public CustomLoopShapeNodeEditPart(View view) {
		super(view);
	}

	@Override
	public void activate() {
		EObject semantic = resolveSemanticElement();
		if(semantic instanceof Action) {
			boolean b = ((Action)semantic).getRepetitionQuery() != null && !((Action)semantic).getRepetitionQuery().isEmpty();
			if(b != figureStacked) {
				updateStack(getFigure(), b);
				figureStacked = b;
			}
		}
		getFigure().addFigureListener(resizeListener2);
		addEditPartListener(AlphaColoringEditPartListener.INSTANCE);
		super.activate();
	}

	@Override
	public void deactivate() {
		getFigure().removeFigureListener(resizeListener2);
		removeEditPartListener(AlphaColoringEditPartListener.INSTANCE);
		super.deactivate();
	}

	protected NodeFigure createNodeFigure() {
		NodeFigure f = createNodePlate();
		f.setMinimumSize(new Dimension(80, 40));
		
		if(f instanceof CustomSizedNodeFigure) {
			((CustomSizedNodeFigure) f).addBackGroundColorListener(this);
		}
		f.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		// Set up before the stack can be built below, since stacking removes the content pane and
		// adds it back.
		contentPane = setupContentPane(shape);
		f.add(shape);
		
		Action element = (Action)resolveSemanticElement();
		if(element != null && !element.eIsProxy()){
			updateStack(f, element.getRepetitionQuery()!=null && !element.getRepetitionQuery().isEmpty());
		}
		// Same test as the selection listener: colour now when no diagram is selected, or when
		// this part lies under the selected diagram and the engine is stopped or not refreshing.
		if(EngineVariable.INSTANCE.getSelectedDiagram() == null || !ToolUtilities.getSelectionWithoutDependants(java.util.Arrays.asList(EngineVariable.INSTANCE.getSelectedDiagram(), this)).contains(this)
				&& (EngineGlobal.stop || ! EngineVariable.INSTANCE.isRefreshDiagram())){
			if (shape instanceof Shape){
				if(getSelected()==EditPart.SELECTED_NONE){
					((Shape)shape).setBackgroundColor(FigureColoringHelper.getColorAction());
				}else{
					((Shape)shape).setBackgroundColor(FigureColoringHelper.getColorAction_Selected());
				}
			}
			if (getSelected()==EditPart.SELECTED_NONE){
				f.setBackgroundColor(FigureColoringHelper.getColorAction());
			}else{
				f.setBackgroundColor(FigureColoringHelper.getColorAction_Selected());
			}
		}
		if(f instanceof CustomSizedNodeFigure) {
			((CustomSizedNodeFigure)f).setZoomManager(((RenderedDiagramRootEditPart)getRoot()).getZoomManager());
		}
		return f;
	}

	abstract protected NodeFigure createNodePlate();
	abstract protected IFigure createNodeShape();
	abstract protected IFigure setupContentPane(IFigure shape);
	
	/**
	 * Installed only while stacked: on each move or resize it sizes the first three children 10
	 * pixels smaller than the node and offsets each by 5, so a 100x60 node gives layers
	 * (0,0,90,50) and (5,5,90,50) and content (10,10,90,50), flush with the bottom-right corner; a
	 * zero width or height gives -1 instead.
	 */
	private FigureListener resizeListener = new FigureListener() {
		public void figureMoved(IFigure source) {
			if (source == getFigure()) {
				for (int i = 0; i < 3 && i < source.getChildren().size(); i++) {
					Rectangle r = source.getBounds();
					source.setConstraint(
							(IFigure) source.getChildren().get(i),
							new Rectangle(i * 5, i * 5, (r.width > 0 ? r.width - 10 : -1),
									r.height > 0 ? r.height - 10 : -1));
				}
			}
		}
	};

	private FigureListener resizeListener2 = new FigureListener() {
		public void figureMoved(IFigure source) {
			if (source == getFigure()) {
				updateStack(getFigure(), figureStacked);
			}
		}
	};
	
	/**
	 * Stacking swaps in an XYLayout and builds two fresh layers at offsets 0 and 5 plus the
	 * content pane at 10, added in that order so the layers paint behind it; unstacking removes
	 * the first child while more than one remains, at most twice, leaving the content pane under a
	 * StackLayout.
	 */
	private void updateStack(IFigure editPartFigure, boolean stack) {
		if (stack == figureStacked) {
			return;
		}
		if (stack) {
			editPartFigure.remove(getContentPane());
			editPartFigure.addFigureListener(resizeListener);
			editPartFigure.setLayoutManager(new XYLayout());
			for (int i = 0; i < 2; i++) {
				figureStacked = true;
				RoundedRectangle r = new RoundedRectangle() {

					// Each layer takes the content pane's preferred size, so it matches the
					// content until resizeListener sets explicit bounds.
					public Dimension getPreferredSize(int wHint, int hHint) {
					    return getContentPane().getPreferredSize(wHint, hHint);
					}

					public void paintFigure(Graphics graphics) {
						// Recomputed on every paint, so the layers follow the node's current
						// background, selection colours included, without listening for changes.
						bgColor = ProcDiagramEditorPlugin.getInstance().darker(getParent().getBackgroundColor());
						super.paintFigure(graphics);
					}

					public Color getLocalBackgroundColor() {
						return ProcDiagramEditorPlugin.getInstance().mixColors(getParent().getBackgroundColor(), ColorConstants.lightGray);
					}

					public Color getLocalForegroundColor() {
						return ProcDiagramEditorPlugin.getInstance().mixColors(getContentPane().getForegroundColor(), ColorConstants.lightGray);
					}

				};
				editPartFigure.add(r, new Rectangle(i * 5, i * 5, -1, -1));
			}
			editPartFigure.add(getContentPane(), new Rectangle(10, 10, -1, -1));
		} else {
			figureStacked = false;
			editPartFigure.removeFigureListener(resizeListener);
			if (editPartFigure.getChildren().size() > 1)
				editPartFigure.remove((IFigure) editPartFigure.getChildren()
						.get(0));
			if (editPartFigure.getChildren().size() > 1)
				editPartFigure.remove((IFigure) editPartFigure.getChildren()
						.get(0));
			editPartFigure.setLayoutManager(new StackLayout());
		}
	}
	
	@Override
	protected void refreshBounds(){
		// A width and height of -1 mark an auto-sized view; the casts expect both values to be
		// set.
		int width = ((Integer)getStructuralFeatureValue(NotationPackage.eINSTANCE.getSize_Width())).intValue();
		int height = ((Integer)getStructuralFeatureValue(NotationPackage.eINSTANCE.getSize_Height())).intValue();
		boolean updateStack = false;
			Action action = (Action)resolveSemanticElement();
			updateStack = action!=null && action.getRepetitionQuery()!=null && !action.getRepetitionQuery().isEmpty();
		// For an auto-sized view the stack comes down before super applies bounds and is rebuilt
		// afterwards if the query is set; for fixed sizes an already-stacked figure makes the
		// later call return early.
		if(width==-1 && height==-1) {
			updateStack(getFigure(), false);
		}
		super.refreshBounds();
		updateStack(getFigure(), updateStack);
	}

	@Override
	protected void handleNotificationEvent(Notification notification) {
		// Super runs first; a repetition change then restacks from the new string value without
		// waiting for refreshBounds.
		super.handleNotificationEvent( notification);
		if (notification.getFeature()!=null){
			if(notification.getFeature().equals(ProcPackage.eINSTANCE.getAction_RepetitionQuery())){
				updateStack(getFigure(), notification.getNewStringValue()!=null && !notification.getNewStringValue().isEmpty());
			}
			if(notification.getFeature().equals(ProcPackage.eINSTANCE.getElement_GenerationCondition())){
				EditPolicy p = getEditPolicy("proc.actionToolRole");
				if(p instanceof GraphicalEditPolicyEx){
					((GraphicalEditPolicyEx)p).refresh();
				}
			}
		}
		// Links and parameters change the content, and re-running refreshBounds rebuilds an
		// auto-sized stack around it.
		if (figureStacked && (notification.getFeature() == ProcPackage.eINSTANCE.getAction_MetaDataLink() || notification.getFeature() == ProcPackage.eINSTANCE.getAction_Parameter())){
			refreshBounds();
		}
	}
	
	/**
	 * Called by the CustomSizedNodeFigure plate; an unchanged colour is ignored, and while stacked
	 * the content pane text is also blended with light gray, as the layers' foreground is.
	 */
	public void backgroundColorChanged(Color oldColor, Color newColor) {
		if(getContentPane() != null) {
			if(!newColor.equals(oldColor)) {
				getContentPane().setBackgroundColor(newColor);
				if(figureStacked) {
					getContentPane().setForegroundColor(ProcDiagramEditorPlugin.getInstance().mixColors(getContentPane().getForegroundColor(), ColorConstants.lightGray));
				}
			}
		}
	}
	/**
	 * Returns the installed primary drag policy, or else builds a new, uninstalled one on each
	 * call that draws no handles and tags its move and resize requests with
	 * ARRANGE_ALL_REQUEST_FLAG.
	 */
	public EditPolicy getPrimaryDragEditPolicy() {
        EditPolicy policy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
        if (policy == null) {
            policy = new ResizableShapeEditPolicy() {
                
                // no move handle
                protected void createMoveHandle(List handles) {
                }
                
                // no selection handles
                protected void addSelectionHandles(){}
                
                protected Command getMoveCommand(ChangeBoundsRequest request) {
                    request.getExtendedData().put(ARRANGE_ALL_REQUEST_FLAG, Boolean.TRUE);
                    return super.getMoveCommand(request);
                }
                protected Command getResizeCommand(ChangeBoundsRequest request) {
                    request.getExtendedData().put(ARRANGE_ALL_REQUEST_FLAG, Boolean.TRUE);
                    return super.getResizeCommand(request);
                }                
            };
            
        }
        return policy;
    }

	
	// styling setters are disabled: the figure colors are driven by the diagram coloring
	final protected void setForegroundColor(Color color) {
	}
	
	/**
	 * The background in particular stays with createNodeFigure, the selection listener and
	 * backgroundColorChanged, so a notation fill colour has no effect.
	 */
	final protected void setBackgroundColor(Color color) {
	}
	
	final protected void setFont(FontData fontData) {
	}

	final protected void setFontColor(Color color) {
	}

	final protected void setLineWidth(int width) {
	}

	final protected void setLineType(int lineType) {
	}

}
