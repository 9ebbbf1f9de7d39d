/*
 * Keeps a container's parsed sub-expression tree and its sub-expression text in step with its set
 * descriptors, for datastores, outliners, inliners and queries. A sub-expression change reparses
 * the text into a tree stored on the reference. A set-descriptor change synchronizes or builds the
 * tree and returns a SetCommand writing the regenerated infix text to the container's
 * sub-expression attribute. A label change regenerates that text from the existing tree. update
 * runs the same logic but drops the command, so only the tree on the reference changes.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.ensemblist.lexer.SubExpressionParser;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.impl.RContainerImpl;
import com.zenriza.map.util.synchro.IRefItemUpdater;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class ContainerUpdater implements IRefItemUpdater<RContainer> {

	@Override
	public void updateAll(RContainer refItem) throws Exception {
		// Any container that is not a datastore, outliner or inliner is treated as a query.
		if (refItem.getDataModel() instanceof Datastore) {
			update(refItem, MapPackage.eINSTANCE.getDatastore_SetDescriptor());
		} else if (refItem.getDataModel() instanceof Outliner) {
			update(refItem, MapPackage.eINSTANCE.getOutliner_SetDescriptor());
		} else if (refItem.getDataModel() instanceof Inliner) {
			update(refItem, MapPackage.eINSTANCE.getInliner_SetDescriptor());
		} else {
			update(refItem, MapPackage.eINSTANCE.getQuery_SetDescriptor());
		}
	}

	@Override
	public void update(RContainer refItem, EStructuralFeature feature) throws Exception {
		updateAndDomainCommand(refItem, feature);
	}

	@Override
	public Command updateAndDomainCommand(RContainer refItem, EStructuralFeature feature) {
		if (feature == MapPackage.eINSTANCE.getDatastore_SubExpression() || feature == MapPackage.eINSTANCE.getQuery_SubExpression() || feature == MapPackage.eINSTANCE.getOutliner_SubExpression()
				|| feature == MapPackage.eINSTANCE.getInliner_SubExpression()) {
			// Sub Expression was modified, so recompute its tree.

			// Computation of the setDescriptor tree
			SubExpressionParser parser = new SubExpressionParser();

			try {
				// A parse failure stores a null tree, so the next set-descriptor change parses
				// again.
				SubExpressionParser.SubExpression tree = parser.parse((IContainer) refItem.getDataModel());
				((RContainerImpl) refItem).setSubExpressionTree(tree);
			} catch (Exception ex) {
				((RContainerImpl) refItem).setSubExpressionTree(null);
			}

		} else if (feature == MapPackage.eINSTANCE.getDatastore_SetDescriptor() || feature == MapPackage.eINSTANCE.getQuery_SetDescriptor() || feature == MapPackage.eINSTANCE.getOutliner_SetDescriptor()
				|| feature == MapPackage.eINSTANCE.getInliner_SetDescriptor()) {
			// Propagate the SetDescriptor status on the SubExpression elements
			SubExpressionParser.SubExpression tree = refItem.getSubExpressionTree();
			// A freshly parsed tree is used as is, without synchronizeSetDescriptor.
			if (tree == null) {
				// No SubExpression has been computed for now. Computing it
				try {
					SubExpressionParser parser = new SubExpressionParser();
					tree = parser.parse((IContainer) refItem.getDataModel());
					((RContainerImpl) refItem).setSubExpressionTree(tree);
				} catch (Exception ex) {
					// If parsing fails, no command is returned and the tree stays null.
					return null;
				}
			} else {
				// A SubExpression exists.
				try {
					// A NullPointerException here is handled as a case: with no set descriptors
					// left, the tree is dropped and the text is set to empty; otherwise control
					// falls through and the text is regenerated from the tree.
					tree.synchronizeSetDescriptor((IContainer) refItem.getDataModel());
				} catch (NullPointerException ex) {
					if (((IContainer) refItem.getDataModel()).getSetDescriptor().isEmpty()) {
						// Delivery is switched off so that clearing the tree raises no
						// notification from the reference.
						refItem.eSetDeliver(false);
						((RContainerImpl) refItem).setSubExpressionTree(null);
						refItem.eSetDeliver(true);
						// Each kind of container writes its own sub-expression feature, here and
						// below.
						return new SetCommand(TransactionUtil.getEditingDomain(refItem.getDataModel()), refItem.getDataModel(),
								subExpressionFeature(refItem.getDataModel()), "");
					}
				}
			}
			// Reached both for a freshly parsed tree and for a synchronized one.
			if (tree != null) {
				// Reset the SubExpression to reflect the new data.
				return new SetCommand(TransactionUtil.getEditingDomain(refItem.getDataModel()), refItem.getDataModel(),
						subExpressionFeature(refItem.getDataModel()),
						tree.generateInfixExpression());
			}
		} else if (feature == MapPackage.eINSTANCE.getSetDescriptor_Label()) {
			// Only a label has been changed on a SetDescriptor. Updating the SubExpression if available
			if (((RContainerImpl) refItem).getSubExpressionTree() != null) {
				// The text is regenerated from the cached tree; with no tree, nothing is written.
				return new SetCommand(TransactionUtil.getEditingDomain(refItem.getDataModel()), refItem.getDataModel(),
						subExpressionFeature(refItem.getDataModel()),
						((RContainerImpl) refItem).getSubExpressionTree().generateInfixExpression());
			}
		}
		// Null for any other feature, or when there is nothing to write.
		return null;
	}

	/**
	 * @return the sub-expression feature of a Datastore, Outliner, Inliner or Query
	 */
	private static EAttribute subExpressionFeature(EObject container) {
		// Query is the fallback for any other container type.
		if (container instanceof Datastore) {
			return MapPackage.eINSTANCE.getDatastore_SubExpression();
		} else if (container instanceof Outliner) {
			return MapPackage.eINSTANCE.getOutliner_SubExpression();
		} else if (container instanceof Inliner) {
			return MapPackage.eINSTANCE.getInliner_SubExpression();
		}
		return MapPackage.eINSTANCE.getQuery_SubExpression();
	}
}
