/*
 * Holds the settings of one action as an EMF model object: plain text and number attributes,
 * several boolean, int and enum options whose explicit setting is tracked apart from their value,
 * and five lists of contained child objects. Every setter stores the new value first and then,
 * only when some adapter is listening, sends a notification with the old and new values. The
 * reflective methods eGet, eSet, eUnset and eIsSet dispatch on ProcPackage feature IDs to those
 * same accessors, so generic EMF code sees the same state and notifications as direct calls. Child
 * lists are created lazily on first access and are containment lists, so each added object gets
 * this object as its container. The path, parameter and definition operations at the end all throw
 * UnsupportedOperationException in this class.
 */
package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RepetitionType;
import com.zenriza.gmf.proc.RestartPointType;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Map;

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
 * An implementation of the model object '<em><b>Action Code</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getDescription <em>Description</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getId <em>Id</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getMetaInf <em>Meta Inf</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getLink <em>Link</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getGenerationCondition <em>Generation Condition</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getBindLink <em>Bind Link</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getMetaDataLink <em>Meta Data Link</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getParameter <em>Parameter</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getAltId <em>Alt Id</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getDynamicName <em>Dynamic Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#isEnable <em>Enable</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getGenerationOrder <em>Generation Order</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#isIsBeginAction <em>Is Begin Action</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getName <em>Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getNbCycles <em>Nb Cycles</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getRepetitionMode <em>Repetition Mode</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#isRepetitionPublishParameters <em>Repetition Publish Parameters</em>}
 * </li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getRepetitionQuery <em>Repetition Query</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getRepetitionVariableName <em>Repetition Variable Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getRestartPoint <em>Restart Point</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#isStopBindOnError <em>Stop Bind On Error</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#isToleratedError <em>Tolerated Error</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getCode <em>Code</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getResultCode <em>Result Code</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#isEncrypted <em>Encrypted</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getModuleName <em>Module Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getSemaphoreName <em>Semaphore Name</em>}</li>
 * <li>{@link com.zenriza.gmf.proc.impl.ActionCodeImpl#getTechnology <em>Technology</em>}</li>
 * </ul>
 * </p>
 */
public class ActionCodeImpl extends EObjectImpl implements ActionCode
{
	/**
	 * Each EDEFAULT constant is the value a feature starts with and the value eUnset puts back;
	 * for the nullable attributes it is null, so eIsSet for them reduces to a non-null check on
	 * the field.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String META_INF_EDEFAULT = null;

	protected String metaInf = META_INF_EDEFAULT;

	/**
	 * Stays null until getLink is first called; eIsSet reads the field directly, so asking whether
	 * the feature is set never creates the list, and a null or empty list both count as not set.
	 */
	protected EList<Link> link;

	protected static final String GENERATION_CONDITION_EDEFAULT = null;

	protected String generationCondition = GENERATION_CONDITION_EDEFAULT;

	protected EList<BindLink> bindLink;

	protected EList<MetaDataLink> metaDataLink;

	protected EList<Parameter> parameter;

	protected EList<AltId> altId;

	protected static final String DYNAMIC_NAME_EDEFAULT = null;

	protected String dynamicName = DYNAMIC_NAME_EDEFAULT;

	/**
	 * Because this default is true, a fresh object and one after unsetEnable both report
	 * isEnable() as true; only isSetEnable() tells them apart from an object on which
	 * setEnable(true) was called.
	 */
	protected static final boolean ENABLE_EDEFAULT = true;

	protected boolean enable = ENABLE_EDEFAULT;

	/**
	 * Turns true on any setEnable call, even one that passes the current value, and turns false
	 * only through unsetEnable; eIsSet and toString read this flag rather than comparing enable
	 * with its default.
	 */
	protected boolean enableESet;

	/**
	 * generationOrder has no set flag, so eIsSet treats any non-null BigInteger as set, zero
	 * included, and null as not set.
	 */
	protected static final BigInteger GENERATION_ORDER_EDEFAULT = null;

	protected BigInteger generationOrder = GENERATION_ORDER_EDEFAULT;

	protected static final boolean IS_BEGIN_ACTION_EDEFAULT = false;

	protected boolean isBeginAction = IS_BEGIN_ACTION_EDEFAULT;

	protected boolean isBeginActionESet;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * With the default at 0, only nbCyclesESet separates an explicit zero from no value: after
	 * setNbCycles(0), getNbCycles() is 0 and isSetNbCycles() is true; after unsetNbCycles(), it is
	 * still 0 but isSetNbCycles() is false.
	 */
	protected static final int NB_CYCLES_EDEFAULT = 0;

	protected int nbCycles = NB_CYCLES_EDEFAULT;

	protected boolean nbCyclesESet;

	/**
	 * repetitionMode never holds null: the setter replaces a null argument with SEQUENTIAL and
	 * unsetRepetitionMode restores SEQUENTIAL as well.
	 */
	protected static final RepetitionType REPETITION_MODE_EDEFAULT = RepetitionType.SEQUENTIAL;

	protected RepetitionType repetitionMode = REPETITION_MODE_EDEFAULT;

	protected boolean repetitionModeESet;

	protected static final boolean REPETITION_PUBLISH_PARAMETERS_EDEFAULT = false;

	protected boolean repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;

	protected boolean repetitionPublishParametersESet;

	protected static final String REPETITION_QUERY_EDEFAULT = null;

	protected String repetitionQuery = REPETITION_QUERY_EDEFAULT;

	protected static final String REPETITION_VARIABLE_NAME_EDEFAULT = null;

	protected String repetitionVariableName = REPETITION_VARIABLE_NAME_EDEFAULT;

	/**
	 * Same rule as repetitionMode: restartPoint starts at RestartPointType.DEFAULT and falls back
	 * to it on a null argument or an unset, so getRestartPoint never returns null.
	 */
	protected static final RestartPointType RESTART_POINT_EDEFAULT = RestartPointType.DEFAULT;

	protected RestartPointType restartPoint = RESTART_POINT_EDEFAULT;

	protected boolean restartPointESet;

	/**
	 * This default is true, so unsetStopBindOnError switches the value back to true, not to false.
	 */
	protected static final boolean STOP_BIND_ON_ERROR_EDEFAULT = true;

	protected boolean stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;

	protected boolean stopBindOnErrorESet;

	protected static final boolean TOLERATED_ERROR_EDEFAULT = false;

	protected boolean toleratedError = TOLERATED_ERROR_EDEFAULT;

	protected boolean toleratedErrorESet;

	protected static final String CODE_EDEFAULT = null;

	protected String code = CODE_EDEFAULT;

	protected static final String RESULT_CODE_EDEFAULT = null;

	protected String resultCode = RESULT_CODE_EDEFAULT;

	/**
	 * encrypted is only a stored flag here; getCode, setCode, getResultCode and setResultCode do
	 * not read it and return or store the strings unchanged.
	 */
	protected static final boolean ENCRYPTED_EDEFAULT = false;

	protected boolean encrypted = ENCRYPTED_EDEFAULT;

	protected boolean encryptedESet;

	protected static final String MODULE_NAME_EDEFAULT = null;

	protected String moduleName = MODULE_NAME_EDEFAULT;

	protected static final String SEMAPHORE_NAME_EDEFAULT = null;

	protected String semaphoreName = SEMAPHORE_NAME_EDEFAULT;

	protected static final String TECHNOLOGY_EDEFAULT = null;

	protected String technology = TECHNOLOGY_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can construct it directly.
	 */
	protected ActionCodeImpl()
	{
		super();
	}

	/**
	 * EMF uses the returned EClass to resolve feature IDs and metadata for the reflective eGet,
	 * eSet, eUnset and eIsSet calls below.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ProcPackage.Literals.ACTION_CODE;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	/**
	 * Assigns before notifying, and does not compare old and new, so setting the same text again
	 * still produces a SET notification; eNotificationRequired skips building the
	 * ENotificationImpl when no adapter is attached.
	 */
	@Override
	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__DESCRIPTION,
					oldDescription, description));
	}

	@Override
	public String getId()
	{
		return id;
	}

	/**
	 * Same assign-then-notify pattern as setDescription; id is a plain string here and nothing in
	 * this class checks it for uniqueness or format.
	 */
	@Override
	public void setId(String newId)
	{
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__ID, oldId, id));
	}

	@Override
	public String getMetaInf()
	{
		return metaInf;
	}

	@Override
	public void setMetaInf(String newMetaInf)
	{
		String oldMetaInf = metaInf;
		metaInf = newMetaInf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__META_INF, oldMetaInf,
					metaInf));
	}

	/**
	 * The containment list takes the element class, this object as owner, and the feature ID it
	 * reports in notifications and inverse-remove calls; adding a Link makes this object its
	 * container, detaching it from any earlier container.
	 */
	@Override
	public EList<Link> getLink()
	{
		if (link == null)
			link = new EObjectContainmentEList<Link>(Link.class, this, 3);
		return link;
	}

	@Override
	public String getGenerationCondition()
	{
		return generationCondition;
	}

	@Override
	public void setGenerationCondition(String newGenerationCondition)
	{
		String oldGenerationCondition = generationCondition;
		generationCondition = newGenerationCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__GENERATION_CONDITION,
					oldGenerationCondition, generationCondition));
	}

	/**
	 * Lazily created containment list of BindLink children, with the same ownership rules as
	 * getLink; returning the live list means callers mutate this object's state directly.
	 */
	@Override
	public EList<BindLink> getBindLink()
	{
		if (bindLink == null)
			bindLink = new EObjectContainmentEList<BindLink>(BindLink.class, this, 5);
		return bindLink;
	}

	/**
	 * Lazily created containment list of MetaDataLink children; clearing or removing from it
	 * detaches the children from this object.
	 */
	@Override
	public EList<MetaDataLink> getMetaDataLink()
	{
		if (metaDataLink == null)
			metaDataLink = new EObjectContainmentEList<MetaDataLink>(MetaDataLink.class, this,
					6);
		return metaDataLink;
	}

	/**
	 * Returns the live list of contained Parameter children, created on first use; the overload
	 * getParameter(String) further down is a separate method and does not search this list.
	 */
	@Override
	public EList<Parameter> getParameter()
	{
		if (parameter == null)
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this, 7);
		return parameter;
	}

	/**
	 * Lazily created containment list of AltId children, owned by this object like the other child
	 * lists.
	 */
	@Override
	public EList<AltId> getAltId()
	{
		if (altId == null)
			altId = new EObjectContainmentEList<AltId>(AltId.class, this, 8);
		return altId;
	}

	@Override
	public String getDynamicName()
	{
		return dynamicName;
	}

	@Override
	public void setDynamicName(String newDynamicName)
	{
		String oldDynamicName = dynamicName;
		dynamicName = newDynamicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__DYNAMIC_NAME, oldDynamicName,
					dynamicName));
	}

	@Override
	public boolean isEnable()
	{
		return enable;
	}

	/**
	 * The old set flag is read before it is forced to true so the notification's last argument can
	 * report whether the feature was unset before this call; for example, setEnable(false) on a
	 * fresh object notifies old true, new false, was-unset true.
	 */
	@Override
	public void setEnable(boolean newEnable)
	{
		boolean oldEnable = enable;
		enable = newEnable;
		boolean oldEnableESet = enableESet;
		enableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__ENABLE, oldEnable, enable,
					!oldEnableESet));
	}

	/**
	 * Restores the default and clears the flag, then sends an UNSET notification carrying the old
	 * value, the default and whether the feature had been set; it notifies even when the feature
	 * was already unset.
	 */
	@Override
	public void unsetEnable()
	{
		boolean oldEnable = enable;
		boolean oldEnableESet = enableESet;
		enable = ENABLE_EDEFAULT;
		enableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__ENABLE, oldEnable,
					ENABLE_EDEFAULT, oldEnableESet));
	}

	/**
	 * Reports the flag, not the value, so it stays true after setEnable(true) even though that
	 * equals the default.
	 */
	@Override
	public boolean isSetEnable()
	{
		return enableESet;
	}

	@Override
	public BigInteger getGenerationOrder()
	{
		return generationOrder;
	}

	/**
	 * BigInteger is immutable, so keeping the caller's reference cannot let later changes leak
	 * into this object; null is accepted and makes eIsSet report the feature as not set.
	 */
	@Override
	public void setGenerationOrder(BigInteger newGenerationOrder)
	{
		BigInteger oldGenerationOrder = generationOrder;
		generationOrder = newGenerationOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__GENERATION_ORDER,
					oldGenerationOrder, generationOrder));
	}

	@Override
	public boolean isIsBeginAction()
	{
		return isBeginAction;
	}

	/**
	 * Unsettable flag with default false; follows the same capture-old-flag, set-flag, notify
	 * order as setEnable.
	 */
	@Override
	public void setIsBeginAction(boolean newIsBeginAction)
	{
		boolean oldIsBeginAction = isBeginAction;
		isBeginAction = newIsBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__IS_BEGIN_ACTION,
					oldIsBeginAction, isBeginAction, !oldIsBeginActionESet));
	}

	/**
	 * Puts isBeginAction back to false and clears its flag; the UNSET notification's last argument
	 * is the flag as it was before this call.
	 */
	@Override
	public void unsetIsBeginAction()
	{
		boolean oldIsBeginAction = isBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginAction = IS_BEGIN_ACTION_EDEFAULT;
		isBeginActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__IS_BEGIN_ACTION,
					oldIsBeginAction, IS_BEGIN_ACTION_EDEFAULT, oldIsBeginActionESet));
	}

	@Override
	public boolean isSetIsBeginAction()
	{
		return isBeginActionESet;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__NAME, oldName, name));
	}

	@Override
	public int getNbCycles()
	{
		return nbCycles;
	}

	/**
	 * Accepts any int, including zero and negative values, without a range check; the first call
	 * also flips nbCyclesESet, which the notification reports as was-unset.
	 */
	@Override
	public void setNbCycles(int newNbCycles)
	{
		int oldNbCycles = nbCycles;
		nbCycles = newNbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCyclesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__NB_CYCLES, oldNbCycles,
					nbCycles, !oldNbCyclesESet));
	}

	/**
	 * Resets to 0 and clears the flag, so a later isSetNbCycles() is false even though a
	 * setNbCycles(0) would leave the same value.
	 */
	@Override
	public void unsetNbCycles()
	{
		int oldNbCycles = nbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCycles = NB_CYCLES_EDEFAULT;
		nbCyclesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__NB_CYCLES, oldNbCycles,
					NB_CYCLES_EDEFAULT, oldNbCyclesESet));
	}

	@Override
	public boolean isSetNbCycles()
	{
		return nbCyclesESet;
	}

	@Override
	public RepetitionType getRepetitionMode()
	{
		return repetitionMode;
	}

	/**
	 * A null argument is mapped to SEQUENTIAL but still marks the feature as set: after
	 * setRepetitionMode(null), getRepetitionMode() is SEQUENTIAL and isSetRepetitionMode() is
	 * true, which differs from unsetRepetitionMode().
	 */
	@Override
	public void setRepetitionMode(RepetitionType newRepetitionMode)
	{
		RepetitionType oldRepetitionMode = repetitionMode;
		repetitionMode = newRepetitionMode == null ? REPETITION_MODE_EDEFAULT : newRepetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionModeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__REPETITION_MODE,
					oldRepetitionMode, repetitionMode, !oldRepetitionModeESet));
	}

	/**
	 * Restores SEQUENTIAL and clears the flag; the notification's old value is whatever mode was
	 * stored before.
	 */
	@Override
	public void unsetRepetitionMode()
	{
		RepetitionType oldRepetitionMode = repetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionMode = REPETITION_MODE_EDEFAULT;
		repetitionModeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__REPETITION_MODE,
					oldRepetitionMode, REPETITION_MODE_EDEFAULT, oldRepetitionModeESet));
	}

	@Override
	public boolean isSetRepetitionMode()
	{
		return repetitionModeESet;
	}

	@Override
	public boolean isRepetitionPublishParameters()
	{
		return repetitionPublishParameters;
	}

	/**
	 * Unsettable boolean defaulting to false; the set flag, not the value, decides what eIsSet and
	 * toString report.
	 */
	@Override
	public void setRepetitionPublishParameters(boolean newRepetitionPublishParameters)
	{
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		repetitionPublishParameters = newRepetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParametersESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_CODE__REPETITION_PUBLISH_PARAMETERS, oldRepetitionPublishParameters,
					repetitionPublishParameters, !oldRepetitionPublishParametersESet));
	}

	/**
	 * Resets to false and clears the flag, notifying with the previous value and whether it had
	 * been set.
	 */
	@Override
	public void unsetRepetitionPublishParameters()
	{
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;
		repetitionPublishParametersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					ProcPackage.ACTION_CODE__REPETITION_PUBLISH_PARAMETERS, oldRepetitionPublishParameters,
					REPETITION_PUBLISH_PARAMETERS_EDEFAULT, oldRepetitionPublishParametersESet));
	}

	@Override
	public boolean isSetRepetitionPublishParameters()
	{
		return repetitionPublishParametersESet;
	}

	@Override
	public String getRepetitionQuery()
	{
		return repetitionQuery;
	}

	@Override
	public void setRepetitionQuery(String newRepetitionQuery)
	{
		String oldRepetitionQuery = repetitionQuery;
		repetitionQuery = newRepetitionQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__REPETITION_QUERY,
					oldRepetitionQuery, repetitionQuery));
	}

	@Override
	public String getRepetitionVariableName()
	{
		return repetitionVariableName;
	}

	@Override
	public void setRepetitionVariableName(String newRepetitionVariableName)
	{
		String oldRepetitionVariableName = repetitionVariableName;
		repetitionVariableName = newRepetitionVariableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ProcPackage.ACTION_CODE__REPETITION_VARIABLE_NAME, oldRepetitionVariableName,
					repetitionVariableName));
	}

	@Override
	public RestartPointType getRestartPoint()
	{
		return restartPoint;
	}

	/**
	 * Like setRepetitionMode, null becomes the default constant yet the feature is flagged as set,
	 * so isSetRestartPoint() is true afterwards.
	 */
	@Override
	public void setRestartPoint(RestartPointType newRestartPoint)
	{
		RestartPointType oldRestartPoint = restartPoint;
		restartPoint = newRestartPoint == null ? RESTART_POINT_EDEFAULT : newRestartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__RESTART_POINT,
					oldRestartPoint, restartPoint, !oldRestartPointESet));
	}

	/**
	 * Restores RestartPointType.DEFAULT and clears the flag so eIsSet reports the feature as
	 * unset.
	 */
	@Override
	public void unsetRestartPoint()
	{
		RestartPointType oldRestartPoint = restartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPoint = RESTART_POINT_EDEFAULT;
		restartPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__RESTART_POINT,
					oldRestartPoint, RESTART_POINT_EDEFAULT, oldRestartPointESet));
	}

	@Override
	public boolean isSetRestartPoint()
	{
		return restartPointESet;
	}

	@Override
	public boolean isStopBindOnError()
	{
		return stopBindOnError;
	}

	/**
	 * Unsettable boolean with default true; the first call records that the feature was unset
	 * before in the notification.
	 */
	@Override
	public void setStopBindOnError(boolean newStopBindOnError)
	{
		boolean oldStopBindOnError = stopBindOnError;
		stopBindOnError = newStopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__STOP_BIND_ON_ERROR,
					oldStopBindOnError, stopBindOnError, !oldStopBindOnErrorESet));
	}

	/**
	 * Puts stopBindOnError back to true, the default, and clears the flag.
	 */
	@Override
	public void unsetStopBindOnError()
	{
		boolean oldStopBindOnError = stopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;
		stopBindOnErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__STOP_BIND_ON_ERROR,
					oldStopBindOnError, STOP_BIND_ON_ERROR_EDEFAULT, oldStopBindOnErrorESet));
	}

	@Override
	public boolean isSetStopBindOnError()
	{
		return stopBindOnErrorESet;
	}

	@Override
	public boolean isToleratedError()
	{
		return toleratedError;
	}

	/**
	 * Unsettable boolean with default false, handled in the same order as the other unsettable
	 * setters.
	 */
	@Override
	public void setToleratedError(boolean newToleratedError)
	{
		boolean oldToleratedError = toleratedError;
		toleratedError = newToleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__TOLERATED_ERROR,
					oldToleratedError, toleratedError, !oldToleratedErrorESet));
	}

	/**
	 * Resets to false and clears the flag; the UNSET notification reports the prior value and set
	 * state.
	 */
	@Override
	public void unsetToleratedError()
	{
		boolean oldToleratedError = toleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedError = TOLERATED_ERROR_EDEFAULT;
		toleratedErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__TOLERATED_ERROR,
					oldToleratedError, TOLERATED_ERROR_EDEFAULT, oldToleratedErrorESet));
	}

	@Override
	public boolean isSetToleratedError()
	{
		return toleratedErrorESet;
	}

	@Override
	public String getCode()
	{
		return code;
	}

	@Override
	public void setCode(String newCode)
	{
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__CODE, oldCode, code));
	}

	@Override
	public String getResultCode()
	{
		return resultCode;
	}

	@Override
	public void setResultCode(String newResultCode)
	{
		String oldResultCode = resultCode;
		resultCode = newResultCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__RESULT_CODE, oldResultCode,
					resultCode));
	}

	@Override
	public boolean isEncrypted()
	{
		return encrypted;
	}

	/**
	 * Unsettable boolean; setting it changes only the flag and its own set state, not the stored
	 * code strings.
	 */
	@Override
	public void setEncrypted(boolean newEncrypted)
	{
		boolean oldEncrypted = encrypted;
		encrypted = newEncrypted;
		boolean oldEncryptedESet = encryptedESet;
		encryptedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__ENCRYPTED, oldEncrypted,
					encrypted, !oldEncryptedESet));
	}

	/**
	 * Resets to false and clears the flag, notifying with the prior state.
	 */
	@Override
	public void unsetEncrypted()
	{
		boolean oldEncrypted = encrypted;
		boolean oldEncryptedESet = encryptedESet;
		encrypted = ENCRYPTED_EDEFAULT;
		encryptedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_CODE__ENCRYPTED, oldEncrypted,
					ENCRYPTED_EDEFAULT, oldEncryptedESet));
	}

	@Override
	public boolean isSetEncrypted()
	{
		return encryptedESet;
	}

	@Override
	public String getModuleName()
	{
		return moduleName;
	}

	@Override
	public void setModuleName(String newModuleName)
	{
		String oldModuleName = moduleName;
		moduleName = newModuleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__MODULE_NAME, oldModuleName,
					moduleName));
	}

	@Override
	public String getSemaphoreName()
	{
		return semaphoreName;
	}

	@Override
	public void setSemaphoreName(String newSemaphoreName)
	{
		String oldSemaphoreName = semaphoreName;
		semaphoreName = newSemaphoreName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__SEMAPHORE_NAME,
					oldSemaphoreName, semaphoreName));
	}

	@Override
	public String getTechnology()
	{
		return technology;
	}

	@Override
	public void setTechnology(String newTechnology)
	{
		String oldTechnology = technology;
		technology = newTechnology;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_CODE__TECHNOLOGY, oldTechnology,
					technology));
	}

	/**
	 * EMF calls this when a contained child is detached from the child's side, such as when it is
	 * added to another container; basicRemove takes it out of the matching list without calling
	 * back to the child, and adds any notifications to msgs for the caller to dispatch. Feature
	 * IDs not listed fall through to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case ProcPackage.ACTION_CODE__LINK:
				return ((InternalEList<?>)getLink()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_CODE__BIND_LINK:
				return ((InternalEList<?>)getBindLink()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_CODE__META_DATA_LINK:
				return ((InternalEList<?>)getMetaDataLink()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_CODE__PARAMETER:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_CODE__ALT_ID:
				return ((InternalEList<?>)getAltId()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Boolean and int values are auto-boxed, and the child lists are returned live, so eGet on a
	 * list feature creates it if needed; resolve and coreType are passed only to the superclass
	 * for unknown IDs.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case ProcPackage.ACTION_CODE__DESCRIPTION:
				return getDescription();
			case ProcPackage.ACTION_CODE__ID:
				return getId();
			case ProcPackage.ACTION_CODE__META_INF:
				return getMetaInf();
			case ProcPackage.ACTION_CODE__LINK:
				return getLink();
			case ProcPackage.ACTION_CODE__GENERATION_CONDITION:
				return getGenerationCondition();
			case ProcPackage.ACTION_CODE__BIND_LINK:
				return getBindLink();
			case ProcPackage.ACTION_CODE__META_DATA_LINK:
				return getMetaDataLink();
			case ProcPackage.ACTION_CODE__PARAMETER:
				return getParameter();
			case ProcPackage.ACTION_CODE__ALT_ID:
				return getAltId();
			case ProcPackage.ACTION_CODE__DYNAMIC_NAME:
				return getDynamicName();
			case ProcPackage.ACTION_CODE__ENABLE:
				return isEnable();
			case ProcPackage.ACTION_CODE__GENERATION_ORDER:
				return getGenerationOrder();
			case ProcPackage.ACTION_CODE__IS_BEGIN_ACTION:
				return isIsBeginAction();
			case ProcPackage.ACTION_CODE__NAME:
				return getName();
			case ProcPackage.ACTION_CODE__NB_CYCLES:
				return getNbCycles();
			case ProcPackage.ACTION_CODE__REPETITION_MODE:
				return getRepetitionMode();
			case ProcPackage.ACTION_CODE__REPETITION_PUBLISH_PARAMETERS:
				return isRepetitionPublishParameters();
			case ProcPackage.ACTION_CODE__REPETITION_QUERY:
				return getRepetitionQuery();
			case ProcPackage.ACTION_CODE__REPETITION_VARIABLE_NAME:
				return getRepetitionVariableName();
			case ProcPackage.ACTION_CODE__RESTART_POINT:
				return getRestartPoint();
			case ProcPackage.ACTION_CODE__STOP_BIND_ON_ERROR:
				return isStopBindOnError();
			case ProcPackage.ACTION_CODE__TOLERATED_ERROR:
				return isToleratedError();
			case ProcPackage.ACTION_CODE__CODE:
				return getCode();
			case ProcPackage.ACTION_CODE__RESULT_CODE:
				return getResultCode();
			case ProcPackage.ACTION_CODE__ENCRYPTED:
				return isEncrypted();
			case ProcPackage.ACTION_CODE__MODULE_NAME:
				return getModuleName();
			case ProcPackage.ACTION_CODE__SEMAPHORE_NAME:
				return getSemaphoreName();
			case ProcPackage.ACTION_CODE__TECHNOLOGY:
				return getTechnology();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue arrives as Object, so each case casts to the feature's type; a wrong type fails
	 * with ClassCastException at the cast rather than being ignored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case ProcPackage.ACTION_CODE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__ID:
				setId((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__META_INF:
				setMetaInf((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__LINK:
				// List features are replaced by clearing the live list and adding the new
				// elements, so each removal and addition goes through the containment list and its
				// notifications instead of swapping the field.
				getLink().clear();
				getLink().addAll((Collection<? extends Link>)newValue);
				return;
			case ProcPackage.ACTION_CODE__GENERATION_CONDITION:
				setGenerationCondition((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__BIND_LINK:
				getBindLink().clear();
				getBindLink().addAll((Collection<? extends BindLink>)newValue);
				return;
			case ProcPackage.ACTION_CODE__META_DATA_LINK:
				getMetaDataLink().clear();
				getMetaDataLink().addAll((Collection<? extends MetaDataLink>)newValue);
				return;
			case ProcPackage.ACTION_CODE__PARAMETER:
				getParameter().clear();
				getParameter().addAll((Collection<? extends Parameter>)newValue);
				return;
			case ProcPackage.ACTION_CODE__ALT_ID:
				getAltId().clear();
				getAltId().addAll((Collection<? extends AltId>)newValue);
				return;
			case ProcPackage.ACTION_CODE__DYNAMIC_NAME:
				setDynamicName((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__ENABLE:
				// The Boolean cast unboxes to call the primitive setter, which also marks the
				// feature as set.
				setEnable((Boolean)newValue);
				return;
			case ProcPackage.ACTION_CODE__GENERATION_ORDER:
				setGenerationOrder((BigInteger)newValue);
				return;
			case ProcPackage.ACTION_CODE__IS_BEGIN_ACTION:
				setIsBeginAction((Boolean)newValue);
				return;
			case ProcPackage.ACTION_CODE__NAME:
				setName((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__NB_CYCLES:
				setNbCycles((Integer)newValue);
				return;
			case ProcPackage.ACTION_CODE__REPETITION_MODE:
				setRepetitionMode((RepetitionType)newValue);
				return;
			case ProcPackage.ACTION_CODE__REPETITION_PUBLISH_PARAMETERS:
				setRepetitionPublishParameters((Boolean)newValue);
				return;
			case ProcPackage.ACTION_CODE__REPETITION_QUERY:
				setRepetitionQuery((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__REPETITION_VARIABLE_NAME:
				setRepetitionVariableName((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__RESTART_POINT:
				setRestartPoint((RestartPointType)newValue);
				return;
			case ProcPackage.ACTION_CODE__STOP_BIND_ON_ERROR:
				setStopBindOnError((Boolean)newValue);
				return;
			case ProcPackage.ACTION_CODE__TOLERATED_ERROR:
				setToleratedError((Boolean)newValue);
				return;
			case ProcPackage.ACTION_CODE__CODE:
				setCode((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__RESULT_CODE:
				setResultCode((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__ENCRYPTED:
				setEncrypted((Boolean)newValue);
				return;
			case ProcPackage.ACTION_CODE__MODULE_NAME:
				setModuleName((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__SEMAPHORE_NAME:
				setSemaphoreName((String)newValue);
				return;
			case ProcPackage.ACTION_CODE__TECHNOLOGY:
				setTechnology((String)newValue);
				return;
		}
		// Feature IDs not handled here go to the superclass, which handles IDs outside this
		// class's features.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsettable features go through their unset methods, which clear the flag and send UNSET; the
	 * other attributes are reset by calling the setter with the null default, which sends a SET
	 * notification instead; lists are simply cleared.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case ProcPackage.ACTION_CODE__DESCRIPTION:
				// Goes through setDescription rather than assigning the field so listeners still
				// hear about the reset.
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__ID:
				setId(ID_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__META_INF:
				setMetaInf(META_INF_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__LINK:
				getLink().clear();
				return;
			case ProcPackage.ACTION_CODE__GENERATION_CONDITION:
				setGenerationCondition(GENERATION_CONDITION_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__BIND_LINK:
				getBindLink().clear();
				return;
			case ProcPackage.ACTION_CODE__META_DATA_LINK:
				getMetaDataLink().clear();
				return;
			case ProcPackage.ACTION_CODE__PARAMETER:
				getParameter().clear();
				return;
			case ProcPackage.ACTION_CODE__ALT_ID:
				getAltId().clear();
				return;
			case ProcPackage.ACTION_CODE__DYNAMIC_NAME:
				setDynamicName(DYNAMIC_NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__ENABLE:
				// Uses unsetEnable, not setEnable(ENABLE_EDEFAULT), because the setter would leave
				// the feature flagged as set.
				unsetEnable();
				return;
			case ProcPackage.ACTION_CODE__GENERATION_ORDER:
				setGenerationOrder(GENERATION_ORDER_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__IS_BEGIN_ACTION:
				unsetIsBeginAction();
				return;
			case ProcPackage.ACTION_CODE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__NB_CYCLES:
				unsetNbCycles();
				return;
			case ProcPackage.ACTION_CODE__REPETITION_MODE:
				unsetRepetitionMode();
				return;
			case ProcPackage.ACTION_CODE__REPETITION_PUBLISH_PARAMETERS:
				unsetRepetitionPublishParameters();
				return;
			case ProcPackage.ACTION_CODE__REPETITION_QUERY:
				setRepetitionQuery(REPETITION_QUERY_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__REPETITION_VARIABLE_NAME:
				setRepetitionVariableName(REPETITION_VARIABLE_NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__RESTART_POINT:
				unsetRestartPoint();
				return;
			case ProcPackage.ACTION_CODE__STOP_BIND_ON_ERROR:
				unsetStopBindOnError();
				return;
			case ProcPackage.ACTION_CODE__TOLERATED_ERROR:
				unsetToleratedError();
				return;
			case ProcPackage.ACTION_CODE__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__RESULT_CODE:
				setResultCode(RESULT_CODE_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__ENCRYPTED:
				unsetEncrypted();
				return;
			case ProcPackage.ACTION_CODE__MODULE_NAME:
				setModuleName(MODULE_NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__SEMAPHORE_NAME:
				setSemaphoreName(SEMAPHORE_NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_CODE__TECHNOLOGY:
				setTechnology(TECHNOLOGY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Attributes with a null default count as set when non-null, so an empty string counts as set;
	 * unsettable features answer from their flags; lists count as set only when they exist and
	 * hold at least one element.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case ProcPackage.ACTION_CODE__DESCRIPTION:
				// DESCRIPTION_EDEFAULT is null, so this takes the first branch and the equals
				// branch is never reached.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ProcPackage.ACTION_CODE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ProcPackage.ACTION_CODE__META_INF:
				return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
			case ProcPackage.ACTION_CODE__LINK:
				return link != null && !link.isEmpty();
			case ProcPackage.ACTION_CODE__GENERATION_CONDITION:
				return GENERATION_CONDITION_EDEFAULT == null ? generationCondition != null : !GENERATION_CONDITION_EDEFAULT
						.equals(generationCondition);
			case ProcPackage.ACTION_CODE__BIND_LINK:
				return bindLink != null && !bindLink.isEmpty();
			case ProcPackage.ACTION_CODE__META_DATA_LINK:
				return metaDataLink != null && !metaDataLink.isEmpty();
			case ProcPackage.ACTION_CODE__PARAMETER:
				return parameter != null && !parameter.isEmpty();
			case ProcPackage.ACTION_CODE__ALT_ID:
				return altId != null && !altId.isEmpty();
			case ProcPackage.ACTION_CODE__DYNAMIC_NAME:
				return DYNAMIC_NAME_EDEFAULT == null ? dynamicName != null : !DYNAMIC_NAME_EDEFAULT.equals(dynamicName);
			case ProcPackage.ACTION_CODE__ENABLE:
				// Delegates to the flag, so setEnable(true) counts as set although true is the
				// default value.
				return isSetEnable();
			case ProcPackage.ACTION_CODE__GENERATION_ORDER:
				return GENERATION_ORDER_EDEFAULT == null ? generationOrder != null : !GENERATION_ORDER_EDEFAULT
						.equals(generationOrder);
			case ProcPackage.ACTION_CODE__IS_BEGIN_ACTION:
				return isSetIsBeginAction();
			case ProcPackage.ACTION_CODE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProcPackage.ACTION_CODE__NB_CYCLES:
				return isSetNbCycles();
			case ProcPackage.ACTION_CODE__REPETITION_MODE:
				return isSetRepetitionMode();
			case ProcPackage.ACTION_CODE__REPETITION_PUBLISH_PARAMETERS:
				return isSetRepetitionPublishParameters();
			case ProcPackage.ACTION_CODE__REPETITION_QUERY:
				return REPETITION_QUERY_EDEFAULT == null ? repetitionQuery != null : !REPETITION_QUERY_EDEFAULT
						.equals(repetitionQuery);
			case ProcPackage.ACTION_CODE__REPETITION_VARIABLE_NAME:
				return REPETITION_VARIABLE_NAME_EDEFAULT == null ? repetitionVariableName != null
						: !REPETITION_VARIABLE_NAME_EDEFAULT.equals(repetitionVariableName);
			case ProcPackage.ACTION_CODE__RESTART_POINT:
				return isSetRestartPoint();
			case ProcPackage.ACTION_CODE__STOP_BIND_ON_ERROR:
				return isSetStopBindOnError();
			case ProcPackage.ACTION_CODE__TOLERATED_ERROR:
				return isSetToleratedError();
			case ProcPackage.ACTION_CODE__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case ProcPackage.ACTION_CODE__RESULT_CODE:
				return RESULT_CODE_EDEFAULT == null ? resultCode != null : !RESULT_CODE_EDEFAULT.equals(resultCode);
			case ProcPackage.ACTION_CODE__ENCRYPTED:
				return isSetEncrypted();
			case ProcPackage.ACTION_CODE__MODULE_NAME:
				return MODULE_NAME_EDEFAULT == null ? moduleName != null : !MODULE_NAME_EDEFAULT.equals(moduleName);
			case ProcPackage.ACTION_CODE__SEMAPHORE_NAME:
				return SEMAPHORE_NAME_EDEFAULT == null ? semaphoreName != null : !SEMAPHORE_NAME_EDEFAULT
						.equals(semaphoreName);
			case ProcPackage.ACTION_CODE__TECHNOLOGY:
				return TECHNOLOGY_EDEFAULT == null ? technology != null : !TECHNOLOGY_EDEFAULT.equals(technology);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Lists the scalar attributes only; the five child lists are left out of the text.
	 */
	@Override
	public String toString()
	{
		// A proxy returns the superclass form alone, without the attribute values.
		if (eIsProxy())
			return super.toString();

		// The attribute values are appended after the superclass text, inside one pair of
		// parentheses.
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
		// Unsettable features print the marker when their flag is false, whatever the field holds;
		// a fresh object shows enable as <unset> even though isEnable() returns true.
		if (enableESet)
			result.append(enable);
		else
			result.append("<unset>");
		result.append(", generationOrder: ");
		result.append(generationOrder);
		result.append(", isBeginAction: ");
		if (isBeginActionESet)
			result.append(isBeginAction);
		else
			result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", nbCycles: ");
		if (nbCyclesESet)
			result.append(nbCycles);
		else
			result.append("<unset>");
		result.append(", repetitionMode: ");
		// An unset repetitionMode prints the marker, not SEQUENTIAL, even though
		// getRepetitionMode() returns SEQUENTIAL.
		if (repetitionModeESet)
			result.append(repetitionMode);
		else
			result.append("<unset>");
		result.append(", repetitionPublishParameters: ");
		if (repetitionPublishParametersESet)
			result.append(repetitionPublishParameters);
		else
			result.append("<unset>");
		result.append(", repetitionQuery: ");
		result.append(repetitionQuery);
		result.append(", repetitionVariableName: ");
		result.append(repetitionVariableName);
		result.append(", restartPoint: ");
		if (restartPointESet)
			result.append(restartPoint);
		else
			result.append("<unset>");
		result.append(", stopBindOnError: ");
		if (stopBindOnErrorESet)
			result.append(stopBindOnError);
		else
			result.append("<unset>");
		result.append(", toleratedError: ");
		if (toleratedErrorESet)
			result.append(toleratedError);
		else
			result.append("<unset>");
		result.append(", code: ");
		result.append(code);
		result.append(", resultCode: ");
		result.append(resultCode);
		result.append(", encrypted: ");
		if (encryptedESet)
			result.append(encrypted);
		else
			result.append("<unset>");
		result.append(", moduleName: ");
		result.append(moduleName);
		result.append(", semaphoreName: ");
		result.append(semaphoreName);
		result.append(", technology: ");
		result.append(technology);
		result.append(')');
		return result.toString();
	}

	/**
	 * Throws UnsupportedOperationException on every call in this class; no path is computed here.
	 */
	@Override
	public String getFullPath()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws UnsupportedOperationException unconditionally; the contained parameter list is not
	 * consulted.
	 */
	@Override
	public List<Parameter> getAllParentParameter()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws UnsupportedOperationException; no map is built from the parameter list here.
	 */
	@Override
	public Map<String, String> getParameterMap()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Overload of getParameter that throws UnsupportedOperationException for any name, null
	 * included, unlike the no-argument getParameter, which returns the contained list.
	 */
	@Override
	public Parameter getParameter(String name)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws UnsupportedOperationException whatever the name and i arguments are.
	 */
	@Override
	public String createMdLinkName(String name, int i)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws UnsupportedOperationException; no ActionDefinitionHelper lookup happens in this
	 * class.
	 */
	@Override
	public ActionDefinitionHelper.ActionDefinition getActionDefinition()
	{
		throw new UnsupportedOperationException();
	}

} // ActionCodeImpl
