/*
 * Edit policy on a container's diagram part that handles two custom requests and otherwise behaves
 * as a connection-handle policy with no handle figures. An `InheritenceRequest` yields a
 * transactional command whose `canExecute` vets the source and target data sets and whose
 * execution adds the source data set to the target data set's parent list. A
 * `RemoveFromDataSetRequest` yields a compound of the builder's inheritance-join command followed
 * by a refresh of the diagram's canonical policies. While active, the policy listens for mouse
 * motion on the host figure and every descendant figure, and an edit-part listener keeps that
 * registration in step as children come and go.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.actions.RemoveContainerFromDataSet;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.compute.validator.DataSetInheritanceValidator;
import com.zenriza.map.compute.validator.ILinkValidator;
import com.zenriza.map.helpers.command.builder.ConditionalJoinCommandBuilder;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.gmf.EMFCommandWrapper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionHandleEditPolicy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class DataSetInheritanceEditPolicy extends ConnectionHandleEditPolicy {
		
	public static final String REQUEST_INHERIT_DATASET = "com.zenriza.gmf.map.diagram.custom.edit.policies.DataSetInheritanceEditPolicy.inheritDataSet";
	public static final String INHERITANCE_ROLE = "datSet.inheritance";
	public static final String REQUEST_REMOVE_FROM_DATASET = "datSet.removance";

	/**
	 * Connection request whose two flags steer `canExecute`: with join checking on, the
	 * validator's `canCreateLink` decides; with it off, a loop check runs only when not flipping,
	 * and flipping skips validation altogether.
	 */
	public static class InheritenceRequest extends CreateConnectionRequest
	{

		private boolean checkJoinExistance = true;
		private boolean flippingInheritence = false;

		@SuppressWarnings("deprecation")
		public InheritenceRequest(boolean checkJoinExistance, boolean flippingInheritence, EditPart sourceEditPart)
		{
			setType(REQUEST_INHERIT_DATASET);
			this.checkJoinExistance = checkJoinExistance;
			this.flippingInheritence = flippingInheritence;
			setSourceEditPart(sourceEditPart);
		}
		
		public boolean isCheckJoinExistance() {
			return checkJoinExistance;
		}
		
		public boolean isFlipping() {
			return flippingInheritence;
		}
		
	}
	
	
	/**
	 * Shared by every part in the host subtree, so a child added anywhere below the host is picked
	 * up together with its own descendants, and a child being removed is detached together with
	 * them.
	 */
	private EditPartListener editPartListener = new EditPartListener.Stub() {
		
		@Override
		public void childAdded(EditPart child, int index) {
			registerMouseMotionListener((IGraphicalEditPart) child);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void removingChild(EditPart child, int index) {
			unregisterMouseMotionListener((IGraphicalEditPart) child);
		}	
	};

	@SuppressWarnings("rawtypes")
	private void unregisterMouseMotionListener(IGraphicalEditPart ep) {
		ep.removeEditPartListener(editPartListener);
		ep.getFigure().removeMouseMotionListener(this);
		for (Object o: ep.getChildren())
			unregisterMouseMotionListener((IGraphicalEditPart) o);
	}

	@SuppressWarnings("rawtypes")
	private void registerMouseMotionListener(IGraphicalEditPart ep) {
		ep.addEditPartListener(editPartListener);
		ep.getFigure().addMouseMotionListener(this);
		for (Object o: ep.getChildren())
			registerMouseMotionListener((IGraphicalEditPart) o);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void activate() {
		// The superclass is activated first, then the whole host subtree is wired so that motion
		// over any nested figure reaches this policy.
		super.activate();
		registerMouseMotionListener((IGraphicalEditPart)getHost());
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void deactivate() {
		// Listeners are removed before `super.deactivate()`, the reverse of the order used in
		// `activate`.
		getHost().removeEditPartListener(editPartListener);
		unregisterMouseMotionListener((IGraphicalEditPart)getHost());
		super.deactivate();
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public Command getCommand(Request request) {
		// Requests are matched by class, not by type string, and the checks run before the
		// superclass gets the request.
		if (request instanceof InheritenceRequest) {
			return createInheritanceCommand((InheritenceRequest) request);
		}
		if (request instanceof RemoveContainerFromDataSet.RemoveFromDataSetRequest) {
			return createRemoveFromDataSetCommand((RemoveContainerFromDataSet.RemoveFromDataSetRequest) request);
		}
		return super.getCommand(request);
	}

	private Command createRemoveFromDataSetCommand(RemoveContainerFromDataSet.RemoveFromDataSetRequest request) {
		// The editing domain comes from the join's model object; when there is none, the request
		// is answered with an unexecutable command.
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(request.getJoin());
		if (editDomain != null) {
			CompoundCommand cc = new CompoundCommand();
			// The join command is built up front with the request's direction flag and wrapped so
			// GEF can run it as the first step.
			cc.add(new ICommandProxy(EMFCommandWrapper.of(editDomain,
					ConditionalJoinCommandBuilder.INSTANCE.makeInheritanceJoinCommand(request.getJoin(), request.isFromLeftToRight()))));
			// Refresh every canonical edit policy registered on the diagram element
			cc.add(new Command() {
				@Override
				public void execute(){
// Resolved when the command executes, not when it is built, so the host must still have a primary
// view at that point.
EObject modelElement = ((IGraphicalEditPart) getHost()).getPrimaryView().getDiagram().getElement();
List editPolicies = CanonicalEditPolicy.getRegisteredEditPolicies( modelElement );
for ( Iterator it = editPolicies.iterator(); it.hasNext(); ) {
	CanonicalEditPolicy nextEditPolicy = (CanonicalEditPolicy) it.next();
	nextEditPolicy.refresh();
}
				}
			});
			return cc;
		}
		return UnexecutableCommand.INSTANCE;
	}



	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	private Command createInheritanceCommand(final InheritenceRequest request) {
		// The source part's semantic element is cast to `IContainer`; the editing domain for the
		// transaction is taken from it.
		IContainer container = (IContainer) ((IGraphicalEditPart)request.getSourceEditPart()).resolveSemanticElement();
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(container);
			
		CompoundCommand cc = new CompoundCommand();
		
		AbstractTransactionalCommand inheritCommand = new AbstractTransactionalCommand(domain, Messages.DataSetInheritanceEditPolicy_4, null ) {
			
			@Override
			public boolean canExecute() {
				// Evaluated against the current target part, which can change between calls while
				// the user hovers; a non-graphical target, or one whose element is not an
				// `IContainer`, gives false.
				if (request.getTargetEditPart() instanceof IGraphicalEditPart) {
					EObject targetObj = ((IGraphicalEditPart) request.getTargetEditPart()).resolveSemanticElement();
					if (targetObj instanceof IContainer) {
						DataSet targetDataSet = ((IContainer) targetObj).getDataset();
						DataSet sourceDataSet = ((IContainer) ((IGraphicalEditPart)request.getSourceEditPart()).resolveSemanticElement()).getDataset();

						// Rejects linking a data set to itself and linking when the target is
						// already among the source's children; for example, source S with T in
						// `S.getChild()` and target T gives false.
						if (targetDataSet != sourceDataSet && !sourceDataSet.getChild().contains(targetDataSet)) {
							if (!request.isCheckJoinExistance()) {
								if (!request.isFlipping()) {
									try {
										// If the loop check throws, the stack trace is printed and
										// the link is allowed.
										return !DataSetInheritanceValidator.INSTANCE.isLoop(sourceDataSet, targetDataSet);
									} catch (Exception e) {
										e.printStackTrace();
										return true;
									}
								}
							} else {
								// 65536 is SWT.ALT
								ILinkValidator.ValidationStatus st = DataSetInheritanceValidator.INSTANCE.canCreateLink(sourceDataSet, targetDataSet, Util.currentKeyPressed == 65536);
								// Only an error status blocks; any other status lets the method
								// fall through to true.
								if (st.isError()) {
									return false;
								}
							}
							return true;
						}
					}
				}
				return false;
			}
			
			
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// Re-resolves both data sets at run time and casts without checks, relying on
				// `canExecute` having passed.
				EObject targetObj = ((IGraphicalEditPart) request.getTargetEditPart()).resolveSemanticElement();
				DataSet targetDataSet = ((IContainer) targetObj).getDataset();
				DataSet sourceDataSet = ((IContainer) ((IGraphicalEditPart)request.getSourceEditPart()).resolveSemanticElement()).getDataset();
				
				
				// Runs inside the transactional command, so the list change is recorded and can be
				// undone with it.
				targetDataSet.getParent().add(sourceDataSet);
				return CommandResult.newOKCommandResult();
			}
		};
		
		cc.add(new ICommandProxy(inheritCommand));
		return cc;	
	}

	@SuppressWarnings("unchecked")
	protected List getHandleFigures() {
		return Collections.EMPTY_LIST;
	}
	
	@Override
	public EditPart getTargetEditPart(Request request) {
		if (REQUEST_REMOVE_FROM_DATASET.equals(request.getType()))
			return getHost();
		return super.getTargetEditPart(request);
	}
}
