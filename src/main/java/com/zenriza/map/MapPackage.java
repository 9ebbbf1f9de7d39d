/*
 * Describes the metamodel of a mapping model as an EMF EPackage. It gives an integer ID to every
 * classifier (classes, enumerations and data types) and to every structural feature of each class.
 * It declares accessors that return the matching EClass, EAttribute, EReference, EEnum and
 * EDataType metaobjects, and an accessor for the factory that creates instances. The single
 * package object is held in eINSTANCE, and the nested Literals interface copies metaobjects out of
 * it into constants. Most feature IDs are derived from MAP_MODEL_ITEM_FEATURE_COUNT or
 * CLAUSE_FEATURE_COUNT, so changing one of those counts shifts every ID built on it.
 */
package com.zenriza.map;

import com.zenriza.map.impl.MapPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * As an EPackage, it supplies the metaobjects that EMF's reflective calls such as eGet and eSet
 * work with. EClass.getEStructuralFeature(int) looks a feature up by its position in the class's
 * full feature list. Each int feature constant below must therefore equal that position, or
 * lookups by ID return the wrong feature.
 */
public interface MapPackage extends EPackage
{
  /**
   * This is the short name of the package. It is separate from the namespace URI below, which is
   * the key EMF's package registry and XML loading use to find this package.
   */
  String eNAME = "map";

  /**
   * Documents whose elements carry this namespace are resolved to this package on load. Changing
   * the string stops files saved with the old value from resolving here.
   */
  String eNS_URI = "http://www.zenriza.com/v2/map";

  /**
   * This prefix is written before element names when instances of this package are saved as XML.
   */
  String eNS_PREFIX = "map";

  /**
   * This field is evaluated once, when the interface is first initialized, and holds whatever
   * MapPackageImpl.init() returns. Every constant in Literals reads this field, so touching any
   * Literals constant first forces this initialization.
   */
  MapPackage eINSTANCE = com.zenriza.map.impl.MapPackageImpl.init();

  /**
   * Classifier IDs run from 0 to 50 for classes, 51 to 58 for enumerations and 59 to 72 for data
   * types. Each _FEATURE_COUNT constant counts all features of its class, including those it
   * shares, so a count of 0 means the class carries no structural features.
   */
  int ACTION_PROCESS_REF_CAPABILITY = 0;

  int ACTION_PROCESS_REF_CAPABILITY_FEATURE_COUNT = 0;

  /**
   * AdditionalProperty numbers its three features from 0 on its own rather than from
   * MAP_MODEL_ITEM_FEATURE_COUNT. Its IDs 0 to 2 are the same numbers as MapModelItem's tag,
   * annotation and property, but they stand for category, name and value here.
   */
  int ADDITIONAL_PROPERTY = 1;

  int ADDITIONAL_PROPERTY__CATEGORY = 0;

  int ADDITIONAL_PROPERTY__NAME = 1;

  int ADDITIONAL_PROPERTY__VALUE = 2;

  int ADDITIONAL_PROPERTY_FEATURE_COUNT = 3;

  int IMAP_MODEL_ITEM = 25;

  int IMAP_MODEL_ITEM_FEATURE_COUNT = 0;

  /**
   * The MapModelItem block is declared before every class that reuses its constants. Java rejects
   * a simple-name forward reference to an interface field inside another field's initializer, so
   * moving this block below CLAUSE would stop the file compiling.
   */
  int MAP_MODEL_ITEM = 38;

  /**
   * The six shared features take IDs 0 to 5 in the order tag, annotation, property, oldProperty,
   * description, id. Each class below that lists _TAG through _ID repeats these six at the same
   * positions.
   */
  int MAP_MODEL_ITEM__TAG = 0;

  int MAP_MODEL_ITEM__ANNOTATION = 1;

  int MAP_MODEL_ITEM__PROPERTY = 2;

  /**
   * oldProperty sits at 3, between property and description. Inserting or removing a slot in this
   * block renumbers every derived feature ID in the package.
   */
  int MAP_MODEL_ITEM__OLD_PROPERTY = 3;

  int MAP_MODEL_ITEM__DESCRIPTION = 4;

  int MAP_MODEL_ITEM__ID = 5;

  /**
   * Own feature IDs start from this value, 6. A class that adds n features of its own gets IDs 6
   * to 5+n and a count of 6+n.
   */
  int MAP_MODEL_ITEM_FEATURE_COUNT = 6;

  int CLAUSE = 2;

  /**
   * These are aliases rather than literals, so a clause's shared features keep whatever IDs
   * MapModelItem has. Today CLAUSE__TAG is 0, and it follows any change to MAP_MODEL_ITEM__TAG.
   */
  int CLAUSE__TAG = MAP_MODEL_ITEM__TAG;

  int CLAUSE__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int CLAUSE__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int CLAUSE__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int CLAUSE__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int CLAUSE__ID = MAP_MODEL_ITEM__ID;

  /**
   * Clause's own features come right after the shared six: expression is 6, enable 7, location 8
   * and message 9.
   */
  int CLAUSE__EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int CLAUSE__ENABLE = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int CLAUSE__LOCATION = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int CLAUSE__MESSAGE = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  /**
   * Worked: 6 + 4 = 10. Filter, Join and Operator number their own features from this count, so
   * adding one Clause feature moves all of theirs up by one.
   */
  int CLAUSE_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  /**
   * ComputedField adds formula at 6 and alias at 7, both attributes, for a count of 8.
   */
  int COMPUTED_FIELD = 3;

  int COMPUTED_FIELD__TAG = MAP_MODEL_ITEM__TAG;

  int COMPUTED_FIELD__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int COMPUTED_FIELD__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int COMPUTED_FIELD__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int COMPUTED_FIELD__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int COMPUTED_FIELD__ID = MAP_MODEL_ITEM__ID;

  int COMPUTED_FIELD__FORMULA = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int COMPUTED_FIELD__ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int COMPUTED_FIELD_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  /**
   * Constraint adds name at 6, ref at 7 and reject at 8, for a total of 9. Per the getters further
   * down, ref is a reference and the other two are attributes.
   */
  int CONSTRAINT = 4;

  int CONSTRAINT__TAG = MAP_MODEL_ITEM__TAG;

  int CONSTRAINT__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int CONSTRAINT__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int CONSTRAINT__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int CONSTRAINT__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int CONSTRAINT__ID = MAP_MODEL_ITEM__ID;

  int CONSTRAINT__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int CONSTRAINT__REF = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int CONSTRAINT__REJECT = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int CONSTRAINT_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  /**
   * DataSet adds five references at IDs 6 to 10 (parent, child, container, filteredBy, filtering),
   * for a count of 11.
   */
  int DATA_SET = 5;

  int DATA_SET__TAG = MAP_MODEL_ITEM__TAG;

  int DATA_SET__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int DATA_SET__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int DATA_SET__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int DATA_SET__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int DATA_SET__ID = MAP_MODEL_ITEM__ID;

  int DATA_SET__PARENT = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int DATA_SET__CHILD = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int DATA_SET__CONTAINER = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int DATA_SET__FILTERED_BY = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int DATA_SET__FILTERING = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int DATA_SET_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  /**
   * Datastore has the most own features of any class here: 21, at IDs 6 to 26.
   */
  int DATASTORE = 6;

  int DATASTORE__TAG = MAP_MODEL_ITEM__TAG;

  int DATASTORE__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int DATASTORE__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int DATASTORE__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int DATASTORE__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int DATASTORE__ID = MAP_MODEL_ITEM__ID;

  int DATASTORE__FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int DATASTORE__CONSTRAINT = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int DATASTORE__SET_DESCRIPTOR = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int DATASTORE__SUBSET_ROOT_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int DATASTORE__LAYER = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int DATASTORE__TARGET_FILTER = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int DATASTORE__COMPUTED_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  int DATASTORE__HIERARCHY_DESCRIPTOR = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  int DATASTORE__ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 8;

  int DATASTORE__COMPUTED_ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 9;

  int DATASTORE__CONTROL = MAP_MODEL_ITEM_FEATURE_COUNT + 10;

  int DATASTORE__DATASET = MAP_MODEL_ITEM_FEATURE_COUNT + 11;

  /**
   * Worked: fieldSelectorEnabled is 6 + 12 = 18.
   */
  int DATASTORE__FIELD_SELECTOR_ENABLED = MAP_MODEL_ITEM_FEATURE_COUNT + 12;

  int DATASTORE__ORDER = MAP_MODEL_ITEM_FEATURE_COUNT + 13;

  int DATASTORE__PRIORITY_ORDER = MAP_MODEL_ITEM_FEATURE_COUNT + 14;

