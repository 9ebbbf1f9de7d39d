/*
 * Declares the metadata of an EMF model: numeric IDs for each classifier and for each feature
 * within a class, getters returning the matching EClass, EAttribute, EReference, EEnum and
 * EDataType objects, and a nested Literals interface that caches those objects. The int IDs are
 * compile-time constants, while eINSTANCE and every Literals field are computed at class
 * initialization from RefPackageImpl. Every class whose name starts with R numbers its features
 * from the same three entries: DATA_MODEL, PROBLEM and ID at 0, 1 and 2.
 */
package com.zenriza.map.ref;

import com.zenriza.map.ref.impl.RefPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface RefPackage extends EPackage {
	String eNAME = "ref";

	/**
	 * In EMF the namespace URI is the key for package registry lookups and the namespace of
	 * serialized elements, so changing it makes previously saved documents refer to a different
	 * package.
	 */
	String eNS_URI = "http://www.zenriza.com/v2/ref";

	String eNS_PREFIX = "ref";

	/**
	 * Built by RefPackageImpl.init() when this interface is initialized. Reading an int constant
	 * such as RMAP does not trigger that, because Java inlines constant variables, but reading
	 * eINSTANCE or any Literals field does.
	 */
	RefPackage eINSTANCE = RefPackageImpl.init();

	/**
	 * Classifier IDs run from 0 to 27 across the package and must stay unique; each
	 * X_FEATURE_COUNT is one past the highest feature ID of X, so a class with no features, like
	 * DATA_SET, has count 0.
	 */
	int DATA_SET = 0;
	int DATA_SET_FEATURE_COUNT = 0;
	int ICONTAINER = 1;
	int ICONTAINER_FEATURE_COUNT = 0;
	int MAP_MODEL_ITEM = 2;
	int MAP_MODEL_ITEM_FEATURE_COUNT = 0;
	/**
	 * DOCUMENT_ROOT takes 25, after RVARIABLE at 24, although it is declared here; IDs 3 to 24
	 * follow the alphabetical order of the R names rather than the order of these declarations.
	 */
	int DOCUMENT_ROOT = 25;
	/**
	 * Feature IDs are relative to their class: ID is 2 here and also in RALIM, RMAP and every
	 * other R class, so code that switches on a feature ID must know which class it is reading.
	 */
	int RITEM = 12;
	int RITEM__DATA_MODEL = 0;
	int RITEM__PROBLEM = 1;
	int RITEM__ID = 2;
	int RITEM_FEATURE_COUNT = 3;
	int RALIM = 3;
	int RALIM__DATA_MODEL = 0;
	int RALIM__PROBLEM = 1;
	int RALIM__ID = 2;
	int RALIM__SOURCE_SET = 3;
	int RALIM__TARGET_SET = 4;
	int RALIM_FEATURE_COUNT = 5;
	int RUSAGE = 23;
	int RUSAGE__DATA_MODEL = 0;
	int RUSAGE__PROBLEM = 1;
	int RUSAGE__ID = 2;
	int RUSAGE__SOURCE_REF = 3;
	int RUSAGE__INTERNAL_EXPRESSION = 4;
	int RUSAGE_FEATURE_COUNT = 5;
	/**
	 * RCLAUSE repeats the RUSAGE numbering for 0 to 4 and adds STATUS at 5, giving a count of 6;
	 * REXPRESSION below uses the RUSAGE layout exactly.
	 */
	int RCLAUSE = 4;
	int RCLAUSE__DATA_MODEL = 0;
	int RCLAUSE__PROBLEM = 1;
	int RCLAUSE__ID = 2;
	int RCLAUSE__SOURCE_REF = 3;
	int RCLAUSE__INTERNAL_EXPRESSION = 4;
	int RCLAUSE__STATUS = 5;
	int RCLAUSE_FEATURE_COUNT = 6;
	int RCONSTRAINT = 6;
	int RCONTAINER = 7;
	int RDATASTORE = 8;
	int REXPRESSION = 9;
	int RSOURCE_ITEM = 18;
	int RSOURCE_ITEM__DATA_MODEL = 0;
	int RSOURCE_ITEM__PROBLEM = 1;
	int RSOURCE_ITEM__ID = 2;
	int RSOURCE_ITEM__USAGE = 3;
	int RSOURCE_ITEM_FEATURE_COUNT = 4;
	int RLOGICAL_FIELD = 14;
	int RLOGICAL_FIELD__DATA_MODEL = 0;
	int RLOGICAL_FIELD__PROBLEM = 1;
	int RLOGICAL_FIELD__ID = 2;
	int RLOGICAL_FIELD__USAGE = 3;
	int RLOGICAL_FIELD__EXPRESSION_REF = 4;
	int RLOGICAL_FIELD__PRECISION = 5;
	int RLOGICAL_FIELD__SIZE = 6;
	int RLOGICAL_FIELD__STATUS = 7;
	int RLOGICAL_FIELD__TYPE = 8;
	int RLOGICAL_FIELD_FEATURE_COUNT = 9;
	/**
	 * Worked case of class-relative IDs: SOURCE_REF is 3 in RUSAGE but 9 here, and
	 * INTERNAL_EXPRESSION is 4 there but 10 here, because this class first repeats the nine
	 * RLOGICAL_FIELD entries 0 to 8 and then appends those two, for a count of 11.
	 */
	int RCOMPUTED_FIELD = 5;
	int RCOMPUTED_FIELD__DATA_MODEL = 0;
	int RCOMPUTED_FIELD__PROBLEM = 1;
	int RCOMPUTED_FIELD__ID = 2;
	int RCOMPUTED_FIELD__USAGE = 3;
	int RCOMPUTED_FIELD__EXPRESSION_REF = 4;
	int RCOMPUTED_FIELD__PRECISION = 5;
	int RCOMPUTED_FIELD__SIZE = 6;
	int RCOMPUTED_FIELD__STATUS = 7;
	int RCOMPUTED_FIELD__TYPE = 8;
	int RCOMPUTED_FIELD__SOURCE_REF = 9;
	int RCOMPUTED_FIELD__INTERNAL_EXPRESSION = 10;
	int RCOMPUTED_FIELD_FEATURE_COUNT = 11;
	int RCONSTRAINT__DATA_MODEL = 0;
	int RCONSTRAINT__PROBLEM = 1;
	int RCONSTRAINT__ID = 2;
	int RCONSTRAINT__TYPE = 3;
	int RCONSTRAINT_FEATURE_COUNT = 4;
	int RCONTAINER__DATA_MODEL = 0;
	int RCONTAINER__PROBLEM = 1;
	int RCONTAINER__ID = 2;
	int RCONTAINER__FIELD_REF = 3;
	int RCONTAINER__TARGET_FILTER_REF = 4;
	int RCONTAINER_FEATURE_COUNT = 5;
	/**
	 * RDATASTORE repeats RCONTAINER's five entries and adds CONSTRAINT_REF, COUNT_SHOWN_FIELDS and
	 * HIERARCHICAL at 5, 6 and 7, for a count of 8.
	 */
	int RDATASTORE__DATA_MODEL = 0;
	int RDATASTORE__PROBLEM = 1;
	int RDATASTORE__ID = 2;
	int RDATASTORE__FIELD_REF = 3;
	int RDATASTORE__TARGET_FILTER_REF = 4;
	int RDATASTORE__CONSTRAINT_REF = 5;
	int RDATASTORE__COUNT_SHOWN_FIELDS = 6;
	int RDATASTORE__HIERARCHICAL = 7;
	int RDATASTORE_FEATURE_COUNT = 8;
	int REXPRESSION__DATA_MODEL = 0;
	int REXPRESSION__PROBLEM = 1;
	int REXPRESSION__ID = 2;
	int REXPRESSION__SOURCE_REF = 3;
	int REXPRESSION__INTERNAL_EXPRESSION = 4;
	int REXPRESSION_FEATURE_COUNT = 5;
	/**
	 * RFIELD shares the RLOGICAL_FIELD layout for 0 to 8 but puts MANDATORY and POSITION at 9 and
	 * 10, where RCOMPUTED_FIELD has SOURCE_REF and INTERNAL_EXPRESSION; both counts are 11, so
	 * index 9 alone does not name a feature.
	 */
	int RFIELD = 10;
	int RFIELD__DATA_MODEL = 0;
	int RFIELD__PROBLEM = 1;
	int RFIELD__ID = 2;
	int RFIELD__USAGE = 3;
	int RFIELD__EXPRESSION_REF = 4;
	int RFIELD__PRECISION = 5;
	int RFIELD__SIZE = 6;
	int RFIELD__STATUS = 7;
	int RFIELD__TYPE = 8;
	int RFIELD__MANDATORY = 9;
	int RFIELD__POSITION = 10;
	int RFIELD_FEATURE_COUNT = 11;
	int RINSTANCE = 11;
	int RINSTANCE__DATA_MODEL = 0;
	int RINSTANCE__PROBLEM = 1;
	int RINSTANCE__ID = 2;
	int RINSTANCE__REF = 3;
	int RINSTANCE__TARGET_REF = 4;
	int RINSTANCE__NAME = 5;
	int RINSTANCE__NODE_CODE = 6;
	int RINSTANCE__TEMPLATE_CRITERIA = 7;
	int RINSTANCE__VISIBILITY = 8;
	int RINSTANCE_FEATURE_COUNT = 9;
	int RLOAD_SET = 13;
	int RLOAD_SET__DATA_MODEL = 0;
	int RLOAD_SET__PROBLEM = 1;
	int RLOAD_SET__ID = 2;
	int RLOAD_SET__CONTAINER = 3;
	int RLOAD_SET_FEATURE_COUNT = 4;
	/**
	 * RMAP has the most features of any class here, 14: the getters show that ALIM at 3 and the
	 * slots 4 to 13 are all references.
	 */
	int RMAP = 15;
	int RMAP__DATA_MODEL = 0;
	int RMAP__PROBLEM = 1;
	int RMAP__ID = 2;
	int RMAP__ALIM = 3;
	int RMAP__INSTANCE_REF = 4;
	int RMAP__CONTAINER_REF = 5;
	int RMAP__CLAUSE_REF = 6;
	int RMAP__VARIABLE_REF = 7;
	int RMAP__TARGET_SET_REF = 8;
	int RMAP__SOURCE_SET_REF = 9;
	int RMAP__TEMPLATE_REF = 10;
	int RMAP__LOAD_SET = 11;
	int RMAP__INPUT_PARAMETER_REF = 12;
	int RMAP__UDF_REF = 13;
	int RMAP_FEATURE_COUNT = 14;
	int RPARAMETER = 16;
	int RPARAMETER__DATA_MODEL = 0;
	int RPARAMETER__PROBLEM = 1;
	int RPARAMETER__ID = 2;
	int RPARAMETER__USAGE = 3;
	int RPARAMETER_FEATURE_COUNT = 4;
	int RPROBLEM = 17;
	int RPROBLEM__DATA_MODEL = 0;
	int RPROBLEM__PROBLEM = 1;
	int RPROBLEM__ID = 2;
	int RPROBLEM__CODE = 3;
	int RPROBLEM__MESSAGE = 4;
	int RPROBLEM_FEATURE_COUNT = 5;
	int RSOURCE_SET = 19;
	int RSOURCE_SET__DATA_MODEL = 0;
	int RSOURCE_SET__PROBLEM = 1;
	int RSOURCE_SET__ID = 2;
	int RSOURCE_SET__DATA_SET = 3;
	int RSOURCE_SET__TARGET_SET = 4;
	int RSOURCE_SET_FEATURE_COUNT = 5;
	int RTARGET_SET = 20;
	int RTARGET_SET__DATA_MODEL = 0;
	int RTARGET_SET__PROBLEM = 1;
	int RTARGET_SET__ID = 2;
	int RTARGET_SET__CONTAINER = 3;
	int RTARGET_SET__CONNECTION = 4;
	int RTARGET_SET__SOURCE_SET = 5;
	int RTARGET_SET_FEATURE_COUNT = 6;
	int RTEMPLATE = 21;
	int RTEMPLATE__DATA_MODEL = 0;
	int RTEMPLATE__PROBLEM = 1;
	int RTEMPLATE__ID = 2;
	int RTEMPLATE__LOAD = 3;
	int RTEMPLATE__TARGET_REF = 4;
	int RTEMPLATE__DESCRIPTION = 5;
	int RTEMPLATE__NODE_CODE = 6;
	int RTEMPLATE__TEMPLATE_CRITERIA = 7;
	int RTEMPLATE__VISIBILITY = 8;
	int RTEMPLATE_FEATURE_COUNT = 9;
	int RUDF_REF = 22;
	int RUDF_REF__DATA_MODEL = 0;
	int RUDF_REF__PROBLEM = 1;
	int RUDF_REF__ID = 2;
	int RUDF_REF__USAGE = 3;
	int RUDF_REF_FEATURE_COUNT = 4;
	int RVARIABLE = 24;
	int RVARIABLE__DATA_MODEL = 0;
	int RVARIABLE__PROBLEM = 1;
	int RVARIABLE__ID = 2;
	int RVARIABLE__USAGE = 3;
	int RVARIABLE_FEATURE_COUNT = 4;
	/**
	 * DOCUMENT_ROOT has none of the shared R features: MIXED, XMLNS_PREFIX_MAP and
	 * XSI_SCHEMA_LOCATION follow EMF's document-root pattern for XML Schema based models, and
	 * MAP_REF at 3 is the element feature it adds.
	 */
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__MAP_REF = 3;
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;
	/**
	 * The last two IDs belong to the only classifiers that are not classes, returned below as an
	 * EEnum and an EDataType; neither has feature IDs.
	 */
	int REXPRESSION_STATUS = 26;
	int REXPRESSION_STATUS_OBJECT = 27;

	/**
	 * DATA_SET, ICONTAINER and MAP_MODEL_ITEM have feature count 0, so they get a class getter and
	 * no feature getters.
	 */
	EClass getDataSet();

	EClass getIContainer();
	
	EClass getMapModelItem();


	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_MapRef();

	EClass getRAlim();

	EReference getRAlim_SourceSet();

	EReference getRAlim_TargetSet();

	EClass getRClause();

	EAttribute getRClause_Status();

	EClass getRComputedField();

	EClass getRConstraint();

	EAttribute getRConstraint_Type();

	EClass getRContainer();
	
	EReference getRContainer_FieldRef();

	EReference getRContainer_TargetFilterRef();

	EClass getRDatastore();

	EReference getRDatastore_ConstraintRef();

	EAttribute getRDatastore_CountShownFields();

	EAttribute getRDatastore_Hierarchical();

	EClass getRExpression();

	EClass getRField();

	EAttribute getRField_Mandatory();

	EAttribute getRField_Position();

	EClass getRInstance();

	EReference getRInstance_Ref();

	EReference getRInstance_TargetRef();

	EAttribute getRInstance_Name();

	EAttribute getRInstance_NodeCode();

	EAttribute getRInstance_TemplateCriteria();

	EAttribute getRInstance_Visibility();
 
    EClass getRItem();

	/**
	 * Only RItem has getters for DATA_MODEL, PROBLEM and ID; no other class declares its own
	 * accessor for these three, so these are the only ones here for them.
	 */
	EReference getRItem_DataModel();

	EReference getRItem_Problem();

	EAttribute getRItem_Id();

	EClass getRLoadSet();

	EReference getRLoadSet_Container();

	EClass getRLogicalField();

	EReference getRLogicalField_ExpressionRef();

	EAttribute getRLogicalField_Precision();

	EAttribute getRLogicalField_Size();

	EAttribute getRLogicalField_Status();

	EAttribute getRLogicalField_Type();

	EClass getRMap();

	EReference getRMap_Alim();

	EReference getRMap_InstanceRef();

	EReference getRMap_ContainerRef();

	EReference getRMap_ClauseRef();

	EReference getRMap_VariableRef();

	EReference getRMap_TargetSetRef();

	EReference getRMap_SourceSetRef();

	EReference getRMap_TemplateRef();

	EReference getRMap_LoadSet();

	EReference getRMap_InputParameterRef();

	EReference getRMap_UdfRef();

	EClass getRParameter();

	EClass getRProblem();

	EAttribute getRProblem_Code();

	EAttribute getRProblem_Message();

	EClass getRSourceItem();

	/**
	 * USAGE sits at index 3 in RSOURCE_ITEM, RPARAMETER, RVARIABLE, RUDF_REF, RLOGICAL_FIELD,
	 * RFIELD and RCOMPUTED_FIELD, yet RSourceItem is the only class with a Usage getter.
	 */
	EReference getRSourceItem_Usage();

	EClass getRSourceSet();

	EReference getRSourceSet_DataSet();

	EReference getRSourceSet_TargetSet();

	EClass getRTargetSet();

	EReference getRTargetSet_Container();

	EAttribute getRTargetSet_Connection();

	EReference getRTargetSet_SourceSet();

	EClass getRTemplate();

	EReference getRTemplate_Load();

	EReference getRTemplate_TargetRef();

	EAttribute getRTemplate_Description();

	EAttribute getRTemplate_NodeCode();

	EAttribute getRTemplate_TemplateCriteria();

	EAttribute getRTemplate_Visibility();

	EClass getRUDFRef();

	EClass getRUsage();

	/**
	 * Source-ref and internal-expression getters exist only for RUsage, though RCLAUSE,
	 * REXPRESSION and RCOMPUTED_FIELD list features with the same names.
	 */
	EReference getRUsage_SourceRef();
   
	EAttribute getRUsage_InternalExpression();

	EClass getRVariable();

	EEnum getRExpressionStatus();

	EDataType getRExpressionStatusObject();

	/**
	 * Returns the factory paired with this package, used to create instances of its classes.
	 */
	RefFactory getRefFactory();

	/**
	 * These fields are not compile-time constants: each is computed once, when Literals is first
	 * touched, by calling a getter on eINSTANCE, which forces RefPackage and RefPackageImpl.init()
	 * to run first; afterwards each field holds the object that getter returned.
	 */
	public interface Literals {
		EClass DATA_SET = eINSTANCE.getDataSet();

		EClass ICONTAINER = eINSTANCE.getIContainer();
		
		EClass MAP_MODEL_ITEM = eINSTANCE.getMapModelItem();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE
				.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__MAP_REF = eINSTANCE.getDocumentRoot_MapRef();

		EClass RALIM = eINSTANCE.getRAlim();

		EReference RALIM__SOURCE_SET = eINSTANCE.getRAlim_SourceSet();

		EReference RALIM__TARGET_SET = eINSTANCE.getRAlim_TargetSet();

		EClass RCLAUSE = eINSTANCE.getRClause();

		EAttribute RCLAUSE__STATUS = eINSTANCE.getRClause_Status();

		EClass RCOMPUTED_FIELD = eINSTANCE.getRComputedField();

		EClass RCONSTRAINT = eINSTANCE.getRConstraint();

		EAttribute RCONSTRAINT__TYPE = eINSTANCE.getRConstraint_Type();

		EClass RCONTAINER = eINSTANCE.getRContainer();

		EReference RCONTAINER__FIELD_REF = eINSTANCE.getRContainer_FieldRef();

		EReference RCONTAINER__TARGET_FILTER_REF = eINSTANCE
				.getRContainer_TargetFilterRef();

		EClass RDATASTORE = eINSTANCE.getRDatastore();

		EReference RDATASTORE__CONSTRAINT_REF = eINSTANCE
				.getRDatastore_ConstraintRef();

		EAttribute RDATASTORE__COUNT_SHOWN_FIELDS = eINSTANCE
				.getRDatastore_CountShownFields();

		EAttribute RDATASTORE__HIERARCHICAL = eINSTANCE
				.getRDatastore_Hierarchical();

		EClass REXPRESSION = eINSTANCE.getRExpression();

		EClass RFIELD = eINSTANCE.getRField();

		EAttribute RFIELD__MANDATORY = eINSTANCE.getRField_Mandatory();

		EAttribute RFIELD__POSITION = eINSTANCE.getRField_Position();

		EClass RINSTANCE = eINSTANCE.getRInstance();

		EReference RINSTANCE__REF = eINSTANCE.getRInstance_Ref();

		EReference RINSTANCE__TARGET_REF = eINSTANCE.getRInstance_TargetRef();

		EAttribute RINSTANCE__NAME = eINSTANCE.getRInstance_Name();

		EAttribute RINSTANCE__NODE_CODE = eINSTANCE.getRInstance_NodeCode();

		EAttribute RINSTANCE__TEMPLATE_CRITERIA = eINSTANCE
				.getRInstance_TemplateCriteria();

		EAttribute RINSTANCE__VISIBILITY = eINSTANCE.getRInstance_Visibility();

		EClass RITEM = eINSTANCE.getRItem();

		EReference RITEM__DATA_MODEL = eINSTANCE.getRItem_DataModel();

		EReference RITEM__PROBLEM = eINSTANCE.getRItem_Problem();

		EAttribute RITEM__ID = eINSTANCE.getRItem_Id();

		EClass RLOAD_SET = eINSTANCE.getRLoadSet();

		EReference RLOAD_SET__CONTAINER = eINSTANCE.getRLoadSet_Container();

		EClass RLOGICAL_FIELD = eINSTANCE.getRLogicalField();

		EReference RLOGICAL_FIELD__EXPRESSION_REF = eINSTANCE
				.getRLogicalField_ExpressionRef();

		EAttribute RLOGICAL_FIELD__PRECISION = eINSTANCE
				.getRLogicalField_Precision();

		EAttribute RLOGICAL_FIELD__SIZE = eINSTANCE.getRLogicalField_Size();

		EAttribute RLOGICAL_FIELD__STATUS = eINSTANCE.getRLogicalField_Status();

		EAttribute RLOGICAL_FIELD__TYPE = eINSTANCE.getRLogicalField_Type();

		EClass RMAP = eINSTANCE.getRMap();

		EReference RMAP__ALIM = eINSTANCE.getRMap_Alim();

		EReference RMAP__INSTANCE_REF = eINSTANCE.getRMap_InstanceRef();

		EReference RMAP__CONTAINER_REF = eINSTANCE.getRMap_ContainerRef();

		EReference RMAP__CLAUSE_REF = eINSTANCE.getRMap_ClauseRef();

		EReference RMAP__VARIABLE_REF = eINSTANCE.getRMap_VariableRef();

		EReference RMAP__TARGET_SET_REF = eINSTANCE.getRMap_TargetSetRef();

		EReference RMAP__SOURCE_SET_REF = eINSTANCE.getRMap_SourceSetRef();

		EReference RMAP__TEMPLATE_REF = eINSTANCE.getRMap_TemplateRef();

		EReference RMAP__LOAD_SET = eINSTANCE.getRMap_LoadSet();

		EReference RMAP__INPUT_PARAMETER_REF = eINSTANCE
				.getRMap_InputParameterRef();

		EReference RMAP__UDF_REF = eINSTANCE.getRMap_UdfRef();

		EClass RPARAMETER = eINSTANCE.getRParameter();

		EClass RPROBLEM = eINSTANCE.getRProblem();

		EAttribute RPROBLEM__CODE = eINSTANCE.getRProblem_Code();

		EAttribute RPROBLEM__MESSAGE = eINSTANCE.getRProblem_Message();

		EClass RSOURCE_ITEM = eINSTANCE.getRSourceItem();

		EReference RSOURCE_ITEM__USAGE = eINSTANCE.getRSourceItem_Usage();

		EClass RSOURCE_SET = eINSTANCE.getRSourceSet();

		EReference RSOURCE_SET__DATA_SET = eINSTANCE.getRSourceSet_DataSet();

		EReference RSOURCE_SET__TARGET_SET = eINSTANCE.getRSourceSet_TargetSet();

		EClass RTARGET_SET = eINSTANCE.getRTargetSet();

		EReference RTARGET_SET__CONTAINER = eINSTANCE.getRTargetSet_Container();

		EAttribute RTARGET_SET__CONNECTION = eINSTANCE.getRTargetSet_Connection();

		EReference RTARGET_SET__SOURCE_SET = eINSTANCE.getRTargetSet_SourceSet();

		EClass RTEMPLATE = eINSTANCE.getRTemplate();

		EReference RTEMPLATE__LOAD = eINSTANCE.getRTemplate_Load();

		EReference RTEMPLATE__TARGET_REF = eINSTANCE.getRTemplate_TargetRef();

		EAttribute RTEMPLATE__DESCRIPTION = eINSTANCE.getRTemplate_Description();

		EAttribute RTEMPLATE__NODE_CODE = eINSTANCE.getRTemplate_NodeCode();

		EAttribute RTEMPLATE__TEMPLATE_CRITERIA = eINSTANCE
				.getRTemplate_TemplateCriteria();

		EAttribute RTEMPLATE__VISIBILITY = eINSTANCE.getRTemplate_Visibility();

		EClass RUDF_REF = eINSTANCE.getRUDFRef();

		EClass RUSAGE = eINSTANCE.getRUsage();

		EReference RUSAGE__SOURCE_REF = eINSTANCE.getRUsage_SourceRef();

		EAttribute RUSAGE__INTERNAL_EXPRESSION = eINSTANCE
				.getRUsage_InternalExpression();

		EClass RVARIABLE = eINSTANCE.getRVariable();

		EEnum REXPRESSION_STATUS = eINSTANCE.getRExpressionStatus();

		EDataType REXPRESSION_STATUS_OBJECT = eINSTANCE
				.getRExpressionStatusObject();
	}

}
