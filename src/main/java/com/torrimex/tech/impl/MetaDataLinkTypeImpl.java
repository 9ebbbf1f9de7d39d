package com.torrimex.tech.impl;

import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.TechPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Meta Data Link Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.MetaDataLinkTypeImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.MetaDataLinkTypeImpl#getTechnology <em>Technology</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.MetaDataLinkTypeImpl#getLevel <em>Level</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.MetaDataLinkTypeImpl#getActionCoreProperty <em>Action Core Property</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.MetaDataLinkTypeImpl#isCreateAction <em>Create Action</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.MetaDataLinkTypeImpl#getName <em>Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MetaDataLinkTypeImpl extends EObjectImpl implements MetaDataLinkType {
	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' list.
	 * @see #getParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> parameter;

	/**
	 * The cached value of the '{@link #getTechnology() <em>Technology</em>}' list.
	 * @see #getTechnology()
	 * @generated
	 * @ordered
	 */
	protected EList<String> technology;

	/**
	 * The cached value of the '{@link #getLevel() <em>Level</em>}' list.
	 * @see #getLevel()
	 * @generated
	 * @ordered
	 */
	protected EList<Level> level;

	/**
	 * The cached value of the '{@link #getActionCoreProperty() <em>ActionCoreProperty</em>}' list.
	 * @see #getActionCoreProperty()
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> actionCoreProperty;

	/**
	 * The default value of the '{@link #isCreateAction() <em>CreateAction</em>}' attribute.
	 * @see #isCreateAction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATE_ACTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateAction() <em>CreateAction</em>}' attribute.
	 * @see #isCreateAction()
	 * @generated
	 * @ordered
	 */
	protected boolean createAction = CREATE_ACTION_EDEFAULT;

	/**
	 * This is true if the CreateAction attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean createActionESet;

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
	 * @generated
	 */
	protected MetaDataLinkTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.META_DATA_LINK_TYPE;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Parameter> getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this, TechPackage.META_DATA_LINK_TYPE__PARAMETER);
		}
		return parameter;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<String> getTechnology() {
		if (technology == null) {
			technology = new EDataTypeEList<String>(String.class, this, TechPackage.META_DATA_LINK_TYPE__TECHNOLOGY);
		}
		return technology;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Level> getLevel() {
		if (level == null) {
			level = new EObjectResolvingEList<Level>(Level.class, this, TechPackage.META_DATA_LINK_TYPE__LEVEL);
		}
		return level;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Parameter> getActionCoreProperty() {
		if (actionCoreProperty == null) {
			actionCoreProperty = new EObjectContainmentEList<Parameter>(Parameter.class, this, TechPackage.META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY);
		}
		return actionCoreProperty;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isCreateAction() {
		return createAction;
	}

	/**
	 * @generated
	 */
	@Override
	public void setCreateAction(boolean newCreateAction) {
		boolean oldCreateAction = createAction;
		createAction = newCreateAction;
		boolean oldCreateActionESet = createActionESet;
		createActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.META_DATA_LINK_TYPE__CREATE_ACTION, oldCreateAction, createAction, !oldCreateActionESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetCreateAction() {
		boolean oldCreateAction = createAction;
		boolean oldCreateActionESet = createActionESet;
		createAction = CREATE_ACTION_EDEFAULT;
		createActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.META_DATA_LINK_TYPE__CREATE_ACTION, oldCreateAction, CREATE_ACTION_EDEFAULT, oldCreateActionESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetCreateAction() {
		return createActionESet;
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
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.META_DATA_LINK_TYPE__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TechPackage.META_DATA_LINK_TYPE__PARAMETER:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
			case TechPackage.META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY:
				return ((InternalEList<?>)getActionCoreProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.META_DATA_LINK_TYPE__PARAMETER:
				return getParameter();
			case TechPackage.META_DATA_LINK_TYPE__TECHNOLOGY:
				return getTechnology();
			case TechPackage.META_DATA_LINK_TYPE__LEVEL:
				return getLevel();
			case TechPackage.META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY:
				return getActionCoreProperty();
			case TechPackage.META_DATA_LINK_TYPE__CREATE_ACTION:
				return isCreateAction();
			case TechPackage.META_DATA_LINK_TYPE__NAME:
				return getName();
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
			case TechPackage.META_DATA_LINK_TYPE__PARAMETER:
				getParameter().clear();
				getParameter().addAll((Collection<? extends Parameter>)newValue);
				return;
			case TechPackage.META_DATA_LINK_TYPE__TECHNOLOGY:
				getTechnology().clear();
				getTechnology().addAll((Collection<? extends String>)newValue);
				return;
			case TechPackage.META_DATA_LINK_TYPE__LEVEL:
				getLevel().clear();
				getLevel().addAll((Collection<? extends Level>)newValue);
				return;
			case TechPackage.META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY:
				getActionCoreProperty().clear();
				getActionCoreProperty().addAll((Collection<? extends Parameter>)newValue);
				return;
			case TechPackage.META_DATA_LINK_TYPE__CREATE_ACTION:
				setCreateAction((Boolean)newValue);
				return;
			case TechPackage.META_DATA_LINK_TYPE__NAME:
				setName((String)newValue);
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
			case TechPackage.META_DATA_LINK_TYPE__PARAMETER:
				getParameter().clear();
				return;
			case TechPackage.META_DATA_LINK_TYPE__TECHNOLOGY:
				getTechnology().clear();
				return;
			case TechPackage.META_DATA_LINK_TYPE__LEVEL:
				getLevel().clear();
				return;
			case TechPackage.META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY:
				getActionCoreProperty().clear();
				return;
			case TechPackage.META_DATA_LINK_TYPE__CREATE_ACTION:
				unsetCreateAction();
				return;
			case TechPackage.META_DATA_LINK_TYPE__NAME:
				setName(NAME_EDEFAULT);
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
			case TechPackage.META_DATA_LINK_TYPE__PARAMETER:
				return parameter != null && !parameter.isEmpty();
			case TechPackage.META_DATA_LINK_TYPE__TECHNOLOGY:
				return technology != null && !technology.isEmpty();
			case TechPackage.META_DATA_LINK_TYPE__LEVEL:
				return level != null && !level.isEmpty();
			case TechPackage.META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY:
				return actionCoreProperty != null && !actionCoreProperty.isEmpty();
			case TechPackage.META_DATA_LINK_TYPE__CREATE_ACTION:
				return isSetCreateAction();
			case TechPackage.META_DATA_LINK_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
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
		result.append(" (technology: ");
		result.append(technology);
		result.append(", createAction: ");
		if (createActionESet) result.append(createAction); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //MetaDataLinkTypeImpl