  int DATASTORE__REF = MAP_MODEL_ITEM_FEATURE_COUNT + 15;

  int DATASTORE__STAGING_AREA = MAP_MODEL_ITEM_FEATURE_COUNT + 16;

  int DATASTORE__SUB_EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 17;

  int DATASTORE__SYNCHRONIZED = MAP_MODEL_ITEM_FEATURE_COUNT + 18;

  int DATASTORE__UPDATE_KEY_REF = MAP_MODEL_ITEM_FEATURE_COUNT + 19;

  /**
   * useCDC is the last own feature, at 6 + 20 = 26.
   */
  int DATASTORE__USE_CDC = MAP_MODEL_ITEM_FEATURE_COUNT + 20;

  /**
   * The count is 6 + 21 = 27, one past the highest Datastore ID.
   */
  int DATASTORE_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 21;

  /**
   * DocumentRoot does not build on MapModelItem. Its features 0 to 3 follow EMF's document-root
   * layout: mixed content, the xmlns prefix map and the xsi:schemaLocation map come first, and
   * then the feature named map.
   */
  int DOCUMENT_ROOT = 7;

  int DOCUMENT_ROOT__MIXED = 0;

  int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

  int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

  int DOCUMENT_ROOT__MAP = 3;

  int DOCUMENT_ROOT_FEATURE_COUNT = 4;

  /**
   * Expression adds three attributes (expression at 6, aggregate at 7, location at 8) and one
   * reference, setDescriptorRef, at 9, for a count of 10. It numbers its features from
   * MapModelItem, not from Clause, so its expression attribute is a separate feature from
   * CLAUSE__EXPRESSION.
   */
  int EXPRESSION = 8;

  int EXPRESSION__TAG = MAP_MODEL_ITEM__TAG;

  int EXPRESSION__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int EXPRESSION__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int EXPRESSION__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int EXPRESSION__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int EXPRESSION__ID = MAP_MODEL_ITEM__ID;

  int EXPRESSION__EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int EXPRESSION__AGGREGATE = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int EXPRESSION__LOCATION = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int EXPRESSION__SET_DESCRIPTOR_REF = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int EXPRESSION_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  /**
   * Field has 15 own features at IDs 6 to 20. Expression (6), hierarchy (7), parent (15) and ref
   * (16) are references; the rest are attributes.
   */
  int FIELD = 9;

  int FIELD__TAG = MAP_MODEL_ITEM__TAG;

  int FIELD__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int FIELD__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int FIELD__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int FIELD__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int FIELD__ID = MAP_MODEL_ITEM__ID;

  int FIELD__EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int FIELD__HIERARCHY = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int FIELD__ENABLE = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int FIELD__EXPAND = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int FIELD__FLAG = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int FIELD__FULL_ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int FIELD__INSERT = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  int FIELD__IN_VIEW = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  int FIELD__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 8;

  int FIELD__PARENT = MAP_MODEL_ITEM_FEATURE_COUNT + 9;

  int FIELD__REF = MAP_MODEL_ITEM_FEATURE_COUNT + 10;

  int FIELD__REJECT_NULL_VALUE = MAP_MODEL_ITEM_FEATURE_COUNT + 11;

  int FIELD__UPDATE = MAP_MODEL_ITEM_FEATURE_COUNT + 12;

  int FIELD__UPDATE_KEY = MAP_MODEL_ITEM_FEATURE_COUNT + 13;

  int FIELD__VIEW_POLICY = MAP_MODEL_ITEM_FEATURE_COUNT + 14;

  /**
   * The count is 6 + 15 = 21.
   */
  int FIELD_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 15;

  /**
   * Filter takes tag through id directly from MapModelItem.
   */
  int FILTER = 10;

  int FILTER__TAG = MAP_MODEL_ITEM__TAG;

  int FILTER__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int FILTER__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int FILTER__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int FILTER__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int FILTER__ID = MAP_MODEL_ITEM__ID;

  /**
   * Expression through message alias Clause's constants, so they sit at 6 to 9 only as long as
   * Clause keeps them there.
   */
  int FILTER__EXPRESSION = CLAUSE__EXPRESSION;

  int FILTER__ENABLE = CLAUSE__ENABLE;

  int FILTER__LOCATION = CLAUSE__LOCATION;

  int FILTER__MESSAGE = CLAUSE__MESSAGE;

  /**
   * Filter's own features continue after Clause's count: aggregate is 10 and qualify 11, giving a
   * count of 12.
   */
  int FILTER__AGGREGATE = CLAUSE_FEATURE_COUNT + 0;

  int FILTER__QUALIFY = CLAUSE_FEATURE_COUNT + 1;

  int FILTER_FEATURE_COUNT = CLAUSE_FEATURE_COUNT + 2;

  /**
   * Hint has a single reference, usedField, at 0 and none of the shared MapModelItem features.
   */
  int HINT = 11;

  int HINT__USED_FIELD = 0;

  int HINT_FEATURE_COUNT = 1;

  /**
   * Classifiers 12 to 26, 29 to 33 and 35 are the I-prefixed types, and each has a feature count
   * of 0. They exist only as classifiers, so no feature ID is declared for them.
   */
  int ICACHE_WITH_META_TYPE_NAME = 12;

  int ICACHE_WITH_META_TYPE_NAME_FEATURE_COUNT = 0;

  int ICAPABILITY_CONTEXT = 13;

  int ICAPABILITY_CONTEXT_FEATURE_COUNT = 0;

  int ICLAUSE = 14;

  int ICLAUSE_FEATURE_COUNT = 0;

  int ICONTAINER = 15;

  int ICONTAINER_FEATURE_COUNT = 0;

  int IDATA_SET = 16;

  int IDATA_SET_FEATURE_COUNT = 0;

  int IDATA_STORE = 17;

  int IDATA_STORE_FEATURE_COUNT = 0;

  int IEXPRESSION = 18;

  int IEXPRESSION_FEATURE_COUNT = 0;

  int IEXPRESSION_EDITOR_COMPLIANT = 19;

  int IEXPRESSION_EDITOR_COMPLIANT_FEATURE_COUNT = 0;

  int IFIELD = 20;

  int IFIELD_FEATURE_COUNT = 0;

  int IITEM_PROPERTY = 21;

  int IITEM_PROPERTY_FEATURE_COUNT = 0;

  int IJOIN = 22;

  int IJOIN_FEATURE_COUNT = 0;

  int ILOGICAL_FIELD = 23;

  int ILOGICAL_FIELD_FEATURE_COUNT = 0;

  int IMAP = 24;

  int IMAP_FEATURE_COUNT = 0;

  int IMETA_DATA = 26;

  int IMETA_DATA_FEATURE_COUNT = 0;

  /**
   * Inliner has 13 own features at IDs 6 to 18.
   */
  int INLINER = 27;

  int INLINER__TAG = MAP_MODEL_ITEM__TAG;

  int INLINER__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int INLINER__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int INLINER__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int INLINER__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int INLINER__ID = MAP_MODEL_ITEM__ID;

  int INLINER__FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int INLINER__OUTPUT_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int INLINER__INPUT_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int INLINER__SET_DESCRIPTOR = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int INLINER__TARGET_FILTER = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int INLINER__ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int INLINER__DATASET = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  int INLINER__FIELD_SELECTOR_ENABLED = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  /**
   * inputFieldsReference is 6 + 8 = 14. It is a separate reference from inputField at 8.
   */
  int INLINER__INPUT_FIELDS_REFERENCE = MAP_MODEL_ITEM_FEATURE_COUNT + 8;

  int INLINER__PRIORITY_ORDER = MAP_MODEL_ITEM_FEATURE_COUNT + 9;

  int INLINER__STAGING_AREA = MAP_MODEL_ITEM_FEATURE_COUNT + 10;

  int INLINER__SUB_EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 11;

  int INLINER__SYNCHRONIZED = MAP_MODEL_ITEM_FEATURE_COUNT + 12;

  /**
   * The count is 6 + 13 = 19.
   */
  int INLINER_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 13;

  /**
   * InputParameter adds four attributes (label 6, name 7, type 8, value 9), for a count of 10.
   */
  int INPUT_PARAMETER = 28;

  int INPUT_PARAMETER__TAG = MAP_MODEL_ITEM__TAG;

  int INPUT_PARAMETER__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int INPUT_PARAMETER__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int INPUT_PARAMETER__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int INPUT_PARAMETER__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int INPUT_PARAMETER__ID = MAP_MODEL_ITEM__ID;

