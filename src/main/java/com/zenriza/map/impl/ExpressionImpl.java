package com.zenriza.map.impl;

import com.zenriza.map.Expression;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ref.RExpression;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.ExpressionImpl#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ExpressionImpl#isAggregate <em>Aggregate</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ExpressionImpl#getLocation <em>Location</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ExpressionImpl#getSetDescriptorRef <em>Set Descriptor Ref</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ExpressionImpl extends MapModelItemImpl implements Expression {
	/**
	 * The default value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * @see #getExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * @see #getExpression()
	 * @generated
	 * @ordered
	 */
	protected String expression = EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isAggregate() <em>Aggregate</em>}' attribute.
	 * @see #isAggregate()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AGGREGATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAggregate() <em>Aggregate</em>}' attribute.
	 * @see #isAggregate()
	 * @generated
	 * @ordered
	 */
	protected boolean aggregate = AGGREGATE_EDEFAULT;

	/**
	 * This is true if the Aggregate attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean aggregateESet;

	/**
	 * The default value of the '{@link #getLocation() <em>Location</em>}' attribute.
	 * @see #getLocation()
	 * @generated
	 * @ordered
	 */
	protected static final MapLocation LOCATION_EDEFAULT = MapLocation.SRC;

	/**
	 * The cached value of the '{@link #getLocation() <em>Location</em>}' attribute.
	 * @see #getLocation()
	 * @generated
	 * @ordered
	 */
	protected MapLocation location = LOCATION_EDEFAULT;

	/**
	 * This is true if the Location attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean locationESet;

	/**
	 * The cached value of the '{@link #getSetDescriptorRef() <em>SetDescriptorRef</em>}' reference.
	 * @see #getSetDescriptorRef()
	 * @generated
	 * @ordered
	 */
	protected SetDescriptor setDescriptorRef;

	/**
	 * @generated
	 */
	protected ExpressionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.EXPRESSION;
	}

	/**
	 * @generated
	 */
	public String getExpression() {
		return expression;
	}

	/**
	 * @generated
	 */
	public void setExpression(String newExpression) {
		String oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.EXPRESSION__EXPRESSION, oldExpression, expression));
	}

	/**
	 * @generated
	 */
	public boolean isAggregate() {
		return aggregate;
	}

	/**
	 * @generated
	 */
	public void setAggregate(boolean newAggregate) {
		boolean oldAggregate = aggregate;
		aggregate = newAggregate;
		boolean oldAggregateESet = aggregateESet;
		aggregateESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.EXPRESSION__AGGREGATE, oldAggregate, aggregate, !oldAggregateESet));
	}

	/**
	 * @generated
	 */
	public void unsetAggregate() {
		boolean oldAggregate = aggregate;
		boolean oldAggregateESet = aggregateESet;
		aggregate = AGGREGATE_EDEFAULT;
		aggregateESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.EXPRESSION__AGGREGATE, oldAggregate, AGGREGATE_EDEFAULT, oldAggregateESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetAggregate() {
		return aggregateESet;
	}

	/**
	 * @generated
	 */
	public MapLocation getLocation() {
		return location;
	}

	/**
	 * @generated
	 */
	public void setLocation(MapLocation newLocation) {
		MapLocation oldLocation = location;
		location = newLocation == null ? LOCATION_EDEFAULT : newLocation;
		boolean oldLocationESet = locationESet;
		locationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.EXPRESSION__LOCATION, oldLocation, location, !oldLocationESet));
	}

	/**
	 * @generated
	 */
	public void unsetLocation() {
		MapLocation oldLocation = location;
		boolean oldLocationESet = locationESet;
		location = LOCATION_EDEFAULT;
		locationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.EXPRESSION__LOCATION, oldLocation, LOCATION_EDEFAULT, oldLocationESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetLocation() {
		return locationESet;
	}

	/**
	 * @generated
	 */
	public SetDescriptor getSetDescriptorRef() {
		return setDescriptorRef;
	}

	/**
	 * @generated
	 */
	public void setSetDescriptorRef(SetDescriptor newSetDescriptorRef) {
		SetDescriptor oldSetDescriptorRef = setDescriptorRef;
		setDescriptorRef = newSetDescriptorRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.EXPRESSION__SET_DESCRIPTOR_REF, oldSetDescriptorRef, setDescriptorRef));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RExpression getMapReference() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MappingMode getMappingMode() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isMapped() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.EXPRESSION__EXPRESSION:
				return getExpression();
			case MapPackage.EXPRESSION__AGGREGATE:
				return isAggregate();
			case MapPackage.EXPRESSION__LOCATION:
				return getLocation();
			case MapPackage.EXPRESSION__SET_DESCRIPTOR_REF:
				return getSetDescriptorRef();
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
			case MapPackage.EXPRESSION__EXPRESSION:
				setExpression((String)newValue);
				return;
			case MapPackage.EXPRESSION__AGGREGATE:
				setAggregate((Boolean)newValue);
				return;
			case MapPackage.EXPRESSION__LOCATION:
				setLocation((MapLocation)newValue);
				return;
			case MapPackage.EXPRESSION__SET_DESCRIPTOR_REF:
				setSetDescriptorRef((SetDescriptor)newValue);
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
			case MapPackage.EXPRESSION__EXPRESSION:
				setExpression(EXPRESSION_EDEFAULT);
				return;
			case MapPackage.EXPRESSION__AGGREGATE:
				unsetAggregate();
				return;
			case MapPackage.EXPRESSION__LOCATION:
				unsetLocation();
				return;
			case MapPackage.EXPRESSION__SET_DESCRIPTOR_REF:
				setSetDescriptorRef((SetDescriptor)null);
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
			case MapPackage.EXPRESSION__EXPRESSION:
				return EXPRESSION_EDEFAULT == null ? expression != null : !EXPRESSION_EDEFAULT.equals(expression);
			case MapPackage.EXPRESSION__AGGREGATE:
				return isSetAggregate();
			case MapPackage.EXPRESSION__LOCATION:
				return isSetLocation();
			case MapPackage.EXPRESSION__SET_DESCRIPTOR_REF:
				return setDescriptorRef != null;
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
		result.append(" (expression: ");
		result.append(expression);
		result.append(", aggregate: ");
		if (aggregateESet) result.append(aggregate); else result.append("<unset>");
		result.append(", location: ");
		if (locationESet) result.append(location); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ExpressionImpl
