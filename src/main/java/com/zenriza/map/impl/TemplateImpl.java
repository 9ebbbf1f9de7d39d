package com.zenriza.map.impl;

import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RTemplate;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Template</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.TemplateImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.zenriza.map.impl.TemplateImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.zenriza.map.impl.TemplateImpl#getProcess <em>Process</em>}</li>
 *   <li>{@link com.zenriza.map.impl.TemplateImpl#getSourceId <em>Source Id</em>}</li>
 *   <li>{@link com.zenriza.map.impl.TemplateImpl#getTargetId <em>Target Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TemplateImpl extends MapModelItemImpl implements Template {
	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' reference list.
	 * @see #getParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> parameter;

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
	 * The cached value of the '{@link #getProcess() <em>Process</em>}' reference.
	 * @see #getProcess()
	 * @generated
	 * @ordered
	 */
	protected EObject process;

	/**
	 * The cached value of the '{@link #getSourceId() <em>SourceId</em>}' attribute list.
	 * @see #getSourceId()
	 * @generated
	 * @ordered
	 */
	protected EList<String> sourceId;

	/**
	 * The cached value of the '{@link #getTargetId() <em>TargetId</em>}' attribute list.
	 * @see #getTargetId()
	 * @generated
	 * @ordered
	 */
	protected EList<String> targetId;

	/**
	 * @generated
	 */
	protected TemplateImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.TEMPLATE;
	}

	/**
	 * @generated
	 */
	public EList<Parameter> getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this, MapPackage.TEMPLATE__PARAMETER);
		}
		return parameter;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.TEMPLATE__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public EObject getProcess() {
		if (process != null && process.eIsProxy()) {
			InternalEObject oldProcess = (InternalEObject)process;
			process = eResolveProxy(oldProcess);
			if (process != oldProcess) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.TEMPLATE__PROCESS, oldProcess, process));
			}
		}
		return process;
	}

	/**
	 * @generated
	 */
	public EObject basicGetProcess() {
		return process;
	}

	/**
	 * @generated
	 */
	public void setProcess(EObject newProcess) {
		EObject oldProcess = process;
		process = newProcess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.TEMPLATE__PROCESS, oldProcess, process));
	}

	/**
	 * @generated
	 */
	public EList<String> getSourceId() {
		if (sourceId == null) {
			sourceId = new EDataTypeEList<String>(String.class, this, MapPackage.TEMPLATE__SOURCE_ID);
		}
		return sourceId;
	}

	/**
	 * @generated
	 */
	public EList<String> getTargetId() {
		if (targetId == null) {
			targetId = new EDataTypeEList<String>(String.class, this, MapPackage.TEMPLATE__TARGET_ID);
		}
		return targetId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RTemplate getMapReference() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Parameter getParameter(String name) {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICapabilityProvider getCapacityProvider(String category, String capabilityName) {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getEvaluationTarget(ICapability capability) {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSupported(ICapability capability) throws Exception {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MapPackage.TEMPLATE__PARAMETER:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.TEMPLATE__PARAMETER:
				return getParameter();
			case MapPackage.TEMPLATE__NAME:
				return getName();
			case MapPackage.TEMPLATE__PROCESS:
				if (resolve) return getProcess();
				return basicGetProcess();
			case MapPackage.TEMPLATE__SOURCE_ID:
				return getSourceId();
			case MapPackage.TEMPLATE__TARGET_ID:
				return getTargetId();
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
			case MapPackage.TEMPLATE__PARAMETER:
				getParameter().clear();
				getParameter().addAll((Collection<? extends Parameter>)newValue);
				return;
			case MapPackage.TEMPLATE__NAME:
				setName((String)newValue);
				return;
			case MapPackage.TEMPLATE__PROCESS:
				setProcess((EObject)newValue);
				return;
			case MapPackage.TEMPLATE__SOURCE_ID:
				getSourceId().clear();
				getSourceId().addAll((Collection<? extends String>)newValue);
				return;
			case MapPackage.TEMPLATE__TARGET_ID:
				getTargetId().clear();
				getTargetId().addAll((Collection<? extends String>)newValue);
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
			case MapPackage.TEMPLATE__PARAMETER:
				getParameter().clear();
				return;
			case MapPackage.TEMPLATE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MapPackage.TEMPLATE__PROCESS:
				setProcess((EObject)null);
				return;
			case MapPackage.TEMPLATE__SOURCE_ID:
				getSourceId().clear();
				return;
			case MapPackage.TEMPLATE__TARGET_ID:
				getTargetId().clear();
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
			case MapPackage.TEMPLATE__PARAMETER:
				return parameter != null && !parameter.isEmpty();
			case MapPackage.TEMPLATE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MapPackage.TEMPLATE__PROCESS:
				return process != null;
			case MapPackage.TEMPLATE__SOURCE_ID:
				return sourceId != null && !sourceId.isEmpty();
			case MapPackage.TEMPLATE__TARGET_ID:
				return targetId != null && !targetId.isEmpty();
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
		result.append(" (name: ");
		result.append(name);
		result.append(", sourceId: ");
		result.append(sourceId);
		result.append(", targetId: ");
		result.append(targetId);
		result.append(')');
		return result.toString();
	}

} //TemplateImpl