  int INPUT_PARAMETER__LABEL = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int INPUT_PARAMETER__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int INPUT_PARAMETER__TYPE = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int INPUT_PARAMETER__VALUE = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int INPUT_PARAMETER_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int IREFERENCABLE = 29;

  int IREFERENCABLE_FEATURE_COUNT = 0;

  int ISERDE = 30;

  int ISERDE_FEATURE_COUNT = 0;

  int ISET_DESCRIPTOR = 31;

  int ISET_DESCRIPTOR_FEATURE_COUNT = 0;

  int ITARGET_FILTER = 32;

  int ITARGET_FILTER_FEATURE_COUNT = 0;

  int ITEMPLATE = 33;

  int ITEMPLATE_FEATURE_COUNT = 0;

  /**
   * ItemProperty is classifier 34, distinct from IITEM_PROPERTY at 21. It adds value at 6, name at
   * 7, triggerInfo at 8 and the reference triggerRef at 9.
   */
  int ITEM_PROPERTY = 34;

  int ITEM_PROPERTY__TAG = MAP_MODEL_ITEM__TAG;

  int ITEM_PROPERTY__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int ITEM_PROPERTY__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int ITEM_PROPERTY__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int ITEM_PROPERTY__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int ITEM_PROPERTY__ID = MAP_MODEL_ITEM__ID;

  int ITEM_PROPERTY__VALUE = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int ITEM_PROPERTY__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int ITEM_PROPERTY__TRIGGER_INFO = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int ITEM_PROPERTY__TRIGGER_REF = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int ITEM_PROPERTY_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int IUDF_REF = 35;

  int IUDF_REF_FEATURE_COUNT = 0;

  int JOIN = 36;

  /**
   * Join aliases Clause's constants, not MapModelItem's. Its shared features and expression
   * through message therefore follow Clause, which in turn follows MapModelItem.
   */
  int JOIN__TAG = CLAUSE__TAG;

  int JOIN__ANNOTATION = CLAUSE__ANNOTATION;

  int JOIN__PROPERTY = CLAUSE__PROPERTY;

  int JOIN__OLD_PROPERTY = CLAUSE__OLD_PROPERTY;

  int JOIN__DESCRIPTION = CLAUSE__DESCRIPTION;

  int JOIN__ID = CLAUSE__ID;

  int JOIN__EXPRESSION = CLAUSE__EXPRESSION;

  int JOIN__ENABLE = CLAUSE__ENABLE;

  int JOIN__LOCATION = CLAUSE__LOCATION;

  int JOIN__MESSAGE = CLAUSE__MESSAGE;

  /**
   * Join's own features are joinMode 10, joinType 11, left 12, order 13 and right 14. Left and
   * right are references; the other three are attributes.
   */
  int JOIN__JOIN_MODE = CLAUSE_FEATURE_COUNT + 0;

  int JOIN__JOIN_TYPE = CLAUSE_FEATURE_COUNT + 1;

  int JOIN__LEFT = CLAUSE_FEATURE_COUNT + 2;

  int JOIN__ORDER = CLAUSE_FEATURE_COUNT + 3;

  int JOIN__RIGHT = CLAUSE_FEATURE_COUNT + 4;

  /**
   * The count is 10 + 5 = 15.
   */
  int JOIN_FEATURE_COUNT = CLAUSE_FEATURE_COUNT + 5;

  int MAP = 37;

  int MAP__TAG = MAP_MODEL_ITEM__TAG;

  int MAP__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int MAP__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int MAP__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int MAP__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int MAP__ID = MAP_MODEL_ITEM__ID;

  /**
   * Map's IDs 6 to 18 are references: datastore, join, filter, template, variable, query,
   * outliner, inliner, dataSet, inputParameter, udfRef, operator and hint. Diagram (19),
   * internalVersion (20) and name (21) are attributes, and tech at 22 is a reference again.
   */
  int MAP__DATASTORE = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int MAP__JOIN = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int MAP__FILTER = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int MAP__TEMPLATE = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int MAP__VARIABLE = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int MAP__QUERY = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int MAP__OUTLINER = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  int MAP__INLINER = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  int MAP__DATA_SET = MAP_MODEL_ITEM_FEATURE_COUNT + 8;

  int MAP__INPUT_PARAMETER = MAP_MODEL_ITEM_FEATURE_COUNT + 9;

  int MAP__UDF_REF = MAP_MODEL_ITEM_FEATURE_COUNT + 10;

  int MAP__OPERATOR = MAP_MODEL_ITEM_FEATURE_COUNT + 11;

  int MAP__HINT = MAP_MODEL_ITEM_FEATURE_COUNT + 12;

  int MAP__DIAGRAM = MAP_MODEL_ITEM_FEATURE_COUNT + 13;

  int MAP__INTERNAL_VERSION = MAP_MODEL_ITEM_FEATURE_COUNT + 14;

  int MAP__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 15;

  int MAP__TECH = MAP_MODEL_ITEM_FEATURE_COUNT + 16;

  /**
   * The count is 6 + 17 = 23.
   */
  int MAP_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 17;

  /**
   * Classifier 39 has no features.
   */
  int META_DATA_LINK_CAPABILITY = 39;

  int META_DATA_LINK_CAPABILITY_FEATURE_COUNT = 0;

  /**
   * Operator takes tag through id from MapModelItem and expression through message from Clause.
   * The values are the same either way, because Clause aliases MapModelItem.
   */
  int OPERATOR = 40;

  int OPERATOR__TAG = MAP_MODEL_ITEM__TAG;

  int OPERATOR__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int OPERATOR__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int OPERATOR__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int OPERATOR__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int OPERATOR__ID = MAP_MODEL_ITEM__ID;

  int OPERATOR__EXPRESSION = CLAUSE__EXPRESSION;

  int OPERATOR__ENABLE = CLAUSE__ENABLE;

  int OPERATOR__LOCATION = CLAUSE__LOCATION;

  int OPERATOR__MESSAGE = CLAUSE__MESSAGE;

  /**
   * Operator adds two references, filteredDataSet at 10 and filteringDataSet at 11, and one
   * attribute, type, at 12, for a count of 13.
   */
  int OPERATOR__FILTERED_DATA_SET = CLAUSE_FEATURE_COUNT + 0;

  int OPERATOR__FILTERING_DATA_SET = CLAUSE_FEATURE_COUNT + 1;

  int OPERATOR__TYPE = CLAUSE_FEATURE_COUNT + 2;

  int OPERATOR_FEATURE_COUNT = CLAUSE_FEATURE_COUNT + 3;

  /**
   * Outliner uses Inliner's layout with input and output swapped: inputField is 7 and outputField
   * 8. It also has outputFieldsReference at 14 where Inliner has inputFieldsReference.
   */
  int OUTLINER = 41;

  int OUTLINER__TAG = MAP_MODEL_ITEM__TAG;

  int OUTLINER__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int OUTLINER__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int OUTLINER__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int OUTLINER__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int OUTLINER__ID = MAP_MODEL_ITEM__ID;

  int OUTLINER__FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int OUTLINER__INPUT_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int OUTLINER__OUTPUT_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int OUTLINER__SET_DESCRIPTOR = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int OUTLINER__TARGET_FILTER = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int OUTLINER__ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int OUTLINER__DATASET = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  int OUTLINER__FIELD_SELECTOR_ENABLED = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  int OUTLINER__OUTPUT_FIELDS_REFERENCE = MAP_MODEL_ITEM_FEATURE_COUNT + 8;

  int OUTLINER__PRIORITY_ORDER = MAP_MODEL_ITEM_FEATURE_COUNT + 9;

  int OUTLINER__STAGING_AREA = MAP_MODEL_ITEM_FEATURE_COUNT + 10;

  int OUTLINER__SUB_EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 11;

  int OUTLINER__SYNCHRONIZED = MAP_MODEL_ITEM_FEATURE_COUNT + 12;

  /**
   * The count is 6 + 13 = 19, the same as Inliner's.
   */
  int OUTLINER_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 13;

  /**
   * Classifier IDs 42 to 45 are declared together, before any of their feature IDs. Their feature
   * blocks follow below in the same order: Parameter, Query, QueryField, SerdeField.
   */
  int PARAMETER = 42;

  int QUERY = 43;

  int QUERY_FIELD = 44;

  int SERDE_FIELD = 45;

  int PARAMETER__TAG = MAP_MODEL_ITEM__TAG;

  int PARAMETER__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int PARAMETER__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int PARAMETER__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int PARAMETER__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int PARAMETER__ID = MAP_MODEL_ITEM__ID;

