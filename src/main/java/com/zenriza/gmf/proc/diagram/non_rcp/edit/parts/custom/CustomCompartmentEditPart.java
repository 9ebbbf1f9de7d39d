/*
 * Base for non-selectable compartments inside action nodes, whose look is fixed in code and whose
 * visibility follows the notation DrawerStyle. Collapse notifications go to refreshCollapse, which
 * hides or shows the figure, refreshes a repeated parent action so its stack is rebuilt, and
 * refreshes the parent's action tool policy. Style setters are empty, so notation font, colour and
 * line changes leave the figure untouched.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.ActionToolEditPolicy;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;

public abstract class CustomCompartmentEditPart extends CompartmentEditPart {

	public CustomCompartmentEditPart(EObject model) {
		super(model);
	}

	public boolean isSelectable() {
		return false;
	}

	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		// After the default add, the child figure takes the compartment's visibility and the text
		// colour of the first figure in the parent's content pane, so that pane must not be empty.
		super.addChildVisual(childEditPart, index);
		((GraphicalEditPart) childEditPart).getFigure().setVisible(getFigure().isVisible());
		((GraphicalEditPart) childEditPart).getFigure().setForegroundColor(((IFigure)((IGraphicalEditPart) getParent()).getContentPane().getChildren().get(0)).getForegroundColor());

	}

	public IFigure createFigure() {
		Figure rcf = new Figure();
		// MarginBorder takes top, left, bottom, right: a 16-pixel left indent with small bottom
		// and right gaps.
		rcf.setBorder(new MarginBorder(0, 16, 3, 5));
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		// Children stretch along the main axis but keep their preferred size across it, aligned
		// left.
		layout.setStretchMajorAxis(true);
		layout.setStretchMinorAxis(false);
		layout.setMinorAlignment(PositionConstants.LEFT);
		rcf.setLayoutManager(layout);
		return rcf;
	}

	protected void setForegroundColor(Color color) {
	}

	@Override
	protected void setFont(FontData fontData) {
	}

	protected void setLineWidth(int width) {
	}

	protected void setLineType(int lineType) {
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		// Collapse is handled here instead of by super, so the repeated-action and tool-policy
		// refreshes below run with it.
		if(NotationPackage.eINSTANCE.getDrawerStyle_Collapsed().equals(event.getFeature())) {
			refreshCollapse();
		} else {
			super.handleNotificationEvent(event);
		}
	}
    private void refreshCollapse() {
        DrawerStyle style = (DrawerStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
        if(style != null)
            if(style.isCollapsed())
                getFigure().setVisible(false);
            else
                getFigure().setVisible(true);
        // a stacked (repeated) action has to re-layout its stack
        if(getParent() instanceof CustomLoopShapeNodeEditPart){
        	EObject o = ((CustomLoopShapeNodeEditPart)getParent()).resolveSemanticElement();
        	if(o instanceof Action){
        		// A non-empty repetition query means the parent is drawn as a stack, so the parent
        		// is refreshed to rebuild that stack.
        		boolean hasRepetition = ((Action)o).getRepetitionQuery()!=null && !((Action)o).getRepetitionQuery().isEmpty();
        		if(hasRepetition){
        			getParent().refresh();
        		}
        	}
        }
        // The cast expects any policy under this role to be an ActionToolEditPolicy.
        ActionToolEditPolicy ep = (ActionToolEditPolicy)getParent().getEditPolicy("proc.actionToolRole");
        if(ep!=null) {
        	ep.refresh();
        }
    }
    
	protected void refreshVisibility() {
		DrawerStyle ds = (DrawerStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		// Same rule as refreshCollapse: a collapsed drawer hides the figure, and without a
		// DrawerStyle the default visibility applies.
		if(ds!=null){
			getFigure().setVisible(!((DrawerStyle)getNotationView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle())).isCollapsed());
		}else{
			super.refreshVisibility();
		}
	}
}
