/*
 * Chooses the synchronisation updater for a reference model object. EMF's Switch calls isSwitchFor
 * with the object's package and, for RefPackage, passes the class's classifier ID to doSwitch,
 * which routes to one private case method per class. Each case method fills its own field on first
 * call, so the updaters live as long as this switch object and a new switch starts with none.
 * Containers are the one branch that reads the object itself, choosing between two updaters by its
 * data model.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.ISerde;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.synchro.IRefItemUpdater;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Picks the updater for a RefPackage item by class. Each updater is created on first use, then
 * shared by all items this switch handles.
 */
public class ReferenceUpdaterSwitch extends Switch<IRefItemUpdater<?>>{
	
	
	/**
	 * Compares by identity with the package singleton. For an object of another package, EMF's
	 * Switch retries with the class's first supertype, so a subclass of a RefPackage class can
	 * still land here under that supertype's ID.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Objects from other packages never reach the classifier switch below.
		if(ePackage == RefPackage.eINSTANCE)
			return true;
		return false;
	}

	/**
	 * These fields stay null until the matching case method first runs; after that the same
	 * instance is returned for every item of that class.
	 */
	private DatastoreUpdater datastoreUpdater;
	private FieldUpdater fieldUpdater;
	private ConstraintUpdater constraintUpdater;
	private ExpressionUpdater expressionUpdater;
	private ClauseUpdater clauseUpdater;
	private TemplateUpdater templateUpdater;
	private MapUpdater mapUpdater;
	private ContainerUpdater containerUpdater;
	private ComputedFieldUpdater computedFieldUpdater;
	private QueryFieldUpdater queryFieldUpdater;
	/**
	 * Set only once a container with an ISerde data model is seen, so it and containerUpdater can
	 * each be null independently of the other.
	 */
	private SerdeUpdater serdeUpdater;

	/**
	 * Reached from EMF's public doSwitch(EObject) with the ID of the object's own class.
	 */
	@Override
	protected IRefItemUpdater<?> doSwitch(int classifierID, EObject eObject) {
		// classifier IDs of the RefPackage classes
		switch (classifierID) {
			case RefPackage.RCLAUSE:
				return caseClause(eObject);
				
			case RefPackage.RCOMPUTED_FIELD:
				return caseComputedField(eObject);
				
			case RefPackage.RCONSTRAINT:
				return caseConstraint(eObject);
				
			// The test runs on every call, so one container gets containerUpdater while its data
			// model is null or not an ISerde, since instanceof is false for null, and serdeUpdater
			// after an ISerde is set.
			case RefPackage.RCONTAINER: {
				// Containers share one classifier. Those whose data model is an ISerde get the
				// SerdeUpdater, which runs the container update first.
				if (((RContainer) eObject).getDataModel() instanceof ISerde)
					return caseSerde(eObject);
				return caseContainer(eObject);
			}
			case RefPackage.RDATASTORE:
				return caseDatastore(eObject);
				
			case RefPackage.REXPRESSION:
				return caseExpression(eObject);
				
			case RefPackage.RFIELD:
				return caseField(eObject);

			case RefPackage.RLOGICAL_FIELD:
				return caseQueryField(eObject);
				
			case RefPackage.RMAP:
				return caseMap(eObject);
				
			case RefPackage.RTEMPLATE:
				return caseTemplate(eObject);
				
			default:
				// Unlisted classes get EMF's default case, which is null, so they have no updater.
				return super.doSwitch(classifierID, eObject);
		}
	}

	/**
	 * Items with the logical-field classifier all receive this one QueryFieldUpdater instance.
	 */
	private IRefItemUpdater<?> caseQueryField(EObject eObject) {
		if(queryFieldUpdater == null)
			queryFieldUpdater = new QueryFieldUpdater();
		return queryFieldUpdater;
	}

	private ContainerUpdater caseContainer(EObject eObject) {
		if(containerUpdater == null)
			containerUpdater = new ContainerUpdater();
		return containerUpdater;
	}

	private ClauseUpdater caseClause(EObject eObject) {
		if(clauseUpdater == null)
			clauseUpdater = new ClauseUpdater();
		return clauseUpdater;
	}

	private ExpressionUpdater caseExpression(EObject eObject) {
		if(expressionUpdater == null)
			expressionUpdater = new ExpressionUpdater();
		return expressionUpdater;
	}

	private TemplateUpdater caseTemplate(EObject eObject) {
		if(templateUpdater == null)
			templateUpdater = new TemplateUpdater();
		return templateUpdater;
	}

	private MapUpdater caseMap(EObject eObject) {
		if(mapUpdater == null)
			mapUpdater = new MapUpdater();
		return mapUpdater;
	}

	private FieldUpdater caseField(EObject eObject) {
		if(fieldUpdater == null)
			fieldUpdater = new FieldUpdater();
		return fieldUpdater;
	}

	private ComputedFieldUpdater caseComputedField(EObject eObject) {
		if(computedFieldUpdater == null)
			computedFieldUpdater = new ComputedFieldUpdater();
		return computedFieldUpdater;
	}

	private ConstraintUpdater caseConstraint(EObject eObject) {
		if(constraintUpdater == null)
			constraintUpdater = new ConstraintUpdater();
		return constraintUpdater;
	}

	private DatastoreUpdater caseDatastore(EObject eObject) {
		if(datastoreUpdater == null)
			datastoreUpdater = new DatastoreUpdater();
		return datastoreUpdater;
	}
	
	/**
	 * Reached only from the container branch, never through a classifier ID of its own.
	 */
	private SerdeUpdater caseSerde(EObject eObject) {
		if (serdeUpdater == null)
			serdeUpdater = new SerdeUpdater();
		return serdeUpdater;
	}

}
