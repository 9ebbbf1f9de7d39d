package com.drarara.xdi.designer.core.models;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Finds the references leaving some objects or a resource without resolving proxies, so that no
 * resource gets loaded: unresolved targets are reported as proxies.
 */
public class LightWeightCrossReferencer extends EcoreUtil.ExternalCrossReferencer {

	private static final long serialVersionUID = 1L;

	public LightWeightCrossReferencer(Collection<?> eObjects) {
		super(eObjects);
	}

	public LightWeightCrossReferencer(Resource resource) {
		super(resource);
	}

	@Override
	protected boolean resolve() {
		return false;
	}

	@Override
	public Map<EObject, Collection<EStructuralFeature.Setting>> findExternalCrossReferences() {
		return super.findExternalCrossReferences();
	}
}
