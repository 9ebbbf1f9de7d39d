package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.VisibilityType;

import java.util.List;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MetaDataLink</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getMetaInf <em>MetaInf</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#isFault <em>Fault</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#isInput <em>Input</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#isOutput <em>Output</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getMetaData <em>MetaData</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#isPublishParameters <em>PublishParameters</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link com.zenriza.gmf.proc.impl.MetaDataLinkImpl#getVisibility <em>Visibility</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MetaDataLinkImpl extends EObjectImpl implements MetaDataLink {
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
	 * The default value of the '{@link #getMetaInf() <em>MetaInf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected static final String META_INF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaInf() <em>MetaInf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected String metaInf = META_INF_EDEFAULT;

	/**
	 * The default value of the '{@link #isFault() <em>Fault</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFault()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FAULT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFault() <em>Fault</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFault()
	 * @generated
	 * @ordered
	 */
	protected boolean fault = FAULT_EDEFAULT;

	/**
	 * This is true if the Fault attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean faultESet;

	/**
	 * The default value of the '{@link #isInput() <em>Input</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInput()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInput() <em>Input</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInput()
	 * @generated
	 * @ordered
	 */
	protected boolean input = INPUT_EDEFAULT;

	/**
	 * This is true if the Input attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean inputESet;

	/**
	 * The default value of the '{@link #isOutput() <em>Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOutput()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOutput() <em>Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOutput()
	 * @generated
	 * @ordered
	 */
	protected boolean output = OUTPUT_EDEFAULT;

	/**
	 * This is true if the Output attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean outputESet;

	/**
	 * The cached value of the '{@link #getMetaData() <em>MetaData</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaData()
	 * @generated
	 * @ordered
	 */
	protected MetaData metaData;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final QName NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected QName name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isPublishParameters() <em>PublishParameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPublishParameters()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PUBLISH_PARAMETERS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isPublishParameters() <em>PublishParameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPublishParameters()
	 * @generated
	 * @ordered
	 */
	protected boolean publishParameters = PUBLISH_PARAMETERS_EDEFAULT;

	/**
	 * This is true if the PublishParameters attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean publishParametersESet;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTarget()
	 * @generated
	 * @ordered
	 */
	protected EObject target;

	/**
	 * The default value of the '{@link #getVisibility() <em>Visibility</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVisibility()
	 * @generated
	 * @ordered
	 */
	protected static final VisibilityType VISIBILITY_EDEFAULT = VisibilityType.CURRENT;

	/**
	 * The cached value of the '{@link #getVisibility() <em>Visibility</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVisibility()
	 * @generated
	 * @ordered
	 */
	protected VisibilityType visibility = VISIBILITY_EDEFAULT;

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
	protected MetaDataLinkImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcPackage.Literals.META_DATA_LINK;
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
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__DESCRIPTION, oldDescription, description));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__ID, oldId, id));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__META_INF, oldMetaInf, metaInf));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isFault() {
		return fault;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFault(boolean newFault) {
		boolean oldFault = fault;
		fault = newFault;
		boolean oldFaultESet = faultESet;
		faultESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__FAULT, oldFault, fault, !oldFaultESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetFault() {
		boolean oldFault = fault;
		boolean oldFaultESet = faultESet;
		fault = FAULT_EDEFAULT;
		faultESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.META_DATA_LINK__FAULT, oldFault, FAULT_EDEFAULT, oldFaultESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetFault() {
		return faultESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isInput() {
		return input;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInput(boolean newInput) {
		boolean oldInput = input;
		input = newInput;
		boolean oldInputESet = inputESet;
		inputESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__INPUT, oldInput, input, !oldInputESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetInput() {
		boolean oldInput = input;
		boolean oldInputESet = inputESet;
		input = INPUT_EDEFAULT;
		inputESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.META_DATA_LINK__INPUT, oldInput, INPUT_EDEFAULT, oldInputESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetInput() {
		return inputESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isOutput() {
		return output;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setOutput(boolean newOutput) {
		boolean oldOutput = output;
		output = newOutput;
		boolean oldOutputESet = outputESet;
		outputESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__OUTPUT, oldOutput, output, !oldOutputESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetOutput() {
		boolean oldOutput = output;
		boolean oldOutputESet = outputESet;
		output = OUTPUT_EDEFAULT;
		outputESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.META_DATA_LINK__OUTPUT, oldOutput, OUTPUT_EDEFAULT, oldOutputESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetOutput() {
		return outputESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MetaData getMetaData() {
		return metaData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetMetaData(MetaData newMetaData, NotificationChain msgs) {
		MetaData oldMetaData = metaData;
		metaData = newMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__META_DATA, oldMetaData, newMetaData);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMetaData(MetaData newMetaData) {
		if (newMetaData != metaData) {
			NotificationChain msgs = null;
			if (metaData != null)
				msgs = ((InternalEObject)metaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProcPackage.META_DATA_LINK__META_DATA, null, msgs);
			if (newMetaData != null)
				msgs = ((InternalEObject)newMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProcPackage.META_DATA_LINK__META_DATA, null, msgs);
			msgs = basicSetMetaData(newMetaData, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__META_DATA, newMetaData, newMetaData));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public QName getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(QName newName) {
		QName oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isPublishParameters() {
		return publishParameters;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPublishParameters(boolean newPublishParameters) {
		boolean oldPublishParameters = publishParameters;
		publishParameters = newPublishParameters;
		boolean oldPublishParametersESet = publishParametersESet;
		publishParametersESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__PUBLISH_PARAMETERS, oldPublishParameters, publishParameters, !oldPublishParametersESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetPublishParameters() {
		boolean oldPublishParameters = publishParameters;
		boolean oldPublishParametersESet = publishParametersESet;
		publishParameters = PUBLISH_PARAMETERS_EDEFAULT;
		publishParametersESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.META_DATA_LINK__PUBLISH_PARAMETERS, oldPublishParameters, PUBLISH_PARAMETERS_EDEFAULT, oldPublishParametersESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetPublishParameters() {
		return publishParametersESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject getTarget() {
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject)target;
			target = eResolveProxy(oldTarget);
			if (target != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ProcPackage.META_DATA_LINK__TARGET, oldTarget, target));
			}
		}
		return target;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetTarget() {
		return target;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTarget(EObject newTarget) {
		EObject oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__TARGET, oldTarget, target));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public VisibilityType getVisibility() {
		return visibility;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setVisibility(VisibilityType newVisibility) {
		VisibilityType oldVisibility = visibility;
		visibility = newVisibility == null ? VISIBILITY_EDEFAULT : newVisibility;
		boolean oldVisibilityESet = visibilityESet;
		visibilityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcPackage.META_DATA_LINK__VISIBILITY, oldVisibility, visibility, !oldVisibilityESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetVisibility() {
		VisibilityType oldVisibility = visibility;
		boolean oldVisibilityESet = visibilityESet;
		visibility = VISIBILITY_EDEFAULT;
		visibilityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProcPackage.META_DATA_LINK__VISIBILITY, oldVisibility, VISIBILITY_EDEFAULT, oldVisibilityESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetVisibility() {
		return visibilityESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcPackage.META_DATA_LINK__META_DATA:
				return basicSetMetaData(null, msgs);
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
			case ProcPackage.META_DATA_LINK__DESCRIPTION:
				return getDescription();
			case ProcPackage.META_DATA_LINK__ID:
				return getId();
			case ProcPackage.META_DATA_LINK__META_INF:
				return getMetaInf();
			case ProcPackage.META_DATA_LINK__FAULT:
				return isFault();
			case ProcPackage.META_DATA_LINK__INPUT:
				return isInput();
			case ProcPackage.META_DATA_LINK__OUTPUT:
				return isOutput();
			case ProcPackage.META_DATA_LINK__META_DATA:
				return getMetaData();
			case ProcPackage.META_DATA_LINK__NAME:
				return getName();
			case ProcPackage.META_DATA_LINK__PUBLISH_PARAMETERS:
				return isPublishParameters();
			case ProcPackage.META_DATA_LINK__TARGET:
				if (resolve) return getTarget();
				return basicGetTarget();
			case ProcPackage.META_DATA_LINK__VISIBILITY:
				return getVisibility();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProcPackage.META_DATA_LINK__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ProcPackage.META_DATA_LINK__ID:
				setId((String)newValue);
				return;
			case ProcPackage.META_DATA_LINK__META_INF:
				setMetaInf((String)newValue);
				return;
			case ProcPackage.META_DATA_LINK__FAULT:
				setFault((Boolean)newValue);
				return;
			case ProcPackage.META_DATA_LINK__INPUT:
				setInput((Boolean)newValue);
				return;
			case ProcPackage.META_DATA_LINK__OUTPUT:
				setOutput((Boolean)newValue);
				return;
			case ProcPackage.META_DATA_LINK__META_DATA:
				setMetaData((MetaData)newValue);
				return;
			case ProcPackage.META_DATA_LINK__NAME:
				setName((QName)newValue);
				return;
			case ProcPackage.META_DATA_LINK__PUBLISH_PARAMETERS:
				setPublishParameters((Boolean)newValue);
				return;
			case ProcPackage.META_DATA_LINK__TARGET:
				setTarget((EObject)newValue);
				return;
			case ProcPackage.META_DATA_LINK__VISIBILITY:
				setVisibility((VisibilityType)newValue);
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
			case ProcPackage.META_DATA_LINK__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ProcPackage.META_DATA_LINK__ID:
				setId(ID_EDEFAULT);
				return;
			case ProcPackage.META_DATA_LINK__META_INF:
				setMetaInf(META_INF_EDEFAULT);
				return;
			case ProcPackage.META_DATA_LINK__FAULT:
				unsetFault();
				return;
			case ProcPackage.META_DATA_LINK__INPUT:
				unsetInput();
				return;
			case ProcPackage.META_DATA_LINK__OUTPUT:
				unsetOutput();
				return;
			case ProcPackage.META_DATA_LINK__META_DATA:
				setMetaData((MetaData)null);
				return;
			case ProcPackage.META_DATA_LINK__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProcPackage.META_DATA_LINK__PUBLISH_PARAMETERS:
				unsetPublishParameters();
				return;
			case ProcPackage.META_DATA_LINK__TARGET:
				setTarget((EObject)null);
				return;
			case ProcPackage.META_DATA_LINK__VISIBILITY:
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
			case ProcPackage.META_DATA_LINK__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ProcPackage.META_DATA_LINK__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ProcPackage.META_DATA_LINK__META_INF:
				return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
			case ProcPackage.META_DATA_LINK__FAULT:
				return isSetFault();
			case ProcPackage.META_DATA_LINK__INPUT:
				return isSetInput();
			case ProcPackage.META_DATA_LINK__OUTPUT:
				return isSetOutput();
			case ProcPackage.META_DATA_LINK__META_DATA:
				return metaData != null;
			case ProcPackage.META_DATA_LINK__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProcPackage.META_DATA_LINK__PUBLISH_PARAMETERS:
				return isSetPublishParameters();
			case ProcPackage.META_DATA_LINK__TARGET:
				return target != null;
			case ProcPackage.META_DATA_LINK__VISIBILITY:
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
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", id: ");
		result.append(id);
		result.append(", metaInf: ");
		result.append(metaInf);
		result.append(", fault: ");
		if (faultESet) result.append(fault); else result.append("<unset>");
		result.append(", input: ");
		if (inputESet) result.append(input); else result.append("<unset>");
		result.append(", output: ");
		if (outputESet) result.append(output); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", publishParameters: ");
		if (publishParametersESet) result.append(publishParameters); else result.append("<unset>");
		result.append(", visibility: ");
		if (visibilityESet) result.append(visibility); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implemented by the custom subclass.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getFullPath() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implemented by the custom subclass.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Parameter> getAllParentParameter() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implemented by the custom subclass.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public URI getTargetAsURI() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implemented by the custom subclass.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean isPaletteTool() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implemented by the custom subclass.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean hasError() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Implemented by the custom subclass.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public int[] getErrorsCode() {
		throw new UnsupportedOperationException();
	}

} //MetaDataLinkImpl
