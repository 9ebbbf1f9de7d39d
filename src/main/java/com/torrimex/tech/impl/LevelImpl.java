package com.torrimex.tech.impl;

import com.torrimex.tech.ChildProperty;
import com.torrimex.tech.DisplayType;
import com.torrimex.tech.FileType;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.MessageEntry;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.OrderingMethod;
import com.torrimex.tech.OverridePolicy;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyPage;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.View;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Level</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getAttribute <em>Attribute</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getXPathExpression <em>XPath Expression</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getMappingType <em>Mapping Type</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getPropertyPage <em>Property Page</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getChangeTo <em>Change To</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getView <em>View</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getMessages <em>Messages</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getHint <em>Hint</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getChildProperty <em>Child Property</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getActiveDisplayName <em>Active Display Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isAutoDelete <em>Auto Delete</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isConfigurable <em>Configurable</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isConnection <em>Connection</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getConnectionBundleName <em>Connection Bundle Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getConnectionClass <em>Connection Class</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isCreateAction <em>Create Action</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isFiltered <em>Filtered</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isHasName <em>Has Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getIsFile <em>Is File</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isMandatory <em>Mandatory</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isMdLinkSupported <em>Md Link Supported</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isMoveAction <em>Move Action</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getOrderType <em>Order Type</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isOverride <em>Override</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getOverridePolicy <em>Override Policy</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getPosition <em>Position</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getPositionReverseCode <em>Position Reverse Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isRemoveAction <em>Remove Action</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isReverse <em>Reverse</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getReverseBundleName <em>Reverse Bundle Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getReverseClass <em>Reverse Class</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getReverseCode <em>Reverse Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isSubMetaDataFileCapability <em>Sub Meta Data File Capability</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getSuperLevel <em>Super Level</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#isUnique <em>Unique</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getWizardBundleName <em>Wizard Bundle Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.LevelImpl#getWizardClass <em>Wizard Class</em>}</li>
 * </ul>
 *
 * @generated
 */
public class LevelImpl extends ElementImpl implements Level {
	/**
	 * The cached value of the '{@link #getAttribute() <em>Attribute</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttribute()
	 * @generated
	 * @ordered
	 */
	protected EList<Property> attribute;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected EList<String> parent;

	/**
	 * The cached value of the '{@link #getXPathExpression() <em>XPath Expression</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXPathExpression()
	 * @generated
	 * @ordered
	 */
	protected EList<XpathExpression> xPathExpression;

	/**
	 * The cached value of the '{@link #getMappingType() <em>Mapping Type</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMappingType()
	 * @generated
	 * @ordered
	 */
	protected EList<MappingType> mappingType;

	/**
	 * The cached value of the '{@link #getPropertyPage() <em>Property Page</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPropertyPage()
	 * @generated
	 * @ordered
	 */
	protected EList<PropertyPage> propertyPage;

	/**
	 * The cached value of the '{@link #getChangeTo() <em>Change To</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChangeTo()
	 * @generated
	 * @ordered
	 */
	protected EList<String> changeTo;

	/**
	 * The cached value of the '{@link #getView() <em>View</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getView()
	 * @generated
	 * @ordered
	 */
	protected EList<View> view;

	/**
	 * The cached value of the '{@link #getMessages() <em>Messages</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessages()
	 * @generated
	 * @ordered
	 */
	protected EList<MessageEntry> messages;

	/**
	 * The cached value of the '{@link #getHint() <em>Hint</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHint()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> hint;

	/**
	 * The cached value of the '{@link #getChildProperty() <em>Child Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildProperty()
	 * @generated
	 * @ordered
	 */
	protected EList<ChildProperty> childProperty;

	/**
	 * The default value of the '{@link #getActiveDisplayName() <em>Active Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActiveDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final DisplayType ACTIVE_DISPLAY_NAME_EDEFAULT = DisplayType.FALSE;

	/**
	 * The cached value of the '{@link #getActiveDisplayName() <em>Active Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActiveDisplayName()
	 * @generated
	 * @ordered
	 */
	protected DisplayType activeDisplayName = ACTIVE_DISPLAY_NAME_EDEFAULT;

	/**
	 * This is true if the Active Display Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean activeDisplayNameESet;

	/**
	 * The default value of the '{@link #isAutoDelete() <em>Auto Delete</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoDelete()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTO_DELETE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutoDelete() <em>Auto Delete</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoDelete()
	 * @generated
	 * @ordered
	 */
	protected boolean autoDelete = AUTO_DELETE_EDEFAULT;

	/**
	 * This is true if the Auto Delete attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean autoDeleteESet;

	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCode()
	 * @generated
	 * @ordered
	 */
	protected static final String CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCode()
	 * @generated
	 * @ordered
	 */
	protected String code = CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isConfigurable() <em>Configurable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isConfigurable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CONFIGURABLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isConfigurable() <em>Configurable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isConfigurable()
	 * @generated
	 * @ordered
	 */
	protected boolean configurable = CONFIGURABLE_EDEFAULT;

	/**
	 * This is true if the Configurable attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean configurableESet;

	/**
	 * The default value of the '{@link #isConnection() <em>Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isConnection()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CONNECTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isConnection() <em>Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isConnection()
	 * @generated
	 * @ordered
	 */
	protected boolean connection = CONNECTION_EDEFAULT;

	/**
	 * This is true if the Connection attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean connectionESet;

	/**
	 * The default value of the '{@link #getConnectionBundleName() <em>Connection Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionBundleName()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_BUNDLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionBundleName() <em>Connection Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionBundleName()
	 * @generated
	 * @ordered
	 */
	protected String connectionBundleName = CONNECTION_BUNDLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionClass() <em>Connection Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionClass()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionClass() <em>Connection Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionClass()
	 * @generated
	 * @ordered
	 */
	protected String connectionClass = CONNECTION_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateAction() <em>Create Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCreateAction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATE_ACTION_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isCreateAction() <em>Create Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCreateAction()
	 * @generated
	 * @ordered
	 */
	protected boolean createAction = CREATE_ACTION_EDEFAULT;

	/**
	 * This is true if the Create Action attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean createActionESet;

	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isFiltered() <em>Filtered</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFiltered()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FILTERED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFiltered() <em>Filtered</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFiltered()
	 * @generated
	 * @ordered
	 */
	protected boolean filtered = FILTERED_EDEFAULT;

	/**
	 * This is true if the Filtered attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean filteredESet;

	/**
	 * The default value of the '{@link #isHasName() <em>Has Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasName()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HAS_NAME_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isHasName() <em>Has Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasName()
	 * @generated
	 * @ordered
	 */
	protected boolean hasName = HAS_NAME_EDEFAULT;

	/**
	 * This is true if the Has Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean hasNameESet;

	/**
	 * The default value of the '{@link #getIsFile() <em>Is File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIsFile()
	 * @generated
	 * @ordered
	 */
	protected static final FileType IS_FILE_EDEFAULT = FileType.FALSE;

