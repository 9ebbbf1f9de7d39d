/*
 * Describes the "proc" metamodel as an EMF package and serves as the single place other code looks
 * up its parts. The int constants assign classifier IDs and per-class feature IDs. A subclass's ID
 * list repeats each inherited feature at its supertype's position and numbers its own features
 * from the supertype's feature count upward. The abstract getters return the EClass, EAttribute,
 * EReference, EEnum and EDataType objects for those IDs, all from the shared instance that
 * ProcPackageImpl.init builds. The nested Literals interface caches the same objects as constants,
 * so the package is built before any literal can be read.
 */
package com.zenriza.gmf.proc;

import com.zenriza.gmf.proc.impl.ProcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Interface fields are implicitly public static final, and each int here has a constant-expression
 * initializer, so javac inlines its value into every class that reads it; changing a number means
 * recompiling all users as well as this file.
 */
public interface ProcPackage extends EPackage {
	/**
	 * Package name, namespace URI and prefix are the three values EMF uses to register the package
	 * and to write and read the namespace in serialized documents; models saved with one URI are
	 * only matched back to this package under that same string.
	 */
	String eNAME = "proc";

	String eNS_URI = "http://www.example.org/proc";

	String eNS_PREFIX = "proc";

	/**
	 * Unlike the int constants this field is not a compile-time constant: it runs
	 * ProcPackageImpl.init the first time ProcPackage is initialized, and every getter call below
	 * goes through the object it returns.
	 */
	ProcPackage eINSTANCE = ProcPackageImpl.init();

	/**
	 * Declaration order is not ID order; ICOMMON, COMMON and ELEMENT come first because later
	 * constants are built from them, while classifier IDs run 0 to 27 for classes, 28 to 35 for
	 * enums and 36 to 45 for data types.
	 */
	int ICOMMON = 17;

	/**
	 * A zero feature count means the classifier has no structural features of its own, so a class
	 * that extends only zero-count classifiers starts numbering its own features at 0.
	 */
	int ICOMMON_FEATURE_COUNT = 0;

	/**
	 * COMMON's features take IDs 0, 1 and 2, and its count of 3 is the offset where every class
	 * built on it starts its own features.
	 */
	int COMMON = 7;

	int COMMON__DESCRIPTION = 0;

	int COMMON__ID = 1;

	int COMMON__META_INF = 2;

	int COMMON_FEATURE_COUNT = 3;

	/**
	 * ELEMENT reuses COMMON's IDs for the inherited features and continues after them:
	 * ELEMENT__LINK is 3 + 0 = 3, ELEMENT__GENERATION_CONDITION is 3 + 1 = 4, and the count is 3 +
	 * 2 = 5.
	 */
	int ELEMENT = 9;

	int ELEMENT__DESCRIPTION = COMMON__DESCRIPTION;

	int ELEMENT__ID = COMMON__ID;

	int ELEMENT__META_INF = COMMON__META_INF;

	int ELEMENT__LINK = COMMON_FEATURE_COUNT + 0;

	int ELEMENT__GENERATION_CONDITION = COMMON_FEATURE_COUNT + 1;

	int ELEMENT_FEATURE_COUNT = COMMON_FEATURE_COUNT + 2;

	/**
	 * ACTION's classifier ID 0 is independent of its feature numbering, which carries on from
	 * ELEMENT's.
	 */
	int ACTION = 0;

	/**
	 * The aliases keep each inherited feature at the same ID in every subtype, so a feature ID
	 * read from an ACTION object means the same feature whatever concrete subclass holds it.
	 */
	int ACTION__DESCRIPTION = ELEMENT__DESCRIPTION;

	int ACTION__ID = ELEMENT__ID;

	int ACTION__META_INF = ELEMENT__META_INF;

	int ACTION__LINK = ELEMENT__LINK;

	int ACTION__GENERATION_CONDITION = ELEMENT__GENERATION_CONDITION;

	/**
	 * ACTION's own features begin at ELEMENT_FEATURE_COUNT: BIND_LINK is 5 + 0 = 5 and each
	 * following one adds one more.
	 */
	int ACTION__BIND_LINK = ELEMENT_FEATURE_COUNT + 0;

	int ACTION__META_DATA_LINK = ELEMENT_FEATURE_COUNT + 1;

	int ACTION__PARAMETER = ELEMENT_FEATURE_COUNT + 2;

	int ACTION__ALT_ID = ELEMENT_FEATURE_COUNT + 3;

	int ACTION__DYNAMIC_NAME = ELEMENT_FEATURE_COUNT + 4;

	int ACTION__ENABLE = ELEMENT_FEATURE_COUNT + 5;

	int ACTION__GENERATION_ORDER = ELEMENT_FEATURE_COUNT + 6;

	int ACTION__IS_BEGIN_ACTION = ELEMENT_FEATURE_COUNT + 7;

	int ACTION__NAME = ELEMENT_FEATURE_COUNT + 8;

	int ACTION__NB_CYCLES = ELEMENT_FEATURE_COUNT + 9;

	int ACTION__REPETITION_MODE = ELEMENT_FEATURE_COUNT + 10;

	int ACTION__REPETITION_PUBLISH_PARAMETERS = ELEMENT_FEATURE_COUNT + 11;

	int ACTION__REPETITION_QUERY = ELEMENT_FEATURE_COUNT + 12;

	int ACTION__REPETITION_VARIABLE_NAME = ELEMENT_FEATURE_COUNT + 13;

	int ACTION__RESTART_POINT = ELEMENT_FEATURE_COUNT + 14;

	int ACTION__STOP_BIND_ON_ERROR = ELEMENT_FEATURE_COUNT + 15;

	/**
	 * TOLERATED_ERROR is the last of ACTION's own features at 5 + 16 = 21.
	 */
	int ACTION__TOLERATED_ERROR = ELEMENT_FEATURE_COUNT + 16;

	/**
	 * ACTION_FEATURE_COUNT is 5 + 17 = 22, which is the base for ACTION_CODE, ACTION_PROCESS,
	 * ACTION_PROCESS_REF and SUB_ACTION_PROCESS. Adding a feature to ACTION or its supertypes
	 * shifts every ID derived from this count.
	 */
	int ACTION_FEATURE_COUNT = ELEMENT_FEATURE_COUNT + 17;

