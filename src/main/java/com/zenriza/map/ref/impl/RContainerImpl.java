package com.zenriza.map.ref.impl;

import com.zenriza.map.Datastore;
import com.zenriza.map.Map;
import com.zenriza.map.ensemblist.lexer.SubExpressionParser;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RContainer</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RContainerImpl#getFieldRef <em>Field Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RContainerImpl#getTargetFilterRef <em>Target Filter Ref</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RContainerImpl extends RItemImpl implements RContainer {
	/**
	 * The cached value of the '{@link #getFieldRef() <em>Field Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldRef()
	 * @generated
	 * @ordered
	 */
	protected EList<RLogicalField> fieldRef;

	/**
	 * The cached value of the '{@link #getTargetFilterRef() <em>Target Filter Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetFilterRef()
	 * @generated
	 * @ordered
	 */
	protected EList<RClause> targetFilterRef;
	private SubExpressionParser.SubExpression subExpressionTree;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RContainerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RCONTAINER;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RLogicalField> getFieldRef() {
		if (fieldRef == null) {
			fieldRef = new EObjectContainmentEList<RLogicalField>(RLogicalField.class, this, RefPackage.RCONTAINER__FIELD_REF);
		}
		return fieldRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RClause> getTargetFilterRef() {
		if (targetFilterRef == null) {
			targetFilterRef = new EObjectContainmentEList<RClause>(RClause.class, this, RefPackage.RCONTAINER__TARGET_FILTER_REF);
		}
		return targetFilterRef;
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
			case RefPackage.RCONTAINER__FIELD_REF:
				return ((InternalEList<?>)getFieldRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RCONTAINER__TARGET_FILTER_REF:
				return ((InternalEList<?>)getTargetFilterRef()).basicRemove(otherEnd, msgs);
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
			case RefPackage.RCONTAINER__FIELD_REF:
				return getFieldRef();
			case RefPackage.RCONTAINER__TARGET_FILTER_REF:
				return getTargetFilterRef();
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
			case RefPackage.RCONTAINER__FIELD_REF:
				getFieldRef().clear();
				getFieldRef().addAll((Collection<? extends RLogicalField>)newValue);
				return;
			case RefPackage.RCONTAINER__TARGET_FILTER_REF:
				getTargetFilterRef().clear();
				getTargetFilterRef().addAll((Collection<? extends RClause>)newValue);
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
			case RefPackage.RCONTAINER__FIELD_REF:
				getFieldRef().clear();
				return;
			case RefPackage.RCONTAINER__TARGET_FILTER_REF:
				getTargetFilterRef().clear();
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
			case RefPackage.RCONTAINER__FIELD_REF:
				return fieldRef != null && !fieldRef.isEmpty();
			case RefPackage.RCONTAINER__TARGET_FILTER_REF:
				return targetFilterRef != null && !targetFilterRef.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public boolean isCaseSensitive() {
		return false;
	}

	public void setSubExpressionTree(SubExpressionParser.SubExpression tree){
		SubExpressionParser.SubExpression oldValue = subExpressionTree;
		subExpressionTree = tree;
		boolean change;
		if (tree != null) {
			if (oldValue == null)				
				change = true;			
			else 
				change = !oldValue.generateInfixExpression().equals(tree.generateInfixExpression());			
		}
		else
			change = (oldValue != null);
		if (change && eNotificationRequired()) {
			// no notification inside a read-only transaction
			try {
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(getDataModel());
				if (domain instanceof InternalTransactionalEditingDomain) {
					InternalTransaction itx = ((InternalTransactionalEditingDomain) domain).getActiveTransaction();
					if (itx != null && itx.isReadOnly()) return;
				}
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
			getDataModel().eNotify(new ENotificationImpl((InternalEObject) getDataModel(), Notification.SET,
					getDataModel() instanceof Datastore ? 23 : 15, oldValue, subExpressionTree, oldValue != subExpressionTree));
		}
	}
	
	@Override
	public SubExpressionParser.SubExpression getSubExpressionTree() {
		return subExpressionTree;
	}	
	
	@Override
	public RLoadSet getLoadSet() {
		Map map = (Map) getDataModel().eContainer();
		Iterator it = map.getMapReference().getLoadSet().iterator();
		while (it.hasNext()) {
			RLoadSet load = (RLoadSet) it.next();
			if (load.getContainer().contains(getDataModel()))
				return load;
		}
		return null;
	}
} //RContainerImpl
