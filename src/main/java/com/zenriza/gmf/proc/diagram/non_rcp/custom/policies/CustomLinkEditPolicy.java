/*
 * Shows three outgoing connection handles on the host element, each bound to one link element
 * type. Each CustomConnectionHandle stores its type and chooses its icon from it. Dragging a
 * handle starts a CustomConnectionHandleTool whose creation request lists only that handle's type.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionHandleEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.swt.graphics.Image;

/**
 * Porte un menu contextuel sur l'action permettant de créer un lien complétement libre à partir de rien.
 */
public class CustomLinkEditPolicy extends ConnectionHandleEditPolicy {
	
	/**
	 * Created once when the class loads, and shared by every handle.
	 */
	public static final Image errorLinkEast = ProcDiagramEditorPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.process.diagram.non_rcp",
			"icons/obj16/errorlink_handleEst16x16.png").createImage();
	public static final Image bindLinkEast = ProcDiagramEditorPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.process.diagram.non_rcp",
			"icons/obj16/bindlink_handleEst16x16.png").createImage();
	public static final Image linkEast = ProcDiagramEditorPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.process.diagram.non_rcp",
			"icons/obj16/link_handleEst16x16.png").createImage();
	
	public static class CustomConnectionHandle extends ConnectionHandle {
		
		private IElementType linkType;
		private boolean bind = false;
		
		public CustomConnectionHandle(IGraphicalEditPart ownerEditPart, ConnectionHandle.HandleDirection relationshipDirection, String tooltip, IElementType linkType, boolean bind) {
			super(ownerEditPart, relationshipDirection, tooltip);
			
			this.linkType = linkType;
			this.bind = bind;
			
		}
		
		@Override
		protected DragTracker createDragTracker() {
			return new CustomConnectionHandleTool(this);
		}

		/**
		 * The side is ignored and types are compared by identity. Any other type, or null, falls
		 * back to errorLinkEast.
		 */
		@Override
		protected Image getImage(int side) {
			
			if (linkType == ProcElementTypes.BindLink_4002) 
				return bindLinkEast;
			
			else if (linkType == ProcElementTypes.Link_4001) 
				return linkEast;
			
			else
				return errorLinkEast; // fall back
		}
		
	}
	
	public static class CustomConnectionHandleTool extends ConnectionHandleTool {

		public CustomConnectionHandleTool(ConnectionHandle connectionHandle) {
			super(connectionHandle);
		}
		
		@Override
        protected Request createTargetRequest(){
            // The cast holds for handles built by CustomConnectionHandle.createDragTracker. The
            // request lists just the handle's one type, and the false flag leaves the modeling
            // assistant service unused.
            return new CreateUnspecifiedTypeConnectionRequest(Collections.singletonList((((CustomConnectionHandle)getConnectionHandle()).linkType)), false,
                    getPreferencesHint());
        }
		
	}
	
	@Override
	protected List getHandleFigures() {
        List list = new ArrayList(4);
        
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		// ElementTypeRegistry.getType returns null for an unregistered id, in which case that
		// handle carries null and shows the error icon.
		IElementType unsuccess = registry.getType("com.zenriza.gmf.process.diagram.non_rcp.Link_unsuccessfull");
        registry.getType("com.zenriza.gmf.process.diagram.non_rcp.Link_anyway"); 
        
        // Plain link handle, bind flag false.
        list.add(new CustomConnectionHandle((IGraphicalEditPart)getHost(),
            		ConnectionHandle.HandleDirection.OUTGOING,
            		Messages.CustomLinkEditPolicy_5,
            		ProcElementTypes.Link_4001, false));
        
        // Handle for the type looked up by id above.
        list.add(new CustomConnectionHandle((IGraphicalEditPart)getHost(),
        		ConnectionHandle.HandleDirection.OUTGOING,
        		Messages.CustomLinkEditPolicy_6,
        		unsuccess, false));
        
        // Bind link handle, the only one created with bind set to true.
        list.add(new CustomConnectionHandle((IGraphicalEditPart)getHost(),
        		ConnectionHandle.HandleDirection.OUTGOING,
        		Messages.CustomLinkEditPolicy_7,
        		ProcElementTypes.BindLink_4002, true));
        
        
		return list;
	}
	
}
