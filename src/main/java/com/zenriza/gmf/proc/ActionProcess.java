/*
 * An action that holds other actions: code actions, process references, sub-processes, nested
 * processes, template types and XSL variables, plus a diagram string. It also takes on the
 * capability, process-reference and metatype-cache contracts of the designer core.
 */
package com.zenriza.gmf.proc;

import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.common.util.EList;

public interface ActionProcess extends Action, IActionProcess, ICapabilityProvider, ActionProcessRefCapability, ICacheWithMetaTypeName  {
	EList<ActionCode> getActionCode();

	EList<ActionProcessRef> getActionProcessRef();

	EList<SubActionProcess> getSubProcess();

	EList<ActionProcess> getProcess();

	EList<String> getTemplateType();

	EList<XslVariable> getXslVariable();

	String getDiagram();

	void setDiagram(String value);
}
