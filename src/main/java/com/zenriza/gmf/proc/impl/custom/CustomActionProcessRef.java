/*
 * Model class for a reference to another process. Path and parameter calls go to two helpers,
 * while proxy status and error codes are derived from the targetName reference. isProxy asks the
 * cache service about an unresolved target's URI, and getErrorsCode builds on isProxy, so hasError
 * covers both a missing target and an out-of-sync one.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.impl.ActionProcessRefImpl;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

public class CustomActionProcessRef extends ActionProcessRefImpl {

	private CommonHelper commonHelper = new CommonHelper(this);
	private ActionHelper actionHelper = new ActionHelper(this);

	@Override
	public String getMetaTypeName() {
		return ActionProcessRef.class.getName();
	}

	/**
	 * Retourne nom compete de la cible.
	 */
	@Override
	public String getFullPath() {
		return this.commonHelper.getFullPath();
	}

	/**
	 * retourne tous les parametres des parents.
	 *
	 *
	 * @return liste de tous les parametres.
	 */
	@Override
	public List<Parameter> getAllParentParameter() {
		return this.commonHelper.getAllParentParameter();
	}

	@Override
	public Map<String, String> getParameterMap() {
		return this.actionHelper.getParameterMap();
	}

	@Override
	public Parameter getParameter(String name) {
		return this.actionHelper.getParameter(name);
	}

	@Override
	public String createMdLinkName(String name, int number) {
		return this.actionHelper.createMdLinkName(name, number);
	}

	@Override
	public boolean isProxy() {
		// A reference with no target at all counts as a proxy.
		if (this.targetName == null) {
			return true;
		}
		if (this.targetName.eIsProxy()) {
			final URI uri = ((InternalEObject) this.targetName).eProxyURI();
			// An unresolved target without a proxy URI has nothing to look up, so it is reported
			// as not a proxy.
			if (uri == null) {
				return false;
			}
			// The target stays a proxy unless the cache service returns a non-null state for its
			// URI that reports being in sync.
			final ICacheService.SourceState state = E4InjectorHelper
					.getService(ICacheService.class).getSourceState(uri);
			if (state != null) {
				if (state.isSync()) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean isTargetProxy() {
		// Unlike isProxy, a missing target gives false here, and no cache lookup is made.
		if (this.targetName != null) {
			return this.targetName.eIsProxy();
		}
		return false;
	}

	@Override
	public EObject getTargetAsProxy() {
		return this.targetName;
	}

	@Override
	public boolean hasError() {
		if (getErrorsCode().length > 0) {
			return true;
		}
		return false;
	}

	@Override
	public int[] getErrorsCode() {
		// At most one code is added: 17 for a missing target, or 18 for an unresolved target that
		// isProxy still reports as a proxy. An empty array means no error.
		int[] errors = new int[0];
		if (this.targetName == null) {
			errors = Arrays.copyOf(errors, errors.length + 1);
			errors[errors.length - 1] = 17;
		} else if (this.targetName.eIsProxy()) {
			if (isProxy()) {
				errors = Arrays.copyOf(errors, errors.length + 1);
				errors[errors.length - 1] = 18;
			}
		}
		return errors;
	}
}
