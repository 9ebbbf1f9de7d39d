package com.zenriza.map.impl;

import com.zenriza.map.ComputedField;
import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.ref.RContainer;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Inliner</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getField <em>Field</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getOutputField <em>Output Field</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getInputField <em>Input Field</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getSetDescriptor <em>Set Descriptor</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getTargetFilter <em>Target Filter</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getAlias <em>Alias</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getDataset <em>Dataset</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#isFieldSelectorEnabled <em>Field Selector Enabled</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getInputFieldsReference <em>Input Fields Reference</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getPriorityOrder <em>Priority Order</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getStagingArea <em>Staging Area</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#getSubExpression <em>Sub Expression</em>}</li>
 *   <li>{@link com.zenriza.map.impl.InlinerImpl#isSynchronized <em>Synchronized</em>}</li>
 * </ul>
 *
 * @generated
 */
public class InlinerImpl extends MapModelItemImpl implements Inliner {
	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getField()
	 * @generated
	 * @ordered
	 */
	protected EList<SerdeField> field;

	/**
	 * The cached value of the '{@link #getOutputField() <em>Output Field</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputField()
	 * @generated
	 * @ordered
	 */
	protected QueryField outputField;

	/**
	 * The cached value of the '{@link #getInputField() <em>Input Field</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputField()
	 * @generated
	 * @ordered
	 */
	protected EList<Field> inputField;

	/**
	 * The cached value of the '{@link #getSetDescriptor() <em>Set Descriptor</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSetDescriptor()
	 * @generated
	 * @ordered
	 */
	protected EList<SetDescriptor> setDescriptor;

	/**
	 * The cached value of the '{@link #getTargetFilter() <em>Target Filter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetFilter()
	 * @generated
	 * @ordered
	 */
	protected EList<TargetFilter> targetFilter;

	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlias()
	 * @generated
	 * @ordered
	 */
	protected static final QName ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlias()
	 * @generated
	 * @ordered
	 */
	protected QName alias = ALIAS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDataset() <em>Dataset</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataset()
	 * @generated
	 * @ordered
	 */
	protected DataSet dataset;

	/**
	 * The default value of the '{@link #isFieldSelectorEnabled() <em>Field Selector Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFieldSelectorEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FIELD_SELECTOR_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFieldSelectorEnabled() <em>Field Selector Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFieldSelectorEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean fieldSelectorEnabled = FIELD_SELECTOR_ENABLED_EDEFAULT;

	/**
	 * This is true if the Field Selector Enabled attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean fieldSelectorEnabledESet;

	/**
	 * The cached value of the '{@link #getInputFieldsReference() <em>Input Fields Reference</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputFieldsReference()
	 * @generated
	 * @ordered
	 */
	protected EObject inputFieldsReference;

	/**
	 * The default value of the '{@link #getPriorityOrder() <em>Priority Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPriorityOrder()
	 * @generated
	 * @ordered
	 */
	protected static final int PRIORITY_ORDER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPriorityOrder() <em>Priority Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPriorityOrder()
	 * @generated
	 * @ordered
	 */
	protected int priorityOrder = PRIORITY_ORDER_EDEFAULT;

	/**
	 * This is true if the Priority Order attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean priorityOrderESet;

	/**
	 * The cached value of the '{@link #getStagingArea() <em>Staging Area</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStagingArea()
	 * @generated
	 * @ordered
	 */
	protected EObject stagingArea;

	/**
	 * The default value of the '{@link #getSubExpression() <em>Sub Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String SUB_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubExpression() <em>Sub Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubExpression()
	 * @generated
	 * @ordered
	 */
	protected String subExpression = SUB_EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSynchronized() <em>Synchronized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSynchronized()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SYNCHRONIZED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSynchronized() <em>Synchronized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSynchronized()
	 * @generated
	 * @ordered
	 */
	protected boolean synchronizedValue = SYNCHRONIZED_EDEFAULT;

	/**
	 * This is true if the Synchronized attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean synchronizedESet;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected InlinerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.INLINER;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<SerdeField> getField() {
		if (field == null) {
			field = new EObjectContainmentEList<SerdeField>(
					SerdeField.class, this,
					MapPackage.INLINER__FIELD);
		}
		return field;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QueryField getOutputField() {
		return outputField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetOutputField(QueryField newOutputField, NotificationChain msgs) {
		QueryField oldOutputField = outputField;
		outputField = newOutputField;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__OUTPUT_FIELD, oldOutputField, newOutputField);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOutputField(QueryField newOutputField) {
		if (newOutputField != outputField) {
			NotificationChain msgs = null;
			if (outputField != null)
				msgs = ((InternalEObject)outputField).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MapPackage.INLINER__OUTPUT_FIELD, null, msgs);
			if (newOutputField != null)
				msgs = ((InternalEObject)newOutputField).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MapPackage.INLINER__OUTPUT_FIELD, null, msgs);
			msgs = basicSetOutputField(newOutputField, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__OUTPUT_FIELD, newOutputField, newOutputField));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Field> getInputField() {
		if (inputField == null) {
			inputField = new EObjectContainmentEList<Field>(Field.class, this,
					MapPackage.INLINER__INPUT_FIELD);
		}
		return inputField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<SetDescriptor> getSetDescriptor() {
		if (setDescriptor == null) {
			setDescriptor = new EObjectContainmentEList<SetDescriptor>(
					SetDescriptor.class, this,
					MapPackage.INLINER__SET_DESCRIPTOR);
		}
		return setDescriptor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<TargetFilter> getTargetFilter() {
		if (targetFilter == null) {
			targetFilter = new EObjectContainmentEList<TargetFilter>(
					TargetFilter.class, this,
					MapPackage.INLINER__TARGET_FILTER);
		}
		return targetFilter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QName getAlias() {
		return alias;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAlias(QName newAlias) {
		QName oldAlias = alias;
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__ALIAS, oldAlias, alias));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DataSet getDataset() {
		return dataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDataset(DataSet newDataset) {
		DataSet oldDataset = dataset;
		dataset = newDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__DATASET, oldDataset, dataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isFieldSelectorEnabled() {
		return fieldSelectorEnabled;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFieldSelectorEnabled(boolean newFieldSelectorEnabled) {
		boolean oldFieldSelectorEnabled = fieldSelectorEnabled;
		fieldSelectorEnabled = newFieldSelectorEnabled;
		boolean oldFieldSelectorEnabledESet = fieldSelectorEnabledESet;
		fieldSelectorEnabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__FIELD_SELECTOR_ENABLED, oldFieldSelectorEnabled, fieldSelectorEnabled, !oldFieldSelectorEnabledESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetFieldSelectorEnabled() {
		boolean oldFieldSelectorEnabled = fieldSelectorEnabled;
		boolean oldFieldSelectorEnabledESet = fieldSelectorEnabledESet;
		fieldSelectorEnabled = FIELD_SELECTOR_ENABLED_EDEFAULT;
		fieldSelectorEnabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.INLINER__FIELD_SELECTOR_ENABLED, oldFieldSelectorEnabled, FIELD_SELECTOR_ENABLED_EDEFAULT, oldFieldSelectorEnabledESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetFieldSelectorEnabled() {
		return fieldSelectorEnabledESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject getInputFieldsReference() {
		if (inputFieldsReference != null && inputFieldsReference.eIsProxy()) {
			InternalEObject oldInputFieldsReference = (InternalEObject)inputFieldsReference;
			inputFieldsReference = eResolveProxy(oldInputFieldsReference);
			if (inputFieldsReference != oldInputFieldsReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.INLINER__INPUT_FIELDS_REFERENCE, oldInputFieldsReference, inputFieldsReference));
			}
		}
		return inputFieldsReference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetInputFieldsReference() {
		return inputFieldsReference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputFieldsReference(EObject newInputFieldsReference) {
		EObject oldInputFieldsReference = inputFieldsReference;
		inputFieldsReference = newInputFieldsReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__INPUT_FIELDS_REFERENCE, oldInputFieldsReference, inputFieldsReference));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getPriorityOrder() {
		return priorityOrder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPriorityOrder(int newPriorityOrder) {
		int oldPriorityOrder = priorityOrder;
		priorityOrder = newPriorityOrder;
		boolean oldPriorityOrderESet = priorityOrderESet;
		priorityOrderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__PRIORITY_ORDER, oldPriorityOrder, priorityOrder, !oldPriorityOrderESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetPriorityOrder() {
		int oldPriorityOrder = priorityOrder;
		boolean oldPriorityOrderESet = priorityOrderESet;
		priorityOrder = PRIORITY_ORDER_EDEFAULT;
		priorityOrderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.INLINER__PRIORITY_ORDER, oldPriorityOrder, PRIORITY_ORDER_EDEFAULT, oldPriorityOrderESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetPriorityOrder() {
		return priorityOrderESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject getStagingArea() {
		if (stagingArea != null && stagingArea.eIsProxy()) {
			InternalEObject oldStagingArea = (InternalEObject)stagingArea;
			stagingArea = eResolveProxy(oldStagingArea);
			if (stagingArea != oldStagingArea) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.INLINER__STAGING_AREA, oldStagingArea, stagingArea));
			}
		}
		return stagingArea;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetStagingArea() {
		return stagingArea;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStagingArea(EObject newStagingArea) {
		EObject oldStagingArea = stagingArea;
		stagingArea = newStagingArea;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__STAGING_AREA, oldStagingArea, stagingArea));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSubExpression() {
		return subExpression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSubExpression(String newSubExpression) {
		String oldSubExpression = subExpression;
		subExpression = newSubExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__SUB_EXPRESSION, oldSubExpression, subExpression));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSynchronized() {
		return synchronizedValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSynchronized(boolean newSynchronized) {
		boolean oldSynchronized = synchronizedValue;
		synchronizedValue = newSynchronized;
		boolean oldSynchronizedESet = synchronizedESet;
		synchronizedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.INLINER__SYNCHRONIZED, oldSynchronized, synchronizedValue, !oldSynchronizedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetSynchronized() {
		boolean oldSynchronized = synchronizedValue;
		boolean oldSynchronizedESet = synchronizedESet;
		synchronizedValue = SYNCHRONIZED_EDEFAULT;
		synchronizedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.INLINER__SYNCHRONIZED, oldSynchronized, SYNCHRONIZED_EDEFAULT, oldSynchronizedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetSynchronized() {
		return synchronizedESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RContainer getMapReference() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MapPackage.INLINER__FIELD:
				return ((InternalEList<?>)getField()).basicRemove(otherEnd, msgs);
			case MapPackage.INLINER__OUTPUT_FIELD:
				return basicSetOutputField(null, msgs);
			case MapPackage.INLINER__INPUT_FIELD:
				return ((InternalEList<?>)getInputField()).basicRemove(otherEnd, msgs);
			case MapPackage.INLINER__SET_DESCRIPTOR:
				return ((InternalEList<?>)getSetDescriptor()).basicRemove(otherEnd, msgs);
			case MapPackage.INLINER__TARGET_FILTER:
				return ((InternalEList<?>)getTargetFilter()).basicRemove(otherEnd, msgs);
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
			case MapPackage.INLINER__FIELD:
				return getField();
			case MapPackage.INLINER__OUTPUT_FIELD:
				return getOutputField();
			case MapPackage.INLINER__INPUT_FIELD:
				return getInputField();
			case MapPackage.INLINER__SET_DESCRIPTOR:
				return getSetDescriptor();
			case MapPackage.INLINER__TARGET_FILTER:
				return getTargetFilter();
			case MapPackage.INLINER__ALIAS:
				return getAlias();
			case MapPackage.INLINER__DATASET:
				return getDataset();
			case MapPackage.INLINER__FIELD_SELECTOR_ENABLED:
				return isFieldSelectorEnabled();
			case MapPackage.INLINER__INPUT_FIELDS_REFERENCE:
				if (resolve) return getInputFieldsReference();
				return basicGetInputFieldsReference();
			case MapPackage.INLINER__PRIORITY_ORDER:
				return getPriorityOrder();
			case MapPackage.INLINER__STAGING_AREA:
				if (resolve) return getStagingArea();
				return basicGetStagingArea();
			case MapPackage.INLINER__SUB_EXPRESSION:
				return getSubExpression();
			case MapPackage.INLINER__SYNCHRONIZED:
				return isSynchronized();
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
			case MapPackage.INLINER__FIELD:
				getField().clear();
				getField().addAll((Collection<? extends SerdeField>)newValue);
				return;
			case MapPackage.INLINER__OUTPUT_FIELD:
				setOutputField((QueryField)newValue);
				return;
			case MapPackage.INLINER__INPUT_FIELD:
				getInputField().clear();
				getInputField().addAll((Collection<? extends Field>)newValue);
				return;
			case MapPackage.INLINER__SET_DESCRIPTOR:
				getSetDescriptor().clear();
				getSetDescriptor().addAll((Collection<? extends SetDescriptor>)newValue);
				return;
			case MapPackage.INLINER__TARGET_FILTER:
				getTargetFilter().clear();
				getTargetFilter().addAll((Collection<? extends TargetFilter>)newValue);
				return;
			case MapPackage.INLINER__ALIAS:
				setAlias((QName)newValue);
				return;
			case MapPackage.INLINER__DATASET:
				setDataset((DataSet)newValue);
				return;
			case MapPackage.INLINER__FIELD_SELECTOR_ENABLED:
				setFieldSelectorEnabled((Boolean)newValue);
				return;
			case MapPackage.INLINER__INPUT_FIELDS_REFERENCE:
				setInputFieldsReference((EObject)newValue);
				return;
			case MapPackage.INLINER__PRIORITY_ORDER:
				setPriorityOrder((Integer)newValue);
				return;
			case MapPackage.INLINER__STAGING_AREA:
				setStagingArea((EObject)newValue);
				return;
			case MapPackage.INLINER__SUB_EXPRESSION:
				setSubExpression((String)newValue);
				return;
			case MapPackage.INLINER__SYNCHRONIZED:
				setSynchronized((Boolean)newValue);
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
			case MapPackage.INLINER__FIELD:
				getField().clear();
				return;
			case MapPackage.INLINER__OUTPUT_FIELD:
				setOutputField((QueryField)null);
				return;
			case MapPackage.INLINER__INPUT_FIELD:
				getInputField().clear();
				return;
			case MapPackage.INLINER__SET_DESCRIPTOR:
				getSetDescriptor().clear();
				return;
			case MapPackage.INLINER__TARGET_FILTER:
				getTargetFilter().clear();
				return;
			case MapPackage.INLINER__ALIAS:
				setAlias(ALIAS_EDEFAULT);
				return;
			case MapPackage.INLINER__DATASET:
				setDataset((DataSet)null);
				return;
			case MapPackage.INLINER__FIELD_SELECTOR_ENABLED:
				unsetFieldSelectorEnabled();
				return;
			case MapPackage.INLINER__INPUT_FIELDS_REFERENCE:
				setInputFieldsReference((EObject)null);
				return;
			case MapPackage.INLINER__PRIORITY_ORDER:
				unsetPriorityOrder();
				return;
			case MapPackage.INLINER__STAGING_AREA:
				setStagingArea((EObject)null);
				return;
			case MapPackage.INLINER__SUB_EXPRESSION:
				setSubExpression(SUB_EXPRESSION_EDEFAULT);
				return;
			case MapPackage.INLINER__SYNCHRONIZED:
				unsetSynchronized();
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
			case MapPackage.INLINER__FIELD:
				return field != null && !field.isEmpty();
			case MapPackage.INLINER__OUTPUT_FIELD:
				return outputField != null;
			case MapPackage.INLINER__INPUT_FIELD:
				return inputField != null && !inputField.isEmpty();
			case MapPackage.INLINER__SET_DESCRIPTOR:
				return setDescriptor != null && !setDescriptor.isEmpty();
			case MapPackage.INLINER__TARGET_FILTER:
				return targetFilter != null && !targetFilter.isEmpty();
			case MapPackage.INLINER__ALIAS:
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case MapPackage.INLINER__DATASET:
				return dataset != null;
			case MapPackage.INLINER__FIELD_SELECTOR_ENABLED:
				return isSetFieldSelectorEnabled();
			case MapPackage.INLINER__INPUT_FIELDS_REFERENCE:
				return inputFieldsReference != null;
			case MapPackage.INLINER__PRIORITY_ORDER:
				return isSetPriorityOrder();
			case MapPackage.INLINER__STAGING_AREA:
				return stagingArea != null;
			case MapPackage.INLINER__SUB_EXPRESSION:
				return SUB_EXPRESSION_EDEFAULT == null ? subExpression != null : !SUB_EXPRESSION_EDEFAULT.equals(subExpression);
			case MapPackage.INLINER__SYNCHRONIZED:
				return isSetSynchronized();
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
		result.append(" (alias: ");
		result.append(alias);
		result.append(", fieldSelectorEnabled: ");
		if (fieldSelectorEnabledESet) result.append(fieldSelectorEnabled); else result.append("<unset>");
		result.append(", priorityOrder: ");
		if (priorityOrderESet) result.append(priorityOrder); else result.append("<unset>");
		result.append(", subExpression: ");
		result.append(subExpression);
		result.append(", synchronized: ");
		if (synchronizedESet) result.append(synchronizedValue); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ILogicalField> getLogicalField() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createNewFieldAlias(String alias, int index, ILogicalField toRender) {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createNewComputedFieldAlias(String base, int index, ComputedField toRender) {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createNewSetAlias() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<IContainer> getUsageContainers() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<IContainer> getSrcContainers() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ComputedField> getComputedField() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IContainer.UnmodifiableList<ILogicalField> getAllLogicalField() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QName getComputedAlias() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setComputedAlias(QName value) {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BigInteger getOrder() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean hasStagingArea() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject getRef() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRef(EObject value) {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetRef() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isToCache() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean elementHasNoId() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFieldDelimiterMask() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFieldDelimiterRule() {
		// TODO: implement this method
		// Ensure that you remove @generated or mark it @generated NOT
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetFieldsReference() {
		return basicGetInputFieldsReference();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject getFieldsReference() {
		return getInputFieldsReference();
	}

} // InlinerImpl
