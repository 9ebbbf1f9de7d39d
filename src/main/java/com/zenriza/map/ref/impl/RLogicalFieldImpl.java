package com.zenriza.map.ref.impl;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RExpressionStatus;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RefPackage;

import java.math.BigInteger;
import java.util.Collection;

import javax.xml.namespace.QName;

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
 * An implementation of the model object '<em><b>RLogical Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RLogicalFieldImpl#getExpressionRef <em>Expression Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RLogicalFieldImpl#getPrecision <em>Precision</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RLogicalFieldImpl#getSize <em>Size</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RLogicalFieldImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RLogicalFieldImpl#getType <em>Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RLogicalFieldImpl extends RSourceItemImpl implements RLogicalField {
	/**
	 * The cached value of the '{@link #getExpressionRef() <em>Expression Ref</em>}' containment reference list.
	 * @see #getExpressionRef()
	 * @generated
	 * @ordered
	 */
	protected EList<RExpression> expressionRef;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final String PRECISION_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String precision = PRECISION_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final String SIZE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String size = SIZE_EDEFAULT;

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
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * @generated
	 */
	protected RLogicalFieldImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RLOGICAL_FIELD;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<RExpression> getExpressionRef() {
		if (expressionRef == null) {
			expressionRef = new EObjectContainmentEList<RExpression>(RExpression.class, this, RefPackage.RLOGICAL_FIELD__EXPRESSION_REF);
		}
		return expressionRef;
	}

	/**
	 * @generated
	 */
	@Override
	public String getPrecision() {
		return precision;
	}

	/**
	 * @generated
	 */
	@Override
	public void setPrecision(String newPrecision) {
		String oldPrecision = precision;
		precision = newPrecision;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RLOGICAL_FIELD__PRECISION, oldPrecision, precision));
	}

	/**
	 * @generated
	 */
	@Override
	public String getSize() {
		return size;
	}

	/**
	 * @generated
	 */
	@Override
	public void setSize(String newSize) {
		String oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RLOGICAL_FIELD__SIZE, oldSize, size));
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
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RLOGICAL_FIELD__STATUS, oldStatus, status, !oldStatusESet));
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
			eNotify(new ENotificationImpl(this, Notification.UNSET, RefPackage.RLOGICAL_FIELD__STATUS, oldStatus, STATUS_EDEFAULT, oldStatusESet));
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
	public String getType() {
		return type;
	}

	/**
	 * @generated
	 */
	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RLOGICAL_FIELD__TYPE, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Only datastore fields (RField) carry a position; other logical fields have none.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public BigInteger getPosition() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * The full path of the field in its container.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getFullName() {
		return ((ILogicalField) getDataModel()).getFullPath();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Updates the status (@mandatory) from the problems of the field and of its expressions: ERROR
	 * when one of them is an error, WARNING when one is a warning, VALID otherwise.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void updateStatus() {
		RProblem.Type worst = worstProblem(getProblem(), RProblem.Type.NONE);
		for (RExpression e : getExpressionRef()) {
			worst = worstProblem(e.getProblem(), worst);
		}
		RExpressionStatus newStatus = worst == RProblem.Type.ERROR ? RExpressionStatus.ERROR
				: worst == RProblem.Type.WARNING ? RExpressionStatus.WARNING : RExpressionStatus.VALID;
		if (!isSetStatus() || getStatus() != newStatus) {
			setStatus(newStatus);
		}
	}

	private static RProblem.Type worstProblem(Collection<RProblem> problems, RProblem.Type worst) {
		for (RProblem p : problems) {
			if (p.getCode() != null && p.getProblemType().ordinal() > worst.ordinal()) {
				worst = p.getProblemType();
			}
		}
		return worst;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean addProblem(QName problemCode) {
		boolean res = super.addProblem(problemCode);
		if (res) {
			updateStatus();
		}
		return res;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean addProblem(RProblem problem) {
		boolean res = super.addProblem(problem);
		if (res) {
			updateStatus();
		}
		return res;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean removeProblem(QName problemCode) {
		boolean res = super.removeProblem(problemCode);
		if (res) {
			updateStatus();
		}
		return res;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RefPackage.RLOGICAL_FIELD__EXPRESSION_REF:
				return ((InternalEList<?>)getExpressionRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RLOGICAL_FIELD__EXPRESSION_REF:
				return getExpressionRef();
			case RefPackage.RLOGICAL_FIELD__PRECISION:
				return getPrecision();
			case RefPackage.RLOGICAL_FIELD__SIZE:
				return getSize();
			case RefPackage.RLOGICAL_FIELD__STATUS:
				return getStatus();
			case RefPackage.RLOGICAL_FIELD__TYPE:
				return getType();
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
			case RefPackage.RLOGICAL_FIELD__EXPRESSION_REF:
				getExpressionRef().clear();
				getExpressionRef().addAll((Collection<? extends RExpression>)newValue);
				return;
			case RefPackage.RLOGICAL_FIELD__PRECISION:
				setPrecision((String)newValue);
				return;
			case RefPackage.RLOGICAL_FIELD__SIZE:
				setSize((String)newValue);
				return;
			case RefPackage.RLOGICAL_FIELD__STATUS:
				setStatus((RExpressionStatus)newValue);
				return;
			case RefPackage.RLOGICAL_FIELD__TYPE:
				setType((String)newValue);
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
			case RefPackage.RLOGICAL_FIELD__EXPRESSION_REF:
				getExpressionRef().clear();
				return;
			case RefPackage.RLOGICAL_FIELD__PRECISION:
				setPrecision(PRECISION_EDEFAULT);
				return;
			case RefPackage.RLOGICAL_FIELD__SIZE:
				setSize(SIZE_EDEFAULT);
				return;
			case RefPackage.RLOGICAL_FIELD__STATUS:
				unsetStatus();
				return;
			case RefPackage.RLOGICAL_FIELD__TYPE:
				setType(TYPE_EDEFAULT);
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
			case RefPackage.RLOGICAL_FIELD__EXPRESSION_REF:
				return expressionRef != null && !expressionRef.isEmpty();
			case RefPackage.RLOGICAL_FIELD__PRECISION:
				return PRECISION_EDEFAULT == null ? precision != null : !PRECISION_EDEFAULT.equals(precision);
			case RefPackage.RLOGICAL_FIELD__SIZE:
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case RefPackage.RLOGICAL_FIELD__STATUS:
				return isSetStatus();
			case RefPackage.RLOGICAL_FIELD__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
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
		result.append(" (precision: ");
		result.append(precision);
		result.append(", size: ");
		result.append(size);
		result.append(", status: ");
		if (statusESet) result.append(status); else result.append("<unset>");
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //RLogicalFieldImpl