  /**
   * Parameter adds two attributes, name at 6 and value at 7, for a count of 8.
   */
  int PARAMETER__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int PARAMETER__VALUE = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int PARAMETER_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int QUERY__TAG = MAP_MODEL_ITEM__TAG;

  int QUERY__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int QUERY__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int QUERY__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int QUERY__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int QUERY__ID = MAP_MODEL_ITEM__ID;

  /**
   * Query has 10 own features at IDs 6 to 15, for a count of 16. Several share names with
   * Datastore's features but are numbered differently; for example, alias is 10 here and 14 in
   * Datastore.
   */
  int QUERY__FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int QUERY__SET_DESCRIPTOR = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int QUERY__TARGET_FILTER = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int QUERY__COMPUTED_FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int QUERY__ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int QUERY__COMPUTED_ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int QUERY__DATASET = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  int QUERY__PRIORITY_ORDER = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  int QUERY__STAGING_AREA = MAP_MODEL_ITEM_FEATURE_COUNT + 8;

  int QUERY__SUB_EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 9;

  int QUERY_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 10;

  int QUERY_FIELD__TAG = MAP_MODEL_ITEM__TAG;

  int QUERY_FIELD__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int QUERY_FIELD__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int QUERY_FIELD__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int QUERY_FIELD__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int QUERY_FIELD__ID = MAP_MODEL_ITEM__ID;

  /**
   * QueryField adds expression at 6 and mdNode at 7, both references, and enable at 8 and name at
   * 9, both attributes, for a count of 10.
   */
  int QUERY_FIELD__EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int QUERY_FIELD__MD_NODE = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int QUERY_FIELD__ENABLE = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int QUERY_FIELD__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int QUERY_FIELD_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int SERDE_FIELD__TAG = MAP_MODEL_ITEM__TAG;

  int SERDE_FIELD__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int SERDE_FIELD__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int SERDE_FIELD__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int SERDE_FIELD__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int SERDE_FIELD__ID = MAP_MODEL_ITEM__ID;

  /**
   * SerdeField repeats QueryField's numbers 6 to 9 for expression, mdNode, enable and name.
   */
  int SERDE_FIELD__EXPRESSION = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int SERDE_FIELD__MD_NODE = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int SERDE_FIELD__ENABLE = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int SERDE_FIELD__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  /**
   * insert at 10, update at 11 and updateKey at 12 are the only SerdeField features with their own
   * getters and Literals constants.
   */
  int SERDE_FIELD__INSERT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int SERDE_FIELD__UPDATE = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int SERDE_FIELD__UPDATE_KEY = MAP_MODEL_ITEM_FEATURE_COUNT + 6;

  /**
   * The count is 6 + 7 = 13.
   */
  int SERDE_FIELD_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 7;

  int SET_DESCRIPTOR = 46;

  int SET_DESCRIPTOR__TAG = MAP_MODEL_ITEM__TAG;

  int SET_DESCRIPTOR__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int SET_DESCRIPTOR__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int SET_DESCRIPTOR__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int SET_DESCRIPTOR__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int SET_DESCRIPTOR__ID = MAP_MODEL_ITEM__ID;

  /**
   * SetDescriptor adds child at 6 and field at 7 (references), label at 8 (attribute) and parent
   * at 9 (reference), for a count of 10.
   */
  int SET_DESCRIPTOR__CHILD = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int SET_DESCRIPTOR__FIELD = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int SET_DESCRIPTOR__LABEL = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int SET_DESCRIPTOR__PARENT = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int SET_DESCRIPTOR_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int TARGET_FILTER = 47;

  /**
   * TargetFilter aliases Filter's constants for every feature up to aggregate, which is 10.
   */
  int TARGET_FILTER__TAG = FILTER__TAG;

  int TARGET_FILTER__ANNOTATION = FILTER__ANNOTATION;

  int TARGET_FILTER__PROPERTY = FILTER__PROPERTY;

  int TARGET_FILTER__OLD_PROPERTY = FILTER__OLD_PROPERTY;

  int TARGET_FILTER__DESCRIPTION = FILTER__DESCRIPTION;

  int TARGET_FILTER__ID = FILTER__ID;

  int TARGET_FILTER__EXPRESSION = FILTER__EXPRESSION;

  int TARGET_FILTER__ENABLE = FILTER__ENABLE;

  int TARGET_FILTER__LOCATION = FILTER__LOCATION;

  int TARGET_FILTER__MESSAGE = FILTER__MESSAGE;

  int TARGET_FILTER__AGGREGATE = FILTER__AGGREGATE;

  /**
   * label is derived from CLAUSE_FEATURE_COUNT, not from a Filter constant: 10 + 1 = 11.
   */
  int TARGET_FILTER__LABEL = CLAUSE_FEATURE_COUNT + 1;

  /**
   * The count is 10 + 2 = 12.
   */
  int TARGET_FILTER_FEATURE_COUNT = CLAUSE_FEATURE_COUNT + 2;

  int TEMPLATE = 48;

  int TEMPLATE__TAG = MAP_MODEL_ITEM__TAG;

  int TEMPLATE__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int TEMPLATE__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int TEMPLATE__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int TEMPLATE__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int TEMPLATE__ID = MAP_MODEL_ITEM__ID;

  /**
   * Template has parameter at 6 and process at 8 as references, and name at 7, sourceId at 9 and
   * targetId at 10 as attributes, for a count of 11.
   */
  int TEMPLATE__PARAMETER = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int TEMPLATE__NAME = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int TEMPLATE__PROCESS = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  int TEMPLATE__SOURCE_ID = MAP_MODEL_ITEM_FEATURE_COUNT + 3;

  int TEMPLATE__TARGET_ID = MAP_MODEL_ITEM_FEATURE_COUNT + 4;

  int TEMPLATE_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 5;

  int UDF_REF = 49;

  int UDF_REF__TAG = MAP_MODEL_ITEM__TAG;

  int UDF_REF__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int UDF_REF__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int UDF_REF__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int UDF_REF__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int UDF_REF__ID = MAP_MODEL_ITEM__ID;

  /**
   * UDFRef's only own feature is the reference ref at 6, for a count of 7.
   */
  int UDF_REF__REF = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int UDF_REF_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int VARIABLE = 50;

  int VARIABLE__TAG = MAP_MODEL_ITEM__TAG;

  int VARIABLE__ANNOTATION = MAP_MODEL_ITEM__ANNOTATION;

  int VARIABLE__PROPERTY = MAP_MODEL_ITEM__PROPERTY;

  int VARIABLE__OLD_PROPERTY = MAP_MODEL_ITEM__OLD_PROPERTY;

  int VARIABLE__DESCRIPTION = MAP_MODEL_ITEM__DESCRIPTION;

  int VARIABLE__ID = MAP_MODEL_ITEM__ID;

  /**
   * Variable adds alias at 6 (attribute) and ref at 7 (reference), for a count of 8.
   */
  int VARIABLE__ALIAS = MAP_MODEL_ITEM_FEATURE_COUNT + 0;

  int VARIABLE__REF = MAP_MODEL_ITEM_FEATURE_COUNT + 1;

  int VARIABLE_FEATURE_COUNT = MAP_MODEL_ITEM_FEATURE_COUNT + 2;

  /**
   * Enumeration classifiers take IDs 51 to 58. They have no feature IDs; their literals are
   * reached through the EEnum that the matching getter returns.
   */
  int JOIN_LOCATION = 51;

  int JOIN_MODE = 52;

  int JOIN_TYPE = 53;

  int MAP_LOCATION = 54;

  int OPERATOR_TYPE = 55;

  int REJECT_NULL_VALUE_TYPE = 56;

  int TYPE_TYPE = 57;

  int VIEW_CHILDREN_POLICY = 58;

  /**
   * Data type classifiers take IDs 59 to 72, ending at VIEW_CHILDREN_POLICY_OBJECT.
   */
  int COLLECTION = 59;

  int IMAP_API = 60;

  int IPROPERTY_DESCRIPTOR = 61;

  /**
   * Each of the eight enumerations has a data type with the same name plus Object. In EMF's XML
   * Schema mapping, a type of this kind is the form of the enum that lets an attribute hold null.
   */
  int JOIN_LOCATION_OBJECT = 62;

  int JOIN_MODE_OBJECT = 63;

  int JOIN_TYPE_OBJECT = 64;

  int LIST = 65;

  int MAP_LOCATION_OBJECT = 66;

  int OBJECT = 67;

  int OPERATOR_TYPE_OBJECT = 68;

  int REJECT_NULL_VALUE_TYPE_OBJECT = 69;

  int TYPE_TYPE_OBJECT = 70;

  int URI = 71;

