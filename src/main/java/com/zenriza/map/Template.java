/*
 * Declares a named template that can be referenced through RTemplate and serves as a capability
 * context, holding parameters, a process object, and lists of source and target id strings.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RTemplate;
import com.drarara.xdi.designer.core.capabilities.ICapabilityContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Template extends MapModelItem, IReferencable<RTemplate>, ITemplate,
		ICapabilityContext {
	EList<Parameter> getParameter();
	String getName();
	void setName(String value);
	EObject getProcess();
	void setProcess(EObject value);
	EList<String> getSourceId();
	EList<String> getTargetId();
}