	/**
	 * ACTION_CODE repeats all 22 inherited IDs through ACTION's aliases and then adds six features
	 * of its own.
	 */
	int ACTION_CODE = 1;

	int ACTION_CODE__DESCRIPTION = ACTION__DESCRIPTION;

	int ACTION_CODE__ID = ACTION__ID;

	int ACTION_CODE__META_INF = ACTION__META_INF;

	int ACTION_CODE__LINK = ACTION__LINK;

	int ACTION_CODE__GENERATION_CONDITION = ACTION__GENERATION_CONDITION;

	int ACTION_CODE__BIND_LINK = ACTION__BIND_LINK;

	int ACTION_CODE__META_DATA_LINK = ACTION__META_DATA_LINK;

	int ACTION_CODE__PARAMETER = ACTION__PARAMETER;

	int ACTION_CODE__ALT_ID = ACTION__ALT_ID;

	int ACTION_CODE__DYNAMIC_NAME = ACTION__DYNAMIC_NAME;

	int ACTION_CODE__ENABLE = ACTION__ENABLE;

	int ACTION_CODE__GENERATION_ORDER = ACTION__GENERATION_ORDER;

	int ACTION_CODE__IS_BEGIN_ACTION = ACTION__IS_BEGIN_ACTION;

	int ACTION_CODE__NAME = ACTION__NAME;

	int ACTION_CODE__NB_CYCLES = ACTION__NB_CYCLES;

	int ACTION_CODE__REPETITION_MODE = ACTION__REPETITION_MODE;

	int ACTION_CODE__REPETITION_PUBLISH_PARAMETERS = ACTION__REPETITION_PUBLISH_PARAMETERS;

	int ACTION_CODE__REPETITION_QUERY = ACTION__REPETITION_QUERY;

	int ACTION_CODE__REPETITION_VARIABLE_NAME = ACTION__REPETITION_VARIABLE_NAME;

	int ACTION_CODE__RESTART_POINT = ACTION__RESTART_POINT;

	int ACTION_CODE__STOP_BIND_ON_ERROR = ACTION__STOP_BIND_ON_ERROR;

	int ACTION_CODE__TOLERATED_ERROR = ACTION__TOLERATED_ERROR;

	/**
	 * ACTION_CODE's own features run from 22 + 0 = 22 for CODE up to 22 + 5 = 27 for TECHNOLOGY.
	 */
	int ACTION_CODE__CODE = ACTION_FEATURE_COUNT + 0;

	int ACTION_CODE__RESULT_CODE = ACTION_FEATURE_COUNT + 1;

	int ACTION_CODE__ENCRYPTED = ACTION_FEATURE_COUNT + 2;

	int ACTION_CODE__MODULE_NAME = ACTION_FEATURE_COUNT + 3;

	int ACTION_CODE__SEMAPHORE_NAME = ACTION_FEATURE_COUNT + 4;

	int ACTION_CODE__TECHNOLOGY = ACTION_FEATURE_COUNT + 5;

	/**
	 * ACTION_CODE ends with 22 + 6 = 28 features in all.
	 */
	int ACTION_CODE_FEATURE_COUNT = ACTION_FEATURE_COUNT + 6;

	/**
	 * ACTION_PROCESS shares the same inherited block as ACTION_CODE, so its own features reuse IDs
	 * 22 and up with different meanings; a feature ID is only meaningful together with the class
	 * it belongs to.
	 */
	int ACTION_PROCESS = 2;

	int ACTION_PROCESS__DESCRIPTION = ACTION__DESCRIPTION;

	int ACTION_PROCESS__ID = ACTION__ID;

	int ACTION_PROCESS__META_INF = ACTION__META_INF;

	int ACTION_PROCESS__LINK = ACTION__LINK;

	int ACTION_PROCESS__GENERATION_CONDITION = ACTION__GENERATION_CONDITION;

	int ACTION_PROCESS__BIND_LINK = ACTION__BIND_LINK;

	int ACTION_PROCESS__META_DATA_LINK = ACTION__META_DATA_LINK;

	int ACTION_PROCESS__PARAMETER = ACTION__PARAMETER;

	int ACTION_PROCESS__ALT_ID = ACTION__ALT_ID;

	int ACTION_PROCESS__DYNAMIC_NAME = ACTION__DYNAMIC_NAME;

	int ACTION_PROCESS__ENABLE = ACTION__ENABLE;

	int ACTION_PROCESS__GENERATION_ORDER = ACTION__GENERATION_ORDER;

	int ACTION_PROCESS__IS_BEGIN_ACTION = ACTION__IS_BEGIN_ACTION;

	int ACTION_PROCESS__NAME = ACTION__NAME;

	int ACTION_PROCESS__NB_CYCLES = ACTION__NB_CYCLES;

	int ACTION_PROCESS__REPETITION_MODE = ACTION__REPETITION_MODE;

	int ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS = ACTION__REPETITION_PUBLISH_PARAMETERS;

	int ACTION_PROCESS__REPETITION_QUERY = ACTION__REPETITION_QUERY;

	int ACTION_PROCESS__REPETITION_VARIABLE_NAME = ACTION__REPETITION_VARIABLE_NAME;

	int ACTION_PROCESS__RESTART_POINT = ACTION__RESTART_POINT;

	int ACTION_PROCESS__STOP_BIND_ON_ERROR = ACTION__STOP_BIND_ON_ERROR;

	int ACTION_PROCESS__TOLERATED_ERROR = ACTION__TOLERATED_ERROR;

	/**
	 * ACTION_CODE here is ACTION_PROCESS's first own feature, ID 22, not the ACTION_CODE class ID
	 * 1.
	 */
	int ACTION_PROCESS__ACTION_CODE = ACTION_FEATURE_COUNT + 0;

	int ACTION_PROCESS__ACTION_PROCESS_REF = ACTION_FEATURE_COUNT + 1;

	int ACTION_PROCESS__SUB_PROCESS = ACTION_FEATURE_COUNT + 2;

	int ACTION_PROCESS__PROCESS = ACTION_FEATURE_COUNT + 3;

	int ACTION_PROCESS__TEMPLATE_TYPE = ACTION_FEATURE_COUNT + 4;