  int VIEW_CHILDREN_POLICY_OBJECT = 72;

  /**
   * Each getter returns the package's metaobject for one classifier or feature. For a class, the
   * int constant above equals the classifier ID of the EClass returned here.
   */
  EClass getActionProcessRefCapability();

  /**
   * Getters exist only for features a class declares itself. Shared features such as tag or id are
   * reached through the getMapModelItem_ accessors, whichever class the object belongs to.
   */
  EClass getAdditionalProperty();

  EAttribute getAdditionalProperty_Category();

  EAttribute getAdditionalProperty_Name();

  EAttribute getAdditionalProperty_Value();

  /**
   * For example, there is no getClause_Tag; on a clause the tag feature comes from
   * getMapModelItem_Tag().
   */
  EClass getClause();

  EAttribute getClause_Expression();

  EAttribute getClause_Enable();

  EAttribute getClause_Location();

  EAttribute getClause_Message();

  EClass getComputedField();

  EAttribute getComputedField_Formula();

  EAttribute getComputedField_Alias();

  EClass getConstraint();

  EAttribute getConstraint_Name();

  /**
   * The return type shows the feature's kind: ref is an EReference, while name and reject are
   * EAttributes. Code that treats references and attributes differently has to follow these types.
   */
  EReference getConstraint_Ref();

  EAttribute getConstraint_Reject();

  EClass getDataSet();

  EReference getDataSet_Parent();

  EReference getDataSet_Child();

  EReference getDataSet_Container();

  EReference getDataSet_FilteredBy();

  EReference getDataSet_Filtering();

  /**
   * Datastore's accessors follow the order of the DATASTORE__ IDs and mix EReference and
   * EAttribute results; for example, getDatastore_UseCDC matches ID 26.
   */
  EClass getDatastore();

  EReference getDatastore_Field();

  EReference getDatastore_Constraint();

  EReference getDatastore_SetDescriptor();

  EReference getDatastore_SubsetRootField();

  EReference getDatastore_Layer();

  EReference getDatastore_TargetFilter();

  EReference getDatastore_ComputedField();

  EReference getDatastore_HierarchyDescriptor();

  EAttribute getDatastore_Alias();

  EAttribute getDatastore_ComputedAlias();

  EAttribute getDatastore_Control();

  EReference getDatastore_Dataset();

  EAttribute getDatastore_FieldSelectorEnabled();

  EAttribute getDatastore_Order();

  EAttribute getDatastore_PriorityOrder();

  EReference getDatastore_Ref();

  EReference getDatastore_StagingArea();

  EAttribute getDatastore_SubExpression();

  EAttribute getDatastore_Synchronized();

  EReference getDatastore_UpdateKeyRef();

  EAttribute getDatastore_UseCDC();

  EClass getDocumentRoot();

  /**
   * In DocumentRoot, mixed is an attribute, while the xmlns prefix map, the schema location and
   * map are references.
   */
  EAttribute getDocumentRoot_Mixed();

  EReference getDocumentRoot_XMLNSPrefixMap();

  EReference getDocumentRoot_XSISchemaLocation();

  EReference getDocumentRoot_Map();

  EClass getExpression();

  EAttribute getExpression_Expression();

  EAttribute getExpression_Aggregate();

  EAttribute getExpression_Location();

  EReference getExpression_SetDescriptorRef();

  EClass getField();

  /**
   * The getters follow the FIELD__ ID order, so expression and hierarchy come first as EReferences
   * even though most Field features are attributes.
   */
  EReference getField_Expression();

  EReference getField_Hierarchy();

  EAttribute getField_Enable();

  EAttribute getField_Expand();

  EAttribute getField_Flag();

  EAttribute getField_FullAlias();

  EAttribute getField_Insert();

  EAttribute getField_InView();

  EAttribute getField_Name();

  EReference getField_Parent();

  EReference getField_Ref();

  EAttribute getField_RejectNullValue();

  EAttribute getField_Update();

  EAttribute getField_UpdateKey();

  EAttribute getField_ViewPolicy();

  EClass getFilter();

  EAttribute getFilter_Aggregate();

  EAttribute getFilter_Qualify();

  EClass getHint();

  EReference getHint_UsedField();

  /**
   * The I-prefixed classifiers have only an EClass getter, which matches their feature count of 0.
   */
  EClass getICacheWithMetaTypeName();

  EClass getICapabilityContext();

  EClass getIClause();

  EClass getIContainer();

  EClass getIDataSet();

  EClass getIDataStore();

  EClass getIExpression();

  EClass getIExpressionEditorCompliant();

  EClass getIField();

  EClass getIItemProperty();

  EClass getIJoin();

  EClass getILogicalField();

  EClass getIMap();

  /**
   * This returns classifier 25, which is a different EClass from the one getMapModelItem returns
   * (38).
   */
  EClass getIMapModelItem();

  EClass getIMetaData();

  EClass getInliner();

  EReference getInliner_Field();

  EReference getInliner_OutputField();

  EReference getInliner_InputField();

  EReference getInliner_SetDescriptor();

  EReference getInliner_TargetFilter();

  EAttribute getInliner_Alias();

  EReference getInliner_Dataset();

  EAttribute getInliner_FieldSelectorEnabled();

  EReference getInliner_InputFieldsReference();

  EAttribute getInliner_PriorityOrder();

  EReference getInliner_StagingArea();

  EAttribute getInliner_SubExpression();

  EAttribute getInliner_Synchronized();

  EClass getInputParameter();

  EAttribute getInputParameter_Label();

  EAttribute getInputParameter_Name();

  EAttribute getInputParameter_Type();

  EAttribute getInputParameter_Value();

  EClass getIReferencable();

  EClass getISerde();

  EClass getISetDescriptor();

  EClass getITargetFilter();

  EClass getITemplate();

  EClass getItemProperty();

  EAttribute getItemProperty_Value();

  EAttribute getItemProperty_Name();

  EAttribute getItemProperty_TriggerInfo();

  EReference getItemProperty_TriggerRef();

  EClass getIUDFRef();

  EClass getJoin();

  /**
   * Join's getters follow IDs 10 to 14; left and right return EReference, the rest EAttribute.
   */
  EAttribute getJoin_JoinMode();

  EAttribute getJoin_JoinType();

  EReference getJoin_Left();

  EAttribute getJoin_Order();

  EReference getJoin_Right();

  EClass getMap();

  /**
   * Map's getters follow IDs 6 to 22 and switch from EReference to EAttribute at getMap_Diagram,
   * then back to EReference for getMap_Tech.
   */
  EReference getMap_Datastore();

  EReference getMap_Join();

  EReference getMap_Filter();

  EReference getMap_Template();

  EReference getMap_Variable();

  EReference getMap_Query();

  EReference getMap_Outliner();

  EReference getMap_Inliner();

  EReference getMap_DataSet();

  EReference getMap_InputParameter();

  EReference getMap_UdfRef();

  EReference getMap_Operator();

  EReference getMap_Hint();

  EAttribute getMap_Diagram();

  EAttribute getMap_InternalVersion();

  EAttribute getMap_Name();

  EReference getMap_Tech();

  /**
   * The six shared features are defined only here. Use these accessors for tag, annotation,
   * property, oldProperty, description and id on any class that carries them.
   */
  EClass getMapModelItem();

  EAttribute getMapModelItem_Tag();

  EReference getMapModelItem_Annotation();

  EReference getMapModelItem_Property();

  EReference getMapModelItem_OldProperty();

  EAttribute getMapModelItem_Description();

  EAttribute getMapModelItem_Id();

  EClass getMetaDataLinkCapability();

  EClass getOperator();

  EReference getOperator_FilteredDataSet();

  EReference getOperator_FilteringDataSet();

  EAttribute getOperator_Type();

  EClass getOutliner();

  EReference getOutliner_Field();

  EReference getOutliner_InputField();

  EReference getOutliner_OutputField();

  EReference getOutliner_SetDescriptor();

  EReference getOutliner_TargetFilter();

  EAttribute getOutliner_Alias();

  EReference getOutliner_Dataset();

  EAttribute getOutliner_FieldSelectorEnabled();

  EReference getOutliner_OutputFieldsReference();

  EAttribute getOutliner_PriorityOrder();

  EReference getOutliner_StagingArea();

  EAttribute getOutliner_SubExpression();

  EAttribute getOutliner_Synchronized();

  EClass getParameter();

  EAttribute getParameter_Name();

  EAttribute getParameter_Value();

  EClass getQuery();

  EReference getQuery_Field();

  EReference getQuery_SetDescriptor();

