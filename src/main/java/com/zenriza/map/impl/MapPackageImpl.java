package com.zenriza.map.impl;

import com.torrimex.md.MdPackage;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @see com.zenriza.map.MapFactory
 * @generated
 */
public class MapPackageImpl extends EPackageImpl implements MapPackage {

	/**
	 * @generated
	 */
	private EClass actionProcessRefCapabilityEClass = null;

	/**
	 * @generated
	 */
	private EClass additionalPropertyEClass = null;

	/**
	 * @generated
	 */
	private EClass clauseEClass = null;

	/**
	 * @generated
	 */
	private EClass computedFieldEClass = null;

	/**
	 * @generated
	 */
	private EClass constraintEClass = null;

	/**
	 * @generated
	 */
	private EClass dataSetEClass = null;

	/**
	 * @generated
	 */
	private EClass datastoreEClass = null;

	/**
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * @generated
	 */
	private EClass expressionEClass = null;

	/**
	 * @generated
	 */
	private EClass fieldEClass = null;

	/**
	 * @generated
	 */
	private EClass filterEClass = null;

	/**
	 * @generated
	 */
	private EClass hintEClass = null;

	/**
	 * @generated
	 */
	private EClass iCacheWithMetaTypeNameEClass = null;

	/**
	 * @generated
	 */
	private EClass iCapabilityContextEClass = null;

	/**
	 * @generated
	 */
	private EClass iClauseEClass = null;

	/**
	 * @generated
	 */
	private EClass iContainerEClass = null;

	/**
	 * @generated
	 */
	private EClass iDataSetEClass = null;

	/**
	 * @generated
	 */
	private EClass iDataStoreEClass = null;

	/**
	 * @generated
	 */
	private EClass iExpressionEClass = null;

	/**
	 * @generated
	 */
	private EClass iExpressionEditorCompliantEClass = null;

	/**
	 * @generated
	 */
	private EClass iFieldEClass = null;

	/**
	 * @generated
	 */
	private EClass iItemPropertyEClass = null;

	/**
	 * @generated
	 */
	private EClass iJoinEClass = null;

	/**
	 * @generated
	 */
	private EClass iLogicalFieldEClass = null;

	/**
	 * @generated
	 */
	private EClass iMapEClass = null;

	/**
	 * @generated
	 */
	private EClass iMapModelItemEClass = null;

	/**
	 * @generated
	 */
	private EClass iMetaDataEClass = null;

	/**
	 * @generated
	 */
	private EClass inlinerEClass = null;

	/**
	 * @generated
	 */
	private EClass inputParameterEClass = null;

	/**
	 * @generated
	 */
	private EClass iReferencableEClass = null;

	/**
	 * @generated
	 */
	private EClass iSerdeEClass = null;

	/**
	 * @generated
	 */
	private EClass iSetDescriptorEClass = null;

	/**
	 * @generated
	 */
	private EClass iTargetFilterEClass = null;

	/**
	 * @generated
	 */
	private EClass iTemplateEClass = null;

	/**
	 * @generated
	 */
	private EClass itemPropertyEClass = null;

	/**
	 * @generated
	 */
	private EClass iudfRefEClass = null;

	/**
	 * @generated
	 */
	private EClass joinEClass = null;

	/**
	 * @generated
	 */
	private EClass mapEClass = null;

	/**
	 * @generated
	 */
	private EClass mapModelItemEClass = null;

	/**
	 * @generated
	 */
	private EClass metaDataLinkCapabilityEClass = null;

	/**
	 * @generated
	 */
	private EClass operatorEClass = null;

	/**
	 * @generated
	 */
	private EClass outlinerEClass = null;

	/**
	 * @generated
	 */
	private EClass parameterEClass = null;

	/**
	 * @generated
	 */
	private EClass queryEClass = null;

	/**
	 * @generated
	 */
	private EClass queryFieldEClass = null;

	/**
	 * @generated
	 */
	private EClass serdeFieldEClass = null;

	/**
	 * @generated
	 */
	private EClass setDescriptorEClass = null;

	/**
	 * @generated
	 */
	private EClass targetFilterEClass = null;

	/**
	 * @generated
	 */
	private EClass templateEClass = null;

	/**
	 * @generated
	 */
	private EClass udfRefEClass = null;

	/**
	 * @generated
	 */
	private EClass variableEClass = null;

	/**
	 * @generated
	 */
	private EEnum joinLocationEEnum = null;

	/**
	 * @generated
	 */
	private EEnum joinModeEEnum = null;

	/**
	 * @generated
	 */
	private EEnum joinTypeEEnum = null;

	/**
	 * @generated
	 */
	private EEnum mapLocationEEnum = null;

	/**
	 * @generated
	 */
	private EEnum operatorTypeEEnum = null;

	/**
	 * @generated
	 */
	private EEnum rejectNullValueTypeEEnum = null;

	/**
	 * @generated
	 */
	private EEnum typeTypeEEnum = null;

	/**
	 * @generated
	 */
	private EEnum viewChildrenPolicyEEnum = null;

	/**
	 * @generated
	 */
	private EDataType collectionEDataType = null;

	/**
	 * @generated
	 */
	private EDataType iMapAPIEDataType = null;

	/**
	 * @generated
	 */
	private EDataType iPropertyDescriptorEDataType = null;

	/**
	 * @generated
	 */
	private EDataType joinLocationObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType joinModeObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType joinTypeObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType listEDataType = null;

	/**
	 * @generated
	 */
	private EDataType mapLocationObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType objectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType operatorTypeObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType rejectNullValueTypeObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType typeTypeObjectEDataType = null;

	/**
	 * @generated
	 */
	private EDataType uriEDataType = null;

	/**
	 * @generated
	 */
	private EDataType viewChildrenPolicyObjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.zenriza.map.MapPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private MapPackageImpl() {
		super(eNS_URI, MapFactory.eINSTANCE);
	}

