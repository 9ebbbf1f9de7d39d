package com.torrimex.tech.impl;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.torrimex.tech.Action;
import com.torrimex.tech.ChildProperty;
import com.torrimex.tech.DisplayType;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Element;
import com.torrimex.tech.Executable;
import com.torrimex.tech.FileType;
import com.torrimex.tech.IElement;
import com.torrimex.tech.ILevel;
import com.torrimex.tech.IProperty;
import com.torrimex.tech.ITech;
import com.torrimex.tech.Icon;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.MessageEntry;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.ModeType;
import com.torrimex.tech.NameType1;
import com.torrimex.tech.OrderingMethod;
import com.torrimex.tech.OverridePolicy;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.ParameterType;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyPage;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechFactory;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.Tpl;
import com.torrimex.tech.Value;
import com.torrimex.tech.ValueSet;
import com.torrimex.tech.VariableType;
import com.torrimex.tech.View;
import com.torrimex.tech.ViewXpathModeType;
import com.torrimex.tech.XpathExpression;
import com.torrimex.tech.XpathParameter;
import com.torrimex.tech.XpathVariable;

import java.util.Map;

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
 * @see com.torrimex.tech.TechFactory
 * @generated
 */
public class TechPackageImpl extends EPackageImpl implements TechPackage {
	private EClass actionEClass = null;

	private EClass childPropertyEClass = null;

	private EClass documentRootEClass = null;

	private EClass elementEClass = null;

	private EClass executableEClass = null;

	private EClass iCacheWithMetaTypeNameEClass = null;

	private EClass iconEClass = null;

	private EClass iElementEClass = null;

	private EClass iLevelEClass = null;

	private EClass iPropertyEClass = null;

	private EClass iTechEClass = null;

	private EClass levelEClass = null;

	private EClass messageEntryEClass = null;

	private EClass metaDataLinkTypeEClass = null;

	private EClass parameterEClass = null;

	private EClass propertyEClass = null;

	private EClass propertyPageEClass = null;

	private EClass stringToStringMapEntryEClass = null;

	private EClass techEClass = null;

	private EClass tplEClass = null;

	private EClass valueEClass = null;

	private EClass valueSetEClass = null;

	private EClass variableTypeEClass = null;

	private EClass viewEClass = null;

	private EClass xpathExpressionEClass = null;

	private EClass xpathParameterEClass = null;

	private EClass xpathVariableEClass = null;

	private EEnum displayTypeEEnum = null;

	private EEnum fileTypeEEnum = null;

	private EEnum mappingInfoEEnum = null;

	private EEnum mappingTypeEEnum = null;

	private EEnum modeTypeEEnum = null;

	private EEnum nameType1EEnum = null;

	private EEnum orderingMethodEEnum = null;

	private EEnum overridePolicyEEnum = null;

	private EEnum parameterTypeEEnum = null;

	private EEnum propertyTypeEEnum = null;

	private EEnum viewXpathModeTypeEEnum = null;

	private EDataType displayTypeObjectEDataType = null;

	private EDataType fileTypeObjectEDataType = null;

	private EDataType mappingInfoObjectEDataType = null;

	private EDataType mappingTypeObjectEDataType = null;

	private EDataType modeTypeObjectEDataType = null;

	private EDataType nameTypeEDataType = null;

	private EDataType nameTypeObjectEDataType = null;

	private EDataType orderingMethodObjectEDataType = null;

	private EDataType overridePolicyObjectEDataType = null;

	private EDataType parameterTypeObjectEDataType = null;

	private EDataType propertyTypeObjectEDataType = null;

	private EDataType viewXpathModeTypeObjectEDataType = null;