	int ACTION_PROCESS__XSL_VARIABLE = ACTION_FEATURE_COUNT + 5;

	int ACTION_PROCESS__DIAGRAM = ACTION_FEATURE_COUNT + 6;

	/**
	 * ACTION_PROCESS ends with 22 + 7 = 29 features, the base SUB_ACTION_PROCESS copies.
	 */
	int ACTION_PROCESS_FEATURE_COUNT = ACTION_FEATURE_COUNT + 7;

	/**
	 * ACTION_PROCESS_REF adds two features to ACTION's block: PROCESS_MAP at 22 and TARGET_NAME at
	 * 23.
	 */
	int ACTION_PROCESS_REF = 3;

	int ACTION_PROCESS_REF__DESCRIPTION = ACTION__DESCRIPTION;

	int ACTION_PROCESS_REF__ID = ACTION__ID;

	int ACTION_PROCESS_REF__META_INF = ACTION__META_INF;

	int ACTION_PROCESS_REF__LINK = ACTION__LINK;

	int ACTION_PROCESS_REF__GENERATION_CONDITION = ACTION__GENERATION_CONDITION;

	int ACTION_PROCESS_REF__BIND_LINK = ACTION__BIND_LINK;

	int ACTION_PROCESS_REF__META_DATA_LINK = ACTION__META_DATA_LINK;

	int ACTION_PROCESS_REF__PARAMETER = ACTION__PARAMETER;

	int ACTION_PROCESS_REF__ALT_ID = ACTION__ALT_ID;

	int ACTION_PROCESS_REF__DYNAMIC_NAME = ACTION__DYNAMIC_NAME;

	int ACTION_PROCESS_REF__ENABLE = ACTION__ENABLE;

	int ACTION_PROCESS_REF__GENERATION_ORDER = ACTION__GENERATION_ORDER;

	int ACTION_PROCESS_REF__IS_BEGIN_ACTION = ACTION__IS_BEGIN_ACTION;

	int ACTION_PROCESS_REF__NAME = ACTION__NAME;

	int ACTION_PROCESS_REF__NB_CYCLES = ACTION__NB_CYCLES;

	int ACTION_PROCESS_REF__REPETITION_MODE = ACTION__REPETITION_MODE;

	int ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS = ACTION__REPETITION_PUBLISH_PARAMETERS;

	int ACTION_PROCESS_REF__REPETITION_QUERY = ACTION__REPETITION_QUERY;

	int ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME = ACTION__REPETITION_VARIABLE_NAME;

	int ACTION_PROCESS_REF__RESTART_POINT = ACTION__RESTART_POINT;

	int ACTION_PROCESS_REF__STOP_BIND_ON_ERROR = ACTION__STOP_BIND_ON_ERROR;

	int ACTION_PROCESS_REF__TOLERATED_ERROR = ACTION__TOLERATED_ERROR;

	int ACTION_PROCESS_REF__PROCESS_MAP = ACTION_FEATURE_COUNT + 0;

	int ACTION_PROCESS_REF__TARGET_NAME = ACTION_FEATURE_COUNT + 1;

	/**
	 * ACTION_PROCESS_REF has 22 + 2 = 24 features.
	 */
	int ACTION_PROCESS_REF_FEATURE_COUNT = ACTION_FEATURE_COUNT + 2;

	/**
	 * ACTION_PROCESS_REF_CAPABILITY has a classifier ID but no features.
	 */
	int ACTION_PROCESS_REF_CAPABILITY = 4;

	int ACTION_PROCESS_REF_CAPABILITY_FEATURE_COUNT = 0;

	/**
	 * ALT_ID numbers its features with literal values rather than aliases: the common three at 0
	 * to 2, then ORIGIN at 3 and VALUE at 4, for a count of 5.
	 */
	int ALT_ID = 5;

	int ALT_ID__DESCRIPTION = 0;

	int ALT_ID__ID = 1;

	int ALT_ID__META_INF = 2;

	int ALT_ID__ORIGIN = 3;

	int ALT_ID__VALUE = 4;

	int ALT_ID_FEATURE_COUNT = 5;

	int BIND_LINK = 6;

	/**
	 * The qualified ProcPackage.LINK__ names reach constants declared further down; Java rejects a
	 * simple-name forward reference in a field initializer, but the qualified form is allowed and
	 * still yields the constants 0, 1 and 2 at compile time.
	 */
	int BIND_LINK__DESCRIPTION = ProcPackage.LINK__DESCRIPTION;

	int BIND_LINK__ID = ProcPackage.LINK__ID;

	int BIND_LINK__META_INF = ProcPackage.LINK__META_INF;

	/**
	 * BIND_LINK's own features are written as literals 3 to 6 right after the three aliased ones,
	 * giving a count of 7.
	 */
	int BIND_LINK__BIND_TYPE = 3;

	int BIND_LINK__EXECUTION_CONDITION = 4;

	int BIND_LINK__EXECUTION_TYPE = 5;

	int BIND_LINK__TARGET_ID = 6;

	int BIND_LINK_FEATURE_COUNT = 7;

	/**
	 * DOCUMENT_ROOT's features are numbered 0 to 3 from scratch: mixed content, the namespace
	 * prefix map, the schema location map and the process reference, which is the usual layout of
	 * an EMF document-root class.
	 */
	int DOCUMENT_ROOT = 8;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__PROCESS = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * This and the following I-prefixed classifiers all have a feature count of 0; they exist only
	 * as types and hold no data slots.
	 */
	int ERROR_DETECTION_CAPABILITY = 10;

	int ERROR_DETECTION_CAPABILITY_FEATURE_COUNT = 0;

	int IACTION = 11;

	int IACTION_FEATURE_COUNT = 0;

	int IACTION_CODE = 12;

	int IACTION_CODE_FEATURE_COUNT = 0;

	int IACTION_PROCESS = 13;

	int IACTION_PROCESS_FEATURE_COUNT = 0;

	int IACTION_PROCESS_REF = 14;

	int IACTION_PROCESS_REF_FEATURE_COUNT = 0;

	int ICACHE_WITH_META_TYPE_NAME = 15;

	int ICACHE_WITH_META_TYPE_NAME_FEATURE_COUNT = 0;

	int ICAPABILITY_PROVIDER = 16;

