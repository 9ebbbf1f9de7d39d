/*
 * Holds the EMF metadata for the whole model: classifier IDs numbered 0 to 14, feature IDs and
 * feature counts for each class, a getter for each EClass, EAttribute, EReference and data type,
 * and the Literals constants. A subclass builds its feature IDs by adding to its parent's count,
 * so inherited features keep their positions. The int fields are compile-time constants, so
 * reading them does not initialize the interface; touching eINSTANCE or Literals does.
 */
package com.torrimex.tpc;

import com.torrimex.tpc.impl.TpcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface TpcPackage extends EPackage
{
	/**
	 * Short package name; eNS_URI below is the namespace and eNS_PREFIX is its XML prefix.
	 */
	String eNAME = "tpc";

	String eNS_URI = "http://www.torrimex.com/tpc";

	String eNS_PREFIX = "tpc";

	/**
	 * Created by TpcPackageImpl.init() when this interface is first initialized; every Literals
	 * constant reads from this instance.
	 */
	TpcPackage eINSTANCE = TpcPackageImpl.init();

	/**
	 * ILevel adds no features, so any type that extends it starts its own feature IDs at 0.
	 */
	int ILEVEL = 5;

	int ILEVEL_FEATURE_COUNT = 0;

	/**
	 * Operator's five child lists take feature IDs 0 to 4, so OPERATOR_FEATURE_COUNT works out to
	 * 0 + 5 = 5.
	 */
	int OPERATOR = 8;

	int OPERATOR__AND = 0;

	int OPERATOR__OR = 1;

	int OPERATOR__NOT = 2;

	int OPERATOR__PROPERTY_STATE = 3;

	int OPERATOR__XPATH_EVALUATION = 4;

	int OPERATOR_FEATURE_COUNT = ILEVEL_FEATURE_COUNT + 5;

	/**
	 * And, Or and Not add no features, so each one reuses Operator's IDs and ends with a count of
	 * 5.
	 */
	int AND = 0;

	int AND__AND = OPERATOR__AND;

	int AND__OR = OPERATOR__OR;

	int AND__NOT = OPERATOR__NOT;

	int AND__PROPERTY_STATE = OPERATOR__PROPERTY_STATE;

	int AND__XPATH_EVALUATION = OPERATOR__XPATH_EVALUATION;

	int AND_FEATURE_COUNT = OPERATOR_FEATURE_COUNT + 0;

	/**
	 * Case keeps Operator's IDs 0 to 4 for the inherited lists.
	 */
	int CASE = 1;

	int CASE__AND = OPERATOR__AND;

	int CASE__OR = OPERATOR__OR;

	int CASE__NOT = OPERATOR__NOT;

	int CASE__PROPERTY_STATE = OPERATOR__PROPERTY_STATE;

	int CASE__XPATH_EVALUATION = OPERATOR__XPATH_EVALUATION;

	/**
	 * Case's own features follow the five inherited ones: CASE__CASE = 5, CASE__TEMPLATE = 6,
	 * CASE__NAME = 7 and CASE__ORDER = 8, which gives CASE_FEATURE_COUNT = 9. Adding a feature to
	 * Operator would shift all four.
	 */
	int CASE__CASE = OPERATOR_FEATURE_COUNT + 0;

	int CASE__TEMPLATE = OPERATOR_FEATURE_COUNT + 1;

	int CASE__NAME = OPERATOR_FEATURE_COUNT + 2;

	int CASE__ORDER = OPERATOR_FEATURE_COUNT + 3;

	int CASE_FEATURE_COUNT = OPERATOR_FEATURE_COUNT + 4;

	/**
	 * CaseType reuses every Case ID unchanged and adds none, so its count is also 9.
	 */
	int CASE_TYPE = 2;

	int CASE_TYPE__AND = CASE__AND;

	int CASE_TYPE__OR = CASE__OR;

	int CASE_TYPE__NOT = CASE__NOT;

	int CASE_TYPE__PROPERTY_STATE = CASE__PROPERTY_STATE;

	int CASE_TYPE__XPATH_EVALUATION = CASE__XPATH_EVALUATION;

	int CASE_TYPE__CASE = CASE__CASE;

	int CASE_TYPE__TEMPLATE = CASE__TEMPLATE;

	int CASE_TYPE__NAME = CASE__NAME;

	int CASE_TYPE__ORDER = CASE__ORDER;

	int CASE_TYPE_FEATURE_COUNT = CASE_FEATURE_COUNT + 0;

	/**
	 * Conf and DocumentRoot extend only EObject, so their feature IDs are plain literals starting
	 * at 0.
	 */
	int CONF = 3;

	int CONF__CASE = 0;

	int CONF__ID = 1;

	int CONF_FEATURE_COUNT = 2;

	/**
	 * DocumentRoot features run from the mixed feature map at 0 to the conf element at 3.
	 */
	int DOCUMENT_ROOT = 4;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__CONF = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * IProofable adds no features, which lets Case and Template extend it without shifting their
	 * IDs.
	 */
	int IPROOFABLE = 6;

	int IPROOFABLE_FEATURE_COUNT = 0;

	int NOT = 7;

	int NOT__AND = OPERATOR__AND;

	int NOT__OR = OPERATOR__OR;

	int NOT__NOT = OPERATOR__NOT;

	int NOT__PROPERTY_STATE = OPERATOR__PROPERTY_STATE;

	int NOT__XPATH_EVALUATION = OPERATOR__XPATH_EVALUATION;

	int NOT_FEATURE_COUNT = OPERATOR_FEATURE_COUNT + 0;

	int OR = 9;

	int OR__AND = OPERATOR__AND;

	int OR__OR = OPERATOR__OR;

	int OR__NOT = OPERATOR__NOT;

	int OR__PROPERTY_STATE = OPERATOR__PROPERTY_STATE;

	int OR__XPATH_EVALUATION = OPERATOR__XPATH_EVALUATION;

	int OR_FEATURE_COUNT = OPERATOR_FEATURE_COUNT + 0;

	int PROPERTY_STATE = 10;

	/**
	 * PropertyState's mode, name and value are 0, 1 and 2, so its count is 0 + 3 = 3.
	 */
	int PROPERTY_STATE__MODE = 0;

	int PROPERTY_STATE__NAME = 1;

	int PROPERTY_STATE__VALUE = 2;

	int PROPERTY_STATE_FEATURE_COUNT = ILEVEL_FEATURE_COUNT + 3;

	int TEMPLATE = 11;

	/**
	 * Template's id, order and ref take IDs 0 to 2 after IProofable's zero features, so its count
	 * is 3.
	 */
	int TEMPLATE__ID = 0;

	int TEMPLATE__ORDER = 1;

	int TEMPLATE__REF = 2;

	int TEMPLATE_FEATURE_COUNT = IPROOFABLE_FEATURE_COUNT + 3;

	int XPATH_EVALUATION = 12;

	/**
	 * XpathEvaluation's name and expression are 0 and 1, so its count is 0 + 2 = 2.
	 */
	int XPATH_EVALUATION__NAME = 0;

	int XPATH_EVALUATION__XPATH_EXPRESSION = 1;

	int XPATH_EVALUATION_FEATURE_COUNT = ILEVEL_FEATURE_COUNT + 2;

	/**
	 * Data types come after the thirteen classes: the TestMode enum is 13 and TestModeObject is
	 * 14.
	 */
	int TEST_MODE = 13;

	int TEST_MODE_OBJECT = 14;

	/**
	 * Each getter returns the metadata object for one class or feature; a name in the form
	 * Class_Feature refers to that feature of that class.
	 */
	EClass getAnd();

	EClass getCase();

	EReference getCase_Case();

	EReference getCase_Template();

	EAttribute getCase_Name();

	EAttribute getCase_Order();

	EClass getCaseType();

	EClass getConf();

	EReference getConf_Case();

	EAttribute getConf_Id();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Conf();

	EClass getILevel();

	EClass getIProofable();

	EClass getNot();

	EClass getOperator();

	EReference getOperator_And();

	EReference getOperator_Or();

	EReference getOperator_Not();

	EReference getOperator_PropertyState();

	EReference getOperator_XpathEvaluation();

	EClass getOr();

	EClass getPropertyState();

	EAttribute getPropertyState_Mode();

	EAttribute getPropertyState_Name();

	EAttribute getPropertyState_Value();

	EClass getTemplate();

	EAttribute getTemplate_Id();

	EAttribute getTemplate_Order();

	EReference getTemplate_Ref();

	EClass getXpathEvaluation();

	EAttribute getXpathEvaluation_Name();

	EAttribute getXpathEvaluation_XpathExpression();

	EEnum getTestMode();

	EDataType getTestModeObject();

	TpcFactory getTpcFactory();

	/**
	 * Stores each getter's result in a constant, so code can name model parts without calling the
	 * package. Loading Literals reads TpcPackage.eINSTANCE, so the package is built before any
	 * constant gets its value.
	 */
	interface Literals
	{
		EClass AND = TpcPackage.eINSTANCE.getAnd();

		EClass CASE = TpcPackage.eINSTANCE.getCase();

		EReference CASE__CASE = TpcPackage.eINSTANCE.getCase_Case();

		EReference CASE__TEMPLATE = TpcPackage.eINSTANCE.getCase_Template();

		EAttribute CASE__NAME = TpcPackage.eINSTANCE.getCase_Name();

		EAttribute CASE__ORDER = TpcPackage.eINSTANCE.getCase_Order();

		EClass CASE_TYPE = TpcPackage.eINSTANCE.getCaseType();

		EClass CONF = TpcPackage.eINSTANCE.getConf();

		EReference CONF__CASE = TpcPackage.eINSTANCE.getConf_Case();

		EAttribute CONF__ID = TpcPackage.eINSTANCE.getConf_Id();

		EClass DOCUMENT_ROOT = TpcPackage.eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = TpcPackage.eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = TpcPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = TpcPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__CONF = TpcPackage.eINSTANCE.getDocumentRoot_Conf();

		EClass ILEVEL = TpcPackage.eINSTANCE.getILevel();

		EClass IPROOFABLE = TpcPackage.eINSTANCE.getIProofable();

		EClass NOT = TpcPackage.eINSTANCE.getNot();

		EClass OPERATOR = TpcPackage.eINSTANCE.getOperator();

		EReference OPERATOR__AND = TpcPackage.eINSTANCE.getOperator_And();

		EReference OPERATOR__OR = TpcPackage.eINSTANCE.getOperator_Or();

		EReference OPERATOR__NOT = TpcPackage.eINSTANCE.getOperator_Not();

		EReference OPERATOR__PROPERTY_STATE = TpcPackage.eINSTANCE.getOperator_PropertyState();

		EReference OPERATOR__XPATH_EVALUATION = TpcPackage.eINSTANCE.getOperator_XpathEvaluation();

		EClass OR = TpcPackage.eINSTANCE.getOr();

		EClass PROPERTY_STATE = TpcPackage.eINSTANCE.getPropertyState();

		EAttribute PROPERTY_STATE__MODE = TpcPackage.eINSTANCE.getPropertyState_Mode();

		EAttribute PROPERTY_STATE__NAME = TpcPackage.eINSTANCE.getPropertyState_Name();

		EAttribute PROPERTY_STATE__VALUE = TpcPackage.eINSTANCE.getPropertyState_Value();

		EClass TEMPLATE = TpcPackage.eINSTANCE.getTemplate();

		EAttribute TEMPLATE__ID = TpcPackage.eINSTANCE.getTemplate_Id();

		EAttribute TEMPLATE__ORDER = TpcPackage.eINSTANCE.getTemplate_Order();

		EReference TEMPLATE__REF = TpcPackage.eINSTANCE.getTemplate_Ref();

		EClass XPATH_EVALUATION = TpcPackage.eINSTANCE.getXpathEvaluation();

		EAttribute XPATH_EVALUATION__NAME = TpcPackage.eINSTANCE.getXpathEvaluation_Name();

		EAttribute XPATH_EVALUATION__XPATH_EXPRESSION = TpcPackage.eINSTANCE.getXpathEvaluation_XpathExpression();

		/**
		 * TEST_MODE is an EEnum, while TEST_MODE_OBJECT is a plain EDataType; each matches its
		 * getter above.
		 */
		EEnum TEST_MODE = TpcPackage.eINSTANCE.getTestMode();

		EDataType TEST_MODE_OBJECT = TpcPackage.eINSTANCE.getTestModeObject();

	}

} // TpcPackage
