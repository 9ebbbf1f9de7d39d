package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.RuntimeParameter;
import com.torrimex.quartz.cron.ScheduleParameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>DeliveryType</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getRuntimeParameter <em>RuntimeParameter</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getExecutionType <em>ExecutionType</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getSelectedConfiguration <em>SelectedConfiguration</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getSessionName <em>SessionName</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl#getLogLevel <em>LogLevel</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DeliveryTypeImpl extends QuartzTypeImpl implements DeliveryType {
	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<ScheduleParameter> parameter;

	/**
	 * The cached value of the '{@link #getRuntimeParameter() <em>RuntimeParameter</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRuntimeParameter()
	 * @generated
	 * @ordered
	 */
	protected RuntimeParameter runtimeParameter;

	/**
	 * The default value of the '{@link #getExecutionType() <em>ExecutionType</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionType()
	 * @generated
	 * @ordered
	 */
	protected static final ExecType EXECUTION_TYPE_EDEFAULT = ExecType.COMMAND_LINE;

	/**
	 * The cached value of the '{@link #getExecutionType() <em>ExecutionType</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionType()
	 * @generated
	 * @ordered
	 */
	protected ExecType executionType = EXECUTION_TYPE_EDEFAULT;

	/**
	 * This is true if the ExecutionType attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean executionTypeESet;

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
	 * The default value of the '{@link #getSelectedConfiguration() <em>SelectedConfiguration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectedConfiguration()
	 * @generated
	 * @ordered
	 */
	protected static final String SELECTED_CONFIGURATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectedConfiguration() <em>SelectedConfiguration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectedConfiguration()
	 * @generated
	 * @ordered
	 */
	protected String selectedConfiguration = SELECTED_CONFIGURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSessionName() <em>SessionName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSessionName()
	 * @generated
	 * @ordered
	 */
	protected static final String SESSION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSessionName() <em>SessionName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSessionName()
	 * @generated
	 * @ordered
	 */
	protected String sessionName = SESSION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLogLevel() <em>LogLevel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String LOG_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLogLevel() <em>LogLevel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogLevel()
	 * @generated
	 * @ordered
	 */
	protected String logLevel = LOG_LEVEL_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DeliveryTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CronPackage.Literals.DELIVERY_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<ScheduleParameter> getParameter() {
		if (parameter == null) {
			parameter = new EObjectContainmentEList<ScheduleParameter>(ScheduleParameter.class, this, CronPackage.DELIVERY_TYPE__PARAMETER);
		}
		return parameter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RuntimeParameter getRuntimeParameter() {
		return runtimeParameter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRuntimeParameter(RuntimeParameter newRuntimeParameter, NotificationChain msgs) {
		RuntimeParameter oldRuntimeParameter = runtimeParameter;
		runtimeParameter = newRuntimeParameter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER, oldRuntimeParameter, newRuntimeParameter);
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
	public void setRuntimeParameter(RuntimeParameter newRuntimeParameter) {
		if (newRuntimeParameter != runtimeParameter) {
			NotificationChain msgs = null;
			if (runtimeParameter != null)
				msgs = ((InternalEObject)runtimeParameter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER, null, msgs);
			if (newRuntimeParameter != null)
				msgs = ((InternalEObject)newRuntimeParameter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER, null, msgs);
			msgs = basicSetRuntimeParameter(newRuntimeParameter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER, newRuntimeParameter, newRuntimeParameter));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ExecType getExecutionType() {
		return executionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExecutionType(ExecType newExecutionType) {
		ExecType oldExecutionType = executionType;
		executionType = newExecutionType == null ? EXECUTION_TYPE_EDEFAULT : newExecutionType;
		boolean oldExecutionTypeESet = executionTypeESet;
		executionTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__EXECUTION_TYPE, oldExecutionType, executionType, !oldExecutionTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetExecutionType() {
		ExecType oldExecutionType = executionType;
		boolean oldExecutionTypeESet = executionTypeESet;
		executionType = EXECUTION_TYPE_EDEFAULT;
		executionTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.DELIVERY_TYPE__EXECUTION_TYPE, oldExecutionType, EXECUTION_TYPE_EDEFAULT, oldExecutionTypeESet));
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
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getSelectedConfiguration() {
		return selectedConfiguration;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSelectedConfiguration(String newSelectedConfiguration) {
		String oldSelectedConfiguration = selectedConfiguration;
		selectedConfiguration = newSelectedConfiguration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__SELECTED_CONFIGURATION, oldSelectedConfiguration, selectedConfiguration));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getSessionName() {
		return sessionName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSessionName(String newSessionName) {
		String oldSessionName = sessionName;
		sessionName = newSessionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__SESSION_NAME, oldSessionName, sessionName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLogLevel() {
		return logLevel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLogLevel(String newLogLevel) {
		String oldLogLevel = logLevel;
		logLevel = newLogLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DELIVERY_TYPE__LOG_LEVEL, oldLogLevel, logLevel));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CronPackage.DELIVERY_TYPE__PARAMETER:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
			case CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER:
				return basicSetRuntimeParameter(null, msgs);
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
			case CronPackage.DELIVERY_TYPE__PARAMETER:
				return getParameter();
			case CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER:
				return getRuntimeParameter();
			case CronPackage.DELIVERY_TYPE__EXECUTION_TYPE:
				return getExecutionType();
			case CronPackage.DELIVERY_TYPE__NAME:
				return getName();
			case CronPackage.DELIVERY_TYPE__SELECTED_CONFIGURATION:
				return getSelectedConfiguration();
			case CronPackage.DELIVERY_TYPE__SESSION_NAME:
				return getSessionName();
			case CronPackage.DELIVERY_TYPE__LOG_LEVEL:
				return getLogLevel();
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
			case CronPackage.DELIVERY_TYPE__PARAMETER:
				getParameter().clear();
				getParameter().addAll((Collection<? extends ScheduleParameter>)newValue);
				return;
			case CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER:
				setRuntimeParameter((RuntimeParameter)newValue);
				return;
			case CronPackage.DELIVERY_TYPE__EXECUTION_TYPE:
				setExecutionType((ExecType)newValue);
				return;
			case CronPackage.DELIVERY_TYPE__NAME:
				setName((String)newValue);
				return;
			case CronPackage.DELIVERY_TYPE__SELECTED_CONFIGURATION:
				setSelectedConfiguration((String)newValue);
				return;
			case CronPackage.DELIVERY_TYPE__SESSION_NAME:
				setSessionName((String)newValue);
				return;
			case CronPackage.DELIVERY_TYPE__LOG_LEVEL:
				setLogLevel((String)newValue);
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
			case CronPackage.DELIVERY_TYPE__PARAMETER:
				getParameter().clear();
				return;
			case CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER:
				setRuntimeParameter((RuntimeParameter)null);
				return;
			case CronPackage.DELIVERY_TYPE__EXECUTION_TYPE:
				unsetExecutionType();
				return;
			case CronPackage.DELIVERY_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CronPackage.DELIVERY_TYPE__SELECTED_CONFIGURATION:
				setSelectedConfiguration(SELECTED_CONFIGURATION_EDEFAULT);
				return;
			case CronPackage.DELIVERY_TYPE__SESSION_NAME:
				setSessionName(SESSION_NAME_EDEFAULT);
				return;
			case CronPackage.DELIVERY_TYPE__LOG_LEVEL:
				setLogLevel(LOG_LEVEL_EDEFAULT);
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
			case CronPackage.DELIVERY_TYPE__PARAMETER:
				return parameter != null && !parameter.isEmpty();
			case CronPackage.DELIVERY_TYPE__RUNTIME_PARAMETER:
				return runtimeParameter != null;
			case CronPackage.DELIVERY_TYPE__EXECUTION_TYPE:
				return isSetExecutionType();
			case CronPackage.DELIVERY_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CronPackage.DELIVERY_TYPE__SELECTED_CONFIGURATION:
				return SELECTED_CONFIGURATION_EDEFAULT == null ? selectedConfiguration != null : !SELECTED_CONFIGURATION_EDEFAULT.equals(selectedConfiguration);
			case CronPackage.DELIVERY_TYPE__SESSION_NAME:
				return SESSION_NAME_EDEFAULT == null ? sessionName != null : !SESSION_NAME_EDEFAULT.equals(sessionName);
			case CronPackage.DELIVERY_TYPE__LOG_LEVEL:
				return LOG_LEVEL_EDEFAULT == null ? logLevel != null : !LOG_LEVEL_EDEFAULT.equals(logLevel);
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
		result.append(" (executionType: ");
		if (executionTypeESet) result.append(executionType); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", selectedConfiguration: ");
		result.append(selectedConfiguration);
		result.append(", sessionName: ");
		result.append(sessionName);
		result.append(", logLevel: ");
		result.append(logLevel);
		result.append(')');
		return result.toString();
	}

} //DeliveryTypeImpl
