package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.BindType;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Bind Link</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getId <em>Id</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getMetaInf <em>Meta Inf</em>}
 * </li>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getBindType
 * <em>Bind Type</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getExecutionCondition
 * <em>Execution Condition</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getExecutionType
 * <em>Execution Type</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.BindLinkImpl#getTargetId
 * <em>Target Id</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class BindLinkImpl extends EObjectImpl implements BindLink {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMetaInf() <em>Meta Inf</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected static final String META_INF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaInf() <em>Meta Inf</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected String metaInf = META_INF_EDEFAULT;

	/**
	 * The default value of the '{@link #getBindType() <em>Bind Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBindType()
	 * @generated
	 * @ordered
	 */
	protected static final BindType BIND_TYPE_EDEFAULT = BindType.DIRECT_BIND;

	/**
	 * The cached value of the '{@link #getBindType() <em>Bind Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getBindType()
	 * @generated
	 * @ordered
	 */
	protected BindType bindType = BIND_TYPE_EDEFAULT;

	/**
	 * This is true if the Bind Type attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean bindTypeESet;

	/**
	 * The default value of the '{@link #getExecutionCondition() <em>Execution
	 * Condition</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExecutionCondition()
	 * @generated
	 * @ordered
	 */
	protected static final String EXECUTION_CONDITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExecutionCondition()
	 * <em>Execution Condition</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getExecutionCondition()
	 * @generated
	 * @ordered
	 */
	protected String executionCondition = EXECUTION_CONDITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExecutionType() <em>Execution Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExecutionType()
	 * @generated
	 * @ordered
	 */
	protected static final LinkType EXECUTION_TYPE_EDEFAULT = LinkType.OK;

	/**
	 * The cached value of the '{@link #getExecutionType() <em>Execution Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExecutionType()
	 * @generated
	 * @ordered
	 */
	protected LinkType executionType = EXECUTION_TYPE_EDEFAULT;

	/**
	 * This is true if the Execution Type attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean executionTypeESet;

	/**
	 * The cached value of the '{@link #getTargetId() <em>Target Id</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTargetId()
	 * @generated
	 * @ordered
	 */
	protected Action targetId;

	protected BindLinkImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProcPackage.Literals.BIND_LINK;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__DESCRIPTION, oldDescription,
					description));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__ID, oldId, id));
	}

	public String getMetaInf() {
		return metaInf;
	}

	public void setMetaInf(String newMetaInf) {
		String oldMetaInf = metaInf;
		metaInf = newMetaInf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__META_INF, oldMetaInf, metaInf));
	}

	public BindType getBindType() {
		return bindType;
	}

	public void setBindType(BindType newBindType) {
		BindType oldBindType = bindType;
		bindType = newBindType == null ? BIND_TYPE_EDEFAULT : newBindType;
		boolean oldBindTypeESet = bindTypeESet;
		bindTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__BIND_TYPE, oldBindType, bindType,
					!oldBindTypeESet));
	}

	public void unsetBindType() {
		BindType oldBindType = bindType;
		boolean oldBindTypeESet = bindTypeESet;
		bindType = BIND_TYPE_EDEFAULT;
		bindTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.BIND_LINK__BIND_TYPE, oldBindType,
					BIND_TYPE_EDEFAULT, oldBindTypeESet));
	}

	public boolean isSetBindType() {
		return bindTypeESet;
	}

	public String getExecutionCondition() {
		return executionCondition;
	}

	public void setExecutionCondition(String newExecutionCondition) {
		String oldExecutionCondition = executionCondition;
		executionCondition = newExecutionCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__EXECUTION_CONDITION,
					oldExecutionCondition, executionCondition));
	}

	public LinkType getExecutionType() {
		return executionType;
	}

	public void setExecutionType(LinkType newExecutionType) {
		LinkType oldExecutionType = executionType;
		executionType = newExecutionType == null ? EXECUTION_TYPE_EDEFAULT
				: newExecutionType;
		boolean oldExecutionTypeESet = executionTypeESet;
		executionTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__EXECUTION_TYPE, oldExecutionType,
					executionType, !oldExecutionTypeESet));
	}

	public void unsetExecutionType() {
		LinkType oldExecutionType = executionType;
		boolean oldExecutionTypeESet = executionTypeESet;
		executionType = EXECUTION_TYPE_EDEFAULT;
		executionTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.BIND_LINK__EXECUTION_TYPE, oldExecutionType,
					EXECUTION_TYPE_EDEFAULT, oldExecutionTypeESet));
	}

	public boolean isSetExecutionType() {
		return executionTypeESet;
	}

	public Action getTargetId() {
		return targetId;
	}

	public void setTargetId(Action newTargetId) {
		Action oldTargetId = targetId;
		targetId = newTargetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.BIND_LINK__TARGET_ID, oldTargetId, targetId));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProcPackage.BIND_LINK__DESCRIPTION:
			return getDescription();
		case ProcPackage.BIND_LINK__ID:
			return getId();
		case ProcPackage.BIND_LINK__META_INF:
			return getMetaInf();
		case ProcPackage.BIND_LINK__BIND_TYPE:
			return getBindType();
		case ProcPackage.BIND_LINK__EXECUTION_CONDITION:
			return getExecutionCondition();
		case ProcPackage.BIND_LINK__EXECUTION_TYPE:
			return getExecutionType();
		case ProcPackage.BIND_LINK__TARGET_ID:
			return getTargetId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProcPackage.BIND_LINK__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case ProcPackage.BIND_LINK__ID:
			setId((String) newValue);
			return;
		case ProcPackage.BIND_LINK__META_INF:
			setMetaInf((String) newValue);
			return;
		case ProcPackage.BIND_LINK__BIND_TYPE:
			setBindType((BindType) newValue);
			return;
		case ProcPackage.BIND_LINK__EXECUTION_CONDITION:
			setExecutionCondition((String) newValue);
			return;
		case ProcPackage.BIND_LINK__EXECUTION_TYPE:
			setExecutionType((LinkType) newValue);
			return;
		case ProcPackage.BIND_LINK__TARGET_ID:
			setTargetId((Action) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProcPackage.BIND_LINK__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case ProcPackage.BIND_LINK__ID:
			setId(ID_EDEFAULT);
			return;
		case ProcPackage.BIND_LINK__META_INF:
			setMetaInf(META_INF_EDEFAULT);
			return;
		case ProcPackage.BIND_LINK__BIND_TYPE:
			unsetBindType();
			return;
		case ProcPackage.BIND_LINK__EXECUTION_CONDITION:
			setExecutionCondition(EXECUTION_CONDITION_EDEFAULT);
			return;
		case ProcPackage.BIND_LINK__EXECUTION_TYPE:
			unsetExecutionType();
			return;
		case ProcPackage.BIND_LINK__TARGET_ID:
			setTargetId((Action) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProcPackage.BIND_LINK__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
		case ProcPackage.BIND_LINK__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case ProcPackage.BIND_LINK__META_INF:
			return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT
					.equals(metaInf);
		case ProcPackage.BIND_LINK__BIND_TYPE:
			return isSetBindType();
		case ProcPackage.BIND_LINK__EXECUTION_CONDITION:
			return EXECUTION_CONDITION_EDEFAULT == null ? executionCondition != null
					: !EXECUTION_CONDITION_EDEFAULT.equals(executionCondition);
		case ProcPackage.BIND_LINK__EXECUTION_TYPE:
			return isSetExecutionType();
		case ProcPackage.BIND_LINK__TARGET_ID:
			return targetId != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", id: ");
		result.append(id);
		result.append(", metaInf: ");
		result.append(metaInf);
		result.append(", bindType: ");
		if (bindTypeESet)
			result.append(bindType);
		else
			result.append("<unset>");
		result.append(", executionCondition: ");
		result.append(executionCondition);
		result.append(", executionType: ");
		if (executionTypeESet)
			result.append(executionType);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	public String getFullPath() {
		throw new UnsupportedOperationException();
	}

	public List<Parameter> getAllParentParameter() {
		throw new UnsupportedOperationException();
	}

} // BindLinkImpl
