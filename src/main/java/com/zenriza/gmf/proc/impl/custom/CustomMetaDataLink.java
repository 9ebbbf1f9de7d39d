/*
 * Model class for a metadata link with a lazily resolved target and a cached palette-tool flag
 * that depends on that target. getTarget resolves a proxy target on access and setTarget replaces
 * it. Both clear the cached flag and send an EMF notification, so isPaletteTool is recomputed
 * against the current target. Path and parent parameter calls go to CommonHelper, and error codes
 * follow the target's state.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.impl.MetaDataLinkImpl;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CustomMetaDataLink extends MetaDataLinkImpl {

	/**
	 * Null means not computed yet; it is reset whenever the target changes.
	 */
	private Boolean _paletteTool = null;

	private CommonHelper commonHelper = new CommonHelper(this);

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
	public String getMetaTypeName() {
		return MetaDataLink.class.getName();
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
		int[] errors = new int[0];
		// Gives code 33 for no target, or 34 for a target that is still a proxy after getTarget
		// tried to resolve it; otherwise the array is empty.
		if (getTarget() == null) {
			errors = Arrays.copyOf(errors, errors.length + 1);
			errors[errors.length - 1] = 33;
		} else if (getTarget().eIsProxy()) {
			errors = Arrays.copyOf(errors, errors.length + 1);
			errors[errors.length - 1] = 34;
		}
		return errors;
	}

	@Override
	public URI getTargetAsURI() {
		// Reads the field directly without resolving, so for a proxy its proxy URI is returned.
		if (target != null) {
			if (target.eIsProxy()) {
				return ((InternalEObject) target).eProxyURI();
			} else {
				return EcoreUtil.getURI(target);
			}
		}
		return null;
	}

	@Override
	public boolean isPaletteTool() {
		if (_paletteTool == null) {
			final EObject t = getTarget();
			// A target that is null or still unresolved is cached as false. A later successful
			// resolve in getTarget, or a call to setTarget, clears that cached value.
			if (t != null && !t.eIsProxy()) {
				// The defType feature is found through the "Element" class of the target's own
				// package. The flag is true only when its value is a String equal to one of the
				// two names below.
				final EStructuralFeature featureLevel = ((EClass) t.eClass()
						.getEPackage().getEClassifier("Element"))
						.getEStructuralFeature("defType");
				final Object defType = t.eGet(featureLevel);
				if (defType instanceof String) {
					if (defType.equals("com.torrimex.tools.processTool")
							|| defType
									.equals("com.torrimex.tools.actionDefExtension")) {
						_paletteTool = true;
					} else {
						_paletteTool = false;
					}
				} else {
					_paletteTool = false;
				}
			} else {
				_paletteTool = false;
			}

		}
		return _paletteTool;
	}

	@Override
	public EObject getTarget() {
		if (target != null && target.eIsProxy()) {
			final InternalEObject oldTarget = (InternalEObject) target;
			target = eResolveProxy(oldTarget);
			// Only a resolution that yields a different object clears the flag and sends a RESOLVE
			// notification carrying the old proxy and the new target.
			if (target != oldTarget) {
				_paletteTool = null;
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							9, oldTarget,
							target));
				}
			}
		}
		return target;
	}

	@Override
	public void setTarget(EObject newTarget) {

		final EObject oldTarget = target;
		target = newTarget;
		// Clears the cached flag on every set, even when the new target is the same object.
		_paletteTool = null;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldTarget, target));
		}

	}

}