	int ICAPABILITY_PROVIDER_FEATURE_COUNT = 0;

	int IMETA_DATA = 18;

	int IMETA_DATA_FEATURE_COUNT = 0;

	int IMETA_DATA_LINK = 19;

	int IMETA_DATA_LINK_FEATURE_COUNT = 0;

	/**
	 * IO_COMMON takes IDs 0 to 2 from LINK's constants through qualified forward references and
	 * adds FAULT, INPUT and OUTPUT at 3, 4 and 5, for a count of 6.
	 */
	int IO_COMMON = 20;

	int IO_COMMON__DESCRIPTION = ProcPackage.LINK__DESCRIPTION;

	int IO_COMMON__ID = ProcPackage.LINK__ID;

	int IO_COMMON__META_INF = ProcPackage.LINK__META_INF;

	int IO_COMMON__FAULT = 3;

	int IO_COMMON__INPUT = 4;

	int IO_COMMON__OUTPUT = 5;

	int IO_COMMON_FEATURE_COUNT = 6;

	int IPARAMETER = 21;

	int IPARAMETER_FEATURE_COUNT = 0;

	/**
	 * LINK numbers all ten of its features with literals 0 to 9.
	 */
	int LINK = 22;

	int LINK__DESCRIPTION = 0;

	int LINK__ID = 1;

	int LINK__META_INF = 2;

	int LINK__LINK = 3;

	int LINK__GENERATION_CONDITION = 4;

	int LINK__EXECUTION_CONDITION = 5;

	int LINK__EXECUTION_TYPE = 6;

	int LINK__GENERATION_TYPE = 7;

	int LINK__MANDATORY = 8;

	int LINK__TARGET_ID = 9;

	int LINK_FEATURE_COUNT = 10;

	/**
	 * META_DATA starts with VALUE at 0 and has no description or metaInf slot, so its IDs line up
	 * with neither COMMON's nor LINK's.
	 */
	int META_DATA = 23;

	int META_DATA__VALUE = 0;

	int META_DATA__ID = 1;

	int META_DATA__NAME = 2;

	int META_DATA__RESOURCE = 3;

	int META_DATA__TYPE = 4;

	int META_DATA_FEATURE_COUNT = 5;

	/**
	 * META_DATA_LINK inherits IO_COMMON's six IDs and adds five: META_DATA at 6 + 0 = 6 through
	 * VISIBILITY at 6 + 4 = 10, for a count of 11.
	 */
	int META_DATA_LINK = 24;

	int META_DATA_LINK__DESCRIPTION = IO_COMMON__DESCRIPTION;

	int META_DATA_LINK__ID = IO_COMMON__ID;

	int META_DATA_LINK__META_INF = IO_COMMON__META_INF;

	int META_DATA_LINK__FAULT = IO_COMMON__FAULT;

	int META_DATA_LINK__INPUT = IO_COMMON__INPUT;

	int META_DATA_LINK__OUTPUT = IO_COMMON__OUTPUT;

	int META_DATA_LINK__META_DATA = IO_COMMON_FEATURE_COUNT + 0;

	int META_DATA_LINK__NAME = IO_COMMON_FEATURE_COUNT + 1;

	int META_DATA_LINK__PUBLISH_PARAMETERS = IO_COMMON_FEATURE_COUNT + 2;

	int META_DATA_LINK__TARGET = IO_COMMON_FEATURE_COUNT + 3;

	int META_DATA_LINK__VISIBILITY = IO_COMMON_FEATURE_COUNT + 4;

	int META_DATA_LINK_FEATURE_COUNT = IO_COMMON_FEATURE_COUNT + 5;

	/**
	 * PARAMETER also builds on IO_COMMON: ENCRYPTED at 6 through VALUE at 6 + 5 = 11, for a count
	 * of 12.
	 */
	int PARAMETER = 25;

	int PARAMETER__DESCRIPTION = IO_COMMON__DESCRIPTION;

	int PARAMETER__ID = IO_COMMON__ID;

	int PARAMETER__META_INF = IO_COMMON__META_INF;

	int PARAMETER__FAULT = IO_COMMON__FAULT;

	int PARAMETER__INPUT = IO_COMMON__INPUT;

	int PARAMETER__OUTPUT = IO_COMMON__OUTPUT;

	int PARAMETER__ENCRYPTED = IO_COMMON_FEATURE_COUNT + 0;

	int PARAMETER__LABEL = IO_COMMON_FEATURE_COUNT + 1;

	int PARAMETER__NAME = IO_COMMON_FEATURE_COUNT + 2;

	int PARAMETER__REF = IO_COMMON_FEATURE_COUNT + 3;

	int PARAMETER__TYPE = IO_COMMON_FEATURE_COUNT + 4;

	int PARAMETER__VALUE = IO_COMMON_FEATURE_COUNT + 5;

	int PARAMETER_FEATURE_COUNT = IO_COMMON_FEATURE_COUNT + 6;

	/**
	 * SUB_ACTION_PROCESS aliases every ACTION_PROCESS feature and adds none, so its count stays at
	 * 29 + 0 = 29.
	 */
	int SUB_ACTION_PROCESS = 26;

	int SUB_ACTION_PROCESS__DESCRIPTION = ACTION_PROCESS__DESCRIPTION;

	int SUB_ACTION_PROCESS__ID = ACTION_PROCESS__ID;

	int SUB_ACTION_PROCESS__META_INF = ACTION_PROCESS__META_INF;

	int SUB_ACTION_PROCESS__LINK = ACTION_PROCESS__LINK;

	int SUB_ACTION_PROCESS__GENERATION_CONDITION = ACTION_PROCESS__GENERATION_CONDITION;

	int SUB_ACTION_PROCESS__BIND_LINK = ACTION_PROCESS__BIND_LINK;

	int SUB_ACTION_PROCESS__META_DATA_LINK = ACTION_PROCESS__META_DATA_LINK;

	int SUB_ACTION_PROCESS__PARAMETER = ACTION_PROCESS__PARAMETER;

	int SUB_ACTION_PROCESS__ALT_ID = ACTION_PROCESS__ALT_ID;

	int SUB_ACTION_PROCESS__DYNAMIC_NAME = ACTION_PROCESS__DYNAMIC_NAME;

