/*
 * Gives code actions their action definition from ActionDefinitionHelper, and names a constant
 * extension-type identifier string.
 */
package com.zenriza.gmf.proc;

import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;

public interface IActionCode {
	String EXTENSION_DEF_TYPE = "com.torrimex.tools.actionDefExtension";

	ActionDefinitionHelper.ActionDefinition getActionDefinition();
}