	/**
	 * The cached value of the '{@link #getIsFile() <em>Is File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIsFile()
	 * @generated
	 * @ordered
	 */
	protected FileType isFile = IS_FILE_EDEFAULT;

	/**
	 * This is true if the Is File attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean isFileESet;

	/**
	 * The default value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMandatory()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANDATORY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMandatory()
	 * @generated
	 * @ordered
	 */
	protected boolean mandatory = MANDATORY_EDEFAULT;

	/**
	 * This is true if the Mandatory attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean mandatoryESet;

	/**
	 * The default value of the '{@link #isMdLinkSupported() <em>Md Link Supported</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMdLinkSupported()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MD_LINK_SUPPORTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMdLinkSupported() <em>Md Link Supported</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMdLinkSupported()
	 * @generated
	 * @ordered
	 */
	protected boolean mdLinkSupported = MD_LINK_SUPPORTED_EDEFAULT;

	/**
	 * This is true if the Md Link Supported attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean mdLinkSupportedESet;

	/**
	 * The default value of the '{@link #isMoveAction() <em>Move Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMoveAction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MOVE_ACTION_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isMoveAction() <em>Move Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMoveAction()
	 * @generated
	 * @ordered
	 */
	protected boolean moveAction = MOVE_ACTION_EDEFAULT;

	/**
	 * This is true if the Move Action attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean moveActionESet;

	/**
	 * The default value of the '{@link #getOrderType() <em>Order Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderType()
	 * @generated
	 * @ordered
	 */
	protected static final OrderingMethod ORDER_TYPE_EDEFAULT = OrderingMethod.NATURAL;

	/**
	 * The cached value of the '{@link #getOrderType() <em>Order Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderType()
	 * @generated
	 * @ordered
	 */
	protected OrderingMethod orderType = ORDER_TYPE_EDEFAULT;

	/**
	 * This is true if the Order Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean orderTypeESet;

	/**
	 * The default value of the '{@link #isOverride() <em>Override</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverride()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverride() <em>Override</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverride()
	 * @generated
	 * @ordered
	 */
	protected boolean override = OVERRIDE_EDEFAULT;

	/**
	 * This is true if the Override attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean overrideESet;

	/**
	 * The default value of the '{@link #getOverridePolicy() <em>Override Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOverridePolicy()
	 * @generated
	 * @ordered
	 */
	protected static final OverridePolicy OVERRIDE_POLICY_EDEFAULT = OverridePolicy.REPLACE;

	/**
	 * The cached value of the '{@link #getOverridePolicy() <em>Override Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOverridePolicy()
	 * @generated
	 * @ordered
	 */
	protected OverridePolicy overridePolicy = OVERRIDE_POLICY_EDEFAULT;

	/**
	 * This is true if the Override Policy attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean overridePolicyESet;

	/**
	 * The default value of the '{@link #getPosition() <em>Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPosition()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger POSITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPosition() <em>Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPosition()
	 * @generated
	 * @ordered
	 */
	protected BigInteger position = POSITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getPositionReverseCode() <em>Position Reverse Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPositionReverseCode()
	 * @generated
	 * @ordered
	 */
	protected static final String POSITION_REVERSE_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPositionReverseCode() <em>Position Reverse Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPositionReverseCode()
	 * @generated
	 * @ordered
	 */
	protected String positionReverseCode = POSITION_REVERSE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRemoveAction() <em>Remove Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRemoveAction()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REMOVE_ACTION_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isRemoveAction() <em>Remove Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRemoveAction()
	 * @generated
	 * @ordered
	 */
	protected boolean removeAction = REMOVE_ACTION_EDEFAULT;

	/**
	 * This is true if the Remove Action attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean removeActionESet;

	/**
	 * The default value of the '{@link #isReverse() <em>Reverse</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReverse()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REVERSE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReverse() <em>Reverse</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReverse()
	 * @generated
	 * @ordered
	 */
	protected boolean reverse = REVERSE_EDEFAULT;

	/**
	 * This is true if the Reverse attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean reverseESet;

	/**
	 * The default value of the '{@link #getReverseBundleName() <em>Reverse Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseBundleName()
	 * @generated
	 * @ordered
	 */
	protected static final String REVERSE_BUNDLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReverseBundleName() <em>Reverse Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseBundleName()
	 * @generated
	 * @ordered
	 */
	protected String reverseBundleName = REVERSE_BUNDLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getReverseClass() <em>Reverse Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseClass()
	 * @generated
	 * @ordered
	 */
	protected static final String REVERSE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReverseClass() <em>Reverse Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseClass()
	 * @generated
	 * @ordered
	 */
	protected String reverseClass = REVERSE_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReverseCode() <em>Reverse Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseCode()
	 * @generated
	 * @ordered
	 */
	protected static final String REVERSE_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReverseCode() <em>Reverse Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseCode()
	 * @generated
	 * @ordered
	 */
	protected String reverseCode = REVERSE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isSubMetaDataFileCapability() <em>Sub Meta Data File Capability</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSubMetaDataFileCapability()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SUB_META_DATA_FILE_CAPABILITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSubMetaDataFileCapability() <em>Sub Meta Data File Capability</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSubMetaDataFileCapability()
	 * @generated
	 * @ordered
	 */
	protected boolean subMetaDataFileCapability = SUB_META_DATA_FILE_CAPABILITY_EDEFAULT;

	/**
	 * This is true if the Sub Meta Data File Capability attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean subMetaDataFileCapabilityESet;

	/**
	 * The default value of the '{@link #getSuperLevel() <em>Super Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSuperLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String SUPER_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSuperLevel() <em>Super Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSuperLevel()
	 * @generated
	 * @ordered
	 */
	protected String superLevel = SUPER_LEVEL_EDEFAULT;

	/**
	 * The default value of the '{@link #isUnique() <em>Unique</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUnique()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UNIQUE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUnique() <em>Unique</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUnique()
	 * @generated
	 * @ordered
	 */
	protected boolean unique = UNIQUE_EDEFAULT;

	/**
	 * This is true if the Unique attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean uniqueESet;

	/**
	 * The default value of the '{@link #getWizardBundleName() <em>Wizard Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWizardBundleName()
	 * @generated
	 * @ordered
	 */
	protected static final String WIZARD_BUNDLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWizardBundleName() <em>Wizard Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWizardBundleName()
	 * @generated
	 * @ordered
	 */
	protected String wizardBundleName = WIZARD_BUNDLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWizardClass() <em>Wizard Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWizardClass()
	 * @generated
	 * @ordered
	 */
	protected static final String WIZARD_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWizardClass() <em>Wizard Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWizardClass()
	 * @generated
	 * @ordered
	 */
	protected String wizardClass = WIZARD_CLASS_EDEFAULT;

