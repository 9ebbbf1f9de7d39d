package com.torrimex.tech.impl;

import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.ValueSet;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Property</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getMappingInfo <em>Mapping Info</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getHint <em>Hint</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getCategory <em>Category</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isConfigurable <em>Configurable</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getDefault <em>Default</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getDisplayOrder <em>Display Order</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isEditable <em>Editable</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isExternalizable <em>Externalizable</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isExternalize <em>Externalize</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getInitialValue <em>Initial Value</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isKeyValue <em>Key Value</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getMdDefaultXpath <em>Md Default Xpath</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getMdXpathAccess <em>Md Xpath Access</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isMultiLine <em>Multi Line</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isNullable <em>Nullable</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isOverridableOnChildFile <em>Overridable On Child File</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isRefreshPropertiesCompositeOnValueChange <em>Refresh Properties Composite On Value Change</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getReverseCode <em>Reverse Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getReverseUpdateXpathQuery <em>Reverse Update Xpath Query</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getToolTip <em>Tool Tip</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isUnbounded <em>Unbounded</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#getValueSet <em>Value Set</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyImpl#isXdgHarvested <em>Xdg Harvested</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PropertyImpl extends ElementImpl implements Property {
	/**
	 * The cached value of the '{@link #getMappingInfo() <em>Mapping Info</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMappingInfo()
	 * @generated
	 * @ordered
	 */
	protected EList<MappingInfo> mappingInfo;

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
	 * The default value of the '{@link #getCategory() <em>Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategory()
	 * @generated
	 * @ordered
	 */
	protected static final String CATEGORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCategory() <em>Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategory()
	 * @generated
	 * @ordered
	 */
	protected String category = CATEGORY_EDEFAULT;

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
	 * The default value of the '{@link #getDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefault()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefault() <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefault()
	 * @generated
	 * @ordered
	 */
	protected String default_ = DEFAULT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValue()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultValue()
	 * @generated
	 * @ordered
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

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
	 * The default value of the '{@link #getDisplayOrder() <em>Display Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayOrder()
	 * @generated
	 * @ordered
	 */
	protected static final int DISPLAY_ORDER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDisplayOrder() <em>Display Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayOrder()
	 * @generated
	 * @ordered
	 */
	protected int displayOrder = DISPLAY_ORDER_EDEFAULT;

	/**
	 * This is true if the Display Order attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean displayOrderESet;

	/**
	 * The default value of the '{@link #isEditable() <em>Editable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEditable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EDITABLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEditable() <em>Editable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEditable()
	 * @generated
	 * @ordered
	 */
	protected boolean editable = EDITABLE_EDEFAULT;

	/**
	 * This is true if the Editable attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean editableESet;

	/**
	 * The default value of the '{@link #isExternalizable() <em>Externalizable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExternalizable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EXTERNALIZABLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isExternalizable() <em>Externalizable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExternalizable()
	 * @generated
	 * @ordered
	 */
	protected boolean externalizable = EXTERNALIZABLE_EDEFAULT;

	/**
	 * This is true if the Externalizable attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean externalizableESet;

	/**
	 * The default value of the '{@link #isExternalize() <em>Externalize</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExternalize()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EXTERNALIZE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExternalize() <em>Externalize</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExternalize()
	 * @generated
	 * @ordered
	 */
	protected boolean externalize = EXTERNALIZE_EDEFAULT;

	/**
	 * This is true if the Externalize attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean externalizeESet;

	/**
	 * The default value of the '{@link #getInitialValue() <em>Initial Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialValue()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialValue() <em>Initial Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialValue()
	 * @generated
	 * @ordered
	 */
	protected String initialValue = INITIAL_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isKeyValue() <em>Key Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isKeyValue()
	 * @generated
	 * @ordered
	 */
	protected static final boolean KEY_VALUE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isKeyValue() <em>Key Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isKeyValue()
	 * @generated
	 * @ordered
	 */
	protected boolean keyValue = KEY_VALUE_EDEFAULT;

	/**
	 * This is true if the Key Value attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean keyValueESet;

	/**
	 * The default value of the '{@link #getMdDefaultXpath() <em>Md Default Xpath</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMdDefaultXpath()
	 * @generated
	 * @ordered
	 */
	protected static final String MD_DEFAULT_XPATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMdDefaultXpath() <em>Md Default Xpath</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMdDefaultXpath()
	 * @generated
	 * @ordered
	 */
	protected String mdDefaultXpath = MD_DEFAULT_XPATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getMdXpathAccess() <em>Md Xpath Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMdXpathAccess()
	 * @generated
	 * @ordered
	 */
	protected static final String MD_XPATH_ACCESS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMdXpathAccess() <em>Md Xpath Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMdXpathAccess()
	 * @generated
	 * @ordered
	 */
	protected String mdXpathAccess = MD_XPATH_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #isMultiLine() <em>Multi Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMultiLine()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MULTI_LINE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMultiLine() <em>Multi Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMultiLine()
	 * @generated
	 * @ordered
	 */
	protected boolean multiLine = MULTI_LINE_EDEFAULT;

	/**
	 * This is true if the Multi Line attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean multiLineESet;

	/**
	 * The default value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNullable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NULLABLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNullable()
	 * @generated
	 * @ordered
	 */
	protected boolean nullable = NULLABLE_EDEFAULT;

	/**
	 * This is true if the Nullable attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nullableESet;

	/**
	 * The default value of the '{@link #isOverridableOnChildFile() <em>Overridable On Child File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverridableOnChildFile()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDABLE_ON_CHILD_FILE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverridableOnChildFile() <em>Overridable On Child File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverridableOnChildFile()
	 * @generated
	 * @ordered
	 */
	protected boolean overridableOnChildFile = OVERRIDABLE_ON_CHILD_FILE_EDEFAULT;

	/**
	 * This is true if the Overridable On Child File attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean overridableOnChildFileESet;

	/**
	 * The default value of the '{@link #isRefreshPropertiesCompositeOnValueChange() <em>Refresh Properties Composite On Value Change</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRefreshPropertiesCompositeOnValueChange()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRefreshPropertiesCompositeOnValueChange() <em>Refresh Properties Composite On Value Change</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRefreshPropertiesCompositeOnValueChange()
	 * @generated
	 * @ordered
	 */
	protected boolean refreshPropertiesCompositeOnValueChange = REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE_EDEFAULT;

	/**
	 * This is true if the Refresh Properties Composite On Value Change attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean refreshPropertiesCompositeOnValueChangeESet;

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
	 * The default value of the '{@link #getReverseUpdateXpathQuery() <em>Reverse Update Xpath Query</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseUpdateXpathQuery()
	 * @generated
	 * @ordered
	 */
	protected static final String REVERSE_UPDATE_XPATH_QUERY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReverseUpdateXpathQuery() <em>Reverse Update Xpath Query</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReverseUpdateXpathQuery()
	 * @generated
	 * @ordered
	 */
	protected String reverseUpdateXpathQuery = REVERSE_UPDATE_XPATH_QUERY_EDEFAULT;

	/**
	 * The default value of the '{@link #getToolTip() <em>Tool Tip</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToolTip()
	 * @generated
	 * @ordered
	 */
	protected static final String TOOL_TIP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getToolTip() <em>Tool Tip</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToolTip()
	 * @generated
	 * @ordered
	 */
	protected String toolTip = TOOL_TIP_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final PropertyType TYPE_EDEFAULT = PropertyType.STRING;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected PropertyType type = TYPE_EDEFAULT;

	/**
	 * This is true if the Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean typeESet;

	/**
	 * The default value of the '{@link #isUnbounded() <em>Unbounded</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUnbounded()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UNBOUNDED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUnbounded() <em>Unbounded</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUnbounded()
	 * @generated
	 * @ordered
	 */
	protected boolean unbounded = UNBOUNDED_EDEFAULT;

	/**
	 * This is true if the Unbounded attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean unboundedESet;

	/**
	 * The cached value of the '{@link #getValueSet() <em>Value Set</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValueSet()
	 * @generated
	 * @ordered
	 */
	protected ValueSet valueSet;

	/**
	 * The default value of the '{@link #isXdgHarvested() <em>Xdg Harvested</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isXdgHarvested()
	 * @generated
	 * @ordered
	 */
	protected static final boolean XDG_HARVESTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isXdgHarvested() <em>Xdg Harvested</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isXdgHarvested()
	 * @generated
	 * @ordered
	 */
	protected boolean xdgHarvested = XDG_HARVESTED_EDEFAULT;

	/**
	 * This is true if the Xdg Harvested attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean xdgHarvestedESet;

	protected PropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.PROPERTY;
	}

	@Override
	public EList<MappingInfo> getMappingInfo() {
		if (mappingInfo == null) {
			mappingInfo = new EDataTypeEList<MappingInfo>(MappingInfo.class, this, 8);
		}
		return mappingInfo;
	}

	@Override
	public EMap<String, String> getHint() {
		if (hint == null) {
			hint = new EcoreEMap<String,String>(TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY, StringToStringMapEntryImpl.class, this, 9);
		}
		return hint;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void setCategory(String newCategory) {
		String oldCategory = category;
		category = newCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__CATEGORY, oldCategory, category));
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__CODE, oldCode, code));
	}

	@Override
	public boolean isConfigurable() {
		return configurable;
	}

	@Override
	public void setConfigurable(boolean newConfigurable) {
		boolean oldConfigurable = configurable;
		configurable = newConfigurable;
		boolean oldConfigurableESet = configurableESet;
		configurableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__CONFIGURABLE, oldConfigurable, configurable, !oldConfigurableESet));
	}

	@Override
	public void unsetConfigurable() {
		boolean oldConfigurable = configurable;
		boolean oldConfigurableESet = configurableESet;
		configurable = CONFIGURABLE_EDEFAULT;
		configurableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__CONFIGURABLE, oldConfigurable, CONFIGURABLE_EDEFAULT, oldConfigurableESet));
	}

	@Override
	public boolean isSetConfigurable() {
		return configurableESet;
	}

	@Override
	public String getDefault() {
		return default_;
	}

	@Override
	public void setDefault(String newDefault) {
		String oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__DEFAULT, oldDefault, default_));
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__DEFAULT_VALUE, oldDefaultValue, defaultValue));
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__DISPLAY_NAME, oldDisplayName, displayName));
	}

	@Override
	public int getDisplayOrder() {
		return displayOrder;
	}

	@Override
	public void setDisplayOrder(int newDisplayOrder) {
		int oldDisplayOrder = displayOrder;
		displayOrder = newDisplayOrder;
		boolean oldDisplayOrderESet = displayOrderESet;
		displayOrderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__DISPLAY_ORDER, oldDisplayOrder, displayOrder, !oldDisplayOrderESet));
	}

	@Override
	public void unsetDisplayOrder() {
		int oldDisplayOrder = displayOrder;
		boolean oldDisplayOrderESet = displayOrderESet;
		displayOrder = DISPLAY_ORDER_EDEFAULT;
		displayOrderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__DISPLAY_ORDER, oldDisplayOrder, DISPLAY_ORDER_EDEFAULT, oldDisplayOrderESet));
	}

	@Override
	public boolean isSetDisplayOrder() {
		return displayOrderESet;
	}

	@Override
	public boolean isEditable() {
		return editable;
	}

	@Override
	public void setEditable(boolean newEditable) {
		boolean oldEditable = editable;
		editable = newEditable;
		boolean oldEditableESet = editableESet;
		editableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__EDITABLE, oldEditable, editable, !oldEditableESet));
	}

	@Override
	public void unsetEditable() {
		boolean oldEditable = editable;
		boolean oldEditableESet = editableESet;
		editable = EDITABLE_EDEFAULT;
		editableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__EDITABLE, oldEditable, EDITABLE_EDEFAULT, oldEditableESet));
	}

	@Override
	public boolean isSetEditable() {
		return editableESet;
	}

	@Override
	public boolean isExternalizable() {
		return externalizable;
	}

	@Override
	public void setExternalizable(boolean newExternalizable) {
		boolean oldExternalizable = externalizable;
		externalizable = newExternalizable;
		boolean oldExternalizableESet = externalizableESet;
		externalizableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__EXTERNALIZABLE, oldExternalizable, externalizable, !oldExternalizableESet));
	}

	@Override
	public void unsetExternalizable() {
		boolean oldExternalizable = externalizable;
		boolean oldExternalizableESet = externalizableESet;
		externalizable = EXTERNALIZABLE_EDEFAULT;
		externalizableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__EXTERNALIZABLE, oldExternalizable, EXTERNALIZABLE_EDEFAULT, oldExternalizableESet));
	}

	@Override
	public boolean isSetExternalizable() {
		return externalizableESet;
	}

	@Override
	public boolean isExternalize() {
		return externalize;
	}

	@Override
	public void setExternalize(boolean newExternalize) {
		boolean oldExternalize = externalize;
		externalize = newExternalize;
		boolean oldExternalizeESet = externalizeESet;
		externalizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__EXTERNALIZE, oldExternalize, externalize, !oldExternalizeESet));
	}

	@Override
	public void unsetExternalize() {
		boolean oldExternalize = externalize;
		boolean oldExternalizeESet = externalizeESet;
		externalize = EXTERNALIZE_EDEFAULT;
		externalizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__EXTERNALIZE, oldExternalize, EXTERNALIZE_EDEFAULT, oldExternalizeESet));
	}

	@Override
	public boolean isSetExternalize() {
		return externalizeESet;
	}

	@Override
	public String getInitialValue() {
		return initialValue;
	}

	@Override
	public void setInitialValue(String newInitialValue) {
		String oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__INITIAL_VALUE, oldInitialValue, initialValue));
	}

	@Override
	public boolean isKeyValue() {
		return keyValue;
	}

	@Override
	public void setKeyValue(boolean newKeyValue) {
		boolean oldKeyValue = keyValue;
		keyValue = newKeyValue;
		boolean oldKeyValueESet = keyValueESet;
		keyValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__KEY_VALUE, oldKeyValue, keyValue, !oldKeyValueESet));
	}

	@Override
	public void unsetKeyValue() {
		boolean oldKeyValue = keyValue;
		boolean oldKeyValueESet = keyValueESet;
		keyValue = KEY_VALUE_EDEFAULT;
		keyValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__KEY_VALUE, oldKeyValue, KEY_VALUE_EDEFAULT, oldKeyValueESet));
	}

	@Override
	public boolean isSetKeyValue() {
		return keyValueESet;
	}

	@Override
	public String getMdDefaultXpath() {
		return mdDefaultXpath;
	}

	@Override
	public void setMdDefaultXpath(String newMdDefaultXpath) {
		String oldMdDefaultXpath = mdDefaultXpath;
		mdDefaultXpath = newMdDefaultXpath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__MD_DEFAULT_XPATH, oldMdDefaultXpath, mdDefaultXpath));
	}

	@Override
	public String getMdXpathAccess() {
		return mdXpathAccess;
	}

	@Override
	public void setMdXpathAccess(String newMdXpathAccess) {
		String oldMdXpathAccess = mdXpathAccess;
		mdXpathAccess = newMdXpathAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__MD_XPATH_ACCESS, oldMdXpathAccess, mdXpathAccess));
	}

	@Override
	public boolean isMultiLine() {
		return multiLine;
	}

	@Override
	public void setMultiLine(boolean newMultiLine) {
		boolean oldMultiLine = multiLine;
		multiLine = newMultiLine;
		boolean oldMultiLineESet = multiLineESet;
		multiLineESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__MULTI_LINE, oldMultiLine, multiLine, !oldMultiLineESet));
	}

	@Override
	public void unsetMultiLine() {
		boolean oldMultiLine = multiLine;
		boolean oldMultiLineESet = multiLineESet;
		multiLine = MULTI_LINE_EDEFAULT;
		multiLineESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__MULTI_LINE, oldMultiLine, MULTI_LINE_EDEFAULT, oldMultiLineESet));
	}

	@Override
	public boolean isSetMultiLine() {
		return multiLineESet;
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public void setNullable(boolean newNullable) {
		boolean oldNullable = nullable;
		nullable = newNullable;
		boolean oldNullableESet = nullableESet;
		nullableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__NULLABLE, oldNullable, nullable, !oldNullableESet));
	}

	@Override
	public void unsetNullable() {
		boolean oldNullable = nullable;
		boolean oldNullableESet = nullableESet;
		nullable = NULLABLE_EDEFAULT;
		nullableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__NULLABLE, oldNullable, NULLABLE_EDEFAULT, oldNullableESet));
	}

	@Override
	public boolean isSetNullable() {
		return nullableESet;
	}

	@Override
	public boolean isOverridableOnChildFile() {
		return overridableOnChildFile;
	}

	@Override
	public void setOverridableOnChildFile(boolean newOverridableOnChildFile) {
		boolean oldOverridableOnChildFile = overridableOnChildFile;
		overridableOnChildFile = newOverridableOnChildFile;
		boolean oldOverridableOnChildFileESet = overridableOnChildFileESet;
		overridableOnChildFileESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE, oldOverridableOnChildFile, overridableOnChildFile, !oldOverridableOnChildFileESet));
	}

	@Override
	public void unsetOverridableOnChildFile() {
		boolean oldOverridableOnChildFile = overridableOnChildFile;
		boolean oldOverridableOnChildFileESet = overridableOnChildFileESet;
		overridableOnChildFile = OVERRIDABLE_ON_CHILD_FILE_EDEFAULT;
		overridableOnChildFileESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE, oldOverridableOnChildFile, OVERRIDABLE_ON_CHILD_FILE_EDEFAULT, oldOverridableOnChildFileESet));
	}

	@Override
	public boolean isSetOverridableOnChildFile() {
		return overridableOnChildFileESet;
	}

	@Override
	public boolean isRefreshPropertiesCompositeOnValueChange() {
		return refreshPropertiesCompositeOnValueChange;
	}

	@Override
	public void setRefreshPropertiesCompositeOnValueChange(boolean newRefreshPropertiesCompositeOnValueChange) {
		boolean oldRefreshPropertiesCompositeOnValueChange = refreshPropertiesCompositeOnValueChange;
		refreshPropertiesCompositeOnValueChange = newRefreshPropertiesCompositeOnValueChange;
		boolean oldRefreshPropertiesCompositeOnValueChangeESet = refreshPropertiesCompositeOnValueChangeESet;
		refreshPropertiesCompositeOnValueChangeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE, oldRefreshPropertiesCompositeOnValueChange, refreshPropertiesCompositeOnValueChange, !oldRefreshPropertiesCompositeOnValueChangeESet));
	}

	@Override
	public void unsetRefreshPropertiesCompositeOnValueChange() {
		boolean oldRefreshPropertiesCompositeOnValueChange = refreshPropertiesCompositeOnValueChange;
		boolean oldRefreshPropertiesCompositeOnValueChangeESet = refreshPropertiesCompositeOnValueChangeESet;
		refreshPropertiesCompositeOnValueChange = REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE_EDEFAULT;
		refreshPropertiesCompositeOnValueChangeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE, oldRefreshPropertiesCompositeOnValueChange, REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE_EDEFAULT, oldRefreshPropertiesCompositeOnValueChangeESet));
	}

	@Override
	public boolean isSetRefreshPropertiesCompositeOnValueChange() {
		return refreshPropertiesCompositeOnValueChangeESet;
	}

	@Override
	public String getReverseCode() {
		return reverseCode;
	}

	@Override
	public void setReverseCode(String newReverseCode) {
		String oldReverseCode = reverseCode;
		reverseCode = newReverseCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__REVERSE_CODE, oldReverseCode, reverseCode));
	}

	@Override
	public String getReverseUpdateXpathQuery() {
		return reverseUpdateXpathQuery;
	}

	@Override
	public void setReverseUpdateXpathQuery(String newReverseUpdateXpathQuery) {
		String oldReverseUpdateXpathQuery = reverseUpdateXpathQuery;
		reverseUpdateXpathQuery = newReverseUpdateXpathQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__REVERSE_UPDATE_XPATH_QUERY, oldReverseUpdateXpathQuery, reverseUpdateXpathQuery));
	}

	@Override
	public String getToolTip() {
		return toolTip;
	}

	@Override
	public void setToolTip(String newToolTip) {
		String oldToolTip = toolTip;
		toolTip = newToolTip;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__TOOL_TIP, oldToolTip, toolTip));
	}

	@Override
	public PropertyType getType() {
		return type;
	}

	@Override
	public void setType(PropertyType newType) {
		PropertyType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__TYPE, oldType, type, !oldTypeESet));
	}

	@Override
	public void unsetType() {
		PropertyType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	@Override
	public boolean isSetType() {
		return typeESet;
	}

	@Override
	public boolean isUnbounded() {
		return unbounded;
	}

	@Override
	public void setUnbounded(boolean newUnbounded) {
		boolean oldUnbounded = unbounded;
		unbounded = newUnbounded;
		boolean oldUnboundedESet = unboundedESet;
		unboundedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__UNBOUNDED, oldUnbounded, unbounded, !oldUnboundedESet));
	}

	@Override
	public void unsetUnbounded() {
		boolean oldUnbounded = unbounded;
		boolean oldUnboundedESet = unboundedESet;
		unbounded = UNBOUNDED_EDEFAULT;
		unboundedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__UNBOUNDED, oldUnbounded, UNBOUNDED_EDEFAULT, oldUnboundedESet));
	}

	@Override
	public boolean isSetUnbounded() {
		return unboundedESet;
	}

	@Override
	public ValueSet getValueSet() {
		if (valueSet != null && valueSet.eIsProxy()) {
			InternalEObject oldValueSet = (InternalEObject)valueSet;
			valueSet = (ValueSet)eResolveProxy(oldValueSet);
			if (valueSet != oldValueSet) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, TechPackage.PROPERTY__VALUE_SET, oldValueSet, valueSet));
			}
		}
		return valueSet;
	}

	public ValueSet basicGetValueSet() {
		return valueSet;
	}

	@Override
	public void setValueSet(ValueSet newValueSet) {
		ValueSet oldValueSet = valueSet;
		valueSet = newValueSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__VALUE_SET, oldValueSet, valueSet));
	}

	@Override
	public boolean isXdgHarvested() {
		return xdgHarvested;
	}

	@Override
	public void setXdgHarvested(boolean newXdgHarvested) {
		boolean oldXdgHarvested = xdgHarvested;
		xdgHarvested = newXdgHarvested;
		boolean oldXdgHarvestedESet = xdgHarvestedESet;
		xdgHarvestedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY__XDG_HARVESTED, oldXdgHarvested, xdgHarvested, !oldXdgHarvestedESet));
	}

	@Override
	public void unsetXdgHarvested() {
		boolean oldXdgHarvested = xdgHarvested;
		boolean oldXdgHarvestedESet = xdgHarvestedESet;
		xdgHarvested = XDG_HARVESTED_EDEFAULT;
		xdgHarvestedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.PROPERTY__XDG_HARVESTED, oldXdgHarvested, XDG_HARVESTED_EDEFAULT, oldXdgHarvestedESet));
	}

	@Override
	public boolean isSetXdgHarvested() {
		return xdgHarvestedESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TechPackage.PROPERTY__HINT:
				return ((InternalEList<?>)getHint()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.PROPERTY__MAPPING_INFO:
				return getMappingInfo();
			case TechPackage.PROPERTY__HINT:
				if (coreType) return getHint();
				else return getHint().map();
			case TechPackage.PROPERTY__CATEGORY:
				return getCategory();
			case TechPackage.PROPERTY__CODE:
				return getCode();
			case TechPackage.PROPERTY__CONFIGURABLE:
				return isConfigurable();
			case TechPackage.PROPERTY__DEFAULT:
				return getDefault();
			case TechPackage.PROPERTY__DEFAULT_VALUE:
				return getDefaultValue();
			case TechPackage.PROPERTY__DISPLAY_NAME:
				return getDisplayName();
			case TechPackage.PROPERTY__DISPLAY_ORDER:
				return getDisplayOrder();
			case TechPackage.PROPERTY__EDITABLE:
				return isEditable();
			case TechPackage.PROPERTY__EXTERNALIZABLE:
				return isExternalizable();
			case TechPackage.PROPERTY__EXTERNALIZE:
				return isExternalize();
			case TechPackage.PROPERTY__INITIAL_VALUE:
				return getInitialValue();
			case TechPackage.PROPERTY__KEY_VALUE:
				return isKeyValue();
			case TechPackage.PROPERTY__MD_DEFAULT_XPATH:
				return getMdDefaultXpath();
			case TechPackage.PROPERTY__MD_XPATH_ACCESS:
				return getMdXpathAccess();
			case TechPackage.PROPERTY__MULTI_LINE:
				return isMultiLine();
			case TechPackage.PROPERTY__NULLABLE:
				return isNullable();
			case TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE:
				return isOverridableOnChildFile();
			case TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE:
				return isRefreshPropertiesCompositeOnValueChange();
			case TechPackage.PROPERTY__REVERSE_CODE:
				return getReverseCode();
			case TechPackage.PROPERTY__REVERSE_UPDATE_XPATH_QUERY:
				return getReverseUpdateXpathQuery();
			case TechPackage.PROPERTY__TOOL_TIP:
				return getToolTip();
			case TechPackage.PROPERTY__TYPE:
				return getType();
			case TechPackage.PROPERTY__UNBOUNDED:
				return isUnbounded();
			case TechPackage.PROPERTY__VALUE_SET:
				if (resolve) return getValueSet();
				return basicGetValueSet();
			case TechPackage.PROPERTY__XDG_HARVESTED:
				return isXdgHarvested();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.PROPERTY__MAPPING_INFO:
				getMappingInfo().clear();
				getMappingInfo().addAll((Collection<? extends MappingInfo>)newValue);
				return;
			case TechPackage.PROPERTY__HINT:
				((EStructuralFeature.Setting)getHint()).set(newValue);
				return;
			case TechPackage.PROPERTY__CATEGORY:
				setCategory((String)newValue);
				return;
			case TechPackage.PROPERTY__CODE:
				setCode((String)newValue);
				return;
			case TechPackage.PROPERTY__CONFIGURABLE:
				setConfigurable((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__DEFAULT:
				setDefault((String)newValue);
				return;
			case TechPackage.PROPERTY__DEFAULT_VALUE:
				setDefaultValue((String)newValue);
				return;
			case TechPackage.PROPERTY__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case TechPackage.PROPERTY__DISPLAY_ORDER:
				setDisplayOrder((Integer)newValue);
				return;
			case TechPackage.PROPERTY__EDITABLE:
				setEditable((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__EXTERNALIZABLE:
				setExternalizable((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__EXTERNALIZE:
				setExternalize((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__INITIAL_VALUE:
				setInitialValue((String)newValue);
				return;
			case TechPackage.PROPERTY__KEY_VALUE:
				setKeyValue((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__MD_DEFAULT_XPATH:
				setMdDefaultXpath((String)newValue);
				return;
			case TechPackage.PROPERTY__MD_XPATH_ACCESS:
				setMdXpathAccess((String)newValue);
				return;
			case TechPackage.PROPERTY__MULTI_LINE:
				setMultiLine((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__NULLABLE:
				setNullable((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE:
				setOverridableOnChildFile((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE:
				setRefreshPropertiesCompositeOnValueChange((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__REVERSE_CODE:
				setReverseCode((String)newValue);
				return;
			case TechPackage.PROPERTY__REVERSE_UPDATE_XPATH_QUERY:
				setReverseUpdateXpathQuery((String)newValue);
				return;
			case TechPackage.PROPERTY__TOOL_TIP:
				setToolTip((String)newValue);
				return;
			case TechPackage.PROPERTY__TYPE:
				setType((PropertyType)newValue);
				return;
			case TechPackage.PROPERTY__UNBOUNDED:
				setUnbounded((Boolean)newValue);
				return;
			case TechPackage.PROPERTY__VALUE_SET:
				setValueSet((ValueSet)newValue);
				return;
			case TechPackage.PROPERTY__XDG_HARVESTED:
				setXdgHarvested((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TechPackage.PROPERTY__MAPPING_INFO:
				getMappingInfo().clear();
				return;
			case TechPackage.PROPERTY__HINT:
				getHint().clear();
				return;
			case TechPackage.PROPERTY__CATEGORY:
				setCategory(CATEGORY_EDEFAULT);
				return;
			case TechPackage.PROPERTY__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case TechPackage.PROPERTY__CONFIGURABLE:
				unsetConfigurable();
				return;
			case TechPackage.PROPERTY__DEFAULT:
				setDefault(DEFAULT_EDEFAULT);
				return;
			case TechPackage.PROPERTY__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case TechPackage.PROPERTY__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case TechPackage.PROPERTY__DISPLAY_ORDER:
				unsetDisplayOrder();
				return;
			case TechPackage.PROPERTY__EDITABLE:
				unsetEditable();
				return;
			case TechPackage.PROPERTY__EXTERNALIZABLE:
				unsetExternalizable();
				return;
			case TechPackage.PROPERTY__EXTERNALIZE:
				unsetExternalize();
				return;
			case TechPackage.PROPERTY__INITIAL_VALUE:
				setInitialValue(INITIAL_VALUE_EDEFAULT);
				return;
			case TechPackage.PROPERTY__KEY_VALUE:
				unsetKeyValue();
				return;
			case TechPackage.PROPERTY__MD_DEFAULT_XPATH:
				setMdDefaultXpath(MD_DEFAULT_XPATH_EDEFAULT);
				return;
			case TechPackage.PROPERTY__MD_XPATH_ACCESS:
				setMdXpathAccess(MD_XPATH_ACCESS_EDEFAULT);
				return;
			case TechPackage.PROPERTY__MULTI_LINE:
				unsetMultiLine();
				return;
			case TechPackage.PROPERTY__NULLABLE:
				unsetNullable();
				return;
			case TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE:
				unsetOverridableOnChildFile();
				return;
			case TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE:
				unsetRefreshPropertiesCompositeOnValueChange();
				return;
			case TechPackage.PROPERTY__REVERSE_CODE:
				setReverseCode(REVERSE_CODE_EDEFAULT);
				return;
			case TechPackage.PROPERTY__REVERSE_UPDATE_XPATH_QUERY:
				setReverseUpdateXpathQuery(REVERSE_UPDATE_XPATH_QUERY_EDEFAULT);
				return;
			case TechPackage.PROPERTY__TOOL_TIP:
				setToolTip(TOOL_TIP_EDEFAULT);
				return;
			case TechPackage.PROPERTY__TYPE:
				unsetType();
				return;
			case TechPackage.PROPERTY__UNBOUNDED:
				unsetUnbounded();
				return;
			case TechPackage.PROPERTY__VALUE_SET:
				setValueSet((ValueSet)null);
				return;
			case TechPackage.PROPERTY__XDG_HARVESTED:
				unsetXdgHarvested();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TechPackage.PROPERTY__MAPPING_INFO:
				return mappingInfo != null && !mappingInfo.isEmpty();
			case TechPackage.PROPERTY__HINT:
				return hint != null && !hint.isEmpty();
			case TechPackage.PROPERTY__CATEGORY:
				return CATEGORY_EDEFAULT == null ? category != null : !CATEGORY_EDEFAULT.equals(category);
			case TechPackage.PROPERTY__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case TechPackage.PROPERTY__CONFIGURABLE:
				return isSetConfigurable();
			case TechPackage.PROPERTY__DEFAULT:
				return DEFAULT_EDEFAULT == null ? default_ != null : !DEFAULT_EDEFAULT.equals(default_);
			case TechPackage.PROPERTY__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case TechPackage.PROPERTY__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case TechPackage.PROPERTY__DISPLAY_ORDER:
				return isSetDisplayOrder();
			case TechPackage.PROPERTY__EDITABLE:
				return isSetEditable();
			case TechPackage.PROPERTY__EXTERNALIZABLE:
				return isSetExternalizable();
			case TechPackage.PROPERTY__EXTERNALIZE:
				return isSetExternalize();
			case TechPackage.PROPERTY__INITIAL_VALUE:
				return INITIAL_VALUE_EDEFAULT == null ? initialValue != null : !INITIAL_VALUE_EDEFAULT.equals(initialValue);
			case TechPackage.PROPERTY__KEY_VALUE:
				return isSetKeyValue();
			case TechPackage.PROPERTY__MD_DEFAULT_XPATH:
				return MD_DEFAULT_XPATH_EDEFAULT == null ? mdDefaultXpath != null : !MD_DEFAULT_XPATH_EDEFAULT.equals(mdDefaultXpath);
			case TechPackage.PROPERTY__MD_XPATH_ACCESS:
				return MD_XPATH_ACCESS_EDEFAULT == null ? mdXpathAccess != null : !MD_XPATH_ACCESS_EDEFAULT.equals(mdXpathAccess);
			case TechPackage.PROPERTY__MULTI_LINE:
				return isSetMultiLine();
			case TechPackage.PROPERTY__NULLABLE:
				return isSetNullable();
			case TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE:
				return isSetOverridableOnChildFile();
			case TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE:
				return isSetRefreshPropertiesCompositeOnValueChange();
			case TechPackage.PROPERTY__REVERSE_CODE:
				return REVERSE_CODE_EDEFAULT == null ? reverseCode != null : !REVERSE_CODE_EDEFAULT.equals(reverseCode);
			case TechPackage.PROPERTY__REVERSE_UPDATE_XPATH_QUERY:
				return REVERSE_UPDATE_XPATH_QUERY_EDEFAULT == null ? reverseUpdateXpathQuery != null : !REVERSE_UPDATE_XPATH_QUERY_EDEFAULT.equals(reverseUpdateXpathQuery);
			case TechPackage.PROPERTY__TOOL_TIP:
				return TOOL_TIP_EDEFAULT == null ? toolTip != null : !TOOL_TIP_EDEFAULT.equals(toolTip);
			case TechPackage.PROPERTY__TYPE:
				return isSetType();
			case TechPackage.PROPERTY__UNBOUNDED:
				return isSetUnbounded();
			case TechPackage.PROPERTY__VALUE_SET:
				return valueSet != null;
			case TechPackage.PROPERTY__XDG_HARVESTED:
				return isSetXdgHarvested();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (mappingInfo: ");
		result.append(mappingInfo);
		result.append(", category: ");
		result.append(category);
		result.append(", code: ");
		result.append(code);
		result.append(", configurable: ");
		if (configurableESet) result.append(configurable); else result.append("<unset>");
		result.append(", default: ");
		result.append(default_);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", displayOrder: ");
		if (displayOrderESet) result.append(displayOrder); else result.append("<unset>");
		result.append(", editable: ");
		if (editableESet) result.append(editable); else result.append("<unset>");
		result.append(", externalizable: ");
		if (externalizableESet) result.append(externalizable); else result.append("<unset>");
		result.append(", externalize: ");
		if (externalizeESet) result.append(externalize); else result.append("<unset>");
		result.append(", initialValue: ");
		result.append(initialValue);
		result.append(", keyValue: ");
		if (keyValueESet) result.append(keyValue); else result.append("<unset>");
		result.append(", mdDefaultXpath: ");
		result.append(mdDefaultXpath);
		result.append(", mdXpathAccess: ");
		result.append(mdXpathAccess);
		result.append(", multiLine: ");
		if (multiLineESet) result.append(multiLine); else result.append("<unset>");
		result.append(", nullable: ");
		if (nullableESet) result.append(nullable); else result.append("<unset>");
		result.append(", overridableOnChildFile: ");
		if (overridableOnChildFileESet) result.append(overridableOnChildFile); else result.append("<unset>");
		result.append(", refreshPropertiesCompositeOnValueChange: ");
		if (refreshPropertiesCompositeOnValueChangeESet) result.append(refreshPropertiesCompositeOnValueChange); else result.append("<unset>");
		result.append(", reverseCode: ");
		result.append(reverseCode);
		result.append(", reverseUpdateXpathQuery: ");
		result.append(reverseUpdateXpathQuery);
		result.append(", toolTip: ");
		result.append(toolTip);
		result.append(", type: ");
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(", unbounded: ");
		if (unboundedESet) result.append(unbounded); else result.append("<unset>");
		result.append(", xdgHarvested: ");
		if (xdgHarvestedESet) result.append(xdgHarvested); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	@Override
	public String getFullCode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object getValue(Object value) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object setValue(Object value) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean supportDefaultValue() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

} //PropertyImpl
