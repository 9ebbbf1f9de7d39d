/*
 * Presents an ActionProcess as a process reference capability. The referenced object is the
 * process itself and its type is the fixed tag "proc". Its name is the process name, or the
 * decoded file name when that name is null.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.ActionProcess;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

public class ActionProcessRefCapabilityHelper implements ActionProcessRefCapability {

	private ActionProcess process;

	ActionProcessRefCapabilityHelper(ActionProcess process) {
		this.process = process;
	}

	@Override
	public EObject getProcessRef() {
		return process;
	}

	@Override
	public String getProcessRefType() {
		return "proc";
	}

	@Override
	public String getProcessRefName() {
		String res = process.getName();
		if (res == null) {
			// sans nom, on prend le nom du fichier sans extension
			if (process.eIsProxy()) {
				// A proxy has no resource, so its proxy URI is used with the extension trimmed and
				// percent escapes decoded, e.g. a last segment "a%20b.x" gives "a b".
				res = URI.decode(((InternalEObject) process).eProxyURI().trimFileExtension().lastSegment());
			} else {
				res = URI.decode(process.eResource().getURI().trimFileExtension().lastSegment());
			}
		}
		return res;
	}
}