	protected LevelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.LEVEL;
	}

	public EList<Property> getAttribute() {
		if (attribute == null) {
			attribute = new EObjectContainmentEList<Property>(Property.class, this, 8);
		}
		return attribute;
	}

	public EList<String> getParent() {
		if (parent == null) {
			parent = new EDataTypeEList<String>(String.class, this, 9);
		}
		return parent;
	}

	public EList<XpathExpression> getXPathExpression() {
		if (xPathExpression == null) {
			xPathExpression = new EObjectContainmentEList<XpathExpression>(XpathExpression.class, this, 10);
		}
		return xPathExpression;
	}

	public EList<MappingType> getMappingType() {
		if (mappingType == null) {
			mappingType = new EDataTypeEList<MappingType>(MappingType.class, this, 11);
		}
		return mappingType;
	}

	public EList<PropertyPage> getPropertyPage() {
		if (propertyPage == null) {
			propertyPage = new EObjectContainmentEList<PropertyPage>(PropertyPage.class, this, 12);
		}
		return propertyPage;
	}

	public EList<String> getChangeTo() {
		if (changeTo == null) {
			changeTo = new EDataTypeEList<String>(String.class, this, 13);
		}
		return changeTo;
	}

	public EList<View> getView() {
		if (view == null) {
			view = new EObjectContainmentEList<View>(View.class, this, 14);
		}
		return view;
	}

	public EList<MessageEntry> getMessages() {
		if (messages == null) {
			messages = new EObjectContainmentEList<MessageEntry>(MessageEntry.class, this, 15);
		}
		return messages;
	}

	public EMap<String, String> getHint() {
		if (hint == null) {
			hint = new EcoreEMap<String,String>(TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY, StringToStringMapEntryImpl.class, this, 16);
		}
		return hint;
	}

	public EList<ChildProperty> getChildProperty() {
		if (childProperty == null) {
			childProperty = new EObjectContainmentEList<ChildProperty>(ChildProperty.class, this, 17);
		}
		return childProperty;
	}

	public DisplayType getActiveDisplayName() {
		return activeDisplayName;
	}

	public void setActiveDisplayName(DisplayType newActiveDisplayName) {
		DisplayType oldActiveDisplayName = activeDisplayName;
		activeDisplayName = newActiveDisplayName == null ? ACTIVE_DISPLAY_NAME_EDEFAULT : newActiveDisplayName;
		boolean oldActiveDisplayNameESet = activeDisplayNameESet;
		activeDisplayNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__ACTIVE_DISPLAY_NAME, oldActiveDisplayName, activeDisplayName, !oldActiveDisplayNameESet));
	}

	public void unsetActiveDisplayName() {
		DisplayType oldActiveDisplayName = activeDisplayName;
		boolean oldActiveDisplayNameESet = activeDisplayNameESet;
		activeDisplayName = ACTIVE_DISPLAY_NAME_EDEFAULT;
		activeDisplayNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__ACTIVE_DISPLAY_NAME, oldActiveDisplayName, ACTIVE_DISPLAY_NAME_EDEFAULT, oldActiveDisplayNameESet));
	}

	public boolean isSetActiveDisplayName() {
		return activeDisplayNameESet;
	}

	public boolean isAutoDelete() {
		return autoDelete;
	}

	public void setAutoDelete(boolean newAutoDelete) {
		boolean oldAutoDelete = autoDelete;
		autoDelete = newAutoDelete;
		boolean oldAutoDeleteESet = autoDeleteESet;
		autoDeleteESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__AUTO_DELETE, oldAutoDelete, autoDelete, !oldAutoDeleteESet));
	}

	public void unsetAutoDelete() {
		boolean oldAutoDelete = autoDelete;
		boolean oldAutoDeleteESet = autoDeleteESet;
		autoDelete = AUTO_DELETE_EDEFAULT;
		autoDeleteESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__AUTO_DELETE, oldAutoDelete, AUTO_DELETE_EDEFAULT, oldAutoDeleteESet));
	}

	public boolean isSetAutoDelete() {
		return autoDeleteESet;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__CODE, oldCode, code));
	}

	public boolean isConfigurable() {
		return configurable;
	}

	public void setConfigurable(boolean newConfigurable) {
		boolean oldConfigurable = configurable;
		configurable = newConfigurable;
		boolean oldConfigurableESet = configurableESet;
		configurableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__CONFIGURABLE, oldConfigurable, configurable, !oldConfigurableESet));
	}

	public void unsetConfigurable() {
		boolean oldConfigurable = configurable;
		boolean oldConfigurableESet = configurableESet;
		configurable = CONFIGURABLE_EDEFAULT;
		configurableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__CONFIGURABLE, oldConfigurable, CONFIGURABLE_EDEFAULT, oldConfigurableESet));
	}

	public boolean isSetConfigurable() {
		return configurableESet;
	}

	public boolean isConnection() {
		return connection;
	}

	public void setConnection(boolean newConnection) {
		boolean oldConnection = connection;
		connection = newConnection;
		boolean oldConnectionESet = connectionESet;
		connectionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__CONNECTION, oldConnection, connection, !oldConnectionESet));
	}

	public void unsetConnection() {
		boolean oldConnection = connection;
		boolean oldConnectionESet = connectionESet;
		connection = CONNECTION_EDEFAULT;
		connectionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__CONNECTION, oldConnection, CONNECTION_EDEFAULT, oldConnectionESet));
	}

	public boolean isSetConnection() {
		return connectionESet;
	}

	public String getConnectionBundleName() {
		return connectionBundleName;
	}

	public void setConnectionBundleName(String newConnectionBundleName) {
		String oldConnectionBundleName = connectionBundleName;
		connectionBundleName = newConnectionBundleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__CONNECTION_BUNDLE_NAME, oldConnectionBundleName, connectionBundleName));
	}

	public String getConnectionClass() {
		return connectionClass;
	}

	public void setConnectionClass(String newConnectionClass) {
		String oldConnectionClass = connectionClass;
		connectionClass = newConnectionClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__CONNECTION_CLASS, oldConnectionClass, connectionClass));
	}

	public boolean isCreateAction() {
		return createAction;
	}

	public void setCreateAction(boolean newCreateAction) {
		boolean oldCreateAction = createAction;
		createAction = newCreateAction;
		boolean oldCreateActionESet = createActionESet;
		createActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__CREATE_ACTION, oldCreateAction, createAction, !oldCreateActionESet));
	}

	public void unsetCreateAction() {
		boolean oldCreateAction = createAction;
		boolean oldCreateActionESet = createActionESet;
		createAction = CREATE_ACTION_EDEFAULT;
		createActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__CREATE_ACTION, oldCreateAction, CREATE_ACTION_EDEFAULT, oldCreateActionESet));
	}

	public boolean isSetCreateAction() {
		return createActionESet;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__DISPLAY_NAME, oldDisplayName, displayName));
	}

	public boolean isFiltered() {
		return filtered;
	}

	public void setFiltered(boolean newFiltered) {
		boolean oldFiltered = filtered;
		filtered = newFiltered;
		boolean oldFilteredESet = filteredESet;
		filteredESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__FILTERED, oldFiltered, filtered, !oldFilteredESet));
	}

	public void unsetFiltered() {
		boolean oldFiltered = filtered;
		boolean oldFilteredESet = filteredESet;
		filtered = FILTERED_EDEFAULT;
		filteredESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__FILTERED, oldFiltered, FILTERED_EDEFAULT, oldFilteredESet));
	}

	public boolean isSetFiltered() {
		return filteredESet;
	}

	public boolean isHasName() {
		return hasName;
	}

	public void setHasName(boolean newHasName) {
		boolean oldHasName = hasName;
		hasName = newHasName;
		boolean oldHasNameESet = hasNameESet;
		hasNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__HAS_NAME, oldHasName, hasName, !oldHasNameESet));
	}

	public void unsetHasName() {
		boolean oldHasName = hasName;
		boolean oldHasNameESet = hasNameESet;
		hasName = HAS_NAME_EDEFAULT;
		hasNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__HAS_NAME, oldHasName, HAS_NAME_EDEFAULT, oldHasNameESet));
	}

	public boolean isSetHasName() {
		return hasNameESet;
	}

	public FileType getIsFile() {
		return isFile;
	}

	public void setIsFile(FileType newIsFile) {
		FileType oldIsFile = isFile;
		isFile = newIsFile == null ? IS_FILE_EDEFAULT : newIsFile;
		boolean oldIsFileESet = isFileESet;
		isFileESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__IS_FILE, oldIsFile, isFile, !oldIsFileESet));
	}

	public void unsetIsFile() {
		FileType oldIsFile = isFile;
		boolean oldIsFileESet = isFileESet;
		isFile = IS_FILE_EDEFAULT;
		isFileESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__IS_FILE, oldIsFile, IS_FILE_EDEFAULT, oldIsFileESet));
	}

	public boolean isSetIsFile() {
		return isFileESet;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = mandatory;
		mandatory = newMandatory;
		boolean oldMandatoryESet = mandatoryESet;
		mandatoryESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__MANDATORY, oldMandatory, mandatory, !oldMandatoryESet));
	}

	public void unsetMandatory() {
		boolean oldMandatory = mandatory;
		boolean oldMandatoryESet = mandatoryESet;
		mandatory = MANDATORY_EDEFAULT;
		mandatoryESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__MANDATORY, oldMandatory, MANDATORY_EDEFAULT, oldMandatoryESet));
	}

	public boolean isSetMandatory() {
		return mandatoryESet;
	}

	public boolean isMdLinkSupported() {
		return mdLinkSupported;
	}

	public void setMdLinkSupported(boolean newMdLinkSupported) {
		boolean oldMdLinkSupported = mdLinkSupported;
		mdLinkSupported = newMdLinkSupported;
		boolean oldMdLinkSupportedESet = mdLinkSupportedESet;
		mdLinkSupportedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__MD_LINK_SUPPORTED, oldMdLinkSupported, mdLinkSupported, !oldMdLinkSupportedESet));
	}

	public void unsetMdLinkSupported() {
		boolean oldMdLinkSupported = mdLinkSupported;
		boolean oldMdLinkSupportedESet = mdLinkSupportedESet;
		mdLinkSupported = MD_LINK_SUPPORTED_EDEFAULT;
		mdLinkSupportedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__MD_LINK_SUPPORTED, oldMdLinkSupported, MD_LINK_SUPPORTED_EDEFAULT, oldMdLinkSupportedESet));
	}

	public boolean isSetMdLinkSupported() {
		return mdLinkSupportedESet;
	}

	public boolean isMoveAction() {
		return moveAction;
	}

	public void setMoveAction(boolean newMoveAction) {
		boolean oldMoveAction = moveAction;
		moveAction = newMoveAction;
		boolean oldMoveActionESet = moveActionESet;
		moveActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__MOVE_ACTION, oldMoveAction, moveAction, !oldMoveActionESet));
	}

	public void unsetMoveAction() {
		boolean oldMoveAction = moveAction;
		boolean oldMoveActionESet = moveActionESet;
		moveAction = MOVE_ACTION_EDEFAULT;
		moveActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__MOVE_ACTION, oldMoveAction, MOVE_ACTION_EDEFAULT, oldMoveActionESet));
	}

	public boolean isSetMoveAction() {
		return moveActionESet;
	}

	public OrderingMethod getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderingMethod newOrderType) {
		OrderingMethod oldOrderType = orderType;
		orderType = newOrderType == null ? ORDER_TYPE_EDEFAULT : newOrderType;
		boolean oldOrderTypeESet = orderTypeESet;
		orderTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__ORDER_TYPE, oldOrderType, orderType, !oldOrderTypeESet));
	}

	public void unsetOrderType() {
		OrderingMethod oldOrderType = orderType;
		boolean oldOrderTypeESet = orderTypeESet;
		orderType = ORDER_TYPE_EDEFAULT;
		orderTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__ORDER_TYPE, oldOrderType, ORDER_TYPE_EDEFAULT, oldOrderTypeESet));
	}

	public boolean isSetOrderType() {
		return orderTypeESet;
	}

	public boolean isOverride() {
		return override;
	}

	public void setOverride(boolean newOverride) {
		boolean oldOverride = override;
		override = newOverride;
		boolean oldOverrideESet = overrideESet;
		overrideESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__OVERRIDE, oldOverride, override, !oldOverrideESet));
	}

	public void unsetOverride() {
		boolean oldOverride = override;
		boolean oldOverrideESet = overrideESet;
		override = OVERRIDE_EDEFAULT;
		overrideESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__OVERRIDE, oldOverride, OVERRIDE_EDEFAULT, oldOverrideESet));
	}

	public boolean isSetOverride() {
		return overrideESet;
	}

	public OverridePolicy getOverridePolicy() {
		return overridePolicy;
	}

	public void setOverridePolicy(OverridePolicy newOverridePolicy) {
		OverridePolicy oldOverridePolicy = overridePolicy;
		overridePolicy = newOverridePolicy == null ? OVERRIDE_POLICY_EDEFAULT : newOverridePolicy;
		boolean oldOverridePolicyESet = overridePolicyESet;
		overridePolicyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__OVERRIDE_POLICY, oldOverridePolicy, overridePolicy, !oldOverridePolicyESet));
	}

	public void unsetOverridePolicy() {
		OverridePolicy oldOverridePolicy = overridePolicy;
		boolean oldOverridePolicyESet = overridePolicyESet;
		overridePolicy = OVERRIDE_POLICY_EDEFAULT;
		overridePolicyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__OVERRIDE_POLICY, oldOverridePolicy, OVERRIDE_POLICY_EDEFAULT, oldOverridePolicyESet));
	}

	public boolean isSetOverridePolicy() {
		return overridePolicyESet;
	}

	public BigInteger getPosition() {
		return position;
	}

	public void setPosition(BigInteger newPosition) {
		BigInteger oldPosition = position;
		position = newPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__POSITION, oldPosition, position));
	}

	public String getPositionReverseCode() {
		return positionReverseCode;
	}

	public void setPositionReverseCode(String newPositionReverseCode) {
		String oldPositionReverseCode = positionReverseCode;
		positionReverseCode = newPositionReverseCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__POSITION_REVERSE_CODE, oldPositionReverseCode, positionReverseCode));
	}

	public boolean isRemoveAction() {
		return removeAction;
	}

	public void setRemoveAction(boolean newRemoveAction) {
		boolean oldRemoveAction = removeAction;
		removeAction = newRemoveAction;
		boolean oldRemoveActionESet = removeActionESet;
		removeActionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__REMOVE_ACTION, oldRemoveAction, removeAction, !oldRemoveActionESet));
	}

	public void unsetRemoveAction() {
		boolean oldRemoveAction = removeAction;
		boolean oldRemoveActionESet = removeActionESet;
		removeAction = REMOVE_ACTION_EDEFAULT;
		removeActionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__REMOVE_ACTION, oldRemoveAction, REMOVE_ACTION_EDEFAULT, oldRemoveActionESet));
	}

	public boolean isSetRemoveAction() {
		return removeActionESet;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean newReverse) {
		boolean oldReverse = reverse;
		reverse = newReverse;
		boolean oldReverseESet = reverseESet;
		reverseESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__REVERSE, oldReverse, reverse, !oldReverseESet));
	}

	public void unsetReverse() {
		boolean oldReverse = reverse;
		boolean oldReverseESet = reverseESet;
		reverse = REVERSE_EDEFAULT;
		reverseESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__REVERSE, oldReverse, REVERSE_EDEFAULT, oldReverseESet));
	}

	public boolean isSetReverse() {
		return reverseESet;
	}

	public String getReverseBundleName() {
		return reverseBundleName;
	}

	public void setReverseBundleName(String newReverseBundleName) {
		String oldReverseBundleName = reverseBundleName;
		reverseBundleName = newReverseBundleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__REVERSE_BUNDLE_NAME, oldReverseBundleName, reverseBundleName));
	}

	public String getReverseClass() {
		return reverseClass;
	}

	public void setReverseClass(String newReverseClass) {
		String oldReverseClass = reverseClass;
		reverseClass = newReverseClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__REVERSE_CLASS, oldReverseClass, reverseClass));
	}

	public String getReverseCode() {
		return reverseCode;
	}

	public void setReverseCode(String newReverseCode) {
		String oldReverseCode = reverseCode;
		reverseCode = newReverseCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__REVERSE_CODE, oldReverseCode, reverseCode));
	}

	public boolean isSubMetaDataFileCapability() {
		return subMetaDataFileCapability;
	}

	public void setSubMetaDataFileCapability(boolean newSubMetaDataFileCapability) {
		boolean oldSubMetaDataFileCapability = subMetaDataFileCapability;
		subMetaDataFileCapability = newSubMetaDataFileCapability;
		boolean oldSubMetaDataFileCapabilityESet = subMetaDataFileCapabilityESet;
		subMetaDataFileCapabilityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY, oldSubMetaDataFileCapability, subMetaDataFileCapability, !oldSubMetaDataFileCapabilityESet));
	}

	public void unsetSubMetaDataFileCapability() {
		boolean oldSubMetaDataFileCapability = subMetaDataFileCapability;
		boolean oldSubMetaDataFileCapabilityESet = subMetaDataFileCapabilityESet;
		subMetaDataFileCapability = SUB_META_DATA_FILE_CAPABILITY_EDEFAULT;
		subMetaDataFileCapabilityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY, oldSubMetaDataFileCapability, SUB_META_DATA_FILE_CAPABILITY_EDEFAULT, oldSubMetaDataFileCapabilityESet));
	}

	public boolean isSetSubMetaDataFileCapability() {
		return subMetaDataFileCapabilityESet;
	}

	public String getSuperLevel() {
		return superLevel;
	}

	public void setSuperLevel(String newSuperLevel) {
		String oldSuperLevel = superLevel;
		superLevel = newSuperLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__SUPER_LEVEL, oldSuperLevel, superLevel));
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean newUnique) {
		boolean oldUnique = unique;
		unique = newUnique;
		boolean oldUniqueESet = uniqueESet;
		uniqueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__UNIQUE, oldUnique, unique, !oldUniqueESet));
	}

	public void unsetUnique() {
		boolean oldUnique = unique;
		boolean oldUniqueESet = uniqueESet;
		unique = UNIQUE_EDEFAULT;
		uniqueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.LEVEL__UNIQUE, oldUnique, UNIQUE_EDEFAULT, oldUniqueESet));
	}

	public boolean isSetUnique() {
		return uniqueESet;
	}

	public String getWizardBundleName() {
		return wizardBundleName;
	}

	public void setWizardBundleName(String newWizardBundleName) {
		String oldWizardBundleName = wizardBundleName;
		wizardBundleName = newWizardBundleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__WIZARD_BUNDLE_NAME, oldWizardBundleName, wizardBundleName));
	}

	public String getWizardClass() {
		return wizardClass;
	}

	public void setWizardClass(String newWizardClass) {
		String oldWizardClass = wizardClass;
		wizardClass = newWizardClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.LEVEL__WIZARD_CLASS, oldWizardClass, wizardClass));
	}

	// Feature IDs 8 to 47 belong to this class; any other ID is handled by the superclass.
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TechPackage.LEVEL__ATTRIBUTE:
				return ((InternalEList<?>)getAttribute()).basicRemove(otherEnd, msgs);
			case TechPackage.LEVEL__XPATH_EXPRESSION:
				return ((InternalEList<?>)getXPathExpression()).basicRemove(otherEnd, msgs);
			case TechPackage.LEVEL__PROPERTY_PAGE:
				return ((InternalEList<?>)getPropertyPage()).basicRemove(otherEnd, msgs);
			case TechPackage.LEVEL__VIEW:
				return ((InternalEList<?>)getView()).basicRemove(otherEnd, msgs);
			case TechPackage.LEVEL__MESSAGES:
				return ((InternalEList<?>)getMessages()).basicRemove(otherEnd, msgs);
			case TechPackage.LEVEL__HINT:
				return ((InternalEList<?>)getHint()).basicRemove(otherEnd, msgs);
			case TechPackage.LEVEL__CHILD_PROPERTY:
				return ((InternalEList<?>)getChildProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.LEVEL__ATTRIBUTE:
				return getAttribute();
			case TechPackage.LEVEL__PARENT:
				return getParent();
			case TechPackage.LEVEL__XPATH_EXPRESSION:
				return getXPathExpression();
			case TechPackage.LEVEL__MAPPING_TYPE:
				return getMappingType();
			case TechPackage.LEVEL__PROPERTY_PAGE:
				return getPropertyPage();
			case TechPackage.LEVEL__CHANGE_TO:
				return getChangeTo();
			case TechPackage.LEVEL__VIEW:
				return getView();
			case TechPackage.LEVEL__MESSAGES:
				return getMessages();
			case TechPackage.LEVEL__HINT:
				if (coreType) return getHint();
				else return getHint().map();
			case TechPackage.LEVEL__CHILD_PROPERTY:
				return getChildProperty();
			case TechPackage.LEVEL__ACTIVE_DISPLAY_NAME:
				return getActiveDisplayName();
			case TechPackage.LEVEL__AUTO_DELETE:
				return isAutoDelete();
			case TechPackage.LEVEL__CODE:
				return getCode();
			case TechPackage.LEVEL__CONFIGURABLE:
				return isConfigurable();
			case TechPackage.LEVEL__CONNECTION:
				return isConnection();
			case TechPackage.LEVEL__CONNECTION_BUNDLE_NAME:
				return getConnectionBundleName();
			case TechPackage.LEVEL__CONNECTION_CLASS:
				return getConnectionClass();
			case TechPackage.LEVEL__CREATE_ACTION:
				return isCreateAction();
			case TechPackage.LEVEL__DISPLAY_NAME:
				return getDisplayName();
			case TechPackage.LEVEL__FILTERED:
				return isFiltered();
			case TechPackage.LEVEL__HAS_NAME:
				return isHasName();
			case TechPackage.LEVEL__IS_FILE:
				return getIsFile();
			case TechPackage.LEVEL__MANDATORY:
				return isMandatory();
			case TechPackage.LEVEL__MD_LINK_SUPPORTED:
				return isMdLinkSupported();
			case TechPackage.LEVEL__MOVE_ACTION:
				return isMoveAction();
			case TechPackage.LEVEL__ORDER_TYPE:
				return getOrderType();
			case TechPackage.LEVEL__OVERRIDE:
				return isOverride();
			case TechPackage.LEVEL__OVERRIDE_POLICY:
				return getOverridePolicy();
			case TechPackage.LEVEL__POSITION:
				return getPosition();
			case TechPackage.LEVEL__POSITION_REVERSE_CODE:
				return getPositionReverseCode();
			case TechPackage.LEVEL__REMOVE_ACTION:
				return isRemoveAction();
			case TechPackage.LEVEL__REVERSE:
				return isReverse();
			case TechPackage.LEVEL__REVERSE_BUNDLE_NAME:
				return getReverseBundleName();
			case TechPackage.LEVEL__REVERSE_CLASS:
				return getReverseClass();
			case TechPackage.LEVEL__REVERSE_CODE:
				return getReverseCode();
			case TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY:
				return isSubMetaDataFileCapability();
			case TechPackage.LEVEL__SUPER_LEVEL:
				return getSuperLevel();
			case TechPackage.LEVEL__UNIQUE:
				return isUnique();
			case TechPackage.LEVEL__WIZARD_BUNDLE_NAME:
				return getWizardBundleName();
			case TechPackage.LEVEL__WIZARD_CLASS:
				return getWizardClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.LEVEL__ATTRIBUTE:
				getAttribute().clear();
				getAttribute().addAll((Collection<? extends Property>)newValue);
				return;
			case TechPackage.LEVEL__PARENT:
				getParent().clear();
				getParent().addAll((Collection<? extends String>)newValue);
				return;
			case TechPackage.LEVEL__XPATH_EXPRESSION:
				getXPathExpression().clear();
				getXPathExpression().addAll((Collection<? extends XpathExpression>)newValue);
				return;
			case TechPackage.LEVEL__MAPPING_TYPE:
				getMappingType().clear();
				getMappingType().addAll((Collection<? extends MappingType>)newValue);
				return;
			case TechPackage.LEVEL__PROPERTY_PAGE:
				getPropertyPage().clear();
				getPropertyPage().addAll((Collection<? extends PropertyPage>)newValue);
				return;
			case TechPackage.LEVEL__CHANGE_TO:
				getChangeTo().clear();
				getChangeTo().addAll((Collection<? extends String>)newValue);
				return;
			case TechPackage.LEVEL__VIEW:
				getView().clear();
				getView().addAll((Collection<? extends View>)newValue);
				return;
			case TechPackage.LEVEL__MESSAGES:
				getMessages().clear();
				getMessages().addAll((Collection<? extends MessageEntry>)newValue);
				return;
			case TechPackage.LEVEL__HINT:
				((EStructuralFeature.Setting)getHint()).set(newValue);
				return;
			case TechPackage.LEVEL__CHILD_PROPERTY:
				getChildProperty().clear();
				getChildProperty().addAll((Collection<? extends ChildProperty>)newValue);
				return;
			case TechPackage.LEVEL__ACTIVE_DISPLAY_NAME:
				setActiveDisplayName((DisplayType)newValue);
				return;
			case TechPackage.LEVEL__AUTO_DELETE:
				setAutoDelete((Boolean)newValue);
				return;
			case TechPackage.LEVEL__CODE:
				setCode((String)newValue);
				return;
			case TechPackage.LEVEL__CONFIGURABLE:
				setConfigurable((Boolean)newValue);
				return;
			case TechPackage.LEVEL__CONNECTION:
				setConnection((Boolean)newValue);
				return;
			case TechPackage.LEVEL__CONNECTION_BUNDLE_NAME:
				setConnectionBundleName((String)newValue);
				return;
			case TechPackage.LEVEL__CONNECTION_CLASS:
				setConnectionClass((String)newValue);
				return;
			case TechPackage.LEVEL__CREATE_ACTION:
				setCreateAction((Boolean)newValue);
				return;
			case TechPackage.LEVEL__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case TechPackage.LEVEL__FILTERED:
				setFiltered((Boolean)newValue);
				return;
			case TechPackage.LEVEL__HAS_NAME:
				setHasName((Boolean)newValue);
				return;
			case TechPackage.LEVEL__IS_FILE:
				setIsFile((FileType)newValue);
				return;
			case TechPackage.LEVEL__MANDATORY:
				setMandatory((Boolean)newValue);
				return;
			case TechPackage.LEVEL__MD_LINK_SUPPORTED:
				setMdLinkSupported((Boolean)newValue);
				return;
			case TechPackage.LEVEL__MOVE_ACTION:
				setMoveAction((Boolean)newValue);
				return;
			case TechPackage.LEVEL__ORDER_TYPE:
				setOrderType((OrderingMethod)newValue);
				return;
			case TechPackage.LEVEL__OVERRIDE:
				setOverride((Boolean)newValue);
				return;
			case TechPackage.LEVEL__OVERRIDE_POLICY:
				setOverridePolicy((OverridePolicy)newValue);
				return;
			case TechPackage.LEVEL__POSITION:
				setPosition((BigInteger)newValue);
				return;
			case TechPackage.LEVEL__POSITION_REVERSE_CODE:
				setPositionReverseCode((String)newValue);
				return;
			case TechPackage.LEVEL__REMOVE_ACTION:
				setRemoveAction((Boolean)newValue);
				return;
			case TechPackage.LEVEL__REVERSE:
				setReverse((Boolean)newValue);
				return;
			case TechPackage.LEVEL__REVERSE_BUNDLE_NAME:
				setReverseBundleName((String)newValue);
				return;
			case TechPackage.LEVEL__REVERSE_CLASS:
				setReverseClass((String)newValue);
				return;
			case TechPackage.LEVEL__REVERSE_CODE:
				setReverseCode((String)newValue);
				return;
			case TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY:
				setSubMetaDataFileCapability((Boolean)newValue);
				return;
			case TechPackage.LEVEL__SUPER_LEVEL:
				setSuperLevel((String)newValue);
				return;
			case TechPackage.LEVEL__UNIQUE:
				setUnique((Boolean)newValue);
				return;
			case TechPackage.LEVEL__WIZARD_BUNDLE_NAME:
				setWizardBundleName((String)newValue);
				return;
			case TechPackage.LEVEL__WIZARD_CLASS:
				setWizardClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TechPackage.LEVEL__ATTRIBUTE:
				getAttribute().clear();
				return;
			case TechPackage.LEVEL__PARENT:
				getParent().clear();
				return;
			case TechPackage.LEVEL__XPATH_EXPRESSION:
				getXPathExpression().clear();
				return;
			case TechPackage.LEVEL__MAPPING_TYPE:
				getMappingType().clear();
				return;
			case TechPackage.LEVEL__PROPERTY_PAGE:
				getPropertyPage().clear();
				return;
			case TechPackage.LEVEL__CHANGE_TO:
				getChangeTo().clear();
				return;
			case TechPackage.LEVEL__VIEW:
				getView().clear();
				return;
			case TechPackage.LEVEL__MESSAGES:
				getMessages().clear();
				return;
			case TechPackage.LEVEL__HINT:
				getHint().clear();
				return;
			case TechPackage.LEVEL__CHILD_PROPERTY:
				getChildProperty().clear();
				return;
			case TechPackage.LEVEL__ACTIVE_DISPLAY_NAME:
				unsetActiveDisplayName();
				return;
			case TechPackage.LEVEL__AUTO_DELETE:
				unsetAutoDelete();
				return;
			case TechPackage.LEVEL__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case TechPackage.LEVEL__CONFIGURABLE:
				unsetConfigurable();
				return;
			case TechPackage.LEVEL__CONNECTION:
				unsetConnection();
				return;
			case TechPackage.LEVEL__CONNECTION_BUNDLE_NAME:
				setConnectionBundleName(CONNECTION_BUNDLE_NAME_EDEFAULT);
				return;
			case TechPackage.LEVEL__CONNECTION_CLASS:
				setConnectionClass(CONNECTION_CLASS_EDEFAULT);
				return;
			case TechPackage.LEVEL__CREATE_ACTION:
				unsetCreateAction();
				return;
			case TechPackage.LEVEL__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case TechPackage.LEVEL__FILTERED:
				unsetFiltered();
				return;
			case TechPackage.LEVEL__HAS_NAME:
				unsetHasName();
				return;
			case TechPackage.LEVEL__IS_FILE:
				unsetIsFile();
				return;
			case TechPackage.LEVEL__MANDATORY:
				unsetMandatory();
				return;
			case TechPackage.LEVEL__MD_LINK_SUPPORTED:
				unsetMdLinkSupported();
				return;
			case TechPackage.LEVEL__MOVE_ACTION:
				unsetMoveAction();
				return;
			case TechPackage.LEVEL__ORDER_TYPE:
				unsetOrderType();
				return;
			case TechPackage.LEVEL__OVERRIDE:
				unsetOverride();
				return;
			case TechPackage.LEVEL__OVERRIDE_POLICY:
				unsetOverridePolicy();
				return;
			case TechPackage.LEVEL__POSITION:
				setPosition(POSITION_EDEFAULT);
				return;
			case TechPackage.LEVEL__POSITION_REVERSE_CODE:
				setPositionReverseCode(POSITION_REVERSE_CODE_EDEFAULT);
				return;
			case TechPackage.LEVEL__REMOVE_ACTION:
				unsetRemoveAction();
				return;
			case TechPackage.LEVEL__REVERSE:
				unsetReverse();
				return;
			case TechPackage.LEVEL__REVERSE_BUNDLE_NAME:
				setReverseBundleName(REVERSE_BUNDLE_NAME_EDEFAULT);
				return;
			case TechPackage.LEVEL__REVERSE_CLASS:
				setReverseClass(REVERSE_CLASS_EDEFAULT);
				return;
			case TechPackage.LEVEL__REVERSE_CODE:
				setReverseCode(REVERSE_CODE_EDEFAULT);
				return;
			case TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY:
				unsetSubMetaDataFileCapability();
				return;
			case TechPackage.LEVEL__SUPER_LEVEL:
				setSuperLevel(SUPER_LEVEL_EDEFAULT);
				return;
			case TechPackage.LEVEL__UNIQUE:
				unsetUnique();
				return;
			case TechPackage.LEVEL__WIZARD_BUNDLE_NAME:
				setWizardBundleName(WIZARD_BUNDLE_NAME_EDEFAULT);
				return;
			case TechPackage.LEVEL__WIZARD_CLASS:
				setWizardClass(WIZARD_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TechPackage.LEVEL__ATTRIBUTE:
				return attribute != null && !attribute.isEmpty();
			case TechPackage.LEVEL__PARENT:
				return parent != null && !parent.isEmpty();
			case TechPackage.LEVEL__XPATH_EXPRESSION:
				return xPathExpression != null && !xPathExpression.isEmpty();
			case TechPackage.LEVEL__MAPPING_TYPE:
				return mappingType != null && !mappingType.isEmpty();
			case TechPackage.LEVEL__PROPERTY_PAGE:
				return propertyPage != null && !propertyPage.isEmpty();
			case TechPackage.LEVEL__CHANGE_TO:
				return changeTo != null && !changeTo.isEmpty();
			case TechPackage.LEVEL__VIEW:
				return view != null && !view.isEmpty();
			case TechPackage.LEVEL__MESSAGES:
				return messages != null && !messages.isEmpty();
			case TechPackage.LEVEL__HINT:
				return hint != null && !hint.isEmpty();
			case TechPackage.LEVEL__CHILD_PROPERTY:
				return childProperty != null && !childProperty.isEmpty();
			case TechPackage.LEVEL__ACTIVE_DISPLAY_NAME:
				return isSetActiveDisplayName();
			case TechPackage.LEVEL__AUTO_DELETE:
				return isSetAutoDelete();
			case TechPackage.LEVEL__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case TechPackage.LEVEL__CONFIGURABLE:
				return isSetConfigurable();
			case TechPackage.LEVEL__CONNECTION:
				return isSetConnection();
			case TechPackage.LEVEL__CONNECTION_BUNDLE_NAME:
				return CONNECTION_BUNDLE_NAME_EDEFAULT == null ? connectionBundleName != null : !CONNECTION_BUNDLE_NAME_EDEFAULT.equals(connectionBundleName);
			case TechPackage.LEVEL__CONNECTION_CLASS:
				return CONNECTION_CLASS_EDEFAULT == null ? connectionClass != null : !CONNECTION_CLASS_EDEFAULT.equals(connectionClass);
			case TechPackage.LEVEL__CREATE_ACTION:
				return isSetCreateAction();
			case TechPackage.LEVEL__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case TechPackage.LEVEL__FILTERED:
				return isSetFiltered();
			case TechPackage.LEVEL__HAS_NAME:
				return isSetHasName();
			case TechPackage.LEVEL__IS_FILE:
				return isSetIsFile();
			case TechPackage.LEVEL__MANDATORY:
				return isSetMandatory();
			case TechPackage.LEVEL__MD_LINK_SUPPORTED:
				return isSetMdLinkSupported();
			case TechPackage.LEVEL__MOVE_ACTION:
				return isSetMoveAction();
			case TechPackage.LEVEL__ORDER_TYPE:
				return isSetOrderType();
			case TechPackage.LEVEL__OVERRIDE:
				return isSetOverride();
			case TechPackage.LEVEL__OVERRIDE_POLICY:
				return isSetOverridePolicy();
			case TechPackage.LEVEL__POSITION:
				return POSITION_EDEFAULT == null ? position != null : !POSITION_EDEFAULT.equals(position);
			case TechPackage.LEVEL__POSITION_REVERSE_CODE:
				return POSITION_REVERSE_CODE_EDEFAULT == null ? positionReverseCode != null : !POSITION_REVERSE_CODE_EDEFAULT.equals(positionReverseCode);
			case TechPackage.LEVEL__REMOVE_ACTION:
				return isSetRemoveAction();
			case TechPackage.LEVEL__REVERSE:
				return isSetReverse();
			case TechPackage.LEVEL__REVERSE_BUNDLE_NAME:
				return REVERSE_BUNDLE_NAME_EDEFAULT == null ? reverseBundleName != null : !REVERSE_BUNDLE_NAME_EDEFAULT.equals(reverseBundleName);
			case TechPackage.LEVEL__REVERSE_CLASS:
				return REVERSE_CLASS_EDEFAULT == null ? reverseClass != null : !REVERSE_CLASS_EDEFAULT.equals(reverseClass);
			case TechPackage.LEVEL__REVERSE_CODE:
				return REVERSE_CODE_EDEFAULT == null ? reverseCode != null : !REVERSE_CODE_EDEFAULT.equals(reverseCode);
			case TechPackage.LEVEL__SUB_META_DATA_FILE_CAPABILITY:
				return isSetSubMetaDataFileCapability();
			case TechPackage.LEVEL__SUPER_LEVEL:
				return SUPER_LEVEL_EDEFAULT == null ? superLevel != null : !SUPER_LEVEL_EDEFAULT.equals(superLevel);
			case TechPackage.LEVEL__UNIQUE:
				return isSetUnique();
			case TechPackage.LEVEL__WIZARD_BUNDLE_NAME:
				return WIZARD_BUNDLE_NAME_EDEFAULT == null ? wizardBundleName != null : !WIZARD_BUNDLE_NAME_EDEFAULT.equals(wizardBundleName);
			case TechPackage.LEVEL__WIZARD_CLASS:
				return WIZARD_CLASS_EDEFAULT == null ? wizardClass != null : !WIZARD_CLASS_EDEFAULT.equals(wizardClass);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (parent: ");
		result.append(parent);
		result.append(", mappingType: ");
		result.append(mappingType);
		result.append(", changeTo: ");
		result.append(changeTo);
		result.append(", activeDisplayName: ");
		if (activeDisplayNameESet) result.append(activeDisplayName); else result.append("<unset>");
		result.append(", autoDelete: ");
		if (autoDeleteESet) result.append(autoDelete); else result.append("<unset>");
		result.append(", code: ");
		result.append(code);
		result.append(", configurable: ");
		if (configurableESet) result.append(configurable); else result.append("<unset>");
		result.append(", connection: ");
		if (connectionESet) result.append(connection); else result.append("<unset>");
		result.append(", connectionBundleName: ");
		result.append(connectionBundleName);
		result.append(", connectionClass: ");
		result.append(connectionClass);
		result.append(", createAction: ");
		if (createActionESet) result.append(createAction); else result.append("<unset>");
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", filtered: ");
		if (filteredESet) result.append(filtered); else result.append("<unset>");
		result.append(", hasName: ");
		if (hasNameESet) result.append(hasName); else result.append("<unset>");
		result.append(", isFile: ");
		if (isFileESet) result.append(isFile); else result.append("<unset>");
		result.append(", mandatory: ");
		if (mandatoryESet) result.append(mandatory); else result.append("<unset>");
		result.append(", mdLinkSupported: ");
		if (mdLinkSupportedESet) result.append(mdLinkSupported); else result.append("<unset>");
		result.append(", moveAction: ");
		if (moveActionESet) result.append(moveAction); else result.append("<unset>");
		result.append(", orderType: ");
		if (orderTypeESet) result.append(orderType); else result.append("<unset>");
		result.append(", override: ");
		if (overrideESet) result.append(override); else result.append("<unset>");
		result.append(", overridePolicy: ");
		if (overridePolicyESet) result.append(overridePolicy); else result.append("<unset>");
		result.append(", position: ");
		result.append(position);
		result.append(", positionReverseCode: ");
		result.append(positionReverseCode);
		result.append(", removeAction: ");
		if (removeActionESet) result.append(removeAction); else result.append("<unset>");
		result.append(", reverse: ");
		if (reverseESet) result.append(reverse); else result.append("<unset>");
		result.append(", reverseBundleName: ");
		result.append(reverseBundleName);
		result.append(", reverseClass: ");
		result.append(reverseClass);
		result.append(", reverseCode: ");
		result.append(reverseCode);
		result.append(", subMetaDataFileCapability: ");
		if (subMetaDataFileCapabilityESet) result.append(subMetaDataFileCapability); else result.append("<unset>");
		result.append(", superLevel: ");
		result.append(superLevel);
		result.append(", unique: ");
		if (uniqueESet) result.append(unique); else result.append("<unset>");
		result.append(", wizardBundleName: ");
		result.append(wizardBundleName);
		result.append(", wizardClass: ");
		result.append(wizardClass);
		result.append(')');
		return result.toString();
	}

	@Override
	public Property getAttributeByCode(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Property getAttributeByShortCode(String shortCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<MetaDataLinkType> getMetaDataLinkType(String technology) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<MetaDataLinkType> getMetaDataLinkType() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Property getAttributeByXmlName(String xmlName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isIsFile() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public XpathExpression findXPathExpression(String expressionName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getMessage(String key) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

} //LevelImpl
