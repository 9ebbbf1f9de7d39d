package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RepetitionType;
import com.zenriza.gmf.proc.RestartPointType;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.XslVariable;
import com.drarara.xdi.designer.core.capabilities.ICapability;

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
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Action Process</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getMetaInf <em>Meta Inf</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getLink <em>Link</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getGenerationCondition <em>Generation Condition</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getBindLink <em>Bind Link</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getMetaDataLink <em>Meta Data Link</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getAltId <em>Alt Id</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getDynamicName <em>Dynamic Name</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#isEnable <em>Enable</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getGenerationOrder <em>Generation Order</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#isIsBeginAction <em>Is Begin Action</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getNbCycles <em>Nb Cycles</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getRepetitionMode <em>Repetition Mode</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#isRepetitionPublishParameters <em>Repetition Publish Parameters</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getRepetitionQuery <em>Repetition Query</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getRepetitionVariableName <em>Repetition Variable Name</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getRestartPoint <em>Restart Point</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#isStopBindOnError <em>Stop Bind On Error</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#isToleratedError <em>Tolerated Error</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getActionCode <em>Action Code</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getActionProcessRef <em>Action Process Ref</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getSubProcess <em>Sub Process</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getProcess <em>Process</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getTemplateType <em>Template Type</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getXslVariable <em>Xsl Variable</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.ActionProcessImpl#getDiagram <em>Diagram</em>}</li>
 * </ul>
 */