	/**
	 * Creates the package with the factory registered under its namespace URI; see
	 * {@link TechFactory#eINSTANCE}.
	 * @generated
	 */
	private TechPackageImpl() {
		super(eNS_URI, TechFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @generated
	 */
	public static TechPackage init() {
		if (isInited) return (TechPackage)EPackage.Registry.INSTANCE.getEPackage(TechPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredTechPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		TechPackageImpl theTechPackage = registeredTechPackage instanceof TechPackageImpl ? (TechPackageImpl)registeredTechPackage : new TechPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theTechPackage.createPackageContents();

		// Initialize created meta-data
		theTechPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTechPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(TechPackage.eNS_URI, theTechPackage);
		return theTechPackage;
	}

	@Override
	public EClass getAction() {
		return actionEClass;
	}

	@Override
	public EReference getAction_Parameter() {
		return (EReference)actionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAction_BundleName() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAction_ClassName() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAction_Code() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAction_Description() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAction_DisplayName() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAction_ModificatingAction() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getAction_XpathContext() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAction_XpathExpression() {
		return (EAttribute)actionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getChildProperty() {
		return childPropertyEClass;
	}

	@Override
	public EAttribute getChildProperty_Category() {
		return (EAttribute)childPropertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getChildProperty_DisplayName() {
		return (EAttribute)childPropertyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getChildProperty_DisplayOrder() {
		return (EAttribute)childPropertyEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getChildProperty_LevelRef() {
		return (EAttribute)childPropertyEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getChildProperty_XPathDisplayName() {
		return (EAttribute)childPropertyEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDocumentRoot_Tech() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getElement() {
		return elementEClass;
	}

	@Override
	public EReference getElement_Icons() {
		return (EReference)elementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getElement_Icon() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getElement_IconBundleName() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getElement_MetaInf() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getElement_XmlName() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getElement_XpathCondition() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getElement_XpathDisplayName() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getElement_XpathIcon() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getExecutable() {
		return executableEClass;
	}

	@Override
	public EReference getExecutable_SettableLevel() {
		return (EReference)executableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getExecutable_ExecutableLevel() {
		return (EReference)executableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getICacheWithMetaTypeName() {
		return iCacheWithMetaTypeNameEClass;
	}

	@Override
	public EClass getIcon() {
		return iconEClass;
	}

	@Override
	public EAttribute getIcon_Name() {
		return (EAttribute)iconEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIcon_Xpath() {
		return (EAttribute)iconEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getIElement() {
		return iElementEClass;
	}

	@Override
	public EClass getILevel() {
		return iLevelEClass;
	}

	@Override
	public EClass getIProperty() {
		return iPropertyEClass;
	}

	@Override
	public EClass getITech() {
		return iTechEClass;
	}

	@Override
	public EClass getLevel() {
		return levelEClass;
	}

	@Override
	public EReference getLevel_Attribute() {
		return (EReference)levelEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLevel_Parent() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getLevel_XPathExpression() {
		return (EReference)levelEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getLevel_MappingType() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getLevel_PropertyPage() {
		return (EReference)levelEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getLevel_ChangeTo() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getLevel_View() {
		return (EReference)levelEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getLevel_Messages() {
		return (EReference)levelEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getLevel_Hint() {
		return (EReference)levelEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getLevel_ChildProperty() {
		return (EReference)levelEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getLevel_ActiveDisplayName() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getLevel_AutoDelete() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getLevel_Code() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getLevel_Configurable() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getLevel_Connection() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getLevel_ConnectionBundleName() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getLevel_ConnectionClass() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getLevel_CreateAction() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getLevel_DisplayName() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getLevel_Filtered() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getLevel_HasName() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getLevel_IsFile() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getLevel_Mandatory() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getLevel_MdLinkSupported() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EAttribute getLevel_MoveAction() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EAttribute getLevel_OrderType() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EAttribute getLevel_Override() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EAttribute getLevel_OverridePolicy() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(27);
	}

	@Override
	public EAttribute getLevel_Position() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(28);
	}

	@Override
	public EAttribute getLevel_PositionReverseCode() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(29);
	}

	@Override
	public EAttribute getLevel_RemoveAction() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(30);
	}

	@Override
	public EAttribute getLevel_Reverse() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(31);
	}

	@Override
	public EAttribute getLevel_ReverseBundleName() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(32);
	}

	@Override
	public EAttribute getLevel_ReverseClass() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(33);
	}

	@Override
	public EAttribute getLevel_ReverseCode() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(34);
	}

	@Override
	public EAttribute getLevel_SubMetaDataFileCapability() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(35);
	}

	@Override
	public EAttribute getLevel_SuperLevel() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(36);
	}

	@Override
	public EAttribute getLevel_Unique() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(37);
	}

	@Override
	public EAttribute getLevel_WizardBundleName() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(38);
	}

	@Override
	public EAttribute getLevel_WizardClass() {
		return (EAttribute)levelEClass.getEStructuralFeatures().get(39);
	}

	@Override
	public EClass getMessageEntry() {
		return messageEntryEClass;
	}

	@Override
	public EAttribute getMessageEntry_Key() {
		return (EAttribute)messageEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMessageEntry_Value() {
		return (EAttribute)messageEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMetaDataLinkType() {
		return metaDataLinkTypeEClass;
	}

	@Override
	public EReference getMetaDataLinkType_Parameter() {
		return (EReference)metaDataLinkTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMetaDataLinkType_Technology() {
		return (EAttribute)metaDataLinkTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getMetaDataLinkType_Level() {
		return (EReference)metaDataLinkTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getMetaDataLinkType_ActionCoreProperty() {
		return (EReference)metaDataLinkTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMetaDataLinkType_CreateAction() {
		return (EAttribute)metaDataLinkTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getMetaDataLinkType_Name() {
		return (EAttribute)metaDataLinkTypeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getParameter() {
		return parameterEClass;
	}

	@Override
	public EAttribute getParameter_Name() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParameter_Type() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getParameter_Value() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getProperty() {
		return propertyEClass;
	}

	@Override
	public EAttribute getProperty_MappingInfo() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getProperty_Hint() {
		return (EReference)propertyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getProperty_Category() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getProperty_Code() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getProperty_Configurable() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getProperty_Default() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getProperty_DefaultValue() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getProperty_DisplayName() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getProperty_DisplayOrder() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getProperty_Editable() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getProperty_Externalizable() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getProperty_Externalize() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getProperty_InitialValue() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getProperty_KeyValue() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getProperty_MdDefaultXpath() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getProperty_MdXpathAccess() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getProperty_MultiLine() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getProperty_Nullable() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getProperty_OverridableOnChildFile() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getProperty_RefreshPropertiesCompositeOnValueChange() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getProperty_ReverseCode() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getProperty_ReverseUpdateXpathQuery() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getProperty_ToolTip() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getProperty_Type() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EAttribute getProperty_Unbounded() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EReference getProperty_ValueSet() {
		return (EReference)propertyEClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EAttribute getProperty_XdgHarvested() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EClass getPropertyPage() {
		return propertyPageEClass;
	}

	@Override
	public EAttribute getPropertyPage_BundleName() {
		return (EAttribute)propertyPageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPropertyPage_ClassName() {
		return (EAttribute)propertyPageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPropertyPage_PageName() {
		return (EAttribute)propertyPageEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getStringToStringMapEntry() {
		return stringToStringMapEntryEClass;
	}

	@Override
	public EAttribute getStringToStringMapEntry_Key() {
		return (EAttribute)stringToStringMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getStringToStringMapEntry_Value() {
		return (EAttribute)stringToStringMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTech() {
		return techEClass;
	}

	@Override
	public EReference getTech_Level() {
		return (EReference)techEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTech_ValueSet() {
		return (EReference)techEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTech_Action() {
		return (EReference)techEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTech_Template() {
		return (EReference)techEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTech_XPathExpression() {
		return (EReference)techEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getTech_MetaDataLinkType() {
		return (EReference)techEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTech_ContributedRegistryID() {
		return (EAttribute)techEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getTech_ExtendedRefs() {
		return (EReference)techEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getTech_Description() {
		return (EAttribute)techEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getTech_ExtensionPriority() {
		return (EAttribute)techEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getTech_Id() {
		return (EAttribute)techEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getTech_Name() {
		return (EAttribute)techEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EReference getTech_Ref() {
		return (EReference)techEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EClass getTpl() {
		return tplEClass;
	}

	@Override
	public EReference getTpl_Parent() {
		return (EReference)tplEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTpl_Next() {
		return (EReference)tplEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTpl_Code() {
		return (EAttribute)tplEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTpl_Description() {
		return (EAttribute)tplEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTpl_Mode() {
		return (EAttribute)tplEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTpl_Name() {
		return (EAttribute)tplEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTpl_Optionnal() {
		return (EAttribute)tplEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getValue() {
		return valueEClass;
	}

	@Override
	public EAttribute getValue_Code() {
		return (EAttribute)valueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getValue_Name() {
		return (EAttribute)valueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getValue_Value() {
		return (EAttribute)valueEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getValueSet() {
		return valueSetEClass;
	}

	@Override
	public EReference getValueSet_Value() {
		return (EReference)valueSetEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getValueSet_Code() {
		return (EAttribute)valueSetEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getVariableType() {
		return variableTypeEClass;
	}

	@Override
	public EAttribute getVariableType_GlobalCache() {
		return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getVariableType_Name() {
		return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getVariableType_Xpath() {
		return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getView() {
		return viewEClass;
	}

	@Override
	public EAttribute getView_Code() {
		return (EAttribute)viewEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getView_EnablementXpath() {
		return (EAttribute)viewEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getView_LevelCode() {
		return (EAttribute)viewEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getView_Root() {
		return (EAttribute)viewEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getView_Xpath() {
		return (EAttribute)viewEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getXpathExpression() {
		return xpathExpressionEClass;
	}

	@Override
	public EAttribute getXpathExpression_Code() {
		return (EAttribute)xpathExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getXpathExpression_XPathParameter() {
		return (EReference)xpathExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getXpathExpression_XPathVariable() {
		return (EReference)xpathExpressionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getXpathExpression_Description() {
		return (EAttribute)xpathExpressionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getXpathExpression_Expression() {
		return (EAttribute)xpathExpressionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getXpathExpression_IsProvider() {
		return (EAttribute)xpathExpressionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getXpathParameter() {
		return xpathParameterEClass;
	}

	@Override
	public EAttribute getXpathParameter_DefaultValue() {
		return (EAttribute)xpathParameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXpathParameter_Description() {
		return (EAttribute)xpathParameterEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getXpathParameter_Name() {
		return (EAttribute)xpathParameterEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getXpathParameter_Substitution() {
		return (EAttribute)xpathParameterEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getXpathVariable() {
		return xpathVariableEClass;
	}

	@Override
	public EAttribute getXpathVariable_Expression() {
		return (EAttribute)xpathVariableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXpathVariable_Name() {
		return (EAttribute)xpathVariableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EEnum getDisplayType() {
		return displayTypeEEnum;
	}

	@Override
	public EEnum getFileType() {
		return fileTypeEEnum;
	}

	@Override
	public EEnum getMappingInfo() {
		return mappingInfoEEnum;
	}

	@Override
	public EEnum getMappingType() {
		return mappingTypeEEnum;
	}

	@Override
	public EEnum getModeType() {
		return modeTypeEEnum;
	}

	@Override
	public EEnum getNameType1() {
		return nameType1EEnum;
	}

	@Override
	public EEnum getOrderingMethod() {
		return orderingMethodEEnum;
	}

	@Override
	public EEnum getOverridePolicy() {
		return overridePolicyEEnum;
	}

	@Override
	public EEnum getParameterType() {
		return parameterTypeEEnum;
	}

	@Override
	public EEnum getPropertyType() {
		return propertyTypeEEnum;
	}

	@Override
	public EEnum getViewXpathModeType() {
		return viewXpathModeTypeEEnum;
	}

	@Override
	public EDataType getDisplayTypeObject() {
		return displayTypeObjectEDataType;
	}

	@Override
	public EDataType getFileTypeObject() {
		return fileTypeObjectEDataType;
	}

	@Override
	public EDataType getMappingInfoObject() {
		return mappingInfoObjectEDataType;
	}

	@Override
	public EDataType getMappingTypeObject() {
		return mappingTypeObjectEDataType;
	}

	@Override
	public EDataType getModeTypeObject() {
		return modeTypeObjectEDataType;
	}

	@Override
	public EDataType getNameType() {
		return nameTypeEDataType;
	}

	@Override
	public EDataType getNameTypeObject() {
		return nameTypeObjectEDataType;
	}

	@Override
	public EDataType getOrderingMethodObject() {
		return orderingMethodObjectEDataType;
	}

	@Override
	public EDataType getOverridePolicyObject() {
		return overridePolicyObjectEDataType;
	}

	@Override
	public EDataType getParameterTypeObject() {
		return parameterTypeObjectEDataType;
	}

	@Override
	public EDataType getPropertyTypeObject() {
		return propertyTypeObjectEDataType;
	}

	@Override
	public EDataType getViewXpathModeTypeObject() {
		return viewXpathModeTypeObjectEDataType;
	}

	@Override
	public TechFactory getTechFactory() {
		return (TechFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		actionEClass = createEClass(ACTION);
		createEReference(actionEClass, ACTION__PARAMETER);
		createEAttribute(actionEClass, ACTION__BUNDLE_NAME);
		createEAttribute(actionEClass, ACTION__CLASS_NAME);
		createEAttribute(actionEClass, ACTION__CODE);
		createEAttribute(actionEClass, ACTION__DESCRIPTION);
		createEAttribute(actionEClass, ACTION__DISPLAY_NAME);
		createEAttribute(actionEClass, ACTION__MODIFICATING_ACTION);
		createEAttribute(actionEClass, ACTION__XPATH_CONTEXT);
		createEAttribute(actionEClass, ACTION__XPATH_EXPRESSION);

		childPropertyEClass = createEClass(CHILD_PROPERTY);
		createEAttribute(childPropertyEClass, CHILD_PROPERTY__CATEGORY);
		createEAttribute(childPropertyEClass, CHILD_PROPERTY__DISPLAY_NAME);
		createEAttribute(childPropertyEClass, CHILD_PROPERTY__DISPLAY_ORDER);
		createEAttribute(childPropertyEClass, CHILD_PROPERTY__LEVEL_REF);
		createEAttribute(childPropertyEClass, CHILD_PROPERTY__XPATH_DISPLAY_NAME);

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__TECH);

		elementEClass = createEClass(ELEMENT);
		createEReference(elementEClass, ELEMENT__ICONS);
		createEAttribute(elementEClass, ELEMENT__ICON);
		createEAttribute(elementEClass, ELEMENT__ICON_BUNDLE_NAME);
		createEAttribute(elementEClass, ELEMENT__META_INF);
		createEAttribute(elementEClass, ELEMENT__XML_NAME);
		createEAttribute(elementEClass, ELEMENT__XPATH_CONDITION);
		createEAttribute(elementEClass, ELEMENT__XPATH_DISPLAY_NAME);
		createEAttribute(elementEClass, ELEMENT__XPATH_ICON);

		executableEClass = createEClass(EXECUTABLE);
		createEReference(executableEClass, EXECUTABLE__SETTABLE_LEVEL);
		createEReference(executableEClass, EXECUTABLE__EXECUTABLE_LEVEL);

		iCacheWithMetaTypeNameEClass = createEClass(ICACHE_WITH_META_TYPE_NAME);

		iconEClass = createEClass(ICON);
		createEAttribute(iconEClass, ICON__NAME);
		createEAttribute(iconEClass, ICON__XPATH);

		iElementEClass = createEClass(IELEMENT);

		iLevelEClass = createEClass(ILEVEL);

		iPropertyEClass = createEClass(IPROPERTY);

		iTechEClass = createEClass(ITECH);

		levelEClass = createEClass(LEVEL);
		createEReference(levelEClass, LEVEL__ATTRIBUTE);
		createEAttribute(levelEClass, LEVEL__PARENT);
		createEReference(levelEClass, LEVEL__XPATH_EXPRESSION);
		createEAttribute(levelEClass, LEVEL__MAPPING_TYPE);
		createEReference(levelEClass, LEVEL__PROPERTY_PAGE);
		createEAttribute(levelEClass, LEVEL__CHANGE_TO);
		createEReference(levelEClass, LEVEL__VIEW);
		createEReference(levelEClass, LEVEL__MESSAGES);
		createEReference(levelEClass, LEVEL__HINT);
		createEReference(levelEClass, LEVEL__CHILD_PROPERTY);
		createEAttribute(levelEClass, LEVEL__ACTIVE_DISPLAY_NAME);
		createEAttribute(levelEClass, LEVEL__AUTO_DELETE);
		createEAttribute(levelEClass, LEVEL__CODE);
		createEAttribute(levelEClass, LEVEL__CONFIGURABLE);
		createEAttribute(levelEClass, LEVEL__CONNECTION);
		createEAttribute(levelEClass, LEVEL__CONNECTION_BUNDLE_NAME);
		createEAttribute(levelEClass, LEVEL__CONNECTION_CLASS);
		createEAttribute(levelEClass, LEVEL__CREATE_ACTION);
		createEAttribute(levelEClass, LEVEL__DISPLAY_NAME);
		createEAttribute(levelEClass, LEVEL__FILTERED);
		createEAttribute(levelEClass, LEVEL__HAS_NAME);
		createEAttribute(levelEClass, LEVEL__IS_FILE);
		createEAttribute(levelEClass, LEVEL__MANDATORY);
		createEAttribute(levelEClass, LEVEL__MD_LINK_SUPPORTED);
		createEAttribute(levelEClass, LEVEL__MOVE_ACTION);
		createEAttribute(levelEClass, LEVEL__ORDER_TYPE);
		createEAttribute(levelEClass, LEVEL__OVERRIDE);
		createEAttribute(levelEClass, LEVEL__OVERRIDE_POLICY);
		createEAttribute(levelEClass, LEVEL__POSITION);
		createEAttribute(levelEClass, LEVEL__POSITION_REVERSE_CODE);
		createEAttribute(levelEClass, LEVEL__REMOVE_ACTION);
		createEAttribute(levelEClass, LEVEL__REVERSE);
		createEAttribute(levelEClass, LEVEL__REVERSE_BUNDLE_NAME);
		createEAttribute(levelEClass, LEVEL__REVERSE_CLASS);
		createEAttribute(levelEClass, LEVEL__REVERSE_CODE);
		createEAttribute(levelEClass, LEVEL__SUB_META_DATA_FILE_CAPABILITY);
		createEAttribute(levelEClass, LEVEL__SUPER_LEVEL);
		createEAttribute(levelEClass, LEVEL__UNIQUE);
		createEAttribute(levelEClass, LEVEL__WIZARD_BUNDLE_NAME);
		createEAttribute(levelEClass, LEVEL__WIZARD_CLASS);

		messageEntryEClass = createEClass(MESSAGE_ENTRY);
		createEAttribute(messageEntryEClass, MESSAGE_ENTRY__KEY);
		createEAttribute(messageEntryEClass, MESSAGE_ENTRY__VALUE);

		metaDataLinkTypeEClass = createEClass(META_DATA_LINK_TYPE);
		createEReference(metaDataLinkTypeEClass, META_DATA_LINK_TYPE__PARAMETER);
		createEAttribute(metaDataLinkTypeEClass, META_DATA_LINK_TYPE__TECHNOLOGY);
		createEReference(metaDataLinkTypeEClass, META_DATA_LINK_TYPE__LEVEL);
		createEReference(metaDataLinkTypeEClass, META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY);
		createEAttribute(metaDataLinkTypeEClass, META_DATA_LINK_TYPE__CREATE_ACTION);
		createEAttribute(metaDataLinkTypeEClass, META_DATA_LINK_TYPE__NAME);

		parameterEClass = createEClass(PARAMETER);
		createEAttribute(parameterEClass, PARAMETER__NAME);
		createEAttribute(parameterEClass, PARAMETER_TYPE);
		createEAttribute(parameterEClass, PARAMETER__VALUE);

		propertyEClass = createEClass(PROPERTY);
		createEAttribute(propertyEClass, PROPERTY__MAPPING_INFO);
		createEReference(propertyEClass, PROPERTY__HINT);
		createEAttribute(propertyEClass, PROPERTY__CATEGORY);
		createEAttribute(propertyEClass, PROPERTY__CODE);
		createEAttribute(propertyEClass, PROPERTY__CONFIGURABLE);
		createEAttribute(propertyEClass, PROPERTY__DEFAULT);
		createEAttribute(propertyEClass, PROPERTY__DEFAULT_VALUE);
		createEAttribute(propertyEClass, PROPERTY__DISPLAY_NAME);
		createEAttribute(propertyEClass, PROPERTY__DISPLAY_ORDER);
		createEAttribute(propertyEClass, PROPERTY__EDITABLE);
		createEAttribute(propertyEClass, PROPERTY__EXTERNALIZABLE);
		createEAttribute(propertyEClass, PROPERTY__EXTERNALIZE);
		createEAttribute(propertyEClass, PROPERTY__INITIAL_VALUE);
		createEAttribute(propertyEClass, PROPERTY__KEY_VALUE);
		createEAttribute(propertyEClass, PROPERTY__MD_DEFAULT_XPATH);
		createEAttribute(propertyEClass, PROPERTY__MD_XPATH_ACCESS);
		createEAttribute(propertyEClass, PROPERTY__MULTI_LINE);
		createEAttribute(propertyEClass, PROPERTY__NULLABLE);
		createEAttribute(propertyEClass, PROPERTY__OVERRIDABLE_ON_CHILD_FILE);
		createEAttribute(propertyEClass, PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE);
		createEAttribute(propertyEClass, PROPERTY__REVERSE_CODE);
		createEAttribute(propertyEClass, PROPERTY__REVERSE_UPDATE_XPATH_QUERY);
		createEAttribute(propertyEClass, PROPERTY__TOOL_TIP);
		createEAttribute(propertyEClass, PROPERTY_TYPE);
		createEAttribute(propertyEClass, PROPERTY__UNBOUNDED);
		createEReference(propertyEClass, PROPERTY__VALUE_SET);
		createEAttribute(propertyEClass, PROPERTY__XDG_HARVESTED);

		propertyPageEClass = createEClass(PROPERTY_PAGE);
		createEAttribute(propertyPageEClass, PROPERTY_PAGE__BUNDLE_NAME);
		createEAttribute(propertyPageEClass, PROPERTY_PAGE__CLASS_NAME);
		createEAttribute(propertyPageEClass, PROPERTY_PAGE__PAGE_NAME);

		stringToStringMapEntryEClass = createEClass(STRING_TO_STRING_MAP_ENTRY);
		createEAttribute(stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__KEY);
		createEAttribute(stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__VALUE);

		techEClass = createEClass(TECH);
		createEReference(techEClass, TECH__LEVEL);
		createEReference(techEClass, TECH__VALUE_SET);
		createEReference(techEClass, TECH__ACTION);
		createEReference(techEClass, TECH__TEMPLATE);
		createEReference(techEClass, TECH__XPATH_EXPRESSION);
		createEReference(techEClass, TECH__META_DATA_LINK_TYPE);
		createEAttribute(techEClass, TECH__CONTRIBUTED_REGISTRY_ID);
		createEReference(techEClass, TECH__EXTENDED_REFS);
		createEAttribute(techEClass, TECH__DESCRIPTION);
		createEAttribute(techEClass, TECH__EXTENSION_PRIORITY);
		createEAttribute(techEClass, TECH__ID);
		createEAttribute(techEClass, TECH__NAME);
		createEReference(techEClass, TECH__REF);

		tplEClass = createEClass(TPL);
		createEReference(tplEClass, TPL__PARENT);
		createEReference(tplEClass, TPL__NEXT);
		createEAttribute(tplEClass, TPL__CODE);
		createEAttribute(tplEClass, TPL__DESCRIPTION);
		createEAttribute(tplEClass, TPL__MODE);
		createEAttribute(tplEClass, TPL__NAME);
		createEAttribute(tplEClass, TPL__OPTIONNAL);

		valueEClass = createEClass(VALUE);
		createEAttribute(valueEClass, VALUE__CODE);
		createEAttribute(valueEClass, VALUE__NAME);
		createEAttribute(valueEClass, VALUE__VALUE);

		valueSetEClass = createEClass(VALUE_SET);
		createEReference(valueSetEClass, VALUE_SET__VALUE);
		createEAttribute(valueSetEClass, VALUE_SET__CODE);

		variableTypeEClass = createEClass(VARIABLE_TYPE);
		createEAttribute(variableTypeEClass, VARIABLE_TYPE__GLOBAL_CACHE);
		createEAttribute(variableTypeEClass, VARIABLE_TYPE__NAME);
		createEAttribute(variableTypeEClass, VARIABLE_TYPE__XPATH);

		viewEClass = createEClass(VIEW);
		createEAttribute(viewEClass, VIEW__CODE);
		createEAttribute(viewEClass, VIEW__ENABLEMENT_XPATH);
		createEAttribute(viewEClass, VIEW__LEVEL_CODE);
		createEAttribute(viewEClass, VIEW__ROOT);
		createEAttribute(viewEClass, VIEW__XPATH);

		xpathExpressionEClass = createEClass(XPATH_EXPRESSION);
		createEAttribute(xpathExpressionEClass, XPATH_EXPRESSION__CODE);
		createEReference(xpathExpressionEClass, XPATH_EXPRESSION__XPATH_PARAMETER);
		createEReference(xpathExpressionEClass, XPATH_EXPRESSION__XPATH_VARIABLE);
		createEAttribute(xpathExpressionEClass, XPATH_EXPRESSION__DESCRIPTION);
		createEAttribute(xpathExpressionEClass, XPATH_EXPRESSION__EXPRESSION);
		createEAttribute(xpathExpressionEClass, XPATH_EXPRESSION__IS_PROVIDER);

		xpathParameterEClass = createEClass(XPATH_PARAMETER);
		createEAttribute(xpathParameterEClass, XPATH_PARAMETER__DEFAULT_VALUE);
		createEAttribute(xpathParameterEClass, XPATH_PARAMETER__DESCRIPTION);
		createEAttribute(xpathParameterEClass, XPATH_PARAMETER__NAME);
		createEAttribute(xpathParameterEClass, XPATH_PARAMETER__SUBSTITUTION);

		xpathVariableEClass = createEClass(XPATH_VARIABLE);
		createEAttribute(xpathVariableEClass, XPATH_VARIABLE__EXPRESSION);
		createEAttribute(xpathVariableEClass, XPATH_VARIABLE__NAME);

		// Create enums
		displayTypeEEnum = createEEnum(DISPLAY_TYPE);
		fileTypeEEnum = createEEnum(FILE_TYPE);
		mappingInfoEEnum = createEEnum(MAPPING_INFO);
		mappingTypeEEnum = createEEnum(MAPPING_TYPE);
		modeTypeEEnum = createEEnum(MODE_TYPE);
		nameType1EEnum = createEEnum(NAME_TYPE1);
		orderingMethodEEnum = createEEnum(ORDERING_METHOD);
		overridePolicyEEnum = createEEnum(OVERRIDE_POLICY);
		parameterTypeEEnum = createEEnum(PARAMETER_TYPE);
		propertyTypeEEnum = createEEnum(PROPERTY_TYPE);
		viewXpathModeTypeEEnum = createEEnum(VIEW_XPATH_MODE_TYPE);

		// Create data types
		displayTypeObjectEDataType = createEDataType(DISPLAY_TYPE_OBJECT);
		fileTypeObjectEDataType = createEDataType(FILE_TYPE_OBJECT);
		mappingInfoObjectEDataType = createEDataType(MAPPING_INFO_OBJECT);
		mappingTypeObjectEDataType = createEDataType(MAPPING_TYPE_OBJECT);
		modeTypeObjectEDataType = createEDataType(MODE_TYPE_OBJECT);
		nameTypeEDataType = createEDataType(NAME_TYPE);
		nameTypeObjectEDataType = createEDataType(NAME_TYPE_OBJECT);
		orderingMethodObjectEDataType = createEDataType(ORDERING_METHOD_OBJECT);
		overridePolicyObjectEDataType = createEDataType(OVERRIDE_POLICY_OBJECT);
		parameterTypeObjectEDataType = createEDataType(PARAMETER_TYPE_OBJECT);
		propertyTypeObjectEDataType = createEDataType(PROPERTY_TYPE_OBJECT);
		viewXpathModeTypeObjectEDataType = createEDataType(VIEW_XPATH_MODE_TYPE_OBJECT);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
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

		// Add supertypes to classes
		actionEClass.getESuperTypes().add(this.getExecutable());
		elementEClass.getESuperTypes().add(this.getIElement());
		levelEClass.getESuperTypes().add(this.getElement());
		levelEClass.getESuperTypes().add(this.getILevel());
		propertyEClass.getESuperTypes().add(this.getElement());
		propertyEClass.getESuperTypes().add(this.getIProperty());
		techEClass.getESuperTypes().add(this.getITech());
		techEClass.getESuperTypes().add(this.getICacheWithMetaTypeName());
		tplEClass.getESuperTypes().add(this.getExecutable());
		valueEClass.getESuperTypes().add(this.getElement());
		valueEClass.getESuperTypes().add(this.getICacheWithMetaTypeName());
		valueSetEClass.getESuperTypes().add(this.getElement());

		// Initialize classes and features; add operations and parameters
		initEClass(actionEClass, Action.class, "Action", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getAction_Parameter(), getParameter(), null, "parameter", null, 0, -1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_BundleName(), theXMLTypePackage.getString(), "bundleName", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_ClassName(), theXMLTypePackage.getString(), "className", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_ModificatingAction(), theXMLTypePackage.getBoolean(), "modificatingAction", "false", 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getAction_XpathContext(), theXMLTypePackage.getString(), "xpathContext", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAction_XpathExpression(), theXMLTypePackage.getString(), "xpathExpression", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(childPropertyEClass, ChildProperty.class, "ChildProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getChildProperty_Category(), theXMLTypePackage.getString(), "category", null, 0, 1, ChildProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getChildProperty_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, 1, ChildProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getChildProperty_DisplayOrder(), theXMLTypePackage.getInt(), "displayOrder", null, 0, 1, ChildProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getChildProperty_LevelRef(), theXMLTypePackage.getString(), "levelRef", null, 0, 1, ChildProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getChildProperty_XPathDisplayName(), theXMLTypePackage.getString(), "xPathDisplayName", null, 0, 1, ChildProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_Tech(), getTech(), null, "tech", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(elementEClass, Element.class, "Element", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getElement_Icons(), getIcon(), null, "icons", null, 0, -1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_Icon(), theXMLTypePackage.getString(), "icon", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_IconBundleName(), theXMLTypePackage.getString(), "iconBundleName", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_MetaInf(), theXMLTypePackage.getString(), "metaInf", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_XmlName(), theXMLTypePackage.getString(), "xmlName", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_XpathCondition(), theXMLTypePackage.getString(), "xpathCondition", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_XpathDisplayName(), theXMLTypePackage.getString(), "xpathDisplayName", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_XpathIcon(), theXMLTypePackage.getString(), "xpathIcon", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(executableEClass, Executable.class, "Executable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getExecutable_SettableLevel(), getLevel(), null, "settableLevel", null, 0, -1, Executable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getExecutable_ExecutableLevel(), getLevel(), null, "executableLevel", null, 0, -1, Executable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(iCacheWithMetaTypeNameEClass, ICacheWithMetaTypeName.class, "ICacheWithMetaTypeName", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iconEClass, Icon.class, "Icon", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getIcon_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Icon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIcon_Xpath(), theXMLTypePackage.getString(), "xpath", null, 0, 1, Icon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(iElementEClass, IElement.class, "IElement", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iLevelEClass, ILevel.class, "ILevel", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iPropertyEClass, IProperty.class, "IProperty", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iTechEClass, ITech.class, "ITech", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(levelEClass, Level.class, "Level", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getLevel_Attribute(), getProperty(), null, "attribute", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_Parent(), theXMLTypePackage.getString(), "parent", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLevel_XPathExpression(), getXpathExpression(), null, "xPathExpression", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_MappingType(), getMappingType(), "mappingType", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLevel_PropertyPage(), getPropertyPage(), null, "propertyPage", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_ChangeTo(), theXMLTypePackage.getString(), "changeTo", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLevel_View(), getView(), null, "view", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLevel_Messages(), getMessageEntry(), null, "messages", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLevel_Hint(), getStringToStringMapEntry(), null, "hint", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLevel_ChildProperty(), getChildProperty(), null, "childProperty", null, 0, -1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_ActiveDisplayName(), getDisplayType(), "activeDisplayName", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_AutoDelete(), theXMLTypePackage.getBoolean(), "autoDelete", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_Configurable(), theXMLTypePackage.getBoolean(), "configurable", "true", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_Connection(), theXMLTypePackage.getBoolean(), "connection", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_ConnectionBundleName(), theXMLTypePackage.getString(), "connectionBundleName", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_ConnectionClass(), theXMLTypePackage.getString(), "connectionClass", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_CreateAction(), theXMLTypePackage.getBoolean(), "createAction", "true", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_Filtered(), theXMLTypePackage.getBoolean(), "filtered", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_HasName(), theXMLTypePackage.getBoolean(), "hasName", "true", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_IsFile(), getFileType(), "isFile", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_Mandatory(), theXMLTypePackage.getBoolean(), "mandatory", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_MdLinkSupported(), theXMLTypePackage.getBoolean(), "mdLinkSupported", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_MoveAction(), theXMLTypePackage.getBoolean(), "moveAction", "true", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_OrderType(), getOrderingMethod(), "orderType", "natural", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_Override(), theXMLTypePackage.getBoolean(), "override", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_OverridePolicy(), getOverridePolicy(), "overridePolicy", "replace", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_Position(), theXMLTypePackage.getInteger(), "position", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_PositionReverseCode(), theXMLTypePackage.getString(), "positionReverseCode", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_RemoveAction(), theXMLTypePackage.getBoolean(), "removeAction", "true", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_Reverse(), theXMLTypePackage.getBoolean(), "reverse", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_ReverseBundleName(), theXMLTypePackage.getString(), "reverseBundleName", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_ReverseClass(), theXMLTypePackage.getString(), "reverseClass", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_ReverseCode(), theXMLTypePackage.getString(), "reverseCode", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_SubMetaDataFileCapability(), theXMLTypePackage.getBoolean(), "subMetaDataFileCapability", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_SuperLevel(), theXMLTypePackage.getString(), "superLevel", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_Unique(), theXMLTypePackage.getBoolean(), "unique", "false", 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLevel_WizardBundleName(), theXMLTypePackage.getString(), "wizardBundleName", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLevel_WizardClass(), theXMLTypePackage.getString(), "wizardClass", null, 0, 1, Level.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(messageEntryEClass, MessageEntry.class, "MessageEntry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getMessageEntry_Key(), theXMLTypePackage.getString(), "key", null, 0, 1, MessageEntry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMessageEntry_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MessageEntry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(metaDataLinkTypeEClass, MetaDataLinkType.class, "MetaDataLinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getMetaDataLinkType_Parameter(), getParameter(), null, "parameter", null, 0, -1, MetaDataLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMetaDataLinkType_Technology(), theXMLTypePackage.getString(), "technology", null, 0, -1, MetaDataLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMetaDataLinkType_Level(), getLevel(), null, "level", null, 0, -1, MetaDataLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMetaDataLinkType_ActionCoreProperty(), getParameter(), null, "actionCoreProperty", null, 0, -1, MetaDataLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMetaDataLinkType_CreateAction(), theXMLTypePackage.getBoolean(), "createAction", "false", 0, 1, MetaDataLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getMetaDataLinkType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MetaDataLinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getParameter_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getParameter_Type(), getParameterType(), "type", "string", 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getParameter_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getProperty_MappingInfo(), getMappingInfo(), "mappingInfo", null, 0, -1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getProperty_Hint(), getStringToStringMapEntry(), null, "hint", null, 0, -1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_Category(), theXMLTypePackage.getString(), "category", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_Configurable(), theXMLTypePackage.getBoolean(), "configurable", "true", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_Default(), theXMLTypePackage.getString(), "default", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_DefaultValue(), theXMLTypePackage.getString(), "defaultValue", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_DisplayOrder(), theXMLTypePackage.getInt(), "displayOrder", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_Editable(), theXMLTypePackage.getBoolean(), "editable", "true", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_Externalizable(), theXMLTypePackage.getBoolean(), "externalizable", "true", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_Externalize(), theXMLTypePackage.getBoolean(), "externalize", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_InitialValue(), theXMLTypePackage.getString(), "initialValue", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_KeyValue(), theXMLTypePackage.getBoolean(), "keyValue", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_MdDefaultXpath(), theXMLTypePackage.getString(), "mdDefaultXpath", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_MdXpathAccess(), theXMLTypePackage.getString(), "mdXpathAccess", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_MultiLine(), theXMLTypePackage.getBoolean(), "multiLine", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_Nullable(), theXMLTypePackage.getBoolean(), "nullable", "true", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_OverridableOnChildFile(), theXMLTypePackage.getBoolean(), "overridableOnChildFile", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_RefreshPropertiesCompositeOnValueChange(), theXMLTypePackage.getBoolean(), "refreshPropertiesCompositeOnValueChange", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_ReverseCode(), theXMLTypePackage.getString(), "reverseCode", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_ReverseUpdateXpathQuery(), theXMLTypePackage.getString(), "reverseUpdateXpathQuery", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_ToolTip(), theXMLTypePackage.getString(), "toolTip", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_Type(), getPropertyType(), "type", "string", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getProperty_Unbounded(), theXMLTypePackage.getBoolean(), "unbounded", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEReference(getProperty_ValueSet(), getValueSet(), null, "valueSet", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getProperty_XdgHarvested(), theXMLTypePackage.getBoolean(), "xdgHarvested", "false", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(propertyPageEClass, PropertyPage.class, "PropertyPage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getPropertyPage_BundleName(), theXMLTypePackage.getString(), "bundleName", null, 0, 1, PropertyPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyPage_ClassName(), theXMLTypePackage.getString(), "className", null, 0, 1, PropertyPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyPage_PageName(), theXMLTypePackage.getString(), "pageName", null, 0, 1, PropertyPage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(stringToStringMapEntryEClass, Map.Entry.class, "StringToStringMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getStringToStringMapEntry_Key(), theXMLTypePackage.getString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getStringToStringMapEntry_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(techEClass, Tech.class, "Tech", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getTech_Level(), getLevel(), null, "level", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_ValueSet(), getValueSet(), null, "valueSet", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_Action(), getAction(), null, "action", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_Template(), getTpl(), null, "template", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_XPathExpression(), getXpathExpression(), null, "xPathExpression", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_MetaDataLinkType(), getMetaDataLinkType(), null, "metaDataLinkType", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTech_ContributedRegistryID(), theXMLTypePackage.getString(), "contributedRegistryID", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_ExtendedRefs(), ecorePackage.getEObject(), null, "extendedRefs", null, 0, -1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTech_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTech_ExtensionPriority(), theXMLTypePackage.getInt(), "extensionPriority", null, 0, 1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTech_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTech_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTech_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, Tech.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(tplEClass, Tpl.class, "Tpl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getTpl_Parent(), getTpl(), null, "parent", null, 0, -1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTpl_Next(), getTpl(), null, "next", null, 0, -1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTpl_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTpl_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTpl_Mode(), getModeType(), "mode", "sequential", 0, 1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getTpl_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTpl_Optionnal(), theXMLTypePackage.getBoolean(), "optionnal", "false", 0, 1, Tpl.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(valueEClass, Value.class, "Value", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getValue_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getValue_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getValue_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(valueSetEClass, ValueSet.class, "ValueSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getValueSet_Value(), getValue(), null, "value", null, 0, -1, ValueSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getValueSet_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, ValueSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(variableTypeEClass, VariableType.class, "VariableType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getVariableType_GlobalCache(), theXMLTypePackage.getBoolean(), "globalCache", "false", 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getVariableType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getVariableType_Xpath(), theXMLTypePackage.getString(), "xpath", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(viewEClass, View.class, "View", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getView_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getView_EnablementXpath(), theXMLTypePackage.getString(), "enablementXpath", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getView_LevelCode(), theXMLTypePackage.getString(), "levelCode", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getView_Root(), theXMLTypePackage.getBoolean(), "root", "false", 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getView_Xpath(), theXMLTypePackage.getString(), "xpath", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(xpathExpressionEClass, XpathExpression.class, "XpathExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getXpathExpression_Code(), theXMLTypePackage.getQName(), "code", null, 0, -1, XpathExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getXpathExpression_XPathParameter(), getXpathParameter(), null, "xPathParameter", null, 0, -1, XpathExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getXpathExpression_XPathVariable(), getXpathVariable(), null, "xPathVariable", null, 0, -1, XpathExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getXpathExpression_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, XpathExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getXpathExpression_Expression(), theXMLTypePackage.getString(), "expression", null, 0, 1, XpathExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getXpathExpression_IsProvider(), theXMLTypePackage.getBoolean(), "isProvider", "false", 0, 1, XpathExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(xpathParameterEClass, XpathParameter.class, "XpathParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getXpathParameter_DefaultValue(), theXMLTypePackage.getString(), "defaultValue", null, 0, 1, XpathParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getXpathParameter_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, XpathParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getXpathParameter_Name(), getNameType1(), "name", "p1", 0, 1, XpathParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getXpathParameter_Substitution(), theXMLTypePackage.getBoolean(), "substitution", "false", 0, 1, XpathParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(xpathVariableEClass, XpathVariable.class, "XpathVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getXpathVariable_Expression(), theXMLTypePackage.getString(), "expression", null, 0, 1, XpathVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getXpathVariable_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, XpathVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(displayTypeEEnum, DisplayType.class, "DisplayType"); //$NON-NLS-1$
		addEEnumLiteral(displayTypeEEnum, DisplayType.FALSE);
		addEEnumLiteral(displayTypeEEnum, DisplayType.TRUE);
		addEEnumLiteral(displayTypeEEnum, DisplayType.XPATH);

		initEEnum(fileTypeEEnum, FileType.class, "FileType"); //$NON-NLS-1$
		addEEnumLiteral(fileTypeEEnum, FileType.FALSE);
		addEEnumLiteral(fileTypeEEnum, FileType.TRUE);
		addEEnumLiteral(fileTypeEEnum, FileType.ADVANCED);

		initEEnum(mappingInfoEEnum, MappingInfo.class, "MappingInfo"); //$NON-NLS-1$
		addEEnumLiteral(mappingInfoEEnum, MappingInfo.MANDATORY);
		addEEnumLiteral(mappingInfoEEnum, MappingInfo.TYPE);
		addEEnumLiteral(mappingInfoEEnum, MappingInfo.SIZE);
		addEEnumLiteral(mappingInfoEEnum, MappingInfo.PRECISION);
		addEEnumLiteral(mappingInfoEEnum, MappingInfo.UPDATE_KEY);
		addEEnumLiteral(mappingInfoEEnum, MappingInfo.SRC_REF);

		initEEnum(mappingTypeEEnum, MappingType.class, "MappingType"); //$NON-NLS-1$
		addEEnumLiteral(mappingTypeEEnum, MappingType.SOURCE);
		addEEnumLiteral(mappingTypeEEnum, MappingType.TARGET);
		addEEnumLiteral(mappingTypeEEnum, MappingType.MAPPING);
		addEEnumLiteral(mappingTypeEEnum, MappingType.CONSTRAINT);
		addEEnumLiteral(mappingTypeEEnum, MappingType.JOIN);
		addEEnumLiteral(mappingTypeEEnum, MappingType.FILTER);
		addEEnumLiteral(mappingTypeEEnum, MappingType.VARIABLE);
		addEEnumLiteral(mappingTypeEEnum, MappingType.SOURCE_MAPPING);
		addEEnumLiteral(mappingTypeEEnum, MappingType.TARGET_MAPPING);
		addEEnumLiteral(mappingTypeEEnum, MappingType.STAGING);
		addEEnumLiteral(mappingTypeEEnum, MappingType.SERDE_OUTPUT);
		addEEnumLiteral(mappingTypeEEnum, MappingType.SERDE_INPUT);

		initEEnum(modeTypeEEnum, ModeType.class, "ModeType"); //$NON-NLS-1$
		addEEnumLiteral(modeTypeEEnum, ModeType.SEQUENTIAL);
		addEEnumLiteral(modeTypeEEnum, ModeType.PARALLEL);

		initEEnum(nameType1EEnum, NameType1.class, "NameType1"); //$NON-NLS-1$
		addEEnumLiteral(nameType1EEnum, NameType1.P1);
		addEEnumLiteral(nameType1EEnum, NameType1.P2);
		addEEnumLiteral(nameType1EEnum, NameType1.P3);
		addEEnumLiteral(nameType1EEnum, NameType1.P4);
		addEEnumLiteral(nameType1EEnum, NameType1.P5);
		addEEnumLiteral(nameType1EEnum, NameType1.P6);
		addEEnumLiteral(nameType1EEnum, NameType1.P7);
		addEEnumLiteral(nameType1EEnum, NameType1.P8);
		addEEnumLiteral(nameType1EEnum, NameType1.P9);

		initEEnum(orderingMethodEEnum, OrderingMethod.class, "OrderingMethod"); //$NON-NLS-1$
		addEEnumLiteral(orderingMethodEEnum, OrderingMethod.NATURAL);
		addEEnumLiteral(orderingMethodEEnum, OrderingMethod.POSITION);
		addEEnumLiteral(orderingMethodEEnum, OrderingMethod.NAME);

		initEEnum(overridePolicyEEnum, OverridePolicy.class, "OverridePolicy"); //$NON-NLS-1$
		addEEnumLiteral(overridePolicyEEnum, OverridePolicy.REPLACE);
		addEEnumLiteral(overridePolicyEEnum, OverridePolicy.MERGE);

		initEEnum(parameterTypeEEnum, ParameterType.class, "ParameterType"); //$NON-NLS-1$
		addEEnumLiteral(parameterTypeEEnum, ParameterType.STRING);
		addEEnumLiteral(parameterTypeEEnum, ParameterType.XPATH);

		initEEnum(propertyTypeEEnum, PropertyType.class, "PropertyType"); //$NON-NLS-1$
		addEEnumLiteral(propertyTypeEEnum, PropertyType.STRING);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.INTEGER);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.BOOLEAN);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.PASSWORD);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.DATE);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.LIST);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.REFERENCE);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.FILE);

		initEEnum(viewXpathModeTypeEEnum, ViewXpathModeType.class, "ViewXpathModeType"); //$NON-NLS-1$
		addEEnumLiteral(viewXpathModeTypeEEnum, ViewXpathModeType.NODE);
		addEEnumLiteral(viewXpathModeTypeEEnum, ViewXpathModeType.NODESET);

		// Initialize data types
		initEDataType(displayTypeObjectEDataType, DisplayType.class, "DisplayTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(fileTypeObjectEDataType, FileType.class, "FileTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(mappingInfoObjectEDataType, MappingInfo.class, "MappingInfoObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(mappingTypeObjectEDataType, MappingType.class, "MappingTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(modeTypeObjectEDataType, ModeType.class, "ModeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(nameTypeEDataType, String.class, "NameType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(nameTypeObjectEDataType, NameType1.class, "NameTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(orderingMethodObjectEDataType, OrderingMethod.class, "OrderingMethodObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(overridePolicyObjectEDataType, OverridePolicy.class, "OverridePolicyObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(parameterTypeObjectEDataType, ParameterType.class, "ParameterTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(propertyTypeObjectEDataType, PropertyType.class, "PropertyTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(viewXpathModeTypeObjectEDataType, ViewXpathModeType.class, "ViewXpathModeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>:
	 * the XML element and attribute names the files are written with.
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		addAnnotation(actionEClass, source, new String[] { "name", "Action", "kind", "elementOnly" });
		addAnnotation(getAction_Parameter(), source, new String[] { "kind", "element", "name", "parameter" });
		addAnnotation(getAction_BundleName(), source, new String[] { "kind", "attribute", "name", "bundleName" });
		addAnnotation(getAction_ClassName(), source, new String[] { "kind", "attribute", "name", "className" });
		addAnnotation(getAction_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getAction_Description(), source, new String[] { "kind", "attribute", "name", "description" });
		addAnnotation(getAction_DisplayName(), source, new String[] { "kind", "attribute", "name", "displayName" });
		addAnnotation(getAction_ModificatingAction(), source, new String[] { "kind", "attribute", "name", "modificatingAction" });
		addAnnotation(getAction_XpathContext(), source, new String[] { "kind", "attribute", "name", "xpathContext" });
		addAnnotation(getAction_XpathExpression(), source, new String[] { "kind", "attribute", "name", "xpathExpression" });
		addAnnotation(childPropertyEClass, source, new String[] { "name", "ChildProperty", "kind", "empty" });
		addAnnotation(getChildProperty_Category(), source, new String[] { "kind", "attribute", "name", "category" });
		addAnnotation(getChildProperty_DisplayName(), source, new String[] { "kind", "attribute", "name", "displayName" });
		addAnnotation(getChildProperty_DisplayOrder(), source, new String[] { "kind", "attribute", "name", "displayOrder" });
		addAnnotation(getChildProperty_LevelRef(), source, new String[] { "kind", "attribute", "name", "levelRef" });
		addAnnotation(getChildProperty_XPathDisplayName(), source, new String[] { "kind", "attribute", "name", "xPathDisplayName" });
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_Tech(), source, new String[] { "kind", "element", "name", "tech", "namespace", "##targetNamespace" });
		addAnnotation(elementEClass, source, new String[] { "name", "Element", "kind", "elementOnly" });
		addAnnotation(getElement_Icons(), source, new String[] { "kind", "element", "name", "icons" });
		addAnnotation(getElement_Icon(), source, new String[] { "kind", "attribute", "name", "icon" });
		addAnnotation(getElement_IconBundleName(), source, new String[] { "kind", "attribute", "name", "iconBundleName" });
		addAnnotation(getElement_MetaInf(), source, new String[] { "kind", "attribute", "name", "metaInf" });
		addAnnotation(getElement_XmlName(), source, new String[] { "kind", "attribute", "name", "xmlName" });
		addAnnotation(getElement_XpathCondition(), source, new String[] { "kind", "attribute", "name", "xpathCondition" });
		addAnnotation(getElement_XpathDisplayName(), source, new String[] { "kind", "attribute", "name", "xpathDisplayName" });
		addAnnotation(getElement_XpathIcon(), source, new String[] { "kind", "attribute", "name", "xpathIcon" });
		addAnnotation(executableEClass, source, new String[] { "name", "Executable", "kind", "elementOnly" });
		addAnnotation(getExecutable_SettableLevel(), source, new String[] { "kind", "element", "name", "settableLevel" });
		addAnnotation(getExecutable_ExecutableLevel(), source, new String[] { "kind", "element", "name", "executableLevel" });
		addAnnotation(iCacheWithMetaTypeNameEClass, source, new String[] { "name", "ICacheWithMetaTypeName", "kind", "empty" });
		addAnnotation(iconEClass, source, new String[] { "name", "Icon", "kind", "empty" });
		addAnnotation(getIcon_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getIcon_Xpath(), source, new String[] { "kind", "attribute", "name", "xpath" });
		addAnnotation(iElementEClass, source, new String[] { "name", "IElement", "kind", "empty" });
		addAnnotation(iLevelEClass, source, new String[] { "name", "ILevel", "kind", "empty" });
		addAnnotation(iPropertyEClass, source, new String[] { "name", "IProperty", "kind", "empty" });
		addAnnotation(iTechEClass, source, new String[] { "name", "ITech", "kind", "empty" });
		addAnnotation(levelEClass, source, new String[] { "name", "Level", "kind", "elementOnly" });
		addAnnotation(getLevel_Attribute(), source, new String[] { "kind", "element", "name", "attribute" });
		addAnnotation(getLevel_Parent(), source, new String[] { "kind", "element", "name", "parent" });
		addAnnotation(getLevel_XPathExpression(), source, new String[] { "kind", "element", "name", "xPathExpression" });
		addAnnotation(getLevel_MappingType(), source, new String[] { "kind", "element", "name", "mappingType" });
		addAnnotation(getLevel_PropertyPage(), source, new String[] { "kind", "element", "name", "propertyPage" });
		addAnnotation(getLevel_ChangeTo(), source, new String[] { "kind", "element", "name", "changeTo" });
		addAnnotation(getLevel_View(), source, new String[] { "kind", "element", "name", "view" });
		addAnnotation(getLevel_Messages(), source, new String[] { "kind", "element", "name", "messages" });
		addAnnotation(getLevel_Hint(), source, new String[] { "kind", "element", "name", "hint" });
		addAnnotation(getLevel_ChildProperty(), source, new String[] { "kind", "element", "name", "childProperty" });
		addAnnotation(getLevel_ActiveDisplayName(), source, new String[] { "kind", "attribute", "name", "activeDisplayName" });
		addAnnotation(getLevel_AutoDelete(), source, new String[] { "kind", "attribute", "name", "autoDelete" });
		addAnnotation(getLevel_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getLevel_Configurable(), source, new String[] { "kind", "attribute", "name", "configurable" });
		addAnnotation(getLevel_Connection(), source, new String[] { "kind", "attribute", "name", "connection" });
		addAnnotation(getLevel_ConnectionBundleName(), source, new String[] { "kind", "attribute", "name", "connectionBundleName" });
		addAnnotation(getLevel_ConnectionClass(), source, new String[] { "kind", "attribute", "name", "connectionClass" });
		addAnnotation(getLevel_CreateAction(), source, new String[] { "kind", "attribute", "name", "createAction" });
		addAnnotation(getLevel_DisplayName(), source, new String[] { "kind", "attribute", "name", "displayName" });
		addAnnotation(getLevel_Filtered(), source, new String[] { "kind", "attribute", "name", "filtered" });
		addAnnotation(getLevel_HasName(), source, new String[] { "kind", "attribute", "name", "hasName" });
		addAnnotation(getLevel_IsFile(), source, new String[] { "kind", "attribute", "name", "isFile" });
		addAnnotation(getLevel_Mandatory(), source, new String[] { "kind", "attribute", "name", "mandatory" });
		addAnnotation(getLevel_MdLinkSupported(), source, new String[] { "kind", "attribute", "name", "mdLinkSupported" });
		addAnnotation(getLevel_MoveAction(), source, new String[] { "kind", "attribute", "name", "moveAction" });
		addAnnotation(getLevel_OrderType(), source, new String[] { "kind", "attribute", "name", "orderType" });
		addAnnotation(getLevel_Override(), source, new String[] { "kind", "attribute", "name", "override" });
		addAnnotation(getLevel_OverridePolicy(), source, new String[] { "kind", "attribute", "name", "overridePolicy" });
		addAnnotation(getLevel_Position(), source, new String[] { "kind", "attribute", "name", "position" });
		addAnnotation(getLevel_PositionReverseCode(), source, new String[] { "kind", "attribute", "name", "positionReverseCode" });
		addAnnotation(getLevel_RemoveAction(), source, new String[] { "kind", "attribute", "name", "removeAction" });
		addAnnotation(getLevel_Reverse(), source, new String[] { "kind", "attribute", "name", "reverse" });
		addAnnotation(getLevel_ReverseBundleName(), source, new String[] { "kind", "attribute", "name", "reverseBundleName" });
		addAnnotation(getLevel_ReverseClass(), source, new String[] { "kind", "attribute", "name", "reverseClass" });
		addAnnotation(getLevel_ReverseCode(), source, new String[] { "kind", "attribute", "name", "reverseCode" });
		addAnnotation(getLevel_SubMetaDataFileCapability(), source, new String[] { "kind", "attribute", "name", "subMetaDataFileCapability" });
		addAnnotation(getLevel_SuperLevel(), source, new String[] { "kind", "attribute", "name", "superLevel" });
		addAnnotation(getLevel_Unique(), source, new String[] { "kind", "attribute", "name", "unique" });
		addAnnotation(getLevel_WizardBundleName(), source, new String[] { "kind", "attribute", "name", "wizardBundleName" });
		addAnnotation(getLevel_WizardClass(), source, new String[] { "kind", "attribute", "name", "wizardClass" });
		addAnnotation(messageEntryEClass, source, new String[] { "name", "MessageEntry", "kind", "empty" });
		addAnnotation(getMessageEntry_Key(), source, new String[] { "kind", "attribute", "name", "key" });
		addAnnotation(getMessageEntry_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(metaDataLinkTypeEClass, source, new String[] { "name", "MetaDataLinkType", "kind", "elementOnly" });
		addAnnotation(getMetaDataLinkType_Parameter(), source, new String[] { "kind", "element", "name", "parameter" });
		addAnnotation(getMetaDataLinkType_Technology(), source, new String[] { "kind", "element", "name", "technology" });
		addAnnotation(getMetaDataLinkType_Level(), source, new String[] { "kind", "element", "name", "level" });
		addAnnotation(getMetaDataLinkType_ActionCoreProperty(), source, new String[] { "kind", "element", "name", "actionCoreProperty" });
		addAnnotation(getMetaDataLinkType_CreateAction(), source, new String[] { "kind", "attribute", "name", "createAction" });
		addAnnotation(getMetaDataLinkType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(parameterEClass, source, new String[] { "name", "Parameter", "kind", "empty" });
		addAnnotation(getParameter_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getParameter_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(getParameter_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(propertyEClass, source, new String[] { "name", "Property", "kind", "elementOnly" });
		addAnnotation(getProperty_MappingInfo(), source, new String[] { "kind", "element", "name", "mappingInfo" });
		addAnnotation(getProperty_Hint(), source, new String[] { "kind", "element", "name", "hint" });
		addAnnotation(getProperty_Category(), source, new String[] { "kind", "attribute", "name", "category" });
		addAnnotation(getProperty_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getProperty_Configurable(), source, new String[] { "kind", "attribute", "name", "configurable" });
		addAnnotation(getProperty_Default(), source, new String[] { "kind", "attribute", "name", "default" });
		addAnnotation(getProperty_DefaultValue(), source, new String[] { "kind", "attribute", "name", "defaultValue" });
		addAnnotation(getProperty_DisplayName(), source, new String[] { "kind", "attribute", "name", "displayName" });
		addAnnotation(getProperty_DisplayOrder(), source, new String[] { "kind", "attribute", "name", "displayOrder" });
		addAnnotation(getProperty_Editable(), source, new String[] { "kind", "attribute", "name", "editable" });
		addAnnotation(getProperty_Externalizable(), source, new String[] { "kind", "attribute", "name", "externalizable" });
		addAnnotation(getProperty_Externalize(), source, new String[] { "kind", "attribute", "name", "externalize" });
		addAnnotation(getProperty_InitialValue(), source, new String[] { "kind", "attribute", "name", "initialValue" });
		addAnnotation(getProperty_KeyValue(), source, new String[] { "kind", "attribute", "name", "keyValue" });
		addAnnotation(getProperty_MdDefaultXpath(), source, new String[] { "kind", "attribute", "name", "mdDefaultXpath" });
		addAnnotation(getProperty_MdXpathAccess(), source, new String[] { "kind", "attribute", "name", "mdXpathAccess" });
		addAnnotation(getProperty_MultiLine(), source, new String[] { "kind", "attribute", "name", "multiLine" });
		addAnnotation(getProperty_Nullable(), source, new String[] { "kind", "attribute", "name", "nullable" });
		addAnnotation(getProperty_OverridableOnChildFile(), source, new String[] { "kind", "attribute", "name", "overridableOnChildFile" });
		addAnnotation(getProperty_RefreshPropertiesCompositeOnValueChange(), source, new String[] { "kind", "attribute", "name", "refreshPropertiesCompositeOnValueChange" });
		addAnnotation(getProperty_ReverseCode(), source, new String[] { "kind", "attribute", "name", "reverseCode" });
		addAnnotation(getProperty_ReverseUpdateXpathQuery(), source, new String[] { "kind", "attribute", "name", "reverseUpdateXpathQuery" });
		addAnnotation(getProperty_ToolTip(), source, new String[] { "kind", "attribute", "name", "toolTip" });
		addAnnotation(getProperty_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(getProperty_Unbounded(), source, new String[] { "kind", "attribute", "name", "unbounded" });
		addAnnotation(getProperty_ValueSet(), source, new String[] { "kind", "attribute", "name", "valueSet" });
		addAnnotation(getProperty_XdgHarvested(), source, new String[] { "kind", "attribute", "name", "xdgHarvested" });
		addAnnotation(propertyPageEClass, source, new String[] { "name", "PropertyPage", "kind", "empty" });
		addAnnotation(getPropertyPage_BundleName(), source, new String[] { "kind", "attribute", "name", "bundleName" });
		addAnnotation(getPropertyPage_ClassName(), source, new String[] { "kind", "attribute", "name", "className" });
		addAnnotation(getPropertyPage_PageName(), source, new String[] { "kind", "attribute", "name", "pageName" });
		addAnnotation(stringToStringMapEntryEClass, source, new String[] { "name", "StringToStringMapEntry", "kind", "empty" });
		addAnnotation(getStringToStringMapEntry_Key(), source, new String[] { "kind", "attribute", "name", "key" });
		addAnnotation(getStringToStringMapEntry_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(techEClass, source, new String[] { "name", "Tech", "kind", "elementOnly" });
		addAnnotation(getTech_Level(), source, new String[] { "kind", "element", "name", "level" });
		addAnnotation(getTech_ValueSet(), source, new String[] { "kind", "element", "name", "valueSet" });
		addAnnotation(getTech_Action(), source, new String[] { "kind", "element", "name", "action" });
		addAnnotation(getTech_Template(), source, new String[] { "kind", "element", "name", "template" });
		addAnnotation(getTech_XPathExpression(), source, new String[] { "kind", "element", "name", "xPathExpression" });
		addAnnotation(getTech_MetaDataLinkType(), source, new String[] { "kind", "element", "name", "metaDataLinkType" });
		addAnnotation(getTech_ContributedRegistryID(), source, new String[] { "kind", "element", "name", "contributedRegistryID" });
		addAnnotation(getTech_ExtendedRefs(), source, new String[] { "kind", "element", "name", "extendedRefs" });
		addAnnotation(getTech_Description(), source, new String[] { "kind", "attribute", "name", "description" });
		addAnnotation(getTech_ExtensionPriority(), source, new String[] { "kind", "attribute", "name", "extensionPriority" });
		addAnnotation(getTech_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getTech_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getTech_Ref(), source, new String[] { "kind", "attribute", "name", "ref" });
		addAnnotation(tplEClass, source, new String[] { "name", "Tpl", "kind", "elementOnly" });
		addAnnotation(getTpl_Parent(), source, new String[] { "kind", "element", "name", "parent" });
		addAnnotation(getTpl_Next(), source, new String[] { "kind", "element", "name", "next" });
		addAnnotation(getTpl_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getTpl_Description(), source, new String[] { "kind", "attribute", "name", "description" });
		addAnnotation(getTpl_Mode(), source, new String[] { "kind", "attribute", "name", "mode" });
		addAnnotation(getTpl_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getTpl_Optionnal(), source, new String[] { "kind", "attribute", "name", "optionnal" });
		addAnnotation(valueEClass, source, new String[] { "name", "Value", "kind", "elementOnly" });
		addAnnotation(getValue_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getValue_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getValue_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(valueSetEClass, source, new String[] { "name", "ValueSet", "kind", "elementOnly" });
		addAnnotation(getValueSet_Value(), source, new String[] { "kind", "element", "name", "value" });
		addAnnotation(getValueSet_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(variableTypeEClass, source, new String[] { "name", "VariableType", "kind", "empty" });
		addAnnotation(getVariableType_GlobalCache(), source, new String[] { "kind", "attribute", "name", "globalCache" });
		addAnnotation(getVariableType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getVariableType_Xpath(), source, new String[] { "kind", "attribute", "name", "xpath" });
		addAnnotation(viewEClass, source, new String[] { "name", "View", "kind", "empty" });
		addAnnotation(getView_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getView_EnablementXpath(), source, new String[] { "kind", "attribute", "name", "enablementXpath" });
		addAnnotation(getView_LevelCode(), source, new String[] { "kind", "attribute", "name", "levelCode" });
		addAnnotation(getView_Root(), source, new String[] { "kind", "attribute", "name", "root" });
		addAnnotation(getView_Xpath(), source, new String[] { "kind", "attribute", "name", "xpath" });
		addAnnotation(xpathExpressionEClass, source, new String[] { "name", "XpathExpression", "kind", "elementOnly" });
		addAnnotation(getXpathExpression_Code(), source, new String[] { "kind", "element", "name", "code" });
		addAnnotation(getXpathExpression_XPathParameter(), source, new String[] { "kind", "element", "name", "xPathParameter" });
		addAnnotation(getXpathExpression_XPathVariable(), source, new String[] { "kind", "element", "name", "xPathVariable" });
		addAnnotation(getXpathExpression_Description(), source, new String[] { "kind", "attribute", "name", "description" });
		addAnnotation(getXpathExpression_Expression(), source, new String[] { "kind", "attribute", "name", "expression" });
		addAnnotation(getXpathExpression_IsProvider(), source, new String[] { "kind", "attribute", "name", "isProvider" });
		addAnnotation(xpathParameterEClass, source, new String[] { "name", "XpathParameter", "kind", "empty" });
		addAnnotation(getXpathParameter_DefaultValue(), source, new String[] { "kind", "attribute", "name", "defaultValue" });
		addAnnotation(getXpathParameter_Description(), source, new String[] { "kind", "attribute", "name", "description" });
		addAnnotation(getXpathParameter_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getXpathParameter_Substitution(), source, new String[] { "kind", "attribute", "name", "substitution" });
		addAnnotation(xpathVariableEClass, source, new String[] { "name", "XpathVariable", "kind", "empty" });
		addAnnotation(getXpathVariable_Expression(), source, new String[] { "kind", "attribute", "name", "expression" });
		addAnnotation(getXpathVariable_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(displayTypeEEnum, source, new String[] { "name", "DisplayType" });
		addAnnotation(fileTypeEEnum, source, new String[] { "name", "FileType" });
		addAnnotation(mappingInfoEEnum, source, new String[] { "name", "MappingInfo" });
		addAnnotation(mappingTypeEEnum, source, new String[] { "name", "MappingType" });
		addAnnotation(modeTypeEEnum, source, new String[] { "name", "ModeType" });
		addAnnotation(nameType1EEnum, source, new String[] { "name", "NameType1" });
		addAnnotation(orderingMethodEEnum, source, new String[] { "name", "OrderingMethod" });
		addAnnotation(overridePolicyEEnum, source, new String[] { "name", "OverridePolicy" });
		addAnnotation(parameterTypeEEnum, source, new String[] { "name", "ParameterType" });
		addAnnotation(propertyTypeEEnum, source, new String[] { "name", "PropertyType" });
		addAnnotation(viewXpathModeTypeEEnum, source, new String[] { "name", "ViewXpathModeType" });
		addAnnotation(displayTypeObjectEDataType, source, new String[] { "name", "DisplayType:Object", "baseType", "DisplayType" });
		addAnnotation(fileTypeObjectEDataType, source, new String[] { "name", "FileType:Object", "baseType", "FileType" });
		addAnnotation(mappingInfoObjectEDataType, source, new String[] { "name", "MappingInfo:Object", "baseType", "MappingInfo" });
		addAnnotation(mappingTypeObjectEDataType, source, new String[] { "name", "MappingType:Object", "baseType", "MappingType" });
		addAnnotation(modeTypeObjectEDataType, source, new String[] { "name", "ModeType:Object", "baseType", "ModeType" });
		addAnnotation(nameTypeEDataType, source, new String[] { "name", "NameType", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(nameTypeObjectEDataType, source, new String[] { "name", "NameType1:Object", "baseType", "NameType1" });
		addAnnotation(orderingMethodObjectEDataType, source, new String[] { "name", "OrderingMethod:Object", "baseType", "OrderingMethod" });
		addAnnotation(overridePolicyObjectEDataType, source, new String[] { "name", "OverridePolicy:Object", "baseType", "OverridePolicy" });
		addAnnotation(parameterTypeObjectEDataType, source, new String[] { "name", "ParameterType:Object", "baseType", "ParameterType" });
		addAnnotation(propertyTypeObjectEDataType, source, new String[] { "name", "PropertyType:Object", "baseType", "PropertyType" });
		addAnnotation(viewXpathModeTypeObjectEDataType, source, new String[] { "name", "ViewXpathModeType:Object", "baseType", "ViewXpathModeType" });
	}

} //TechPackageImpl
