package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.MdHolderDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryMatcher;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.MetadataLinkDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class MdHolderEditPart extends CustomTextEditPart {

	public static final Font THIS_FONT = new Font(Display.getCurrent(),"Arial", 7, SWT.NORMAL);

	public MdHolderEditPart(View view) 
	{
		super(view);
	}

	@Override
	public DragTracker getDragTracker(Request request) {
		return super.getDragTracker( request);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.COMPONENT_ROLE, new ListItemComponentEditPolicy() {
			@Override
			protected Command getDeleteCommand(GroupRequest request) { return UnexecutableCommand.INSTANCE; }
		});
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new MdHolderDropEditPolicy());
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
		return false;
	}

	protected List<Image> getLabelIcon() {
		EObject parserElement = resolveSemanticElement();
		if (!(parserElement instanceof MetaData)) {
			return Collections.EMPTY_LIST;
		}
		
		final IRegistry<LevelCodeInfo> reg = E4InjectorHelper.getService(IRegistryService.class).getRegistry(LevelCodeInfo.class);
        if(reg != null){
        	
        	final IRegistry<ProcessToolDescriptor> toolRegistry = E4InjectorHelper.getService(IRegistryService.class).getRegistry(ProcessToolDescriptor.class);
        	Figure tooltip = new Figure();
            tooltip.setLayoutManager(new ToolbarLayout(false));
            List<Image> ims = new ArrayList<Image>();
        	if (((MetaData) parserElement).getType() != null) {
	        	for(final String typeCode : ((MetaData) parserElement).getTypes()){
	        		//find tool descriptor by code
	        		List<ProcessToolDescriptor> tools = toolRegistry.find(new IRegistryMatcher() {
						
						@Override
						public boolean match(Object o) {
							if(o instanceof ProcessToolDescriptor.ProcessToolDescriptorKey) {
								return ((ProcessToolDescriptor.ProcessToolDescriptorKey) o).getFullCode().equals(typeCode);
							}
							return false;
						}
					});
	        		if(tools != null && !tools.isEmpty()){
	        			//find the corresponding meta-data-link descriptor
	        			ProcessToolDescriptor.ToolDefinition toolDef = (ProcessToolDescriptor.ToolDefinition) tools.get(0);
	        			for (MetadataLinkDescriptor link : toolDef.getMetaDatalinks()) {
							
	        				if(link.getName().equals(((MetaData) parserElement).getName())){
	        					
	        					
	        					boolean foundIcon = false;
	        					//we have the meta data link descriptor allowed levels should be inspected
	        					for(String lvlCode : link.getAllowedLevels().keySet()){
	        						List<LevelCodeInfo> levelInfos = reg
	        		                    .find(new LevelCodeInfo.LevelCodeMatcher(lvlCode));
	        						if(levelInfos != null && !levelInfos.isEmpty()){
	        							URI uri = null;
	        							LevelCodeInfo info = null;
	        							for (LevelCodeInfo levelInfo: levelInfos) {
	        								if(levelInfo.getImageURI() != null && !levelInfo.getImageURI().toString().endsWith("default_icon.gif")){
		        								uri = levelInfo.getImageURI();
		        								info = levelInfo;
		        								break;
	        								}
	        		                    }
	        							if(uri != null){
	        								String imgKey  = uri.appendFragment("_grayed").toString();
	        								Image im = JFaceResources.getImageRegistry().get(imgKey);
	        								if(im == null){
	        									Image img = ExtendedImageRegistry.INSTANCE.getImage(uri);
	        									im = new Image(img.getDevice(), img, SWT.IMAGE_GRAY);
		        	                            JFaceResources.getImageRegistry().put(imgKey, im);
	        								}
	        								tooltip.add(new Label(Messages.bind(Messages.MdHolderEditPart_3, info.getLevelName()), ExtendedImageRegistry.INSTANCE.getImage(uri)));
	        								ims.add(im);
		        							foundIcon = true;
	        							}
	        						}
	        					}
	        					
	        					if (!foundIcon) {
	        						tooltip.add(new Label(Messages.MdHolderEditPart_5));
	        					}
	        				}
	        			}
	        				
	        		}else{
	        			tooltip.add(new Label(Messages.MdHolderEditPart_5));
	        		}
	        	}
	        }
        	this.getFigure().setToolTip(tooltip);
            return ims;
        }
        
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated NOT
	 */
	protected String getLabelText() {
		EObject parserElement = resolveSemanticElement();
		if (!(parserElement instanceof MetaData)) {
			return null;
		}
		return "<"+((MetaData) parserElement).getName()+">"; 
	}

	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
	}

	@Override
	protected void refreshVisibility() {
		super.refreshVisibility();
	}
	/**
	 * @generated NOT
	 */
	protected void refreshLabel() {
		setLabelTextHelper(getFigure(), getLabelText());
		int count = 0;
		for (Image i : getLabelIcon()) {
			((WrappingLabel) getFigure()).setIcon(i, count++);
		}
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
		WrappingLabel label = new WrappingLabel();
		label.setFont(THIS_FONT);
		label.setForegroundColor(ColorConstants.gray);
		return label;
	}

	public static final int VISUAL_ID = 3667;

}