public class ActionProcessImpl extends EObjectImpl implements ActionProcess {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMetaInf() <em>Meta Inf</em>}' attribute.
	 * @see #getMetaInf()
	 */
	protected static final String META_INF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaInf() <em>Meta Inf</em>}' attribute.
	 * @see #getMetaInf()
	 */
	protected String metaInf = META_INF_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLink() <em>Link</em>}' containment reference list.
	 * @see #getLink()
	 */
	protected EList<Link> link;

	/**
	 * The default value of the '{@link #getGenerationCondition() <em>Generation Condition</em>}' attribute.
	 * @see #getGenerationCondition()
	 */
	protected static final String GENERATION_CONDITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenerationCondition() <em>Generation Condition</em>}' attribute.
	 * @see #getGenerationCondition()
	 */
	protected String generationCondition = GENERATION_CONDITION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBindLink() <em>Bind Link</em>}' containment reference list.
	 * @see #getBindLink()
	 */
	protected EList<BindLink> bindLink;

	/**
	 * The cached value of the '{@link #getMetaDataLink() <em>Meta Data Link</em>}' containment reference list.
	 * @see #getMetaDataLink()
	 */
	protected EList<MetaDataLink> metaDataLink;

	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' containment reference list.
	 * @see #getParameter()
	 */
	protected EList<Parameter> parameter;

	/**
	 * The cached value of the '{@link #getAltId() <em>Alt Id</em>}' containment reference list.
	 * @see #getAltId()
	 */
	protected EList<AltId> altId;

	/**
	 * The default value of the '{@link #getDynamicName() <em>Dynamic Name</em>}' attribute.
	 * @see #getDynamicName()
	 */
	protected static final String DYNAMIC_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDynamicName() <em>Dynamic Name</em>}' attribute.
	 * @see #getDynamicName()
	 */
	protected String dynamicName = DYNAMIC_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnable() <em>Enable</em>}' attribute.
	 * @see #isEnable()
	 */
	protected static final boolean ENABLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEnable() <em>Enable</em>}' attribute.
	 * @see #isEnable()
	 */
	protected boolean enable = ENABLE_EDEFAULT;

	/**
	 * This is true if the Enable attribute has been set.
	 */
	protected boolean enableESet;

	/**
	 * The default value of the '{@link #getGenerationOrder() <em>Generation Order</em>}' attribute.
	 * @see #getGenerationOrder()
	 */
	protected static final BigInteger GENERATION_ORDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenerationOrder() <em>Generation Order</em>}' attribute.
	 * @see #getGenerationOrder()
	 */
	protected BigInteger generationOrder = GENERATION_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsBeginAction() <em>Is Begin Action</em>}' attribute.
	 * @see #isIsBeginAction()
	 */
	protected static final boolean IS_BEGIN_ACTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsBeginAction() <em>Is Begin Action</em>}' attribute.
	 * @see #isIsBeginAction()
	 */
	protected boolean isBeginAction = IS_BEGIN_ACTION_EDEFAULT;

	/**
	 * This is true if the Is Begin Action attribute has been set.
	 */
	protected boolean isBeginActionESet;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNbCycles() <em>Nb Cycles</em>}' attribute.
	 * @see #getNbCycles()
	 */
	protected static final int NB_CYCLES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNbCycles() <em>Nb Cycles</em>}' attribute.
	 * @see #getNbCycles()
	 */
	protected int nbCycles = NB_CYCLES_EDEFAULT;

	/**
	 * This is true if the Nb Cycles attribute has been set.
	 */
	protected boolean nbCyclesESet;

	/**
	 * The default value of the '{@link #getRepetitionMode() <em>Repetition Mode</em>}' attribute.
	 * @see #getRepetitionMode()
	 */
	protected static final RepetitionType REPETITION_MODE_EDEFAULT = RepetitionType.SEQUENTIAL;

	/**
	 * The cached value of the '{@link #getRepetitionMode() <em>Repetition Mode</em>}' attribute.
	 * @see #getRepetitionMode()
	 */
	protected RepetitionType repetitionMode = REPETITION_MODE_EDEFAULT;

	/**
	 * This is true if the Repetition Mode attribute has been set.
	 */
	protected boolean repetitionModeESet;

	/**
	 * The default value of the '{@link #isRepetitionPublishParameters() <em>Repetition Publish Parameters</em>}' attribute.
	 * @see #isRepetitionPublishParameters()
	 */
	protected static final boolean REPETITION_PUBLISH_PARAMETERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRepetitionPublishParameters() <em>Repetition Publish Parameters</em>}' attribute.
	 * @see #isRepetitionPublishParameters()
	 */
	protected boolean repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;

	/**
	 * This is true if the Repetition Publish Parameters attribute has been set.
	 */
	protected boolean repetitionPublishParametersESet;

	/**
	 * The default value of the '{@link #getRepetitionQuery() <em>Repetition Query</em>}' attribute.
	 * @see #getRepetitionQuery()
	 */
	protected static final String REPETITION_QUERY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepetitionQuery() <em>Repetition Query</em>}' attribute.
	 * @see #getRepetitionQuery()
	 */
	protected String repetitionQuery = REPETITION_QUERY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRepetitionVariableName() <em>Repetition Variable Name</em>}' attribute.
	 * @see #getRepetitionVariableName()
	 */
	protected static final String REPETITION_VARIABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepetitionVariableName() <em>Repetition Variable Name</em>}' attribute.
	 * @see #getRepetitionVariableName()
	 */
	protected String repetitionVariableName = REPETITION_VARIABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRestartPoint() <em>Restart Point</em>}' attribute.
	 * @see #getRestartPoint()
	 */
	protected static final RestartPointType RESTART_POINT_EDEFAULT = RestartPointType.DEFAULT;

	/**
	 * The cached value of the '{@link #getRestartPoint() <em>Restart Point</em>}' attribute.
	 * @see #getRestartPoint()
	 */
	protected RestartPointType restartPoint = RESTART_POINT_EDEFAULT;

	/**
	 * This is true if the Restart Point attribute has been set.
	 */
	protected boolean restartPointESet;

	/**
	 * The default value of the '{@link #isStopBindOnError() <em>Stop Bind On Error</em>}' attribute.
	 * @see #isStopBindOnError()
	 */
	protected static final boolean STOP_BIND_ON_ERROR_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isStopBindOnError() <em>Stop Bind On Error</em>}' attribute.
	 * @see #isStopBindOnError()
	 */
	protected boolean stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;

	/**
	 * This is true if the Stop Bind On Error attribute has been set.
	 */
	protected boolean stopBindOnErrorESet;

	/**
	 * The default value of the '{@link #isToleratedError() <em>Tolerated Error</em>}' attribute.
	 * @see #isToleratedError()
	 */
	protected static final boolean TOLERATED_ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isToleratedError() <em>Tolerated Error</em>}' attribute.
	 * @see #isToleratedError()
	 */
	protected boolean toleratedError = TOLERATED_ERROR_EDEFAULT;

	/**
	 * This is true if the Tolerated Error attribute has been set.
	 */
	protected boolean toleratedErrorESet;

	/**
	 * The cached value of the '{@link #getActionCode() <em>Action Code</em>}' containment reference list.
	 * @see #getActionCode()
	 */
	protected EList<ActionCode> actionCode;

	/**
	 * The cached value of the '{@link #getActionProcessRef() <em>Action Process Ref</em>}' containment reference list.
	 * @see #getActionProcessRef()
	 */
	protected EList<ActionProcessRef> actionProcessRef;

	/**
	 * The cached value of the '{@link #getSubProcess() <em>Sub Process</em>}' containment reference list.
	 * @see #getSubProcess()
	 */
	protected EList<SubActionProcess> subProcess;

	/**
	 * The cached value of the '{@link #getProcess() <em>Process</em>}' containment reference list.
	 * @see #getProcess()
	 */
	protected EList<ActionProcess> process;

	/**
	 * The cached value of the '{@link #getTemplateType() <em>Template Type</em>}' attribute list.
	 * @see #getTemplateType()
	 */
	protected EList<String> templateType;

	/**
	 * The cached value of the '{@link #getXslVariable() <em>Xsl Variable</em>}' containment reference list.
	 * @see #getXslVariable()
	 */
	protected EList<XslVariable> xslVariable;

	/**
	 * The default value of the '{@link #getDiagram() <em>Diagram</em>}' attribute.
	 * @see #getDiagram()
	 */
	protected static final String DIAGRAM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDiagram() <em>Diagram</em>}' attribute.
	 * @see #getDiagram()
	 */
	protected String diagram = DIAGRAM_EDEFAULT;

	/**
	 * The constructor is protected. Every field starts at its _EDEFAULT value and every set flag
	 * starts false, so all flagged features begin unset.
	 */
	protected ActionProcessImpl() {
		super();
	}

	/**
	 * This names the model class used for reflective feature lookup. The numeric feature IDs used
	 * throughout this class index into that class's features.
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcPackage.Literals.ACTION_PROCESS;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The setter does not compare old and new values, so assigning the same value still sends a
	 * SET notification. The old value is captured before the assignment so that listeners receive
	 * both. The notification object is only built when eNotificationRequired reports that someone
	 * is listening.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
	}

	public String getMetaInf() {
		return metaInf;
	}

	public void setMetaInf(String newMetaInf) {
		String oldMetaInf = metaInf;
		metaInf = newMetaInf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMetaInf, metaInf));
	}

	/**
	 * The list is created on first access and is bound to feature 3 with this object as owner.
	 * Adding a Link makes this object its container and removes it from any previous one. Adding
	 * an element the list already holds has no effect, because containment lists keep each element
	 * at most once.
	 */
	public EList<Link> getLink() {
		if (link == null) {
			link = new EObjectContainmentEList<Link>(Link.class, this, 3);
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldGenerationCondition, generationCondition));
	}

	public EList<BindLink> getBindLink() {
		if (bindLink == null) {
			bindLink = new EObjectContainmentEList<BindLink>(BindLink.class, this, 5);
		}
		return bindLink;
	}

	public EList<MetaDataLink> getMetaDataLink() {
		if (metaDataLink == null) {
			metaDataLink = new EObjectContainmentEList<MetaDataLink>(MetaDataLink.class, this, 6);
		}
		return metaDataLink;
	}

	public EList<Parameter> getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this, 7);
		}
		return parameter;
	}

	public EList<AltId> getAltId() {
		if (altId == null) {
			altId = new EObjectContainmentEList<AltId>(AltId.class, this, 8);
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDynamicName, dynamicName));
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Any call marks the feature as set, even one passing the default true. The last notification
	 * argument is true only when this call moves the feature from unset to set.
	 */
	public void setEnable(boolean newEnable) {
		boolean oldEnable = enable;
		enable = newEnable;
		boolean oldEnableESet = enableESet;
		enableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEnable, enable, !oldEnableESet));
	}

	/**
	 * This restores the default true and clears the flag. The old flag is read before it is
	 * cleared, so the notification reports a set-state change only if the feature was set before.
	 */
	public void unsetEnable() {
		boolean oldEnable = enable;
		boolean oldEnableESet = enableESet;
		enable = ENABLE_EDEFAULT;
		enableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldEnable, ENABLE_EDEFAULT, oldEnableESet));
	}

	public boolean isSetEnable() {
		return enableESet;
	}

	/**
	 * The value may be null, which is also the default. No range is enforced, so negative or very
	 * large values are stored as given.
	 */
	public BigInteger getGenerationOrder() {
		return generationOrder;
	}

	public void setGenerationOrder(BigInteger newGenerationOrder) {
		BigInteger oldGenerationOrder = generationOrder;
		generationOrder = newGenerationOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldGenerationOrder, generationOrder));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldIsBeginAction, isBeginAction, !oldIsBeginActionESet));
	}

	/**
	 * The default restored here is false. The notification reports a set-state change only when
	 * the flag was previously true.
	 */
	public void unsetIsBeginAction() {
		boolean oldIsBeginAction = isBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginAction = IS_BEGIN_ACTION_EDEFAULT;
		isBeginActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldIsBeginAction, IS_BEGIN_ACTION_EDEFAULT, oldIsBeginActionESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldName, name));
	}

	/**
	 * This returns 0 both when the feature is unset and when it was set to 0. Use isSetNbCycles to
	 * tell the two apart.
	 */
	public int getNbCycles() {
		return nbCycles;
	}

	/**
	 * There is no range check: any int, including a negative one, is stored and marks the feature
	 * as set.
	 */
	public void setNbCycles(int newNbCycles) {
		int oldNbCycles = nbCycles;
		nbCycles = newNbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCyclesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldNbCycles, nbCycles, !oldNbCyclesESet));
	}

	public void unsetNbCycles() {
		int oldNbCycles = nbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCycles = NB_CYCLES_EDEFAULT;
		nbCyclesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldNbCycles, NB_CYCLES_EDEFAULT, oldNbCyclesESet));
	}

	public boolean isSetNbCycles() {
		return nbCyclesESet;
	}

	public RepetitionType getRepetitionMode() {
		return repetitionMode;
	}

	public void setRepetitionMode(RepetitionType newRepetitionMode) {
		RepetitionType oldRepetitionMode = repetitionMode;
		// A null argument stores SEQUENTIAL but still marks the feature as set. So
		// setRepetitionMode(null) differs from unsetRepetitionMode in what isSetRepetitionMode and
		// toString report.
		repetitionMode = newRepetitionMode == null ? REPETITION_MODE_EDEFAULT : newRepetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionModeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRepetitionMode, repetitionMode, !oldRepetitionModeESet));
	}

	public void unsetRepetitionMode() {
		RepetitionType oldRepetitionMode = repetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionMode = REPETITION_MODE_EDEFAULT;
		repetitionModeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldRepetitionMode, REPETITION_MODE_EDEFAULT, oldRepetitionModeESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldRepetitionPublishParameters, repetitionPublishParameters, !oldRepetitionPublishParametersESet));
	}

	public void unsetRepetitionPublishParameters() {
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;
		repetitionPublishParametersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldRepetitionPublishParameters, REPETITION_PUBLISH_PARAMETERS_EDEFAULT, oldRepetitionPublishParametersESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldRepetitionQuery, repetitionQuery));
	}

	public String getRepetitionVariableName() {
		return repetitionVariableName;
	}

	public void setRepetitionVariableName(String newRepetitionVariableName) {
		String oldRepetitionVariableName = repetitionVariableName;
		repetitionVariableName = newRepetitionVariableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRepetitionVariableName, repetitionVariableName));
	}

	public RestartPointType getRestartPoint() {
		return restartPoint;
	}

	public void setRestartPoint(RestartPointType newRestartPoint) {
		RestartPointType oldRestartPoint = restartPoint;
		// A null argument stores DEFAULT and still marks the feature as set. That differs from
		// unsetRestartPoint, which clears the flag.
		restartPoint = newRestartPoint == null ? RESTART_POINT_EDEFAULT : newRestartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldRestartPoint, restartPoint, !oldRestartPointESet));
	}

	public void unsetRestartPoint() {
		RestartPointType oldRestartPoint = restartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPoint = RESTART_POINT_EDEFAULT;
		restartPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 19, oldRestartPoint, RESTART_POINT_EDEFAULT, oldRestartPointESet));
	}

	public boolean isSetRestartPoint() {
		return restartPointESet;
	}

	/**
	 * The default here is true, unlike the other boolean features apart from Enable.
	 */
	public boolean isStopBindOnError() {
		return stopBindOnError;
	}

	public void setStopBindOnError(boolean newStopBindOnError) {
		boolean oldStopBindOnError = stopBindOnError;
		stopBindOnError = newStopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldStopBindOnError, stopBindOnError, !oldStopBindOnErrorESet));
	}

	public void unsetStopBindOnError() {
		boolean oldStopBindOnError = stopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;
		stopBindOnErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldStopBindOnError, STOP_BIND_ON_ERROR_EDEFAULT, oldStopBindOnErrorESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldToleratedError, toleratedError, !oldToleratedErrorESet));
	}

	public void unsetToleratedError() {
		boolean oldToleratedError = toleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedError = TOLERATED_ERROR_EDEFAULT;
		toleratedErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 21, oldToleratedError, TOLERATED_ERROR_EDEFAULT, oldToleratedErrorESet));
	}

	public boolean isSetToleratedError() {
		return toleratedErrorESet;
	}

	/**
	 * The list is created on first access with feature 22. It follows the same containment rules
	 * as getLink: adding a child takes it from its previous container, and duplicates are ignored.
	 */
	public EList<ActionCode> getActionCode() {
		if (actionCode == null) {
			actionCode = new EObjectContainmentEList<ActionCode>(ActionCode.class, this, 22);
		}
		return actionCode;
	}

	public EList<ActionProcessRef> getActionProcessRef() {
		if (actionProcessRef == null) {
			actionProcessRef = new EObjectContainmentEList<ActionProcessRef>(ActionProcessRef.class, this, 23);
		}
		return actionProcessRef;
	}

	public EList<SubActionProcess> getSubProcess() {
		if (subProcess == null) {
			subProcess = new EObjectContainmentEList<SubActionProcess>(SubActionProcess.class, this, 24);
		}
		return subProcess;
	}

	/**
	 * This list holds nested ActionProcess objects of this same type, so the tree can be any
	 * depth. Each child's container is this object.
	 */
	public EList<ActionProcess> getProcess() {
		if (process == null) {
			process = new EObjectContainmentEList<ActionProcess>(ActionProcess.class, this, 25);
		}
		return process;
	}

	/**
	 * This list holds plain strings, so there is no containment and no inverse removal. Order is
	 * kept and duplicate strings are allowed. eIsSet treats the feature as set only when the list
	 * is non-empty.
	 */
	public EList<String> getTemplateType() {
		if (templateType == null) {
			templateType = new EDataTypeEList<String>(String.class, this, 26);
		}
		return templateType;
	}

	public EList<XslVariable> getXslVariable() {
		if (xslVariable == null) {
			xslVariable = new EObjectContainmentEList<XslVariable>(XslVariable.class, this, 27);
		}
		return xslVariable;
	}

	public String getDiagram() {
		return diagram;
	}

	public void setDiagram(String newDiagram) {
		String oldDiagram = diagram;
		diagram = newDiagram;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldDiagram, diagram));
	}

	/**
	 * EMF calls this when a child held in one of this object's containment lists is detached from
	 * the child's side, for example when it is added to another container. Only containment
	 * features have a case here. Template Type (26) holds plain strings and so has no opposite
	 * end, and all other features fall through to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// The getter is used instead of the field, so a list that was never touched is
				// created before the removal. The cast exposes basicRemove, which removes the
				// child without starting a second inverse call, since the child side is already
				// handling that.
				return ((InternalEList<?>)getLink()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList<?>)getBindLink()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getMetaDataLink()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getAltId()).basicRemove(otherEnd, msgs);
			case 22:
				return ((InternalEList<?>)getActionCode()).basicRemove(otherEnd, msgs);
			case 23:
				return ((InternalEList<?>)getActionProcessRef()).basicRemove(otherEnd, msgs);
			case 24:
				return ((InternalEList<?>)getSubProcess()).basicRemove(otherEnd, msgs);
			case 25:
				return ((InternalEList<?>)getProcess()).basicRemove(otherEnd, msgs);
			case 27:
				return ((InternalEList<?>)getXslVariable()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature number. The numbers 0 to 28 must match the feature order of
	 * ProcPackage.Literals.ACTION_PROCESS and the numbers passed to every notification and list
	 * constructor in this class. If one of them drifts, reflective access, notifications and
	 * eInverseRemove will act on the wrong feature. resolve and coreType are not used here,
	 * because no feature holds a non-containment reference that would need proxy resolution.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDescription();
			case 1:
				return getId();
			case 2:
				return getMetaInf();
			case 3:
				return getLink();
			case 4:
				return getGenerationCondition();
			case 5:
				return getBindLink();
			case 6:
				return getMetaDataLink();
			case 7:
				return getParameter();
			case 8:
				return getAltId();
			case 9:
				return getDynamicName();
			case 10:
				// Primitive features come back boxed. An unsettable feature returns its stored
				// value, which is the default after an unset, so a caller that must tell "unset"
				// from "set to the default" has to ask eIsSet.
				return isEnable();
			case 11:
				return getGenerationOrder();
			case 12:
				return isIsBeginAction();
			case 13:
				return getName();
			case 14:
				return getNbCycles();
			case 15:
				return getRepetitionMode();
			case 16:
				return isRepetitionPublishParameters();
			case 17:
				return getRepetitionQuery();
			case 18:
				return getRepetitionVariableName();
			case 19:
				return getRestartPoint();
			case 20:
				return isStopBindOnError();
			case 21:
				return isToleratedError();
			case 22:
				return getActionCode();
			case 23:
				return getActionProcessRef();
			case 24:
				return getSubProcess();
			case 25:
				return getProcess();
			case 26:
				return getTemplateType();
			case 27:
				return getXslVariable();
			case 28:
				return getDiagram();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. The cases for features 10, 12, 14, 16, 20 and 21 unbox newValue, so a null
	 * value throws NullPointerException there. The enum features 15 and 19 accept null, store
	 * their default and still mark the feature as set. String and BigInteger features simply store
	 * null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDescription((String)newValue);
				return;
			case 1:
				setId((String)newValue);
				return;
			case 2:
				setMetaInf((String)newValue);
				return;
			case 3:
				// Each list feature replaces its whole content. clear detaches every current
				// child, and addAll then adopts the new ones, taking them away from any previous
				// container. If newValue is the very list this getter returns, the clear empties
				// it before addAll reads it, so the feature ends up empty.
				getLink().clear();
				getLink().addAll((Collection<? extends Link>)newValue);
				return;
			case 4:
				setGenerationCondition((String)newValue);
				return;
			case 5:
				getBindLink().clear();
				getBindLink().addAll((Collection<? extends BindLink>)newValue);
				return;
			case 6:
				getMetaDataLink().clear();
				getMetaDataLink().addAll((Collection<? extends MetaDataLink>)newValue);
				return;
			case 7:
				getParameter().clear();
				getParameter().addAll((Collection<? extends Parameter>)newValue);
				return;
			case 8:
				getAltId().clear();
				getAltId().addAll((Collection<? extends AltId>)newValue);
				return;
			case 9:
				setDynamicName((String)newValue);
				return;
			case 10:
				setEnable((Boolean)newValue);
				return;
			case 11:
				setGenerationOrder((BigInteger)newValue);
				return;
			case 12:
				setIsBeginAction((Boolean)newValue);
				return;
			case 13:
				setName((String)newValue);
				return;
			case 14:
				setNbCycles((Integer)newValue);
				return;
			case 15:
				setRepetitionMode((RepetitionType)newValue);
				return;
			case 16:
				setRepetitionPublishParameters((Boolean)newValue);
				return;
			case 17:
				setRepetitionQuery((String)newValue);
				return;
			case 18:
				setRepetitionVariableName((String)newValue);
				return;
			case 19:
				setRestartPoint((RestartPointType)newValue);
				return;
			case 20:
				setStopBindOnError((Boolean)newValue);
				return;
			case 21:
				setToleratedError((Boolean)newValue);
				return;
			case 22:
				getActionCode().clear();
				getActionCode().addAll((Collection<? extends ActionCode>)newValue);
				return;
			case 23:
				getActionProcessRef().clear();
				getActionProcessRef().addAll((Collection<? extends ActionProcessRef>)newValue);
				return;
			case 24:
				getSubProcess().clear();
				getSubProcess().addAll((Collection<? extends SubActionProcess>)newValue);
				return;
			case 25:
				getProcess().clear();
				getProcess().addAll((Collection<? extends ActionProcess>)newValue);
				return;
			case 26:
				getTemplateType().clear();
				getTemplateType().addAll((Collection<? extends String>)newValue);
				return;
			case 27:
				getXslVariable().clear();
				getXslVariable().addAll((Collection<? extends XslVariable>)newValue);
				return;
			case 28:
				setDiagram((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Reflective unset. Features that track a set flag (10, 12, 14, 15, 16, 19, 20 and 21) go
	 * through their unset method, which clears the flag. Every other attribute is reset by
	 * assigning its default, which is null for all of them, so eIsSet turns false. Lists are
	 * cleared rather than set to null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				setId(ID_EDEFAULT);
				return;
			case 2:
				setMetaInf(META_INF_EDEFAULT);
				return;
			case 3:
				getLink().clear();
				return;
			case 4:
				setGenerationCondition(GENERATION_CONDITION_EDEFAULT);
				return;
			case 5:
				getBindLink().clear();
				return;
			case 6:
				getMetaDataLink().clear();
				return;
			case 7:
				getParameter().clear();
				return;
			case 8:
				getAltId().clear();
				return;
			case 9:
				setDynamicName(DYNAMIC_NAME_EDEFAULT);
				return;
			case 10:
				// Enable goes back to true here, not false. Stop Bind On Error (20) likewise
				// returns to true.
				unsetEnable();
				return;
			case 11:
				setGenerationOrder(GENERATION_ORDER_EDEFAULT);
				return;
			case 12:
				unsetIsBeginAction();
				return;
			case 13:
				setName(NAME_EDEFAULT);
				return;
			case 14:
				unsetNbCycles();
				return;
			case 15:
				unsetRepetitionMode();
				return;
			case 16:
				unsetRepetitionPublishParameters();
				return;
			case 17:
				setRepetitionQuery(REPETITION_QUERY_EDEFAULT);
				return;
			case 18:
				setRepetitionVariableName(REPETITION_VARIABLE_NAME_EDEFAULT);
				return;
			case 19:
				unsetRestartPoint();
				return;
			case 20:
				unsetStopBindOnError();
				return;
			case 21:
				unsetToleratedError();
				return;
			case 22:
				getActionCode().clear();
				return;
			case 23:
				getActionProcessRef().clear();
				return;
			case 24:
				getSubProcess().clear();
				return;
			case 25:
				getProcess().clear();
				return;
			case 26:
				getTemplateType().clear();
				return;
			case 27:
				getXslVariable().clear();
				return;
			case 28:
				setDiagram(DIAGRAM_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Three rules decide "set". Flagged features read their flag, so a value equal to the default
	 * still counts once it has been assigned: after setNbCycles(0), feature 14 is set even though
	 * 0 is its default. Plain attributes compare against their default, which is null for all of
	 * them, so any non-null value counts. Lists count only when they exist and are non-empty, and
	 * this check reads the field directly so that it never creates a list.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, the null test is the branch actually taken. The equals
				// branch only applies if a non-null default is ever introduced.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 2:
				return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
			case 3:
				return link != null && !link.isEmpty();
			case 4:
				return GENERATION_CONDITION_EDEFAULT == null ? generationCondition != null : !GENERATION_CONDITION_EDEFAULT.equals(generationCondition);
			case 5:
				return bindLink != null && !bindLink.isEmpty();
			case 6:
				return metaDataLink != null && !metaDataLink.isEmpty();
			case 7:
				return parameter != null && !parameter.isEmpty();
			case 8:
				return altId != null && !altId.isEmpty();
			case 9:
				return DYNAMIC_NAME_EDEFAULT == null ? dynamicName != null : !DYNAMIC_NAME_EDEFAULT.equals(dynamicName);
			case 10:
				return isSetEnable();
			case 11:
				return GENERATION_ORDER_EDEFAULT == null ? generationOrder != null : !GENERATION_ORDER_EDEFAULT.equals(generationOrder);
			case 12:
				return isSetIsBeginAction();
			case 13:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 14:
				return isSetNbCycles();
			case 15:
				return isSetRepetitionMode();
			case 16:
				return isSetRepetitionPublishParameters();
			case 17:
				return REPETITION_QUERY_EDEFAULT == null ? repetitionQuery != null : !REPETITION_QUERY_EDEFAULT.equals(repetitionQuery);
			case 18:
				return REPETITION_VARIABLE_NAME_EDEFAULT == null ? repetitionVariableName != null : !REPETITION_VARIABLE_NAME_EDEFAULT.equals(repetitionVariableName);
			case 19:
				return isSetRestartPoint();
			case 20:
				return isSetStopBindOnError();
			case 21:
				return isSetToleratedError();
			case 22:
				return actionCode != null && !actionCode.isEmpty();
			case 23:
				return actionProcessRef != null && !actionProcessRef.isEmpty();
			case 24:
				return subProcess != null && !subProcess.isEmpty();
			case 25:
				return process != null && !process.isEmpty();
			case 26:
				return templateType != null && !templateType.isEmpty();
			case 27:
				return xslVariable != null && !xslVariable.isEmpty();
			case 28:
				return DIAGRAM_EDEFAULT == null ? diagram != null : !DIAGRAM_EDEFAULT.equals(diagram);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form, because its attribute fields have not been loaded.
	 * Flagged features print "<unset>" while their flag is false, even though the field then holds
	 * the default.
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
		// Template Type is the only list that gets printed, and it shows null until
		// getTemplateType has been called once. Containment lists are never printed.
		result.append(", templateType: ");
		result.append(templateType);
		result.append(", diagram: ");
		result.append(diagram);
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

	@Override
	public Map<String, String> getParameterMap() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Parameter getParameter(String name) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String createMdLinkName(String name, int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<Action> getAction() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getNewChildActionName(String name, int number) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getNewActionName(String name, int number) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<ActionProcessRef> getAllActionProcessRef() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getFileName() {
		throw new UnsupportedOperationException();
	}

	public ICapability getCapability(String category, String name) {
		throw new UnsupportedOperationException();
	}

	public Collection<ICapability> getCapabilities(String category) {
		throw new UnsupportedOperationException();
	}

	public EObject getProcessRef() {
		throw new UnsupportedOperationException();
	}

	public String getProcessRefType() {
		throw new UnsupportedOperationException();
	}

	public String getProcessRefName() {
		throw new UnsupportedOperationException();
	}

	public String getMetaTypeName() {
		throw new UnsupportedOperationException();
	}

} //ActionProcessImpl
