/*
 * Semantic edit policy for inheritance links that turns any destroy of the link into the removal
 * of references between two datasets. completeRequest rewrites a destroy request into a
 * DestroyReferenceRequest from the parent dataset to the child dataset. getDestroyReferenceCommand
 * then builds a compound command that first clears the child's references back to the parent.
 * Unless OPTION_NO_MERGE is TRUE in the request parameters, it then merges the datasets of the
 * link's join.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.diagram.edit.policies.MapItemSemanticEditPolicy;
import com.zenriza.map.helpers.command.builder.ConditionalJoinCommandBuilder;
import com.zenriza.ui.custom.out.gmf.EMFCommandWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.Edge;

public class InheritanceLinkSemanticEditPolicy extends MapItemSemanticEditPolicy {

	/**
	 * Key for accessing inheritance (link) mapping option in the
	 * DestroyElementRequest
	 */
	public static final String OPTION_NO_MERGE = "destroyLinkWithoutMerge";

	/** @see #getDestroyReferenceCommand */
	class CleanupDataSetRefCommand extends DestroyReferenceCommand {
		CleanupDataSetRefCommand(DestroyReferenceRequest request) {
			super(request);
		}

		/**
		 * Before the standard reference removal done by super, this also removes the container
		 * from the referenced object's own references, so the link is cleared in both directions.
		 */
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
				IAdaptable info) throws ExecutionException {
			List features = new ArrayList();
			// With no containing feature, every reference of the referenced object's class is
			// scanned; otherwise only that feature is. Requests created in completeRequest carry a
			// null feature, which leads to the full scan.
			if (getContainingFeature() == null) {
				features
						.addAll(getReferencedObject().eClass()
								.getEAllReferences());
			} else {
				features.add(getContainingFeature());
			}
			for (Iterator iterator = features.iterator(); iterator.hasNext();) {
				EReference nextReference = (EReference) iterator.next();
				// Only changeable, non-derived features that are set are touched, and a
				// single-valued one is cleared only when it points at the container, so unrelated
				// values stay.
				if (nextReference.isChangeable()
						&& !nextReference.isDerived()
						&& getReferencedObject().eIsSet(nextReference)) {
					if (FeatureMapUtil.isMany(getReferencedObject(),
							nextReference)) {
						Collection referenceCollection = (Collection) getReferencedObject().eGet(
								nextReference);
						referenceCollection.remove(getContainer());
					} else {
						if (getReferencedObject().eGet(nextReference) == getContainer()) {
							getReferencedObject().eSet(nextReference, null);
						}
					}
				}
			}
			return super.doExecuteWithResult(monitor, info);
		}
	}

	/**
	 * Removes the references between the linked datasets and, unless the
	 * no-merge option is set, merges the join datasets.
	 */
	@Override
	protected Command getDestroyReferenceCommand(final DestroyReferenceRequest req) {
		// The link's source view resolves to the Join whose datasets may be merged below.
		Join join = (Join) ViewUtil
				.resolveSemanticElement(((Edge) getHost().getModel()).getSource());
		CompoundCommand cc = new CompoundCommand();

		cc.add(new ICommandProxy(new CleanupDataSetRefCommand(req)));

		if ((req.getContainer() instanceof DataSet)
				&& req.getReferencedObject() instanceof DataSet) {
			Object noMerge = req
					.getParameter(InheritanceLinkSemanticEditPolicy.OPTION_NO_MERGE);
			// The option is compared by identity with Boolean.TRUE. A missing or other value lets
			// the merge happen, as for a plain delete, while the flip command sets TRUE.
			if (noMerge == null || noMerge != Boolean.TRUE) {
				cc.add(new ICommandProxy(new EMFCommandWrapper(
						getEditingDomain(), ConditionalJoinCommandBuilder.INSTANCE
								.makeMergeJoinDatasetCommand(join))));

			}
		}
		return cc;
	}

	/**
	 * Overridden to turn destroy requests into a DestroyReferenceRequest
	 * between the parent and child datasets of the link
	 */
	@Override
	protected IEditCommandRequest completeRequest(final IEditCommandRequest request) {
		IEditCommandRequest result = request;
		if (result instanceof DestroyRequest) {
			DestroyRequest destroyRequest = (DestroyRequest) result;

			Join join = (Join) ViewUtil
					.resolveSemanticElement(((Edge) getHost().getModel()).getSource());
			EObject referenceObject = ((IContainer) ViewUtil
					.resolveSemanticElement(((Edge) getHost().getModel()).getTarget())).getDataset();
			IContainer container = null;
			// The join side whose dataset is among the child's parents becomes the container; when
			// the left side's dataset is not a parent, the right side is taken without checking.
			if (((DataSet) referenceObject).getParent().contains(join.getLeft().getDataset())) {
				container = join.getLeft();
			} else {
				container = join.getRight();
			}

			// An existing reference request is updated in place with the resolved parent and child
			// datasets.
			if (destroyRequest instanceof DestroyReferenceRequest) {
				DestroyReferenceRequest destroyReferenceRequest = (DestroyReferenceRequest) result;
				destroyReferenceRequest.setContainer(container.getDataset());
				destroyReferenceRequest.setReferencedObject(referenceObject);
			} else {
				// Any other destroy request is replaced by a new reference request with no
				// containing feature; copying the parameters keeps OPTION_NO_MERGE from the
				// original request.
				result = new DestroyReferenceRequest(((IGraphicalEditPart) getHost())
						.getEditingDomain(), container.getDataset(), null, referenceObject,
						destroyRequest.isConfirmationRequired());
				result.addParameters(request.getParameters());
			}
		}
		return result;
	}
}
