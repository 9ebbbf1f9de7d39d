/*
 * Validates a computed field, reached either directly or through its reference wrapper, and
 * reports every broken rule as an entry of one ProblemValidationStatus. validate runs four checks
 * in turn. All logical sources must share the field's load set, the field's dependencies on other
 * computed fields must form no cycle, the metadata evaluator must grant workspace capability on
 * the field's container, and a non-blank formula must parse to column text. The cycle check builds
 * a Graph through the recursive gatherComputedFields and hands it to LoopDetector. Any failure
 * during validation becomes an ERROR status instead.
 */
package com.zenriza.map.validation;

import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.tools.LoopDetector;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.example.map.custom.command.UpdateFieldRefCommand;

public class ComputedFieldConstraint extends AbstractModelConstraint {

	@Override
	public IStatus validate(IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();
			if (eObj instanceof RComputedField || eObj instanceof ComputedField) {
				// Both target kinds resolve to the same ComputedField data model object, so every
				// later check works on the model rather than the reference.
				ComputedField field = (eObj instanceof RComputedField) ? (ComputedField) ((RComputedField) eObj).getDataModel() : (ComputedField) eObj;
				Set<ProblemEntry> problems = new HashSet<>();
				// The reference load set of the field's own container; each logical source's load
				// set is compared against it by identity.
				RLoadSet loadSet = ((RContainer) ((IReferencable) field.eContainer()).getMapReference()).getLoadSet();
				// every logical source field must belong to the same load set as the computed field
				for (RSourceItem sourceItem : field.getMapReference().getRealSourceRef()) {
					MapModelItem item = sourceItem.getDataModel();
					if (!(item instanceof ILogicalField)) continue;
					RLoadSet sourceLoadSet = ((RContainer) (((IReferencable) item.eContainer()).getMapReference())).getLoadSet();
					if (sourceLoadSet == loadSet) continue;
					problems.add(new ProblemEntry(RProblem.ERROR_MIXED_LOAD_SET, null));
					// One mismatch is enough: break ends the scan, so the mixed load set error is
					// added at most once.
					break;
				}
				if (this.hasLoop(field)) {
					problems.add(new ProblemEntry(RProblem.ERROR_COMPUTED_FIELD_RECURSIVE_EXPRESSION, null));
				}
				boolean supportComputations = field.getAPI().getMdEvaluator().hasWorkspaceCapability((IContainer)
						field.eContainer(), EvaluationLocation.ON_REF);
				if (!supportComputations) {					
					problems.add(new ProblemEntry(RProblem.ERROR_COMPUTED_FIELD_NOT_SUPPORTED, null));
				}
				
				if (field.getFormula() != null && !field.getFormula().trim().isEmpty()) {
					String expr = UpdateFieldRefCommand.parseExpression(field.getFormula());
					// A formula that yields blank text after parsing and column marking is treated
					// as a parser failure, and it is reported only as a warning.
					String oldParsing = UpdateFieldRefCommand.markColumns(expr, 0);
					if (oldParsing.trim().isEmpty()) {
						problems.add(new ProblemEntry(RProblem.WARNING_SQL_PARSER_FAILURE, null));
					}
				}
				
				// The status is returned even when the problem set is empty, so a computed field
				// target never gets ctx.createSuccessStatus().
				return new ProblemValidationStatus(field.getMapReference(), null, problems);	
			}
			
			return ctx.createSuccessStatus();
		} catch (Throwable t) {
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", t);
		}
	}
	
	// Builds the dependency graph of computed fields; returns false on a direct self reference.
	private boolean gatherComputedFields(ComputedField f, Graph g) {
		Vertice fieldVertice = g.createVertice(f);
		for (RSourceItem sourceItem : f.getMapReference().getSourceRef()) {
			if (!(sourceItem instanceof RComputedField)) continue;	
			// A computed field listing itself among its sources is a loop at once, and the false
			// result propagates up through every recursive call.
			if (sourceItem.getDataModel() == f) return false;
			Vertice sourceVertice = null;
			// Recursion happens only for a source with no vertex yet, which is what ends the walk
			// when fields depend on each other in a cycle; for A→B→A, B's visit finds A already
			// present and only adds the edge.
			if ((sourceVertice = g.getVertice(sourceItem.getDataModel())) == null) {
				sourceVertice = g.createVertice(sourceItem.getDataModel());
				if (!gatherComputedFields((ComputedField) sourceItem.getDataModel(), g)) return false;
			}
			g.createEdge(fieldVertice, sourceVertice);
		}
		RComputedField fieldRef = f.getMapReference();
		if (fieldRef.getSourceRef().contains(fieldRef)) return false;
			
		return true;
	}

    private boolean hasLoop(ComputedField field) {
        Graph graph = new Graph();
		// A direct self reference makes gathering stop early with false, which is reported as a
		// loop without running the detector; otherwise LoopDetector decides on the complete graph.
		if (!gatherComputedFields(field, graph)) return true;
        LoopDetector loopDetector = new LoopDetector(graph);
        return loopDetector.hasLoop_Tarjan();
    }
}
