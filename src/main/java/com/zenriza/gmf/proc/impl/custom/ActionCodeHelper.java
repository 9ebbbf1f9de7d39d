/*
 * Adapts an ActionCode to IActionCode by passing the wrapped code to ActionDefinitionHelper, which
 * looks up its action definition on each call.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.IActionCode;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;

public class ActionCodeHelper implements IActionCode {

	ActionCode actionCode;

	public ActionCodeHelper(ActionCode actionCode) {
		this.actionCode = actionCode;
	}

	@Override
	public ActionDefinitionHelper.ActionDefinition getActionDefinition() {
		return ActionDefinitionHelper.getActionDefinition(actionCode);
	}
}
