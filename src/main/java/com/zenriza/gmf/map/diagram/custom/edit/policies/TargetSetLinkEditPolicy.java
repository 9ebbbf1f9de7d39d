/*
 * Answers the active-set-descriptor request only for host views of type "targetSetLink". It
 * returns a command that paints the link in the target set colour when the link's semantic element
 * is the requested descriptor, and in the lighter variant otherwise. Callers send a
 * RequestActivateSetDescriptor to link edit parts to highlight one set.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.map.SetDescriptor;

import java.lang.ref.WeakReference;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * Role policy to identify the link connection edit-part corresponding to a target set, and request key to change
 * the foreground color of target set links.
 *
 */
public class TargetSetLinkEditPolicy extends GraphicalEditPolicy {

	public static final String ROLE_TARGET_SET_LINK = "role.targetSetLink.active";
	
	/**
	 * getCommand compares a request's type with this string to recognise
	 * RequestActivateSetDescriptor.
	 */
	private static final String REQUEST_ACTIVE_SET_DESCRIPTOR = "com.zenriza.gmf.map.diagram.custom.edit.policies.request.activeSetDescriptor";
	
	/**
	 * Request carrying the active set descriptor, used to change the link's foreground color.
	 *
	 */
	public static class RequestActivateSetDescriptor extends Request{
		/**
		 * A weak reference means the request does not keep the descriptor alive. If it is
		 * collected, getSetDescriptor returns null and the command cannot execute.
		 */
		private WeakReference<SetDescriptor> setDescRef;
		
		public RequestActivateSetDescriptor(SetDescriptor activeDescriptor) {
			super(REQUEST_ACTIVE_SET_DESCRIPTOR);
			setDescRef = new WeakReference<SetDescriptor>(activeDescriptor);
		}
		
		public SetDescriptor getSetDescriptor() {
			return setDescRef.get();
		}
	}
	
	@Override
	public Command getCommand(final Request request) {
		// Other request types, non-View models and other view types get null, so this policy adds
		// nothing for them.
		if (REQUEST_ACTIVE_SET_DESCRIPTOR.equals(request.getType()) 
				&& getHost().getModel() instanceof View 
				&& "targetSetLink".equals(((View) getHost().getModel()).getType())){
			return new Command(){
				@Override
				public boolean canExecute() {
					if (((RequestActivateSetDescriptor)request).getSetDescriptor() != null){
						return true;
					}
					return false;
				}
				
				@Override 
				public void execute() {
					Color color = null;
					// The comparison is by identity: only the link whose semantic element is
					// exactly the requested descriptor gets the full colour.
					if (((RequestActivateSetDescriptor)request).getSetDescriptor() == ((IGraphicalEditPart)getHost()).resolveSemanticElement()){
						color = LinkEditPart.getTargetSetColor();
					}else{
						color = LinkEditPart.getTargetSetLighterColor();
					}
					getHostFigure().setForegroundColor(color);
				}
				
				@Override
				public void undo() {
					// Undo and redo both rerun execute, applying the colour for the request's
					// descriptor again rather than restoring an earlier colour.
					execute();
				}
				
				@Override
				public void redo() {
					execute();
				}
			
				@Override
				public boolean canUndo() {
					// Command.canExecute returns true by default, so canUndo does not depend on
					// the descriptor.
					return super.canExecute();
				}
			};
		}
		return null;
	}
}
