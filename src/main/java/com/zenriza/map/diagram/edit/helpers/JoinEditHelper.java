/*
 * Configures new joins and removes dataset parent/child links when a join is deleted. On
 * configure, the join gets the next order value, a "src = trg" expression, the containers of the
 * two fields as left and right, and a location chosen from the "inherit" flag, the same-connection
 * check, the datastore capabilities and stageability. On destroy, if the join connects two
 * different datasets in a parent/child relation and no other join links the same containers, both
 * reference directions are removed. This replaces the inherited destroy command; otherwise the
 * inherited command is used.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.util.ClauseHelper;
import com.torrimex.md.MdNode;

import java.math.BigInteger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;

public class JoinEditHelper extends MapBaseEditHelper {

    @SuppressWarnings("restriction")
    @Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {

		CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.JoinEditHelper_0);

		ConfigureElementCommand c = new ConfigureElementCommand(req) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Join join = (Join) ((ConfigureRequest) getRequest()).getElementToConfigure();

				// Both "srcRef" and "trgRef" are dereferenced below, so both must be present in
				// the request.
				ILogicalField srcObject = (ILogicalField) ((ConfigureRequest) getRequest()).getParameter("srcRef"); //$NON-NLS-1$
				ILogicalField trgObject = (ILogicalField) ((ConfigureRequest) getRequest()).getParameter("trgRef"); //$NON-NLS-1$

				Boolean inherit = (Boolean) ((ConfigureRequest) getRequest()).getParameter("inherit"); //$NON-NLS-1$

				// The new order is ten above the highest existing order, ignoring this join and
				// nulls: with orders 10, 30 and null it becomes 40, and with no other ordered join
				// it becomes 10. The compareTo check means strictly greater.
				BigInteger maxorder = new BigInteger("0"); //$NON-NLS-1$
				for (Join otherJoin : ((Map) join.eContainer()).getJoin()) {
					if (otherJoin != join && otherJoin.getOrder() != null && otherJoin.getOrder().compareTo(maxorder) == +1)
						maxorder = otherJoin.getOrder();
				}
				join.setOrder(maxorder.add(new BigInteger("10"))); //$NON-NLS-1$

				// The fields' full paths form an equality, such as "A.id = B.id".
				String expression = srcObject.getFullPath();
				expression += " = " + trgObject.getFullPath(); //$NON-NLS-1$

				join.setExpression(expression);

				// EMF notifications are switched off while left and right are set, so listeners do
				// not react to these two changes; the finally block restores the previous flag
				// even if a setter throws.
				boolean deliver = join.eDeliver();
				try {
					join.eSetDeliver(false);

					join.setLeft((IContainer) srcObject.eContainer());
					join.setRight((IContainer) trgObject.eContainer());
				} finally {
					join.eSetDeliver(deliver);
				}

				// Checks run in this order: inherit gives WRK; refs on the same connection give
				// SRC, downgraded to WRK when the datastore lacks the join and workspace
				// capabilities; two stageable fields give WRK; anything else gives SRC.
				if (inherit != null && inherit) {
					join.setLocation(JoinLocation.WRK);
				} else if (ClauseHelper.hasRefOnSameConnection(join)) {
					join.setLocation(JoinLocation.SRC);

					MdNode refNode = null;

					// The left datastore is preferred over the right; when neither end is a
					// Datastore, refNode stays null and SRC is kept.
					if (join.getLeft() instanceof Datastore)
						refNode = (MdNode) ((Datastore) join.getLeft()).getRef();
					else if (join.getRight() instanceof Datastore)
						refNode = (MdNode) ((Datastore) join.getRight()).getRef();

					try {
						if (refNode != null && !refNode.evaluateXpathExpressionBooleanCached(new String[] { "HAS_JOIN_CAPABILITY_GUI", "HAS_WORKSPACE_CAPABILITY_GUI" })) { //$NON-NLS-1$  //$NON-NLS-2$
							join.setLocation(JoinLocation.WRK);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (srcObject.isStageable() && trgObject.isStageable()) {
					join.setLocation(JoinLocation.WRK);
				} else {
					join.setLocation(JoinLocation.SRC);
				}
				return CommandResult.newOKCommandResult();
			};
		};

		cc.add(c);

		req.getEditingDomain();
		Map map = (Map) ((Join) req.getElementToConfigure()).eContainer();

		return cc;
	}

	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {

		Join j = (Join) req.getElementToDestroy();
		// Link removal is considered only when both ends are set and belong to different datasets.
		if (j.getLeft() != null && j.getRight() != null && j.getLeft().getDataset() != j.getRight().getDataset()) {
			CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.JoinEditHelper_4);
			// Left is the parent here, so the right's parent reference and the left's child
			// reference are both removed, keeping the two sides consistent.
			if (j.getLeft().getDataset().getChild().contains(j.getRight().getDataset())) {
				if (noOtherJoinBetweenContainers(j)) {
					cc.add(
						new DestroyReferenceCommand(
							new DestroyReferenceRequest(j.getRight().getDataset(), MapPackage.eINSTANCE.getDataSet_Parent(), j.getLeft().getDataset(), false)));
					cc.add(
						new DestroyReferenceCommand(
							new DestroyReferenceRequest(j.getLeft().getDataset(), MapPackage.eINSTANCE.getDataSet_Child(), j.getRight().getDataset(), false)));
				}
			} else if (j.getRight().getDataset().getChild().contains(j.getLeft().getDataset())) {
				// This is the mirrored case, with the right dataset as parent of the left.
				if (noOtherJoinBetweenContainers(j)) {
					cc.add(
						new DestroyReferenceCommand(
							new DestroyReferenceRequest(j.getLeft().getDataset(), MapPackage.eINSTANCE.getDataSet_Parent(), j.getRight().getDataset(), false)));
					cc.add(
						new DestroyReferenceCommand(
							new DestroyReferenceRequest(j.getRight().getDataset(), MapPackage.eINSTANCE.getDataSet_Child(), j.getLeft().getDataset(), false)));
				}
			}
			// An empty composite means there was no parent/child relation or another join still
			// links these containers, so the default destroy is used instead.
			if (!cc.isEmpty()) {
				return cc;
			}
		}
		return super.getDestroyElementCommand(req);
	}

	/**
	 * Returns false when any other join in the same Map joins the same two containers, in either
	 * direction, compared by identity; true when this is the only join between them.
	 */
	private boolean noOtherJoinBetweenContainers(Join join) {
		for (Join j : ((Map) join.eContainer()).getJoin()) {
			if (j == join)
				continue;

			if (j.getLeft() == join.getLeft() && j.getRight() == join.getRight() //
					|| j.getRight() == join.getLeft() && j.getLeft() == join.getRight()) {
				return false;
			}
		}
		return true;
	}

}
