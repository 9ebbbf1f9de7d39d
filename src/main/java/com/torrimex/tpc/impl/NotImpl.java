package com.torrimex.tpc.impl;

import com.torrimex.tpc.And;
import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Not;
import com.torrimex.tpc.Or;
import com.torrimex.tpc.PropertyState;
import com.torrimex.tpc.TpcPackage;
import com.torrimex.tpc.XpathEvaluation;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Not</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tpc.impl.NotImpl#getAnd <em>And</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.NotImpl#getOr <em>Or</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.NotImpl#getNot <em>Not</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.NotImpl#getPropertyState <em>PropertyState</em>}</li>
 *   <li>{@link com.torrimex.tpc.impl.NotImpl#getXpathEvaluation <em>XpathEvaluation</em>}</li>
 * </ul>
 *
 * @generated
 */
public class NotImpl extends EObjectImpl implements Not {
	/**
	 * The cached value of the '{@link #getAnd() <em>And</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnd()
	 * @generated
	 * @ordered
	 */
	protected EList<And> and;

	/**
	 * The cached value of the '{@link #getOr() <em>Or</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOr()
	 * @generated
	 * @ordered
	 */
	protected EList<Or> or;

	/**
	 * The cached value of the '{@link #getNot() <em>Not</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNot()
	 * @generated
	 * @ordered
	 */
	protected EList<Not> not;

	/**
	 * The cached value of the '{@link #getPropertyState() <em>PropertyState</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPropertyState()
	 * @generated
	 * @ordered
	 */
	protected EList<PropertyState> propertyState;

	/**
	 * The cached value of the '{@link #getXpathEvaluation() <em>XpathEvaluation</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathEvaluation()
	 * @generated
	 * @ordered
	 */
	protected EList<XpathEvaluation> xpathEvaluation;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NotImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TpcPackage.Literals.NOT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<And> getAnd() {
		if (and == null) {
			and = new EObjectContainmentEList<And>(And.class, this, TpcPackage.NOT__AND);
		}
		return and;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Or> getOr() {
		if (or == null) {
			or = new EObjectContainmentEList<Or>(Or.class, this, TpcPackage.NOT__OR);
		}
		return or;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Not> getNot() {
		if (not == null) {
			not = new EObjectContainmentEList<Not>(Not.class, this, TpcPackage.NOT__NOT);
		}
		return not;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<PropertyState> getPropertyState() {
		if (propertyState == null) {
			propertyState = new EObjectContainmentEList<PropertyState>(PropertyState.class, this, TpcPackage.NOT__PROPERTY_STATE);
		}
		return propertyState;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<XpathEvaluation> getXpathEvaluation() {
		if (xpathEvaluation == null) {
			xpathEvaluation = new EObjectContainmentEList<XpathEvaluation>(XpathEvaluation.class, this, TpcPackage.NOT__XPATH_EVALUATION);
		}
		return xpathEvaluation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TpcPackage.NOT__AND:
				return ((InternalEList<?>)getAnd()).basicRemove(otherEnd, msgs);
			case TpcPackage.NOT__OR:
				return ((InternalEList<?>)getOr()).basicRemove(otherEnd, msgs);
			case TpcPackage.NOT__NOT:
				return ((InternalEList<?>)getNot()).basicRemove(otherEnd, msgs);
			case TpcPackage.NOT__PROPERTY_STATE:
				return ((InternalEList<?>)getPropertyState()).basicRemove(otherEnd, msgs);
			case TpcPackage.NOT__XPATH_EVALUATION:
				return ((InternalEList<?>)getXpathEvaluation()).basicRemove(otherEnd, msgs);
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
			case TpcPackage.NOT__AND:
				return getAnd();
			case TpcPackage.NOT__OR:
				return getOr();
			case TpcPackage.NOT__NOT:
				return getNot();
			case TpcPackage.NOT__PROPERTY_STATE:
				return getPropertyState();
			case TpcPackage.NOT__XPATH_EVALUATION:
				return getXpathEvaluation();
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
			case TpcPackage.NOT__AND:
				getAnd().clear();
				getAnd().addAll((Collection<? extends And>)newValue);
				return;
			case TpcPackage.NOT__OR:
				getOr().clear();
				getOr().addAll((Collection<? extends Or>)newValue);
				return;
			case TpcPackage.NOT__NOT:
				getNot().clear();
				getNot().addAll((Collection<? extends Not>)newValue);
				return;
			case TpcPackage.NOT__PROPERTY_STATE:
				getPropertyState().clear();
				getPropertyState().addAll((Collection<? extends PropertyState>)newValue);
				return;
			case TpcPackage.NOT__XPATH_EVALUATION:
				getXpathEvaluation().clear();
				getXpathEvaluation().addAll((Collection<? extends XpathEvaluation>)newValue);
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
			case TpcPackage.NOT__AND:
				getAnd().clear();
				return;
			case TpcPackage.NOT__OR:
				getOr().clear();
				return;
			case TpcPackage.NOT__NOT:
				getNot().clear();
				return;
			case TpcPackage.NOT__PROPERTY_STATE:
				getPropertyState().clear();
				return;
			case TpcPackage.NOT__XPATH_EVALUATION:
				getXpathEvaluation().clear();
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
			case TpcPackage.NOT__AND:
				return and != null && !and.isEmpty();
			case TpcPackage.NOT__OR:
				return or != null && !or.isEmpty();
			case TpcPackage.NOT__NOT:
				return not != null && !not.isEmpty();
			case TpcPackage.NOT__PROPERTY_STATE:
				return propertyState != null && !propertyState.isEmpty();
			case TpcPackage.NOT__XPATH_EVALUATION:
				return xpathEvaluation != null && !xpathEvaluation.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Iterator<ILevel> getChildren() {
		throw new UnsupportedOperationException();
	}

} //NotImpl
