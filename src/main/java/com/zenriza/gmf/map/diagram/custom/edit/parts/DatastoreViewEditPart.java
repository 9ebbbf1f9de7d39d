/*
 * Datastore edit part for the "datastore.view" hint, whose notation view is a NodeView whose sub
 * element is an ILogicalField. It reuses the generated datastore part and replaces only the
 * semantic edit policy. Deleting therefore removes the field from its datastore's subset root
 * fields and deletes the view, both inside one transactional command.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.map.Datastore;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.policies.DatastoreItemSemanticEditPolicy;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class DatastoreViewEditPart extends DatastoreEditPart {

	public final static String VISUAL_HINT = "datastore.view"; //$NON-NLS-1$
	
	public DatastoreViewEditPart(View view) {
		super(view);
	}
	
	protected IFigure createNodeShape() {
		ContainerFigure f = (ContainerFigure) super.createNodeShape();
		
		return f;
	}

	/* (non-Javadoc)
	 * @see com.zenriza.map.diagram.edit.parts.DatastoreEditPart#resolveSemanticElement()
	 */
	@Override
	public EObject resolveSemanticElement() {
		EObject obj = super.resolveSemanticElement();
				
		return obj;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after super, so it replaces the semantic policy set up by the generated part.
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new DatastoreItemSemanticEditPolicy() {
			@Override
			protected Command getDestroyElementCommand(DestroyElementRequest req) {
		        final NodeView view = (NodeView)getHost().getModel();
				final ILogicalField obj = (ILogicalField)view.getSubElement();
			
				CompositeTransactionalCommand cmd = new CompositeTransactionalCommand(getEditingDomain(), null);
				// Child commands run in the composite's transaction rather than as nested
				// transactions.
				cmd.setTransactionNestingEnabled(false);
				
				view.getEAnnotation("Shortcut");
								
				cmd.add(new AbstractTransactionalCommand(TransactionUtil
						.getEditingDomain(obj), "", null) { //$NON-NLS-1$
					@Override
					protected CommandResult doExecuteWithResult(
							IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
						// Assumes the field's container is a Datastore; the field leaves the
						// subset root list before the view is deleted.
						Datastore ds = (Datastore)obj.eContainer();
						ds.getSubsetRootField().remove(obj);
						
						return CommandResult.newOKCommandResult();
					}
				});
				cmd.add(new DeleteCommand(getEditingDomain(),view));
				
				IGraphicalEditPart parent = (IGraphicalEditPart)DatastoreViewEditPart.this.getParent();
				
				CompoundCommand cc = new CompoundCommand();
				
				// reduce simplifies the composite, and getGEFWrapper adapts the GMF command for
				// GEF, which receives it as the sole entry of the compound.
				cc.add(getGEFWrapper(cmd.reduce()));
				return cc;
			}
		});
	}
	
	protected void handleNotificationEvent(Notification notification) {
		
		super.handleNotificationEvent(notification); 
	}

}
