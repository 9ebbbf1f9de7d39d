package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Property</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.torrimex.tech.Property#getMappingInfo <em>Mapping Info</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getHint <em>Hint</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getCategory <em>Category</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isConfigurable <em>Configurable</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getDefault <em>Default</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getDisplayOrder <em>Display Order</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isEditable <em>Editable</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isExternalizable <em>Externalizable</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isExternalize <em>Externalize</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getInitialValue <em>Initial Value</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isKeyValue <em>Key Value</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getMdDefaultXpath <em>Md Default Xpath</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getMdXpathAccess <em>Md Xpath Access</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isMultiLine <em>Multi Line</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isNullable <em>Nullable</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isOverridableOnChildFile <em>Overridable On Child File</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isRefreshPropertiesCompositeOnValueChange <em>Refresh Properties Composite On Value Change</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getReverseCode <em>Reverse Code</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getReverseUpdateXpathQuery <em>Reverse Update Xpath Query</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getToolTip <em>Tool Tip</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getType <em>Type</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#isUnbounded <em>Unbounded</em>}</li>
 *   <li>{@link com.torrimex.tech.Property#getValueSet <em>Value Set</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.torrimex.tech.TechPackage#getProperty()
 * @model
 * @generated
 */
public interface Property extends Element, IProperty {
	/**
	 * Returns the value of the '<em><b>Mapping Info</b></em>' containment reference list. The list contents are of type
	 * {@link com.torrimex.tech.MappingInfo}. It is bidirectional and its opposite is '{@link com.torrimex.tech.MappingInfo#getProperty <em>Property</em>}'. <!--
	 * begin-user-doc --> <p> If the meaning of the '<em>Mapping Info</em>' containment reference list isn't clear,
	 * there really should be more of a description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Mapping Info</em>' containment reference list.
	 * @see com.torrimex.tech.TechPackage#getProperty_MappingInfo()
	 * @see com.torrimex.tech.MappingInfo#getProperty
	 * @model opposite="property" containment="true" ordered="false"
	 * @generated
	 */
	EList<MappingInfo> getMappingInfo();

	/**
	 * Returns the value of the '<em><b>Hint</b></em>' map. The key is of type {@link java.lang.String}, and the value is
	 * of type {@link java.lang.String}, <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Hint</em>' map isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Hint</em>' map.
	 * @see com.torrimex.tech.TechPackage#getProperty_Hint()
	 * @model mapType="com.torrimex.tech.StringStringMap<com.torrimex.tech.String, com.torrimex.tech.String>"
	 * @generated
	 */
	EMap<String, String> getHint();

	/**
	 * Returns the value of the '<em><b>Category</b></em>' attribute. <!-- begin-user-doc
	 * --> <p> If the meaning of the '<em>Category</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Category</em>' attribute.
	 * @see #setCategory(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_Category()
	 * @model
	 * @generated
	 */
	String getCategory();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getCategory <em>Category</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Category</em>' attribute.
	 * @see #getCategory()
	 * @generated
	 */
	void setCategory(String value);

	/**
	 * Returns the value of the '<em><b>Code</b></em>' attribute. <!-- begin-user-doc
	 * --> <p> If the meaning of the '<em>Code</em>' attribute isn't clear, there really should be more of a description
	 * here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Code</em>' attribute.
	 * @see #setCode(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_Code()
	 * @model
	 * @generated
	 */
	String getCode();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getCode <em>Code</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Code</em>' attribute.
	 * @see #getCode()
	 * @generated
	 */
	void setCode(String value);

	/**
	 * Returns the value of the '<em><b>Configurable</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Configurable</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Configurable</em>' attribute.
	 * @see #isSetConfigurable()
	 * @see #unsetConfigurable()
	 * @see #setConfigurable(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_Configurable()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isConfigurable();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isConfigurable <em>Configurable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Configurable</em>' attribute.
	 * @see #isSetConfigurable()
	 * @see #unsetConfigurable()
	 * @see #isConfigurable()
	 * @generated
	 */
	void setConfigurable(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isConfigurable <em>Configurable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetConfigurable()
	 * @see #isConfigurable()
	 * @see #setConfigurable(boolean)
	 * @generated
	 */
	void unsetConfigurable();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isConfigurable <em>Configurable</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Configurable</em>' attribute is set.
	 * @see #unsetConfigurable()
	 * @see #isConfigurable()
	 * @see #setConfigurable(boolean)
	 * @generated
	 */
	boolean isSetConfigurable();

	/**
	 * Returns the value of the '<em><b>Default</b></em>' attribute. <!-- begin-user-doc
	 * --> <p> If the meaning of the '<em>Default</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Default</em>' attribute.
	 * @see #setDefault(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_Default()
	 * @model
	 * @generated
	 */
	String getDefault();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getDefault <em>Default</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Default</em>' attribute.
	 * @see #getDefault()
	 * @generated
	 */
	void setDefault(String value);

	/**
	 * Returns the value of the '<em><b>Default Value</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Default Value</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Default Value</em>' attribute.
	 * @see #setDefaultValue(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_DefaultValue()
	 * @model
	 * @generated
	 */
	String getDefaultValue();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getDefaultValue <em>Default Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Default Value</em>' attribute.
	 * @see #getDefaultValue()
	 * @generated
	 */
	void setDefaultValue(String value);

	/**
	 * Returns the value of the '<em><b>Display Name</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Display Name</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Display Name</em>' attribute.
	 * @see #setDisplayName(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_DisplayName()
	 * @model
	 * @generated
	 */
	String getDisplayName();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getDisplayName <em>Display Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Display Name</em>' attribute.
	 * @see #getDisplayName()
	 * @generated
	 */
	void setDisplayName(String value);

	/**
	 * Returns the value of the '<em><b>Display Order</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Display Order</em>' attribute isn't clear, there really should be more of a description here... </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Display Order</em>' attribute.
	 * @see #isSetDisplayOrder()
	 * @see #unsetDisplayOrder()
	 * @see #setDisplayOrder(int)
	 * @see com.torrimex.tech.TechPackage#getProperty_DisplayOrder()
	 * @model unsettable="true"
	 * @generated
	 */
	int getDisplayOrder();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getDisplayOrder <em>Display Order</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Display Order</em>' attribute.
	 * @see #isSetDisplayOrder()
	 * @see #unsetDisplayOrder()
	 * @see #getDisplayOrder()
	 * @generated
	 */
	void setDisplayOrder(int value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#getDisplayOrder <em>Display Order</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetDisplayOrder()
	 * @see #getDisplayOrder()
	 * @see #setDisplayOrder(int)
	 * @generated
	 */
	void unsetDisplayOrder();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#getDisplayOrder <em>Display Order</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Display Order</em>' attribute is set.
	 * @see #unsetDisplayOrder()
	 * @see #getDisplayOrder()
	 * @see #setDisplayOrder(int)
	 * @generated
	 */
	boolean isSetDisplayOrder();

	/**
	 * Returns the value of the '<em><b>Editable</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of the
	 * '<em>Editable</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Editable</em>' attribute.
	 * @see #isSetEditable()
	 * @see #unsetEditable()
	 * @see #setEditable(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_Editable()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isEditable();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isEditable <em>Editable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Editable</em>' attribute.
	 * @see #isSetEditable()
	 * @see #unsetEditable()
	 * @see #isEditable()
	 * @generated
	 */
	void setEditable(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isEditable <em>Editable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetEditable()
	 * @see #isEditable()
	 * @see #setEditable(boolean)
	 * @generated
	 */
	void unsetEditable();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isEditable <em>Editable</em>}' attribute is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Editable</em>' attribute is set.
	 * @see #unsetEditable()
	 * @see #isEditable()
	 * @see #setEditable(boolean)
	 * @generated
	 */
	boolean isSetEditable();

	/**
	 * Returns the value of the '<em><b>Externalizable</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning
	 * of the '<em>Externalizable</em>' attribute isn't clear, there really should be more of a description here... </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Externalizable</em>' attribute.
	 * @see #isSetExternalizable()
	 * @see #unsetExternalizable()
	 * @see #setExternalizable(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_Externalizable()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isExternalizable();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isExternalizable <em>Externalizable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Externalizable</em>' attribute.
	 * @see #isSetExternalizable()
	 * @see #unsetExternalizable()
	 * @see #isExternalizable()
	 * @generated
	 */
	void setExternalizable(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isExternalizable <em>Externalizable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetExternalizable()
	 * @see #isExternalizable()
	 * @see #setExternalizable(boolean)
	 * @generated
	 */
	void unsetExternalizable();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isExternalizable <em>Externalizable</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Externalizable</em>' attribute is set.
	 * @see #unsetExternalizable()
	 * @see #isExternalizable()
	 * @see #setExternalizable(boolean)
	 * @generated
	 */
	boolean isSetExternalizable();

	/**
	 * Returns the value of the '<em><b>Externalize</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Externalize</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Externalize</em>' attribute.
	 * @see #isSetExternalize()
	 * @see #unsetExternalize()
	 * @see #setExternalize(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_Externalize()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isExternalize();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isExternalize <em>Externalize</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Externalize</em>' attribute.
	 * @see #isSetExternalize()
	 * @see #unsetExternalize()
	 * @see #isExternalize()
	 * @generated
	 */
	void setExternalize(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isExternalize <em>Externalize</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetExternalize()
	 * @see #isExternalize()
	 * @see #setExternalize(boolean)
	 * @generated
	 */
	void unsetExternalize();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isExternalize <em>Externalize</em>}' attribute
	 * is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Externalize</em>' attribute is set.
	 * @see #unsetExternalize()
	 * @see #isExternalize()
	 * @see #setExternalize(boolean)
	 * @generated
	 */
	boolean isSetExternalize();

	/**
	 * Returns the value of the '<em><b>Initial Value</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Initial Value</em>' attribute isn't clear, there really should be more of a description here... </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Initial Value</em>' attribute.
	 * @see #setInitialValue(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_InitialValue()
	 * @model
	 * @generated
	 */
	String getInitialValue();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getInitialValue <em>Initial Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Initial Value</em>' attribute.
	 * @see #getInitialValue()
	 * @generated
	 */
	void setInitialValue(String value);

	/**
	 * Returns the value of the '<em><b>Key Value</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of the
	 * '<em>Key Value</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Key Value</em>' attribute.
	 * @see #isSetKeyValue()
	 * @see #unsetKeyValue()
	 * @see #setKeyValue(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_KeyValue()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isKeyValue();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isKeyValue <em>Key Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Key Value</em>' attribute.
	 * @see #isSetKeyValue()
	 * @see #unsetKeyValue()
	 * @see #isKeyValue()
	 * @generated
	 */
	void setKeyValue(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isKeyValue <em>Key Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetKeyValue()
	 * @see #isKeyValue()
	 * @see #setKeyValue(boolean)
	 * @generated
	 */
	void unsetKeyValue();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isKeyValue <em>Key Value</em>}' attribute is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Key Value</em>' attribute is set.
	 * @see #unsetKeyValue()
	 * @see #isKeyValue()
	 * @see #setKeyValue(boolean)
	 * @generated
	 */
	boolean isSetKeyValue();

	/**
	 * Returns the value of the '<em><b>Md Default Xpath</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning
	 * of the '<em>Md Default Xpath</em>' attribute isn't clear, there really should be more of a description here...
	 * </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Md Default Xpath</em>' attribute.
	 * @see #setMdDefaultXpath(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_MdDefaultXpath()
	 * @model
	 * @generated
	 */
	String getMdDefaultXpath();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getMdDefaultXpath <em>Md Default Xpath</em>}'attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Md Default Xpath</em>' attribute.
	 * @see #getMdDefaultXpath()
	 * @generated
	 */
	void setMdDefaultXpath(String value);

	/**
	 * Returns the value of the '<em><b>Md Xpath Access</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning
	 * of the '<em>Md Xpath Access</em>' attribute isn't clear, there really should be more of a description here... </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Md Xpath Access</em>' attribute.
	 * @see #setMdXpathAccess(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_MdXpathAccess()
	 * @model
	 * @generated
	 */
	String getMdXpathAccess();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getMdXpathAccess <em>Md Xpath Access</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Md Xpath Access</em>' attribute.
	 * @see #getMdXpathAccess()
	 * @generated
	 */
	void setMdXpathAccess(String value);

	/**
	 * Returns the value of the '<em><b>Multi Line</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of the
	 * '<em>Multi Line</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Multi Line</em>' attribute.
	 * @see #isSetMultiLine()
	 * @see #unsetMultiLine()
	 * @see #setMultiLine(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_MultiLine()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isMultiLine();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isMultiLine <em>Multi Line</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Multi Line</em>' attribute.
	 * @see #isSetMultiLine()
	 * @see #unsetMultiLine()
	 * @see #isMultiLine()
	 * @generated
	 */
	void setMultiLine(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isMultiLine <em>Multi Line</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetMultiLine()
	 * @see #isMultiLine()
	 * @see #setMultiLine(boolean)
	 * @generated
	 */
	void unsetMultiLine();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isMultiLine <em>Multi Line</em>}' attribute is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Multi Line</em>' attribute is set.
	 * @see #unsetMultiLine()
	 * @see #isMultiLine()
	 * @see #setMultiLine(boolean)
	 * @generated
	 */
	boolean isSetMultiLine();

	/**
	 * Returns the value of the '<em><b>Nullable</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of the
	 * '<em>Nullable</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Nullable</em>' attribute.
	 * @see #isSetNullable()
	 * @see #unsetNullable()
	 * @see #setNullable(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_Nullable()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isNullable();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isNullable <em>Nullable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Nullable</em>' attribute.
	 * @see #isSetNullable()
	 * @see #unsetNullable()
	 * @see #isNullable()
	 * @generated
	 */
	void setNullable(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isNullable <em>Nullable</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetNullable()
	 * @see #isNullable()
	 * @see #setNullable(boolean)
	 * @generated
	 */
	void unsetNullable();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isNullable <em>Nullable</em>}' attribute is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Nullable</em>' attribute is set.
	 * @see #unsetNullable()
	 * @see #isNullable()
	 * @see #setNullable(boolean)
	 * @generated
	 */
	boolean isSetNullable();

	/**
	 * Returns the value of the '<em><b>Overridable On Child File</b></em>' attribute. <!-- begin-user-doc --> <p> If the
	 * meaning of the '<em>Overridable On Child File</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Overridable On Child File</em>' attribute.
	 * @see #isSetOverridableOnChildFile()
	 * @see #unsetOverridableOnChildFile()
	 * @see #setOverridableOnChildFile(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_OverridableOnChildFile()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isOverridableOnChildFile();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isOverridableOnChildFile <em>Overridable On Child
	 * File</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Overridable On Child File</em>' attribute.
	 * @see #isSetOverridableOnChildFile()
	 * @see #unsetOverridableOnChildFile()
	 * @see #isOverridableOnChildFile()
	 * @generated
	 */
	void setOverridableOnChildFile(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isOverridableOnChildFile <em>Overridable On Child
	 * File</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetOverridableOnChildFile()
	 * @see #isOverridableOnChildFile()
	 * @see #setOverridableOnChildFile(boolean)
	 * @generated
	 */
	void unsetOverridableOnChildFile();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isOverridableOnChildFile <em>Overridable On
	 * Child File</em>}' attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Overridable On Child File</em>' attribute is set.
	 * @see #unsetOverridableOnChildFile()
	 * @see #isOverridableOnChildFile()
	 * @see #setOverridableOnChildFile(boolean)
	 * @generated
	 */
	boolean isSetOverridableOnChildFile();

	/**
	 * Returns the value of the '<em><b>Refresh Properties Composite On Value Change</b></em>' attribute. <!--
	 * begin-user-doc --> <p> If the meaning of the '<em>Refresh Properties Composite On Value Change</em>' attribute
	 * isn't clear, there really should be more of a description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Refresh Properties Composite On Value Change</em>' attribute.
	 * @see #isSetRefreshPropertiesCompositeOnValueChange()
	 * @see #unsetRefreshPropertiesCompositeOnValueChange()
	 * @see #setRefreshPropertiesCompositeOnValueChange(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_RefreshPropertiesCompositeOnValueChange()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isRefreshPropertiesCompositeOnValueChange();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isRefreshPropertiesCompositeOnValueChange <em>Refresh
	 * Properties Composite On Value Change</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Refresh Properties Composite On Value Change</em>' attribute.
	 * @see #isSetRefreshPropertiesCompositeOnValueChange()
	 * @see #unsetRefreshPropertiesCompositeOnValueChange()
	 * @see #isRefreshPropertiesCompositeOnValueChange()
	 * @generated
	 */
	void setRefreshPropertiesCompositeOnValueChange(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isRefreshPropertiesCompositeOnValueChange <em>Refresh
	 * Properties Composite On Value Change</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetRefreshPropertiesCompositeOnValueChange()
	 * @see #isRefreshPropertiesCompositeOnValueChange()
	 * @see #setRefreshPropertiesCompositeOnValueChange(boolean)
	 * @generated
	 */
	void unsetRefreshPropertiesCompositeOnValueChange();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isRefreshPropertiesCompositeOnValueChange
	 * <em>Refresh Properties Composite On Value Change</em>}' attribute is set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @return whether the value of the '<em>Refresh Properties Composite On Value Change</em>' attribute is set.
	 * @see #unsetRefreshPropertiesCompositeOnValueChange()
	 * @see #isRefreshPropertiesCompositeOnValueChange()
	 * @see #setRefreshPropertiesCompositeOnValueChange(boolean)
	 * @generated
	 */
	boolean isSetRefreshPropertiesCompositeOnValueChange();

	/**
	 * Returns the value of the '<em><b>Reverse Code</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of
	 * the '<em>Reverse Code</em>' attribute isn't clear, there really should be more of a description here... </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Reverse Code</em>' attribute.
	 * @see #setReverseCode(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_ReverseCode()
	 * @model
	 * @generated
	 */
	String getReverseCode();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getReverseCode <em>Reverse Code</em>}'attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Reverse Code</em>' attribute.
	 * @see #getReverseCode()
	 * @generated
	 */
	void setReverseCode(String value);

	/**
	 * Returns the value of the '<em><b>Reverse Update Xpath Query</b></em>' attribute. <!-- begin-user-doc --> <p> If
	 * the meaning of the '<em>Reverse Update Xpath Query</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Reverse Update Xpath Query</em>' attribute.
	 * @see #setReverseUpdateXpathQuery(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_ReverseUpdateXpathQuery()
	 * @model
	 * @generated
	 */
	String getReverseUpdateXpathQuery();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getReverseUpdateXpathQuery <em>Reverse Update Xpath
	 * Query</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Reverse Update Xpath Query</em>' attribute.
	 * @see #getReverseUpdateXpathQuery()
	 * @generated
	 */
	void setReverseUpdateXpathQuery(String value);

	/**
	 * Returns the value of the '<em><b>Tool Tip</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of the
	 * '<em>Tool Tip</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Tool Tip</em>' attribute.
	 * @see #setToolTip(String)
	 * @see com.torrimex.tech.TechPackage#getProperty_ToolTip()
	 * @model
	 * @generated
	 */
	String getToolTip();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getToolTip <em>Tool Tip</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Tool Tip</em>' attribute.
	 * @see #getToolTip()
	 * @generated
	 */
	void setToolTip(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. The
	 * literals are from the enumeration {@link com.torrimex.tech.PropertyType}. <!-- begin-user-doc --> <p> If the
	 * meaning of the '<em>Type</em>' attribute isn't clear, there really should be more of a description here... </p>
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #isSetType()
	 * @see #unsetType()
	 * @see #setType(PropertyType)
	 * @see com.torrimex.tech.TechPackage#getProperty_Type()
	 * @model unsettable="true"
	 * @generated
	 */
	PropertyType getType();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getType <em>Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see com.torrimex.tech.PropertyType
	 * @see #isSetType()
	 * @see #unsetType()
	 * @see #getType()
	 * @generated
	 */
	void setType(PropertyType value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#getType <em>Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetType()
	 * @see #getType()
	 * @see #setType(PropertyType)
	 * @generated
	 */
	void unsetType();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#getType <em>Type</em>}' attribute is set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Type</em>' attribute is set.
	 * @see #unsetType()
	 * @see #getType()
	 * @see #setType(PropertyType)
	 * @generated
	 */
	boolean isSetType();

	/**
	 * Returns the value of the '<em><b>Unbounded</b></em>' attribute. <!-- begin-user-doc --> <p> If the meaning of the
	 * '<em>Unbounded</em>' attribute isn't clear, there really should be more of a description here... </p> <!--
	 * end-user-doc -->
	 *
	 * @return the value of the '<em>Unbounded</em>' attribute.
	 * @see #isSetUnbounded()
	 * @see #unsetUnbounded()
	 * @see #setUnbounded(boolean)
	 * @see com.torrimex.tech.TechPackage#getProperty_Unbounded()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isUnbounded();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#isUnbounded <em>Unbounded</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Unbounded</em>' attribute.
	 * @see #isSetUnbounded()
	 * @see #unsetUnbounded()
	 * @see #isUnbounded()
	 * @generated
	 */
	void setUnbounded(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.tech.Property#isUnbounded <em>Unbounded</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isSetUnbounded()
	 * @see #isUnbounded()
	 * @see #setUnbounded(boolean)
	 * @generated
	 */
	void unsetUnbounded();

	/**
	 * Returns whether the value of the '{@link com.torrimex.tech.Property#isUnbounded <em>Unbounded</em>}' attribute is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return whether the value of the '<em>Unbounded</em>' attribute is set.
	 * @see #unsetUnbounded()
	 * @see #isUnbounded()
	 * @see #setUnbounded(boolean)
	 * @generated
	 */
	boolean isSetUnbounded();

	/**
	 * Returns the value of the '<em><b>Value Set</b></em>' containment reference. <!-- begin-user-doc --> <p> If the
	 * meaning of the '<em>Value Set</em>' containment reference isn't clear, there really should be more of a
	 * description here... </p> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Value Set</em>' containment reference.
	 * @see #setValueSet(ValueSet)
	 * @see com.torrimex.tech.TechPackage#getProperty_ValueSet()
	 * @model containment="true"
	 * @generated
	 */
	ValueSet getValueSet();

	/**
	 * Sets the value of the '{@link com.torrimex.tech.Property#getValueSet <em>Value Set</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Value Set</em>' containment reference.
	 * @see #getValueSet()
	 * @generated
	 */
	void setValueSet(ValueSet value);

} // Property
