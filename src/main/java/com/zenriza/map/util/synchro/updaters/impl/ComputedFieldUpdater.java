/*
 * Refreshes a computed field's reference data from its formula. updateAll routes to update with
 * the formula feature. update parses the formula and passes it to the inherited
 * updateInternalMapping with no compound command, but skips the work when both the formula and the
 * internal expression are null or empty. updateAndDomainCommand runs update, logs any failure and
 * returns null.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.ComputedField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RUsage;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.example.map.custom.command.UpdateFieldRefCommand;
import org.osgi.service.log.LogService;

public class ComputedFieldUpdater extends UsageUpdater {

	@Override
	public void updateAll(RUsage refItem) throws Exception {
		update(refItem, MapPackage.eINSTANCE.getComputedField_Formula());
	}

	@Override
	public void update(RUsage refItem, EStructuralFeature feature) throws Exception {
		String expr = ((ComputedField) refItem.getDataModel()).getFormula();
		String iexpr = ((RComputedField) refItem).getInternalExpression();
		// Skipped only when both are empty; a cleared formula with an internal expression still
		// set is processed, so the mapping is refreshed from the empty formula.
		if ((expr == null || expr.isEmpty()) && (iexpr == null || iexpr.isEmpty())) {
			return;
		}
		// Refresh the internal mapping from the formula.
		if (MapPackage.eINSTANCE.getComputedField_Formula().equals(feature)) {
			// A null compound command is passed, so changes are made directly instead of being
			// collected for the caller.
			updateInternalMapping(((ComputedField) refItem.getDataModel()), UpdateFieldRefCommand.parseExpression(((ComputedField) refItem.getDataModel()).getFormula()), ((ComputedField) refItem.getDataModel()).getFormula(), null);
		}
	}

	@Override
	public Command updateAndDomainCommand(RUsage refItem, EStructuralFeature feature) {
		// Exceptions are logged and not propagated, and the caller gets null in every case.
		try {
			update(refItem, feature);
		} catch (Exception ex) {
			E4InjectorHelper.getService(LogService.class).getLogger("com.gmf.map").error(Messages.ComputedFieldUpdater_1, ex);
		}
		return null;
	}
}
