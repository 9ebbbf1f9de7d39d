package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RComputed Field</b></em>': a logical field that is
 * also a usage of the source items its formula names.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RComputedFieldImpl#getSourceRef <em>Source Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RComputedFieldImpl#getInternalExpression <em>Internal Expression</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RComputedFieldImpl extends RLogicalFieldImpl implements RComputedField {
	/**
	 * The cached value of the '{@link #getSourceRef() <em>Source Ref</em>}' reference list.
	 * @see #getSourceRef()
	 * @generated
	 * @ordered
	 */
	protected EList<RSourceItem> sourceRef;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final String INTERNAL_EXPRESSION_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String internalExpression = INTERNAL_EXPRESSION_EDEFAULT;

	/**
	 * @generated
	 */
	protected RComputedFieldImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RCOMPUTED_FIELD;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<RSourceItem> getSourceRef() {
		if (sourceRef == null) {
			sourceRef = new EObjectWithInverseEList.ManyInverse<RSourceItem>(RSourceItem.class, this, RefPackage.RCOMPUTED_FIELD__SOURCE_REF, RefPackage.RSOURCE_ITEM__USAGE);
		}
		return sourceRef;
	}

	/**
	 * @generated
	 */
	@Override
	public String getInternalExpression() {
		return internalExpression;
	}

	/**
	 * @generated
	 */
	@Override
	public void setInternalExpression(String newInternalExpression) {
		String oldInternalExpression = internalExpression;
		internalExpression = newInternalExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION, oldInternalExpression, internalExpression));
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Collection<RSourceItem> getRealSourceRef() {
		return RUsageImpl.getRealSourceRef(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Collection<String> getContextualProductCode() {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RefPackage.RCOMPUTED_FIELD__SOURCE_REF:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSourceRef()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RefPackage.RCOMPUTED_FIELD__SOURCE_REF:
				return ((InternalEList<?>)getSourceRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RCOMPUTED_FIELD__SOURCE_REF:
				return getSourceRef();
			case RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION:
				return getInternalExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RefPackage.RCOMPUTED_FIELD__SOURCE_REF:
				getSourceRef().clear();
				getSourceRef().addAll((Collection<? extends RSourceItem>)newValue);
				return;
			case RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION:
				setInternalExpression((String)newValue);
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
			case RefPackage.RCOMPUTED_FIELD__SOURCE_REF:
				getSourceRef().clear();
				return;
			case RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION:
				setInternalExpression(INTERNAL_EXPRESSION_EDEFAULT);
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
			case RefPackage.RCOMPUTED_FIELD__SOURCE_REF:
				return sourceRef != null && !sourceRef.isEmpty();
			case RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION:
				return INTERNAL_EXPRESSION_EDEFAULT == null ? internalExpression != null : !INTERNAL_EXPRESSION_EDEFAULT.equals(internalExpression);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == RUsage.class) {
			switch (derivedFeatureID) {
				case RefPackage.RCOMPUTED_FIELD__SOURCE_REF: return RefPackage.RUSAGE__SOURCE_REF;
				case RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION: return RefPackage.RUSAGE__INTERNAL_EXPRESSION;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == RUsage.class) {
			switch (baseFeatureID) {
				case RefPackage.RUSAGE__SOURCE_REF: return RefPackage.RCOMPUTED_FIELD__SOURCE_REF;
				case RefPackage.RUSAGE__INTERNAL_EXPRESSION: return RefPackage.RCOMPUTED_FIELD__INTERNAL_EXPRESSION;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (internalExpression: ");
		result.append(internalExpression);
		result.append(')');
		return result.toString();
	}

} //RComputedFieldImpl