  EReference getQuery_TargetFilter();

  EReference getQuery_ComputedField();

  EAttribute getQuery_Alias();

  EAttribute getQuery_ComputedAlias();

  EReference getQuery_Dataset();

  EAttribute getQuery_PriorityOrder();

  EReference getQuery_StagingArea();

  EAttribute getQuery_SubExpression();

  EClass getQueryField();

  EReference getQueryField_Expression();

  EReference getQueryField_MdNode();

  EAttribute getQueryField_Enable();

  EAttribute getQueryField_Name();

  /**
   * SerdeField's getters cover only insert, update and updateKey; expression, mdNode, enable and
   * name have accessors only under QueryField.
   */
  EClass getSerdeField();

  EAttribute getSerdeField_Insert();

  EAttribute getSerdeField_Update();

  EAttribute getSerdeField_UpdateKey();

  EClass getSetDescriptor();

  EReference getSetDescriptor_Child();

  EReference getSetDescriptor_Field();

  EAttribute getSetDescriptor_Label();

  EReference getSetDescriptor_Parent();

  /**
   * TargetFilter has its own aggregate getter here, even though its aggregate ID is aliased to
   * FILTER__AGGREGATE.
   */
  EClass getTargetFilter();

  EAttribute getTargetFilter_Aggregate();

  EAttribute getTargetFilter_Label();

  EClass getTemplate();

  EReference getTemplate_Parameter();

  EAttribute getTemplate_Name();

  EReference getTemplate_Process();

  EAttribute getTemplate_SourceId();

  EAttribute getTemplate_TargetId();

  EClass getUDFRef();

  EReference getUDFRef_Ref();

  EClass getVariable();

  EAttribute getVariable_Alias();

  EReference getVariable_Ref();

  /**
   * Enumeration getters, in the same order as IDs 51 to 58.
   */
  EEnum getJoinLocation();

  EEnum getJoinMode();

  EEnum getJoinType();

  EEnum getMapLocation();

  EEnum getOperatorType();

  EEnum getRejectNullValueType();

  EEnum getTypeType();

  EEnum getViewChildrenPolicy();

  /**
   * Data type getters, in the same order as IDs 59 to 72.
   */
  EDataType getCollection();

  EDataType getIMapAPI();

  EDataType getIPropertyDescriptor();

  /**
   * The Object-suffixed data types are listed in the same order as their enumerations.
   */
  EDataType getJoinLocationObject();

  EDataType getJoinModeObject();

  EDataType getJoinTypeObject();

  EDataType getList();

  EDataType getMapLocationObject();

  EDataType getObject();

  EDataType getOperatorTypeObject();

  EDataType getRejectNullValueTypeObject();

  EDataType getTypeTypeObject();

  EDataType getURI();

  EDataType getViewChildrenPolicyObject();

  /**
   * Returns the factory that creates instances of the classes this package describes.
   */
  MapFactory getMapFactory();

  /**
   * Holds each metaobject as a constant, so callers can write Literals.FIELD__NAME instead of
   * calling eINSTANCE.getField_Name(). The values are fetched once, when Literals is first
   * initialized, from the object eINSTANCE holds at that moment.
   */
  public interface Literals
  {
    /**
     * Here ACTION_PROCESS_REF_CAPABILITY is an EClass, while the outer constant of the same name
     * is the int 0. The same name has a different type depending on which interface qualifies it.
     */
    EClass ACTION_PROCESS_REF_CAPABILITY = eINSTANCE.getActionProcessRefCapability();

    EClass ADDITIONAL_PROPERTY = eINSTANCE.getAdditionalProperty();

    EAttribute ADDITIONAL_PROPERTY__CATEGORY = eINSTANCE.getAdditionalProperty_Category();

    EAttribute ADDITIONAL_PROPERTY__NAME = eINSTANCE.getAdditionalProperty_Name();

    EAttribute ADDITIONAL_PROPERTY__VALUE = eINSTANCE.getAdditionalProperty_Value();

    /**
     * Literals has constants only for features a class declares itself. CLAUSE__TAG exists as an
     * int in the outer interface but has no counterpart here.
     */
    EClass CLAUSE = eINSTANCE.getClause();

    EAttribute CLAUSE__EXPRESSION = eINSTANCE.getClause_Expression();

    EAttribute CLAUSE__ENABLE = eINSTANCE.getClause_Enable();

    EAttribute CLAUSE__LOCATION = eINSTANCE.getClause_Location();

    EAttribute CLAUSE__MESSAGE = eINSTANCE.getClause_Message();

    EClass COMPUTED_FIELD = eINSTANCE.getComputedField();

    EAttribute COMPUTED_FIELD__FORMULA = eINSTANCE.getComputedField_Formula();

    EAttribute COMPUTED_FIELD__ALIAS = eINSTANCE.getComputedField_Alias();

    EClass CONSTRAINT = eINSTANCE.getConstraint();

    EAttribute CONSTRAINT__NAME = eINSTANCE.getConstraint_Name();

    EReference CONSTRAINT__REF = eINSTANCE.getConstraint_Ref();

    EAttribute CONSTRAINT__REJECT = eINSTANCE.getConstraint_Reject();

    EClass DATA_SET = eINSTANCE.getDataSet();

    EReference DATA_SET__PARENT = eINSTANCE.getDataSet_Parent();

    EReference DATA_SET__CHILD = eINSTANCE.getDataSet_Child();

    EReference DATA_SET__CONTAINER = eINSTANCE.getDataSet_Container();

    EReference DATA_SET__FILTERED_BY = eINSTANCE.getDataSet_FilteredBy();

    EReference DATA_SET__FILTERING = eINSTANCE.getDataSet_Filtering();

    /**
     * Datastore's constants follow the same order as its getters and IDs.
     */
    EClass DATASTORE = eINSTANCE.getDatastore();

    EReference DATASTORE__FIELD = eINSTANCE.getDatastore_Field();

    EReference DATASTORE__CONSTRAINT = eINSTANCE.getDatastore_Constraint();

    EReference DATASTORE__SET_DESCRIPTOR = eINSTANCE.getDatastore_SetDescriptor();

    EReference DATASTORE__SUBSET_ROOT_FIELD = eINSTANCE.getDatastore_SubsetRootField();

    EReference DATASTORE__LAYER = eINSTANCE.getDatastore_Layer();

    EReference DATASTORE__TARGET_FILTER = eINSTANCE.getDatastore_TargetFilter();

    EReference DATASTORE__COMPUTED_FIELD = eINSTANCE.getDatastore_ComputedField();

    EReference DATASTORE__HIERARCHY_DESCRIPTOR = eINSTANCE.getDatastore_HierarchyDescriptor();

    EAttribute DATASTORE__ALIAS = eINSTANCE.getDatastore_Alias();

    EAttribute DATASTORE__COMPUTED_ALIAS = eINSTANCE.getDatastore_ComputedAlias();

    EAttribute DATASTORE__CONTROL = eINSTANCE.getDatastore_Control();

    EReference DATASTORE__DATASET = eINSTANCE.getDatastore_Dataset();

    EAttribute DATASTORE__FIELD_SELECTOR_ENABLED = eINSTANCE.getDatastore_FieldSelectorEnabled();

    EAttribute DATASTORE__ORDER = eINSTANCE.getDatastore_Order();

    EAttribute DATASTORE__PRIORITY_ORDER = eINSTANCE.getDatastore_PriorityOrder();

    EReference DATASTORE__REF = eINSTANCE.getDatastore_Ref();

    EReference DATASTORE__STAGING_AREA = eINSTANCE.getDatastore_StagingArea();

    EAttribute DATASTORE__SUB_EXPRESSION = eINSTANCE.getDatastore_SubExpression();

    EAttribute DATASTORE__SYNCHRONIZED = eINSTANCE.getDatastore_Synchronized();

    EReference DATASTORE__UPDATE_KEY_REF = eINSTANCE.getDatastore_UpdateKeyRef();

    EAttribute DATASTORE__USE_CDC = eINSTANCE.getDatastore_UseCDC();

    EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

    EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

    EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

    EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

    EReference DOCUMENT_ROOT__MAP = eINSTANCE.getDocumentRoot_Map();

    EClass EXPRESSION = eINSTANCE.getExpression();

    EAttribute EXPRESSION__EXPRESSION = eINSTANCE.getExpression_Expression();

    EAttribute EXPRESSION__AGGREGATE = eINSTANCE.getExpression_Aggregate();

    EAttribute EXPRESSION__LOCATION = eINSTANCE.getExpression_Location();

    EReference EXPRESSION__SET_DESCRIPTOR_REF = eINSTANCE.getExpression_SetDescriptorRef();

