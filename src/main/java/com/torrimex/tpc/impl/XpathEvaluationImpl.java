package com.torrimex.tpc.impl;

import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.TpcPackage;
import com.torrimex.tpc.XpathEvaluation;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>XpathEvaluation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tpc.impl.XpathEvaluationImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.XpathEvaluationImpl#getXpathExpression <em>XpathExpression</em>}</li>
 * </ul>
 *
 * @generated
 */
public class XpathEvaluationImpl extends EObjectImpl implements XpathEvaluation {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getXpathExpression() <em>XpathExpression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String XPATH_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXpathExpression() <em>XpathExpression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathExpression()
	 * @generated
	 * @ordered
	 */
	protected String xpathExpression = XPATH_EXPRESSION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected XpathEvaluationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TpcPackage.Literals.XPATH_EVALUATION;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TpcPackage.XPATH_EVALUATION__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getXpathExpression() {
		return xpathExpression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setXpathExpression(String newXpathExpression) {
		String oldXpathExpression = xpathExpression;
		xpathExpression = newXpathExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TpcPackage.XPATH_EVALUATION__XPATH_EXPRESSION, oldXpathExpression, xpathExpression));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TpcPackage.XPATH_EVALUATION__NAME:
				return getName();
			case TpcPackage.XPATH_EVALUATION__XPATH_EXPRESSION:
				return getXpathExpression();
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
			case TpcPackage.XPATH_EVALUATION__NAME:
				setName((String)newValue);
				return;
			case TpcPackage.XPATH_EVALUATION__XPATH_EXPRESSION:
				setXpathExpression((String)newValue);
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
			case TpcPackage.XPATH_EVALUATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TpcPackage.XPATH_EVALUATION__XPATH_EXPRESSION:
				setXpathExpression(XPATH_EXPRESSION_EDEFAULT);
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
			case TpcPackage.XPATH_EVALUATION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TpcPackage.XPATH_EVALUATION__XPATH_EXPRESSION:
				return XPATH_EXPRESSION_EDEFAULT == null ? xpathExpression != null : !XPATH_EXPRESSION_EDEFAULT.equals(xpathExpression);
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
		result.append(" (name: ");
		result.append(name);
		result.append(", xpathExpression: ");
		result.append(xpathExpression);
		result.append(')');
		return result.toString();
	}

	@Override
	public Iterator<ILevel> getChildren() {
		throw new UnsupportedOperationException();
	}

} //XpathEvaluationImpl