	int SUB_ACTION_PROCESS__ENABLE = ACTION_PROCESS__ENABLE;

	int SUB_ACTION_PROCESS__GENERATION_ORDER = ACTION_PROCESS__GENERATION_ORDER;

	int SUB_ACTION_PROCESS__IS_BEGIN_ACTION = ACTION_PROCESS__IS_BEGIN_ACTION;

	int SUB_ACTION_PROCESS__NAME = ACTION_PROCESS__NAME;

	int SUB_ACTION_PROCESS__NB_CYCLES = ACTION_PROCESS__NB_CYCLES;

	int SUB_ACTION_PROCESS__REPETITION_MODE = ACTION_PROCESS__REPETITION_MODE;

	int SUB_ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS = ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS;

	int SUB_ACTION_PROCESS__REPETITION_QUERY = ACTION_PROCESS__REPETITION_QUERY;

	int SUB_ACTION_PROCESS__REPETITION_VARIABLE_NAME = ACTION_PROCESS__REPETITION_VARIABLE_NAME;

	int SUB_ACTION_PROCESS__RESTART_POINT = ACTION_PROCESS__RESTART_POINT;

	int SUB_ACTION_PROCESS__STOP_BIND_ON_ERROR = ACTION_PROCESS__STOP_BIND_ON_ERROR;

	int SUB_ACTION_PROCESS__TOLERATED_ERROR = ACTION_PROCESS__TOLERATED_ERROR;

	int SUB_ACTION_PROCESS__ACTION_CODE = ACTION_PROCESS__ACTION_CODE;

	int SUB_ACTION_PROCESS__ACTION_PROCESS_REF = ACTION_PROCESS__ACTION_PROCESS_REF;

	int SUB_ACTION_PROCESS__SUB_PROCESS = ACTION_PROCESS__SUB_PROCESS;

	int SUB_ACTION_PROCESS__PROCESS = ACTION_PROCESS__PROCESS;

	int SUB_ACTION_PROCESS__TEMPLATE_TYPE = ACTION_PROCESS__TEMPLATE_TYPE;

	int SUB_ACTION_PROCESS__XSL_VARIABLE = ACTION_PROCESS__XSL_VARIABLE;

	int SUB_ACTION_PROCESS__DIAGRAM = ACTION_PROCESS__DIAGRAM;

	int SUB_ACTION_PROCESS_FEATURE_COUNT = ACTION_PROCESS_FEATURE_COUNT + 0;

	/**
	 * XSL_VARIABLE numbers its eight features directly with 0 to 7.
	 */
	int XSL_VARIABLE = 27;

	int XSL_VARIABLE__DESCRIPTION = 0;

	int XSL_VARIABLE__ID = 1;

	int XSL_VARIABLE__META_INF = 2;

	int XSL_VARIABLE__CODE = 3;

	int XSL_VARIABLE__NAME = 4;

	int XSL_VARIABLE__ORDER = 5;

	int XSL_VARIABLE__TYPE = 6;

	int XSL_VARIABLE__VISIBILITY = 7;

	int XSL_VARIABLE_FEATURE_COUNT = 8;

	/**
	 * Enum classifiers hold IDs 28 to 35 and carry no feature constants.
	 */
	int BIND_TYPE = 28;

	int LINK_TYPE = 29;

	int MANDATORY_TYPE = 30;

	int PARAMETER_TYPE = 31;

	int REPETITION_TYPE = 32;

	int RESTART_POINT_TYPE = 33;

	int VISIBILITY_TYPE = 34;

	int XSL_VARIABLE_TYPE = 35;

	/**
	 * Data type classifiers hold IDs 36 to 45 and, like the enums, carry no feature constants.
	 */
	int BIND_TYPE_OBJECT = 36;

	int EINT = 37;

	int EINT_OBJECT = 38;

	int LINK_TYPE_OBJECT = 39;

	int MANDATORY_TYPE_OBJECT = 40;

	int PARAMETER_TYPE_OBJECT = 41;

	int REPETITION_TYPE_OBJECT = 42;

	int RESTART_POINT_TYPE_OBJECT = 43;

	int VISIBILITY_TYPE_OBJECT = 44;

	int XSL_VARIABLE_TYPE_OBJECT = 45;

	/**
	 * Each getter returns one metamodel object from the package instance; callers normally reach
	 * them through eINSTANCE or through the Literals constants rather than by calling them on
	 * another object.
	 */
	EClass getAction();

	/**
	 * Getters typed EReference link to other model objects, while those typed EAttribute hold
	 * plain values; the return type is what tells the two apart.
	 */
	EReference getAction_BindLink();

	EReference getAction_MetaDataLink();

	EReference getAction_Parameter();

	EReference getAction_AltId();

	EAttribute getAction_DynamicName();

	EAttribute getAction_Enable();

	EAttribute getAction_GenerationOrder();

	EAttribute getAction_IsBeginAction();

	EAttribute getAction_Name();

	EAttribute getAction_NbCycles();

	EAttribute getAction_RepetitionMode();

	EAttribute getAction_RepetitionPublishParameters();

	EAttribute getAction_RepetitionQuery();

	EAttribute getAction_RepetitionVariableName();

	EAttribute getAction_RestartPoint();

	EAttribute getAction_StopBindOnError();

	EAttribute getAction_ToleratedError();

	/**
	 * Only ACTION_CODE's six own features have getters here; its inherited ones are reached
	 * through the getters of ACTION, ELEMENT and COMMON.
	 */
	EClass getActionCode();

	EAttribute getActionCode_Code();

	EAttribute getActionCode_ResultCode();

	EAttribute getActionCode_Encrypted();

	EAttribute getActionCode_ModuleName();

	EAttribute getActionCode_SemaphoreName();

	EAttribute getActionCode_Technology();

	EClass getActionProcess();

	EReference getActionProcess_ActionCode();

	EReference getActionProcess_ActionProcessRef();

	EReference getActionProcess_SubProcess();

	EReference getActionProcess_Process();

	EAttribute getActionProcess_TemplateType();

	EReference getActionProcess_XslVariable();

	EAttribute getActionProcess_Diagram();

	EClass getActionProcessRef();

	EAttribute getActionProcessRef_ProcessMap();

