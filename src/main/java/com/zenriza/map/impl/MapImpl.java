package com.zenriza.map.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Filter;
import com.zenriza.map.Hint;
import com.zenriza.map.IContainer;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.Outliner;
import com.zenriza.map.Query;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RMap;

import java.util.Collection;
import java.util.List;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>
 * Map</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.map.impl.MapImpl#getDatastore <em>Datastore
 * </em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getJoin <em>Join</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getFilter <em>Filter</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getTemplate <em>Template</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getVariable <em>Variable</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getQuery <em>Query</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getOutliner <em>Outliner</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getInliner <em>Inliner</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getDataSet <em>Data Set</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getInputParameter <em>Input
 * Parameter</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getUdfRef <em>Udf Ref</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getOperator <em>Operator</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getHint <em>Hint</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getDiagram <em>Diagram</em>}
 * </li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getInternalVersion <em>
 * Internal Version</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getName <em>Name</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapImpl#getTech <em>Tech</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class MapImpl extends MapModelItemImpl implements Map {
	/**
	 * The cached value of the '{@link #getDatastore() <em>Datastore
	 * </em>}' containment reference list. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDatastore()
	 * @generated
	 * @ordered
	 */
	protected EList<Datastore> datastore;

	/**
	 * The cached value of the '{@link #getJoin() <em>Join</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getJoin()
	 * @generated
	 * @ordered
	 */
	protected EList<Join> join;

	/**
	 * The cached value of the '{@link #getFilter() <em>Filter</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getFilter()
	 * @generated
	 * @ordered
	 */
	protected EList<Filter> filter;

	/**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getTemplate()
	 * @generated
	 * @ordered
	 */
	protected EList<Template> template;

	/**
	 * The cached value of the '{@link #getVariable() <em>Variable</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getVariable()
	 * @generated
	 * @ordered
	 */
	protected EList<Variable> variable;

	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getQuery()
	 * @generated
	 * @ordered
	 */
	protected EList<Query> query;

	/**
	 * The cached value of the '{@link #getOutliner() <em>Outliner</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getOutliner()
	 * @generated
	 * @ordered
	 */
	protected EList<Outliner> outliner;

	/**
	 * The cached value of the '{@link #getInliner() <em>Inliner</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getInliner()
	 * @generated
	 * @ordered
	 */
	protected EList<Inliner> inliner;

	/**
	 * The cached value of the '{@link #getDataSet() <em>Data Set</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getDataSet()
	 * @generated
	 * @ordered
	 */
	protected EList<DataSet> dataSet;

	/**
	 * The cached value of the '{@link #getInputParameter()
	 * <em>Input Parameter</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInputParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<InputParameter> inputParameter;

	/**
	 * The cached value of the '{@link #getUdfRef() <em>Udf Ref</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getUdfRef()
	 * @generated
	 * @ordered
	 */
	protected EList<UDFRef> udfRef;

	/**
	 * The cached value of the '{@link #getOperator() <em>Operator</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getOperator()
	 * @generated
	 * @ordered
	 */
	protected EList<Operator> operator;

	/**
	 * The cached value of the '{@link #getHint() <em>Hint</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getHint()
	 * @generated
	 * @ordered
	 */
	protected Hint hint;

	/**
	 * The default value of the '{@link #getDiagram() <em>Diagram</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDiagram()
	 * @generated
	 * @ordered
	 */
	protected static final String DIAGRAM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDiagram() <em>Diagram</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDiagram()
	 * @generated
	 * @ordered
	 */
	protected String diagram = DIAGRAM_EDEFAULT;

	/**
	 * The default value of the '{@link #getInternalVersion()
	 * <em>Internal Version</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getInternalVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String INTERNAL_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInternalVersion()
	 * <em>Internal Version</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getInternalVersion()
	 * @generated
	 * @ordered
	 */
	protected String internalVersion = INTERNAL_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTech() <em>Tech</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTech()
	 * @generated
	 * @ordered
	 */
	protected EObject tech;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected MapImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.MAP;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Datastore> getDatastore() {
		if (datastore == null) {
			datastore = new EObjectContainmentEList<Datastore>(
					Datastore.class, this,
					MapPackage.MAP__DATASTORE);
		}
		return datastore;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Join> getJoin() {
		if (join == null) {
			join = new EObjectContainmentEList<Join>(Join.class,
					this, MapPackage.MAP__JOIN);
		}
		return join;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Filter> getFilter() {
		if (filter == null) {
			filter = new EObjectContainmentEList<Filter>(Filter.class,
					this, MapPackage.MAP__FILTER);
		}
		return filter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Template> getTemplate() {
		if (template == null) {
			template = new EObjectContainmentEList<Template>(
					Template.class, this,
					MapPackage.MAP__TEMPLATE);
		}
		return template;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Variable> getVariable() {
		if (variable == null) {
			variable = new EObjectContainmentEList<Variable>(
					Variable.class, this,
					MapPackage.MAP__VARIABLE);
		}
		return variable;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Query> getQuery() {
		if (query == null) {
			query = new EObjectContainmentEList<Query>(Query.class,
					this, MapPackage.MAP__QUERY);
		}
		return query;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Outliner> getOutliner() {
		if (outliner == null) {
			outliner = new EObjectContainmentEList<Outliner>(
					Outliner.class, this,
					MapPackage.MAP__OUTLINER);
		}
		return outliner;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Inliner> getInliner() {
		if (inliner == null) {
			inliner = new EObjectContainmentEList<Inliner>(
					Inliner.class, this, MapPackage.MAP__INLINER);
		}
		return inliner;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<DataSet> getDataSet() {
		if (dataSet == null) {
			dataSet = new EObjectContainmentEList<DataSet>(
					DataSet.class, this, MapPackage.MAP__DATA_SET);
		}
		return dataSet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<InputParameter> getInputParameter() {
		if (inputParameter == null) {
			inputParameter = new EObjectContainmentEList<InputParameter>(
					InputParameter.class, this,
					MapPackage.MAP__INPUT_PARAMETER);
		}
		return inputParameter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<UDFRef> getUdfRef() {
		if (udfRef == null) {
			udfRef = new EObjectContainmentEList<UDFRef>(UDFRef.class,
					this, MapPackage.MAP__UDF_REF);
		}
		return udfRef;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<Operator> getOperator() {
		if (operator == null) {
			operator = new EObjectContainmentEList<Operator>(
					Operator.class, this, MapPackage.MAP__OPERATOR);
		}
		return operator;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Hint getHint() {
		return hint;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetHint(Hint newHint,
			NotificationChain msgs) {
		Hint oldHint = hint;
		hint = newHint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this, Notification.SET,
					MapPackage.MAP__HINT, oldHint, newHint);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHint(Hint newHint) {
		if (newHint != hint) {
			NotificationChain msgs = null;
			if (hint != null)
				msgs = ((InternalEObject) hint).eInverseRemove(
						this, EOPPOSITE_FEATURE_BASE
								- MapPackage.MAP__HINT, null,
						msgs);
			if (newHint != null)
				msgs = ((InternalEObject) newHint).eInverseAdd(
						this, EOPPOSITE_FEATURE_BASE
								- MapPackage.MAP__HINT, null,
						msgs);
			msgs = basicSetHint(newHint, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, MapPackage.MAP__HINT,
					newHint, newHint));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDiagram() {
		return diagram;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDiagram(String newDiagram) {
		String oldDiagram = diagram;
		diagram = newDiagram;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, MapPackage.MAP__DIAGRAM,
					oldDiagram, diagram));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getInternalVersion() {
		return internalVersion;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setInternalVersion(String newInternalVersion) {
		String oldInternalVersion = internalVersion;
		internalVersion = newInternalVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET,
					MapPackage.MAP__INTERNAL_VERSION,
					oldInternalVersion, internalVersion));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, MapPackage.MAP__NAME,
					oldName, name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EObject getTech() {
		if (tech != null && tech.eIsProxy()) {
			InternalEObject oldTech = (InternalEObject) tech;
			tech = eResolveProxy(oldTech);
			if (tech != oldTech) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this,
							Notification.RESOLVE,
							MapPackage.MAP__TECH, oldTech,
							tech));
			}
		}
		return tech;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EObject basicGetTech() {
		return tech;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTech(EObject newTech) {
		EObject oldTech = tech;
		tech = newTech;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, MapPackage.MAP__TECH,
					oldTech, tech));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MapPackage.MAP__DATASTORE:
			return ((InternalEList<?>) getDatastore())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__JOIN:
			return ((InternalEList<?>) getJoin()).basicRemove(
					otherEnd, msgs);
		case MapPackage.MAP__FILTER:
			return ((InternalEList<?>) getFilter())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__TEMPLATE:
			return ((InternalEList<?>) getTemplate())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__VARIABLE:
			return ((InternalEList<?>) getVariable())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__QUERY:
			return ((InternalEList<?>) getQuery()).basicRemove(
					otherEnd, msgs);
		case MapPackage.MAP__OUTLINER:
			return ((InternalEList<?>) getOutliner())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__INLINER:
			return ((InternalEList<?>) getInliner()).basicRemove(
					otherEnd, msgs);
		case MapPackage.MAP__DATA_SET:
			return ((InternalEList<?>) getDataSet()).basicRemove(
					otherEnd, msgs);
		case MapPackage.MAP__INPUT_PARAMETER:
			return ((InternalEList<?>) getInputParameter())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__UDF_REF:
			return ((InternalEList<?>) getUdfRef()).basicRemove(
					otherEnd, msgs);
		case MapPackage.MAP__OPERATOR:
			return ((InternalEList<?>) getOperator())
					.basicRemove(otherEnd, msgs);
		case MapPackage.MAP__HINT:
			return basicSetHint(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve,
			boolean coreType) {
		switch (featureID) {
		case MapPackage.MAP__DATASTORE:
			return getDatastore();
		case MapPackage.MAP__JOIN:
			return getJoin();
		case MapPackage.MAP__FILTER:
			return getFilter();
		case MapPackage.MAP__TEMPLATE:
			return getTemplate();
		case MapPackage.MAP__VARIABLE:
			return getVariable();
		case MapPackage.MAP__QUERY:
			return getQuery();
		case MapPackage.MAP__OUTLINER:
			return getOutliner();
		case MapPackage.MAP__INLINER:
			return getInliner();
		case MapPackage.MAP__DATA_SET:
			return getDataSet();
		case MapPackage.MAP__INPUT_PARAMETER:
			return getInputParameter();
		case MapPackage.MAP__UDF_REF:
			return getUdfRef();
		case MapPackage.MAP__OPERATOR:
			return getOperator();
		case MapPackage.MAP__HINT:
			return getHint();
		case MapPackage.MAP__DIAGRAM:
			return getDiagram();
		case MapPackage.MAP__INTERNAL_VERSION:
			return getInternalVersion();
		case MapPackage.MAP__NAME:
			return getName();
		case MapPackage.MAP__TECH:
			if (resolve)
				return getTech();
			return basicGetTech();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MapPackage.MAP__DATASTORE:
			getDatastore().clear();
			getDatastore().addAll(
					(Collection<? extends Datastore>) newValue);
			return;
		case MapPackage.MAP__JOIN:
			getJoin().clear();
			getJoin().addAll((Collection<? extends Join>) newValue);
			return;
		case MapPackage.MAP__FILTER:
			getFilter().clear();
			getFilter().addAll((Collection<? extends Filter>) newValue);
			return;
		case MapPackage.MAP__TEMPLATE:
			getTemplate().clear();
			getTemplate().addAll(
					(Collection<? extends Template>) newValue);
			return;
		case MapPackage.MAP__VARIABLE:
			getVariable().clear();
			getVariable().addAll(
					(Collection<? extends Variable>) newValue);
			return;
		case MapPackage.MAP__QUERY:
			getQuery().clear();
			getQuery().addAll((Collection<? extends Query>) newValue);
			return;
		case MapPackage.MAP__OUTLINER:
			getOutliner().clear();
			getOutliner().addAll(
					(Collection<? extends Outliner>) newValue);
			return;
		case MapPackage.MAP__INLINER:
			getInliner().clear();
			getInliner().addAll(
					(Collection<? extends Inliner>) newValue);
			return;
		case MapPackage.MAP__DATA_SET:
			getDataSet().clear();
			getDataSet().addAll(
					(Collection<? extends DataSet>) newValue);
			return;
		case MapPackage.MAP__INPUT_PARAMETER:
			getInputParameter().clear();
			getInputParameter().addAll(
					(Collection<? extends InputParameter>) newValue);
			return;
		case MapPackage.MAP__UDF_REF:
			getUdfRef().clear();
			getUdfRef().addAll(
					(Collection<? extends UDFRef>) newValue);
			return;
		case MapPackage.MAP__OPERATOR:
			getOperator().clear();
			getOperator().addAll(
					(Collection<? extends Operator>) newValue);
			return;
		case MapPackage.MAP__HINT:
			setHint((Hint) newValue);
			return;
		case MapPackage.MAP__DIAGRAM:
			setDiagram((String) newValue);
			return;
		case MapPackage.MAP__INTERNAL_VERSION:
			setInternalVersion((String) newValue);
			return;
		case MapPackage.MAP__NAME:
			setName((String) newValue);
			return;
		case MapPackage.MAP__TECH:
			setTech((EObject) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MapPackage.MAP__DATASTORE:
			getDatastore().clear();
			return;
		case MapPackage.MAP__JOIN:
			getJoin().clear();
			return;
		case MapPackage.MAP__FILTER:
			getFilter().clear();
			return;
		case MapPackage.MAP__TEMPLATE:
			getTemplate().clear();
			return;
		case MapPackage.MAP__VARIABLE:
			getVariable().clear();
			return;
		case MapPackage.MAP__QUERY:
			getQuery().clear();
			return;
		case MapPackage.MAP__OUTLINER:
			getOutliner().clear();
			return;
		case MapPackage.MAP__INLINER:
			getInliner().clear();
			return;
		case MapPackage.MAP__DATA_SET:
			getDataSet().clear();
			return;
		case MapPackage.MAP__INPUT_PARAMETER:
			getInputParameter().clear();
			return;
		case MapPackage.MAP__UDF_REF:
			getUdfRef().clear();
			return;
		case MapPackage.MAP__OPERATOR:
			getOperator().clear();
			return;
		case MapPackage.MAP__HINT:
			setHint((Hint) null);
			return;
		case MapPackage.MAP__DIAGRAM:
			setDiagram(DIAGRAM_EDEFAULT);
			return;
		case MapPackage.MAP__INTERNAL_VERSION:
			setInternalVersion(INTERNAL_VERSION_EDEFAULT);
			return;
		case MapPackage.MAP__NAME:
			setName(NAME_EDEFAULT);
			return;
		case MapPackage.MAP__TECH:
			setTech((EObject) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MapPackage.MAP__DATASTORE:
			return datastore != null && !datastore.isEmpty();
		case MapPackage.MAP__JOIN:
			return join != null && !join.isEmpty();
		case MapPackage.MAP__FILTER:
			return filter != null && !filter.isEmpty();
		case MapPackage.MAP__TEMPLATE:
			return template != null && !template.isEmpty();
		case MapPackage.MAP__VARIABLE:
			return variable != null && !variable.isEmpty();
		case MapPackage.MAP__QUERY:
			return query != null && !query.isEmpty();
		case MapPackage.MAP__OUTLINER:
			return outliner != null && !outliner.isEmpty();
		case MapPackage.MAP__INLINER:
			return inliner != null && !inliner.isEmpty();
		case MapPackage.MAP__DATA_SET:
			return dataSet != null && !dataSet.isEmpty();
		case MapPackage.MAP__INPUT_PARAMETER:
			return inputParameter != null
					&& !inputParameter.isEmpty();
		case MapPackage.MAP__UDF_REF:
			return udfRef != null && !udfRef.isEmpty();
		case MapPackage.MAP__OPERATOR:
			return operator != null && !operator.isEmpty();
		case MapPackage.MAP__HINT:
			return hint != null;
		case MapPackage.MAP__DIAGRAM:
			return DIAGRAM_EDEFAULT == null ? diagram != null
					: !DIAGRAM_EDEFAULT.equals(diagram);
		case MapPackage.MAP__INTERNAL_VERSION:
			return INTERNAL_VERSION_EDEFAULT == null ? internalVersion != null
					: !INTERNAL_VERSION_EDEFAULT
							.equals(internalVersion);
		case MapPackage.MAP__NAME:
			return NAME_EDEFAULT == null ? name != null
					: !NAME_EDEFAULT.equals(name);
		case MapPackage.MAP__TECH:
			return tech != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (diagram: ");
		result.append(diagram);
		result.append(", internalVersion: ");
		result.append(internalVersion);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

	public RMap getMapReference() {
		throw new UnsupportedOperationException();
	}

	public String createNewContainerAlias(String baseName,
			int number) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public String createNewVariableOrParameterName(
			String baseName, int number) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public List<IContainer> getContainer() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public Template getTemplate(String name) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public List<Template> getTemplateForTarget(
			IContainer targetContainer) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public List<Join> getJoin(IContainer cSource) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public List<Filter> getFilter(IContainer c) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public boolean hasCriteria(String string) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public boolean hasJoin(IContainer targetContainer,
			IContainer srcContainer) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public Template getIntegrationTemplate(
			IContainer iContainer) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public void incrementErrorCounter() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public void decrementErrorCounter()
			throws Exception {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public int getErrorCounter() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public void setRefMapUpdated(boolean b) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public boolean hasRefMapUpdated() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public IContainer getContainer(String containerID) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public String getFileName() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public EObject getProcessRef() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public String getProcessRefType() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public String getProcessRefName() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

} // MapImpl
