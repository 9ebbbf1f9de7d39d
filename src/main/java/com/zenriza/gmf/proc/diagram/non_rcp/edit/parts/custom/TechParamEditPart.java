package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ProcTextNonResizableEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ProcTextSelectionEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.provider.custom.Util;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.Parameter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class TechParamEditPart extends CustomTextEditPart {

	public static final Font THIS_FONT = new Font(Display.getCurrent(),"Arial", 7, SWT.NORMAL);

	public TechParamEditPart(View view) 
	{
		super(view);
	}

	@Override
	public DragTracker getDragTracker(Request request) {
		if(("direct edit") == request.getType()) {
			return new DragEditPartsTrackerEx(this);
		}
		return super.getDragTracker( request);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,new ProcTextNonResizableEditPolicy() {
			@Override
			protected void showFocus() {
				((WrappingLabel) getHostFigure().getChildren().get(0)).setFocus(true);
			}
			@Override
			protected void hideFocus() {
				((WrappingLabel) getHostFigure().getChildren().get(0)).setFocus(false);
			}
			@Override
			protected void hideSelection() {
				WrappingLabel l = (WrappingLabel) getHostFigure().getChildren().get(0);
				l.setSelected(false);
				l.setFocus(false);
			}
			@Override
			protected void showPrimarySelection() {
				WrappingLabel l = (WrappingLabel) getHostFigure().getChildren().get(0);
				l.setSelected(true);
				l.setFocus(true);
			}
			@Override
			protected void showSelection() {
				WrappingLabel l = (WrappingLabel) getHostFigure().getChildren().get(0);
				l.setSelected(true);
				l.setFocus(false);
			}	
		});

		installEditPolicy(EditPolicyRoles.COMPONENT_ROLE, new ListItemComponentEditPolicy() {
			@Override
			protected Command getDeleteCommand(GroupRequest request) { return UnexecutableCommand.INSTANCE; }
		});
	}


	protected String getLabelTextHelper(IFigure figure) {
		if (figure instanceof WrappingLabel)
			return ((WrappingLabel) figure).getText();
		else
			return ((Label) figure).getText();
	}

	/**
	 * @generated NOT
	 */
	protected void setLabelTextHelper(IFigure figure, String text) {
		if (figure instanceof WrappingLabel)
			((WrappingLabel) figure).setText(text);
		else
			((Label) figure).setText(text);
	}

	protected Image getLabelIconHelper(IFigure figure) {
		if (figure instanceof WrappingLabel)
			return ((WrappingLabel) figure).getIcon();
		else
			return ((Label) figure).getIcon();
	}

	/**
	 * @generated NOT
	 */
	protected void setLabelIconHelper(IFigure figure, Image icon) {
		if (figure instanceof WrappingLabel)
			((WrappingLabel) figure).setIcon(icon);
		else
			((Label) figure).setIcon(icon);
	}
	/**
	 * @generated NOT
	 */
	public void setLabel(IFigure figure) {
		unregisterVisuals();
		setFigure(figure);
		registerVisuals();
		refreshVisuals();
	}

	@Override
	protected List getModelChildren() {
		return Collections.EMPTY_LIST;

	}

	@Override
	public boolean isSelectable() {
		return true;
		
	}

	protected Image getLabelIcon() {
		EObject parserElement = resolveSemanticElement();
		if (!(parserElement instanceof Parameter)) {
			return null;
		}
		Action action = null;
		ActionDefinitionHelper.ParameterDefinition paramDef = null;
		try{
			EObject container = ((IGraphicalEditPart)getParent()).resolveSemanticElement();
			if(container instanceof ActionCode && ((ActionCode) container).getActionDefinition() != null) {
				ActionCode actionCode = ((ActionCode) container);
				paramDef = actionCode.getActionDefinition().getParameter(((Parameter)parserElement).getName());
				action = (Action) container;
			}
		}catch (Exception ex) {
			//in some cases there is no container
			ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.TechParamEditPart_0, ex));
		}
		return Util.getParameterImage(paramDef, action);
	}


	protected String getLabelText() {
		String text = null;
		EObject parserElement = resolveSemanticElement();
		if (parserElement instanceof Parameter) {
			Parameter param = (Parameter)parserElement;
			text = param.getName();
		}
		return text;
	}

	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
		Parameter param = (Parameter)resolveSemanticElement();
		if(param != null) {
			getFigure().setOpaque(true);
			getFigure().setBackgroundColor(FigureColoringHelper.getActionParamMdLinkSetColor());
		}
	}
	/**
	 * @generated NOT
	 */
	protected void refreshLabel() {
		setLabelTextHelper((IFigure) getFigure().getChildren().get(0), getLabelText());
		setLabelIconHelper((IFigure) getFigure().getChildren().get(0), getLabelIcon());
		((ParameterFigure)getFigure()).updateMdLinkFigure();
		EditPolicy pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (pdEditPolicy instanceof ProcTextSelectionEditPolicy)
			((ProcTextSelectionEditPolicy) pdEditPolicy).refreshFeedback();
	}
	/**
	 * @generated NOT
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					e.result = getLabelTextHelper((IFigure) getFigure().getChildren().get(0));
				}
			};
		}
		return accessibleEP;
	}
	/**
	 * @generated NOT
	 */
	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
	}

	/**
	 * @generated NOT
	 */
	protected IFigure createFigure() {
		return new ParameterFigure();
	}
	
	public class ParameterFigure extends Figure{
		private WrappingLabel labelFigure = new WrappingLabel();
		private Figure separatorFigure;
		private WrappingLabel mdLinkFigure;
		
		
		public ParameterFigure(){
			labelFigure.setText("<...>");
			labelFigure.setFont(THIS_FONT);
			labelFigure.setForegroundColor(ColorConstants.gray);
			GridLayout gd = new GridLayout(3,false);
			gd.verticalSpacing = 0;
			gd.marginHeight = 0;
			setLayoutManager(gd);
			add(labelFigure);
			getLayoutManager().setConstraint(labelFigure,new GridData(GridData.FILL,GridData.BEGINNING,true,false));
		}
		
	
		
		public void updateMdLinkFigure(){
			Parameter param = null;
			Object semanticElement = resolveSemanticElement();
			if (semanticElement instanceof Parameter) {
				param = (Parameter) semanticElement;
			}
			Object container = ((IGraphicalEditPart) TechParamEditPart.this.getParent()).resolveSemanticElement();
			if(param != null){
				
				if(mdLinkFigure == null){
					separatorFigure = new WrappingLabel(" <- ");
					separatorFigure.setForegroundColor(ColorConstants.gray);
					add(separatorFigure);
					mdLinkFigure = new WrappingLabel();
					mdLinkFigure.setFont(THIS_FONT);
					mdLinkFigure.setForegroundColor(ColorConstants.gray);
					add(mdLinkFigure);
				}
				mdLinkFigure.setIcon(null);
				mdLinkFigure.setText("");
				for (Iterator iterator = (container instanceof ActionCode ? ((ActionCode)container).getMetaDataLink() : Collections.EMPTY_LIST).iterator(); iterator
						.hasNext();) {
					MetaDataLink m = (MetaDataLink) iterator.next();
					if(!m.isPublishParameters() && m.isSetPublishParameters()){
						continue;
					}
					if(!(m.getTarget() instanceof MetaDataLinkCapability)) {
						continue;
					}
					
					Level level = (Level) ((MetaDataLinkCapability) m.getTarget()).getLevelTech();
					if(level == null){
						continue;
					}
					for(MetaDataLinkType mlt : level.getMetaDataLinkType(((ActionCode)container).getTechnology())){
						for (Iterator iterator2 = mlt.getParameter().iterator(); iterator2
								.hasNext();) {
							Parameter candidate = (Parameter) iterator2.next();
							if(candidate.getName().equals(param.getName())){
								mdLinkFigure.setIcon(Util.getMetaDataLinkImage(m));
								mdLinkFigure.setText(m.getName().toString());
								break;
							}
						}
					}
				}
				getLayoutManager().setConstraint(labelFigure,new GridData(GridData.FILL,GridData.BEGINNING,true,false));
				getLayoutManager().setConstraint(separatorFigure,new GridData(GridData.END,GridData.CENTER,false,false));
				getLayoutManager().setConstraint(mdLinkFigure,new GridData(GridData.END,GridData.BEGINNING,false,false));
			}else{
				if(mdLinkFigure != null){
					remove(separatorFigure);
					separatorFigure = null;
					remove(mdLinkFigure);
					mdLinkFigure = null;
				}
				getLayoutManager().setConstraint(labelFigure,new GridData(GridData.FILL,GridData.BEGINNING,true,false));
			}
		}

	}

	public static final int VISUAL_ID = 3666;

}
