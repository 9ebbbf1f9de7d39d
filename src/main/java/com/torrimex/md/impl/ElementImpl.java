package com.torrimex.md.impl;

import com.torrimex.md.Element;
import com.torrimex.md.MdPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.md.impl.ElementImpl#getDefType <em>Def Type</em>}</li>
 *   <li>{@link com.torrimex.md.impl.ElementImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.torrimex.md.impl.ElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.md.impl.ElementImpl#getPosition <em>Position</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class ElementImpl extends EObjectImpl implements Element {
	/**
	 * The default value of the '{@link #getDefType() <em>DefType</em>}' attribute.
	 * @see #getDefType()
	 * @generated
	 * @ordered
	 */
	protected static final String DEF_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefType() <em>DefType</em>}' attribute.
	 * @see #getDefType()
	 * @generated
	 * @ordered
	 */
	protected String defType = DEF_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * This is true if the Id attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean idESet;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPosition() <em>Position</em>}' attribute.
	 * @see #getPosition()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger POSITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPosition() <em>Position</em>}' attribute.
	 * @see #getPosition()
	 * @generated
	 * @ordered
	 */
	protected BigInteger position = POSITION_EDEFAULT;

	/**
	 * @generated
	 */
	protected ElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MdPackage.Literals.ELEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public String getDefType() {
		return defType;
	}

	/**
	 * @generated
	 */
	@Override
	public void setDefType(String newDefType) {
		String oldDefType = defType;
		defType = newDefType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.ELEMENT__DEF_TYPE, oldDefType, defType));
	}

	/**
	 * @generated
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * @generated
	 */
	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		boolean oldIdESet = idESet;
		idESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.ELEMENT__ID, oldId, id, !oldIdESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetId() {
		String oldId = id;
		boolean oldIdESet = idESet;
		id = ID_EDEFAULT;
		idESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MdPackage.ELEMENT__ID, oldId, ID_EDEFAULT, oldIdESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetId() {
		return idESet;
	}

	/**
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.ELEMENT__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	@Override
	public BigInteger getPosition() {
		return position;
	}

	/**
	 * @generated
	 */
	@Override
	public void setPosition(BigInteger newPosition) {
		BigInteger oldPosition = position;
		position = newPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.ELEMENT__POSITION, oldPosition, position));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MdPackage.ELEMENT__DEF_TYPE:
				return getDefType();
			case MdPackage.ELEMENT__ID:
				return getId();
			case MdPackage.ELEMENT__NAME:
				return getName();
			case MdPackage.ELEMENT__POSITION:
				return getPosition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MdPackage.ELEMENT__DEF_TYPE:
				setDefType((String)newValue);
				return;
			case MdPackage.ELEMENT__ID:
				setId((String)newValue);
				return;
			case MdPackage.ELEMENT__NAME:
				setName((String)newValue);
				return;
			case MdPackage.ELEMENT__POSITION:
				setPosition((BigInteger)newValue);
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
			case MdPackage.ELEMENT__DEF_TYPE:
				setDefType(DEF_TYPE_EDEFAULT);
				return;
			case MdPackage.ELEMENT__ID:
				unsetId();
				return;
			case MdPackage.ELEMENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MdPackage.ELEMENT__POSITION:
				setPosition(POSITION_EDEFAULT);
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
			case MdPackage.ELEMENT__DEF_TYPE:
				return DEF_TYPE_EDEFAULT == null ? defType != null : !DEF_TYPE_EDEFAULT.equals(defType);
			case MdPackage.ELEMENT__ID:
				return isSetId();
			case MdPackage.ELEMENT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MdPackage.ELEMENT__POSITION:
				return POSITION_EDEFAULT == null ? position != null : !POSITION_EDEFAULT.equals(position);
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
		result.append(" (defType: ");
		result.append(defType);
		result.append(", id: ");
		if (idESet) result.append(id); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", position: ");
		result.append(position);
		result.append(')');
		return result.toString();
	}

} //ElementImpl