	/**
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * <p>This method is used to initialize {@link MapPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * The map model depends on the md model (QueryField.mdNode) and the XML types only.
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated NOT
	 */
	public static MapPackage init() {
		if (isInited) return (MapPackage)EPackage.Registry.INSTANCE.getEPackage(MapPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredMapPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		MapPackageImpl theMapPackage = registeredMapPackage instanceof MapPackageImpl ? (MapPackageImpl)registeredMapPackage : new MapPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		MdPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theMapPackage.createPackageContents();

		// Initialize created meta-data
		theMapPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMapPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(MapPackage.eNS_URI, theMapPackage);
		return theMapPackage;
	}

	/**
	 * @generated
	 */
	public EClass getActionProcessRefCapability() {
		return actionProcessRefCapabilityEClass;
	}

	/**
	 * @generated
	 */
	public EClass getAdditionalProperty() {
		return additionalPropertyEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getAdditionalProperty_Category() {
		return (EAttribute)additionalPropertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getAdditionalProperty_Name() {
		return (EAttribute)additionalPropertyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getAdditionalProperty_Value() {
		return (EAttribute)additionalPropertyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EClass getClause() {
		return clauseEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getClause_Expression() {
		return (EAttribute)clauseEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getClause_Enable() {
		return (EAttribute)clauseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getClause_Location() {
		return (EAttribute)clauseEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getClause_Message() {
		return (EAttribute)clauseEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getComputedField() {
		return computedFieldEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getComputedField_Formula() {
		return (EAttribute)computedFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getComputedField_Alias() {
		return (EAttribute)computedFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EClass getConstraint() {
		return constraintEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getConstraint_Name() {
		return (EAttribute)constraintEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getConstraint_Ref() {
		return (EReference)constraintEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getConstraint_Reject() {
		return (EAttribute)constraintEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EClass getDataSet() {
		return dataSetEClass;
	}

	/**
	 * @generated
	 */
	public EReference getDataSet_Parent() {
		return (EReference)dataSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getDataSet_Child() {
		return (EReference)dataSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getDataSet_Container() {
		return (EReference)dataSetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getDataSet_FilteredBy() {
		return (EReference)dataSetEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EReference getDataSet_Filtering() {
		return (EReference)dataSetEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EClass getDatastore() {
		return datastoreEClass;
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_Field() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_Constraint() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_SetDescriptor() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_SubsetRootField() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_Layer() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_TargetFilter() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_ComputedField() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_HierarchyDescriptor() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_Alias() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_ComputedAlias() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_Control() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_Dataset() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_FieldSelectorEnabled() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_Order() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_PriorityOrder() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_Ref() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_StagingArea() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_SubExpression() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_Synchronized() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * @generated
	 */
	public EReference getDatastore_UpdateKeyRef() {
		return (EReference)datastoreEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * @generated
	 */
	public EAttribute getDatastore_UseCDC() {
		return (EAttribute)datastoreEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getDocumentRoot_Map() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getExpression() {
		return expressionEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getExpression_Expression() {
		return (EAttribute)expressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getExpression_Aggregate() {
		return (EAttribute)expressionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getExpression_Location() {
		return (EAttribute)expressionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getExpression_SetDescriptorRef() {
		return (EReference)expressionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getField() {
		return fieldEClass;
	}

	/**
	 * @generated
	 */
	public EReference getField_Expression() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getField_Hierarchy() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_Enable() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_Expand() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_Flag() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_FullAlias() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_Insert() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_InView() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_Name() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EReference getField_Parent() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EReference getField_Ref() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_RejectNullValue() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_Update() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_UpdateKey() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @generated
	 */
	public EAttribute getField_ViewPolicy() {
		return (EAttribute)fieldEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @generated
	 */
	public EClass getFilter() {
		return filterEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getFilter_Aggregate() {
		return (EAttribute)filterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getFilter_Qualify() {
		return (EAttribute)filterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EClass getHint() {
		return hintEClass;
	}

	/**
	 * @generated
	 */
	public EReference getHint_UsedField() {
		return (EReference)hintEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getICacheWithMetaTypeName() {
		return iCacheWithMetaTypeNameEClass;
	}

	/**
	 * @generated
	 */
	public EClass getICapabilityContext() {
		return iCapabilityContextEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIClause() {
		return iClauseEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIContainer() {
		return iContainerEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIDataSet() {
		return iDataSetEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIDataStore() {
		return iDataStoreEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIExpression() {
		return iExpressionEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIExpressionEditorCompliant() {
		return iExpressionEditorCompliantEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIField() {
		return iFieldEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIItemProperty() {
		return iItemPropertyEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIJoin() {
		return iJoinEClass;
	}

	/**
	 * @generated
	 */
	public EClass getILogicalField() {
		return iLogicalFieldEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIMap() {
		return iMapEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIMapModelItem() {
		return iMapModelItemEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIMetaData() {
		return iMetaDataEClass;
	}

	/**
	 * @generated
	 */
	public EClass getInliner() {
		return inlinerEClass;
	}

	/**
	 * @generated
	 */
	public EReference getInliner_Field() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_OutputField() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_InputField() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_SetDescriptor() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_TargetFilter() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getInliner_Alias() {
		return (EAttribute)inlinerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_Dataset() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EAttribute getInliner_FieldSelectorEnabled() {
		return (EAttribute)inlinerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_InputFieldsReference() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EAttribute getInliner_PriorityOrder() {
		return (EAttribute)inlinerEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EReference getInliner_StagingArea() {
		return (EReference)inlinerEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	public EAttribute getInliner_SubExpression() {
		return (EAttribute)inlinerEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	public EAttribute getInliner_Synchronized() {
		return (EAttribute)inlinerEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	public EClass getInputParameter() {
		return inputParameterEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getInputParameter_Label() {
		return (EAttribute)inputParameterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getInputParameter_Name() {
		return (EAttribute)inputParameterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getInputParameter_Type() {
		return (EAttribute)inputParameterEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getInputParameter_Value() {
		return (EAttribute)inputParameterEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getIReferencable() {
		return iReferencableEClass;
	}

	/**
	 * @generated
	 */
	public EClass getISerde() {
		return iSerdeEClass;
	}

	/**
	 * @generated
	 */
	public EClass getISetDescriptor() {
		return iSetDescriptorEClass;
	}

	/**
	 * @generated
	 */
	public EClass getITargetFilter() {
		return iTargetFilterEClass;
	}

	/**
	 * @generated
	 */
	public EClass getITemplate() {
		return iTemplateEClass;
	}

	/**
	 * @generated
	 */
	public EClass getItemProperty() {
		return itemPropertyEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getItemProperty_Value() {
		return (EAttribute)itemPropertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getItemProperty_Name() {
		return (EAttribute)itemPropertyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getItemProperty_TriggerInfo() {
		return (EAttribute)itemPropertyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getItemProperty_TriggerRef() {
		return (EReference)itemPropertyEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getIUDFRef() {
		return iudfRefEClass;
	}

	/**
	 * @generated
	 */
	public EClass getJoin() {
		return joinEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getJoin_JoinMode() {
		return (EAttribute)joinEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getJoin_JoinType() {
		return (EAttribute)joinEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getJoin_Left() {
		return (EReference)joinEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getJoin_Order() {
		return (EAttribute)joinEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EReference getJoin_Right() {
		return (EReference)joinEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EClass getMap() {
		return mapEClass;
	}

	/**
	 * @generated
	 */
	public EReference getMap_Datastore() {
		return (EReference)mapEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Join() {
		return (EReference)mapEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Filter() {
		return (EReference)mapEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Template() {
		return (EReference)mapEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Variable() {
		return (EReference)mapEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Query() {
		return (EReference)mapEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Outliner() {
		return (EReference)mapEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Inliner() {
		return (EReference)mapEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EReference getMap_DataSet() {
		return (EReference)mapEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EReference getMap_InputParameter() {
		return (EReference)mapEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EReference getMap_UdfRef() {
		return (EReference)mapEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Operator() {
		return (EReference)mapEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Hint() {
		return (EReference)mapEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	public EAttribute getMap_Diagram() {
		return (EAttribute)mapEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @generated
	 */
	public EAttribute getMap_InternalVersion() {
		return (EAttribute)mapEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @generated
	 */
	public EAttribute getMap_Name() {
		return (EAttribute)mapEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @generated
	 */
	public EReference getMap_Tech() {
		return (EReference)mapEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @generated
	 */
	public EClass getMapModelItem() {
		return mapModelItemEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getMapModelItem_Tag() {
		return (EAttribute)mapModelItemEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getMapModelItem_Annotation() {
		return (EReference)mapModelItemEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getMapModelItem_Property() {
		return (EReference)mapModelItemEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getMapModelItem_OldProperty() {
		return (EReference)mapModelItemEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EAttribute getMapModelItem_Description() {
		return (EAttribute)mapModelItemEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getMapModelItem_Id() {
		return (EAttribute)mapModelItemEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EClass getMetaDataLinkCapability() {
		return metaDataLinkCapabilityEClass;
	}

	/**
	 * @generated
	 */
	public EClass getOperator() {
		return operatorEClass;
	}

	/**
	 * @generated
	 */
	public EReference getOperator_FilteredDataSet() {
		return (EReference)operatorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getOperator_FilteringDataSet() {
		return (EReference)operatorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getOperator_Type() {
		return (EAttribute)operatorEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EClass getOutliner() {
		return outlinerEClass;
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_Field() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_InputField() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_OutputField() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_SetDescriptor() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_TargetFilter() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getOutliner_Alias() {
		return (EAttribute)outlinerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_Dataset() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EAttribute getOutliner_FieldSelectorEnabled() {
		return (EAttribute)outlinerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_OutputFieldsReference() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EAttribute getOutliner_PriorityOrder() {
		return (EAttribute)outlinerEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EReference getOutliner_StagingArea() {
		return (EReference)outlinerEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	public EAttribute getOutliner_SubExpression() {
		return (EAttribute)outlinerEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	public EAttribute getOutliner_Synchronized() {
		return (EAttribute)outlinerEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getParameter_Name() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getParameter_Value() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EClass getQuery() {
		return queryEClass;
	}

	/**
	 * @generated
	 */
	public EReference getQuery_Field() {
		return (EReference)queryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getQuery_SetDescriptor() {
		return (EReference)queryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getQuery_TargetFilter() {
		return (EReference)queryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getQuery_ComputedField() {
		return (EReference)queryEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EAttribute getQuery_Alias() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getQuery_ComputedAlias() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EReference getQuery_Dataset() {
		return (EReference)queryEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EAttribute getQuery_PriorityOrder() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EReference getQuery_StagingArea() {
		return (EReference)queryEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EAttribute getQuery_SubExpression() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EClass getQueryField() {
		return queryFieldEClass;
	}

	/**
	 * @generated
	 */
	public EReference getQueryField_Expression() {
		return (EReference)queryFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getQueryField_MdNode() {
		return (EReference)queryFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getQueryField_Enable() {
		return (EAttribute)queryFieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getQueryField_Name() {
		return (EAttribute)queryFieldEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getSerdeField() {
		return serdeFieldEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getSerdeField_Insert() {
		return (EAttribute)serdeFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getSerdeField_Update() {
		return (EAttribute)serdeFieldEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getSerdeField_UpdateKey() {
		return (EAttribute)serdeFieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EClass getSetDescriptor() {
		return setDescriptorEClass;
	}

	/**
	 * @generated
	 */
	public EReference getSetDescriptor_Child() {
		return (EReference)setDescriptorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getSetDescriptor_Field() {
		return (EReference)setDescriptorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getSetDescriptor_Label() {
		return (EAttribute)setDescriptorEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getSetDescriptor_Parent() {
		return (EReference)setDescriptorEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getTargetFilter() {
		return targetFilterEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getTargetFilter_Aggregate() {
		return (EAttribute)targetFilterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getTargetFilter_Label() {
		return (EAttribute)targetFilterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EClass getTemplate() {
		return templateEClass;
	}

	/**
	 * @generated
	 */
	public EReference getTemplate_Parameter() {
		return (EReference)templateEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getTemplate_Name() {
		return (EAttribute)templateEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getTemplate_Process() {
		return (EReference)templateEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getTemplate_SourceId() {
		return (EAttribute)templateEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EAttribute getTemplate_TargetId() {
		return (EAttribute)templateEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EClass getUDFRef() {
		return udfRefEClass;
	}

	/**
	 * @generated
	 */
	public EReference getUDFRef_Ref() {
		return (EReference)udfRefEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getVariable() {
		return variableEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getVariable_Alias() {
		return (EAttribute)variableEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getVariable_Ref() {
		return (EReference)variableEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EEnum getJoinLocation() {
		return joinLocationEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getJoinMode() {
		return joinModeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getJoinType() {
		return joinTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getMapLocation() {
		return mapLocationEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getOperatorType() {
		return operatorTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getRejectNullValueType() {
		return rejectNullValueTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getTypeType() {
		return typeTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getViewChildrenPolicy() {
		return viewChildrenPolicyEEnum;
	}

	/**
	 * @generated
	 */
	public EDataType getCollection() {
		return collectionEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getIMapAPI() {
		return iMapAPIEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getIPropertyDescriptor() {
		return iPropertyDescriptorEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getJoinLocationObject() {
		return joinLocationObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getJoinModeObject() {
		return joinModeObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getJoinTypeObject() {
		return joinTypeObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getList() {
		return listEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getMapLocationObject() {
		return mapLocationObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getObject() {
		return objectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getOperatorTypeObject() {
		return operatorTypeObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getRejectNullValueTypeObject() {
		return rejectNullValueTypeObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getTypeTypeObject() {
		return typeTypeObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getURI() {
		return uriEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getViewChildrenPolicyObject() {
		return viewChildrenPolicyObjectEDataType;
	}

	/**
	 * @generated
	 */
	public MapFactory getMapFactory() {
		return (MapFactory)getEFactoryInstance();
	}

	/**
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		actionProcessRefCapabilityEClass = createEClass(ACTION_PROCESS_REF_CAPABILITY);

		additionalPropertyEClass = createEClass(ADDITIONAL_PROPERTY);
		createEAttribute(additionalPropertyEClass, ADDITIONAL_PROPERTY__CATEGORY);
		createEAttribute(additionalPropertyEClass, ADDITIONAL_PROPERTY__NAME);
		createEAttribute(additionalPropertyEClass, ADDITIONAL_PROPERTY__VALUE);

		clauseEClass = createEClass(CLAUSE);
		createEAttribute(clauseEClass, CLAUSE__EXPRESSION);
		createEAttribute(clauseEClass, CLAUSE__ENABLE);
		createEAttribute(clauseEClass, CLAUSE__LOCATION);
		createEAttribute(clauseEClass, CLAUSE__MESSAGE);

		computedFieldEClass = createEClass(COMPUTED_FIELD);
		createEAttribute(computedFieldEClass, COMPUTED_FIELD__FORMULA);
		createEAttribute(computedFieldEClass, COMPUTED_FIELD__ALIAS);

		constraintEClass = createEClass(CONSTRAINT);
		createEAttribute(constraintEClass, CONSTRAINT__NAME);
		createEReference(constraintEClass, CONSTRAINT__REF);
		createEAttribute(constraintEClass, CONSTRAINT__REJECT);

		dataSetEClass = createEClass(DATA_SET);
		createEReference(dataSetEClass, DATA_SET__PARENT);
		createEReference(dataSetEClass, DATA_SET__CHILD);
		createEReference(dataSetEClass, DATA_SET__CONTAINER);
		createEReference(dataSetEClass, DATA_SET__FILTERED_BY);
		createEReference(dataSetEClass, DATA_SET__FILTERING);

		datastoreEClass = createEClass(DATASTORE);
		createEReference(datastoreEClass, DATASTORE__FIELD);
		createEReference(datastoreEClass, DATASTORE__CONSTRAINT);
		createEReference(datastoreEClass, DATASTORE__SET_DESCRIPTOR);
		createEReference(datastoreEClass, DATASTORE__SUBSET_ROOT_FIELD);
		createEReference(datastoreEClass, DATASTORE__LAYER);
		createEReference(datastoreEClass, DATASTORE__TARGET_FILTER);
		createEReference(datastoreEClass, DATASTORE__COMPUTED_FIELD);
		createEReference(datastoreEClass, DATASTORE__HIERARCHY_DESCRIPTOR);
		createEAttribute(datastoreEClass, DATASTORE__ALIAS);
		createEAttribute(datastoreEClass, DATASTORE__COMPUTED_ALIAS);
		createEAttribute(datastoreEClass, DATASTORE__CONTROL);
		createEReference(datastoreEClass, DATASTORE__DATASET);
		createEAttribute(datastoreEClass, DATASTORE__FIELD_SELECTOR_ENABLED);
		createEAttribute(datastoreEClass, DATASTORE__ORDER);
		createEAttribute(datastoreEClass, DATASTORE__PRIORITY_ORDER);
		createEReference(datastoreEClass, DATASTORE__REF);
		createEReference(datastoreEClass, DATASTORE__STAGING_AREA);
		createEAttribute(datastoreEClass, DATASTORE__SUB_EXPRESSION);
		createEAttribute(datastoreEClass, DATASTORE__SYNCHRONIZED);
		createEReference(datastoreEClass, DATASTORE__UPDATE_KEY_REF);
		createEAttribute(datastoreEClass, DATASTORE__USE_CDC);

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__MAP);

		expressionEClass = createEClass(EXPRESSION);
		createEAttribute(expressionEClass, EXPRESSION__EXPRESSION);
		createEAttribute(expressionEClass, EXPRESSION__AGGREGATE);
		createEAttribute(expressionEClass, EXPRESSION__LOCATION);
		createEReference(expressionEClass, EXPRESSION__SET_DESCRIPTOR_REF);

		fieldEClass = createEClass(FIELD);
		createEReference(fieldEClass, FIELD__EXPRESSION);
		createEReference(fieldEClass, FIELD__HIERARCHY);
		createEAttribute(fieldEClass, FIELD__ENABLE);
		createEAttribute(fieldEClass, FIELD__EXPAND);
		createEAttribute(fieldEClass, FIELD__FLAG);
		createEAttribute(fieldEClass, FIELD__FULL_ALIAS);
		createEAttribute(fieldEClass, FIELD__INSERT);
		createEAttribute(fieldEClass, FIELD__IN_VIEW);
		createEAttribute(fieldEClass, FIELD__NAME);
		createEReference(fieldEClass, FIELD__PARENT);
		createEReference(fieldEClass, FIELD__REF);
		createEAttribute(fieldEClass, FIELD__REJECT_NULL_VALUE);
		createEAttribute(fieldEClass, FIELD__UPDATE);
		createEAttribute(fieldEClass, FIELD__UPDATE_KEY);
		createEAttribute(fieldEClass, FIELD__VIEW_POLICY);

		filterEClass = createEClass(FILTER);
		createEAttribute(filterEClass, FILTER__AGGREGATE);
		createEAttribute(filterEClass, FILTER__QUALIFY);

		hintEClass = createEClass(HINT);
		createEReference(hintEClass, HINT__USED_FIELD);

		iCacheWithMetaTypeNameEClass = createEClass(ICACHE_WITH_META_TYPE_NAME);

		iCapabilityContextEClass = createEClass(ICAPABILITY_CONTEXT);

		iClauseEClass = createEClass(ICLAUSE);

		iContainerEClass = createEClass(ICONTAINER);

		iDataSetEClass = createEClass(IDATA_SET);

		iDataStoreEClass = createEClass(IDATA_STORE);

		iExpressionEClass = createEClass(IEXPRESSION);

		iExpressionEditorCompliantEClass = createEClass(IEXPRESSION_EDITOR_COMPLIANT);

		iFieldEClass = createEClass(IFIELD);

		iItemPropertyEClass = createEClass(IITEM_PROPERTY);

		iJoinEClass = createEClass(IJOIN);

		iLogicalFieldEClass = createEClass(ILOGICAL_FIELD);

		iMapEClass = createEClass(IMAP);

		iMapModelItemEClass = createEClass(IMAP_MODEL_ITEM);

		iMetaDataEClass = createEClass(IMETA_DATA);

		inlinerEClass = createEClass(INLINER);
		createEReference(inlinerEClass, INLINER__FIELD);
		createEReference(inlinerEClass, INLINER__OUTPUT_FIELD);
		createEReference(inlinerEClass, INLINER__INPUT_FIELD);
		createEReference(inlinerEClass, INLINER__SET_DESCRIPTOR);
		createEReference(inlinerEClass, INLINER__TARGET_FILTER);
		createEAttribute(inlinerEClass, INLINER__ALIAS);
		createEReference(inlinerEClass, INLINER__DATASET);
		createEAttribute(inlinerEClass, INLINER__FIELD_SELECTOR_ENABLED);
		createEReference(inlinerEClass, INLINER__INPUT_FIELDS_REFERENCE);
		createEAttribute(inlinerEClass, INLINER__PRIORITY_ORDER);
		createEReference(inlinerEClass, INLINER__STAGING_AREA);
		createEAttribute(inlinerEClass, INLINER__SUB_EXPRESSION);
		createEAttribute(inlinerEClass, INLINER__SYNCHRONIZED);

		inputParameterEClass = createEClass(INPUT_PARAMETER);
		createEAttribute(inputParameterEClass, INPUT_PARAMETER__LABEL);
		createEAttribute(inputParameterEClass, INPUT_PARAMETER__NAME);
		createEAttribute(inputParameterEClass, INPUT_PARAMETER__TYPE);
		createEAttribute(inputParameterEClass, INPUT_PARAMETER__VALUE);

		iReferencableEClass = createEClass(IREFERENCABLE);

		iSerdeEClass = createEClass(ISERDE);

		iSetDescriptorEClass = createEClass(ISET_DESCRIPTOR);

		iTargetFilterEClass = createEClass(ITARGET_FILTER);

		iTemplateEClass = createEClass(ITEMPLATE);

		itemPropertyEClass = createEClass(ITEM_PROPERTY);
		createEAttribute(itemPropertyEClass, ITEM_PROPERTY__VALUE);
		createEAttribute(itemPropertyEClass, ITEM_PROPERTY__NAME);
		createEAttribute(itemPropertyEClass, ITEM_PROPERTY__TRIGGER_INFO);
		createEReference(itemPropertyEClass, ITEM_PROPERTY__TRIGGER_REF);

		iudfRefEClass = createEClass(IUDF_REF);

		joinEClass = createEClass(JOIN);
		createEAttribute(joinEClass, JOIN__JOIN_MODE);
		createEAttribute(joinEClass, JOIN__JOIN_TYPE);
		createEReference(joinEClass, JOIN__LEFT);
		createEAttribute(joinEClass, JOIN__ORDER);
		createEReference(joinEClass, JOIN__RIGHT);

		mapEClass = createEClass(MAP);
		createEReference(mapEClass, MAP__DATASTORE);
		createEReference(mapEClass, MAP__JOIN);
		createEReference(mapEClass, MAP__FILTER);
		createEReference(mapEClass, MAP__TEMPLATE);
		createEReference(mapEClass, MAP__VARIABLE);
		createEReference(mapEClass, MAP__QUERY);
		createEReference(mapEClass, MAP__OUTLINER);
		createEReference(mapEClass, MAP__INLINER);
		createEReference(mapEClass, MAP__DATA_SET);
		createEReference(mapEClass, MAP__INPUT_PARAMETER);
		createEReference(mapEClass, MAP__UDF_REF);
		createEReference(mapEClass, MAP__OPERATOR);
		createEReference(mapEClass, MAP__HINT);
		createEAttribute(mapEClass, MAP__DIAGRAM);
		createEAttribute(mapEClass, MAP__INTERNAL_VERSION);
		createEAttribute(mapEClass, MAP__NAME);
		createEReference(mapEClass, MAP__TECH);

		mapModelItemEClass = createEClass(MAP_MODEL_ITEM);
		createEAttribute(mapModelItemEClass, MAP_MODEL_ITEM__TAG);
		createEReference(mapModelItemEClass, MAP_MODEL_ITEM__ANNOTATION);
		createEReference(mapModelItemEClass, MAP_MODEL_ITEM__PROPERTY);
		createEReference(mapModelItemEClass, MAP_MODEL_ITEM__OLD_PROPERTY);
		createEAttribute(mapModelItemEClass, MAP_MODEL_ITEM__DESCRIPTION);
		createEAttribute(mapModelItemEClass, MAP_MODEL_ITEM__ID);

		metaDataLinkCapabilityEClass = createEClass(META_DATA_LINK_CAPABILITY);

		operatorEClass = createEClass(OPERATOR);
		createEReference(operatorEClass, OPERATOR__FILTERED_DATA_SET);
		createEReference(operatorEClass, OPERATOR__FILTERING_DATA_SET);
		createEAttribute(operatorEClass, OPERATOR__TYPE);

		outlinerEClass = createEClass(OUTLINER);
		createEReference(outlinerEClass, OUTLINER__FIELD);
		createEReference(outlinerEClass, OUTLINER__INPUT_FIELD);
		createEReference(outlinerEClass, OUTLINER__OUTPUT_FIELD);
		createEReference(outlinerEClass, OUTLINER__SET_DESCRIPTOR);
		createEReference(outlinerEClass, OUTLINER__TARGET_FILTER);
		createEAttribute(outlinerEClass, OUTLINER__ALIAS);
		createEReference(outlinerEClass, OUTLINER__DATASET);
		createEAttribute(outlinerEClass, OUTLINER__FIELD_SELECTOR_ENABLED);
		createEReference(outlinerEClass, OUTLINER__OUTPUT_FIELDS_REFERENCE);
		createEAttribute(outlinerEClass, OUTLINER__PRIORITY_ORDER);
		createEReference(outlinerEClass, OUTLINER__STAGING_AREA);
		createEAttribute(outlinerEClass, OUTLINER__SUB_EXPRESSION);
		createEAttribute(outlinerEClass, OUTLINER__SYNCHRONIZED);

		parameterEClass = createEClass(PARAMETER);
		createEAttribute(parameterEClass, PARAMETER__NAME);
		createEAttribute(parameterEClass, PARAMETER__VALUE);

		queryEClass = createEClass(QUERY);
		createEReference(queryEClass, QUERY__FIELD);
		createEReference(queryEClass, QUERY__SET_DESCRIPTOR);
		createEReference(queryEClass, QUERY__TARGET_FILTER);
		createEReference(queryEClass, QUERY__COMPUTED_FIELD);
		createEAttribute(queryEClass, QUERY__ALIAS);
		createEAttribute(queryEClass, QUERY__COMPUTED_ALIAS);
		createEReference(queryEClass, QUERY__DATASET);
		createEAttribute(queryEClass, QUERY__PRIORITY_ORDER);
		createEReference(queryEClass, QUERY__STAGING_AREA);
		createEAttribute(queryEClass, QUERY__SUB_EXPRESSION);

		queryFieldEClass = createEClass(QUERY_FIELD);
		createEReference(queryFieldEClass, QUERY_FIELD__EXPRESSION);
		createEReference(queryFieldEClass, QUERY_FIELD__MD_NODE);
		createEAttribute(queryFieldEClass, QUERY_FIELD__ENABLE);
		createEAttribute(queryFieldEClass, QUERY_FIELD__NAME);

		serdeFieldEClass = createEClass(SERDE_FIELD);
		createEAttribute(serdeFieldEClass, SERDE_FIELD__INSERT);
		createEAttribute(serdeFieldEClass, SERDE_FIELD__UPDATE);
		createEAttribute(serdeFieldEClass, SERDE_FIELD__UPDATE_KEY);

		setDescriptorEClass = createEClass(SET_DESCRIPTOR);
		createEReference(setDescriptorEClass, SET_DESCRIPTOR__CHILD);
		createEReference(setDescriptorEClass, SET_DESCRIPTOR__FIELD);
		createEAttribute(setDescriptorEClass, SET_DESCRIPTOR__LABEL);
		createEReference(setDescriptorEClass, SET_DESCRIPTOR__PARENT);

		targetFilterEClass = createEClass(TARGET_FILTER);
		createEAttribute(targetFilterEClass, TARGET_FILTER__AGGREGATE);
		createEAttribute(targetFilterEClass, TARGET_FILTER__LABEL);

		templateEClass = createEClass(TEMPLATE);
		createEReference(templateEClass, TEMPLATE__PARAMETER);
		createEAttribute(templateEClass, TEMPLATE__NAME);
		createEReference(templateEClass, TEMPLATE__PROCESS);
		createEAttribute(templateEClass, TEMPLATE__SOURCE_ID);
		createEAttribute(templateEClass, TEMPLATE__TARGET_ID);

		udfRefEClass = createEClass(UDF_REF);
		createEReference(udfRefEClass, UDF_REF__REF);

		variableEClass = createEClass(VARIABLE);
		createEAttribute(variableEClass, VARIABLE__ALIAS);
		createEReference(variableEClass, VARIABLE__REF);

		// Create enums
		joinLocationEEnum = createEEnum(JOIN_LOCATION);
		joinModeEEnum = createEEnum(JOIN_MODE);
		joinTypeEEnum = createEEnum(JOIN_TYPE);
		mapLocationEEnum = createEEnum(MAP_LOCATION);
		operatorTypeEEnum = createEEnum(OPERATOR_TYPE);
		rejectNullValueTypeEEnum = createEEnum(REJECT_NULL_VALUE_TYPE);
		typeTypeEEnum = createEEnum(TYPE_TYPE);
		viewChildrenPolicyEEnum = createEEnum(VIEW_CHILDREN_POLICY);

		// Create data types
		collectionEDataType = createEDataType(COLLECTION);
		iMapAPIEDataType = createEDataType(IMAP_API);
		iPropertyDescriptorEDataType = createEDataType(IPROPERTY_DESCRIPTOR);
		joinLocationObjectEDataType = createEDataType(JOIN_LOCATION_OBJECT);
		joinModeObjectEDataType = createEDataType(JOIN_MODE_OBJECT);
		joinTypeObjectEDataType = createEDataType(JOIN_TYPE_OBJECT);
		listEDataType = createEDataType(LIST);
		mapLocationObjectEDataType = createEDataType(MAP_LOCATION_OBJECT);
		objectEDataType = createEDataType(OBJECT);
		operatorTypeObjectEDataType = createEDataType(OPERATOR_TYPE_OBJECT);
		rejectNullValueTypeObjectEDataType = createEDataType(REJECT_NULL_VALUE_TYPE_OBJECT);
		typeTypeObjectEDataType = createEDataType(TYPE_TYPE_OBJECT);
		uriEDataType = createEDataType(URI);
		viewChildrenPolicyObjectEDataType = createEDataType(VIEW_CHILDREN_POLICY_OBJECT);
	}

	/**
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		MdPackage theMdPackage = (MdPackage)EPackage.Registry.INSTANCE.getEPackage(MdPackage.eNS_URI);

		// Add supertypes to classes
		clauseEClass.getESuperTypes().add(this.getMapModelItem());
		clauseEClass.getESuperTypes().add(this.getIReferencable());
		clauseEClass.getESuperTypes().add(this.getIClause());
		computedFieldEClass.getESuperTypes().add(this.getMapModelItem());
		computedFieldEClass.getESuperTypes().add(this.getILogicalField());
		computedFieldEClass.getESuperTypes().add(this.getIReferencable());
		constraintEClass.getESuperTypes().add(this.getMapModelItem());
		constraintEClass.getESuperTypes().add(this.getIMetaData());
		constraintEClass.getESuperTypes().add(this.getIReferencable());
		dataSetEClass.getESuperTypes().add(this.getMapModelItem());
		dataSetEClass.getESuperTypes().add(this.getIDataSet());
		datastoreEClass.getESuperTypes().add(this.getMapModelItem());
		datastoreEClass.getESuperTypes().add(this.getIContainer());
		datastoreEClass.getESuperTypes().add(this.getIMetaData());
		datastoreEClass.getESuperTypes().add(this.getIReferencable());
		datastoreEClass.getESuperTypes().add(this.getIDataStore());
		expressionEClass.getESuperTypes().add(this.getMapModelItem());
		expressionEClass.getESuperTypes().add(this.getIReferencable());
		expressionEClass.getESuperTypes().add(this.getIExpression());
		expressionEClass.getESuperTypes().add(this.getIExpressionEditorCompliant());
		fieldEClass.getESuperTypes().add(this.getMapModelItem());
		fieldEClass.getESuperTypes().add(this.getIMetaData());
		fieldEClass.getESuperTypes().add(this.getILogicalField());
		fieldEClass.getESuperTypes().add(this.getIReferencable());
		fieldEClass.getESuperTypes().add(this.getIField());
		filterEClass.getESuperTypes().add(this.getClause());
		inlinerEClass.getESuperTypes().add(this.getMapModelItem());
		inlinerEClass.getESuperTypes().add(this.getIContainer());
		inlinerEClass.getESuperTypes().add(this.getIReferencable());
		inlinerEClass.getESuperTypes().add(this.getIMetaData());
		inlinerEClass.getESuperTypes().add(this.getISerde());
		inputParameterEClass.getESuperTypes().add(this.getMapModelItem());
		inputParameterEClass.getESuperTypes().add(this.getIReferencable());
		itemPropertyEClass.getESuperTypes().add(this.getMapModelItem());
		itemPropertyEClass.getESuperTypes().add(this.getIItemProperty());
		joinEClass.getESuperTypes().add(this.getClause());
		joinEClass.getESuperTypes().add(this.getIJoin());
		mapEClass.getESuperTypes().add(this.getMapModelItem());
		mapEClass.getESuperTypes().add(this.getIReferencable());
		mapEClass.getESuperTypes().add(this.getIMap());
		mapEClass.getESuperTypes().add(this.getActionProcessRefCapability());
		mapEClass.getESuperTypes().add(this.getICacheWithMetaTypeName());
		mapModelItemEClass.getESuperTypes().add(this.getIMapModelItem());
		mapModelItemEClass.getESuperTypes().add(this.getICacheWithMetaTypeName());
		operatorEClass.getESuperTypes().add(this.getClause());
		outlinerEClass.getESuperTypes().add(this.getMapModelItem());
		outlinerEClass.getESuperTypes().add(this.getIContainer());
		outlinerEClass.getESuperTypes().add(this.getIReferencable());
		outlinerEClass.getESuperTypes().add(this.getIMetaData());
		outlinerEClass.getESuperTypes().add(this.getISerde());
		parameterEClass.getESuperTypes().add(this.getMapModelItem());
		queryEClass.getESuperTypes().add(this.getMapModelItem());
		queryEClass.getESuperTypes().add(this.getIContainer());
		queryEClass.getESuperTypes().add(this.getIReferencable());
		queryEClass.getESuperTypes().add(this.getIMetaData());
		queryFieldEClass.getESuperTypes().add(this.getMapModelItem());
		queryFieldEClass.getESuperTypes().add(this.getIMetaData());
		queryFieldEClass.getESuperTypes().add(this.getILogicalField());
		queryFieldEClass.getESuperTypes().add(this.getIReferencable());
		serdeFieldEClass.getESuperTypes().add(this.getQueryField());
		setDescriptorEClass.getESuperTypes().add(this.getMapModelItem());
		setDescriptorEClass.getESuperTypes().add(this.getISetDescriptor());
		targetFilterEClass.getESuperTypes().add(this.getClause());
		targetFilterEClass.getESuperTypes().add(this.getITargetFilter());
		templateEClass.getESuperTypes().add(this.getMapModelItem());
		templateEClass.getESuperTypes().add(this.getIReferencable());
		templateEClass.getESuperTypes().add(this.getITemplate());
		templateEClass.getESuperTypes().add(this.getICapabilityContext());
		udfRefEClass.getESuperTypes().add(this.getMapModelItem());
		udfRefEClass.getESuperTypes().add(this.getIMetaData());
		udfRefEClass.getESuperTypes().add(this.getIReferencable());
		udfRefEClass.getESuperTypes().add(this.getIUDFRef());
		variableEClass.getESuperTypes().add(this.getMapModelItem());
		variableEClass.getESuperTypes().add(this.getIMetaData());
		variableEClass.getESuperTypes().add(this.getIReferencable());

		// Initialize classes and features; add operations and parameters
		initEClass(actionProcessRefCapabilityEClass, com.drarara.xdi.designer.core.models.ActionProcessRefCapability.class, "ActionProcessRefCapability", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(additionalPropertyEClass, com.zenriza.map.AdditionalProperty.class, "AdditionalProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAdditionalProperty_Category(), theXMLTypePackage.getString(), "category", null, 0, 1, com.zenriza.map.AdditionalProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAdditionalProperty_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, com.zenriza.map.AdditionalProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAdditionalProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, com.zenriza.map.AdditionalProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(clauseEClass, com.zenriza.map.Clause.class, "Clause", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getClause_Expression(), theXMLTypePackage.getString(), "expression", null, 0, 1, com.zenriza.map.Clause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getClause_Enable(), theXMLTypePackage.getBoolean(), "enable", "true", 0, 1, com.zenriza.map.Clause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getClause_Location(), this.getJoinLocation(), "location", "SRC", 0, 1, com.zenriza.map.Clause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getClause_Message(), theXMLTypePackage.getString(), "message", null, 0, 1, com.zenriza.map.Clause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(computedFieldEClass, com.zenriza.map.ComputedField.class, "ComputedField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getComputedField_Formula(), theXMLTypePackage.getString(), "formula", null, 0, 1, com.zenriza.map.ComputedField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getComputedField_Alias(), theXMLTypePackage.getQName(), "alias", null, 0, 1, com.zenriza.map.ComputedField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(constraintEClass, com.zenriza.map.Constraint.class, "Constraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getConstraint_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, com.zenriza.map.Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getConstraint_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, com.zenriza.map.Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getConstraint_Reject(), theXMLTypePackage.getBoolean(), "reject", "false", 0, 1, com.zenriza.map.Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(dataSetEClass, com.zenriza.map.DataSet.class, "DataSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getDataSet_Parent(), this.getDataSet(), this.getDataSet_Child(), "parent", null, 0, -1, com.zenriza.map.DataSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDataSet_Child(), this.getDataSet(), this.getDataSet_Parent(), "child", null, 0, -1, com.zenriza.map.DataSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDataSet_Container(), this.getIContainer(), null, "container", null, 0, -1, com.zenriza.map.DataSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDataSet_FilteredBy(), this.getDataSet(), this.getDataSet_Filtering(), "filteredBy", null, 0, -1, com.zenriza.map.DataSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDataSet_Filtering(), this.getDataSet(), this.getDataSet_FilteredBy(), "filtering", null, 0, -1, com.zenriza.map.DataSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(datastoreEClass, com.zenriza.map.Datastore.class, "Datastore", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getDatastore_Field(), this.getField(), null, "field", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_Constraint(), this.getConstraint(), null, "constraint", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_SetDescriptor(), this.getSetDescriptor(), null, "setDescriptor", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_SubsetRootField(), this.getField(), null, "subsetRootField", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_Layer(), this.getField(), null, "layer", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_TargetFilter(), this.getTargetFilter(), null, "targetFilter", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_ComputedField(), this.getComputedField(), null, "computedField", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_HierarchyDescriptor(), this.getSetDescriptor(), null, "hierarchyDescriptor", null, 0, -1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_Alias(), theXMLTypePackage.getQName(), "alias", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_ComputedAlias(), theXMLTypePackage.getQName(), "computedAlias", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_Control(), theXMLTypePackage.getBoolean(), "control", "false", 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_Dataset(), this.getDataSet(), null, "dataset", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_FieldSelectorEnabled(), theXMLTypePackage.getBoolean(), "fieldSelectorEnabled", "false", 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_Order(), theXMLTypePackage.getInteger(), "order", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_PriorityOrder(), theXMLTypePackage.getInt(), "priorityOrder", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_StagingArea(), ecorePackage.getEObject(), null, "stagingArea", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_SubExpression(), theXMLTypePackage.getString(), "subExpression", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_Synchronized(), theXMLTypePackage.getBoolean(), "synchronized", "true", 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDatastore_UpdateKeyRef(), ecorePackage.getEObject(), null, "updateKeyRef", null, 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDatastore_UseCDC(), theXMLTypePackage.getBoolean(), "useCDC", "false", 0, 1, com.zenriza.map.Datastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(documentRootEClass, com.zenriza.map.DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_Map(), this.getMap(), null, "map", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(expressionEClass, com.zenriza.map.Expression.class, "Expression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getExpression_Expression(), theXMLTypePackage.getString(), "expression", null, 0, 1, com.zenriza.map.Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getExpression_Aggregate(), theXMLTypePackage.getBoolean(), "aggregate", "false", 0, 1, com.zenriza.map.Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getExpression_Location(), this.getMapLocation(), "location", "SRC", 0, 1, com.zenriza.map.Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getExpression_SetDescriptorRef(), this.getSetDescriptor(), null, "setDescriptorRef", null, 0, 1, com.zenriza.map.Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(fieldEClass, com.zenriza.map.Field.class, "Field", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getField_Expression(), this.getExpression(), null, "expression", null, 0, -1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getField_Hierarchy(), this.getSetDescriptor(), this.getSetDescriptor_Field(), "hierarchy", null, 0, -1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Enable(), theXMLTypePackage.getBoolean(), "enable", "false", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Expand(), theXMLTypePackage.getBoolean(), "expand", "false", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Flag(), theXMLTypePackage.getInt(), "flag", null, 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_FullAlias(), theXMLTypePackage.getString(), "fullAlias", null, 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Insert(), theXMLTypePackage.getBoolean(), "insert", "false", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_InView(), theXMLTypePackage.getBoolean(), "inView", "true", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getField_Parent(), this.getField(), null, "parent", null, 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getField_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_RejectNullValue(), this.getRejectNullValueType(), "rejectNullValue", "DEFAULT", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_Update(), theXMLTypePackage.getBoolean(), "update", "false", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_UpdateKey(), theXMLTypePackage.getBoolean(), "updateKey", "false", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getField_ViewPolicy(), this.getViewChildrenPolicy(), "viewPolicy", "ADDNEWCHILDREN", 0, 1, com.zenriza.map.Field.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(filterEClass, com.zenriza.map.Filter.class, "Filter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFilter_Aggregate(), theXMLTypePackage.getBoolean(), "aggregate", "false", 0, 1, com.zenriza.map.Filter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFilter_Qualify(), theXMLTypePackage.getBoolean(), "qualify", "false", 0, 1, com.zenriza.map.Filter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(hintEClass, com.zenriza.map.Hint.class, "Hint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getHint_UsedField(), this.getField(), null, "usedField", null, 0, -1, com.zenriza.map.Hint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(iCacheWithMetaTypeNameEClass, com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName.class, "ICacheWithMetaTypeName", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iCapabilityContextEClass, com.drarara.xdi.designer.core.capabilities.ICapabilityContext.class, "ICapabilityContext", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iClauseEClass, com.zenriza.map.IClause.class, "IClause", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iContainerEClass, com.zenriza.map.IContainer.class, "IContainer", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iDataSetEClass, com.zenriza.map.IDataSet.class, "IDataSet", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iDataStoreEClass, com.zenriza.map.IDataStore.class, "IDataStore", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iExpressionEClass, com.zenriza.map.IExpression.class, "IExpression", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iExpressionEditorCompliantEClass, com.drarara.xdi.designer.core.models.IExpressionEditorCompliant.class, "IExpressionEditorCompliant", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iFieldEClass, com.zenriza.map.IField.class, "IField", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iItemPropertyEClass, com.zenriza.map.IItemProperty.class, "IItemProperty", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iJoinEClass, com.zenriza.map.IJoin.class, "IJoin", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iLogicalFieldEClass, com.zenriza.map.ILogicalField.class, "ILogicalField", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iMapEClass, com.zenriza.map.IMap.class, "IMap", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iMapModelItemEClass, com.zenriza.map.IMapModelItem.class, "IMapModelItem", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iMetaDataEClass, com.zenriza.map.IMetaData.class, "IMetaData", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(inlinerEClass, com.zenriza.map.Inliner.class, "Inliner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getInliner_Field(), this.getSerdeField(), null, "field", null, 0, -1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_OutputField(), this.getQueryField(), null, "outputField", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_InputField(), this.getField(), null, "inputField", null, 0, -1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_SetDescriptor(), this.getSetDescriptor(), null, "setDescriptor", null, 0, -1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_TargetFilter(), this.getTargetFilter(), null, "targetFilter", null, 0, -1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInliner_Alias(), theXMLTypePackage.getQName(), "alias", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_Dataset(), this.getDataSet(), null, "dataset", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInliner_FieldSelectorEnabled(), theXMLTypePackage.getBoolean(), "fieldSelectorEnabled", "false", 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_InputFieldsReference(), ecorePackage.getEObject(), null, "inputFieldsReference", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInliner_PriorityOrder(), theXMLTypePackage.getInt(), "priorityOrder", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getInliner_StagingArea(), ecorePackage.getEObject(), null, "stagingArea", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInliner_SubExpression(), theXMLTypePackage.getString(), "subExpression", null, 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInliner_Synchronized(), theXMLTypePackage.getBoolean(), "synchronized", "true", 0, 1, com.zenriza.map.Inliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(inputParameterEClass, com.zenriza.map.InputParameter.class, "InputParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getInputParameter_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, com.zenriza.map.InputParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInputParameter_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, com.zenriza.map.InputParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInputParameter_Type(), this.getTypeType(), "type", "INTEGER", 0, 1, com.zenriza.map.InputParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getInputParameter_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, com.zenriza.map.InputParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(iReferencableEClass, com.zenriza.map.IReferencable.class, "IReferencable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iSerdeEClass, com.zenriza.map.ISerde.class, "ISerde", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iSetDescriptorEClass, com.zenriza.map.ISetDescriptor.class, "ISetDescriptor", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iTargetFilterEClass, com.zenriza.map.ITargetFilter.class, "ITargetFilter", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iTemplateEClass, com.zenriza.map.ITemplate.class, "ITemplate", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(itemPropertyEClass, com.zenriza.map.ItemProperty.class, "ItemProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getItemProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, com.zenriza.map.ItemProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getItemProperty_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, com.zenriza.map.ItemProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getItemProperty_TriggerInfo(), theXMLTypePackage.getString(), "triggerInfo", null, 0, 1, com.zenriza.map.ItemProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getItemProperty_TriggerRef(), this.getMapModelItem(), null, "triggerRef", null, 0, 1, com.zenriza.map.ItemProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(iudfRefEClass, com.zenriza.map.IUDFRef.class, "IUDFRef", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(joinEClass, com.zenriza.map.Join.class, "Join", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getJoin_JoinMode(), this.getJoinMode(), "joinMode", "DEFAULT", 0, 1, com.zenriza.map.Join.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getJoin_JoinType(), this.getJoinType(), "joinType", "INNER_JOIN", 0, 1, com.zenriza.map.Join.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getJoin_Left(), this.getIContainer(), null, "left", null, 0, 1, com.zenriza.map.Join.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getJoin_Order(), theXMLTypePackage.getInteger(), "order", null, 0, 1, com.zenriza.map.Join.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getJoin_Right(), this.getIContainer(), null, "right", null, 0, 1, com.zenriza.map.Join.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(mapEClass, com.zenriza.map.Map.class, "Map", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getMap_Datastore(), this.getDatastore(), null, "datastore", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Join(), this.getJoin(), null, "join", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Filter(), this.getFilter(), null, "filter", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Template(), this.getTemplate(), null, "template", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Variable(), this.getVariable(), null, "variable", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Query(), this.getQuery(), null, "query", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Outliner(), this.getOutliner(), null, "outliner", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Inliner(), this.getInliner(), null, "inliner", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_DataSet(), this.getDataSet(), null, "dataSet", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_InputParameter(), this.getInputParameter(), null, "inputParameter", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_UdfRef(), this.getUDFRef(), null, "udfRef", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Operator(), this.getOperator(), null, "operator", null, 0, -1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Hint(), this.getHint(), null, "hint", null, 0, 1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMap_Diagram(), theXMLTypePackage.getString(), "diagram", null, 0, 1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMap_InternalVersion(), theXMLTypePackage.getString(), "internalVersion", null, 0, 1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMap_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMap_Tech(), ecorePackage.getEObject(), null, "tech", null, 0, 1, com.zenriza.map.Map.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(mapModelItemEClass, com.zenriza.map.MapModelItem.class, "MapModelItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getMapModelItem_Tag(), theXMLTypePackage.getQName(), "tag", null, 0, -1, com.zenriza.map.MapModelItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMapModelItem_Annotation(), this.getAdditionalProperty(), null, "annotation", null, 0, -1, com.zenriza.map.MapModelItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMapModelItem_Property(), this.getItemProperty(), null, "property", null, 0, -1, com.zenriza.map.MapModelItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMapModelItem_OldProperty(), this.getItemProperty(), null, "oldProperty", null, 0, -1, com.zenriza.map.MapModelItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMapModelItem_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, com.zenriza.map.MapModelItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMapModelItem_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, com.zenriza.map.MapModelItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(metaDataLinkCapabilityEClass, com.drarara.xdi.designer.core.models.MetaDataLinkCapability.class, "MetaDataLinkCapability", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(operatorEClass, com.zenriza.map.Operator.class, "Operator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getOperator_FilteredDataSet(), this.getDataSet(), null, "filteredDataSet", null, 0, 1, com.zenriza.map.Operator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOperator_FilteringDataSet(), this.getDataSet(), null, "filteringDataSet", null, 0, 1, com.zenriza.map.Operator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOperator_Type(), this.getOperatorType(), "type", "EXISTS", 0, 1, com.zenriza.map.Operator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(outlinerEClass, com.zenriza.map.Outliner.class, "Outliner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getOutliner_Field(), this.getSerdeField(), null, "field", null, 0, -1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_InputField(), this.getQueryField(), null, "inputField", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_OutputField(), this.getField(), null, "outputField", null, 0, -1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_SetDescriptor(), this.getSetDescriptor(), null, "setDescriptor", null, 0, -1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_TargetFilter(), this.getTargetFilter(), null, "targetFilter", null, 0, -1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOutliner_Alias(), theXMLTypePackage.getQName(), "alias", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_Dataset(), this.getDataSet(), null, "dataset", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOutliner_FieldSelectorEnabled(), theXMLTypePackage.getBoolean(), "fieldSelectorEnabled", "false", 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_OutputFieldsReference(), ecorePackage.getEObject(), null, "outputFieldsReference", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOutliner_PriorityOrder(), theXMLTypePackage.getInt(), "priorityOrder", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getOutliner_StagingArea(), ecorePackage.getEObject(), null, "stagingArea", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOutliner_SubExpression(), theXMLTypePackage.getString(), "subExpression", null, 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOutliner_Synchronized(), theXMLTypePackage.getBoolean(), "synchronized", "true", 0, 1, com.zenriza.map.Outliner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(parameterEClass, com.zenriza.map.Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getParameter_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, com.zenriza.map.Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getParameter_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, com.zenriza.map.Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(queryEClass, com.zenriza.map.Query.class, "Query", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getQuery_Field(), this.getQueryField(), null, "field", null, 0, -1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getQuery_SetDescriptor(), this.getSetDescriptor(), null, "setDescriptor", null, 0, -1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getQuery_TargetFilter(), this.getTargetFilter(), null, "targetFilter", null, 0, -1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getQuery_ComputedField(), this.getComputedField(), null, "computedField", null, 0, -1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getQuery_Alias(), theXMLTypePackage.getQName(), "alias", null, 0, 1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getQuery_ComputedAlias(), theXMLTypePackage.getQName(), "computedAlias", null, 0, 1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getQuery_Dataset(), this.getDataSet(), null, "dataset", null, 0, 1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getQuery_PriorityOrder(), theXMLTypePackage.getInt(), "priorityOrder", null, 0, 1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getQuery_StagingArea(), ecorePackage.getEObject(), null, "stagingArea", null, 0, 1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getQuery_SubExpression(), theXMLTypePackage.getString(), "subExpression", null, 0, 1, com.zenriza.map.Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(queryFieldEClass, com.zenriza.map.QueryField.class, "QueryField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getQueryField_Expression(), this.getExpression(), null, "expression", null, 0, -1, com.zenriza.map.QueryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getQueryField_MdNode(), theMdPackage.getMdNode(), null, "mdNode", null, 0, 1, com.zenriza.map.QueryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getQueryField_Enable(), theXMLTypePackage.getBoolean(), "enable", "true", 0, 1, com.zenriza.map.QueryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getQueryField_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, com.zenriza.map.QueryField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(serdeFieldEClass, com.zenriza.map.SerdeField.class, "SerdeField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSerdeField_Insert(), theXMLTypePackage.getBoolean(), "insert", "false", 0, 1, com.zenriza.map.SerdeField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSerdeField_Update(), theXMLTypePackage.getBoolean(), "update", "false", 0, 1, com.zenriza.map.SerdeField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSerdeField_UpdateKey(), theXMLTypePackage.getBoolean(), "updateKey", "false", 0, 1, com.zenriza.map.SerdeField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(setDescriptorEClass, com.zenriza.map.SetDescriptor.class, "SetDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getSetDescriptor_Child(), this.getSetDescriptor(), this.getSetDescriptor_Parent(), "child", null, 0, -1, com.zenriza.map.SetDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSetDescriptor_Field(), this.getField(), this.getField_Hierarchy(), "field", null, 0, 1, com.zenriza.map.SetDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSetDescriptor_Label(), theXMLTypePackage.getQName(), "label", null, 0, 1, com.zenriza.map.SetDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSetDescriptor_Parent(), this.getSetDescriptor(), this.getSetDescriptor_Child(), "parent", null, 0, 1, com.zenriza.map.SetDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(targetFilterEClass, com.zenriza.map.TargetFilter.class, "TargetFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getTargetFilter_Aggregate(), theXMLTypePackage.getBoolean(), "aggregate", "false", 0, 1, com.zenriza.map.TargetFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTargetFilter_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, com.zenriza.map.TargetFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(templateEClass, com.zenriza.map.Template.class, "Template", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getTemplate_Parameter(), this.getParameter(), null, "parameter", null, 0, -1, com.zenriza.map.Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTemplate_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, com.zenriza.map.Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTemplate_Process(), ecorePackage.getEObject(), null, "process", null, 0, 1, com.zenriza.map.Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTemplate_SourceId(), theXMLTypePackage.getString(), "sourceId", null, 0, -1, com.zenriza.map.Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTemplate_TargetId(), theXMLTypePackage.getString(), "targetId", null, 0, -1, com.zenriza.map.Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(udfRefEClass, com.zenriza.map.UDFRef.class, "UDFRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getUDFRef_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, com.zenriza.map.UDFRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(variableEClass, com.zenriza.map.Variable.class, "Variable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getVariable_Alias(), theXMLTypePackage.getQName(), "alias", null, 0, 1, com.zenriza.map.Variable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getVariable_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, com.zenriza.map.Variable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(joinLocationEEnum, com.zenriza.map.JoinLocation.class, "JoinLocation"); //$NON-NLS-1$
		addEEnumLiteral(joinLocationEEnum, com.zenriza.map.JoinLocation.SRC);
		addEEnumLiteral(joinLocationEEnum, com.zenriza.map.JoinLocation.WRK);
		addEEnumLiteral(joinLocationEEnum, com.zenriza.map.JoinLocation.MEM);
		addEEnumLiteral(joinLocationEEnum, com.zenriza.map.JoinLocation.TRG);

		initEEnum(joinModeEEnum, com.zenriza.map.JoinMode.class, "JoinMode"); //$NON-NLS-1$
		addEEnumLiteral(joinModeEEnum, com.zenriza.map.JoinMode.DEFAULT);
		addEEnumLiteral(joinModeEEnum, com.zenriza.map.JoinMode.EXPLICIT);
		addEEnumLiteral(joinModeEEnum, com.zenriza.map.JoinMode.IMPLICIT);

		initEEnum(joinTypeEEnum, com.zenriza.map.JoinType.class, "JoinType"); //$NON-NLS-1$
		addEEnumLiteral(joinTypeEEnum, com.zenriza.map.JoinType.CROSS_JOIN);
		addEEnumLiteral(joinTypeEEnum, com.zenriza.map.JoinType.FULL_JOIN);
		addEEnumLiteral(joinTypeEEnum, com.zenriza.map.JoinType.INNER_JOIN);
		addEEnumLiteral(joinTypeEEnum, com.zenriza.map.JoinType.LEFT_JOIN);
		addEEnumLiteral(joinTypeEEnum, com.zenriza.map.JoinType.RIGHT_JOIN);

		initEEnum(mapLocationEEnum, com.zenriza.map.MapLocation.class, "MapLocation"); //$NON-NLS-1$
		addEEnumLiteral(mapLocationEEnum, com.zenriza.map.MapLocation.SRC);
		addEEnumLiteral(mapLocationEEnum, com.zenriza.map.MapLocation.WRK);
		addEEnumLiteral(mapLocationEEnum, com.zenriza.map.MapLocation.TRG);

		initEEnum(operatorTypeEEnum, com.zenriza.map.OperatorType.class, "OperatorType"); //$NON-NLS-1$
		addEEnumLiteral(operatorTypeEEnum, com.zenriza.map.OperatorType.EXISTS);
		addEEnumLiteral(operatorTypeEEnum, com.zenriza.map.OperatorType.NOTEXISTS);

		initEEnum(rejectNullValueTypeEEnum, com.zenriza.map.RejectNullValueType.class, "RejectNullValueType"); //$NON-NLS-1$
		addEEnumLiteral(rejectNullValueTypeEEnum, com.zenriza.map.RejectNullValueType.DEFAULT);
		addEEnumLiteral(rejectNullValueTypeEEnum, com.zenriza.map.RejectNullValueType.TRUE);
		addEEnumLiteral(rejectNullValueTypeEEnum, com.zenriza.map.RejectNullValueType.FALSE);

		initEEnum(typeTypeEEnum, com.zenriza.map.TypeType.class, "TypeType"); //$NON-NLS-1$
		addEEnumLiteral(typeTypeEEnum, com.zenriza.map.TypeType.INTEGER);
		addEEnumLiteral(typeTypeEEnum, com.zenriza.map.TypeType.STRING);
		addEEnumLiteral(typeTypeEEnum, com.zenriza.map.TypeType.BOOLEAN);

		initEEnum(viewChildrenPolicyEEnum, com.zenriza.map.ViewChildrenPolicy.class, "ViewChildrenPolicy"); //$NON-NLS-1$
		addEEnumLiteral(viewChildrenPolicyEEnum, com.zenriza.map.ViewChildrenPolicy.ADDNEWCHILDREN);

		// Initialize data types
		initEDataType(collectionEDataType, java.util.Collection.class, "Collection", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(iMapAPIEDataType, com.zenriza.map.api.IMapAPI.class, "IMapAPI", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(iPropertyDescriptorEDataType, com.zenriza.map.extension.properties.IPropertyDescriptor.class, "IPropertyDescriptor", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(joinLocationObjectEDataType, com.zenriza.map.JoinLocation.class, "JoinLocationObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(joinModeObjectEDataType, com.zenriza.map.JoinMode.class, "JoinModeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(joinTypeObjectEDataType, com.zenriza.map.JoinType.class, "JoinTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(listEDataType, java.util.List.class, "List", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(mapLocationObjectEDataType, com.zenriza.map.MapLocation.class, "MapLocationObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(objectEDataType, java.lang.Object.class, "Object", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(operatorTypeObjectEDataType, com.zenriza.map.OperatorType.class, "OperatorTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(rejectNullValueTypeObjectEDataType, com.zenriza.map.RejectNullValueType.class, "RejectNullValueTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(typeTypeObjectEDataType, com.zenriza.map.TypeType.class, "TypeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(uriEDataType, org.eclipse.emf.common.util.URI.class, "URI", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(viewChildrenPolicyObjectEDataType, com.zenriza.map.ViewChildrenPolicy.class, "ViewChildrenPolicyObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		addAnnotation(actionProcessRefCapabilityEClass, source, new String[] { "name", "ActionProcessRefCapability", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(additionalPropertyEClass, source, new String[] { "name", "AdditionalProperty", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getAdditionalProperty_Category(), source, new String[] { "kind", "attribute", "name", "category" }); //$NON-NLS-1$
		addAnnotation(getAdditionalProperty_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getAdditionalProperty_Value(), source, new String[] { "kind", "attribute", "name", "value" }); //$NON-NLS-1$
		addAnnotation(clauseEClass, source, new String[] { "name", "Clause", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getClause_Expression(), source, new String[] { "kind", "element", "name", "expression" }); //$NON-NLS-1$
		addAnnotation(getClause_Enable(), source, new String[] { "kind", "attribute", "name", "enable" }); //$NON-NLS-1$
		addAnnotation(getClause_Location(), source, new String[] { "kind", "attribute", "name", "location" }); //$NON-NLS-1$
		addAnnotation(getClause_Message(), source, new String[] { "kind", "attribute", "name", "message" }); //$NON-NLS-1$
		addAnnotation(computedFieldEClass, source, new String[] { "name", "ComputedField", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getComputedField_Formula(), source, new String[] { "kind", "element", "name", "formula" }); //$NON-NLS-1$
		addAnnotation(getComputedField_Alias(), source, new String[] { "kind", "attribute", "name", "alias" }); //$NON-NLS-1$
		addAnnotation(constraintEClass, source, new String[] { "name", "Constraint", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getConstraint_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getConstraint_Ref(), source, new String[] { "kind", "attribute", "name", "ref" }); //$NON-NLS-1$
		addAnnotation(getConstraint_Reject(), source, new String[] { "kind", "attribute", "name", "reject" }); //$NON-NLS-1$
		addAnnotation(dataSetEClass, source, new String[] { "name", "DataSet", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getDataSet_Parent(), source, new String[] { "kind", "attribute", "name", "parent" }); //$NON-NLS-1$
		addAnnotation(getDataSet_Child(), source, new String[] { "kind", "attribute", "name", "child" }); //$NON-NLS-1$
		addAnnotation(getDataSet_Container(), source, new String[] { "kind", "attribute", "name", "container" }); //$NON-NLS-1$
		addAnnotation(getDataSet_FilteredBy(), source, new String[] { "kind", "attribute", "name", "filteredBy" }); //$NON-NLS-1$
		addAnnotation(getDataSet_Filtering(), source, new String[] { "kind", "attribute", "name", "filtering" }); //$NON-NLS-1$
		addAnnotation(datastoreEClass, source, new String[] { "name", "Datastore", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Field(), source, new String[] { "kind", "element", "name", "field" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Constraint(), source, new String[] { "kind", "element", "name", "constraint" }); //$NON-NLS-1$
		addAnnotation(getDatastore_SetDescriptor(), source, new String[] { "kind", "element", "name", "setDescriptor" }); //$NON-NLS-1$
		addAnnotation(getDatastore_SubsetRootField(), source, new String[] { "kind", "attribute", "name", "subsetRootField" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Layer(), source, new String[] { "kind", "attribute", "name", "layer" }); //$NON-NLS-1$
		addAnnotation(getDatastore_TargetFilter(), source, new String[] { "kind", "element", "name", "targetFilter" }); //$NON-NLS-1$
		addAnnotation(getDatastore_ComputedField(), source, new String[] { "kind", "element", "name", "computedField" }); //$NON-NLS-1$
		addAnnotation(getDatastore_HierarchyDescriptor(), source, new String[] { "kind", "element", "name", "hierarchyDescriptor" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Alias(), source, new String[] { "kind", "attribute", "name", "alias" }); //$NON-NLS-1$
		addAnnotation(getDatastore_ComputedAlias(), source, new String[] { "kind", "attribute", "name", "computedAlias" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Control(), source, new String[] { "kind", "attribute", "name", "control" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Dataset(), source, new String[] { "kind", "attribute", "name", "dataset" }); //$NON-NLS-1$
		addAnnotation(getDatastore_FieldSelectorEnabled(), source, new String[] { "kind", "attribute", "name", "fieldSelectorEnabled" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Order(), source, new String[] { "kind", "attribute", "name", "order" }); //$NON-NLS-1$
		addAnnotation(getDatastore_PriorityOrder(), source, new String[] { "kind", "attribute", "name", "priorityOrder" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Ref(), source, new String[] { "kind", "attribute", "name", "ref" }); //$NON-NLS-1$
		addAnnotation(getDatastore_StagingArea(), source, new String[] { "kind", "attribute", "name", "stagingArea" }); //$NON-NLS-1$
		addAnnotation(getDatastore_SubExpression(), source, new String[] { "kind", "attribute", "name", "subExpression" }); //$NON-NLS-1$
		addAnnotation(getDatastore_Synchronized(), source, new String[] { "kind", "attribute", "name", "synchronized" }); //$NON-NLS-1$
		addAnnotation(getDatastore_UpdateKeyRef(), source, new String[] { "kind", "attribute", "name", "updateKeyRef" }); //$NON-NLS-1$
		addAnnotation(getDatastore_UseCDC(), source, new String[] { "kind", "attribute", "name", "useCDC" }); //$NON-NLS-1$
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" }); //$NON-NLS-1$
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" }); //$NON-NLS-1$
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" }); //$NON-NLS-1$
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" }); //$NON-NLS-1$
		addAnnotation(getDocumentRoot_Map(), source, new String[] { "kind", "element", "name", "map", "namespace", "##targetNamespace" }); //$NON-NLS-1$
		addAnnotation(expressionEClass, source, new String[] { "name", "Expression", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getExpression_Expression(), source, new String[] { "kind", "element", "name", "expression" }); //$NON-NLS-1$
		addAnnotation(getExpression_Aggregate(), source, new String[] { "kind", "attribute", "name", "aggregate" }); //$NON-NLS-1$
		addAnnotation(getExpression_Location(), source, new String[] { "kind", "attribute", "name", "location" }); //$NON-NLS-1$
		addAnnotation(getExpression_SetDescriptorRef(), source, new String[] { "kind", "attribute", "name", "setDescriptorRef" }); //$NON-NLS-1$
		addAnnotation(fieldEClass, source, new String[] { "name", "Field", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getField_Expression(), source, new String[] { "kind", "element", "name", "expression" }); //$NON-NLS-1$
		addAnnotation(getField_Hierarchy(), source, new String[] { "kind", "attribute", "name", "hierarchy" }); //$NON-NLS-1$
		addAnnotation(getField_Enable(), source, new String[] { "kind", "attribute", "name", "enable" }); //$NON-NLS-1$
		addAnnotation(getField_Expand(), source, new String[] { "kind", "attribute", "name", "expand" }); //$NON-NLS-1$
		addAnnotation(getField_Flag(), source, new String[] { "kind", "attribute", "name", "flag" }); //$NON-NLS-1$
		addAnnotation(getField_FullAlias(), source, new String[] { "kind", "attribute", "name", "fullAlias" }); //$NON-NLS-1$
		addAnnotation(getField_Insert(), source, new String[] { "kind", "attribute", "name", "insert" }); //$NON-NLS-1$
		addAnnotation(getField_InView(), source, new String[] { "kind", "attribute", "name", "inView" }); //$NON-NLS-1$
		addAnnotation(getField_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getField_Parent(), source, new String[] { "kind", "attribute", "name", "parent" }); //$NON-NLS-1$
		addAnnotation(getField_Ref(), source, new String[] { "kind", "attribute", "name", "ref" }); //$NON-NLS-1$
		addAnnotation(getField_RejectNullValue(), source, new String[] { "kind", "attribute", "name", "rejectNullValue" }); //$NON-NLS-1$
		addAnnotation(getField_Update(), source, new String[] { "kind", "attribute", "name", "update" }); //$NON-NLS-1$
		addAnnotation(getField_UpdateKey(), source, new String[] { "kind", "attribute", "name", "updateKey" }); //$NON-NLS-1$
		addAnnotation(getField_ViewPolicy(), source, new String[] { "kind", "attribute", "name", "viewPolicy" }); //$NON-NLS-1$
		addAnnotation(filterEClass, source, new String[] { "name", "Filter", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getFilter_Aggregate(), source, new String[] { "kind", "attribute", "name", "aggregate" }); //$NON-NLS-1$
		addAnnotation(getFilter_Qualify(), source, new String[] { "kind", "attribute", "name", "qualify" }); //$NON-NLS-1$
		addAnnotation(hintEClass, source, new String[] { "name", "Hint", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getHint_UsedField(), source, new String[] { "kind", "attribute", "name", "usedField" }); //$NON-NLS-1$
		addAnnotation(iCacheWithMetaTypeNameEClass, source, new String[] { "name", "ICacheWithMetaTypeName", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iCapabilityContextEClass, source, new String[] { "name", "ICapabilityContext", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iClauseEClass, source, new String[] { "name", "IClause", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iContainerEClass, source, new String[] { "name", "IContainer", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iDataSetEClass, source, new String[] { "name", "IDataSet", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iDataStoreEClass, source, new String[] { "name", "IDataStore", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iExpressionEClass, source, new String[] { "name", "IExpression", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iExpressionEditorCompliantEClass, source, new String[] { "name", "IExpressionEditorCompliant", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iFieldEClass, source, new String[] { "name", "IField", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iItemPropertyEClass, source, new String[] { "name", "IItemProperty", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iJoinEClass, source, new String[] { "name", "IJoin", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iLogicalFieldEClass, source, new String[] { "name", "ILogicalField", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iMapEClass, source, new String[] { "name", "IMap", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iMapModelItemEClass, source, new String[] { "name", "IMapModelItem", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iMetaDataEClass, source, new String[] { "name", "IMetaData", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(inlinerEClass, source, new String[] { "name", "Inliner", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getInliner_Field(), source, new String[] { "kind", "element", "name", "field" }); //$NON-NLS-1$
		addAnnotation(getInliner_OutputField(), source, new String[] { "kind", "element", "name", "outputField" }); //$NON-NLS-1$
		addAnnotation(getInliner_InputField(), source, new String[] { "kind", "element", "name", "inputField" }); //$NON-NLS-1$
		addAnnotation(getInliner_SetDescriptor(), source, new String[] { "kind", "element", "name", "setDescriptor" }); //$NON-NLS-1$
		addAnnotation(getInliner_TargetFilter(), source, new String[] { "kind", "element", "name", "targetFilter" }); //$NON-NLS-1$
		addAnnotation(getInliner_Alias(), source, new String[] { "kind", "attribute", "name", "alias" }); //$NON-NLS-1$
		addAnnotation(getInliner_Dataset(), source, new String[] { "kind", "attribute", "name", "dataset" }); //$NON-NLS-1$
		addAnnotation(getInliner_FieldSelectorEnabled(), source, new String[] { "kind", "attribute", "name", "fieldSelectorEnabled" }); //$NON-NLS-1$
		addAnnotation(getInliner_InputFieldsReference(), source, new String[] { "kind", "attribute", "name", "inputFieldsReference" }); //$NON-NLS-1$
		addAnnotation(getInliner_PriorityOrder(), source, new String[] { "kind", "attribute", "name", "priorityOrder" }); //$NON-NLS-1$
		addAnnotation(getInliner_StagingArea(), source, new String[] { "kind", "attribute", "name", "stagingArea" }); //$NON-NLS-1$
		addAnnotation(getInliner_SubExpression(), source, new String[] { "kind", "attribute", "name", "subExpression" }); //$NON-NLS-1$
		addAnnotation(getInliner_Synchronized(), source, new String[] { "kind", "attribute", "name", "synchronized" }); //$NON-NLS-1$
		addAnnotation(inputParameterEClass, source, new String[] { "name", "InputParameter", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getInputParameter_Label(), source, new String[] { "kind", "attribute", "name", "label" }); //$NON-NLS-1$
		addAnnotation(getInputParameter_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getInputParameter_Type(), source, new String[] { "kind", "attribute", "name", "type" }); //$NON-NLS-1$
		addAnnotation(getInputParameter_Value(), source, new String[] { "kind", "attribute", "name", "value" }); //$NON-NLS-1$
		addAnnotation(iReferencableEClass, source, new String[] { "name", "IReferencable", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iSerdeEClass, source, new String[] { "name", "ISerde", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iSetDescriptorEClass, source, new String[] { "name", "ISetDescriptor", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iTargetFilterEClass, source, new String[] { "name", "ITargetFilter", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(iTemplateEClass, source, new String[] { "name", "ITemplate", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(itemPropertyEClass, source, new String[] { "name", "ItemProperty", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getItemProperty_Value(), source, new String[] { "kind", "attribute", "name", "value" }); //$NON-NLS-1$
		addAnnotation(getItemProperty_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getItemProperty_TriggerInfo(), source, new String[] { "kind", "attribute", "name", "triggerInfo" }); //$NON-NLS-1$
		addAnnotation(getItemProperty_TriggerRef(), source, new String[] { "kind", "attribute", "name", "triggerRef" }); //$NON-NLS-1$
		addAnnotation(iudfRefEClass, source, new String[] { "name", "IUDFRef", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(joinEClass, source, new String[] { "name", "Join", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getJoin_JoinMode(), source, new String[] { "kind", "attribute", "name", "joinMode" }); //$NON-NLS-1$
		addAnnotation(getJoin_JoinType(), source, new String[] { "kind", "attribute", "name", "joinType" }); //$NON-NLS-1$
		addAnnotation(getJoin_Left(), source, new String[] { "kind", "attribute", "name", "left" }); //$NON-NLS-1$
		addAnnotation(getJoin_Order(), source, new String[] { "kind", "attribute", "name", "order" }); //$NON-NLS-1$
		addAnnotation(getJoin_Right(), source, new String[] { "kind", "attribute", "name", "right" }); //$NON-NLS-1$
		addAnnotation(mapEClass, source, new String[] { "name", "Map", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getMap_Datastore(), source, new String[] { "kind", "element", "name", "datastore" }); //$NON-NLS-1$
		addAnnotation(getMap_Join(), source, new String[] { "kind", "element", "name", "join" }); //$NON-NLS-1$
		addAnnotation(getMap_Filter(), source, new String[] { "kind", "element", "name", "filter" }); //$NON-NLS-1$
		addAnnotation(getMap_Template(), source, new String[] { "kind", "element", "name", "template" }); //$NON-NLS-1$
		addAnnotation(getMap_Variable(), source, new String[] { "kind", "element", "name", "variable" }); //$NON-NLS-1$
		addAnnotation(getMap_Query(), source, new String[] { "kind", "element", "name", "query" }); //$NON-NLS-1$
		addAnnotation(getMap_Outliner(), source, new String[] { "kind", "element", "name", "outliner" }); //$NON-NLS-1$
		addAnnotation(getMap_Inliner(), source, new String[] { "kind", "element", "name", "inliner" }); //$NON-NLS-1$
		addAnnotation(getMap_DataSet(), source, new String[] { "kind", "element", "name", "dataSet" }); //$NON-NLS-1$
		addAnnotation(getMap_InputParameter(), source, new String[] { "kind", "element", "name", "inputParameter" }); //$NON-NLS-1$
		addAnnotation(getMap_UdfRef(), source, new String[] { "kind", "element", "name", "udfRef" }); //$NON-NLS-1$
		addAnnotation(getMap_Operator(), source, new String[] { "kind", "element", "name", "operator" }); //$NON-NLS-1$
		addAnnotation(getMap_Hint(), source, new String[] { "kind", "element", "name", "hint" }); //$NON-NLS-1$
		addAnnotation(getMap_Diagram(), source, new String[] { "kind", "element", "name", "diagram" }); //$NON-NLS-1$
		addAnnotation(getMap_InternalVersion(), source, new String[] { "kind", "attribute", "name", "internalVersion" }); //$NON-NLS-1$
		addAnnotation(getMap_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getMap_Tech(), source, new String[] { "kind", "attribute", "name", "tech" }); //$NON-NLS-1$
		addAnnotation(mapModelItemEClass, source, new String[] { "name", "MapModelItem", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getMapModelItem_Tag(), source, new String[] { "kind", "element", "name", "tag" }); //$NON-NLS-1$
		addAnnotation(getMapModelItem_Annotation(), source, new String[] { "kind", "element", "name", "annotation" }); //$NON-NLS-1$
		addAnnotation(getMapModelItem_Property(), source, new String[] { "kind", "element", "name", "property" }); //$NON-NLS-1$
		addAnnotation(getMapModelItem_OldProperty(), source, new String[] { "kind", "element", "name", "oldProperty" }); //$NON-NLS-1$
		addAnnotation(getMapModelItem_Description(), source, new String[] { "kind", "attribute", "name", "description" }); //$NON-NLS-1$
		addAnnotation(getMapModelItem_Id(), source, new String[] { "kind", "attribute", "name", "id" }); //$NON-NLS-1$
		addAnnotation(metaDataLinkCapabilityEClass, source, new String[] { "name", "MetaDataLinkCapability", "kind", "empty" }); //$NON-NLS-1$
		addAnnotation(operatorEClass, source, new String[] { "name", "Operator", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getOperator_FilteredDataSet(), source, new String[] { "kind", "attribute", "name", "filteredDataSet" }); //$NON-NLS-1$
		addAnnotation(getOperator_FilteringDataSet(), source, new String[] { "kind", "attribute", "name", "filteringDataSet" }); //$NON-NLS-1$
		addAnnotation(getOperator_Type(), source, new String[] { "kind", "attribute", "name", "type" }); //$NON-NLS-1$
		addAnnotation(outlinerEClass, source, new String[] { "name", "Outliner", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getOutliner_Field(), source, new String[] { "kind", "element", "name", "field" }); //$NON-NLS-1$
		addAnnotation(getOutliner_InputField(), source, new String[] { "kind", "element", "name", "inputField" }); //$NON-NLS-1$
		addAnnotation(getOutliner_OutputField(), source, new String[] { "kind", "element", "name", "outputField" }); //$NON-NLS-1$
		addAnnotation(getOutliner_SetDescriptor(), source, new String[] { "kind", "element", "name", "setDescriptor" }); //$NON-NLS-1$
		addAnnotation(getOutliner_TargetFilter(), source, new String[] { "kind", "element", "name", "targetFilter" }); //$NON-NLS-1$
		addAnnotation(getOutliner_Alias(), source, new String[] { "kind", "attribute", "name", "alias" }); //$NON-NLS-1$
		addAnnotation(getOutliner_Dataset(), source, new String[] { "kind", "attribute", "name", "dataset" }); //$NON-NLS-1$
		addAnnotation(getOutliner_FieldSelectorEnabled(), source, new String[] { "kind", "attribute", "name", "fieldSelectorEnabled" }); //$NON-NLS-1$
		addAnnotation(getOutliner_OutputFieldsReference(), source, new String[] { "kind", "attribute", "name", "outputFieldsReference" }); //$NON-NLS-1$
		addAnnotation(getOutliner_PriorityOrder(), source, new String[] { "kind", "attribute", "name", "priorityOrder" }); //$NON-NLS-1$
		addAnnotation(getOutliner_StagingArea(), source, new String[] { "kind", "attribute", "name", "stagingArea" }); //$NON-NLS-1$
		addAnnotation(getOutliner_SubExpression(), source, new String[] { "kind", "attribute", "name", "subExpression" }); //$NON-NLS-1$
		addAnnotation(getOutliner_Synchronized(), source, new String[] { "kind", "attribute", "name", "synchronized" }); //$NON-NLS-1$
		addAnnotation(parameterEClass, source, new String[] { "name", "Parameter", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getParameter_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getParameter_Value(), source, new String[] { "kind", "attribute", "name", "value" }); //$NON-NLS-1$
		addAnnotation(queryEClass, source, new String[] { "name", "Query", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getQuery_Field(), source, new String[] { "kind", "element", "name", "field" }); //$NON-NLS-1$
		addAnnotation(getQuery_SetDescriptor(), source, new String[] { "kind", "element", "name", "setDescriptor" }); //$NON-NLS-1$
		addAnnotation(getQuery_TargetFilter(), source, new String[] { "kind", "element", "name", "targetFilter" }); //$NON-NLS-1$
		addAnnotation(getQuery_ComputedField(), source, new String[] { "kind", "element", "name", "computedField" }); //$NON-NLS-1$
		addAnnotation(getQuery_Alias(), source, new String[] { "kind", "attribute", "name", "alias" }); //$NON-NLS-1$
		addAnnotation(getQuery_ComputedAlias(), source, new String[] { "kind", "attribute", "name", "computedAlias" }); //$NON-NLS-1$
		addAnnotation(getQuery_Dataset(), source, new String[] { "kind", "attribute", "name", "dataset" }); //$NON-NLS-1$
		addAnnotation(getQuery_PriorityOrder(), source, new String[] { "kind", "attribute", "name", "priorityOrder" }); //$NON-NLS-1$
		addAnnotation(getQuery_StagingArea(), source, new String[] { "kind", "attribute", "name", "stagingArea" }); //$NON-NLS-1$
		addAnnotation(getQuery_SubExpression(), source, new String[] { "kind", "attribute", "name", "subExpression" }); //$NON-NLS-1$
		addAnnotation(queryFieldEClass, source, new String[] { "name", "QueryField", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getQueryField_Expression(), source, new String[] { "kind", "element", "name", "expression" }); //$NON-NLS-1$
		addAnnotation(getQueryField_MdNode(), source, new String[] { "kind", "element", "name", "mdNode" }); //$NON-NLS-1$
		addAnnotation(getQueryField_Enable(), source, new String[] { "kind", "attribute", "name", "enable" }); //$NON-NLS-1$
		addAnnotation(getQueryField_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(serdeFieldEClass, source, new String[] { "name", "SerdeField", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getSerdeField_Insert(), source, new String[] { "kind", "attribute", "name", "insert" }); //$NON-NLS-1$
		addAnnotation(getSerdeField_Update(), source, new String[] { "kind", "attribute", "name", "update" }); //$NON-NLS-1$
		addAnnotation(getSerdeField_UpdateKey(), source, new String[] { "kind", "attribute", "name", "updateKey" }); //$NON-NLS-1$
		addAnnotation(setDescriptorEClass, source, new String[] { "name", "SetDescriptor", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getSetDescriptor_Child(), source, new String[] { "kind", "attribute", "name", "child" }); //$NON-NLS-1$
		addAnnotation(getSetDescriptor_Field(), source, new String[] { "kind", "attribute", "name", "field" }); //$NON-NLS-1$
		addAnnotation(getSetDescriptor_Label(), source, new String[] { "kind", "attribute", "name", "label" }); //$NON-NLS-1$
		addAnnotation(getSetDescriptor_Parent(), source, new String[] { "kind", "attribute", "name", "parent" }); //$NON-NLS-1$
		addAnnotation(targetFilterEClass, source, new String[] { "name", "TargetFilter", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getTargetFilter_Aggregate(), source, new String[] { "kind", "attribute", "name", "aggregate" }); //$NON-NLS-1$
		addAnnotation(getTargetFilter_Label(), source, new String[] { "kind", "attribute", "name", "label" }); //$NON-NLS-1$
		addAnnotation(templateEClass, source, new String[] { "name", "Template", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getTemplate_Parameter(), source, new String[] { "kind", "element", "name", "parameter" }); //$NON-NLS-1$
		addAnnotation(getTemplate_Name(), source, new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
		addAnnotation(getTemplate_Process(), source, new String[] { "kind", "attribute", "name", "process" }); //$NON-NLS-1$
		addAnnotation(getTemplate_SourceId(), source, new String[] { "kind", "element", "name", "sourceId" }); //$NON-NLS-1$
		addAnnotation(getTemplate_TargetId(), source, new String[] { "kind", "element", "name", "targetId" }); //$NON-NLS-1$
		addAnnotation(udfRefEClass, source, new String[] { "name", "UDFRef", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getUDFRef_Ref(), source, new String[] { "kind", "attribute", "name", "ref" }); //$NON-NLS-1$
		addAnnotation(variableEClass, source, new String[] { "name", "Variable", "kind", "elementOnly" }); //$NON-NLS-1$
		addAnnotation(getVariable_Alias(), source, new String[] { "kind", "attribute", "name", "alias" }); //$NON-NLS-1$
		addAnnotation(getVariable_Ref(), source, new String[] { "kind", "attribute", "name", "ref" }); //$NON-NLS-1$
		addAnnotation(joinLocationEEnum, source, new String[] { "name", "JoinLocation" }); //$NON-NLS-1$
		addAnnotation(joinModeEEnum, source, new String[] { "name", "JoinMode" }); //$NON-NLS-1$
		addAnnotation(joinTypeEEnum, source, new String[] { "name", "JoinType" }); //$NON-NLS-1$
		addAnnotation(mapLocationEEnum, source, new String[] { "name", "MapLocation" }); //$NON-NLS-1$
		addAnnotation(operatorTypeEEnum, source, new String[] { "name", "OperatorType" }); //$NON-NLS-1$
		addAnnotation(rejectNullValueTypeEEnum, source, new String[] { "name", "RejectNullValueType" }); //$NON-NLS-1$
		addAnnotation(typeTypeEEnum, source, new String[] { "name", "TypeType" }); //$NON-NLS-1$
		addAnnotation(viewChildrenPolicyEEnum, source, new String[] { "name", "ViewChildrenPolicy" }); //$NON-NLS-1$
		addAnnotation(joinLocationObjectEDataType, source, new String[] { "name", "JoinLocation:Object", "baseType", "JoinLocation" }); //$NON-NLS-1$
		addAnnotation(joinModeObjectEDataType, source, new String[] { "name", "JoinMode:Object", "baseType", "JoinMode" }); //$NON-NLS-1$
		addAnnotation(joinTypeObjectEDataType, source, new String[] { "name", "JoinType:Object", "baseType", "JoinType" }); //$NON-NLS-1$
		addAnnotation(mapLocationObjectEDataType, source, new String[] { "name", "MapLocation:Object", "baseType", "MapLocation" }); //$NON-NLS-1$
		addAnnotation(operatorTypeObjectEDataType, source, new String[] { "name", "OperatorType:Object", "baseType", "OperatorType" }); //$NON-NLS-1$
		addAnnotation(rejectNullValueTypeObjectEDataType, source, new String[] { "name", "RejectNullValueType:Object", "baseType", "RejectNullValueType" }); //$NON-NLS-1$
		addAnnotation(typeTypeObjectEDataType, source, new String[] { "name", "TypeType:Object", "baseType", "TypeType" }); //$NON-NLS-1$
		addAnnotation(viewChildrenPolicyObjectEDataType, source, new String[] { "name", "ViewChildrenPolicy:Object", "baseType", "ViewChildrenPolicy" }); //$NON-NLS-1$
	}

} //MapPackageImpl
