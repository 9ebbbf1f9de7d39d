package com.zenriza.map.util;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.Hint;
import com.zenriza.map.IClause;
import com.zenriza.map.IContainer;
import com.zenriza.map.IDataSet;
import com.zenriza.map.IDataStore;
import com.zenriza.map.IExpression;
import com.zenriza.map.IField;
import com.zenriza.map.IItemProperty;
import com.zenriza.map.IJoin;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMap;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ISerde;
import com.zenriza.map.ISetDescriptor;
import com.zenriza.map.ITargetFilter;
import com.zenriza.map.ITemplate;
import com.zenriza.map.IUDFRef;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.Outliner;
import com.zenriza.map.Parameter;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.drarara.xdi.designer.core.capabilities.ICapabilityContext;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.drarara.xdi.designer.core.models.IExpressionEditorCompliant;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * 
 */
public class MapAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected static MapPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	public MapAdapterFactory() {
		// The package is held in a static field shared by all factories. Only the first
		// construction sets it; later ones keep that value.
		if (modelPackage == null) {
			modelPackage = MapPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * 
	 */
	@Override
	public boolean isFactoryForType(final Object object) {
		// True for the package itself, or for an EObject whose class belongs directly to this
		// package. Any other object, including null, gives false.
		if (object == MapAdapterFactory.modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == MapAdapterFactory.modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected MapSwitch<Adapter> modelSwitch = new MapSwitch<Adapter>() {
		// Every case ignores its argument and returns what the matching create method gives. A
		// null result lets the switch go on to a more general case and finally to defaultCase.
		// ActionProcessRefCapability comes from the designer core models package, so it is reached
		// only by map objects whose class implements it.
		@Override
		public Adapter caseActionProcessRefCapability(final ActionProcessRefCapability object) {
			return MapAdapterFactory.this.createActionProcessRefCapabilityAdapter();
		}

		// AdditionalProperty objects get the adapter from createAdditionalPropertyAdapter.
		@Override
		public Adapter caseAdditionalProperty(final AdditionalProperty object) {
			return MapAdapterFactory.this.createAdditionalPropertyAdapter();
		}

		// Join and Filter are both Clause subtypes, so they can fall through to this case when
		// their own case returns null.
		@Override
		public Adapter caseClause(final Clause object) {
			return MapAdapterFactory.this.createClauseAdapter();
		}

		// ComputedField objects get the adapter from createComputedFieldAdapter.
		@Override
		public Adapter caseComputedField(final ComputedField object) {
			return MapAdapterFactory.this.createComputedFieldAdapter();
		}

		// Constraint objects get the adapter from createConstraintAdapter.
		@Override
		public Adapter caseConstraint(final Constraint object) {
			return MapAdapterFactory.this.createConstraintAdapter();
		}

		// DataSet objects get the adapter from createDataSetAdapter.
		@Override
		public Adapter caseDataSet(final DataSet object) {
			return MapAdapterFactory.this.createDataSetAdapter();
		}

		// Datastore objects get the adapter from createDatastoreAdapter.
		@Override
		public Adapter caseDatastore(final Datastore object) {
			return MapAdapterFactory.this.createDatastoreAdapter();
		}

		// DocumentRoot objects get the adapter from createDocumentRootAdapter.
		@Override
		public Adapter caseDocumentRoot(final DocumentRoot object) {
			return MapAdapterFactory.this.createDocumentRootAdapter();
		}

		// Expression objects get the adapter from createExpressionAdapter.
		@Override
		public Adapter caseExpression(final Expression object) {
			return MapAdapterFactory.this.createExpressionAdapter();
		}

		// Field objects get the adapter from createFieldAdapter.
		@Override
		public Adapter caseField(final Field object) {
			return MapAdapterFactory.this.createFieldAdapter();
		}

		// Filter objects try this case before the more general Clause case.
		@Override
		public Adapter caseFilter(final Filter object) {
			return MapAdapterFactory.this.createFilterAdapter();
		}

		// Hint objects get the adapter from createHintAdapter.
		@Override
		public Adapter caseHint(final Hint object) {
			return MapAdapterFactory.this.createHintAdapter();
		}

		// ICacheWithMetaTypeName is an interface from the designer core models package. It is
		// reached only by map objects whose class implements it.
		@Override
		public Adapter caseICacheWithMetaTypeName(final ICacheWithMetaTypeName object) {
			return MapAdapterFactory.this.createICacheWithMetaTypeNameAdapter();
		}

		// ICapabilityContext is an interface from the designer core capabilities package. It is
		// reached only by map objects whose class implements it.
		@Override
		public Adapter caseICapabilityContext(final ICapabilityContext object) {
			return MapAdapterFactory.this.createICapabilityContextAdapter();
		}

		// Interface case for any map object implementing IClause, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIClause(final IClause object) {
			return MapAdapterFactory.this.createIClauseAdapter();
		}

		// Interface case for any map object implementing IContainer, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseIContainer(final IContainer object) {
			return MapAdapterFactory.this.createIContainerAdapter();
		}

		// Interface case for any map object implementing IDataSet, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIDataSet(final IDataSet object) {
			return MapAdapterFactory.this.createIDataSetAdapter();
		}

		// Interface case for any map object implementing IDataStore, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseIDataStore(final IDataStore object) {
			return MapAdapterFactory.this.createIDataStoreAdapter();
		}