	/**
	 * The declared return type, not the name, decides how this feature is handled: it comes back
	 * as an EReference.
	 */
	EReference getActionProcessRef_TargetName();

	EClass getActionProcessRefCapability();

	EClass getAltId();

	EAttribute getAltId_Origin();

	EAttribute getAltId_Value();

	EClass getBindLink();

	EAttribute getBindLink_BindType();

	EAttribute getBindLink_ExecutionCondition();

	EAttribute getBindLink_ExecutionType();

	EReference getBindLink_TargetId();

	EClass getCommon();

	EAttribute getCommon_Description();

	EAttribute getCommon_Id();

	EAttribute getCommon_MetaInf();

	/**
	 * The four document-root getters match the four DOCUMENT_ROOT feature IDs 0 to 3.
	 */
	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Process();

	EClass getElement();

	EReference getElement_Link();

	EAttribute getElement_GenerationCondition();

	EClass getErrorDetectionCapability();

	/**
	 * The getters for the I-prefixed classes return EClass objects that have no feature getters,
	 * matching their zero feature counts.
	 */
	EClass getIAction();

	EClass getIActionCode();

	EClass getIActionProcess();

	EClass getIActionProcessRef();

	EClass getICacheWithMetaTypeName();

	EClass getICapabilityProvider();

	EClass getICommon();

	EClass getIMetaData();

	EClass getIMetaDataLink();

	EClass getIOCommon();

	EAttribute getIOCommon_Fault();

	EAttribute getIOCommon_Input();

	EAttribute getIOCommon_Output();

	EClass getIParameter();

	EClass getLink();

	EAttribute getLink_ExecutionCondition();

	EAttribute getLink_ExecutionType();

	EAttribute getLink_GenerationType();

	EAttribute getLink_Mandatory();

	EReference getLink_TargetId();

	EClass getMetaData();

	EAttribute getMetaData_Value();

	EAttribute getMetaData_Id();

	EAttribute getMetaData_Name();

	EAttribute getMetaData_Resource();

	EAttribute getMetaData_Type();

	EClass getMetaDataLink();

	EReference getMetaDataLink_MetaData();

	EAttribute getMetaDataLink_Name();

	EAttribute getMetaDataLink_PublishParameters();

	EReference getMetaDataLink_Target();

	EAttribute getMetaDataLink_Visibility();

	EClass getParameter();

	EAttribute getParameter_Encrypted();

	EAttribute getParameter_Label();

	EAttribute getParameter_Name();

	EReference getParameter_Ref();

	EAttribute getParameter_Type();

	EAttribute getParameter_Value();

	/**
	 * SUB_ACTION_PROCESS has a class getter and no feature getters, because it adds no features of
	 * its own.
	 */
	EClass getSubActionProcess();

	EClass getXslVariable();

	EAttribute getXslVariable_Code();

	EAttribute getXslVariable_Name();

	EAttribute getXslVariable_Order();

	EAttribute getXslVariable_Type();

	EAttribute getXslVariable_Visibility();

	/**
	 * Enum getters return EEnum objects, from which the literal values of each enumeration can be
	 * read.
	 */
	EEnum getBindType();

	EEnum getLinkType();

	EEnum getMandatoryType();

	EEnum getParameterType();

	EEnum getRepetitionType();

	EEnum getRestartPointType();

	EEnum getVisibilityType();

	EEnum getXslVariableType();

	/**
	 * Each *Object data type has its own getter, separate from the enum of the same stem above.
	 */
	EDataType getBindTypeObject();

	EDataType getEInt();

	EDataType getEIntObject();

	EDataType getLinkTypeObject();

	EDataType getMandatoryTypeObject();

	EDataType getParameterTypeObject();

	EDataType getRepetitionTypeObject();

	EDataType getRestartPointTypeObject();

	EDataType getVisibilityTypeObject();

	EDataType getXslVariableTypeObject();

	/**
	 * The factory returned here is the one used to create instances of the classes this package
	 * describes.
	 */
	ProcFactory getProcFactory();

	/**
	 * Literals holds the same objects the getters return, as constants; the first read of any
	 * field here runs the initializers, which read ProcPackage.eINSTANCE and so build the package
	 * first if it is not already built.
	 */
	public interface Literals {
		/**
		 * Each literal is set once, when Literals is initialized, so it always refers to the
		 * object in the single package instance that existed then.
		 */
		EClass ACTION = ProcPackage.eINSTANCE.getAction();

		EReference ACTION__BIND_LINK = ProcPackage.eINSTANCE.getAction_BindLink();

		EReference ACTION__META_DATA_LINK = ProcPackage.eINSTANCE.getAction_MetaDataLink();

		EReference ACTION__PARAMETER = ProcPackage.eINSTANCE.getAction_Parameter();

		EReference ACTION__ALT_ID = ProcPackage.eINSTANCE.getAction_AltId();

		EAttribute ACTION__DYNAMIC_NAME = ProcPackage.eINSTANCE.getAction_DynamicName();

		EAttribute ACTION__ENABLE = ProcPackage.eINSTANCE.getAction_Enable();

		EAttribute ACTION__GENERATION_ORDER = ProcPackage.eINSTANCE.getAction_GenerationOrder();

		EAttribute ACTION__IS_BEGIN_ACTION = ProcPackage.eINSTANCE.getAction_IsBeginAction();

		EAttribute ACTION__NAME = ProcPackage.eINSTANCE.getAction_Name();

		EAttribute ACTION__NB_CYCLES = ProcPackage.eINSTANCE.getAction_NbCycles();

		EAttribute ACTION__REPETITION_MODE = ProcPackage.eINSTANCE.getAction_RepetitionMode();

		/**
		 * This initializer spans two lines but is set once, from the same instance as the others.
		 */
		EAttribute ACTION__REPETITION_PUBLISH_PARAMETERS = ProcPackage.eINSTANCE
				.getAction_RepetitionPublishParameters();

		EAttribute ACTION__REPETITION_QUERY = ProcPackage.eINSTANCE.getAction_RepetitionQuery();

		EAttribute ACTION__REPETITION_VARIABLE_NAME = ProcPackage.eINSTANCE.getAction_RepetitionVariableName();

		EAttribute ACTION__RESTART_POINT = ProcPackage.eINSTANCE.getAction_RestartPoint();

