package com.zenriza.map.impl;

import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.extension.properties.IPropertyDescriptor;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Item Property</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.impl.ItemPropertyImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ItemPropertyImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ItemPropertyImpl#getTriggerInfo <em>Trigger Info</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ItemPropertyImpl#getTriggerRef <em>Trigger Ref</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ItemPropertyImpl extends MapModelItemImpl implements ItemProperty {
	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final QName NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected QName name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTriggerInfo() <em>Trigger Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTriggerInfo()
	 * @generated
	 * @ordered
	 */
	protected static final String TRIGGER_INFO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTriggerInfo() <em>Trigger Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTriggerInfo()
	 * @generated
	 * @ordered
	 */
	protected String triggerInfo = TRIGGER_INFO_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTriggerRef() <em>Trigger Ref</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTriggerRef()
	 * @generated
	 * @ordered
	 */
	protected MapModelItem triggerRef;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ItemPropertyImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.ITEM_PROPERTY;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getValue() {
		return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.ITEM_PROPERTY__VALUE, oldValue, value));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QName getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(QName newName) {
		QName oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.ITEM_PROPERTY__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTriggerInfo() {
		return triggerInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTriggerInfo(String newTriggerInfo) {
		String oldTriggerInfo = triggerInfo;
		triggerInfo = newTriggerInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.ITEM_PROPERTY__TRIGGER_INFO, oldTriggerInfo, triggerInfo));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MapModelItem getTriggerRef() {
		return triggerRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTriggerRef(MapModelItem newTriggerRef) {
		MapModelItem oldTriggerRef = triggerRef;
		triggerRef = newTriggerRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.ITEM_PROPERTY__TRIGGER_REF, oldTriggerRef, triggerRef));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.ITEM_PROPERTY__VALUE:
				return getValue();
			case MapPackage.ITEM_PROPERTY__NAME:
				return getName();
			case MapPackage.ITEM_PROPERTY__TRIGGER_INFO:
				return getTriggerInfo();
			case MapPackage.ITEM_PROPERTY__TRIGGER_REF:
				return getTriggerRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.ITEM_PROPERTY__VALUE:
				setValue((String)newValue);
				return;
			case MapPackage.ITEM_PROPERTY__NAME:
				setName((QName)newValue);
				return;
			case MapPackage.ITEM_PROPERTY__TRIGGER_INFO:
				setTriggerInfo((String)newValue);
				return;
			case MapPackage.ITEM_PROPERTY__TRIGGER_REF:
				setTriggerRef((MapModelItem)newValue);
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
			case MapPackage.ITEM_PROPERTY__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case MapPackage.ITEM_PROPERTY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MapPackage.ITEM_PROPERTY__TRIGGER_INFO:
				setTriggerInfo(TRIGGER_INFO_EDEFAULT);
				return;
			case MapPackage.ITEM_PROPERTY__TRIGGER_REF:
				setTriggerRef((MapModelItem)null);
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
			case MapPackage.ITEM_PROPERTY__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case MapPackage.ITEM_PROPERTY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MapPackage.ITEM_PROPERTY__TRIGGER_INFO:
				return TRIGGER_INFO_EDEFAULT == null ? triggerInfo != null : !TRIGGER_INFO_EDEFAULT.equals(triggerInfo);
			case MapPackage.ITEM_PROPERTY__TRIGGER_REF:
				return triggerRef != null;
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
		result.append(" (value: ");
		result.append(value);
		result.append(", name: ");
		result.append(name);
		result.append(", triggerInfo: ");
		result.append(triggerInfo);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IPropertyDescriptor getDescriptor() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescriptor(IPropertyDescriptor propertyDescriptor) {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getValuesObject() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getValueObject() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException("Not supported yet.");
	}

} //ItemPropertyImpl
