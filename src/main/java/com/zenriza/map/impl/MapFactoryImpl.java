package com.zenriza.map.impl;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.Hint;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.JoinMode;
import com.zenriza.map.JoinType;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.OperatorType;
import com.zenriza.map.Outliner;
import com.zenriza.map.Parameter;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.RejectNullValueType;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.TypeType;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.ViewChildrenPolicy;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.extension.properties.IPropertyDescriptor;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class MapFactoryImpl extends EFactoryImpl implements MapFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MapFactory init() {
		try {
			MapFactory theMapFactory = (MapFactory)EPackage.Registry.INSTANCE.getEFactory(MapPackage.eNS_URI);
			if (theMapFactory != null) {
				return theMapFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MapFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MapFactoryImpl() {
		super();
	}

	// Case labels are the classifier IDs of the model package.
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MapPackage.ADDITIONAL_PROPERTY: return createAdditionalProperty();
			case MapPackage.COMPUTED_FIELD: return createComputedField();
			case MapPackage.CONSTRAINT: return createConstraint();
			case MapPackage.DATA_SET: return createDataSet();
			case MapPackage.DATASTORE: return createDatastore();
			case MapPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case MapPackage.EXPRESSION: return createExpression();
			case MapPackage.FIELD: return createField();
			case MapPackage.FILTER: return createFilter();
			case MapPackage.HINT: return createHint();
			case MapPackage.INLINER: return createInliner();
			case MapPackage.INPUT_PARAMETER: return createInputParameter();
			case MapPackage.ITEM_PROPERTY: return createItemProperty();
			case MapPackage.JOIN: return createJoin();
			case MapPackage.MAP: return createMap();
			case MapPackage.OPERATOR: return createOperator();
			case MapPackage.OUTLINER: return createOutliner();
			case MapPackage.PARAMETER: return createParameter();
			case MapPackage.QUERY: return createQuery();
			case MapPackage.QUERY_FIELD: return createQueryField();
			case MapPackage.SERDE_FIELD: return createSerdeField();
			case MapPackage.SET_DESCRIPTOR: return createSetDescriptor();
			case MapPackage.TARGET_FILTER: return createTargetFilter();
			case MapPackage.TEMPLATE: return createTemplate();
			case MapPackage.UDF_REF: return createUDFRef();
			case MapPackage.VARIABLE: return createVariable();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case MapPackage.JOIN_LOCATION:
				return createJoinLocationFromString(eDataType, initialValue);
			case MapPackage.JOIN_MODE:
				return createJoinModeFromString(eDataType, initialValue);
			case MapPackage.JOIN_TYPE:
				return createJoinTypeFromString(eDataType, initialValue);
			case MapPackage.MAP_LOCATION:
				return createMapLocationFromString(eDataType, initialValue);
			case MapPackage.OPERATOR_TYPE:
				return createOperatorTypeFromString(eDataType, initialValue);
			case MapPackage.REJECT_NULL_VALUE_TYPE:
				return createRejectNullValueTypeFromString(eDataType, initialValue);
			case MapPackage.TYPE_TYPE:
				return createTypeTypeFromString(eDataType, initialValue);
			case MapPackage.VIEW_CHILDREN_POLICY:
				return createViewChildrenPolicyFromString(eDataType, initialValue);
			case MapPackage.COLLECTION:
				return createCollectionFromString(eDataType, initialValue);
			case MapPackage.IMAP_API:
				return createIMapAPIFromString(eDataType, initialValue);
			case MapPackage.IPROPERTY_DESCRIPTOR:
				return createIPropertyDescriptorFromString(eDataType, initialValue);
			case MapPackage.JOIN_LOCATION_OBJECT:
				return createJoinLocationObjectFromString(eDataType, initialValue);
			case MapPackage.JOIN_MODE_OBJECT:
				return createJoinModeObjectFromString(eDataType, initialValue);
			case MapPackage.JOIN_TYPE_OBJECT:
				return createJoinTypeObjectFromString(eDataType, initialValue);
			case MapPackage.LIST:
				return createListFromString(eDataType, initialValue);
			case MapPackage.MAP_LOCATION_OBJECT:
				return createMapLocationObjectFromString(eDataType, initialValue);
			case MapPackage.OBJECT:
				return createObjectFromString(eDataType, initialValue);
			case MapPackage.OPERATOR_TYPE_OBJECT:
				return createOperatorTypeObjectFromString(eDataType, initialValue);
			case MapPackage.REJECT_NULL_VALUE_TYPE_OBJECT:
				return createRejectNullValueTypeObjectFromString(eDataType, initialValue);
			case MapPackage.TYPE_TYPE_OBJECT:
				return createTypeTypeObjectFromString(eDataType, initialValue);
			case MapPackage.URI:
				return createURIFromString(eDataType, initialValue);
			case MapPackage.VIEW_CHILDREN_POLICY_OBJECT:
				return createViewChildrenPolicyObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case MapPackage.JOIN_LOCATION:
				return convertJoinLocationToString(eDataType, instanceValue);
			case MapPackage.JOIN_MODE:
				return convertJoinModeToString(eDataType, instanceValue);
			case MapPackage.JOIN_TYPE:
				return convertJoinTypeToString(eDataType, instanceValue);
			case MapPackage.MAP_LOCATION:
				return convertMapLocationToString(eDataType, instanceValue);
			case MapPackage.OPERATOR_TYPE:
				return convertOperatorTypeToString(eDataType, instanceValue);
			case MapPackage.REJECT_NULL_VALUE_TYPE:
				return convertRejectNullValueTypeToString(eDataType, instanceValue);
			case MapPackage.TYPE_TYPE:
				return convertTypeTypeToString(eDataType, instanceValue);
			case MapPackage.VIEW_CHILDREN_POLICY:
				return convertViewChildrenPolicyToString(eDataType, instanceValue);
			case MapPackage.COLLECTION:
				return convertCollectionToString(eDataType, instanceValue);
			case MapPackage.IMAP_API:
				return convertIMapAPIToString(eDataType, instanceValue);
			case MapPackage.IPROPERTY_DESCRIPTOR:
				return convertIPropertyDescriptorToString(eDataType, instanceValue);
			case MapPackage.JOIN_LOCATION_OBJECT:
				return convertJoinLocationObjectToString(eDataType, instanceValue);
			case MapPackage.JOIN_MODE_OBJECT:
				return convertJoinModeObjectToString(eDataType, instanceValue);
			case MapPackage.JOIN_TYPE_OBJECT:
				return convertJoinTypeObjectToString(eDataType, instanceValue);
			case MapPackage.LIST:
				return convertListToString(eDataType, instanceValue);
			case MapPackage.MAP_LOCATION_OBJECT:
				return convertMapLocationObjectToString(eDataType, instanceValue);
			case MapPackage.OBJECT:
				return convertObjectToString(eDataType, instanceValue);
			case MapPackage.OPERATOR_TYPE_OBJECT:
				return convertOperatorTypeObjectToString(eDataType, instanceValue);
			case MapPackage.REJECT_NULL_VALUE_TYPE_OBJECT:
				return convertRejectNullValueTypeObjectToString(eDataType, instanceValue);
			case MapPackage.TYPE_TYPE_OBJECT:
				return convertTypeTypeObjectToString(eDataType, instanceValue);
			case MapPackage.URI:
				return convertURIToString(eDataType, instanceValue);
			case MapPackage.VIEW_CHILDREN_POLICY_OBJECT:
				return convertViewChildrenPolicyObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public AdditionalProperty createAdditionalProperty() {
		AdditionalPropertyImpl additionalProperty = new AdditionalPropertyImpl();
		return additionalProperty;
	}

	@Override
	public ComputedField createComputedField() {
		ComputedFieldImpl computedField = new ComputedFieldImpl();
		return computedField;
	}

	@Override
	public Constraint createConstraint() {
		ConstraintImpl constraint = new ConstraintImpl();
		return constraint;
	}

	@Override
	public DataSet createDataSet() {
		DataSetImpl dataSet = new DataSetImpl();
		return dataSet;
	}

	@Override
	public Datastore createDatastore() {
		DatastoreImpl datastore = new DatastoreImpl();
		return datastore;
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public Expression createExpression() {
		ExpressionImpl expression = new ExpressionImpl();
		return expression;
	}

	@Override
	public Field createField() {
		FieldImpl field = new FieldImpl();
		return field;
	}

	@Override
	public Filter createFilter() {
		FilterImpl filter = new FilterImpl();
		return filter;
	}

	@Override
	public Hint createHint() {
		HintImpl hint = new HintImpl();
		return hint;
	}

	@Override
	public Inliner createInliner() {
		InlinerImpl inliner = new InlinerImpl();
		return inliner;
	}

	@Override
	public InputParameter createInputParameter() {
		InputParameterImpl inputParameter = new InputParameterImpl();
		return inputParameter;
	}

	@Override
	public ItemProperty createItemProperty() {
		ItemPropertyImpl itemProperty = new ItemPropertyImpl();
		return itemProperty;
	}

	@Override
	public Join createJoin() {
		JoinImpl join = new JoinImpl();
		return join;
	}

	@Override
	public Map createMap() {
		MapImpl map = new MapImpl();
		return map;
	}

	@Override
	public Operator createOperator() {
		OperatorImpl operator = new OperatorImpl();
		return operator;
	}

	@Override
	public Outliner createOutliner() {
		OutlinerImpl outliner = new OutlinerImpl();
		return outliner;
	}

	@Override
	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	@Override
	public Query createQuery() {
		QueryImpl query = new QueryImpl();
		return query;
	}

	@Override
	public QueryField createQueryField() {
		QueryFieldImpl queryField = new QueryFieldImpl();
		return queryField;
	}

	@Override
	public SerdeField createSerdeField() {
		SerdeFieldImpl serdeField = new SerdeFieldImpl();
		return serdeField;
	}

	@Override
	public SetDescriptor createSetDescriptor() {
		SetDescriptorImpl setDescriptor = new SetDescriptorImpl();
		return setDescriptor;
	}

	@Override
	public TargetFilter createTargetFilter() {
		TargetFilterImpl targetFilter = new TargetFilterImpl();
		return targetFilter;
	}

	@Override
	public Template createTemplate() {
		TemplateImpl template = new TemplateImpl();
		return template;
	}

	@Override
	public UDFRef createUDFRef() {
		UDFRefImpl udfRef = new UDFRefImpl();
		return udfRef;
	}

	@Override
	public Variable createVariable() {
		VariableImpl variable = new VariableImpl();
		return variable;
	}

	public JoinLocation createJoinLocationFromString(EDataType eDataType, String initialValue) {
		JoinLocation result = JoinLocation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertJoinLocationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JoinMode createJoinModeFromString(EDataType eDataType, String initialValue) {
		JoinMode result = JoinMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertJoinModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JoinType createJoinTypeFromString(EDataType eDataType, String initialValue) {
		JoinType result = JoinType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertJoinTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MapLocation createMapLocationFromString(EDataType eDataType, String initialValue) {
		MapLocation result = MapLocation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMapLocationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public OperatorType createOperatorTypeFromString(EDataType eDataType, String initialValue) {
		OperatorType result = OperatorType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertOperatorTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RejectNullValueType createRejectNullValueTypeFromString(EDataType eDataType, String initialValue) {
		RejectNullValueType result = RejectNullValueType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRejectNullValueTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TypeType createTypeTypeFromString(EDataType eDataType, String initialValue) {
		TypeType result = TypeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTypeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ViewChildrenPolicy createViewChildrenPolicyFromString(EDataType eDataType, String initialValue) {
		ViewChildrenPolicy result = ViewChildrenPolicy.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertViewChildrenPolicyToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Collection createCollectionFromString(EDataType eDataType, String initialValue) {
		return (Collection)super.createFromString(eDataType, initialValue);
	}

	public String convertCollectionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IMapAPI createIMapAPIFromString(EDataType eDataType, String initialValue) {
		return (IMapAPI)super.createFromString(eDataType, initialValue);
	}

	public String convertIMapAPIToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IPropertyDescriptor createIPropertyDescriptorFromString(EDataType eDataType, String initialValue) {
		return (IPropertyDescriptor)super.createFromString(eDataType, initialValue);
	}

	public String convertIPropertyDescriptorToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public JoinLocation createJoinLocationObjectFromString(EDataType eDataType, String initialValue) {
		return createJoinLocationFromString(MapPackage.Literals.JOIN_LOCATION, initialValue);
	}

	public String convertJoinLocationObjectToString(EDataType eDataType, Object instanceValue) {
		return convertJoinLocationToString(MapPackage.Literals.JOIN_LOCATION, instanceValue);
	}

	public JoinMode createJoinModeObjectFromString(EDataType eDataType, String initialValue) {
		return createJoinModeFromString(MapPackage.Literals.JOIN_MODE, initialValue);
	}

	public String convertJoinModeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertJoinModeToString(MapPackage.Literals.JOIN_MODE, instanceValue);
	}

	public JoinType createJoinTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createJoinTypeFromString(MapPackage.Literals.JOIN_TYPE, initialValue);
	}

	public String convertJoinTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertJoinTypeToString(MapPackage.Literals.JOIN_TYPE, instanceValue);
	}

	public List createListFromString(EDataType eDataType, String initialValue) {
		return (List)super.createFromString(eDataType, initialValue);
	}

	public String convertListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public MapLocation createMapLocationObjectFromString(EDataType eDataType, String initialValue) {
		return createMapLocationFromString(MapPackage.Literals.MAP_LOCATION, initialValue);
	}

	public String convertMapLocationObjectToString(EDataType eDataType, Object instanceValue) {
		return convertMapLocationToString(MapPackage.Literals.MAP_LOCATION, instanceValue);
	}

	public Object createObjectFromString(EDataType eDataType, String initialValue) {
		return super.createFromString(eDataType, initialValue);
	}

	public String convertObjectToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public OperatorType createOperatorTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createOperatorTypeFromString(MapPackage.Literals.OPERATOR_TYPE, initialValue);
	}

	public String convertOperatorTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertOperatorTypeToString(MapPackage.Literals.OPERATOR_TYPE, instanceValue);
	}

	public RejectNullValueType createRejectNullValueTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createRejectNullValueTypeFromString(MapPackage.Literals.REJECT_NULL_VALUE_TYPE, initialValue);
	}

	public String convertRejectNullValueTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertRejectNullValueTypeToString(MapPackage.Literals.REJECT_NULL_VALUE_TYPE, instanceValue);
	}

	public TypeType createTypeTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createTypeTypeFromString(MapPackage.Literals.TYPE_TYPE, initialValue);
	}

	public String convertTypeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertTypeTypeToString(MapPackage.Literals.TYPE_TYPE, instanceValue);
	}

	public URI createURIFromString(EDataType eDataType, String initialValue) {
		return (URI)super.createFromString(eDataType, initialValue);
	}

	public String convertURIToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ViewChildrenPolicy createViewChildrenPolicyObjectFromString(EDataType eDataType, String initialValue) {
		return createViewChildrenPolicyFromString(MapPackage.Literals.VIEW_CHILDREN_POLICY, initialValue);
	}

	public String convertViewChildrenPolicyObjectToString(EDataType eDataType, Object instanceValue) {
		return convertViewChildrenPolicyToString(MapPackage.Literals.VIEW_CHILDREN_POLICY, instanceValue);
	}

	@Override
	public MapPackage getMapPackage() {
		return (MapPackage)getEPackage();
	}

	@Deprecated
	public static MapPackage getPackage() {
		return MapPackage.eINSTANCE;
	}

} //MapFactoryImpl