    EClass FIELD = eINSTANCE.getField();

    EReference FIELD__EXPRESSION = eINSTANCE.getField_Expression();

    EReference FIELD__HIERARCHY = eINSTANCE.getField_Hierarchy();

    EAttribute FIELD__ENABLE = eINSTANCE.getField_Enable();

    EAttribute FIELD__EXPAND = eINSTANCE.getField_Expand();

    EAttribute FIELD__FLAG = eINSTANCE.getField_Flag();

    EAttribute FIELD__FULL_ALIAS = eINSTANCE.getField_FullAlias();

    EAttribute FIELD__INSERT = eINSTANCE.getField_Insert();

    EAttribute FIELD__IN_VIEW = eINSTANCE.getField_InView();

    EAttribute FIELD__NAME = eINSTANCE.getField_Name();

    EReference FIELD__PARENT = eINSTANCE.getField_Parent();

    EReference FIELD__REF = eINSTANCE.getField_Ref();

    EAttribute FIELD__REJECT_NULL_VALUE = eINSTANCE.getField_RejectNullValue();

    EAttribute FIELD__UPDATE = eINSTANCE.getField_Update();

    EAttribute FIELD__UPDATE_KEY = eINSTANCE.getField_UpdateKey();

    EAttribute FIELD__VIEW_POLICY = eINSTANCE.getField_ViewPolicy();

    EClass FILTER = eINSTANCE.getFilter();

    EAttribute FILTER__AGGREGATE = eINSTANCE.getFilter_Aggregate();

    EAttribute FILTER__QUALIFY = eINSTANCE.getFilter_Qualify();

    EClass HINT = eINSTANCE.getHint();

    EReference HINT__USED_FIELD = eINSTANCE.getHint_UsedField();

    EClass ICACHE_WITH_META_TYPE_NAME = eINSTANCE.getICacheWithMetaTypeName();

    EClass ICAPABILITY_CONTEXT = eINSTANCE.getICapabilityContext();

    EClass ICLAUSE = eINSTANCE.getIClause();

    EClass ICONTAINER = eINSTANCE.getIContainer();

    EClass IDATA_SET = eINSTANCE.getIDataSet();

    EClass IDATA_STORE = eINSTANCE.getIDataStore();

    EClass IEXPRESSION = eINSTANCE.getIExpression();

    EClass IEXPRESSION_EDITOR_COMPLIANT = eINSTANCE.getIExpressionEditorCompliant();

    EClass IFIELD = eINSTANCE.getIField();

    EClass IITEM_PROPERTY = eINSTANCE.getIItemProperty();

    EClass IJOIN = eINSTANCE.getIJoin();

    EClass ILOGICAL_FIELD = eINSTANCE.getILogicalField();

    EClass IMAP = eINSTANCE.getIMap();

    /**
     * IMAP_MODEL_ITEM and MAP_MODEL_ITEM here are two separate EClasses, with IDs 25 and 38.
     */
    EClass IMAP_MODEL_ITEM = eINSTANCE.getIMapModelItem();

    EClass IMETA_DATA = eINSTANCE.getIMetaData();

    EClass INLINER = eINSTANCE.getInliner();

    EReference INLINER__FIELD = eINSTANCE.getInliner_Field();

    EReference INLINER__OUTPUT_FIELD = eINSTANCE.getInliner_OutputField();

    EReference INLINER__INPUT_FIELD = eINSTANCE.getInliner_InputField();

    EReference INLINER__SET_DESCRIPTOR = eINSTANCE.getInliner_SetDescriptor();

    EReference INLINER__TARGET_FILTER = eINSTANCE.getInliner_TargetFilter();

    EAttribute INLINER__ALIAS = eINSTANCE.getInliner_Alias();

    EReference INLINER__DATASET = eINSTANCE.getInliner_Dataset();

    EAttribute INLINER__FIELD_SELECTOR_ENABLED = eINSTANCE.getInliner_FieldSelectorEnabled();

    EReference INLINER__INPUT_FIELDS_REFERENCE = eINSTANCE.getInliner_InputFieldsReference();

    EAttribute INLINER__PRIORITY_ORDER = eINSTANCE.getInliner_PriorityOrder();

    EReference INLINER__STAGING_AREA = eINSTANCE.getInliner_StagingArea();

    EAttribute INLINER__SUB_EXPRESSION = eINSTANCE.getInliner_SubExpression();

    EAttribute INLINER__SYNCHRONIZED = eINSTANCE.getInliner_Synchronized();

    EClass INPUT_PARAMETER = eINSTANCE.getInputParameter();

    EAttribute INPUT_PARAMETER__LABEL = eINSTANCE.getInputParameter_Label();

    EAttribute INPUT_PARAMETER__NAME = eINSTANCE.getInputParameter_Name();

    EAttribute INPUT_PARAMETER__TYPE = eINSTANCE.getInputParameter_Type();

    EAttribute INPUT_PARAMETER__VALUE = eINSTANCE.getInputParameter_Value();

    EClass IREFERENCABLE = eINSTANCE.getIReferencable();

    EClass ISERDE = eINSTANCE.getISerde();

    EClass ISET_DESCRIPTOR = eINSTANCE.getISetDescriptor();

    EClass ITARGET_FILTER = eINSTANCE.getITargetFilter();

    EClass ITEMPLATE = eINSTANCE.getITemplate();

    EClass ITEM_PROPERTY = eINSTANCE.getItemProperty();

    EAttribute ITEM_PROPERTY__VALUE = eINSTANCE.getItemProperty_Value();

    EAttribute ITEM_PROPERTY__NAME = eINSTANCE.getItemProperty_Name();

    EAttribute ITEM_PROPERTY__TRIGGER_INFO = eINSTANCE.getItemProperty_TriggerInfo();

    EReference ITEM_PROPERTY__TRIGGER_REF = eINSTANCE.getItemProperty_TriggerRef();

    EClass IUDF_REF = eINSTANCE.getIUDFRef();

    EClass JOIN = eINSTANCE.getJoin();

    EAttribute JOIN__JOIN_MODE = eINSTANCE.getJoin_JoinMode();

    EAttribute JOIN__JOIN_TYPE = eINSTANCE.getJoin_JoinType();

    EReference JOIN__LEFT = eINSTANCE.getJoin_Left();

    EAttribute JOIN__ORDER = eINSTANCE.getJoin_Order();

    EReference JOIN__RIGHT = eINSTANCE.getJoin_Right();

    EClass MAP = eINSTANCE.getMap();

    EReference MAP__DATASTORE = eINSTANCE.getMap_Datastore();

    EReference MAP__JOIN = eINSTANCE.getMap_Join();

    EReference MAP__FILTER = eINSTANCE.getMap_Filter();

    EReference MAP__TEMPLATE = eINSTANCE.getMap_Template();

    EReference MAP__VARIABLE = eINSTANCE.getMap_Variable();

    EReference MAP__QUERY = eINSTANCE.getMap_Query();

    EReference MAP__OUTLINER = eINSTANCE.getMap_Outliner();

    EReference MAP__INLINER = eINSTANCE.getMap_Inliner();

    EReference MAP__DATA_SET = eINSTANCE.getMap_DataSet();

    EReference MAP__INPUT_PARAMETER = eINSTANCE.getMap_InputParameter();

    EReference MAP__UDF_REF = eINSTANCE.getMap_UdfRef();

    EReference MAP__OPERATOR = eINSTANCE.getMap_Operator();

    EReference MAP__HINT = eINSTANCE.getMap_Hint();

    EAttribute MAP__DIAGRAM = eINSTANCE.getMap_Diagram();

    EAttribute MAP__INTERNAL_VERSION = eINSTANCE.getMap_InternalVersion();

    EAttribute MAP__NAME = eINSTANCE.getMap_Name();

    EReference MAP__TECH = eINSTANCE.getMap_Tech();

    /**
     * These MapModelItem literals are the constants to use for the shared features of any class.
     */
    EClass MAP_MODEL_ITEM = eINSTANCE.getMapModelItem();

    EAttribute MAP_MODEL_ITEM__TAG = eINSTANCE.getMapModelItem_Tag();

    EReference MAP_MODEL_ITEM__ANNOTATION = eINSTANCE.getMapModelItem_Annotation();

    EReference MAP_MODEL_ITEM__PROPERTY = eINSTANCE.getMapModelItem_Property();

    EReference MAP_MODEL_ITEM__OLD_PROPERTY = eINSTANCE.getMapModelItem_OldProperty();

