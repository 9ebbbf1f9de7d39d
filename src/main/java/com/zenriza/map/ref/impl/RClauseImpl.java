package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpressionStatus;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RClause</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RClauseImpl#getStatus <em>Status</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RClauseImpl extends RUsageImpl implements RClause {
	/**
	 * @generated
	 * @ordered
	 */
	protected static final RExpressionStatus STATUS_EDEFAULT = RExpressionStatus.VALID;

	/**
	 * @generated
	 * @ordered
	 */
	protected RExpressionStatus status = STATUS_EDEFAULT;

	/**
	 * This is true if the Status attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean statusESet;

	/**
	 * @generated
	 */
	protected RClauseImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RCLAUSE;
	}

	/**
	 * @generated
	 */
	@Override
	public RExpressionStatus getStatus() {
		return status;
	}

	/**
	 * @generated
	 */
	@Override
	public void setStatus(RExpressionStatus newStatus) {
		RExpressionStatus oldStatus = status;
		status = newStatus == null ? STATUS_EDEFAULT : newStatus;
		boolean oldStatusESet = statusESet;
		statusESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RCLAUSE__STATUS, oldStatus, status, !oldStatusESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetStatus() {
		RExpressionStatus oldStatus = status;
		boolean oldStatusESet = statusESet;
		status = STATUS_EDEFAULT;
		statusESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, RefPackage.RCLAUSE__STATUS, oldStatus, STATUS_EDEFAULT, oldStatusESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetStatus() {
		return statusESet;
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RCLAUSE__STATUS:
				return getStatus();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RefPackage.RCLAUSE__STATUS:
				setStatus((RExpressionStatus)newValue);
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
			case RefPackage.RCLAUSE__STATUS:
				unsetStatus();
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
			case RefPackage.RCLAUSE__STATUS:
				return isSetStatus();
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
		result.append(" (status: ");
		if (statusESet) result.append(status); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //RClauseImpl
