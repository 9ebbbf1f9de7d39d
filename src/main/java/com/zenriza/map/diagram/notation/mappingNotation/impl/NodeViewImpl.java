package com.zenriza.map.diagram.notation.mappingNotation.impl;

import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

/**
 * An implementation of the model object '<em><b>Node View</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.diagram.notation.mappingNotation.impl.NodeViewImpl#getSubElement <em>Sub Element</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NodeViewImpl extends NodeImpl implements NodeView {
	/**
	 * The cached value of the '{@link #getSubElement() <em>Sub Element</em>}' reference.
	 * @see #getSubElement()
	 * @generated
	 * @ordered
	 */
	protected EObject subElement;

	/**
	 * @generated
	 */
	protected NodeViewImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MappingNotationPackage.Literals.NODE_VIEW;
	}

	/**
	 * @generated
	 */
	public EObject getSubElement() {
		if (subElement != null && subElement.eIsProxy()) {
			InternalEObject oldSubElement = (InternalEObject)subElement;
			subElement = eResolveProxy(oldSubElement);
			if (subElement != oldSubElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MappingNotationPackage.NODE_VIEW__SUB_ELEMENT, oldSubElement, subElement));
			}
		}
		return subElement;
	}

	/**
	 * @generated
	 */
	public EObject basicGetSubElement() {
		return subElement;
	}

	/**
	 * @generated
	 */
	public void setSubElement(EObject newSubElement) {
		EObject oldSubElement = subElement;
		subElement = newSubElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MappingNotationPackage.NODE_VIEW__SUB_ELEMENT, oldSubElement, subElement));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MappingNotationPackage.NODE_VIEW__SUB_ELEMENT:
				if (resolve) return getSubElement();
				return basicGetSubElement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MappingNotationPackage.NODE_VIEW__SUB_ELEMENT:
				setSubElement((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MappingNotationPackage.NODE_VIEW__SUB_ELEMENT:
				setSubElement((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MappingNotationPackage.NODE_VIEW__SUB_ELEMENT:
				return subElement != null;
		}
		return super.eIsSet(featureID);
	}

} //NodeViewImpl
