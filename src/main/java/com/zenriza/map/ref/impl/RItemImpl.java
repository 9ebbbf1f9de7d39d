package com.zenriza.map.ref.impl;

import com.zenriza.map.MapModelItem;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;

import javax.xml.namespace.QName;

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
 * An implementation of the model object '<em><b>RItem</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RItemImpl#getDataModel <em>Data Model</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RItemImpl#getProblem <em>Problem</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RItemImpl#getId <em>Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class RItemImpl extends EObjectImpl implements RItem {
	/**
	 * The cached value of the '{@link #getDataModel() <em>Data Model</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataModel()
	 * @generated
	 * @ordered
	 */
	protected MapModelItem dataModel;

	/**
	 * The cached value of the '{@link #getProblem() <em>Problem</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProblem()
	 * @generated
	 * @ordered
	 */
	protected EList<RProblem> problem;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RItemImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RITEM;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MapModelItem getDataModel() {
		return dataModel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDataModel(MapModelItem newDataModel) {
		MapModelItem oldDataModel = dataModel;
		dataModel = newDataModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RITEM__DATA_MODEL, oldDataModel, dataModel));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<RProblem> getProblem() {
		if (problem == null) {
			problem = new EObjectContainmentEList<RProblem>(RProblem.class, this, RefPackage.RITEM__PROBLEM);
		}
		return problem;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RITEM__ID, oldId, id));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RefPackage.RITEM__PROBLEM:
				return ((InternalEList<?>) getProblem()).basicRemove(otherEnd, msgs);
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
			case RefPackage.RITEM__DATA_MODEL:
				return getDataModel();
			case RefPackage.RITEM__PROBLEM:
				return getProblem();
			case RefPackage.RITEM__ID:
				return getId();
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
			case RefPackage.RITEM__DATA_MODEL:
				setDataModel((MapModelItem) newValue);
				return;
			case RefPackage.RITEM__PROBLEM:
				getProblem().clear();
				getProblem().addAll((Collection<? extends RProblem>) newValue);
				return;
			case RefPackage.RITEM__ID:
				setId((String) newValue);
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
			case RefPackage.RITEM__DATA_MODEL:
				setDataModel((MapModelItem) null);
				return;
			case RefPackage.RITEM__PROBLEM:
				getProblem().clear();
				return;
			case RefPackage.RITEM__ID:
				setId(ID_EDEFAULT);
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
			case RefPackage.RITEM__DATA_MODEL:
				return dataModel != null;
			case RefPackage.RITEM__PROBLEM:
				return problem != null && !problem.isEmpty();
			case RefPackage.RITEM__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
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
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean addProblem(QName problemCode) {
		for (RProblem p : getProblem()) {
			if (p.getCode().equals(problemCode))
				return false;
		}
		RProblem pb = RefFactory.eINSTANCE.createRProblem();
		pb.setCode(problemCode);
		return getProblem().add(pb);
	}

	@Override
	public boolean addProblem(RProblem problem) {
		RProblem existing = null;
		for (RProblem p : getProblem()) {
			if (p.getCode().equals(problem.getCode())) {
				existing = p;
				break;
			}
		}
		if (existing == null) {
			getProblem().add(problem);
			return true;
		}

		existing.setMessage(problem.getMessage());
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean removeProblem(QName problemCode) {

		for (RProblem p : getProblem()) {
			if (p.getCode().equals(problemCode)) {
				return getProblem().remove(p);
			}
		}
		return false;
	}

	@Override
	public RProblem getProblem(QName problemCode) {
		for (RProblem p : getProblem()) {
			if (p.getCode().equals(problemCode)) {
				return p;
			}
		}
		return null;
	}
} //RItemImpl
