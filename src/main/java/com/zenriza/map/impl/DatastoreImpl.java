package com.zenriza.map.impl;

import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.ref.RDatastore;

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
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Datastore</b></em>'
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getField
 * <em>Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getConstraint
 * <em>Constraint</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getSetDescriptor
 * <em>Set Descriptor</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getSubsetRootField
 * <em>Subset Root Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getLayer
 * <em>Layer</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getTargetFilter
 * <em>Target Filter</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getComputedField
 * <em>Computed Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getHierarchyDescriptor
 * <em>Hierarchy Descriptor</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getAlias
 * <em>Alias</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getComputedAlias
 * <em>Computed Alias</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#isControl
 * <em>Control</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getDataset
 * <em>Dataset</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#isFieldSelectorEnabled
 * <em>Field Selector Enabled</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getOrder
 * <em>Order</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getPriorityOrder
 * <em>Priority Order</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getRef
 * <em>Ref</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getStagingArea
 * <em>Staging Area</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getSubExpression
 * <em>Sub Expression</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#isSynchronized
 * <em>Synchronized</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#getUpdateKeyRef
 * <em>Update Key Ref</em>}</li>
 * <li>{@link com.zenriza.map.impl.DatastoreImpl#isUseCDC
 * <em>Use CDC</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DatastoreImpl extends MapModelItemImpl implements Datastore {
	/**
	 * The cached value of the '{@link #getField()
	 * <em>Field</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getField()
	 * @generated
	 * @ordered
	 */
	protected EList<Field> field;

	/**
	 * The cached value of the '{@link #getConstraint()
	 * <em>Constraint</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getConstraint()
	 * @generated
	 * @ordered
	 */
	protected EList<Constraint> constraint;

	/**
	 * The cached value of the '{@link #getSetDescriptor()
	 * <em>Set Descriptor</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getSetDescriptor()
	 * @generated
	 * @ordered
	 */
	protected EList<SetDescriptor> setDescriptor;

	/**
	 * The cached value of the '{@link #getSubsetRootField()
	 * <em>Subset Root Field</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getSubsetRootField()
	 * @generated
	 * @ordered
	 */
	protected EList<Field> subsetRootField;

	/**
	 * The cached value of the '{@link #getLayer()
	 * <em>Layer</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getLayer()
	 * @generated
	 * @ordered
	 */
	protected EList<Field> layer;

	/**
	 * The cached value of the '{@link #getTargetFilter()
	 * <em>Target Filter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getTargetFilter()
	 * @generated
	 * @ordered
	 */
	protected EList<TargetFilter> targetFilter;

	/**
	 * The cached value of the '{@link #getComputedField()
	 * <em>Computed Field</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getComputedField()
	 * @generated
	 * @ordered
	 */
	protected EList<ComputedField> computedField;

	/**
	 * The cached value of the '{@link #getHierarchyDescriptor()
	 * <em>Hierarchy Descriptor</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getHierarchyDescriptor()
	 * @generated
	 * @ordered
	 */
	protected EList<SetDescriptor> hierarchyDescriptor;

	/**
	 * The default value of the '{@link #getAlias()
	 * <em>Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getAlias()
	 * @generated
	 * @ordered
	 */
	protected static final QName ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias()
	 * <em>Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getAlias()
	 * @generated
	 * @ordered
	 */
	protected QName alias = ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getComputedAlias()
	 * <em>Computed Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getComputedAlias()
	 * @generated
	 * @ordered
	 */
	protected static final QName COMPUTED_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getComputedAlias()
	 * <em>Computed Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getComputedAlias()
	 * @generated
	 * @ordered
	 */
	protected QName computedAlias = COMPUTED_ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #isControl()
	 * <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isControl()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CONTROL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isControl()
	 * <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isControl()
	 * @generated
	 * @ordered
	 */
	protected boolean control = CONTROL_EDEFAULT;

	/**
	 * This is true if the Control attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean controlESet;

	/**
	 * The cached value of the '{@link #getDataset()
	 * <em>Dataset</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDataset()
	 * @generated
	 * @ordered
	 */
	protected DataSet dataset;

	/**
	 * The default value of the '{@link #isFieldSelectorEnabled()
	 * <em>Field Selector Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isFieldSelectorEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FIELD_SELECTOR_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFieldSelectorEnabled()
	 * <em>Field Selector Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isFieldSelectorEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean fieldSelectorEnabled = FIELD_SELECTOR_ENABLED_EDEFAULT;

	/**
	 * This is true if the Field Selector Enabled attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean fieldSelectorEnabledESet;

	/**
	 * The default value of the '{@link #getOrder()
	 * <em>Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getOrder()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger ORDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrder()
	 * <em>Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getOrder()
	 * @generated
	 * @ordered
	 */
	protected BigInteger order = ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriorityOrder()
	 * <em>Priority Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getPriorityOrder()
	 * @generated
	 * @ordered
	 */
	protected static final int PRIORITY_ORDER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPriorityOrder()
	 * <em>Priority Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getPriorityOrder()
	 * @generated
	 * @ordered
	 */
	protected int priorityOrder = PRIORITY_ORDER_EDEFAULT;

	/**
	 * This is true if the Priority Order attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean priorityOrderESet;

	/**
	 * The cached value of the '{@link #getRef()
	 * <em>Ref</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getRef()
	 * @generated
	 * @ordered
	 */
	protected EObject ref;

	/**
	 * The cached value of the '{@link #getStagingArea()
	 * <em>Staging Area</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getStagingArea()
	 * @generated
	 * @ordered
	 */
	protected EObject stagingArea;

	/**
	 * The default value of the '{@link #getSubExpression()
	 * <em>Sub Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getSubExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String SUB_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubExpression()
	 * <em>Sub Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getSubExpression()
	 * @generated
	 * @ordered
	 */
	protected String subExpression = SUB_EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSynchronized()
	 * <em>Synchronized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSynchronized()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SYNCHRONIZED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSynchronized()
	 * <em>Synchronized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSynchronized()
	 * @generated
	 * @ordered
	 */
	protected boolean synchronized_ = SYNCHRONIZED_EDEFAULT;

	/**
	 * This is true if the Synchronized attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean synchronizedESet;

	/**
	 * The cached value of the '{@link #getUpdateKeyRef()
	 * <em>Update Key Ref</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getUpdateKeyRef()
	 * @generated
	 * @ordered
	 */
	protected EObject updateKeyRef;

	/**
	 * The default value of the '{@link #isUseCDC()
	 * <em>Use CDC</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isUseCDC()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_CDC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseCDC()
	 * <em>Use CDC</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isUseCDC()
	 * @generated
	 * @ordered
	 */
	protected boolean useCDC = USE_CDC_EDEFAULT;

	/**
	 * This is true if the Use CDC attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean useCDCESet;

	protected DatastoreImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass ( ) {
		return MapPackage.Literals.DATASTORE;
	}

	public EList<Field> getField ( ) {
		if ( field == null ) {
			field = new EObjectContainmentEList<Field>( Field.class, this, MapPackage.DATASTORE__FIELD );
		}
		return field;
	}

	public EList<Constraint> getConstraint ( ) {
		if ( constraint == null ) {
			constraint = new EObjectContainmentEList<Constraint>( Constraint.class, this, MapPackage.DATASTORE__CONSTRAINT );
		}
		return constraint;
	}

	public EList<SetDescriptor> getSetDescriptor ( ) {
		if ( setDescriptor == null ) {
			setDescriptor = new EObjectContainmentEList<SetDescriptor>( SetDescriptor.class, this, MapPackage.DATASTORE__SET_DESCRIPTOR );
		}
		return setDescriptor;
	}

	public EList<Field> getSubsetRootField ( ) {
		if ( subsetRootField == null ) {
			subsetRootField = new EObjectEList<Field>( Field.class, this, MapPackage.DATASTORE__SUBSET_ROOT_FIELD );
		}
		return subsetRootField;
	}

	public EList<Field> getLayer ( ) {
		if ( layer == null ) {
			layer = new EObjectEList<Field>( Field.class, this, MapPackage.DATASTORE__LAYER );
		}
		return layer;
	}

	public EList<TargetFilter> getTargetFilter ( ) {
		if ( targetFilter == null ) {
			targetFilter = new EObjectContainmentEList<TargetFilter>( TargetFilter.class, this, MapPackage.DATASTORE__TARGET_FILTER );
		}
		return targetFilter;
	}

	public EList<ComputedField> getComputedField ( ) {
		if ( computedField == null ) {
			computedField = new EObjectContainmentEList<ComputedField>( ComputedField.class, this, MapPackage.DATASTORE__COMPUTED_FIELD );
		}
		return computedField;
	}

	public EList<SetDescriptor> getHierarchyDescriptor ( ) {
		if ( hierarchyDescriptor == null ) {
			hierarchyDescriptor = new EObjectContainmentEList<SetDescriptor>( SetDescriptor.class, this, MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR );
		}
		return hierarchyDescriptor;
	}

	public QName getAlias ( ) {
		return alias;
	}

	public void setAlias ( QName newAlias ) {
		QName oldAlias = alias;
		alias = newAlias;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__ALIAS, oldAlias, alias ) );
	}

	public QName getComputedAlias ( ) {
		return computedAlias;
	}

	public void setComputedAlias ( QName newComputedAlias ) {
		QName oldComputedAlias = computedAlias;
		computedAlias = newComputedAlias;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__COMPUTED_ALIAS, oldComputedAlias, computedAlias ) );
	}

	public boolean isControl ( ) {
		return control;
	}

	public void setControl ( boolean newControl ) {
		boolean oldControl = control;
		control = newControl;
		boolean oldControlESet = controlESet;
		controlESet = true;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__CONTROL, oldControl, control, !oldControlESet ) );
	}

	public void unsetControl ( ) {
		boolean oldControl = control;
		boolean oldControlESet = controlESet;
		control = CONTROL_EDEFAULT;
		controlESet = false;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.UNSET, MapPackage.DATASTORE__CONTROL, oldControl, CONTROL_EDEFAULT, oldControlESet ) );
	}

	public boolean isSetControl ( ) {
		return controlESet;
	}

	public DataSet getDataset ( ) {
		return dataset;
	}

	public void setDataset ( DataSet newDataset ) {
		DataSet oldDataset = dataset;
		dataset = newDataset;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__DATASET, oldDataset, dataset ) );
	}

	public boolean isFieldSelectorEnabled ( ) {
		return fieldSelectorEnabled;
	}

	public void setFieldSelectorEnabled ( boolean newFieldSelectorEnabled ) {
		boolean oldFieldSelectorEnabled = fieldSelectorEnabled;
		fieldSelectorEnabled = newFieldSelectorEnabled;
		boolean oldFieldSelectorEnabledESet = fieldSelectorEnabledESet;
		fieldSelectorEnabledESet = true;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED, oldFieldSelectorEnabled, fieldSelectorEnabled, !oldFieldSelectorEnabledESet ) );
	}

	public void unsetFieldSelectorEnabled ( ) {
		boolean oldFieldSelectorEnabled = fieldSelectorEnabled;
		boolean oldFieldSelectorEnabledESet = fieldSelectorEnabledESet;
		fieldSelectorEnabled = FIELD_SELECTOR_ENABLED_EDEFAULT;
		fieldSelectorEnabledESet = false;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.UNSET, MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED, oldFieldSelectorEnabled, FIELD_SELECTOR_ENABLED_EDEFAULT, oldFieldSelectorEnabledESet ) );
	}

	public boolean isSetFieldSelectorEnabled ( ) {
		return fieldSelectorEnabledESet;
	}

	public BigInteger getOrder ( ) {
		return order;
	}

	public void setOrder ( BigInteger newOrder ) {
		BigInteger oldOrder = order;
		order = newOrder;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__ORDER, oldOrder, order ) );
	}

	public int getPriorityOrder ( ) {
		return priorityOrder;
	}

	public void setPriorityOrder ( int newPriorityOrder ) {
		int oldPriorityOrder = priorityOrder;
		priorityOrder = newPriorityOrder;
		boolean oldPriorityOrderESet = priorityOrderESet;
		priorityOrderESet = true;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__PRIORITY_ORDER, oldPriorityOrder, priorityOrder, !oldPriorityOrderESet ) );
	}

	public void unsetPriorityOrder ( ) {
		int oldPriorityOrder = priorityOrder;
		boolean oldPriorityOrderESet = priorityOrderESet;
		priorityOrder = PRIORITY_ORDER_EDEFAULT;
		priorityOrderESet = false;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.UNSET, MapPackage.DATASTORE__PRIORITY_ORDER, oldPriorityOrder, PRIORITY_ORDER_EDEFAULT, oldPriorityOrderESet ) );
	}

	public boolean isSetPriorityOrder ( ) {
		return priorityOrderESet;
	}

	public EObject getRef ( ) {
		if ( ref != null && ref.eIsProxy() ) {
			InternalEObject oldRef = (InternalEObject) ref;
			ref = eResolveProxy( oldRef );
			if ( ref != oldRef ) {
				if ( eNotificationRequired() )
					eNotify( new ENotificationImpl( this, Notification.RESOLVE, MapPackage.DATASTORE__REF, oldRef, ref ) );
			}
		}
		return ref;
	}

	public EObject basicGetRef ( ) {
		return ref;
	}

	public void setRef ( EObject newRef ) {
		EObject oldRef = ref;
		ref = newRef;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__REF, oldRef, ref ) );
	}

	public EObject getStagingArea ( ) {
		if ( stagingArea != null && stagingArea.eIsProxy() ) {
			InternalEObject oldStagingArea = (InternalEObject) stagingArea;
			stagingArea = eResolveProxy( oldStagingArea );
			if ( stagingArea != oldStagingArea ) {
				if ( eNotificationRequired() )
					eNotify( new ENotificationImpl( this, Notification.RESOLVE, MapPackage.DATASTORE__STAGING_AREA, oldStagingArea, stagingArea ) );
			}
		}
		return stagingArea;
	}

	public EObject basicGetStagingArea ( ) {
		return stagingArea;
	}

	public void setStagingArea ( EObject newStagingArea ) {
		EObject oldStagingArea = stagingArea;
		stagingArea = newStagingArea;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__STAGING_AREA, oldStagingArea, stagingArea ) );
	}

	public String getSubExpression ( ) {
		return subExpression;
	}

	public void setSubExpression ( String newSubExpression ) {
		String oldSubExpression = subExpression;
		subExpression = newSubExpression;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__SUB_EXPRESSION, oldSubExpression, subExpression ) );
	}

	public boolean isSynchronized ( ) {
		return synchronized_;
	}

	public void setSynchronized ( boolean newSynchronized ) {
		boolean oldSynchronized = synchronized_;
		synchronized_ = newSynchronized;
		boolean oldSynchronizedESet = synchronizedESet;
		synchronizedESet = true;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__SYNCHRONIZED, oldSynchronized, synchronized_, !oldSynchronizedESet ) );
	}

	public void unsetSynchronized ( ) {
		boolean oldSynchronized = synchronized_;
		boolean oldSynchronizedESet = synchronizedESet;
		synchronized_ = SYNCHRONIZED_EDEFAULT;
		synchronizedESet = false;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.UNSET, MapPackage.DATASTORE__SYNCHRONIZED, oldSynchronized, SYNCHRONIZED_EDEFAULT, oldSynchronizedESet ) );
	}

	public boolean isSetSynchronized ( ) {
		return synchronizedESet;
	}

	public EObject getUpdateKeyRef ( ) {
		if ( updateKeyRef != null && updateKeyRef.eIsProxy() ) {
			InternalEObject oldUpdateKeyRef = (InternalEObject) updateKeyRef;
			updateKeyRef = eResolveProxy( oldUpdateKeyRef );
			if ( updateKeyRef != oldUpdateKeyRef ) {
				if ( eNotificationRequired() )
					eNotify( new ENotificationImpl( this, Notification.RESOLVE, MapPackage.DATASTORE__UPDATE_KEY_REF, oldUpdateKeyRef, updateKeyRef ) );
			}
		}
		return updateKeyRef;
	}

	public EObject basicGetUpdateKeyRef ( ) {
		return updateKeyRef;
	}

	public void setUpdateKeyRef ( EObject newUpdateKeyRef ) {
		EObject oldUpdateKeyRef = updateKeyRef;
		updateKeyRef = newUpdateKeyRef;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__UPDATE_KEY_REF, oldUpdateKeyRef, updateKeyRef ) );
	}

	public boolean isUseCDC ( ) {
		return useCDC;
	}

	public void setUseCDC ( boolean newUseCDC ) {
		boolean oldUseCDC = useCDC;
		useCDC = newUseCDC;
		boolean oldUseCDCESet = useCDCESet;
		useCDCESet = true;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, MapPackage.DATASTORE__USE_CDC, oldUseCDC, useCDC, !oldUseCDCESet ) );
	}

	public void unsetUseCDC ( ) {
		boolean oldUseCDC = useCDC;
		boolean oldUseCDCESet = useCDCESet;
		useCDC = USE_CDC_EDEFAULT;
		useCDCESet = false;
		if ( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.UNSET, MapPackage.DATASTORE__USE_CDC, oldUseCDC, USE_CDC_EDEFAULT, oldUseCDCESet ) );
	}

	public boolean isSetUseCDC ( ) {
		return useCDCESet;
	}

	public RDatastore getMapReference ( ) {
		throw new UnsupportedOperationException();
	}

	@Override
	public NotificationChain eInverseRemove ( InternalEObject otherEnd, int featureID, NotificationChain msgs ) {
		// only the containment lists need inverse removal
		switch ( featureID ) {
		case MapPackage.DATASTORE__FIELD:
			return ( (InternalEList<?>) getField() ).basicRemove( otherEnd, msgs );
		case MapPackage.DATASTORE__CONSTRAINT:
			return ( (InternalEList<?>) getConstraint() ).basicRemove( otherEnd, msgs );
		case MapPackage.DATASTORE__SET_DESCRIPTOR:
			return ( (InternalEList<?>) getSetDescriptor() ).basicRemove( otherEnd, msgs );
		case MapPackage.DATASTORE__TARGET_FILTER:
			return ( (InternalEList<?>) getTargetFilter() ).basicRemove( otherEnd, msgs );
		case MapPackage.DATASTORE__COMPUTED_FIELD:
			return ( (InternalEList<?>) getComputedField() ).basicRemove( otherEnd, msgs );
		case MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR:
			return ( (InternalEList<?>) getHierarchyDescriptor() ).basicRemove( otherEnd, msgs );
		}
		return super.eInverseRemove( otherEnd, featureID, msgs );
	}

	@Override
	public Object eGet ( int featureID, boolean resolve, boolean coreType ) {
		switch ( featureID ) {
		case MapPackage.DATASTORE__FIELD:
			return getField();
		case MapPackage.DATASTORE__CONSTRAINT:
			return getConstraint();
		case MapPackage.DATASTORE__SET_DESCRIPTOR:
			return getSetDescriptor();
		case MapPackage.DATASTORE__SUBSET_ROOT_FIELD:
			return getSubsetRootField();
		case MapPackage.DATASTORE__LAYER:
			return getLayer();
		case MapPackage.DATASTORE__TARGET_FILTER:
			return getTargetFilter();
		case MapPackage.DATASTORE__COMPUTED_FIELD:
			return getComputedField();
		case MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR:
			return getHierarchyDescriptor();
		case MapPackage.DATASTORE__ALIAS:
			return getAlias();
		case MapPackage.DATASTORE__COMPUTED_ALIAS:
			return getComputedAlias();
		case MapPackage.DATASTORE__CONTROL:
			return isControl();
		case MapPackage.DATASTORE__DATASET:
			return getDataset();
		case MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED:
			return isFieldSelectorEnabled();
		case MapPackage.DATASTORE__ORDER:
			return getOrder();
		case MapPackage.DATASTORE__PRIORITY_ORDER:
			return getPriorityOrder();
		case MapPackage.DATASTORE__REF:
			if ( resolve )
				return getRef();
			return basicGetRef();
		case MapPackage.DATASTORE__STAGING_AREA:
			if ( resolve )
				return getStagingArea();
			return basicGetStagingArea();
		case MapPackage.DATASTORE__SUB_EXPRESSION:
			return getSubExpression();
		case MapPackage.DATASTORE__SYNCHRONIZED:
			return isSynchronized();
		case MapPackage.DATASTORE__UPDATE_KEY_REF:
			if ( resolve )
				return getUpdateKeyRef();
			return basicGetUpdateKeyRef();
		case MapPackage.DATASTORE__USE_CDC:
			return isUseCDC();
		}
		return super.eGet( featureID, resolve, coreType );
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet ( int featureID, Object newValue ) {
		switch ( featureID ) {
		case MapPackage.DATASTORE__FIELD:
			getField().clear();
			getField().addAll( (Collection<? extends Field>) newValue );
			return;
		case MapPackage.DATASTORE__CONSTRAINT:
			getConstraint().clear();
			getConstraint().addAll( (Collection<? extends Constraint>) newValue );
			return;
		case MapPackage.DATASTORE__SET_DESCRIPTOR:
			getSetDescriptor().clear();
			getSetDescriptor().addAll( (Collection<? extends SetDescriptor>) newValue );
			return;
		case MapPackage.DATASTORE__SUBSET_ROOT_FIELD:
			getSubsetRootField().clear();
			getSubsetRootField().addAll( (Collection<? extends Field>) newValue );
			return;
		case MapPackage.DATASTORE__LAYER:
			getLayer().clear();
			getLayer().addAll( (Collection<? extends Field>) newValue );
			return;
		case MapPackage.DATASTORE__TARGET_FILTER:
			getTargetFilter().clear();
			getTargetFilter().addAll( (Collection<? extends TargetFilter>) newValue );
			return;
		case MapPackage.DATASTORE__COMPUTED_FIELD:
			getComputedField().clear();
			getComputedField().addAll( (Collection<? extends ComputedField>) newValue );
			return;
		case MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR:
			getHierarchyDescriptor().clear();
			getHierarchyDescriptor().addAll( (Collection<? extends SetDescriptor>) newValue );
			return;
		case MapPackage.DATASTORE__ALIAS:
			setAlias( (QName) newValue );
			return;
		case MapPackage.DATASTORE__COMPUTED_ALIAS:
			setComputedAlias( (QName) newValue );
			return;
		case MapPackage.DATASTORE__CONTROL:
			setControl( (Boolean) newValue );
			return;
		case MapPackage.DATASTORE__DATASET:
			setDataset( (DataSet) newValue );
			return;
		case MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED:
			setFieldSelectorEnabled( (Boolean) newValue );
			return;
		case MapPackage.DATASTORE__ORDER:
			setOrder( (BigInteger) newValue );
			return;
		case MapPackage.DATASTORE__PRIORITY_ORDER:
			setPriorityOrder( (Integer) newValue );
			return;
		case MapPackage.DATASTORE__REF:
			setRef( (EObject) newValue );
			return;
		case MapPackage.DATASTORE__STAGING_AREA:
			setStagingArea( (EObject) newValue );
			return;
		case MapPackage.DATASTORE__SUB_EXPRESSION:
			setSubExpression( (String) newValue );
			return;
		case MapPackage.DATASTORE__SYNCHRONIZED:
			setSynchronized( (Boolean) newValue );
			return;
		case MapPackage.DATASTORE__UPDATE_KEY_REF:
			setUpdateKeyRef( (EObject) newValue );
			return;
		case MapPackage.DATASTORE__USE_CDC:
			setUseCDC( (Boolean) newValue );
			return;
		}
		super.eSet( featureID, newValue );
	}

	@Override
	public void eUnset ( int featureID ) {
		switch ( featureID ) {
		case MapPackage.DATASTORE__FIELD:
			getField().clear();
			return;
		case MapPackage.DATASTORE__CONSTRAINT:
			getConstraint().clear();
			return;
		case MapPackage.DATASTORE__SET_DESCRIPTOR:
			getSetDescriptor().clear();
			return;
		case MapPackage.DATASTORE__SUBSET_ROOT_FIELD:
			getSubsetRootField().clear();
			return;
		case MapPackage.DATASTORE__LAYER:
			getLayer().clear();
			return;
		case MapPackage.DATASTORE__TARGET_FILTER:
			getTargetFilter().clear();
			return;
		case MapPackage.DATASTORE__COMPUTED_FIELD:
			getComputedField().clear();
			return;
		case MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR:
			getHierarchyDescriptor().clear();
			return;
		case MapPackage.DATASTORE__ALIAS:
			setAlias( ALIAS_EDEFAULT );
			return;
		case MapPackage.DATASTORE__COMPUTED_ALIAS:
			setComputedAlias( COMPUTED_ALIAS_EDEFAULT );
			return;
		case MapPackage.DATASTORE__CONTROL:
			unsetControl();
			return;
		case MapPackage.DATASTORE__DATASET:
			setDataset( (DataSet) null );
			return;
		case MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED:
			unsetFieldSelectorEnabled();
			return;
		case MapPackage.DATASTORE__ORDER:
			setOrder( ORDER_EDEFAULT );
			return;
		case MapPackage.DATASTORE__PRIORITY_ORDER:
			unsetPriorityOrder();
			return;
		case MapPackage.DATASTORE__REF:
			setRef( (EObject) null );
			return;
		case MapPackage.DATASTORE__STAGING_AREA:
			setStagingArea( (EObject) null );
			return;
		case MapPackage.DATASTORE__SUB_EXPRESSION:
			setSubExpression( SUB_EXPRESSION_EDEFAULT );
			return;
		case MapPackage.DATASTORE__SYNCHRONIZED:
			unsetSynchronized();
			return;
		case MapPackage.DATASTORE__UPDATE_KEY_REF:
			setUpdateKeyRef( (EObject) null );
			return;
		case MapPackage.DATASTORE__USE_CDC:
			unsetUseCDC();
			return;
		}
		super.eUnset( featureID );
	}

	@Override
	public boolean eIsSet ( int featureID ) {
		switch ( featureID ) {
		case MapPackage.DATASTORE__FIELD:
			return field != null && !field.isEmpty();
		case MapPackage.DATASTORE__CONSTRAINT:
			return constraint != null && !constraint.isEmpty();
		case MapPackage.DATASTORE__SET_DESCRIPTOR:
			return setDescriptor != null && !setDescriptor.isEmpty();
		case MapPackage.DATASTORE__SUBSET_ROOT_FIELD:
			return subsetRootField != null && !subsetRootField.isEmpty();
		case MapPackage.DATASTORE__LAYER:
			return layer != null && !layer.isEmpty();
		case MapPackage.DATASTORE__TARGET_FILTER:
			return targetFilter != null && !targetFilter.isEmpty();
		case MapPackage.DATASTORE__COMPUTED_FIELD:
			return computedField != null && !computedField.isEmpty();
		case MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR:
			return hierarchyDescriptor != null && !hierarchyDescriptor.isEmpty();
		case MapPackage.DATASTORE__ALIAS:
			return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals( alias );
		case MapPackage.DATASTORE__COMPUTED_ALIAS:
			return COMPUTED_ALIAS_EDEFAULT == null ? computedAlias != null : !COMPUTED_ALIAS_EDEFAULT.equals( computedAlias );
		case MapPackage.DATASTORE__CONTROL:
			return isSetControl();
		case MapPackage.DATASTORE__DATASET:
			return dataset != null;
		case MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED:
			return isSetFieldSelectorEnabled();
		case MapPackage.DATASTORE__ORDER:
			return ORDER_EDEFAULT == null ? order != null : !ORDER_EDEFAULT.equals( order );
		case MapPackage.DATASTORE__PRIORITY_ORDER:
			return isSetPriorityOrder();
		case MapPackage.DATASTORE__REF:
			return ref != null;
		case MapPackage.DATASTORE__STAGING_AREA:
			return stagingArea != null;
		case MapPackage.DATASTORE__SUB_EXPRESSION:
			return SUB_EXPRESSION_EDEFAULT == null ? subExpression != null : !SUB_EXPRESSION_EDEFAULT.equals( subExpression );
		case MapPackage.DATASTORE__SYNCHRONIZED:
			return isSetSynchronized();
		case MapPackage.DATASTORE__UPDATE_KEY_REF:
			return updateKeyRef != null;
		case MapPackage.DATASTORE__USE_CDC:
			return isSetUseCDC();
		}
		return super.eIsSet( featureID );
	}

	@Override
	public String toString ( ) {
		if ( eIsProxy() )
			return super.toString();

		StringBuilder result = new StringBuilder( super.toString() );
		result.append( " (alias: " );
		result.append( alias );
		result.append( ", computedAlias: " );
		result.append( computedAlias );
		result.append( ", control: " );
		if ( controlESet )
			result.append( control );
		else
			result.append( "<unset>" );
		result.append( ", fieldSelectorEnabled: " );
		if ( fieldSelectorEnabledESet )
			result.append( fieldSelectorEnabled );
		else
			result.append( "<unset>" );
		result.append( ", order: " );
		result.append( order );
		result.append( ", priorityOrder: " );
		if ( priorityOrderESet )
			result.append( priorityOrder );
		else
			result.append( "<unset>" );
		result.append( ", subExpression: " );
		result.append( subExpression );
		result.append( ", synchronized: " );
		if ( synchronizedESet )
			result.append( synchronized_ );
		else
			result.append( "<unset>" );
		result.append( ", useCDC: " );
		if ( useCDCESet )
			result.append( useCDC );
		else
			result.append( "<unset>" );
		result.append( ')' );
		return result.toString();
	}

	@Override
	public EList<ILogicalField> getLogicalField ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String createNewFieldAlias ( String name, int number, ILogicalField renamedField ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String createNewComputedFieldAlias ( String name, int number, ComputedField renamedField ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String createNewSetAlias ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<IContainer> getUsageContainers ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<IContainer> getSrcContainers ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IContainer.UnmodifiableList<ILogicalField> getAllLogicalField ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean hasStagingArea ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isToCache ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean elementHasNoId ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getDelimiterMask ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getDelimiterRule ( ) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setHierarchical(boolean hierarchical) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isHierarchical() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getMetaTypeName ( ) {
		throw new UnsupportedOperationException();
	}
} //DatastoreImpl
