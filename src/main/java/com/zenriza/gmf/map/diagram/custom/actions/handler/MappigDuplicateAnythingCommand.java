/*
 * Duplicate command for mapping diagrams that keeps container aliases unique and rewrites
 * expressions to match. For an original and its duplicate, doUpdate gives a duplicated container a
 * new alias when another container in the same map already uses its alias, records the old-to-new
 * pair, and remembers the duplicate. doPostCopy then rewrites the expressions held by the copied
 * containers and clauses using all recorded pairs, and dispose clears both collections.
 */
package com.zenriza.gmf.map.diagram.custom.actions.handler;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.DuplicateAnythingCommand;
import com.zenriza.map.Clause;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.custom.commands.UpdateContainerAliasCommand;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;

class MappigDuplicateAnythingCommand extends DuplicateAnythingCommand {

	/**
	 * Renames made during this copy, keyed by the alias the duplicate started with; filled only
	 * for containers whose alias clashed.
	 */
	Map<QName, QName> aliasOldToNew = new HashMap<>();
	Set<EObject> copiedObject = new HashSet<>();
	
	public MappigDuplicateAnythingCommand(TransactionalEditingDomain editingDomain, Diagram diagram) {
		super(editingDomain, diagram);
	}

	@Override
	public void dispose() {
		aliasOldToNew.clear();
		copiedObject.clear();
		super.dispose();
	}

	protected void doUpdate(EObject original, EObject duplicate) {
		if (duplicate instanceof IContainer) {
			QName oldContainerAlias = ((IContainer) duplicate).getAlias();
			// Aliases are compared as strings, and the duplicate itself is excluded so it never
			// clashes with itself; the cast requires the duplicate to be contained in a Map
			// already.
			boolean needAliasUpdate = ((com.zenriza.map.Map)duplicate.eContainer()).getContainer().stream().anyMatch(c -> c != duplicate && c.getAlias().toString().equals(oldContainerAlias.toString()));
			if (needAliasUpdate) {
				QName newContainerAlias = new QName(((com.zenriza.map.Map)duplicate.eContainer()).createNewContainerAlias(oldContainerAlias.toString(), 1));
				((IContainer) duplicate).setAlias(newContainerAlias);
				aliasOldToNew.put(oldContainerAlias, newContainerAlias);
			}
		}
		copiedObject.add(duplicate);
	}

	protected void doPostCopy() {
		// Runs over the full set of recorded duplicates, so an expression in one copy is rewritten
		// even when the container it names was renamed after that copy was recorded.
		copiedObject.stream().filter(IContainer.class::isInstance).forEach(c -> this.updateContainerExpressions((IContainer)c));
		copiedObject.stream().filter(Clause.class::isInstance).map(c -> (Clause)c).forEach(c -> c.setExpression(updateExpression(c.getExpression())));
	}
	
	private void updateContainerExpressions(IContainer c) {
		for(ILogicalField l : c.getAllLogicalField()) {
			// Null or empty expressions are skipped for logical fields and target filters, whereas
			// clause expressions are passed to updateExpression without that check.
			l.getExpression().stream().filter(e -> e.getExpression() != null && !e.getExpression().isEmpty()).forEach(e -> e.setExpression(updateExpression(e.getExpression())));
		}
		c.getTargetFilter().stream().filter(e -> e.getExpression() != null && !e.getExpression().isEmpty()).forEach(t -> t.setExpression(updateExpression(t.getExpression())));
	}
	
	/**
	 * Applies each recorded rename in turn to the text; with no recorded renames the expression
	 * comes back unchanged.
	 */
	private String updateExpression(String expression) {
		String res = expression;
		for(Map.Entry<QName, QName> e : aliasOldToNew.entrySet()) {
			res = UpdateContainerAliasCommand.replaceInExpression(e.getKey(), e.getValue(), res);
		}
		return res;
	}
}
