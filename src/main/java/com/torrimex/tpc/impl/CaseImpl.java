package com.torrimex.tpc.impl;

import com.torrimex.tpc.And;
import com.torrimex.tpc.Case;
import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Not;
import com.torrimex.tpc.Or;
import com.torrimex.tpc.PropertyState;
import com.torrimex.tpc.Template;
import com.torrimex.tpc.TpcPackage;
import com.torrimex.tpc.XpathEvaluation;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Case</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getAnd <em>And</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getOr <em>Or</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getNot <em>Not</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getPropertyState <em>Property State</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getXpathEvaluation <em>Xpath Evaluation</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getCase <em>Case</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getTemplate <em>Template</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.CaseImpl#getOrder <em>Order</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CaseImpl extends EObjectImpl implements Case {
	/**
	 * The cached value of the '{@link #getAnd() <em>And</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnd()
	 * @generated
	 * @ordered
	 */
	protected EList<And> and;

	/**
	 * The cached value of the '{@link #getOr() <em>Or</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOr()
	 * @generated
	 * @ordered
	 */
	protected EList<Or> or;

	/**
	 * The cached value of the '{@link #getNot() <em>Not</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNot()
	 * @generated
	 * @ordered
	 */
	protected EList<Not> not;

	/**
	 * The cached value of the '{@link #getPropertyState() <em>Property State</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPropertyState()
	 * @generated
	 * @ordered
	 */
	protected EList<PropertyState> propertyState;

	/**
	 * The cached value of the '{@link #getXpathEvaluation() <em>Xpath Evaluation</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathEvaluation()
	 * @generated
	 * @ordered
	 */
	protected EList<XpathEvaluation> xpathEvaluation;

	/**
	 * The cached value of the '{@link #getCase() <em>Case</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCase()
	 * @generated
	 * @ordered
	 */
	protected EList<Case> case_;

	/**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplate()
	 * @generated
	 * @ordered
	 */
	protected EList<Template> template;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final Object NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected Object name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrder() <em>Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrder()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger ORDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrder() <em>Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrder()
	 * @generated
	 * @ordered
	 */
	protected BigInteger order = ORDER_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CaseImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TpcPackage.Literals.CASE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<And> getAnd() {
		if (and == null) {
			and = new EObjectContainmentEList<And>(And.class, this, TpcPackage.CASE__AND);
		}
		return and;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<Or> getOr() {
		if (or == null) {
			or = new EObjectContainmentEList<Or>(Or.class, this, TpcPackage.CASE__OR);
		}
		return or;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<Not> getNot() {
		if (not == null) {
			not = new EObjectContainmentEList<Not>(Not.class, this, TpcPackage.CASE__NOT);
		}
		return not;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<PropertyState> getPropertyState() {
		if (propertyState == null) {
			propertyState = new EObjectContainmentEList<PropertyState>(PropertyState.class, this, TpcPackage.CASE__PROPERTY_STATE);
		}
		return propertyState;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<XpathEvaluation> getXpathEvaluation() {
		if (xpathEvaluation == null) {
			xpathEvaluation = new EObjectContainmentEList<XpathEvaluation>(XpathEvaluation.class, this, TpcPackage.CASE__XPATH_EVALUATION);
		}
		return xpathEvaluation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<Case> getCase() {
		if (case_ == null) {
			case_ = new EObjectContainmentEList<Case>(Case.class, this, TpcPackage.CASE__CASE);
		}
		return case_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<Template> getTemplate() {
		if (template == null) {
			template = new EObjectContainmentEList<Template>(Template.class, this, TpcPackage.CASE__TEMPLATE);
		}
		return template;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(Object newName) {
		Object oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TpcPackage.CASE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BigInteger getOrder() {
		return order;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOrder(BigInteger newOrder) {
		BigInteger oldOrder = order;
		order = newOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TpcPackage.CASE__ORDER, oldOrder, order));
	}

	@Override
	public Iterator<ILevel> getChildren() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getProof() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TpcPackage.CASE__AND:
				return ((InternalEList<?>)getAnd()).basicRemove(otherEnd, msgs);
			case TpcPackage.CASE__OR:
				return ((InternalEList<?>)getOr()).basicRemove(otherEnd, msgs);
			case TpcPackage.CASE__NOT:
				return ((InternalEList<?>)getNot()).basicRemove(otherEnd, msgs);
			case TpcPackage.CASE__PROPERTY_STATE:
				return ((InternalEList<?>)getPropertyState()).basicRemove(otherEnd, msgs);
			case TpcPackage.CASE__XPATH_EVALUATION:
				return ((InternalEList<?>)getXpathEvaluation()).basicRemove(otherEnd, msgs);
			case TpcPackage.CASE__CASE:
				return ((InternalEList<?>)getCase()).basicRemove(otherEnd, msgs);
			case TpcPackage.CASE__TEMPLATE:
				return ((InternalEList<?>)getTemplate()).basicRemove(otherEnd, msgs);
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
			case TpcPackage.CASE__AND:
				return getAnd();
			case TpcPackage.CASE__OR:
				return getOr();
			case TpcPackage.CASE__NOT:
				return getNot();
			case TpcPackage.CASE__PROPERTY_STATE:
				return getPropertyState();
			case TpcPackage.CASE__XPATH_EVALUATION:
				return getXpathEvaluation();
			case TpcPackage.CASE__CASE:
				return getCase();
			case TpcPackage.CASE__TEMPLATE:
				return getTemplate();
			case TpcPackage.CASE__NAME:
				return getName();
			case TpcPackage.CASE__ORDER:
				return getOrder();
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
			case TpcPackage.CASE__AND:
				getAnd().clear();
				getAnd().addAll((Collection<? extends And>)newValue);
				return;
			case TpcPackage.CASE__OR:
				getOr().clear();
				getOr().addAll((Collection<? extends Or>)newValue);
				return;
			case TpcPackage.CASE__NOT:
				getNot().clear();
				getNot().addAll((Collection<? extends Not>)newValue);
				return;
			case TpcPackage.CASE__PROPERTY_STATE:
				getPropertyState().clear();
				getPropertyState().addAll((Collection<? extends PropertyState>)newValue);
				return;
			case TpcPackage.CASE__XPATH_EVALUATION:
				getXpathEvaluation().clear();
				getXpathEvaluation().addAll((Collection<? extends XpathEvaluation>)newValue);
				return;
			case TpcPackage.CASE__CASE:
				getCase().clear();
				getCase().addAll((Collection<? extends Case>)newValue);
				return;
			case TpcPackage.CASE__TEMPLATE:
				getTemplate().clear();
				getTemplate().addAll((Collection<? extends Template>)newValue);
				return;
			case TpcPackage.CASE__NAME:
				setName(newValue);
				return;
			case TpcPackage.CASE__ORDER:
				setOrder((BigInteger)newValue);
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
			case TpcPackage.CASE__AND:
				getAnd().clear();
				return;
			case TpcPackage.CASE__OR:
				getOr().clear();
				return;
			case TpcPackage.CASE__NOT:
				getNot().clear();
				return;
			case TpcPackage.CASE__PROPERTY_STATE:
				getPropertyState().clear();
				return;
			case TpcPackage.CASE__XPATH_EVALUATION:
				getXpathEvaluation().clear();
				return;
			case TpcPackage.CASE__CASE:
				getCase().clear();
				return;
			case TpcPackage.CASE__TEMPLATE:
				getTemplate().clear();
				return;
			case TpcPackage.CASE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TpcPackage.CASE__ORDER:
				setOrder(ORDER_EDEFAULT);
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
			case TpcPackage.CASE__AND:
				return and != null && !and.isEmpty();
			case TpcPackage.CASE__OR:
				return or != null && !or.isEmpty();
			case TpcPackage.CASE__NOT:
				return not != null && !not.isEmpty();
			case TpcPackage.CASE__PROPERTY_STATE:
				return propertyState != null && !propertyState.isEmpty();
			case TpcPackage.CASE__XPATH_EVALUATION:
				return xpathEvaluation != null && !xpathEvaluation.isEmpty();
			case TpcPackage.CASE__CASE:
				return case_ != null && !case_.isEmpty();
			case TpcPackage.CASE__TEMPLATE:
				return template != null && !template.isEmpty();
			case TpcPackage.CASE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TpcPackage.CASE__ORDER:
				return ORDER_EDEFAULT == null ? order != null : !ORDER_EDEFAULT.equals(order);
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
		result.append(", order: ");
		result.append(order);
		result.append(')');
		return result.toString();
	}

} //CaseImpl