		EAttribute ACTION__STOP_BIND_ON_ERROR = ProcPackage.eINSTANCE.getAction_StopBindOnError();

		EAttribute ACTION__TOLERATED_ERROR = ProcPackage.eINSTANCE.getAction_ToleratedError();

		EClass ACTION_CODE = ProcPackage.eINSTANCE.getActionCode();

		EAttribute ACTION_CODE__CODE = ProcPackage.eINSTANCE.getActionCode_Code();

		EAttribute ACTION_CODE__RESULT_CODE = ProcPackage.eINSTANCE.getActionCode_ResultCode();

		EAttribute ACTION_CODE__ENCRYPTED = ProcPackage.eINSTANCE.getActionCode_Encrypted();

		EAttribute ACTION_CODE__MODULE_NAME = ProcPackage.eINSTANCE.getActionCode_ModuleName();

		EAttribute ACTION_CODE__SEMAPHORE_NAME = ProcPackage.eINSTANCE.getActionCode_SemaphoreName();

		EAttribute ACTION_CODE__TECHNOLOGY = ProcPackage.eINSTANCE.getActionCode_Technology();

		EClass ACTION_PROCESS = ProcPackage.eINSTANCE.getActionProcess();

		EReference ACTION_PROCESS__ACTION_CODE = ProcPackage.eINSTANCE.getActionProcess_ActionCode();

		EReference ACTION_PROCESS__ACTION_PROCESS_REF = ProcPackage.eINSTANCE.getActionProcess_ActionProcessRef();

		EReference ACTION_PROCESS__SUB_PROCESS = ProcPackage.eINSTANCE.getActionProcess_SubProcess();

		EReference ACTION_PROCESS__PROCESS = ProcPackage.eINSTANCE.getActionProcess_Process();

		EAttribute ACTION_PROCESS__TEMPLATE_TYPE = ProcPackage.eINSTANCE.getActionProcess_TemplateType();

		EReference ACTION_PROCESS__XSL_VARIABLE = ProcPackage.eINSTANCE.getActionProcess_XslVariable();

		EAttribute ACTION_PROCESS__DIAGRAM = ProcPackage.eINSTANCE.getActionProcess_Diagram();

		EClass ACTION_PROCESS_REF = ProcPackage.eINSTANCE.getActionProcessRef();

		EAttribute ACTION_PROCESS_REF__PROCESS_MAP = ProcPackage.eINSTANCE.getActionProcessRef_ProcessMap();

		EReference ACTION_PROCESS_REF__TARGET_NAME = ProcPackage.eINSTANCE.getActionProcessRef_TargetName();

		/**
		 * Classes without features, such as this one, appear only as EClass literals with no
		 * attribute or reference entries after them.
		 */
		EClass ACTION_PROCESS_REF_CAPABILITY = ProcPackage.eINSTANCE.getActionProcessRefCapability();

		EClass ALT_ID = ProcPackage.eINSTANCE.getAltId();

		EAttribute ALT_ID__ORIGIN = ProcPackage.eINSTANCE.getAltId_Origin();

		EAttribute ALT_ID__VALUE = ProcPackage.eINSTANCE.getAltId_Value();

		EClass BIND_LINK = ProcPackage.eINSTANCE.getBindLink();

		EAttribute BIND_LINK__BIND_TYPE = ProcPackage.eINSTANCE.getBindLink_BindType();

		EAttribute BIND_LINK__EXECUTION_CONDITION = ProcPackage.eINSTANCE.getBindLink_ExecutionCondition();

		EAttribute BIND_LINK__EXECUTION_TYPE = ProcPackage.eINSTANCE.getBindLink_ExecutionType();

		EReference BIND_LINK__TARGET_ID = ProcPackage.eINSTANCE.getBindLink_TargetId();

		EClass COMMON = ProcPackage.eINSTANCE.getCommon();

		EAttribute COMMON__DESCRIPTION = ProcPackage.eINSTANCE.getCommon_Description();

		EAttribute COMMON__ID = ProcPackage.eINSTANCE.getCommon_Id();

		EAttribute COMMON__META_INF = ProcPackage.eINSTANCE.getCommon_MetaInf();

		/**
		 * DOCUMENT_ROOT's literals cover all four of its features, in the same order as its int
		 * IDs.
		 */
		EClass DOCUMENT_ROOT = ProcPackage.eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = ProcPackage.eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = ProcPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = ProcPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__PROCESS = ProcPackage.eINSTANCE.getDocumentRoot_Process();

		EClass ELEMENT = ProcPackage.eINSTANCE.getElement();

		EReference ELEMENT__LINK = ProcPackage.eINSTANCE.getElement_Link();

		EAttribute ELEMENT__GENERATION_CONDITION = ProcPackage.eINSTANCE.getElement_GenerationCondition();

		EClass ERROR_DETECTION_CAPABILITY = ProcPackage.eINSTANCE.getErrorDetectionCapability();

		EClass IACTION = ProcPackage.eINSTANCE.getIAction();

		EClass IACTION_CODE = ProcPackage.eINSTANCE.getIActionCode();

		EClass IACTION_PROCESS = ProcPackage.eINSTANCE.getIActionProcess();

		EClass IACTION_PROCESS_REF = ProcPackage.eINSTANCE.getIActionProcessRef();

		EClass ICACHE_WITH_META_TYPE_NAME = ProcPackage.eINSTANCE.getICacheWithMetaTypeName();

		EClass ICAPABILITY_PROVIDER = ProcPackage.eINSTANCE.getICapabilityProvider();

		/**
		 * ICOMMON's literal sits among the other I-prefixed classes here, while its int ID is
		 * declared first at the top.
		 */
		EClass ICOMMON = ProcPackage.eINSTANCE.getICommon();

		EClass IMETA_DATA = ProcPackage.eINSTANCE.getIMetaData();

		EClass IMETA_DATA_LINK = ProcPackage.eINSTANCE.getIMetaDataLink();

		EClass IO_COMMON = ProcPackage.eINSTANCE.getIOCommon();

		EAttribute IO_COMMON__FAULT = ProcPackage.eINSTANCE.getIOCommon_Fault();

		EAttribute IO_COMMON__INPUT = ProcPackage.eINSTANCE.getIOCommon_Input();

