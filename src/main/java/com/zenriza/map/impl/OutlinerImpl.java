package com.zenriza.map.impl;

import com.zenriza.map.ComputedField;
import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Outliner</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getField <em>Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getInputField <em>Input Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getOutputField <em>Output Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getSetDescriptor <em>Set Descriptor</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getTargetFilter <em>Target Filter</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getAlias <em>Alias</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getDataset <em>Dataset</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#isFieldSelectorEnabled <em>Field Selector Enabled</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getOutputFieldsReference <em>Output Fields Reference</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getPriorityOrder <em>Priority Order</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getStagingArea <em>Staging Area</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#getSubExpression <em>Sub Expression</em>}</li>
 * <li>{@link com.zenriza.map.impl.OutlinerImpl#isSynchronized <em>Synchronized</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OutlinerImpl extends MapModelItemImpl implements Outliner {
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
	 * The cached value of the '{@link #getInputField() <em>Input Field</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputField()
	 * @generated
	 * @ordered
	 */
	protected QueryField inputField;
	/**
	 * The cached value of the '{@link #getOutputField() <em>Output Field</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputField()
	 * @generated
	 * @ordered
	 */
	protected EList<Field> outputField;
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
	 * The cached value of the '{@link #getOutputFieldsReference() <em>Output Fields Reference</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputFieldsReference()
	 * @generated
	 * @ordered
	 */
	protected EObject outputFieldsReference;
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
	protected boolean synchronized_ = SYNCHRONIZED_EDEFAULT;
	/**
	 * This is true if the Synchronized attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean synchronizedESet;

	protected OutlinerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.OUTLINER;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<SerdeField> getField() {
		if (field == null) {
			field = new EObjectContainmentEList<SerdeField>(SerdeField.class, this, MapPackage.OUTLINER__FIELD);
		}
		return field;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public QueryField getInputField() {
		return inputField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetInputField(QueryField newInputField, NotificationChain msgs) {
		QueryField oldInputField = inputField;
		inputField = newInputField;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__INPUT_FIELD,
					oldInputField, newInputField);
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
	public void setInputField(QueryField newInputField) {
		if (newInputField != inputField) {
			NotificationChain msgs = null;
			if (inputField != null)
				msgs = ((InternalEObject)inputField).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MapPackage.OUTLINER__INPUT_FIELD, null, msgs);
			if (newInputField != null)
				msgs = ((InternalEObject)newInputField).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MapPackage.OUTLINER__INPUT_FIELD, null, msgs);
			msgs = basicSetInputField(newInputField, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__INPUT_FIELD, newInputField, newInputField));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Field> getOutputField() {
		if (outputField == null) {
			outputField = new EObjectContainmentEList<Field>(Field.class, this, MapPackage.OUTLINER__OUTPUT_FIELD);
		}
		return outputField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<SetDescriptor> getSetDescriptor() {
		if (setDescriptor == null) {
			setDescriptor = new EObjectContainmentEList<SetDescriptor>(SetDescriptor.class, this, MapPackage.OUTLINER__SET_DESCRIPTOR);
		}
		return setDescriptor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<TargetFilter> getTargetFilter() {
		if (targetFilter == null) {
			targetFilter = new EObjectContainmentEList<TargetFilter>(TargetFilter.class, this, MapPackage.OUTLINER__TARGET_FILTER);
		}
		return targetFilter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public QName getAlias() {
		return alias;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setAlias(QName newAlias) {
		QName oldAlias = alias;
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__ALIAS, oldAlias, alias));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DataSet getDataset() {
		return dataset;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDataset(DataSet newDataset) {
		DataSet oldDataset = dataset;
		dataset = newDataset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__DATASET, oldDataset, dataset));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isFieldSelectorEnabled() {
		return fieldSelectorEnabled;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFieldSelectorEnabled(boolean newFieldSelectorEnabled) {
		boolean oldFieldSelectorEnabled = fieldSelectorEnabled;
		fieldSelectorEnabled = newFieldSelectorEnabled;
		boolean oldFieldSelectorEnabledESet = fieldSelectorEnabledESet;
		fieldSelectorEnabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__FIELD_SELECTOR_ENABLED, oldFieldSelectorEnabled, fieldSelectorEnabled, !oldFieldSelectorEnabledESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetFieldSelectorEnabled() {
		boolean oldFieldSelectorEnabled = fieldSelectorEnabled;
		boolean oldFieldSelectorEnabledESet = fieldSelectorEnabledESet;
		fieldSelectorEnabled = FIELD_SELECTOR_ENABLED_EDEFAULT;
		fieldSelectorEnabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.OUTLINER__FIELD_SELECTOR_ENABLED, oldFieldSelectorEnabled, FIELD_SELECTOR_ENABLED_EDEFAULT, oldFieldSelectorEnabledESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetFieldSelectorEnabled() {
		return fieldSelectorEnabledESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject getOutputFieldsReference() {
		if (outputFieldsReference != null && outputFieldsReference.eIsProxy()) {
			InternalEObject oldOutputFieldsReference = (InternalEObject)outputFieldsReference;
			outputFieldsReference = eResolveProxy(oldOutputFieldsReference);
			if (outputFieldsReference != oldOutputFieldsReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.OUTLINER__OUTPUT_FIELDS_REFERENCE, oldOutputFieldsReference, outputFieldsReference));
			}
		}
		return outputFieldsReference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetOutputFieldsReference() {
		return outputFieldsReference;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setOutputFieldsReference(EObject newOutputFieldsReference) {
		EObject oldOutputFieldsReference = outputFieldsReference;
		outputFieldsReference = newOutputFieldsReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__OUTPUT_FIELDS_REFERENCE, oldOutputFieldsReference, outputFieldsReference));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getPriorityOrder() {
		return priorityOrder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPriorityOrder(int newPriorityOrder) {
		int oldPriorityOrder = priorityOrder;
		priorityOrder = newPriorityOrder;
		boolean oldPriorityOrderESet = priorityOrderESet;
		priorityOrderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__PRIORITY_ORDER, oldPriorityOrder, priorityOrder, !oldPriorityOrderESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetPriorityOrder() {
		int oldPriorityOrder = priorityOrder;
		boolean oldPriorityOrderESet = priorityOrderESet;
		priorityOrder = PRIORITY_ORDER_EDEFAULT;
		priorityOrderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.OUTLINER__PRIORITY_ORDER, oldPriorityOrder, PRIORITY_ORDER_EDEFAULT, oldPriorityOrderESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetPriorityOrder() {
		return priorityOrderESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject getStagingArea() {
		if (stagingArea != null && stagingArea.eIsProxy()) {
			InternalEObject oldStagingArea = (InternalEObject)stagingArea;
			stagingArea = eResolveProxy(oldStagingArea);
			if (stagingArea != oldStagingArea) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.OUTLINER__STAGING_AREA, oldStagingArea, stagingArea));
			}
		}
		return stagingArea;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject basicGetStagingArea() {
		return stagingArea;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setStagingArea(EObject newStagingArea) {
		EObject oldStagingArea = stagingArea;
		stagingArea = newStagingArea;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__STAGING_AREA, oldStagingArea, stagingArea));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getSubExpression() {
		return subExpression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSubExpression(String newSubExpression) {
		String oldSubExpression = subExpression;
		subExpression = newSubExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__SUB_EXPRESSION, oldSubExpression, subExpression));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSynchronized() {
		return synchronized_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSynchronized(boolean newSynchronized) {
		boolean oldSynchronized = synchronized_;
		synchronized_ = newSynchronized;
		boolean oldSynchronizedESet = synchronizedESet;
		synchronizedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OUTLINER__SYNCHRONIZED, oldSynchronized, synchronized_, !oldSynchronizedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetSynchronized() {
		boolean oldSynchronized = synchronized_;
		boolean oldSynchronizedESet = synchronizedESet;
		synchronized_ = SYNCHRONIZED_EDEFAULT;
		synchronizedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.OUTLINER__SYNCHRONIZED, oldSynchronized, SYNCHRONIZED_EDEFAULT, oldSynchronizedESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetSynchronized() {
		return synchronizedESet;
	}

	@Override
	public RContainer getMapReference() {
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
			case MapPackage.OUTLINER__FIELD:
				return ((InternalEList<?>)getField()).basicRemove(otherEnd, msgs);
			case MapPackage.OUTLINER__INPUT_FIELD:
				return basicSetInputField(null, msgs);
			case MapPackage.OUTLINER__OUTPUT_FIELD:
				return ((InternalEList<?>)getOutputField()).basicRemove(otherEnd, msgs);
			case MapPackage.OUTLINER__SET_DESCRIPTOR:
				return ((InternalEList<?>)getSetDescriptor()).basicRemove(otherEnd, msgs);
			case MapPackage.OUTLINER__TARGET_FILTER:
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
			case MapPackage.OUTLINER__FIELD:
				return getField();
			case MapPackage.OUTLINER__INPUT_FIELD:
				return getInputField();
			case MapPackage.OUTLINER__OUTPUT_FIELD:
				return getOutputField();
			case MapPackage.OUTLINER__SET_DESCRIPTOR:
				return getSetDescriptor();
			case MapPackage.OUTLINER__TARGET_FILTER:
				return getTargetFilter();
			case MapPackage.OUTLINER__ALIAS:
				return getAlias();
			case MapPackage.OUTLINER__DATASET:
				return getDataset();
			case MapPackage.OUTLINER__FIELD_SELECTOR_ENABLED:
				return isFieldSelectorEnabled();
			case MapPackage.OUTLINER__OUTPUT_FIELDS_REFERENCE:
				if (resolve) return getOutputFieldsReference();
				return basicGetOutputFieldsReference();
			case MapPackage.OUTLINER__PRIORITY_ORDER:
				return getPriorityOrder();
			case MapPackage.OUTLINER__STAGING_AREA:
				if (resolve) return getStagingArea();
				return basicGetStagingArea();
			case MapPackage.OUTLINER__SUB_EXPRESSION:
				return getSubExpression();
			case MapPackage.OUTLINER__SYNCHRONIZED:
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
			case MapPackage.OUTLINER__FIELD:
				getField().clear();
				getField().addAll((Collection<? extends SerdeField>)newValue);
				return;
			case MapPackage.OUTLINER__INPUT_FIELD:
				setInputField((QueryField)newValue);
				return;
			case MapPackage.OUTLINER__OUTPUT_FIELD:
				getOutputField().clear();
				getOutputField().addAll((Collection<? extends Field>)newValue);
				return;
			case MapPackage.OUTLINER__SET_DESCRIPTOR:
				getSetDescriptor().clear();
				getSetDescriptor().addAll((Collection<? extends SetDescriptor>)newValue);
				return;
			case MapPackage.OUTLINER__TARGET_FILTER:
				getTargetFilter().clear();
				getTargetFilter().addAll((Collection<? extends TargetFilter>)newValue);
				return;
			case MapPackage.OUTLINER__ALIAS:
				setAlias((QName)newValue);
				return;
			case MapPackage.OUTLINER__DATASET:
				setDataset((DataSet)newValue);
				return;
			case MapPackage.OUTLINER__FIELD_SELECTOR_ENABLED:
				setFieldSelectorEnabled((Boolean)newValue);
				return;
			case MapPackage.OUTLINER__OUTPUT_FIELDS_REFERENCE:
				setOutputFieldsReference((EObject)newValue);
				return;
			case MapPackage.OUTLINER__PRIORITY_ORDER:
				setPriorityOrder((Integer)newValue);
				return;
			case MapPackage.OUTLINER__STAGING_AREA:
				setStagingArea((EObject)newValue);
				return;
			case MapPackage.OUTLINER__SUB_EXPRESSION:
				setSubExpression((String)newValue);
				return;
			case MapPackage.OUTLINER__SYNCHRONIZED:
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
			case MapPackage.OUTLINER__FIELD:
				getField().clear();
				return;
			case MapPackage.OUTLINER__INPUT_FIELD:
				setInputField((QueryField)null);
				return;
			case MapPackage.OUTLINER__OUTPUT_FIELD:
				getOutputField().clear();
				return;
			case MapPackage.OUTLINER__SET_DESCRIPTOR:
				getSetDescriptor().clear();
				return;
			case MapPackage.OUTLINER__TARGET_FILTER:
				getTargetFilter().clear();
				return;
			case MapPackage.OUTLINER__ALIAS:
				setAlias(ALIAS_EDEFAULT);
				return;
			case MapPackage.OUTLINER__DATASET:
				setDataset((DataSet)null);
				return;
			case MapPackage.OUTLINER__FIELD_SELECTOR_ENABLED:
				unsetFieldSelectorEnabled();
				return;
			case MapPackage.OUTLINER__OUTPUT_FIELDS_REFERENCE:
				setOutputFieldsReference((EObject)null);
				return;
			case MapPackage.OUTLINER__PRIORITY_ORDER:
				unsetPriorityOrder();
				return;
			case MapPackage.OUTLINER__STAGING_AREA:
				setStagingArea((EObject)null);
				return;
			case MapPackage.OUTLINER__SUB_EXPRESSION:
				setSubExpression(SUB_EXPRESSION_EDEFAULT);
				return;
			case MapPackage.OUTLINER__SYNCHRONIZED:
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
			case MapPackage.OUTLINER__FIELD:
				return field != null && !field.isEmpty();
			case MapPackage.OUTLINER__INPUT_FIELD:
				return inputField != null;
			case MapPackage.OUTLINER__OUTPUT_FIELD:
				return outputField != null && !outputField.isEmpty();
			case MapPackage.OUTLINER__SET_DESCRIPTOR:
				return setDescriptor != null && !setDescriptor.isEmpty();
			case MapPackage.OUTLINER__TARGET_FILTER:
				return targetFilter != null && !targetFilter.isEmpty();
			case MapPackage.OUTLINER__ALIAS:
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case MapPackage.OUTLINER__DATASET:
				return dataset != null;
			case MapPackage.OUTLINER__FIELD_SELECTOR_ENABLED:
				return isSetFieldSelectorEnabled();
			case MapPackage.OUTLINER__OUTPUT_FIELDS_REFERENCE:
				return outputFieldsReference != null;
			case MapPackage.OUTLINER__PRIORITY_ORDER:
				return isSetPriorityOrder();
			case MapPackage.OUTLINER__STAGING_AREA:
				return stagingArea != null;
			case MapPackage.OUTLINER__SUB_EXPRESSION:
				return SUB_EXPRESSION_EDEFAULT == null ? subExpression != null : !SUB_EXPRESSION_EDEFAULT.equals(subExpression);
			case MapPackage.OUTLINER__SYNCHRONIZED:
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
		if (synchronizedESet) result.append(synchronized_); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	@Override
	public List<ILogicalField> getLogicalField() {
		throw new UnsupportedOperationException();
	}

	
	
	@Override
	public String createNewFieldAlias(String name, int number, ILogicalField renamedField) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String createNewComputedFieldAlias(String name, int number, ComputedField renamedField) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String createNewSetAlias() {
			throw new UnsupportedOperationException();
	}

	@Override
	public List<IContainer> getUsageContainers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<IContainer> getSrcContainers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor() {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<ComputedField> getComputedField() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IContainer.UnmodifiableList<ILogicalField> getAllLogicalField() {
		throw new UnsupportedOperationException();
	}

	@Override
	public EObject basicGetFieldsReference() {
		return basicGetOutputFieldsReference(); 
	}

	@Override
	public QName getComputedAlias() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setComputedAlias(QName alias) {
		throw new UnsupportedOperationException();
	}

	@Override
	public EObject getFieldsReference() {
		return getOutputFieldsReference();
	}

	@Override
	public BigInteger getOrder() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasStagingArea() {
			throw new UnsupportedOperationException();
	}

	@Override
	public EObject getRef() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setRef(EObject ref) {
		throw new UnsupportedOperationException();
	}

	@Override
	public EObject basicGetRef() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean isToCache() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean elementHasNoId() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getFieldDelimiterMask() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getFieldDelimiterRule() {
		throw new UnsupportedOperationException();
	}

} //OutlinerImpl
