/*
 * An action that points at another model object through getTargetName, typed only as EObject, with
 * an unsettable process-map flag. IActionProcessRef adds proxy checks on that target.
 */
package com.zenriza.gmf.proc;

import com.drarara.xdi.designer.core.models.ErrorDetectionCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.ecore.EObject;

public interface ActionProcessRef extends Action, IActionProcessRef, ErrorDetectionCapability, ICacheWithMetaTypeName {
	boolean isProcessMap();

	void setProcessMap(boolean value);

	void unsetProcessMap();

	boolean isSetProcessMap();

	EObject getTargetName();

	void setTargetName(EObject value);

}