		EAttribute IO_COMMON__OUTPUT = ProcPackage.eINSTANCE.getIOCommon_Output();

		EClass IPARAMETER = ProcPackage.eINSTANCE.getIParameter();

		EClass LINK = ProcPackage.eINSTANCE.getLink();

		EAttribute LINK__EXECUTION_CONDITION = ProcPackage.eINSTANCE.getLink_ExecutionCondition();

		EAttribute LINK__EXECUTION_TYPE = ProcPackage.eINSTANCE.getLink_ExecutionType();

		EAttribute LINK__GENERATION_TYPE = ProcPackage.eINSTANCE.getLink_GenerationType();

		EAttribute LINK__MANDATORY = ProcPackage.eINSTANCE.getLink_Mandatory();

		EReference LINK__TARGET_ID = ProcPackage.eINSTANCE.getLink_TargetId();

		EClass META_DATA = ProcPackage.eINSTANCE.getMetaData();

		EAttribute META_DATA__VALUE = ProcPackage.eINSTANCE.getMetaData_Value();

		EAttribute META_DATA__ID = ProcPackage.eINSTANCE.getMetaData_Id();

		EAttribute META_DATA__NAME = ProcPackage.eINSTANCE.getMetaData_Name();

		EAttribute META_DATA__RESOURCE = ProcPackage.eINSTANCE.getMetaData_Resource();

		EAttribute META_DATA__TYPE = ProcPackage.eINSTANCE.getMetaData_Type();

		EClass META_DATA_LINK = ProcPackage.eINSTANCE.getMetaDataLink();

		EReference META_DATA_LINK__META_DATA = ProcPackage.eINSTANCE.getMetaDataLink_MetaData();

		EAttribute META_DATA_LINK__NAME = ProcPackage.eINSTANCE.getMetaDataLink_Name();

		EAttribute META_DATA_LINK__PUBLISH_PARAMETERS = ProcPackage.eINSTANCE.getMetaDataLink_PublishParameters();

		EReference META_DATA_LINK__TARGET = ProcPackage.eINSTANCE.getMetaDataLink_Target();

		EAttribute META_DATA_LINK__VISIBILITY = ProcPackage.eINSTANCE.getMetaDataLink_Visibility();

		EClass PARAMETER = ProcPackage.eINSTANCE.getParameter();

		EAttribute PARAMETER__ENCRYPTED = ProcPackage.eINSTANCE.getParameter_Encrypted();

		EAttribute PARAMETER__LABEL = ProcPackage.eINSTANCE.getParameter_Label();

		EAttribute PARAMETER__NAME = ProcPackage.eINSTANCE.getParameter_Name();

		EReference PARAMETER__REF = ProcPackage.eINSTANCE.getParameter_Ref();

		EAttribute PARAMETER__TYPE = ProcPackage.eINSTANCE.getParameter_Type();

		EAttribute PARAMETER__VALUE = ProcPackage.eINSTANCE.getParameter_Value();

		/**
		 * SUB_ACTION_PROCESS gets only a class literal, because it adds no features.
		 */
		EClass SUB_ACTION_PROCESS = ProcPackage.eINSTANCE.getSubActionProcess();

		EClass XSL_VARIABLE = ProcPackage.eINSTANCE.getXslVariable();

		EAttribute XSL_VARIABLE__CODE = ProcPackage.eINSTANCE.getXslVariable_Code();

		EAttribute XSL_VARIABLE__NAME = ProcPackage.eINSTANCE.getXslVariable_Name();

		EAttribute XSL_VARIABLE__ORDER = ProcPackage.eINSTANCE.getXslVariable_Order();

		EAttribute XSL_VARIABLE__TYPE = ProcPackage.eINSTANCE.getXslVariable_Type();

		EAttribute XSL_VARIABLE__VISIBILITY = ProcPackage.eINSTANCE.getXslVariable_Visibility();

		/**
		 * Enum literals are typed EEnum and follow their int IDs 28 to 35 in order.
		 */
		EEnum BIND_TYPE = ProcPackage.eINSTANCE.getBindType();

		EEnum LINK_TYPE = ProcPackage.eINSTANCE.getLinkType();

		EEnum MANDATORY_TYPE = ProcPackage.eINSTANCE.getMandatoryType();

		EEnum PARAMETER_TYPE = ProcPackage.eINSTANCE.getParameterType();

		EEnum REPETITION_TYPE = ProcPackage.eINSTANCE.getRepetitionType();

		EEnum RESTART_POINT_TYPE = ProcPackage.eINSTANCE.getRestartPointType();

		EEnum VISIBILITY_TYPE = ProcPackage.eINSTANCE.getVisibilityType();

		EEnum XSL_VARIABLE_TYPE = ProcPackage.eINSTANCE.getXslVariableType();

		/**
		 * Data type literals are typed EDataType and follow their int IDs 36 to 45 in order.
		 */
		EDataType BIND_TYPE_OBJECT = ProcPackage.eINSTANCE.getBindTypeObject();

		EDataType EINT = ProcPackage.eINSTANCE.getEInt();

		EDataType EINT_OBJECT = ProcPackage.eINSTANCE.getEIntObject();

		EDataType LINK_TYPE_OBJECT = ProcPackage.eINSTANCE.getLinkTypeObject();

		EDataType MANDATORY_TYPE_OBJECT = ProcPackage.eINSTANCE.getMandatoryTypeObject();

		EDataType PARAMETER_TYPE_OBJECT = ProcPackage.eINSTANCE.getParameterTypeObject();

		EDataType REPETITION_TYPE_OBJECT = ProcPackage.eINSTANCE.getRepetitionTypeObject();

		EDataType RESTART_POINT_TYPE_OBJECT = ProcPackage.eINSTANCE.getRestartPointTypeObject();

		EDataType VISIBILITY_TYPE_OBJECT = ProcPackage.eINSTANCE.getVisibilityTypeObject();

		/**
		 * This is the last literal; a new classifier or feature needs an int ID, a getter and a
		 * literal added together to keep the three lists in step.
		 */
		EDataType XSL_VARIABLE_TYPE_OBJECT = ProcPackage.eINSTANCE.getXslVariableTypeObject();
	}
}