		// Interface case for any map object implementing IExpression, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseIExpression(final IExpression object) {
			return MapAdapterFactory.this.createIExpressionAdapter();
		}

		// IExpressionEditorCompliant is an interface from the designer core models package. It is
		// reached only by map objects whose class implements it.
		@Override
		public Adapter caseIExpressionEditorCompliant(final IExpressionEditorCompliant object) {
			return MapAdapterFactory.this.createIExpressionEditorCompliantAdapter();
		}

		// Interface case for any map object implementing IField, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIField(final IField object) {
			return MapAdapterFactory.this.createIFieldAdapter();
		}

		// Interface case for any map object implementing IItemProperty, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseIItemProperty(final IItemProperty object) {
			return MapAdapterFactory.this.createIItemPropertyAdapter();
		}

		// Interface case for any map object implementing IJoin, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIJoin(final IJoin object) {
			return MapAdapterFactory.this.createIJoinAdapter();
		}

		// Interface case for any map object implementing ILogicalField, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseILogicalField(final ILogicalField object) {
			return MapAdapterFactory.this.createILogicalFieldAdapter();
		}

		// Interface case for any map object implementing IMap, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIMap(final IMap object) {
			return MapAdapterFactory.this.createIMapAdapter();
		}

		// Interface case for any map object implementing IMapModelItem, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseIMapModelItem(final IMapModelItem object) {
			return MapAdapterFactory.this.createIMapModelItemAdapter();
		}

		// Interface case for any map object implementing IMetaData, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIMetaData(final IMetaData object) {
			return MapAdapterFactory.this.createIMetaDataAdapter();
		}

		// Inliner objects get the adapter from createInlinerAdapter.
		@Override
		public Adapter caseInliner(final Inliner object) {
			return MapAdapterFactory.this.createInlinerAdapter();
		}

		// InputParameter objects get the adapter from createInputParameterAdapter.
		@Override
		public Adapter caseInputParameter(final InputParameter object) {
			return MapAdapterFactory.this.createInputParameterAdapter();
		}

		// Generic over the referenced type T. The type argument plays no part in choosing the
		// adapter, so every IReferencable gets the same one.
		@Override
		public <T> Adapter caseIReferencable(final IReferencable<T> object) {
			return MapAdapterFactory.this.createIReferencableAdapter();
		}

		// Interface case for any map object implementing ISerde, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseISerde(final ISerde object) {
			return MapAdapterFactory.this.createISerdeAdapter();
		}

		// Interface case for any map object implementing ISetDescriptor, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseISetDescriptor(final ISetDescriptor object) {
			return MapAdapterFactory.this.createISetDescriptorAdapter();
		}

		// Interface case for any map object implementing ITargetFilter, reached when its more
		// specific cases return null.
		@Override
		public Adapter caseITargetFilter(final ITargetFilter object) {
			return MapAdapterFactory.this.createITargetFilterAdapter();
		}

		// Interface case for any map object implementing ITemplate, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseITemplate(final ITemplate object) {
			return MapAdapterFactory.this.createITemplateAdapter();
		}

		// ItemProperty objects get the adapter from createItemPropertyAdapter.
		@Override
		public Adapter caseItemProperty(final ItemProperty object) {
			return MapAdapterFactory.this.createItemPropertyAdapter();
		}

		// Interface case for any map object implementing IUDFRef, reached when its more specific
		// cases return null.
		@Override
		public Adapter caseIUDFRef(final IUDFRef object) {
			return MapAdapterFactory.this.createIUDFRefAdapter();
		}

		// Join objects try this case before the more general Clause case.
		@Override
		public Adapter caseJoin(final Join object) {
			return MapAdapterFactory.this.createJoinAdapter();
		}

		// Map objects get the adapter from createMapAdapter.
		@Override
		public Adapter caseMap(final Map object) {
			return MapAdapterFactory.this.createMapAdapter();
		}

		// MapModelItem objects get the adapter from createMapModelItemAdapter.
		@Override
		public Adapter caseMapModelItem(final MapModelItem object) {
			return MapAdapterFactory.this.createMapModelItemAdapter();
		}

		// MetaDataLinkCapability comes from the designer core models package. It is reached only
		// by map objects whose class implements it.
		@Override
		public Adapter caseMetaDataLinkCapability(final MetaDataLinkCapability object) {
			return MapAdapterFactory.this.createMetaDataLinkCapabilityAdapter();
		}

		// Operator objects get the adapter from createOperatorAdapter.
		@Override
		public Adapter caseOperator(final Operator object) {
			return MapAdapterFactory.this.createOperatorAdapter();
		}

		// Outliner objects get the adapter from createOutlinerAdapter.
		@Override
		public Adapter caseOutliner(final Outliner object) {
			return MapAdapterFactory.this.createOutlinerAdapter();
		}

		// Parameter objects get the adapter from createParameterAdapter.
		@Override
		public Adapter caseParameter(final Parameter object) {
			return MapAdapterFactory.this.createParameterAdapter();
		}

		// Query objects get the adapter from createQueryAdapter.
		@Override
		public Adapter caseQuery(final Query object) {
			return MapAdapterFactory.this.createQueryAdapter();
		}

		// QueryField objects get the adapter from createQueryFieldAdapter.
		@Override
		public Adapter caseQueryField(final QueryField object) {
			return MapAdapterFactory.this.createQueryFieldAdapter();
		}

		// SerdeField objects get the adapter from createSerdeFieldAdapter.
		@Override
		public Adapter caseSerdeField(final SerdeField object) {
			return MapAdapterFactory.this.createSerdeFieldAdapter();
		}

		// SetDescriptor objects get the adapter from createSetDescriptorAdapter.
		@Override
		public Adapter caseSetDescriptor(final SetDescriptor object) {
			return MapAdapterFactory.this.createSetDescriptorAdapter();
		}

		// TargetFilter objects get the adapter from createTargetFilterAdapter.
		@Override
		public Adapter caseTargetFilter(final TargetFilter object) {
			return MapAdapterFactory.this.createTargetFilterAdapter();
		}

		// Template objects get the adapter from createTemplateAdapter.
		@Override
		public Adapter caseTemplate(final Template object) {
			return MapAdapterFactory.this.createTemplateAdapter();
		}

		// UDFRef objects get the adapter from createUDFRefAdapter.
		@Override
		public Adapter caseUDFRef(final UDFRef object) {
			return MapAdapterFactory.this.createUDFRefAdapter();
		}

		// Variable objects get the adapter from createVariableAdapter.
		@Override
		public Adapter caseVariable(final Variable object) {
			return MapAdapterFactory.this.createVariableAdapter();
		}

		// Last resort once every matching case has returned null. With the defaults in this class,
		// the switch therefore yields null for every object.
		@Override
		public Adapter defaultCase(final EObject object) {
			return MapAdapterFactory.this.createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * 
	 */
	@Override
	public Adapter createAdapter(final Notifier target) {
		// Casts without checking. A Notifier that is not an EObject, such as a Resource or
		// ResourceSet, throws ClassCastException here.
		return this.modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class
	 * '{@link com.drarara.xdi.designer.core.models.ActionProcessRefCapability
	 * <em>Action Process Ref Capability</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.drarara.xdi.designer.core.models.ActionProcessRefCapability
	 * 
	 * 
	 */
	public Adapter createActionProcessRefCapabilityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.AdditionalProperty <em>Additional Property</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.AdditionalProperty
	 * 
	 * 
	 */
	public Adapter createAdditionalPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Clause <em>Clause</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Clause
	 * 
	 * 
	 */
	public Adapter createClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ComputedField <em>Computed Field</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ComputedField
	 * 
	 * 
	 */
	public Adapter createComputedFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Constraint <em>Constraint</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Constraint
	 * 
	 * 
	 */
	public Adapter createConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.DataSet <em>Data Set</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.DataSet
	 * 
	 * 
	 */
	public Adapter createDataSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Datastore <em>Datastore</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Datastore
	 * 
	 * 
	 */
	public Adapter createDatastoreAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.DocumentRoot <em>Document Root</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.DocumentRoot
	 * 
	 * 
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Expression <em>Expression</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Expression
	 * 
	 * 
	 */
	public Adapter createExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Field <em>Field</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Field
	 * 
	 * 
	 */
	public Adapter createFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Filter <em>Filter</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Filter
	 * 
	 * 
	 */
	public Adapter createFilterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Hint <em>Hint</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Hint
	 * 
	 * 
	 */
	public Adapter createHintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName
	 * <em>ICache With Meta Type Name</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName
	 * 
	 * 
	 */
	public Adapter createICacheWithMetaTypeNameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.drarara.xdi.designer.core.capabilities.ICapabilityContext
	 * <em>ICapability Context</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will cause the same case to be
	 * handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.drarara.xdi.designer.core.capabilities.ICapabilityContext
	 * 
	 * 
	 */
	public Adapter createICapabilityContextAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IClause <em>IClause</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IClause
	 * 
	 * 
	 */
	public Adapter createIClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IContainer <em>IContainer</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IContainer
	 * 
	 * 
	 */
	public Adapter createIContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IDataSet <em>IData Set</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IDataSet
	 * 
	 * 
	 */
	public Adapter createIDataSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IDataStore <em>IData Store</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IDataStore
	 * 
	 * 
	 */
	public Adapter createIDataStoreAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IExpression <em>IExpression</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IExpression
	 * 
	 * 
	 */
	public Adapter createIExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.drarara.xdi.designer.core.models.IExpressionEditorCompliant
	 * <em>IExpression Editor Compliant</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.drarara.xdi.designer.core.models.IExpressionEditorCompliant
	 * 
	 * 
	 */
	public Adapter createIExpressionEditorCompliantAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IField <em>IField</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IField
	 * 
	 * 
	 */
	public Adapter createIFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IItemProperty <em>IItem Property</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IItemProperty
	 * 
	 * 
	 */
	public Adapter createIItemPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IJoin <em>IJoin</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IJoin
	 * 
	 * 
	 */
	public Adapter createIJoinAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ILogicalField <em>ILogical Field</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ILogicalField
	 * 
	 * 
	 */
	public Adapter createILogicalFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IMap <em>IMap</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IMap
	 * 
	 * 
	 */
	public Adapter createIMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IMapModelItem <em>IMap Model Item</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IMapModelItem
	 * 
	 * 
	 */
	public Adapter createIMapModelItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IMetaData <em>IMeta Data</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IMetaData
	 * 
	 * 
	 */
	public Adapter createIMetaDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Inliner <em>Inliner</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Inliner
	 * 
	 * 
	 */
	public Adapter createInlinerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.InputParameter <em>Input Parameter</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.InputParameter
	 * 
	 * 
	 */
	public Adapter createInputParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IReferencable <em>IReferencable</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IReferencable
	 * 
	 * 
	 */
	public Adapter createIReferencableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ISerde <em>ISerde</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ISerde
	 * 
	 * 
	 */
	public Adapter createISerdeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ISetDescriptor <em>ISet Descriptor</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ISetDescriptor
	 * 
	 * 
	 */
	public Adapter createISetDescriptorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ITargetFilter <em>ITarget Filter</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ITargetFilter
	 * 
	 * 
	 */
	public Adapter createITargetFilterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ITemplate <em>ITemplate</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ITemplate
	 * 
	 * 
	 */
	public Adapter createITemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.ItemProperty <em>Item Property</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.ItemProperty
	 * 
	 * 
	 */
	public Adapter createItemPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.IUDFRef <em>IUDF Ref</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.IUDFRef
	 * 
	 * 
	 */
	public Adapter createIUDFRefAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Join <em>Join</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Join
	 * 
	 * 
	 */
	public Adapter createJoinAdapter() {
		// An override returning non-null here stops the switch before the Clause case is tried for
		// Join objects.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Map <em>Map</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Map
	 * 
	 * 
	 */
	public Adapter createMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.MapModelItem <em>Map Model Item</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.MapModelItem
	 * 
	 * 
	 */
	public Adapter createMapModelItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.drarara.xdi.designer.core.models.MetaDataLinkCapability
	 * <em>Meta Data Link Capability</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.drarara.xdi.designer.core.models.MetaDataLinkCapability
	 * 
	 * 
	 */
	public Adapter createMetaDataLinkCapabilityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Operator <em>Operator</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Operator
	 * 
	 * 
	 */
	public Adapter createOperatorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Outliner <em>Outliner</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Outliner
	 * 
	 * 
	 */
	public Adapter createOutlinerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Parameter <em>Parameter</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will cause the same
	 * case to be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Parameter
	 * 
	 * 
	 */
	public Adapter createParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Query <em>Query</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Query
	 * 
	 * 
	 */
	public Adapter createQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.QueryField <em>Query Field</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.QueryField
	 * 
	 * 
	 */
	public Adapter createQueryFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.SerdeField <em>Serde Field</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.SerdeField
	 * 
	 * 
	 */
	public Adapter createSerdeFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.SetDescriptor <em>Set Descriptor</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.SetDescriptor
	 * 
	 * 
	 */
	public Adapter createSetDescriptorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.TargetFilter <em>Target Filter</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will cause the same case to be handled by two different
	 * <code>caseXXX</code> methods. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.TargetFilter
	 * 
	 * 
	 */
	public Adapter createTargetFilterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Template <em>Template</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Template
	 * 
	 * 
	 */
	public Adapter createTemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.UDFRef <em>UDF Ref</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.UDFRef
	 * 
	 * 
	 */
	public Adapter createUDFRefAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.zenriza.map.Variable <em>Variable</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will cause the same case to
	 * be handled by two different <code>caseXXX</code> methods. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.zenriza.map.Variable
	 * 
	 * 
	 */
	public Adapter createVariableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * 
	 * 
	 */
	public Adapter createEObjectAdapter() {
		// When every create method keeps its default, createAdapter returns null for every target.
		return null;
	}

} //MapAdapterFactory
