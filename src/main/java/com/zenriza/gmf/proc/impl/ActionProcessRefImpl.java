package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RepetitionType;
import com.zenriza.gmf.proc.RestartPointType;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Action Process Ref</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getDescription <em>Description</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getId <em>Id</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getMetaInf <em>Meta Inf</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getLink <em>Link</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getGenerationCondition <em>Generation Condition</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getBindLink <em>Bind Link</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getMetaDataLink <em>Meta Data Link</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getParameter <em>Parameter</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getAltId <em>Alt Id</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getDynamicName <em>Dynamic Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#isEnable <em>Enable</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getGenerationOrder <em>Generation Order</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#isIsBeginAction <em>Is Begin Action</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getName <em>Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getNbCycles <em>Nb Cycles</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getRepetitionMode <em>Repetition Mode</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#isRepetitionPublishParameters <em>Repetition Publish Parameters</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getRepetitionQuery <em>Repetition Query</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getRepetitionVariableName <em>Repetition Variable Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getRestartPoint <em>Restart Point</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#isStopBindOnError <em>Stop Bind On Error</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#isToleratedError <em>Tolerated Error</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#isProcessMap <em>Process Map</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionProcessRefImpl#getTargetName <em>Target Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ActionProcessRefImpl extends EObjectImpl implements
		ActionProcessRef {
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
	 * The cached value of the '{@link #getBindLink() <em>Bind Link</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindLink()
	 * @generated
	 * @ordered
	 */
	protected EList<BindLink> bindLink;

	/**
	 * The cached value of the '{@link #getMetaDataLink() <em>Meta Data Link</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaDataLink()
	 * @generated
	 * @ordered
	 */
	protected EList<MetaDataLink> metaDataLink;

	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> parameter;

	/**
	 * The cached value of the '{@link #getAltId() <em>Alt Id</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAltId()
	 * @generated
	 * @ordered
	 */
	protected EList<AltId> altId;

	/**
	 * The default value of the '{@link #getDynamicName() <em>Dynamic Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDynamicName()
	 * @generated
	 * @ordered
	 */
	protected static final String DYNAMIC_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDynamicName() <em>Dynamic Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDynamicName()
	 * @generated
	 * @ordered
	 */
	protected String dynamicName = DYNAMIC_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnable() <em>Enable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEnable() <em>Enable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnable()
	 * @generated
	 * @ordered
	 */
	protected boolean enable = ENABLE_EDEFAULT;

	/**
	 * This is true if the Enable attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean enableESet;

	/**
	 * The default value of the '{@link #getGenerationOrder() <em>Generation Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGenerationOrder()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger GENERATION_ORDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenerationOrder() <em>Generation Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGenerationOrder()
	 * @generated
	 * @ordered
	 */
	protected BigInteger generationOrder = GENERATION_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsBeginAction() <em>Is Begin Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsBeginAction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_BEGIN_ACTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsBeginAction() <em>Is Begin Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsBeginAction()
	 * @generated
	 * @ordered
	 */
	protected boolean isBeginAction = IS_BEGIN_ACTION_EDEFAULT;

	/**
	 * This is true if the Is Begin Action attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean isBeginActionESet;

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
	 * The default value of the '{@link #getNbCycles() <em>Nb Cycles</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNbCycles()
	 * @generated
	 * @ordered
	 */
	protected static final int NB_CYCLES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNbCycles() <em>Nb Cycles</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNbCycles()
	 * @generated
	 * @ordered
	 */
	protected int nbCycles = NB_CYCLES_EDEFAULT;

	/**
	 * This is true if the Nb Cycles attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nbCyclesESet;

	/**
	 * The default value of the '{@link #getRepetitionMode() <em>Repetition Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepetitionMode()
	 * @generated
	 * @ordered
	 */
	protected static final RepetitionType REPETITION_MODE_EDEFAULT = RepetitionType.SEQUENTIAL;

	/**
	 * The cached value of the '{@link #getRepetitionMode() <em>Repetition Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepetitionMode()
	 * @generated
	 * @ordered
	 */
	protected RepetitionType repetitionMode = REPETITION_MODE_EDEFAULT;

	/**
	 * This is true if the Repetition Mode attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean repetitionModeESet;

	/**
	 * The default value of the '{@link #isRepetitionPublishParameters() <em>Repetition Publish Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRepetitionPublishParameters()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REPETITION_PUBLISH_PARAMETERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRepetitionPublishParameters() <em>Repetition Publish Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRepetitionPublishParameters()
	 * @generated
	 * @ordered
	 */
	protected boolean repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;

	/**
	 * This is true if the Repetition Publish Parameters attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean repetitionPublishParametersESet;

	/**
	 * The default value of the '{@link #getRepetitionQuery() <em>Repetition Query</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepetitionQuery()
	 * @generated
	 * @ordered
	 */
	protected static final String REPETITION_QUERY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepetitionQuery() <em>Repetition Query</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepetitionQuery()
	 * @generated
	 * @ordered
	 */
	protected String repetitionQuery = REPETITION_QUERY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRepetitionVariableName() <em>Repetition Variable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepetitionVariableName()
	 * @generated
	 * @ordered
	 */
	protected static final String REPETITION_VARIABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepetitionVariableName() <em>Repetition Variable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepetitionVariableName()
	 * @generated
	 * @ordered
	 */
	protected String repetitionVariableName = REPETITION_VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRestartPoint() <em>Restart Point</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRestartPoint()
	 * @generated
	 * @ordered
	 */
	protected static final RestartPointType RESTART_POINT_EDEFAULT = RestartPointType.DEFAULT;

	/**
	 * The cached value of the '{@link #getRestartPoint() <em>Restart Point</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRestartPoint()
	 * @generated
	 * @ordered
	 */
	protected RestartPointType restartPoint = RESTART_POINT_EDEFAULT;

	/**
	 * This is true if the Restart Point attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean restartPointESet;

	/**
	 * The default value of the '{@link #isStopBindOnError() <em>Stop Bind On Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStopBindOnError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean STOP_BIND_ON_ERROR_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isStopBindOnError() <em>Stop Bind On Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStopBindOnError()
	 * @generated
	 * @ordered
	 */
	protected boolean stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;

	/**
	 * This is true if the Stop Bind On Error attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean stopBindOnErrorESet;

	/**
	 * The default value of the '{@link #isToleratedError() <em>Tolerated Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isToleratedError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean TOLERATED_ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isToleratedError() <em>Tolerated Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isToleratedError()
	 * @generated
	 * @ordered
	 */
	protected boolean toleratedError = TOLERATED_ERROR_EDEFAULT;

	/**
	 * This is true if the Tolerated Error attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean toleratedErrorESet;

	/**
	 * The default value of the '{@link #isProcessMap() <em>Process Map</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isProcessMap()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PROCESS_MAP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProcessMap() <em>Process Map</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isProcessMap()
	 * @generated
	 * @ordered
	 */
	protected boolean processMap = PROCESS_MAP_EDEFAULT;

	/**
	 * This is true if the Process Map attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean processMapESet;

	/**
	 * The cached value of the '{@link #getTargetName() <em>Target Name</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetName()
	 * @generated
	 * @ordered
	 */
	protected EObject targetName;

	protected ActionProcessRefImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProcPackage.Literals.ACTION_PROCESS_REF;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__DESCRIPTION, oldDescription, description));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__ID, oldId, id));
	}

	public String getMetaInf() {
		return metaInf;
	}

	public void setMetaInf(String newMetaInf) {
		String oldMetaInf = metaInf;
		metaInf = newMetaInf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__META_INF, oldMetaInf, metaInf));
	}

	public EList<Link> getLink() {
		if (link == null) {
			link = new EObjectContainmentEList<Link>(Link.class, this,
					3);
		}
		return link;
	}

	public String getGenerationCondition() {
		return generationCondition;
	}

	public void setGenerationCondition(String newGenerationCondition) {
		String oldGenerationCondition = generationCondition;
		generationCondition = newGenerationCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__GENERATION_CONDITION, oldGenerationCondition,
					generationCondition));
	}

	public EList<BindLink> getBindLink() {
		if (bindLink == null) {
			bindLink = new EObjectContainmentEList<BindLink>(BindLink.class, this,
					5);
		}
		return bindLink;
	}

	public EList<MetaDataLink> getMetaDataLink() {
		if (metaDataLink == null) {
			metaDataLink = new EObjectContainmentEList<MetaDataLink>(MetaDataLink.class, this,
					6);
		}
		return metaDataLink;
	}

	public EList<Parameter> getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this,
					7);
		}
		return parameter;
	}

	public EList<AltId> getAltId() {
		if (altId == null) {
			altId = new EObjectContainmentEList<AltId>(AltId.class, this,
					8);
		}
		return altId;
	}

	public String getDynamicName() {
		return dynamicName;
	}

	public void setDynamicName(String newDynamicName) {
		String oldDynamicName = dynamicName;
		dynamicName = newDynamicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__DYNAMIC_NAME, oldDynamicName, dynamicName));
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean newEnable) {
		boolean oldEnable = enable;
		enable = newEnable;
		boolean oldEnableESet = enableESet;
		enableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__ENABLE, oldEnable, enable, !oldEnableESet));
	}

	public void unsetEnable() {
		boolean oldEnable = enable;
		boolean oldEnableESet = enableESet;
		enable = ENABLE_EDEFAULT;
		enableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__ENABLE, oldEnable, ENABLE_EDEFAULT,
					oldEnableESet));
	}

	public boolean isSetEnable() {
		return enableESet;
	}

	public BigInteger getGenerationOrder() {
		return generationOrder;
	}

	public void setGenerationOrder(BigInteger newGenerationOrder) {
		BigInteger oldGenerationOrder = generationOrder;
		generationOrder = newGenerationOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__GENERATION_ORDER, oldGenerationOrder,
					generationOrder));
	}

	public boolean isIsBeginAction() {
		return isBeginAction;
	}

	public void setIsBeginAction(boolean newIsBeginAction) {
		boolean oldIsBeginAction = isBeginAction;
		isBeginAction = newIsBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION, oldIsBeginAction,
					isBeginAction, !oldIsBeginActionESet));
	}

	public void unsetIsBeginAction() {
		boolean oldIsBeginAction = isBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginAction = IS_BEGIN_ACTION_EDEFAULT;
		isBeginActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION, oldIsBeginAction,
					IS_BEGIN_ACTION_EDEFAULT, oldIsBeginActionESet));
	}

	public boolean isSetIsBeginAction() {
		return isBeginActionESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__NAME, oldName, name));
	}

	public int getNbCycles() {
		return nbCycles;
	}

	public void setNbCycles(int newNbCycles) {
		int oldNbCycles = nbCycles;
		nbCycles = newNbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCyclesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__NB_CYCLES, oldNbCycles, nbCycles,
					!oldNbCyclesESet));
	}

	public void unsetNbCycles() {
		int oldNbCycles = nbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCycles = NB_CYCLES_EDEFAULT;
		nbCyclesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__NB_CYCLES, oldNbCycles, NB_CYCLES_EDEFAULT,
					oldNbCyclesESet));
	}

	public boolean isSetNbCycles() {
		return nbCyclesESet;
	}

	public RepetitionType getRepetitionMode() {
		return repetitionMode;
	}

	public void setRepetitionMode(RepetitionType newRepetitionMode) {
		RepetitionType oldRepetitionMode = repetitionMode;
		repetitionMode = newRepetitionMode == null ? REPETITION_MODE_EDEFAULT : newRepetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionModeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE, oldRepetitionMode,
					repetitionMode, !oldRepetitionModeESet));
	}

	public void unsetRepetitionMode() {
		RepetitionType oldRepetitionMode = repetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionMode = REPETITION_MODE_EDEFAULT;
		repetitionModeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE, oldRepetitionMode,
					REPETITION_MODE_EDEFAULT, oldRepetitionModeESet));
	}

	public boolean isSetRepetitionMode() {
		return repetitionModeESet;
	}

	public boolean isRepetitionPublishParameters() {
		return repetitionPublishParameters;
	}

	public void setRepetitionPublishParameters(boolean newRepetitionPublishParameters) {
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		repetitionPublishParameters = newRepetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParametersESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS,
					oldRepetitionPublishParameters, repetitionPublishParameters,
					!oldRepetitionPublishParametersESet));
	}

	public void unsetRepetitionPublishParameters() {
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;
		repetitionPublishParametersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS,
					oldRepetitionPublishParameters, REPETITION_PUBLISH_PARAMETERS_EDEFAULT,
					oldRepetitionPublishParametersESet));
	}

	public boolean isSetRepetitionPublishParameters() {
		return repetitionPublishParametersESet;
	}

	public String getRepetitionQuery() {
		return repetitionQuery;
	}

	public void setRepetitionQuery(String newRepetitionQuery) {
		String oldRepetitionQuery = repetitionQuery;
		repetitionQuery = newRepetitionQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__REPETITION_QUERY, oldRepetitionQuery,
					repetitionQuery));
	}

	public String getRepetitionVariableName() {
		return repetitionVariableName;
	}

	public void setRepetitionVariableName(String newRepetitionVariableName) {
		String oldRepetitionVariableName = repetitionVariableName;
		repetitionVariableName = newRepetitionVariableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME,
					oldRepetitionVariableName, repetitionVariableName));
	}

	public RestartPointType getRestartPoint() {
		return restartPoint;
	}

	public void setRestartPoint(RestartPointType newRestartPoint) {
		RestartPointType oldRestartPoint = restartPoint;
		restartPoint = newRestartPoint == null ? RESTART_POINT_EDEFAULT : newRestartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__RESTART_POINT, oldRestartPoint, restartPoint,
					!oldRestartPointESet));
	}

	public void unsetRestartPoint() {
		RestartPointType oldRestartPoint = restartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPoint = RESTART_POINT_EDEFAULT;
		restartPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__RESTART_POINT, oldRestartPoint,
					RESTART_POINT_EDEFAULT, oldRestartPointESet));
	}

	public boolean isSetRestartPoint() {
		return restartPointESet;
	}

	public boolean isStopBindOnError() {
		return stopBindOnError;
	}

	public void setStopBindOnError(boolean newStopBindOnError) {
		boolean oldStopBindOnError = stopBindOnError;
		stopBindOnError = newStopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR, oldStopBindOnError,
					stopBindOnError, !oldStopBindOnErrorESet));
	}

	public void unsetStopBindOnError() {
		boolean oldStopBindOnError = stopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;
		stopBindOnErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR, oldStopBindOnError,
					STOP_BIND_ON_ERROR_EDEFAULT, oldStopBindOnErrorESet));
	}

	public boolean isSetStopBindOnError() {
		return stopBindOnErrorESet;
	}

	public boolean isToleratedError() {
		return toleratedError;
	}

	public void setToleratedError(boolean newToleratedError) {
		boolean oldToleratedError = toleratedError;
		toleratedError = newToleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR, oldToleratedError,
					toleratedError, !oldToleratedErrorESet));
	}

	public void unsetToleratedError() {
		boolean oldToleratedError = toleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedError = TOLERATED_ERROR_EDEFAULT;
		toleratedErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR, oldToleratedError,
					TOLERATED_ERROR_EDEFAULT, oldToleratedErrorESet));
	}

	public boolean isSetToleratedError() {
		return toleratedErrorESet;
	}

	public boolean isProcessMap() {
		return processMap;
	}

	public void setProcessMap(boolean newProcessMap) {
		boolean oldProcessMap = processMap;
		processMap = newProcessMap;
		boolean oldProcessMapESet = processMapESet;
		processMapESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP, oldProcessMap, processMap,
					!oldProcessMapESet));
	}

	public void unsetProcessMap() {
		boolean oldProcessMap = processMap;
		boolean oldProcessMapESet = processMapESet;
		processMap = PROCESS_MAP_EDEFAULT;
		processMapESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP, oldProcessMap,
					PROCESS_MAP_EDEFAULT, oldProcessMapESet));
	}

	public boolean isSetProcessMap() {
		return processMapESet;
	}

	public EObject getTargetName() {
		if (targetName != null && targetName.eIsProxy()) {
			InternalEObject oldTargetName = (InternalEObject) targetName;
			targetName = eResolveProxy(oldTargetName);
			if (targetName != oldTargetName) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							ProcPackage.ACTION_PROCESS_REF__TARGET_NAME, oldTargetName, targetName));
			}
		}
		return targetName;
	}

	public EObject basicGetTargetName() {
		return targetName;
	}

	public void setTargetName(EObject newTargetName) {
		EObject oldTargetName = targetName;
		targetName = newTargetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_PROCESS_REF__TARGET_NAME, oldTargetName, targetName));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		// case labels are the feature IDs of the containment lists
		switch (featureID) {
		case ProcPackage.ACTION_PROCESS_REF__LINK:
			return ((InternalEList<?>) getLink()).basicRemove(otherEnd, msgs);
		case ProcPackage.ACTION_PROCESS_REF__BIND_LINK:
			return ((InternalEList<?>) getBindLink()).basicRemove(otherEnd, msgs);
		case ProcPackage.ACTION_PROCESS_REF__META_DATA_LINK:
			return ((InternalEList<?>) getMetaDataLink()).basicRemove(otherEnd, msgs);
		case ProcPackage.ACTION_PROCESS_REF__PARAMETER:
			return ((InternalEList<?>) getParameter()).basicRemove(otherEnd, msgs);
		case ProcPackage.ACTION_PROCESS_REF__ALT_ID:
			return ((InternalEList<?>) getAltId()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// case labels are the feature IDs, in declaration order
		switch (featureID) {
		case ProcPackage.ACTION_PROCESS_REF__DESCRIPTION:
			return getDescription();
		case ProcPackage.ACTION_PROCESS_REF__ID:
			return getId();
		case ProcPackage.ACTION_PROCESS_REF__META_INF:
			return getMetaInf();
		case ProcPackage.ACTION_PROCESS_REF__LINK:
			return getLink();
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_CONDITION:
			return getGenerationCondition();
		case ProcPackage.ACTION_PROCESS_REF__BIND_LINK:
			return getBindLink();
		case ProcPackage.ACTION_PROCESS_REF__META_DATA_LINK:
			return getMetaDataLink();
		case ProcPackage.ACTION_PROCESS_REF__PARAMETER:
			return getParameter();
		case ProcPackage.ACTION_PROCESS_REF__ALT_ID:
			return getAltId();
		case ProcPackage.ACTION_PROCESS_REF__DYNAMIC_NAME:
			return getDynamicName();
		case ProcPackage.ACTION_PROCESS_REF__ENABLE:
			return isEnable();
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_ORDER:
			return getGenerationOrder();
		case ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION:
			return isIsBeginAction();
		case ProcPackage.ACTION_PROCESS_REF__NAME:
			return getName();
		case ProcPackage.ACTION_PROCESS_REF__NB_CYCLES:
			return getNbCycles();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE:
			return getRepetitionMode();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS:
			return isRepetitionPublishParameters();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_QUERY:
			return getRepetitionQuery();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME:
			return getRepetitionVariableName();
		case ProcPackage.ACTION_PROCESS_REF__RESTART_POINT:
			return getRestartPoint();
		case ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR:
			return isStopBindOnError();
		case ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR:
			return isToleratedError();
		case ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP:
			return isProcessMap();
		case ProcPackage.ACTION_PROCESS_REF__TARGET_NAME:
			if (resolve)
				return getTargetName();
			return basicGetTargetName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProcPackage.ACTION_PROCESS_REF__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__ID:
			setId((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__META_INF:
			setMetaInf((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__LINK:
			getLink().clear();
			getLink().addAll((Collection<? extends Link>) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_CONDITION:
			setGenerationCondition((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__BIND_LINK:
			getBindLink().clear();
			getBindLink().addAll((Collection<? extends BindLink>) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__META_DATA_LINK:
			getMetaDataLink().clear();
			getMetaDataLink().addAll((Collection<? extends MetaDataLink>) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__PARAMETER:
			getParameter().clear();
			getParameter().addAll((Collection<? extends Parameter>) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__ALT_ID:
			getAltId().clear();
			getAltId().addAll((Collection<? extends AltId>) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__DYNAMIC_NAME:
			setDynamicName((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__ENABLE:
			setEnable((Boolean) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_ORDER:
			setGenerationOrder((BigInteger) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION:
			setIsBeginAction((Boolean) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__NAME:
			setName((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__NB_CYCLES:
			setNbCycles((Integer) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE:
			setRepetitionMode((RepetitionType) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS:
			setRepetitionPublishParameters((Boolean) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_QUERY:
			setRepetitionQuery((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME:
			setRepetitionVariableName((String) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__RESTART_POINT:
			setRestartPoint((RestartPointType) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR:
			setStopBindOnError((Boolean) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR:
			setToleratedError((Boolean) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP:
			setProcessMap((Boolean) newValue);
			return;
		case ProcPackage.ACTION_PROCESS_REF__TARGET_NAME:
			setTargetName((EObject) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case ProcPackage.ACTION_PROCESS_REF__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__ID:
			setId(ID_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__META_INF:
			setMetaInf(META_INF_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__LINK:
			getLink().clear();
			return;
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_CONDITION:
			setGenerationCondition(GENERATION_CONDITION_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__BIND_LINK:
			getBindLink().clear();
			return;
		case ProcPackage.ACTION_PROCESS_REF__META_DATA_LINK:
			getMetaDataLink().clear();
			return;
		case ProcPackage.ACTION_PROCESS_REF__PARAMETER:
			getParameter().clear();
			return;
		case ProcPackage.ACTION_PROCESS_REF__ALT_ID:
			getAltId().clear();
			return;
		case ProcPackage.ACTION_PROCESS_REF__DYNAMIC_NAME:
			setDynamicName(DYNAMIC_NAME_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__ENABLE:
			unsetEnable();
			return;
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_ORDER:
			setGenerationOrder(GENERATION_ORDER_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION:
			unsetIsBeginAction();
			return;
		case ProcPackage.ACTION_PROCESS_REF__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__NB_CYCLES:
			unsetNbCycles();
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE:
			unsetRepetitionMode();
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS:
			unsetRepetitionPublishParameters();
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_QUERY:
			setRepetitionQuery(REPETITION_QUERY_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME:
			setRepetitionVariableName(REPETITION_VARIABLE_NAME_EDEFAULT);
			return;
		case ProcPackage.ACTION_PROCESS_REF__RESTART_POINT:
			unsetRestartPoint();
			return;
		case ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR:
			unsetStopBindOnError();
			return;
		case ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR:
			unsetToleratedError();
			return;
		case ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP:
			unsetProcessMap();
			return;
		case ProcPackage.ACTION_PROCESS_REF__TARGET_NAME:
			setTargetName((EObject) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProcPackage.ACTION_PROCESS_REF__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case ProcPackage.ACTION_PROCESS_REF__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case ProcPackage.ACTION_PROCESS_REF__META_INF:
			return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
		case ProcPackage.ACTION_PROCESS_REF__LINK:
			return link != null && !link.isEmpty();
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_CONDITION:
			return GENERATION_CONDITION_EDEFAULT == null ? generationCondition != null : !GENERATION_CONDITION_EDEFAULT.equals(generationCondition);
		case ProcPackage.ACTION_PROCESS_REF__BIND_LINK:
			return bindLink != null && !bindLink.isEmpty();
		case ProcPackage.ACTION_PROCESS_REF__META_DATA_LINK:
			return metaDataLink != null && !metaDataLink.isEmpty();
		case ProcPackage.ACTION_PROCESS_REF__PARAMETER:
			return parameter != null && !parameter.isEmpty();
		case ProcPackage.ACTION_PROCESS_REF__ALT_ID:
			return altId != null && !altId.isEmpty();
		case ProcPackage.ACTION_PROCESS_REF__DYNAMIC_NAME:
			return DYNAMIC_NAME_EDEFAULT == null ? dynamicName != null : !DYNAMIC_NAME_EDEFAULT.equals(dynamicName);
		case ProcPackage.ACTION_PROCESS_REF__ENABLE:
			return isSetEnable();
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_ORDER:
			return GENERATION_ORDER_EDEFAULT == null ? generationOrder != null : !GENERATION_ORDER_EDEFAULT.equals(generationOrder);
		case ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION:
			return isSetIsBeginAction();
		case ProcPackage.ACTION_PROCESS_REF__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case ProcPackage.ACTION_PROCESS_REF__NB_CYCLES:
			return isSetNbCycles();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE:
			return isSetRepetitionMode();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS:
			return isSetRepetitionPublishParameters();
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_QUERY:
			return REPETITION_QUERY_EDEFAULT == null ? repetitionQuery != null : !REPETITION_QUERY_EDEFAULT.equals(repetitionQuery);
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME:
			return REPETITION_VARIABLE_NAME_EDEFAULT == null ? repetitionVariableName != null : !REPETITION_VARIABLE_NAME_EDEFAULT.equals(repetitionVariableName);
		case ProcPackage.ACTION_PROCESS_REF__RESTART_POINT:
			return isSetRestartPoint();
		case ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR:
			return isSetStopBindOnError();
		case ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR:
			return isSetToleratedError();
		case ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP:
			return isSetProcessMap();
		case ProcPackage.ACTION_PROCESS_REF__TARGET_NAME:
			return targetName != null;
		}
		return super.eIsSet(featureID);
	}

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
		result.append(", dynamicName: ");
		result.append(dynamicName);
		result.append(", enable: ");
		if (enableESet) result.append(enable); else result.append("<unset>");
		result.append(", generationOrder: ");
		result.append(generationOrder);
		result.append(", isBeginAction: ");
		if (isBeginActionESet) result.append(isBeginAction); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", nbCycles: ");
		if (nbCyclesESet) result.append(nbCycles); else result.append("<unset>");
		result.append(", repetitionMode: ");
		if (repetitionModeESet) result.append(repetitionMode); else result.append("<unset>");
		result.append(", repetitionPublishParameters: ");
		if (repetitionPublishParametersESet) result.append(repetitionPublishParameters); else result.append("<unset>");
		result.append(", repetitionQuery: ");
		result.append(repetitionQuery);
		result.append(", repetitionVariableName: ");
		result.append(repetitionVariableName);
		result.append(", restartPoint: ");
		if (restartPointESet) result.append(restartPoint); else result.append("<unset>");
		result.append(", stopBindOnError: ");
		if (stopBindOnErrorESet) result.append(stopBindOnError); else result.append("<unset>");
		result.append(", toleratedError: ");
		if (toleratedErrorESet) result.append(toleratedError); else result.append("<unset>");
		result.append(", processMap: ");
		if (processMapESet) result.append(processMap); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}


	public String getFullPath() {
		throw new UnsupportedOperationException();
	}

	public List<Parameter> getAllParentParameter() {
		throw new UnsupportedOperationException();
	}

	public Map<String, String> getParameterMap() {
		throw new UnsupportedOperationException();
	}

	public Parameter getParameter(String name) {
		throw new UnsupportedOperationException();
	}

	public String createMdLinkName(String name, int i) {
		throw new UnsupportedOperationException();
	}

	public boolean isProxy() {
		throw new UnsupportedOperationException();
	}

	public boolean isTargetProxy() {
		throw new UnsupportedOperationException();
	}

	public EObject getTargetAsProxy() {
		throw new UnsupportedOperationException();
	}

	public boolean hasError() {
		throw new UnsupportedOperationException();
	}

	public int[] getErrorsCode() {
		throw new UnsupportedOperationException();
	}

	public String getMetaTypeName() {
		throw new UnsupportedOperationException();
	}

} // ActionProcessRefImpl
