package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.RInstance;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RInstance</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RInstanceImpl#getRef <em>Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RInstanceImpl#getTargetRef <em>Target Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RInstanceImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RInstanceImpl#getNodeCode <em>Node Code</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RInstanceImpl#getTemplateCriteria <em>Template Criteria</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RInstanceImpl#isVisibility <em>Visibility</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RInstanceImpl extends RItemImpl implements RInstance {
	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRef()
	 * @generated
	 * @ordered
	 */
	protected EList<EObject> ref;

	/**
	 * The cached value of the '{@link #getTargetRef() <em>Target Ref</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetRef()
	 * @generated
	 * @ordered
	 */
	protected EList<EObject> targetRef;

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
	 * The default value of the '{@link #getNodeCode() <em>Node Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNodeCode()
	 * @generated
	 * @ordered
	 */
	protected static final String NODE_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNodeCode() <em>Node Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNodeCode()
	 * @generated
	 * @ordered
	 */
	protected String nodeCode = NODE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTemplateCriteria() <em>Template Criteria</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplateCriteria()
	 * @generated
	 * @ordered
	 */
	protected static final String TEMPLATE_CRITERIA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTemplateCriteria() <em>Template Criteria</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplateCriteria()
	 * @generated
	 * @ordered
	 */
	protected String templateCriteria = TEMPLATE_CRITERIA_EDEFAULT;

	/**
	 * The default value of the '{@link #isVisibility() <em>Visibility</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVisibility()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VISIBILITY_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isVisibility() <em>Visibility</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVisibility()
	 * @generated
	 * @ordered
	 */
	protected boolean visibility = VISIBILITY_EDEFAULT;

	/**
	 * This is true if the Visibility attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean visibilityESet;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RInstanceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RINSTANCE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<EObject> getRef() {
		if (ref == null) {
			ref = new EObjectResolvingEList<EObject>(EObject.class, this, RefPackage.RINSTANCE__REF);
		}
		return ref;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<EObject> getTargetRef() {
		if (targetRef == null) {
			targetRef = new EObjectResolvingEList<EObject>(EObject.class, this, RefPackage.RINSTANCE__TARGET_REF);
		}
		return targetRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RINSTANCE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getNodeCode() {
		return nodeCode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNodeCode(String newNodeCode) {
		String oldNodeCode = nodeCode;
		nodeCode = newNodeCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RINSTANCE__NODE_CODE, oldNodeCode, nodeCode));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTemplateCriteria() {
		return templateCriteria;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTemplateCriteria(String newTemplateCriteria) {
		String oldTemplateCriteria = templateCriteria;
		templateCriteria = newTemplateCriteria;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RINSTANCE__TEMPLATE_CRITERIA, oldTemplateCriteria,
					templateCriteria));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isVisibility() {
		return visibility;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setVisibility(boolean newVisibility) {
		boolean oldVisibility = visibility;
		visibility = newVisibility;
		boolean oldVisibilityESet = visibilityESet;
		visibilityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RINSTANCE__VISIBILITY, oldVisibility, visibility,
					!oldVisibilityESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetVisibility() {
		boolean oldVisibility = visibility;
		boolean oldVisibilityESet = visibilityESet;
		visibility = VISIBILITY_EDEFAULT;
		visibilityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, RefPackage.RINSTANCE__VISIBILITY, oldVisibility, VISIBILITY_EDEFAULT,
					oldVisibilityESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetVisibility() {
		return visibilityESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RINSTANCE__REF:
				return getRef();
			case RefPackage.RINSTANCE__TARGET_REF:
				return getTargetRef();
			case RefPackage.RINSTANCE__NAME:
				return getName();
			case RefPackage.RINSTANCE__NODE_CODE:
				return getNodeCode();
			case RefPackage.RINSTANCE__TEMPLATE_CRITERIA:
				return getTemplateCriteria();
			case RefPackage.RINSTANCE__VISIBILITY:
				return isVisibility();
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
			case RefPackage.RINSTANCE__REF:
				getRef().clear();
				getRef().addAll((Collection<? extends EObject>) newValue);
				return;
			case RefPackage.RINSTANCE__TARGET_REF:
				getTargetRef().clear();
				getTargetRef().addAll((Collection<? extends EObject>) newValue);
				return;
			case RefPackage.RINSTANCE__NAME:
				setName((String) newValue);
				return;
			case RefPackage.RINSTANCE__NODE_CODE:
				setNodeCode((String) newValue);
				return;
			case RefPackage.RINSTANCE__TEMPLATE_CRITERIA:
				setTemplateCriteria((String) newValue);
				return;
			case RefPackage.RINSTANCE__VISIBILITY:
				setVisibility((Boolean) newValue);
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
			case RefPackage.RINSTANCE__REF:
				getRef().clear();
				return;
			case RefPackage.RINSTANCE__TARGET_REF:
				getTargetRef().clear();
				return;
			case RefPackage.RINSTANCE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RefPackage.RINSTANCE__NODE_CODE:
				setNodeCode(NODE_CODE_EDEFAULT);
				return;
			case RefPackage.RINSTANCE__TEMPLATE_CRITERIA:
				setTemplateCriteria(TEMPLATE_CRITERIA_EDEFAULT);
				return;
			case RefPackage.RINSTANCE__VISIBILITY:
				unsetVisibility();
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
			case RefPackage.RINSTANCE__REF:
				return ref != null && !ref.isEmpty();
			case RefPackage.RINSTANCE__TARGET_REF:
				return targetRef != null && !targetRef.isEmpty();
			case RefPackage.RINSTANCE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RefPackage.RINSTANCE__NODE_CODE:
				return NODE_CODE_EDEFAULT == null ? nodeCode != null : !NODE_CODE_EDEFAULT.equals(nodeCode);
			case RefPackage.RINSTANCE__TEMPLATE_CRITERIA:
				return TEMPLATE_CRITERIA_EDEFAULT == null ? templateCriteria != null : !TEMPLATE_CRITERIA_EDEFAULT.equals(templateCriteria);
			case RefPackage.RINSTANCE__VISIBILITY:
				return isSetVisibility();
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
		result.append(" (name: ");
		result.append(name);
		result.append(", nodeCode: ");
		result.append(nodeCode);
		result.append(", templateCriteria: ");
		result.append(templateCriteria);
		result.append(", visibility: ");
		if (visibilityESet)
			result.append(visibility);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //RInstanceImpl
