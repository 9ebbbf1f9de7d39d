/*
 * Adds dataset checks for operators on top of the clause checks inherited from ClauseConstraint.
 * The parent's validate runs first. When the target is an Operator, or an RClause whose data model
 * is one, the operator must have both a filtered and a filtering dataset, and every involved
 * container must belong to one of them or to their hierarchies. The new entries are merged into
 * the parent's ProblemValidationStatus when the parent returns one; otherwise they go into a new
 * status. Any Throwable becomes an ERROR Status.
 */
package com.zenriza.map.validation;

import com.zenriza.map.IContainer;
import com.zenriza.map.Operator;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.IValidationContext;

public class OperatorConstraint extends ClauseConstraint {

	@Override
	public IStatus validate(IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();
			IStatus superStatus = super.validate(ctx);
			Set<ProblemEntry> problems = new HashSet<ProblemEntry>();
			
			if ((eObj instanceof Operator) || 
					((eObj instanceof RClause) && (((RClause)eObj).getDataModel() instanceof Operator) )) {
    		
				// An RClause target is resolved to its Operator data model, so both target forms
				// are checked the same way.
				final Operator operator = eObj instanceof Operator ? (Operator) eObj
						: (Operator) ((RClause) eObj).getDataModel();
				
				if ( operator.getFilteredDataSet() == null){
					//raise operator is not properly set for dataset.
					problems.add(new ProblemEntry(RProblem.ERROR_OPERATOR_NO_FILTERED_DATASET, null));
				}
				if ( operator.getFilteringDataSet() == null){
					//filtering operator is not properly set for dataset.
					problems.add(new ProblemEntry(RProblem.ERROR_OPERATOR_NO_FILTERING_DATASET, null));
				}
		
				// A container's dataset passes if it is the filtered or filtering dataset, or lies
				// in the hierarchy InheritanceHelper returns for either one. Each container that
				// fails adds an entry whose message is its alias.
				for(IContainer c : operator.getInvolvedContainers()) {
					// Condition must be from these datasets
					if(c.getDataset() != operator.getFilteredDataSet() && c.getDataset() != operator.getFilteringDataSet() && !InheritanceHelper.getDataSetHierarchy(operator.getFilteredDataSet()).contains(c.getDataset()) && !InheritanceHelper.getDataSetHierarchy(operator.getFilteringDataSet()).contains(c.getDataset())) {
						//add all non common dataset of used field in filter.
						problems.add(new ProblemEntry(RProblem.ERROR_OPERATOR_USED_FIELD_DATASET, c.getAlias().toString()));
					}
				}
				// The parent's result set is the same set the status stores, so adding to it
				// merges the operator problems into the parent's report.
				if ( superStatus instanceof ProblemValidationStatus ) {
					((ProblemValidationStatus) superStatus).getResultLocus().addAll(problems);
					return superStatus;
				} else {
					return new ProblemValidationStatus(operator.getMapReference(), null, problems); 
				}
			}
			return superStatus;
		} catch (Throwable ex) {
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName()
					+ " Validation failed ", ex);
		}
	}
	
}
