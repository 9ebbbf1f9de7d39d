package com.zenriza.map.ref.impl;

import com.zenriza.map.Datastore;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RDatastore</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RDatastoreImpl#getConstraintRef <em>Constraint Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RDatastoreImpl#getCountShownFields <em>Count Shown Fields</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RDatastoreImpl#isHierarchical <em>Hierarchical</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RDatastoreImpl extends RContainerImpl implements RDatastore {
	/**
	 * The cached value of the '{@link #getConstraintRef() <em>Constraint Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConstraintRef()
	 * @generated
	 * @ordered
	 */
	protected EList<RConstraint> constraintRef;

	/**
	 * The default value of the '{@link #getCountShownFields() <em>Count Shown Fields</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCountShownFields()
	 * @generated
	 * @ordered
	 */
	protected static final int COUNT_SHOWN_FIELDS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCountShownFields() <em>Count Shown Fields</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCountShownFields()
	 * @generated
	 * @ordered
	 */
	protected int countShownFields = COUNT_SHOWN_FIELDS_EDEFAULT;

	/**
	 * This is true if the Count Shown Fields attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean countShownFieldsESet;

	/**
	 * The default value of the '{@link #isHierarchical() <em>Hierarchical</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHierarchical()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HIERARCHICAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHierarchical() <em>Hierarchical</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHierarchical()
	 * @generated
	 * @ordered
	 */
	protected boolean hierarchical = HIERARCHICAL_EDEFAULT;

	/**
	 * This is true if the Hierarchical attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean hierarchicalESet;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RDatastoreImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RDATASTORE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RConstraint> getConstraintRef() {
		if (constraintRef == null) {
			constraintRef = new EObjectContainmentEList<RConstraint>(RConstraint.class, this, RefPackage.RDATASTORE__CONSTRAINT_REF);
		}
		return constraintRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getCountShownFields() {
		return countShownFields;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setCountShownFields(int newCountShownFields) {
		int oldCountShownFields = countShownFields;
		countShownFields = newCountShownFields;
		boolean oldCountShownFieldsESet = countShownFieldsESet;
		countShownFieldsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RDATASTORE__COUNT_SHOWN_FIELDS, oldCountShownFields, countShownFields, !oldCountShownFieldsESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetCountShownFields() {
		int oldCountShownFields = countShownFields;
		boolean oldCountShownFieldsESet = countShownFieldsESet;
		countShownFields = COUNT_SHOWN_FIELDS_EDEFAULT;
		countShownFieldsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, RefPackage.RDATASTORE__COUNT_SHOWN_FIELDS, oldCountShownFields, COUNT_SHOWN_FIELDS_EDEFAULT, oldCountShownFieldsESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetCountShownFields() {
		return countShownFieldsESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isHierarchical() {
		return hierarchical;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setHierarchical(boolean newHierarchical) {
		boolean oldHierarchical = hierarchical;
		hierarchical = newHierarchical;
		boolean oldHierarchicalESet = hierarchicalESet;
		hierarchicalESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RDATASTORE__HIERARCHICAL, oldHierarchical, hierarchical, !oldHierarchicalESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetHierarchical() {
		boolean oldHierarchical = hierarchical;
		boolean oldHierarchicalESet = hierarchicalESet;
		hierarchical = HIERARCHICAL_EDEFAULT;
		hierarchicalESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, RefPackage.RDATASTORE__HIERARCHICAL, oldHierarchical, HIERARCHICAL_EDEFAULT, oldHierarchicalESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetHierarchical() {
		return hierarchicalESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RefPackage.RDATASTORE__CONSTRAINT_REF:
				return ((InternalEList<?>)getConstraintRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RDATASTORE__CONSTRAINT_REF:
				return getConstraintRef();
			case RefPackage.RDATASTORE__COUNT_SHOWN_FIELDS:
				return getCountShownFields();
			case RefPackage.RDATASTORE__HIERARCHICAL:
				return isHierarchical();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RefPackage.RDATASTORE__CONSTRAINT_REF:
				getConstraintRef().clear();
				getConstraintRef().addAll((Collection<? extends RConstraint>)newValue);
				return;
			case RefPackage.RDATASTORE__COUNT_SHOWN_FIELDS:
				setCountShownFields((Integer)newValue);
				return;
			case RefPackage.RDATASTORE__HIERARCHICAL:
				setHierarchical((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RefPackage.RDATASTORE__CONSTRAINT_REF:
				getConstraintRef().clear();
				return;
			case RefPackage.RDATASTORE__COUNT_SHOWN_FIELDS:
				unsetCountShownFields();
				return;
			case RefPackage.RDATASTORE__HIERARCHICAL:
				unsetHierarchical();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RefPackage.RDATASTORE__CONSTRAINT_REF:
				return constraintRef != null && !constraintRef.isEmpty();
			case RefPackage.RDATASTORE__COUNT_SHOWN_FIELDS:
				return isSetCountShownFields();
			case RefPackage.RDATASTORE__HIERARCHICAL:
				return isSetHierarchical();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (countShownFields: ");
		if (countShownFieldsESet) result.append(countShownFields); else result.append("<unset>");
		result.append(", hierarchical: ");
		if (hierarchicalESet) result.append(hierarchical); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	private Datastore getDesignModel() {
		return (Datastore)getDataModel();
	}

} //RDatastoreImpl
