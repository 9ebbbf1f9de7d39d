package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.MandatoryType;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;

import java.util.Collection;
import java.util.List;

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
 * An implementation of the model object '<em><b>Link</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getMetaInf <em>Meta Inf</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getLink <em>Link</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getGenerationCondition <em>Generation Condition</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getExecutionCondition <em>Execution Condition</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getExecutionType <em>Execution Type</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getGenerationType <em>Generation Type</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getMandatory <em>Mandatory</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.LinkImpl#getTargetId <em>Target Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public class LinkImpl extends EObjectImpl implements Link {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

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
	 * The default value of the '{@link #getMetaInf() <em>Meta Inf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected static final String META_INF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaInf() <em>Meta Inf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected String metaInf = META_INF_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLink() <em>Link</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLink()
	 * @generated
	 * @ordered
	 */
	protected EList<Link> link;

	/**
	 * The default value of the '{@link #getGenerationCondition() <em>Generation Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGenerationCondition()
	 * @generated
	 * @ordered
	 */
	protected static final String GENERATION_CONDITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenerationCondition() <em>Generation Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGenerationCondition()
	 * @generated
	 * @ordered
	 */
	protected String generationCondition = GENERATION_CONDITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExecutionCondition() <em>Execution Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionCondition()
	 * @generated
	 * @ordered
	 */
	protected static final String EXECUTION_CONDITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExecutionCondition() <em>Execution Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionCondition()
	 * @generated
	 * @ordered
	 */
	protected String executionCondition = EXECUTION_CONDITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExecutionType() <em>Execution Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionType()
	 * @generated
	 * @ordered
	 */
	protected static final LinkType EXECUTION_TYPE_EDEFAULT = LinkType.OK;

	/**
	 * The cached value of the '{@link #getExecutionType() <em>Execution Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionType()
	 * @generated
	 * @ordered
	 */
	protected LinkType executionType = EXECUTION_TYPE_EDEFAULT;

	/**
	 * This is true if the Execution Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean executionTypeESet;

	/**
	 * The default value of the '{@link #getGenerationType() <em>Generation Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGenerationType()
	 * @generated
	 * @ordered
	 */
	protected static final LinkType GENERATION_TYPE_EDEFAULT = LinkType.OK;

	/**
	 * The cached value of the '{@link #getGenerationType() <em>Generation Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGenerationType()
	 * @generated
	 * @ordered
	 */
	protected LinkType generationType = GENERATION_TYPE_EDEFAULT;

	/**
	 * This is true if the Generation Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean generationTypeESet;

	/**
	 * The default value of the '{@link #getMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMandatory()
	 * @generated
	 * @ordered
	 */
	protected static final MandatoryType MANDATORY_EDEFAULT = MandatoryType.MANDATORY;

	/**
	 * The cached value of the '{@link #getMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMandatory()
	 * @generated
	 * @ordered
	 */
	protected MandatoryType mandatory = MANDATORY_EDEFAULT;

	/**
	 * This is true if the Mandatory attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean mandatoryESet;

	/**
	 * The cached value of the '{@link #getTargetId() <em>Target Id</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetId()
	 * @generated
	 * @ordered
	 */
	protected Action targetId;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected LinkImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcPackage.Literals.LINK;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__ID, oldId, id));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getMetaInf() {
		return metaInf;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMetaInf(String newMetaInf) {
		String oldMetaInf = metaInf;
		metaInf = newMetaInf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__META_INF, oldMetaInf, metaInf));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Link> getLink() {
		if (link == null) {
			link = new EObjectContainmentEList<Link>(Link.class, this, 3);
		}
		return link;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getGenerationCondition() {
		return generationCondition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setGenerationCondition(String newGenerationCondition) {
		String oldGenerationCondition = generationCondition;
		generationCondition = newGenerationCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__GENERATION_CONDITION, oldGenerationCondition, generationCondition));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getExecutionCondition() {
		return executionCondition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExecutionCondition(String newExecutionCondition) {
		String oldExecutionCondition = executionCondition;
		executionCondition = newExecutionCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__EXECUTION_CONDITION, oldExecutionCondition, executionCondition));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public LinkType getExecutionType() {
		return executionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExecutionType(LinkType newExecutionType) {
		LinkType oldExecutionType = executionType;
		executionType = newExecutionType == null ? EXECUTION_TYPE_EDEFAULT : newExecutionType;
		boolean oldExecutionTypeESet = executionTypeESet;
		executionTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__EXECUTION_TYPE, oldExecutionType, executionType, !oldExecutionTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetExecutionType() {
		LinkType oldExecutionType = executionType;
		boolean oldExecutionTypeESet = executionTypeESet;
		executionType = EXECUTION_TYPE_EDEFAULT;
		executionTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.LINK__EXECUTION_TYPE, oldExecutionType, EXECUTION_TYPE_EDEFAULT, oldExecutionTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetExecutionType() {
		return executionTypeESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public LinkType getGenerationType() {
		return generationType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setGenerationType(LinkType newGenerationType) {
		LinkType oldGenerationType = generationType;
		generationType = newGenerationType == null ? GENERATION_TYPE_EDEFAULT : newGenerationType;
		boolean oldGenerationTypeESet = generationTypeESet;
		generationTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__GENERATION_TYPE, oldGenerationType, generationType, !oldGenerationTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetGenerationType() {
		LinkType oldGenerationType = generationType;
		boolean oldGenerationTypeESet = generationTypeESet;
		generationType = GENERATION_TYPE_EDEFAULT;
		generationTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.LINK__GENERATION_TYPE, oldGenerationType, GENERATION_TYPE_EDEFAULT, oldGenerationTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetGenerationType() {
		return generationTypeESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MandatoryType getMandatory() {
		return mandatory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMandatory(MandatoryType newMandatory) {
		MandatoryType oldMandatory = mandatory;
		mandatory = newMandatory == null ? MANDATORY_EDEFAULT : newMandatory;
		boolean oldMandatoryESet = mandatoryESet;
		mandatoryESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__MANDATORY, oldMandatory, mandatory, !oldMandatoryESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetMandatory() {
		MandatoryType oldMandatory = mandatory;
		boolean oldMandatoryESet = mandatoryESet;
		mandatory = MANDATORY_EDEFAULT;
		mandatoryESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.LINK__MANDATORY, oldMandatory, MANDATORY_EDEFAULT, oldMandatoryESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetMandatory() {
		return mandatoryESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Action getTargetId() {
		return targetId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTargetId(Action newTargetId) {
		Action oldTargetId = targetId;
		targetId = newTargetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.LINK__TARGET_ID, oldTargetId, targetId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcPackage.LINK__LINK:
				return ((InternalEList<?>)getLink()).basicRemove(otherEnd, msgs);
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
			case ProcPackage.LINK__DESCRIPTION:
				return getDescription();
			case ProcPackage.LINK__ID:
				return getId();
			case ProcPackage.LINK__META_INF:
				return getMetaInf();
			case ProcPackage.LINK__LINK:
				return getLink();
			case ProcPackage.LINK__GENERATION_CONDITION:
				return getGenerationCondition();
			case ProcPackage.LINK__EXECUTION_CONDITION:
				return getExecutionCondition();
			case ProcPackage.LINK__EXECUTION_TYPE:
				return getExecutionType();
			case ProcPackage.LINK__GENERATION_TYPE:
				return getGenerationType();
			case ProcPackage.LINK__MANDATORY:
				return getMandatory();
			case ProcPackage.LINK__TARGET_ID:
				return getTargetId();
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
			case ProcPackage.LINK__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ProcPackage.LINK__ID:
				setId((String)newValue);
				return;
			case ProcPackage.LINK__META_INF:
				setMetaInf((String)newValue);
				return;
			case ProcPackage.LINK__LINK:
				getLink().clear();
				getLink().addAll((Collection<? extends Link>)newValue);
				return;
			case ProcPackage.LINK__GENERATION_CONDITION:
				setGenerationCondition((String)newValue);
				return;
			case ProcPackage.LINK__EXECUTION_CONDITION:
				setExecutionCondition((String)newValue);
				return;
			case ProcPackage.LINK__EXECUTION_TYPE:
				setExecutionType((LinkType)newValue);
				return;
			case ProcPackage.LINK__GENERATION_TYPE:
				setGenerationType((LinkType)newValue);
				return;
			case ProcPackage.LINK__MANDATORY:
				setMandatory((MandatoryType)newValue);
				return;
			case ProcPackage.LINK__TARGET_ID:
				setTargetId((Action)newValue);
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
			case ProcPackage.LINK__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ProcPackage.LINK__ID:
				setId(ID_EDEFAULT);
				return;
			case ProcPackage.LINK__META_INF:
				setMetaInf(META_INF_EDEFAULT);
				return;
			case ProcPackage.LINK__LINK:
				getLink().clear();
				return;
			case ProcPackage.LINK__GENERATION_CONDITION:
				setGenerationCondition(GENERATION_CONDITION_EDEFAULT);
				return;
			case ProcPackage.LINK__EXECUTION_CONDITION:
				setExecutionCondition(EXECUTION_CONDITION_EDEFAULT);
				return;
			case ProcPackage.LINK__EXECUTION_TYPE:
				unsetExecutionType();
				return;
			case ProcPackage.LINK__GENERATION_TYPE:
				unsetGenerationType();
				return;
			case ProcPackage.LINK__MANDATORY:
				unsetMandatory();
				return;
			case ProcPackage.LINK__TARGET_ID:
				setTargetId((Action)null);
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
			case ProcPackage.LINK__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ProcPackage.LINK__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ProcPackage.LINK__META_INF:
				return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
			case ProcPackage.LINK__LINK:
				return link != null && !link.isEmpty();
			case ProcPackage.LINK__GENERATION_CONDITION:
				return GENERATION_CONDITION_EDEFAULT == null ? generationCondition != null : !GENERATION_CONDITION_EDEFAULT.equals(generationCondition);
			case ProcPackage.LINK__EXECUTION_CONDITION:
				return EXECUTION_CONDITION_EDEFAULT == null ? executionCondition != null : !EXECUTION_CONDITION_EDEFAULT.equals(executionCondition);
			case ProcPackage.LINK__EXECUTION_TYPE:
				return isSetExecutionType();
			case ProcPackage.LINK__GENERATION_TYPE:
				return isSetGenerationType();
			case ProcPackage.LINK__MANDATORY:
				return isSetMandatory();
			case ProcPackage.LINK__TARGET_ID:
				return targetId != null;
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
		result.append(" (description: ");
		result.append(description);
		result.append(", id: ");
		result.append(id);
		result.append(", metaInf: ");
		result.append(metaInf);
		result.append(", generationCondition: ");
		result.append(generationCondition);
		result.append(", executionCondition: ");
		result.append(executionCondition);
		result.append(", executionType: ");
		if (executionTypeESet) result.append(executionType); else result.append("<unset>");
		result.append(", generationType: ");
		if (generationTypeESet) result.append(generationType); else result.append("<unset>");
		result.append(", mandatory: ");
		if (mandatoryESet) result.append(mandatory); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	@Override
	public String getFullPath() {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<Parameter> getAllParentParameter() {
		throw new UnsupportedOperationException();
	}

} //LinkImpl
