/*
 * Keeps the type stored on a constraint reference in step with its constraint. Only a change of
 * the Ref feature recomputes the type, through the metadata evaluator of the model's API; other
 * features are ignored, and no domain command is ever produced.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.Constraint;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ConstraintUpdater implements IRefItemUpdater<RConstraint> {

	@Override
	public void updateAll(RConstraint refItem) {
		update(refItem, MapPackage.eINSTANCE.getConstraint_Ref());
	}

	@Override
	public void update(RConstraint refItem, EStructuralFeature feature) {
		if (feature == MapPackage.eINSTANCE.getConstraint_Ref()) {
			// The evaluated type is written straight onto the reference object, outside any
			// command.
			refItem.setType(refItem.getDataModel().getAPI().getMdEvaluator().evaluateConstraintType((Constraint) refItem.getDataModel()));
		}
	}

	/**
	 * Sets the type from a metadata node's level XML name; a null node clears the type, and a node
	 * without a level leaves it unchanged.
	 */
	private void updateType(RConstraint refItem, MdNode mdNode) {
		if (mdNode == null) {
			refItem.setType(null);
			return;
		}
		Level level = mdNode.getLevel();
		if (level != null) {
			refItem.setType(level.getXmlName());
		}
	}

	@Override
	public Command updateAndDomainCommand(RConstraint refItem, EStructuralFeature feature) {
		// The type change happens only in update; no command is built here.
		return null;
	}

}