    EAttribute MAP_MODEL_ITEM__DESCRIPTION = eINSTANCE.getMapModelItem_Description();

    EAttribute MAP_MODEL_ITEM__ID = eINSTANCE.getMapModelItem_Id();

    EClass META_DATA_LINK_CAPABILITY = eINSTANCE.getMetaDataLinkCapability();

    EClass OPERATOR = eINSTANCE.getOperator();

    EReference OPERATOR__FILTERED_DATA_SET = eINSTANCE.getOperator_FilteredDataSet();

    EReference OPERATOR__FILTERING_DATA_SET = eINSTANCE.getOperator_FilteringDataSet();

    EAttribute OPERATOR__TYPE = eINSTANCE.getOperator_Type();

    EClass OUTLINER = eINSTANCE.getOutliner();

    EReference OUTLINER__FIELD = eINSTANCE.getOutliner_Field();

    EReference OUTLINER__INPUT_FIELD = eINSTANCE.getOutliner_InputField();

    EReference OUTLINER__OUTPUT_FIELD = eINSTANCE.getOutliner_OutputField();

    EReference OUTLINER__SET_DESCRIPTOR = eINSTANCE.getOutliner_SetDescriptor();

    EReference OUTLINER__TARGET_FILTER = eINSTANCE.getOutliner_TargetFilter();

    EAttribute OUTLINER__ALIAS = eINSTANCE.getOutliner_Alias();

    EReference OUTLINER__DATASET = eINSTANCE.getOutliner_Dataset();

    EAttribute OUTLINER__FIELD_SELECTOR_ENABLED = eINSTANCE.getOutliner_FieldSelectorEnabled();

    EReference OUTLINER__OUTPUT_FIELDS_REFERENCE = eINSTANCE.getOutliner_OutputFieldsReference();

    EAttribute OUTLINER__PRIORITY_ORDER = eINSTANCE.getOutliner_PriorityOrder();

    EReference OUTLINER__STAGING_AREA = eINSTANCE.getOutliner_StagingArea();

    EAttribute OUTLINER__SUB_EXPRESSION = eINSTANCE.getOutliner_SubExpression();

    EAttribute OUTLINER__SYNCHRONIZED = eINSTANCE.getOutliner_Synchronized();

    EClass PARAMETER = eINSTANCE.getParameter();

    EAttribute PARAMETER__NAME = eINSTANCE.getParameter_Name();

    EAttribute PARAMETER__VALUE = eINSTANCE.getParameter_Value();

    EClass QUERY = eINSTANCE.getQuery();

    EReference QUERY__FIELD = eINSTANCE.getQuery_Field();

    EReference QUERY__SET_DESCRIPTOR = eINSTANCE.getQuery_SetDescriptor();

    EReference QUERY__TARGET_FILTER = eINSTANCE.getQuery_TargetFilter();

    EReference QUERY__COMPUTED_FIELD = eINSTANCE.getQuery_ComputedField();

    EAttribute QUERY__ALIAS = eINSTANCE.getQuery_Alias();

    EAttribute QUERY__COMPUTED_ALIAS = eINSTANCE.getQuery_ComputedAlias();

    EReference QUERY__DATASET = eINSTANCE.getQuery_Dataset();

    EAttribute QUERY__PRIORITY_ORDER = eINSTANCE.getQuery_PriorityOrder();

    EReference QUERY__STAGING_AREA = eINSTANCE.getQuery_StagingArea();

    EAttribute QUERY__SUB_EXPRESSION = eINSTANCE.getQuery_SubExpression();

    EClass QUERY_FIELD = eINSTANCE.getQueryField();

    EReference QUERY_FIELD__EXPRESSION = eINSTANCE.getQueryField_Expression();

    EReference QUERY_FIELD__MD_NODE = eINSTANCE.getQueryField_MdNode();

    EAttribute QUERY_FIELD__ENABLE = eINSTANCE.getQueryField_Enable();

    EAttribute QUERY_FIELD__NAME = eINSTANCE.getQueryField_Name();

    /**
     * The SERDE_FIELD literals stop at insert, update and updateKey, matching its getters.
     */
    EClass SERDE_FIELD = eINSTANCE.getSerdeField();

    EAttribute SERDE_FIELD__INSERT = eINSTANCE.getSerdeField_Insert();

    EAttribute SERDE_FIELD__UPDATE = eINSTANCE.getSerdeField_Update();

    EAttribute SERDE_FIELD__UPDATE_KEY = eINSTANCE.getSerdeField_UpdateKey();

    EClass SET_DESCRIPTOR = eINSTANCE.getSetDescriptor();

    EReference SET_DESCRIPTOR__CHILD = eINSTANCE.getSetDescriptor_Child();

    EReference SET_DESCRIPTOR__FIELD = eINSTANCE.getSetDescriptor_Field();

    EAttribute SET_DESCRIPTOR__LABEL = eINSTANCE.getSetDescriptor_Label();

    EReference SET_DESCRIPTOR__PARENT = eINSTANCE.getSetDescriptor_Parent();

    EClass TARGET_FILTER = eINSTANCE.getTargetFilter();

    /**
     * This aggregate constant comes from getTargetFilter_Aggregate, not from the FILTER__AGGREGATE
     * literal.
     */
    EAttribute TARGET_FILTER__AGGREGATE = eINSTANCE.getTargetFilter_Aggregate();

    EAttribute TARGET_FILTER__LABEL = eINSTANCE.getTargetFilter_Label();

    EClass TEMPLATE = eINSTANCE.getTemplate();

    EReference TEMPLATE__PARAMETER = eINSTANCE.getTemplate_Parameter();

    EAttribute TEMPLATE__NAME = eINSTANCE.getTemplate_Name();

    EReference TEMPLATE__PROCESS = eINSTANCE.getTemplate_Process();

    EAttribute TEMPLATE__SOURCE_ID = eINSTANCE.getTemplate_SourceId();

    EAttribute TEMPLATE__TARGET_ID = eINSTANCE.getTemplate_TargetId();

    EClass UDF_REF = eINSTANCE.getUDFRef();

    EReference UDF_REF__REF = eINSTANCE.getUDFRef_Ref();

    EClass VARIABLE = eINSTANCE.getVariable();

    EAttribute VARIABLE__ALIAS = eINSTANCE.getVariable_Alias();

    EReference VARIABLE__REF = eINSTANCE.getVariable_Ref();

    /**
     * Each constant here is an EEnum, whose literals supply the values for attributes typed with
     * it.
     */
    EEnum JOIN_LOCATION = eINSTANCE.getJoinLocation();

    EEnum JOIN_MODE = eINSTANCE.getJoinMode();

    EEnum JOIN_TYPE = eINSTANCE.getJoinType();

    EEnum MAP_LOCATION = eINSTANCE.getMapLocation();

    EEnum OPERATOR_TYPE = eINSTANCE.getOperatorType();

    EEnum REJECT_NULL_VALUE_TYPE = eINSTANCE.getRejectNullValueType();

    EEnum TYPE_TYPE = eINSTANCE.getTypeType();

    EEnum VIEW_CHILDREN_POLICY = eINSTANCE.getViewChildrenPolicy();

    /**
     * Each constant here is an EDataType, covering IDs 59 to 72.
     */
    EDataType COLLECTION = eINSTANCE.getCollection();

    EDataType IMAP_API = eINSTANCE.getIMapAPI();

    EDataType IPROPERTY_DESCRIPTOR = eINSTANCE.getIPropertyDescriptor();

    EDataType JOIN_LOCATION_OBJECT = eINSTANCE.getJoinLocationObject();

    EDataType JOIN_MODE_OBJECT = eINSTANCE.getJoinModeObject();

    EDataType JOIN_TYPE_OBJECT = eINSTANCE.getJoinTypeObject();

    EDataType LIST = eINSTANCE.getList();

    EDataType MAP_LOCATION_OBJECT = eINSTANCE.getMapLocationObject();

    EDataType OBJECT = eINSTANCE.getObject();

    EDataType OPERATOR_TYPE_OBJECT = eINSTANCE.getOperatorTypeObject();

    EDataType REJECT_NULL_VALUE_TYPE_OBJECT = eINSTANCE.getRejectNullValueTypeObject();

    EDataType TYPE_TYPE_OBJECT = eINSTANCE.getTypeTypeObject();

    EDataType URI = eINSTANCE.getURI();

    /**
     * This is the last constant. Each classifier has an int ID, a getter and a Literals constant,
     * and the three are kept in step.
     */
    EDataType VIEW_CHILDREN_POLICY_OBJECT = eINSTANCE.getViewChildrenPolicyObject();
  }
}
