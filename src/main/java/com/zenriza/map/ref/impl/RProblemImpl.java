package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RefPackage;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RProblem</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RProblemImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RProblemImpl#getMessage <em>Message</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RProblemImpl extends RItemImpl implements RProblem {
  private static final HashMap<QName, String> ERROR_MSG = new HashMap<QName, String>();

  /**
   * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCode()
   * @generated
   * @ordered
   */
  protected static final QName CODE_EDEFAULT = null;



  static {
    ERROR_MSG.put(ERROR_NO_LEVEL_REF, "No Level on reference MdNode");
    ERROR_MSG.put(ERROR_UNPARSED_EXPRESSION, "Field Detection Error");
    ERROR_MSG.put(
        ERROR_SOURCE_LOCATION,
        "impossible to set location on Source\nThere are two fields or more which do not use the same connection\nTry to set location on Staging Area");
    ERROR_MSG.put(ERROR_REFERENCE, "The referenced object does not exist");

    ERROR_MSG.put(WARNING_FIELDS_NOT_FOUND,
        "these fields were not found among sources: ");
    ERROR_MSG
        .put(
            WARNING_RIGHT_SOURCE_NOT_USED,
            "The right source \"<MESSAGE1/>\" isn\u2019t used in your expression. You have to modify it in the properties view.");
    ERROR_MSG
        .put(
            WARNING_LEFT_SOURCE_NOT_USED,
            "The left source \"<MESSAGE1/>\" isn\u2019t used in your expression. You have to modify it in the properties view.");
    ERROR_MSG.put(ERROR_LEFT_CONTAINER_NOT_DEFINED,
        "Left Container not defined");
    ERROR_MSG.put(ERROR_RIGHT_CONTAINER_NOT_DEFINED,
        "Right Container not defined");
    ERROR_MSG.put(WARNING_LEFT_CONTAINER_NOT_DEFINED,
        "left part isn't defined");
    ERROR_MSG.put(WARNING_RIGHT_CONTAINER_NOT_DEFINED,
        "right part isn't defined");
    ERROR_MSG.put(WARNING_SQL_PARSER_FAILURE,
        "Failed to parse with generic Sql Parser");
    ERROR_MSG
        .put(ERROR_TRANSFORM_SOURCE_LOCATION,
            "impossible to transform on source\nTry to set location on Staging Area");
    ERROR_MSG
        .put(ERROR_TRANSFORM_STAGING_LOCATION,
            "impossible to transform on staging Area\nTry to set location on Source");
    ERROR_MSG.put(ERROR_PROXY_FIELDS, "MdNode is proxy");
    ERROR_MSG
        .put(
            WARNING_FIELD_TARGET_LOCATION,
            "impossible to use source field on target\nTry to set location on Source or Staging Area\nOr try to use constant");
    ERROR_MSG
        .put(
            WARNING_SOURCE_LOCATION,
            "impossible to determine source connection, there is no source fields in expression\nTry to set location on Staging Area or Target\nOr try to add a source field enclosed by comments, e.g: /* MY_TABLE.MY_FIELD */");
    ERROR_MSG
        .put(
            WARNING_TRANSFORM_CAPABILITIES,
            "verify that the location you are using in this expression has transformation capabilities");
    ERROR_MSG.put(ERROR_FIELD_REF,
        "this field does not belong to the DataStore's reference ");

    ERROR_MSG.put(ERROR_FIELD_SRC_NOT_TOLERATED,
        "One of the source Field is not allowed because Join/Mapping rules");
    ERROR_MSG.put(ERROR_MAPPING_AND_ANCESTOR_JOIN,
        "One of sourceField is part of this Dataset ancestor's");
    ERROR_MSG.put(ERROR_JOIN_MAPPING,
        "Join/Mapping rules are not respected by a source Field");
    ERROR_MSG
        .put(
            ERROR_CLAUSE_NON_STAGEABLE_FIELD,
            "A source Field is not Stageable.Try to set the location on Source or removed the inciminated Field from expression.");

    ERROR_MSG.put(ERROR_FILTER_MULTIPLE_DATASET,
        "Filter cannot use more than one Dataset.");
    ERROR_MSG
        .put(
            WARNING_CONTAINER_SUBEXPRESSION,
            "Invalid subExpression");
    ERROR_MSG
        .put(
            ERROR_JOIN_LOCATION_INCONSISTENCY,
            "Bad location or sources field should be used here because of other joins.");
    ERROR_MSG.put(ERROR_TEMPLATE_NO_PROCESS, "No process selected");
    ERROR_MSG.put(ERROR_TEMPLATE_PROXY_PROCESS, "The process is proxy");

    ERROR_MSG.put(WARNING_NO_WORKSPACE_CAPABILITY_AND_JOIN,
        "The Container does not support Source location for its fields.");

    ERROR_MSG.put(WARNING_CONTAINER_SUBEXPRESSION_MISS_SETDESCRIPTOR,
        "The subexpression does not use all the availables Sets");
    ERROR_MSG.put(ERROR_STAGING_AREA_NOT_RESOLVED,
        "The staging area is not set or is proxy");

    ERROR_MSG.put(ERROR_USING_DISABLED_FIELD,
        "A disabled field is used within the expression");

    ERROR_MSG.put(ERROR_DISJOINT_DATASET_ON_SUBSOURCESET, "Disjointed dataset are used to map the same set");
    ERROR_MSG.put(WARNING_DISJOINT_DATASET_ON_SUBSOURCESET, "Disjointed dataset are used to map the same set");
    ERROR_MSG.put(WARNING_FIELD_NOT_MAPPED_IN_ALL_SET, "This Field is not mapped for all its sets");

    ERROR_MSG.put(ERROR_STAGING_CONNECTION_DIFFERENT,
        "Cannot map a staging field by a staging field coming from a different connection");
    ERROR_MSG
        .put(
            ERROR_WORK_LOCATION_STAGING,
            "Cannot be located on Staging Area when mapped by a Stage Field from a different connection or without a dataType.");

    ERROR_MSG.put(ERROR_CONTAINER_ALIAS_NOT_UNIQUE,
        "Another Container has the same alias.");
    ERROR_MSG.put(ERROR_NO_DATASET,
        "The container has no dataset. Try to Reset Mapping Items.");
    ERROR_MSG.put(ERROR_JOIN_TEMPLATE_NO_LOAD,
        "An integration template does not support Load");
    ERROR_MSG
        .put(ERROR_NO_FILTER_CAPABILITY_GUI,
            "The filters are not supported by this technology. Try to change the location.");
    ERROR_MSG
        .put(ERROR_NO_JOIN_CAPABILITY_GUI,
            "The joins are not supported by this technology. Try to change the location.");
    ERROR_MSG
        .put(
            ERROR_SRC_NOT_STAGEABLE,
            "This field is using a source Field which is not stageable. Try to set this Field location on SRC.");
    ERROR_MSG
        .put(ERROR_TARGETFILTER_SRC_NOT_MAPPABLE,
            "<MESSAGE1/> cannot be used to map this Filter Target. It cannot be used in this conditional filter.");
    ERROR_MSG
        .put(ERROR_SOURCE_LOCATION_MULTIPLE_LOAD_SET,
            "An expression is using more than one LoadSet although its field location is on SRC. Try to set the location on WRK.");
    ERROR_MSG.put(ERROR_CLAUSE_TECH_NO_SOURCE,
        "The column's ref does not support being used as Source.");
    ERROR_MSG.put(ERROR_FIELD_TECH_NO_TARGET,
        "This field ref does not support being Mapped.");
    ERROR_MSG.put(ERROR_DATASTORE_TECH_NO_TARGET,
        "This Datastore ref does support being a Target.");
    ERROR_MSG.put(ERROR_DATASTORE_TECH_NO_SOURCE,
        "This Datastore ref does support being a Source.");
    ERROR_MSG.put(ERROR_COMPUTED_FIELD_RECURSIVE_EXPRESSION,
        "Loop/reursive expression not allowed.");
    ERROR_MSG.put(ERROR_MIXED_LOAD_SET,
        "This Computed Field is using multiple loadSet in its expression.");
    ERROR_MSG.put(ERROR_COMPUTED_FIELD_NOT_SUPPORTED,
        "This type of connection does not support ComputedFields.");
    ERROR_MSG.put(ERROR_QUERY_FIELD_NOT_DEFINED, "No expression defined.");
    ERROR_MSG
        .put(ERROR_TARGET_WITHOUT_CONNECTION,
            "Could not determine a Connection for this container. Check its technology.");
    ERROR_MSG.put(ERROR_CONFLICTED_PARAMETER_NAME,
        "This parameter name is not unique.");
    ERROR_MSG
        .put(ERROR_NO_TARGETSET,
            "This expression container has no TargetSet. Something is wrong in the computed model");
    ERROR_MSG
        .put(ERROR_JOIN_LOADSET_NO_DIRECT_PATH,
            "We cannot find a Path from left-to-right orientation on the LoadSet to reach all Datastores");
    ERROR_MSG.put(ERROR_UDF_NOT_FOUND, "The UDF <MESSAGE1/> is unknown.");
    ERROR_MSG.put(ERROR_UDF_MISSING_PRODUCT_IMPLEMENTATION,
        "The UDF has no implementation for product <MESSAGE1/>.");
    ERROR_MSG.put(ERROR_OPERATOR_NO_FILTERED_DATASET,
        "The operator's filtered DataSet is not defined.");
    ERROR_MSG.put(ERROR_OPERATOR_NO_FILTERING_DATASET,
        "The operator's filtering DataSet is not defined.");
    ERROR_MSG
        .put(ERROR_OPERATOR_USED_FIELD_DATASET,
            "The operator's expression is using a field from the Container <MESSAGE1/> which does not belong to its definition's datasets.");
    ERROR_MSG
        .put(ERROR_JOIN_USED_BY_OPERATOR,
            "Join not supported because the DataSet is used by an Exist/NotExist operator.");
    ERROR_MSG
        .put(ERROR_FILTER_USED_BY_OPERATOR,
            "Filter not supported because the DataSet is used by an Exist/NotExist operator.");

    ERROR_MSG.put(ERROR_QUERY_FIELD_UNKNOWN_TYPE,
        "Unknown Type for the stage metadata");
    ERROR_MSG.put(WARNING_TEMPLATE_USING_UNPROVIDED_PROCESS,
        "The selected process is not provided by Template Configurations");

    ERROR_MSG.put(ERROR_AMBIGOUS_SRC_REF_FULL_PATH,
        "The multiple fields have been found for the expression <MESSAGE1/>. "
            + "You should check the underlying metadata of the involved fields.");

    ERROR_MSG.put(ERROR_DISJOINT_DATASET_WITH_MAPPED_ANCESTOR,
        "Some fields having a mapped ancestor are using disjointed Datasets");


    ERROR_MSG.put(ERROR_SOURCE_LOCATION_WITHOUT_DATATYPE,"Stage Fields cannot be set on Source when they have no defined Datatype. Either change the location to Staging Area or define a datatype on the Field");

		ERROR_MSG.put(ERROR_VARIABLE_CONFLICT,"Conflict between variable <MESSAGE1/>");
		ERROR_MSG.put(WARNING_FIELD_WRONG_FULL_ALIAS,"The field internal fullAlias does not match the one computed from underlying Metadata. You should rename the field and update its usage expression from the contextual menu.");
    ERROR_MSG.put(ERROR_USING_EXTRA_FIELD, "The Extra Field <MESSAGE1/> can only be used on on 'Source' Execution Location.");

    ERROR_MSG.put(ERROR_DATASTORE_STAGING_AREA_ON_SOURCE, "This Datastore is not a Target, we cannot use StagingArea.");
    ERROR_MSG.put(ERROR_DATASTORE_STAGING_AREA_WITH_WKSP_CAPABILITY,"This Datastore's connection supports transformations, we cannot use a StagingArea.");
    ERROR_MSG.put(ERROR_DATASTORE_STAGING_AREA_WITH_NO_LOAD_TEMPLATE,"This Datastore's Integration Template does not support Load Templates, we cannot use a StagingArea.");
    ERROR_MSG.put(ERROR_DATASTORE_STAGING_AREA_REQUIRE_LOAD_TEMPLATE,"This Datastore's Integration Template needs Load Templates to be able to use the specified StagingArea.");
    ERROR_MSG.put(ERROR_TEMPLATE_DONT_HANDLE_STAGING_AREA,"The selected Template is not able to handle the StagingArea. Select another Template or remove the staging Area on the target Datastore <MESSAGE1/>");
    ERROR_MSG.put(INFO_USING_SESSION_VARIABLE,"You are using some session variables in your expression. Those are variables which are substituted at execution.\n"
        + "Make sure they exist when executing your Mapping if you want them to be substituted properly.");
    ERROR_MSG.put(ERROR_TARGET_FILTER_SOURCE_NOT_OWNED, "TargetFilter executed on target location can only use their own Fields in their expression. Remove the field \"<MESSAGE1/>\" from the expresion");
    ERROR_MSG.put(ERROR_TEMPLATE_DOES_NOT_SUPPORT_TARGET_FILTER, "The Integration template does not support TargetFilters on Target location." );
    ERROR_MSG.put(ERROR_TARGET_FILTER_SYNTAX_NOT_SUPPORTED, "The <MESSAGE1/> syntax is not supported when the location is on Target." );

    ERROR_MSG.put(ERROR_FILTER_QUALIFY_AND_AGGREGATE, "Filters cannot be aggregate and qualify at the same tile." );
    ERROR_MSG.put(ERROR_FILTER_QUALIFY_CAPABLITY, "The template <MESSAGE1/> does not support qualify on filters." );

    ERROR_MSG.put(WARNING_OUTLINER_USED_BY_MULTIPLE_DATASTORE_BY_SHARED_LOAD, "A shared Load template has multiples targets. The loaded data may have some duplicated rows" );
    ERROR_MSG.put(WARNING_ALIAS_MATCHES_RESERVED_WORD, "The alias matches a reserved word from the underlying technology" );

    ERROR_MSG.put(ERROR_TEMPLATE_DOES_NOT_SUPPORT_TARGET_FIELD,"The Integration template does not support using fields for the Target");
    ERROR_MSG.put(ERROR_EXPRESSION_NOT_ON_TRG,"The location is not on Target and the expression uses a Field from the target");
    ERROR_MSG.put(ERROR_FIELD_TARGET_LOCATION,"The location is on Target and the expression uses a Field from sources");
    ERROR_MSG.put(ERROR_EXPRESSION_ON_TRG_USING_UDF_AND_FIELD,"Mixing UserDefinedFunction and fields from the Target on Target location is not supported");
	}

  /**
   * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCode()
   * @generated
   * @ordered
   */
  protected QName code = CODE_EDEFAULT;

  /**
   * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getMessage()
   * @generated
   * @ordered
   */
  protected static final String MESSAGE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getMessage()
   * @generated
   * @ordered
   */
  protected String message = MESSAGE_EDEFAULT;

  private transient Type type = null;

  protected RProblemImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return RefPackage.Literals.RPROBLEM;
  }

  @Override
  public QName getCode() {
    return code;
  }

  @Override
  public void setCode(QName newCode) {
    QName oldCode = code;
    code = newCode;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RPROBLEM__CODE, oldCode, code));
  }

  /**
   * Falls back to the code when no message is set.
   */
  @Override
  public String getMessage() {
    String msg = message;
    if (msg == null)
      return getCode().toString();
    return msg;
  }

  @Override
  public void setMessage(String newMessage) {
    String oldMessage = message;
    message = newMessage;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RPROBLEM__MESSAGE, oldMessage, message));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case RefPackage.RPROBLEM__CODE:
        return getCode();
      case RefPackage.RPROBLEM__MESSAGE:
        return getMessage();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case RefPackage.RPROBLEM__CODE:
        setCode((QName)newValue);
        return;
      case RefPackage.RPROBLEM__MESSAGE:
        setMessage((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case RefPackage.RPROBLEM__CODE:
        setCode(CODE_EDEFAULT);
        return;
      case RefPackage.RPROBLEM__MESSAGE:
        setMessage(MESSAGE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case RefPackage.RPROBLEM__CODE:
        return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
      case RefPackage.RPROBLEM__MESSAGE:
        return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (code: ");
    result.append(code);
    result.append(", message: ");
    result.append(message);
    result.append(')');
    return result.toString();
  }

  /**
   * @category RProblem
   */
  @Override
  public String getErrorMessage() {
    StringBuffer buf = new StringBuffer();
    buf.append(getCode().toString());
    String mess = ERROR_MSG.get(getCode());
    if (mess != null) {
      buf.append(":\n");
      if (mess.contains("<MESSAGE1/>")) {
        mess = message != null ? mess.replace("<MESSAGE1/>", message) : mess;
      } else {
        mess += message != null ? message : "";
      }
      buf.append(mess);
    }
    return buf.toString();
  }
  /**
   * Returns the first Type whose name prefixes the code's string form, NONE otherwise.
   */
  @Override
  public Type getProblemType() {
    if (type == null) {
      type = Type.NONE;
      String s = getCode().toString();
      for (final Type t : Type.values()) {
        if (s.startsWith(t.name())) {
          type = t;
          break;
        }
      }
    }

    return type;
  }
} //RProblemImpl
