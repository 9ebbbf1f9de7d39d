/*
 * Customizes the connection edit policy of an inheritance link between two datasets. Deleting the
 * link's view also unlinks the datasets in the model, removing the child from the parent's
 * children and the parent from the child's parents. A REQ_FLIP_LINK request is answered by the
 * host itself. The flip command checks in the map's dataset graph that reversing the edge creates
 * no loop, then destroys the link without merge, requests a new inheritance in the opposite
 * direction and refreshes the diagram's canonical policies.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Edge;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.tools.LoopDetector;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class InheritanceConnectionEditPolicy extends ConnectionEditPolicy {

	/**
	 * @see org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy#createDeleteViewCommand(org.eclipse.gef.requests.GroupRequest)
	 */
	protected Command createDeleteViewCommand(GroupRequest deleteRequest) {
		CompoundCommand cc = new CompoundCommand();

		// View deletion from the superclass comes first, and the model unlink below runs in the
		// same compound command.
		cc.add(super.createDeleteViewCommand(deleteRequest));

		IGraphicalEditPart diagram = (IGraphicalEditPart) getHost();
		TransactionalEditingDomain editingDomain = diagram.getEditingDomain();

		// The source end is taken as the parent and the target end as the child; both are resolved
		// when the command is built, not when it runs.
		DataSet parent = ((IContainer) ((IGraphicalEditPart) ((ConnectionNodeEditPart) getHost())
				.getSource()).resolveSemanticElement()).getDataset();
		DataSet child = ((IContainer) ((IGraphicalEditPart) ((ConnectionNodeEditPart) getHost())
				.getTarget()).resolveSemanticElement()).getDataset();

		AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(
				editingDomain, Messages.InheritanceConnectionEditPolicy_1, null) {

			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				final DataSet p = parent;
				final DataSet c = child;
				// Both sides of the two-way relation are removed so neither dataset still points
				// at the other.
				p.getChild().remove(c);
				c.getParent().remove(p);
				return CommandResult.newOKCommandResult();
			}
		};

		cc.add(new ICommandProxy(cmd));

		return cc;
	}

	/**
	 * Custom request type flipping the direction of the inheritance link:
	 * the link is destroyed without merge and an inheritance is created in
	 * the reverse direction, unless this would introduce a loop
	 */
	public static final String REQ_FLIP_LINK = "com.zenriza.gmf.map.diagram.custom.edit.policies.InheritanceConnectionEditPolicy.flipLink";

	public Command getCommand(Request request) {
		if (REQ_FLIP_LINK.equals(request.getType())) {
			return createFlipLinkCommand();
		}
		return super.getCommand(request);
	}

	public EditPart getTargetEditPart(Request request) {
		// Flip requests target the link itself so that getCommand above receives them.
		if (REQ_FLIP_LINK.equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}

	private Command createFlipLinkCommand() {
		EObject sObj = ((IGraphicalEditPart) ((ConnectionEditPart) getHost())
				.getSource()).resolveSemanticElement();
		EObject tObj = ((IGraphicalEditPart) ((ConnectionEditPart) getHost())
				.getTarget()).resolveSemanticElement();
		// One end of the link is a container and the other a Join; the Join end is replaced by the
		// join side that is not the container end, giving two containers. Example: with source
		// container A and target join(A,B), the target becomes B.
		if (sObj instanceof IContainer) {
			tObj = ((Join) tObj).getLeft() == sObj ? ((Join) tObj).getRight()
					: ((Join) tObj).getLeft();
		} else {
			sObj = ((Join) sObj).getLeft() == tObj ? ((Join) sObj).getRight()
					: ((Join) sObj).getLeft();
		}
		IContainer source = (IContainer) sObj;
		IContainer target = (IContainer) tObj;

		Map mapModel = (Map) source.eContainer();
		Graph graph = GraphBuilderFactory.INSTANCE.getGraphBuilder(
				GraphBuilderFactory.GraphType.DATASET, mapModel);
		Vertice vSource = graph.getVertice(source.getDataset());
		graph.registerModel4Vertice(source, vSource);
		Vertice vTarget = graph.getVertice(target.getDataset());
		graph.registerModel4Vertice(target, vTarget);
		// Without an edge from source to target in the graph, the flip is refused.
		Edge edge = graph.getEdge(vSource, vTarget);
		if (edge != null) {
			// The edge is reversed in the graph before the check, so Tarjan's search sees the
			// graph as it would be after the flip; any loop makes the command unexecutable.
			edge.flip();
			LoopDetector detector = new LoopDetector(graph);
			if (detector.hasLoop_Tarjan()) {
				return UnexecutableCommand.INSTANCE;
			}
			// InheritanceLinkSemanticEditPolicy reads the no-merge flag, which keeps the join
			// datasets from being merged when the old link is destroyed.
			DestroyElementRequest req = new DestroyElementRequest(false);
			// add destroyLinkWithoutMerge = true in DestroyElementRequest
			// parameters
			req.getParameters().put(
					InheritanceLinkSemanticEditPolicy.OPTION_NO_MERGE,
					Boolean.TRUE);

			CompoundCommand cc = new CompoundCommand(
					Messages.InheritanceConnectionEditPolicy_2);
			Command delCmd = ((IGraphicalEditPart) getHost())
					.getCommand(new EditCommandRequestWrapper(req));
			cc.add(delCmd);

			EditPart sourceGep = ((IGraphicalEditPart) getHost())
					.findEditPart(getHost().getRoot(), source);
			EditPart targetGep = ((IGraphicalEditPart) getHost())
					.findEditPart(getHost().getRoot(), target);

			// The inheritance request is built with the target edit part and aimed at the source
			// edit part, whose policies supply the command that recreates the link.
			DataSetInheritanceEditPolicy.InheritenceRequest inheritReq = new DataSetInheritanceEditPolicy.InheritenceRequest(false, true,
					targetGep);
			inheritReq.setTargetEditPart(sourceGep); 
			Command inheritCmd = sourceGep.getCommand(inheritReq);
			cc.add(inheritCmd);

			// Last step, which refreshes every canonical policy registered for the diagram's
			// element so the diagram picks up the replaced link; the element is held weakly so the
			// stored command does not keep it alive.
			cc.add(new Command() {
				WeakReference<EObject> modelElement;

				{
					modelElement = new WeakReference<EObject>(
							((IGraphicalEditPart) getHost()).getPrimaryView()
									.getDiagram().getElement());
				}

				@Override
				public void execute() {
					List editPolicies = CanonicalEditPolicy
							.getRegisteredEditPolicies(modelElement.get());
					for (Iterator it = editPolicies.iterator(); it.hasNext();) {
						CanonicalEditPolicy nextEditPolicy = (CanonicalEditPolicy) it
								.next();
						nextEditPolicy.refresh();
					}
				}

			});

			return cc;
		}
		return UnexecutableCommand.INSTANCE;
	}

}
