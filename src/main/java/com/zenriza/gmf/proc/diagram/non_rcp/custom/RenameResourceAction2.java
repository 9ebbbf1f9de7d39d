/*
 * Retarget action that only passes its id and label to RetargetAction, adding no behaviour.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import org.eclipse.ui.actions.RetargetAction;

public class RenameResourceAction2 extends RetargetAction {

	public RenameResourceAction2(String actionID, String text) {
	    super(actionID, text);
	}
	
}
