package com.zenriza.map.impl;

import com.zenriza.map.MapPackage;
import com.zenriza.map.SerdeField;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Serde Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.SerdeFieldImpl#isInsert <em>Insert</em>}</li>
 *   <li>{@link com.zenriza.map.impl.SerdeFieldImpl#isUpdate <em>Update</em>}</li>
 *   <li>{@link com.zenriza.map.impl.SerdeFieldImpl#isUpdateKey <em>Update Key</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SerdeFieldImpl extends QueryFieldImpl implements SerdeField {
	/**
	 * The default value of the '{@link #isInsert() <em>Insert</em>}' attribute.
	 * @see #isInsert()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INSERT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInsert() <em>Insert</em>}' attribute.
	 * @see #isInsert()
	 * @generated
	 * @ordered
	 */
	protected boolean insert = INSERT_EDEFAULT;

	/**
	 * This is true if the Insert attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean insertESet;

	/**
	 * The default value of the '{@link #isUpdate() <em>Update</em>}' attribute.
	 * @see #isUpdate()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UPDATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpdate() <em>Update</em>}' attribute.
	 * @see #isUpdate()
	 * @generated
	 * @ordered
	 */
	protected boolean update = UPDATE_EDEFAULT;

	/**
	 * This is true if the Update attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean updateESet;

	/**
	 * The default value of the '{@link #isUpdateKey() <em>UpdateKey</em>}' attribute.
	 * @see #isUpdateKey()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UPDATE_KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpdateKey() <em>UpdateKey</em>}' attribute.
	 * @see #isUpdateKey()
	 * @generated
	 * @ordered
	 */
	protected boolean updateKey = UPDATE_KEY_EDEFAULT;

	/**
	 * This is true if the UpdateKey attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean updateKeyESet;

	/**
	 * @generated
	 */
	protected SerdeFieldImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.SERDE_FIELD;
	}

	/**
	 * @generated
	 */
	public boolean isInsert() {
		return insert;
	}

	/**
	 * @generated
	 */
	public void setInsert(boolean newInsert) {
		boolean oldInsert = insert;
		insert = newInsert;
		boolean oldInsertESet = insertESet;
		insertESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SERDE_FIELD__INSERT, oldInsert, insert, !oldInsertESet));
	}

	/**
	 * @generated
	 */
	public void unsetInsert() {
		boolean oldInsert = insert;
		boolean oldInsertESet = insertESet;
		insert = INSERT_EDEFAULT;
		insertESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.SERDE_FIELD__INSERT, oldInsert, INSERT_EDEFAULT, oldInsertESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetInsert() {
		return insertESet;
	}

	/**
	 * @generated
	 */
	public boolean isUpdate() {
		return update;
	}

	/**
	 * @generated
	 */
	public void setUpdate(boolean newUpdate) {
		boolean oldUpdate = update;
		update = newUpdate;
		boolean oldUpdateESet = updateESet;
		updateESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SERDE_FIELD__UPDATE, oldUpdate, update, !oldUpdateESet));
	}

	/**
	 * @generated
	 */
	public void unsetUpdate() {
		boolean oldUpdate = update;
		boolean oldUpdateESet = updateESet;
		update = UPDATE_EDEFAULT;
		updateESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.SERDE_FIELD__UPDATE, oldUpdate, UPDATE_EDEFAULT, oldUpdateESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetUpdate() {
		return updateESet;
	}

	/**
	 * @generated
	 */
	public boolean isUpdateKey() {
		return updateKey;
	}

	/**
	 * @generated
	 */
	public void setUpdateKey(boolean newUpdateKey) {
		boolean oldUpdateKey = updateKey;
		updateKey = newUpdateKey;
		boolean oldUpdateKeyESet = updateKeyESet;
		updateKeyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SERDE_FIELD__UPDATE_KEY, oldUpdateKey, updateKey, !oldUpdateKeyESet));
	}

	/**
	 * @generated
	 */
	public void unsetUpdateKey() {
		boolean oldUpdateKey = updateKey;
		boolean oldUpdateKeyESet = updateKeyESet;
		updateKey = UPDATE_KEY_EDEFAULT;
		updateKeyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.SERDE_FIELD__UPDATE_KEY, oldUpdateKey, UPDATE_KEY_EDEFAULT, oldUpdateKeyESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetUpdateKey() {
		return updateKeyESet;
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.SERDE_FIELD__INSERT:
				return isInsert();
			case MapPackage.SERDE_FIELD__UPDATE:
				return isUpdate();
			case MapPackage.SERDE_FIELD__UPDATE_KEY:
				return isUpdateKey();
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
			case MapPackage.SERDE_FIELD__INSERT:
				setInsert((Boolean)newValue);
				return;
			case MapPackage.SERDE_FIELD__UPDATE:
				setUpdate((Boolean)newValue);
				return;
			case MapPackage.SERDE_FIELD__UPDATE_KEY:
				setUpdateKey((Boolean)newValue);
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
			case MapPackage.SERDE_FIELD__INSERT:
				unsetInsert();
				return;
			case MapPackage.SERDE_FIELD__UPDATE:
				unsetUpdate();
				return;
			case MapPackage.SERDE_FIELD__UPDATE_KEY:
				unsetUpdateKey();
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
			case MapPackage.SERDE_FIELD__INSERT:
				return isSetInsert();
			case MapPackage.SERDE_FIELD__UPDATE:
				return isSetUpdate();
			case MapPackage.SERDE_FIELD__UPDATE_KEY:
				return isSetUpdateKey();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (insert: ");
		if (insertESet) result.append(insert); else result.append("<unset>");
		result.append(", update: ");
		if (updateESet) result.append(update); else result.append("<unset>");
		result.append(", updateKey: ");
		if (updateKeyESet) result.append(updateKey); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //SerdeFieldImpl
