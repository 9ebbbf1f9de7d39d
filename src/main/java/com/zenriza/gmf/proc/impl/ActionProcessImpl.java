/*
 * Holds the attributes and child collections of one action process model object on the EMF
 * runtime. Single values live in plain fields, and contained children live in lists that are
 * created the first time they are requested. The primitive and enum attributes also carry an ESet
 * flag that records whether they were set explicitly. Each typed setter writes its field and then,
 * when listeners are attached, sends a Notification with the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet switches map a ProcPackage feature ID onto those same accessors,
 * so both routes read and change one shared state. toString prints the attributes, and every
 * interface query declared after it throws UnsupportedOperationException.
 */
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
	 * Protected, so only subclasses and classes in this package can call it. Each attribute starts
	 * at its EDEFAULT constant and each ESet flag starts false. Each list field stays null until
	 * its getter first runs.
	 */
	protected ActionProcessImpl() {
		super();
	}

	/**
	 * EObjectImpl uses the metaclass returned here to describe this object. The ProcPackage
	 * feature IDs that the reflective switches below dispatch on are numbered within this class.
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcPackage.Literals.ACTION_PROCESS;
	}

	/**
	 * Returns the field as it is. Because DESCRIPTION_EDEFAULT is null, the result is null until
	 * setDescription stores a value.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Captures the old value before overwriting it, so the notification can report both. This
	 * attribute has no ESet flag, so it counts as set exactly while it is non-null, and
	 * setDescription(null) makes eIsSet report false again.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// eNotificationRequired is checked first so that no ENotificationImpl is allocated when no
		// adapter is listening or delivery is turned off. The field has already changed either
		// way, so skipping the notification never skips the update.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__DESCRIPTION, oldDescription, description));
	}

	/**
	 * Returns the stored id, which is null on a fresh object.
	 */
	public String getId() {
		return id;
	}

	/**
	 * No equality check is made, so calling setId with the current value still sends a SET
	 * notification whose old and new values are equal.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__ID, oldId, id));
	}

	/**
	 * Plain read of metaInf, which is null until it is set.
	 */
	public String getMetaInf() {
		return metaInf;
	}

	/**
	 * Uses the same capture, assign and notify order as setDescription. Listeners run after the
	 * field has changed, so a call to getMetaInf from inside a listener already sees the new
	 * value.
	 */
	public void setMetaInf(String newMetaInf) {
		String oldMetaInf = metaInf;
		metaInf = newMetaInf;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__META_INF, oldMetaInf, metaInf));
	}

	/**
	 * Creates the list on the first call and caches it, so every later call, and eGet, returns
	 * that same live list. Adding to or removing from the returned list changes this object's
	 * children directly.
	 */
	public EList<Link> getLink() {
		if (link == null) {
			// The third argument, 3, is the feature ID the list uses in its notifications and when
			// it detaches a child. It has to agree with the ProcPackage link constant that
			// eInverseRemove and eGet switch on. Because this is a containment list, adding a Link
			// that already sits in another container moves it here.
			link = new EObjectContainmentEList<Link>(Link.class, this, 3);
		}
		return link;
	}

	/**
	 * Nullable string with no ESet flag. Null is both the default and the unset state.
	 */
	public String getGenerationCondition() {
		return generationCondition;
	}

	/**
	 * Uses the same notify pattern as the other string setters. Storing null here is the only way
	 * to make eIsSet report this attribute as unset.
	 */
	public void setGenerationCondition(String newGenerationCondition) {
		String oldGenerationCondition = generationCondition;
		generationCondition = newGenerationCondition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__GENERATION_CONDITION, oldGenerationCondition, generationCondition));
	}

	/**
	 * Built lazily like getLink. Once built, the same list instance is kept for the object's
	 * lifetime, and eUnset only clears it.
	 */
	public EList<BindLink> getBindLink() {
		if (bindLink == null) {
			// Here 5 is the feature ID the list reports for bind links. It must match the
			// ProcPackage bind-link constant so that eInverseRemove routes a detached BindLink
			// back to this list.
			bindLink = new EObjectContainmentEList<BindLink>(BindLink.class, this, 5);
		}
		return bindLink;
	}

	/**
	 * Lazily created containment list of MetaDataLink children. Until this getter or eGet runs,
	 * the field is null, and eIsSet treats that the same as an empty list.
	 */
	public EList<MetaDataLink> getMetaDataLink() {
		if (metaDataLink == null) {
			// Here 6 is the meta data link feature ID the list attaches to its notifications and
			// inverse removals.
			metaDataLink = new EObjectContainmentEList<MetaDataLink>(MetaDataLink.class, this, 6);
		}
		return metaDataLink;
	}

	/**
	 * Returns the live containment list of Parameter children, creating it empty on first access.
	 */
	public EList<Parameter> getParameter() {
		if (parameter == null) {
			// Here 7 is the parameter feature ID the list carries. Adding a Parameter here sets
			// this object as its container.
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this, 7);
		}
		return parameter;
	}

	/**
	 * Lazily created containment list for AltId children. It follows the same rules as the other
	 * list getters.
	 */
	public EList<AltId> getAltId() {
		if (altId == null) {
			// Here 8 is the alt id feature ID the list reports.
			altId = new EObjectContainmentEList<AltId>(AltId.class, this, 8);
		}
		return altId;
	}

	/**
	 * Nullable string with no flag. Null means unset.
	 */
	public String getDynamicName() {
		return dynamicName;
	}

	/**
	 * Captures, assigns and notifies like the other string setters. Repeating the same value still
	 * notifies.
	 */
	public void setDynamicName(String newDynamicName) {
		String oldDynamicName = dynamicName;
		dynamicName = newDynamicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__DYNAMIC_NAME, oldDynamicName, dynamicName));
	}

	/**
	 * Returns true on a fresh object, because ENABLE_EDEFAULT is true. Use isSetEnable to tell
	 * that default apart from an explicit setEnable(true).
	 */
	public boolean isEnable() {
		return enable;
	}

	/**
	 * Besides storing the value, raises enableESet. The notification's last argument is true only
	 * on the first set after creation or after unsetEnable, so listeners can tell when the
	 * attribute changed from unset to set. Example: setEnable(false) on a fresh object sends old
	 * true, new false and set-change true; a following setEnable(true) sends old false, new true
	 * and set-change false.
	 */
	public void setEnable(boolean newEnable) {
		boolean oldEnable = enable;
		enable = newEnable;
		boolean oldEnableESet = enableESet;
		enableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__ENABLE, oldEnable, enable, !oldEnableESet));
	}

	/**
	 * Restores true and clears the flag. The UNSET notification carries the default as its new
	 * value and oldEnableESet as the set-state change, so unsetting an attribute that was never
	 * set still notifies, with that change flag false.
	 */
	public void unsetEnable() {
		boolean oldEnable = enable;
		boolean oldEnableESet = enableESet;
		enable = ENABLE_EDEFAULT;
		enableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__ENABLE, oldEnable, ENABLE_EDEFAULT, oldEnableESet));
	}

	/**
	 * Reads only the flag, not the value. After setEnable(true) this returns true even though the
	 * value equals the default; eIsSet and toString both rely on it.
	 */
	public boolean isSetEnable() {
		return enableESet;
	}

	/**
	 * BigInteger attribute with a null default and no flag.
	 */
	public BigInteger getGenerationOrder() {
		return generationOrder;
	}

	/**
	 * Any non-null value, BigInteger.ZERO included, makes eIsSet report this attribute as set.
	 * Only null clears it.
	 */
	public void setGenerationOrder(BigInteger newGenerationOrder) {
		BigInteger oldGenerationOrder = generationOrder;
		generationOrder = newGenerationOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__GENERATION_ORDER, oldGenerationOrder, generationOrder));
	}

	/**
	 * Returns false until it is set. isSetIsBeginAction separates an explicit false from the
	 * default.
	 */
	public boolean isIsBeginAction() {
		return isBeginAction;
	}

	/**
	 * Same flag handling as setEnable: the flag is raised, and the last notification argument is
	 * true only when the attribute moves from unset to set.
	 */
	public void setIsBeginAction(boolean newIsBeginAction) {
		boolean oldIsBeginAction = isBeginAction;
		isBeginAction = newIsBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION, oldIsBeginAction, isBeginAction, !oldIsBeginActionESet));
	}

	/**
	 * Returns the value to false and clears the flag. eUnset reaches this method for the
	 * is-begin-action feature.
	 */
	public void unsetIsBeginAction() {
		boolean oldIsBeginAction = isBeginAction;
		boolean oldIsBeginActionESet = isBeginActionESet;
		isBeginAction = IS_BEGIN_ACTION_EDEFAULT;
		isBeginActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION, oldIsBeginAction, IS_BEGIN_ACTION_EDEFAULT, oldIsBeginActionESet));
	}

	/**
	 * True only after setIsBeginAction and before the next unset, whatever value was stored.
	 */
	public boolean isSetIsBeginAction() {
		return isBeginActionESet;
	}

	/**
	 * Nullable name that starts as null.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Stores the name as given, including null or a duplicate of another object's name, since no
	 * check is made here.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__NAME, oldName, name));
	}

	/**
	 * 0 is both the default and a possible explicit value, and only nbCyclesESet tells them apart.
	 * For example, after setNbCycles(0) this still returns 0, but isSetNbCycles gives true and
	 * toString prints 0 instead of <unset>.
	 */
	public int getNbCycles() {
		return nbCycles;
	}

	/**
	 * No range check is made, so any int, negatives included, is stored as given. The flag is
	 * raised on every call.
	 */
	public void setNbCycles(int newNbCycles) {
		int oldNbCycles = nbCycles;
		nbCycles = newNbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCyclesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__NB_CYCLES, oldNbCycles, nbCycles, !oldNbCyclesESet));
	}

	/**
	 * Puts the count back to 0 and clears the flag. It sends UNSET with oldNbCyclesESet as the
	 * set-state change.
	 */
	public void unsetNbCycles() {
		int oldNbCycles = nbCycles;
		boolean oldNbCyclesESet = nbCyclesESet;
		nbCycles = NB_CYCLES_EDEFAULT;
		nbCyclesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__NB_CYCLES, oldNbCycles, NB_CYCLES_EDEFAULT, oldNbCyclesESet));
	}

	/**
	 * Flag read used by eIsSet and toString.
	 */
	public boolean isSetNbCycles() {
		return nbCyclesESet;
	}

	/**
	 * Never null: the field starts at SEQUENTIAL and the setter replaces null with that default.
	 */
	public RepetitionType getRepetitionMode() {
		return repetitionMode;
	}

	public void setRepetitionMode(RepetitionType newRepetitionMode) {
		RepetitionType oldRepetitionMode = repetitionMode;
		repetitionMode = newRepetitionMode == null ? REPETITION_MODE_EDEFAULT : newRepetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionModeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__REPETITION_MODE, oldRepetitionMode, repetitionMode, !oldRepetitionModeESet));
	}

	/**
	 * Restores SEQUENTIAL and clears the flag. This is the only path that makes the repetition
	 * mode count as unset again.
	 */
	public void unsetRepetitionMode() {
		RepetitionType oldRepetitionMode = repetitionMode;
		boolean oldRepetitionModeESet = repetitionModeESet;
		repetitionMode = REPETITION_MODE_EDEFAULT;
		repetitionModeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__REPETITION_MODE, oldRepetitionMode, REPETITION_MODE_EDEFAULT, oldRepetitionModeESet));
	}

	/**
	 * Answers from the flag alone, not by comparing with SEQUENTIAL.
	 */
	public boolean isSetRepetitionMode() {
		return repetitionModeESet;
	}

	/**
	 * Returns false until it is set; the flag separates an explicit false from the default.
	 */
	public boolean isRepetitionPublishParameters() {
		return repetitionPublishParameters;
	}

	/**
	 * Stores the value and raises the flag. The set-state change in the notification is true only
	 * on the first set after creation or after an unset.
	 */
	public void setRepetitionPublishParameters(boolean newRepetitionPublishParameters) {
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		repetitionPublishParameters = newRepetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParametersESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS, oldRepetitionPublishParameters, repetitionPublishParameters, !oldRepetitionPublishParametersESet));
	}

	/**
	 * Restores false and clears the flag, then notifies with UNSET.
	 */
	public void unsetRepetitionPublishParameters() {
		boolean oldRepetitionPublishParameters = repetitionPublishParameters;
		boolean oldRepetitionPublishParametersESet = repetitionPublishParametersESet;
		repetitionPublishParameters = REPETITION_PUBLISH_PARAMETERS_EDEFAULT;
		repetitionPublishParametersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS, oldRepetitionPublishParameters, REPETITION_PUBLISH_PARAMETERS_EDEFAULT, oldRepetitionPublishParametersESet));
	}

	/**
	 * Reports whether setRepetitionPublishParameters ran since creation or the last unset.
	 */
	public boolean isSetRepetitionPublishParameters() {
		return repetitionPublishParametersESet;
	}

	/**
	 * Nullable query text with no flag; null is the unset state.
	 */
	public String getRepetitionQuery() {
		return repetitionQuery;
	}

	/**
	 * Stores the query as given and notifies. No parsing or validation happens here.
	 */
	public void setRepetitionQuery(String newRepetitionQuery) {
		String oldRepetitionQuery = repetitionQuery;
		repetitionQuery = newRepetitionQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__REPETITION_QUERY, oldRepetitionQuery, repetitionQuery));
	}

	/**
	 * Nullable string that starts as null.
	 */
	public String getRepetitionVariableName() {
		return repetitionVariableName;
	}

	/**
	 * Same capture, assign and notify steps as the other string setters.
	 */
	public void setRepetitionVariableName(String newRepetitionVariableName) {
		String oldRepetitionVariableName = repetitionVariableName;
		repetitionVariableName = newRepetitionVariableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__REPETITION_VARIABLE_NAME, oldRepetitionVariableName, repetitionVariableName));
	}

	/**
	 * Never null: it starts at RestartPointType.DEFAULT, and the setter turns null into that
	 * value.
	 */
	public RestartPointType getRestartPoint() {
		return restartPoint;
	}

	public void setRestartPoint(RestartPointType newRestartPoint) {
		RestartPointType oldRestartPoint = restartPoint;
		restartPoint = newRestartPoint == null ? RESTART_POINT_EDEFAULT : newRestartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__RESTART_POINT, oldRestartPoint, restartPoint, !oldRestartPointESet));
	}

	/**
	 * Restores DEFAULT and clears restartPointESet, sending UNSET with the previous flag as the
	 * set-state change.
	 */
	public void unsetRestartPoint() {
		RestartPointType oldRestartPoint = restartPoint;
		boolean oldRestartPointESet = restartPointESet;
		restartPoint = RESTART_POINT_EDEFAULT;
		restartPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__RESTART_POINT, oldRestartPoint, RESTART_POINT_EDEFAULT, oldRestartPointESet));
	}

	/**
	 * Flag-based check used by eIsSet and toString.
	 */
	public boolean isSetRestartPoint() {
		return restartPointESet;
	}

	/**
	 * Returns true on a fresh object, because STOP_BIND_ON_ERROR_EDEFAULT is true.
	 */
	public boolean isStopBindOnError() {
		return stopBindOnError;
	}

	/**
	 * Stores the value and raises the flag. setStopBindOnError(true) on a fresh object changes
	 * nothing visible through the getter, but it does flip isSetStopBindOnError to true.
	 */
	public void setStopBindOnError(boolean newStopBindOnError) {
		boolean oldStopBindOnError = stopBindOnError;
		stopBindOnError = newStopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR, oldStopBindOnError, stopBindOnError, !oldStopBindOnErrorESet));
	}

	/**
	 * Restores true and clears the flag.
	 */
	public void unsetStopBindOnError() {
		boolean oldStopBindOnError = stopBindOnError;
		boolean oldStopBindOnErrorESet = stopBindOnErrorESet;
		stopBindOnError = STOP_BIND_ON_ERROR_EDEFAULT;
		stopBindOnErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR, oldStopBindOnError, STOP_BIND_ON_ERROR_EDEFAULT, oldStopBindOnErrorESet));
	}

	/**
	 * Distinguishes an explicit true from the default true.
	 */
	public boolean isSetStopBindOnError() {
		return stopBindOnErrorESet;
	}

	/**
	 * Returns false until it is set.
	 */
	public boolean isToleratedError() {
		return toleratedError;
	}

	/**
	 * Stores the value, raises the flag and notifies, with the set-state change true on the first
	 * set.
	 */
	public void setToleratedError(boolean newToleratedError) {
		boolean oldToleratedError = toleratedError;
		toleratedError = newToleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedErrorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__TOLERATED_ERROR, oldToleratedError, toleratedError, !oldToleratedErrorESet));
	}

	/**
	 * Restores false and clears the flag, then sends UNSET.
	 */
	public void unsetToleratedError() {
		boolean oldToleratedError = toleratedError;
		boolean oldToleratedErrorESet = toleratedErrorESet;
		toleratedError = TOLERATED_ERROR_EDEFAULT;
		toleratedErrorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.ACTION_PROCESS__TOLERATED_ERROR, oldToleratedError, TOLERATED_ERROR_EDEFAULT, oldToleratedErrorESet));
	}

	/**
	 * Reports whether the tolerated error flag was set explicitly.
	 */
	public boolean isSetToleratedError() {
		return toleratedErrorESet;
	}

	/**
	 * Lazily created containment list of ActionCode children.
	 */
	public EList<ActionCode> getActionCode() {
		if (actionCode == null) {
			// Here 22 is the action code feature ID the list reports in notifications and inverse
			// removals.
			actionCode = new EObjectContainmentEList<ActionCode>(ActionCode.class, this, 22);
		}
		return actionCode;
	}

	/**
	 * Returns the live containment list of ActionProcessRef children, creating it on first use.
	 */
	public EList<ActionProcessRef> getActionProcessRef() {
		if (actionProcessRef == null) {
			// Here 23 is the feature ID that eInverseRemove must map back to this list.
			actionProcessRef = new EObjectContainmentEList<ActionProcessRef>(ActionProcessRef.class, this, 23);
		}
		return actionProcessRef;
	}

	/**
	 * Lazily created containment list of SubActionProcess children.
	 */
	public EList<SubActionProcess> getSubProcess() {
		if (subProcess == null) {
			// Here 24 is the sub process feature ID carried by the list.
			subProcess = new EObjectContainmentEList<SubActionProcess>(SubActionProcess.class, this, 24);
		}
		return subProcess;
	}

	/**
	 * Holds ActionProcess children, so an action process can contain others of its own type and
	 * form a tree. Each child has exactly one container, so adding a child that already sits in
	 * another process takes it out of that one.
	 */
	public EList<ActionProcess> getProcess() {
		if (process == null) {
			// Here 25 is the process feature ID. It is used when a nested process is detached and
			// eInverseRemove is called back.
			process = new EObjectContainmentEList<ActionProcess>(ActionProcess.class, this, 25);
		}
		return process;
	}

	/**
	 * Plain string values rather than contained objects. That is why this feature has no case in
	 * eInverseRemove and why toString prints it.
	 */
	public EList<String> getTemplateType() {
		if (templateType == null) {
			// EDataTypeEList sends notifications under feature ID 26 but sets no container on its
			// elements.
			templateType = new EDataTypeEList<String>(String.class, this, 26);
		}
		return templateType;
	}

	/**
	 * Lazily created containment list of XslVariable children.
	 */
	public EList<XslVariable> getXslVariable() {
		if (xslVariable == null) {
			// Here 27 is the xsl variable feature ID the list reports.
			xslVariable = new EObjectContainmentEList<XslVariable>(XslVariable.class, this, 27);
		}
		return xslVariable;
	}

	/**
	 * Nullable string with no flag; null means unset.
	 */
	public String getDiagram() {
		return diagram;
	}

	/**
	 * Stores and notifies like the other string setters.
	 */
	public void setDiagram(String newDiagram) {
		String oldDiagram = diagram;
		diagram = newDiagram;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.ACTION_PROCESS__DIAGRAM, oldDiagram, diagram));
	}

	/**
	 * Called back when a child in one of the containment lists is taken away from this object from
	 * the child's side, for example when it is added to another container. Each case removes the
	 * child with basicRemove, which drops the element and adds any notification to msgs instead of
	 * starting another inverse call. templateType has no case because its strings are not
	 * contained objects, and unmatched IDs go to EObjectImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcPackage.ACTION_PROCESS__LINK:
				// Uses getLink rather than the field, so the list exists before basicRemove runs.
				// The cast to InternalEList exposes basicRemove, which the public EList type does
				// not offer.
				return ((InternalEList<?>)getLink()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__BIND_LINK:
				return ((InternalEList<?>)getBindLink()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__META_DATA_LINK:
				return ((InternalEList<?>)getMetaDataLink()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__PARAMETER:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__ALT_ID:
				return ((InternalEList<?>)getAltId()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__ACTION_CODE:
				return ((InternalEList<?>)getActionCode()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__ACTION_PROCESS_REF:
				return ((InternalEList<?>)getActionProcessRef()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__SUB_PROCESS:
				return ((InternalEList<?>)getSubProcess()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__PROCESS:
				return ((InternalEList<?>)getProcess()).basicRemove(otherEnd, msgs);
			case ProcPackage.ACTION_PROCESS__XSL_VARIABLE:
				return ((InternalEList<?>)getXslVariable()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Maps each feature ID to its typed getter, so reflective reads see exactly what the getters
	 * return. List features come back as the live cached lists, created on demand. resolve and
	 * coreType are not consulted in these cases, and IDs not listed go to EObjectImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProcPackage.ACTION_PROCESS__DESCRIPTION:
				return getDescription();
			case ProcPackage.ACTION_PROCESS__ID:
				return getId();
			case ProcPackage.ACTION_PROCESS__META_INF:
				return getMetaInf();
			case ProcPackage.ACTION_PROCESS__LINK:
				return getLink();
			case ProcPackage.ACTION_PROCESS__GENERATION_CONDITION:
				return getGenerationCondition();
			case ProcPackage.ACTION_PROCESS__BIND_LINK:
				return getBindLink();
			case ProcPackage.ACTION_PROCESS__META_DATA_LINK:
				return getMetaDataLink();
			case ProcPackage.ACTION_PROCESS__PARAMETER:
				return getParameter();
			case ProcPackage.ACTION_PROCESS__ALT_ID:
				return getAltId();
			case ProcPackage.ACTION_PROCESS__DYNAMIC_NAME:
				return getDynamicName();
			case ProcPackage.ACTION_PROCESS__ENABLE:
				// The boolean is autoboxed. The current value is returned even when enableESet is
				// false, so eGet alone cannot tell the default from an explicit value; eIsSet does
				// that.
				return isEnable();
			case ProcPackage.ACTION_PROCESS__GENERATION_ORDER:
				return getGenerationOrder();
			case ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION:
				return isIsBeginAction();
			case ProcPackage.ACTION_PROCESS__NAME:
				return getName();
			case ProcPackage.ACTION_PROCESS__NB_CYCLES:
				// The int is autoboxed to Integer; a fresh object yields 0.
				return getNbCycles();
			case ProcPackage.ACTION_PROCESS__REPETITION_MODE:
				return getRepetitionMode();
			case ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS:
				return isRepetitionPublishParameters();
			case ProcPackage.ACTION_PROCESS__REPETITION_QUERY:
				return getRepetitionQuery();
			case ProcPackage.ACTION_PROCESS__REPETITION_VARIABLE_NAME:
				return getRepetitionVariableName();
			case ProcPackage.ACTION_PROCESS__RESTART_POINT:
				return getRestartPoint();
			case ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR:
				return isStopBindOnError();
			case ProcPackage.ACTION_PROCESS__TOLERATED_ERROR:
				return isToleratedError();
			case ProcPackage.ACTION_PROCESS__ACTION_CODE:
				return getActionCode();
			case ProcPackage.ACTION_PROCESS__ACTION_PROCESS_REF:
				return getActionProcessRef();
			case ProcPackage.ACTION_PROCESS__SUB_PROCESS:
				return getSubProcess();
			case ProcPackage.ACTION_PROCESS__PROCESS:
				return getProcess();
			case ProcPackage.ACTION_PROCESS__TEMPLATE_TYPE:
				return getTemplateType();
			case ProcPackage.ACTION_PROCESS__XSL_VARIABLE:
				return getXslVariable();
			case ProcPackage.ACTION_PROCESS__DIAGRAM:
				return getDiagram();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. Single-valued features go through their setters, so notifications and ESet
	 * flags behave exactly as with direct calls. List features are replaced as a whole by clearing
	 * and then adding the given collection. Because the casts are unchecked, a value of the wrong
	 * type fails only when it is cast or added.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProcPackage.ACTION_PROCESS__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__ID:
				setId((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__META_INF:
				setMetaInf((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__LINK:
				// Clearing first detaches the current links before the new ones are added. If
				// newValue is this same live list, clear empties it before addAll reads it, so the
				// feature ends up empty.
				getLink().clear();
				getLink().addAll((Collection<? extends Link>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__GENERATION_CONDITION:
				setGenerationCondition((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__BIND_LINK:
				getBindLink().clear();
				getBindLink().addAll((Collection<? extends BindLink>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__META_DATA_LINK:
				getMetaDataLink().clear();
				getMetaDataLink().addAll((Collection<? extends MetaDataLink>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__PARAMETER:
				getParameter().clear();
				getParameter().addAll((Collection<? extends Parameter>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__ALT_ID:
				getAltId().clear();
				getAltId().addAll((Collection<? extends AltId>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__DYNAMIC_NAME:
				setDynamicName((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__ENABLE:
				// Unboxing a null Boolean throws NullPointerException, so null cannot be used here
				// to reset enable; eUnset does that.
				setEnable((Boolean)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__GENERATION_ORDER:
				setGenerationOrder((BigInteger)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION:
				setIsBeginAction((Boolean)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__NAME:
				setName((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__NB_CYCLES:
				// A null Integer throws NullPointerException on unboxing. Otherwise setNbCycles
				// stores the value and raises the flag.
				setNbCycles((Integer)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_MODE:
				// Unlike the Boolean cases, null is accepted here: setRepetitionMode stores it as
				// SEQUENTIAL and still sets the flag.
				setRepetitionMode((RepetitionType)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS:
				setRepetitionPublishParameters((Boolean)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_QUERY:
				setRepetitionQuery((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_VARIABLE_NAME:
				setRepetitionVariableName((String)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__RESTART_POINT:
				setRestartPoint((RestartPointType)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR:
				setStopBindOnError((Boolean)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__TOLERATED_ERROR:
				setToleratedError((Boolean)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__ACTION_CODE:
				getActionCode().clear();
				getActionCode().addAll((Collection<? extends ActionCode>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__ACTION_PROCESS_REF:
				getActionProcessRef().clear();
				getActionProcessRef().addAll((Collection<? extends ActionProcessRef>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__SUB_PROCESS:
				getSubProcess().clear();
				getSubProcess().addAll((Collection<? extends SubActionProcess>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__PROCESS:
				getProcess().clear();
				getProcess().addAll((Collection<? extends ActionProcess>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__TEMPLATE_TYPE:
				getTemplateType().clear();
				// The strings are added in the order the collection yields them, after the old
				// entries are removed.
				getTemplateType().addAll((Collection<? extends String>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__XSL_VARIABLE:
				getXslVariable().clear();
				getXslVariable().addAll((Collection<? extends XslVariable>)newValue);
				return;
			case ProcPackage.ACTION_PROCESS__DIAGRAM:
				setDiagram((String)newValue);
				return;
		}
		// IDs outside this class's features are handed to EObjectImpl.
		super.eSet(featureID, newValue);
	}

	/**
	 * Reflective reset. Flagged attributes call their unset methods, which send UNSET and clear
	 * the flag. Nullable attributes are reset through their setters with the null default, and
	 * lists are cleared.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProcPackage.ACTION_PROCESS__DESCRIPTION:
				// Goes through setDescription, so listeners receive a SET notification to null
				// rather than an UNSET notification.
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__ID:
				setId(ID_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__META_INF:
				setMetaInf(META_INF_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__LINK:
				// Clearing the containment list detaches each Link but keeps the list object.
				// eIsSet then reports false through its emptiness test rather than through a null
				// field.
				getLink().clear();
				return;
			case ProcPackage.ACTION_PROCESS__GENERATION_CONDITION:
				setGenerationCondition(GENERATION_CONDITION_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__BIND_LINK:
				getBindLink().clear();
				return;
			case ProcPackage.ACTION_PROCESS__META_DATA_LINK:
				getMetaDataLink().clear();
				return;
			case ProcPackage.ACTION_PROCESS__PARAMETER:
				getParameter().clear();
				return;
			case ProcPackage.ACTION_PROCESS__ALT_ID:
				getAltId().clear();
				return;
			case ProcPackage.ACTION_PROCESS__DYNAMIC_NAME:
				setDynamicName(DYNAMIC_NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__ENABLE:
				// Calls unsetEnable, not setEnable(true), so the flag is cleared as well as the
				// value being restored.
				unsetEnable();
				return;
			case ProcPackage.ACTION_PROCESS__GENERATION_ORDER:
				// Resets to null through the setter, which sends SET.
				setGenerationOrder(GENERATION_ORDER_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION:
				unsetIsBeginAction();
				return;
			case ProcPackage.ACTION_PROCESS__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__NB_CYCLES:
				unsetNbCycles();
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_MODE:
				unsetRepetitionMode();
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS:
				unsetRepetitionPublishParameters();
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_QUERY:
				setRepetitionQuery(REPETITION_QUERY_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__REPETITION_VARIABLE_NAME:
				setRepetitionVariableName(REPETITION_VARIABLE_NAME_EDEFAULT);
				return;
			case ProcPackage.ACTION_PROCESS__RESTART_POINT:
				unsetRestartPoint();
				return;
			case ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR:
				unsetStopBindOnError();
				return;
			case ProcPackage.ACTION_PROCESS__TOLERATED_ERROR:
				unsetToleratedError();
				return;
			case ProcPackage.ACTION_PROCESS__ACTION_CODE:
				getActionCode().clear();
				return;
			case ProcPackage.ACTION_PROCESS__ACTION_PROCESS_REF:
				getActionProcessRef().clear();
				return;
			case ProcPackage.ACTION_PROCESS__SUB_PROCESS:
				getSubProcess().clear();
				return;
			case ProcPackage.ACTION_PROCESS__PROCESS:
				getProcess().clear();
				return;
			case ProcPackage.ACTION_PROCESS__TEMPLATE_TYPE:
				getTemplateType().clear();
				return;
			case ProcPackage.ACTION_PROCESS__XSL_VARIABLE:
				getXslVariable().clear();
				return;
			case ProcPackage.ACTION_PROCESS__DIAGRAM:
				setDiagram(DIAGRAM_EDEFAULT);
				return;
		}
		// Unknown IDs are passed up to EObjectImpl.
		super.eUnset(featureID);
	}

	/**
	 * Applies three tests. Flagged attributes answer from their ESet flag, nullable attributes
	 * compare with their default, and lists count as set only when they exist and are non-empty.
	 * Serialization and copying code that consults eIsSet therefore skips default-valued strings
	 * and empty lists.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProcPackage.ACTION_PROCESS__DESCRIPTION:
				// With DESCRIPTION_EDEFAULT null, this reduces to description != null; the equals
				// branch would only run for a non-null default. Example: setDescription("") makes
				// this true, and setDescription(null) makes it false.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ProcPackage.ACTION_PROCESS__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ProcPackage.ACTION_PROCESS__META_INF:
				return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
			case ProcPackage.ACTION_PROCESS__LINK:
				// Calling getLink only creates an empty list, so reading the feature does not on
				// its own make it count as set.
				return link != null && !link.isEmpty();
			case ProcPackage.ACTION_PROCESS__GENERATION_CONDITION:
				return GENERATION_CONDITION_EDEFAULT == null ? generationCondition != null : !GENERATION_CONDITION_EDEFAULT.equals(generationCondition);
			case ProcPackage.ACTION_PROCESS__BIND_LINK:
				return bindLink != null && !bindLink.isEmpty();
			case ProcPackage.ACTION_PROCESS__META_DATA_LINK:
				return metaDataLink != null && !metaDataLink.isEmpty();
			case ProcPackage.ACTION_PROCESS__PARAMETER:
				return parameter != null && !parameter.isEmpty();
			case ProcPackage.ACTION_PROCESS__ALT_ID:
				return altId != null && !altId.isEmpty();
			case ProcPackage.ACTION_PROCESS__DYNAMIC_NAME:
				return DYNAMIC_NAME_EDEFAULT == null ? dynamicName != null : !DYNAMIC_NAME_EDEFAULT.equals(dynamicName);
			case ProcPackage.ACTION_PROCESS__ENABLE:
				// Reads the flag instead of comparing with the default. A fresh object reports
				// false even though isEnable is true, and after setEnable(true) it reports true.
				return isSetEnable();
			case ProcPackage.ACTION_PROCESS__GENERATION_ORDER:
				// Any non-null BigInteger counts as set, since the default is null.
				return GENERATION_ORDER_EDEFAULT == null ? generationOrder != null : !GENERATION_ORDER_EDEFAULT.equals(generationOrder);
			case ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION:
				return isSetIsBeginAction();
			case ProcPackage.ACTION_PROCESS__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProcPackage.ACTION_PROCESS__NB_CYCLES:
				return isSetNbCycles();
			case ProcPackage.ACTION_PROCESS__REPETITION_MODE:
				return isSetRepetitionMode();
			case ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS:
				return isSetRepetitionPublishParameters();
			case ProcPackage.ACTION_PROCESS__REPETITION_QUERY:
				return REPETITION_QUERY_EDEFAULT == null ? repetitionQuery != null : !REPETITION_QUERY_EDEFAULT.equals(repetitionQuery);
			case ProcPackage.ACTION_PROCESS__REPETITION_VARIABLE_NAME:
				return REPETITION_VARIABLE_NAME_EDEFAULT == null ? repetitionVariableName != null : !REPETITION_VARIABLE_NAME_EDEFAULT.equals(repetitionVariableName);
			case ProcPackage.ACTION_PROCESS__RESTART_POINT:
				return isSetRestartPoint();
			case ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR:
				return isSetStopBindOnError();
			case ProcPackage.ACTION_PROCESS__TOLERATED_ERROR:
				return isSetToleratedError();
			case ProcPackage.ACTION_PROCESS__ACTION_CODE:
				return actionCode != null && !actionCode.isEmpty();
			case ProcPackage.ACTION_PROCESS__ACTION_PROCESS_REF:
				return actionProcessRef != null && !actionProcessRef.isEmpty();
			case ProcPackage.ACTION_PROCESS__SUB_PROCESS:
				return subProcess != null && !subProcess.isEmpty();
			case ProcPackage.ACTION_PROCESS__PROCESS:
				return process != null && !process.isEmpty();
			case ProcPackage.ACTION_PROCESS__TEMPLATE_TYPE:
				// templateType counts as set only once it holds at least one string.
				return templateType != null && !templateType.isEmpty();
			case ProcPackage.ACTION_PROCESS__XSL_VARIABLE:
				return xslVariable != null && !xslVariable.isEmpty();
			case ProcPackage.ACTION_PROCESS__DIAGRAM:
				return DIAGRAM_EDEFAULT == null ? diagram != null : !DIAGRAM_EDEFAULT.equals(diagram);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * For an unresolved proxy it returns only the EObjectImpl form, since the fields hold no
	 * loaded data. Otherwise it appends every attribute in declaration order. The containment
	 * lists are left out, and templateType is printed through its own toString, or as null if
	 * getTemplateType was never called.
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
		// Flagged attributes print <unset> while their flag is false, even though the field holds
		// the default. A fresh object shows enable: <unset>, not enable: true.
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
		result.append(", templateType: ");
		// Appends the list's own text form, or null if the list was never created.
		result.append(templateType);
		result.append(", diagram: ");
		result.append(diagram);
		result.append(')');
		return result.toString();
	}


	/**
	 * Throws UnsupportedOperationException on every call, as does each method from here to the end
	 * of the class. None of them reads the fields above, so values such as name, id or the
	 * parameter list are never consulted by these queries.
	 */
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

	/**
	 * Throws on every call, so parameters are found here only by walking the list returned by
	 * getParameter().
	 */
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

	/**
	 * Throws UnsupportedOperationException on every call, so no capability is returned from this
	 * class for any category or name.
	 */
	public ICapability getCapability(String category, String name) {
		throw new UnsupportedOperationException();
	}

	public Collection<ICapability> getCapabilities(String category) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws UnsupportedOperationException on every call; the process reference queries that
	 * follow behave the same way.
	 */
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
