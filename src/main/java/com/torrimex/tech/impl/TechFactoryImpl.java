/*
 * Builds the tech model's objects and turns its enumerated datatypes to and from strings, as the
 * EMF factory for that package. Callers reach it through init, which returns the factory
 * registered for the package's namespace URI or else a new CustomTechFactory. create(EClass)
 * switches on the classifier ID and calls one typed creator per class, and each creator returns a
 * new implementation object. createFromString and convertToString switch the same way over
 * datatypes. Enum types parse through their static get and fail on a null result, while each
 * "Object" variant forwards to its base enum method. The class declares no fields, so calls share
 * no state of their own.
 */
package com.torrimex.tech.impl;

import com.torrimex.tech.Action;
import com.torrimex.tech.ChildProperty;
import com.torrimex.tech.DisplayType;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Element;
import com.torrimex.tech.Executable;
import com.torrimex.tech.FileType;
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
import com.torrimex.tech.impl.custom.CustomTechFactory;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TechFactoryImpl extends EFactoryImpl implements TechFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static TechFactory init() {
		// Both the registry lookup and the cast to TechFactory sit inside the try, so a registered
		// factory of another type fails here as a ClassCastException rather than at the caller.
		try {
			// Asks the global EMF package registry for the factory bound to this package's
			// namespace URI; a null result means nothing is registered under it.
			TechFactory theTechFactory = (TechFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.torrimex.com/tech"); 
			// Returns the registered instance unchanged, so callers share one factory whenever the
			// registry already holds one.
			if (theTechFactory != null) {
				return theTechFactory;
			}
		}
		catch (Exception exception) {
			// The failure is only logged through the Ecore plugin and is not rethrown, so
			// execution falls through to the same fallback as an empty registry.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed. The new instance is not put
		// into the registry here, so each call made in that state builds a separate factory. It is
		// the custom factory, whose objects carry the lookups and caches.
		return new CustomTechFactory();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public TechFactoryImpl() {
		// Adds no setup of its own, so a new factory has only the state its EMF base class gives
		// it; init's fallback and any subclass build instances through this constructor.
		super();
	}

	/**
	 * Creates an empty instance of any class in this model, given only its EClass, which is the
	 * path EMF takes when it rebuilds objects by reflection, for example while loading a resource.
	 * It dispatches to the public typed creators below, so by plain Java dispatch a subclass that
	 * overrides one of them also changes what this method returns for that class.
	 */
	@Override
	public EObject create(EClass eClass) {
		// Only the integer classifier ID chooses the branch; the EClass is never compared with
		// this package's own classes, so callers must pass a class from the tech package.
		switch (eClass.getClassifierID()) {
			case TechPackage.ACTION: return (EObject)createAction();
			case TechPackage.CHILD_PROPERTY: return (EObject)createChildProperty();
			case TechPackage.DOCUMENT_ROOT: return (EObject)createDocumentRoot();
			case TechPackage.ELEMENT: return (EObject)createElement();
			case TechPackage.EXECUTABLE: return (EObject)createExecutable();
			case TechPackage.ICON: return (EObject)createIcon();
			case TechPackage.LEVEL: return (EObject)createLevel();
			case TechPackage.MESSAGE_ENTRY: return (EObject)createMessageEntry();
			case TechPackage.META_DATA_LINK_TYPE: return (EObject)createMetaDataLinkType();
			case TechPackage.PARAMETER: return (EObject)createParameter();
			case TechPackage.PROPERTY: return (EObject)createProperty();
			case TechPackage.PROPERTY_PAGE: return (EObject)createPropertyPage();
			// The typed creator is declared to return Map.Entry<String, String>, not a model
			// interface, so this cast to EObject is checked only at run time.
			case TechPackage.STRING_TO_STRING_MAP_ENTRY: return (EObject)createStringToStringMapEntry();
			case TechPackage.TECH: return (EObject)createTech();
			case TechPackage.TPL: return (EObject)createTpl();
			case TechPackage.VALUE: return (EObject)createValue();
			case TechPackage.VALUE_SET: return (EObject)createValueSet();
			case TechPackage.VARIABLE_TYPE: return (EObject)createVariableType();
			case TechPackage.VIEW: return (EObject)createView();
			case TechPackage.XPATH_EXPRESSION: return (EObject)createXpathExpression();
			case TechPackage.XPATH_PARAMETER: return (EObject)createXpathParameter();
			case TechPackage.XPATH_VARIABLE: return (EObject)createXpathVariable();
			default:
				// Any ID with no case fails here, and the message carries the class's own name,
				// for example "The class 'Foo' is not a valid classifier" for an EClass named Foo.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Parses the literal text of a datatype value into its Java form by dispatching on the
	 * datatype's classifier ID. Enum datatypes return the matching enumerator, and NAME_TYPE
	 * returns a plain String. For example, createFromString(TechPackage.Literals.MODE_TYPE, s)
	 * reaches createModeTypeFromString, which returns ModeType.get(s) or throws when that lookup
	 * yields null.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// As in create, the branch is chosen by classifier ID alone, so the datatype passed in
		// must come from this package.
		switch (eDataType.getClassifierID()) {
			case TechPackage.DISPLAY_TYPE:
				return createDisplayTypeFromString(eDataType, initialValue);
			case TechPackage.FILE_TYPE:
				return createFileTypeFromString(eDataType, initialValue);
			case TechPackage.MAPPING_INFO:
				return createMappingInfoFromString(eDataType, initialValue);
			case TechPackage.MAPPING_TYPE:
				return createMappingTypeFromString(eDataType, initialValue);
			case TechPackage.MODE_TYPE:
				return createModeTypeFromString(eDataType, initialValue);
			case TechPackage.NAME_TYPE1:
				return createNameType1FromString(eDataType, initialValue);
			case TechPackage.ORDERING_METHOD:
				return createOrderingMethodFromString(eDataType, initialValue);
			case TechPackage.OVERRIDE_POLICY:
				return createOverridePolicyFromString(eDataType, initialValue);
			case TechPackage.PARAMETER_TYPE:
				return createParameterTypeFromString(eDataType, initialValue);
			case TechPackage.PROPERTY_TYPE:
				return createPropertyTypeFromString(eDataType, initialValue);
			case TechPackage.VIEW_XPATH_MODE_TYPE:
				return createViewXpathModeTypeFromString(eDataType, initialValue);
			case TechPackage.DISPLAY_TYPE_OBJECT:
				return createDisplayTypeObjectFromString(eDataType, initialValue);
			case TechPackage.FILE_TYPE_OBJECT:
				return createFileTypeObjectFromString(eDataType, initialValue);
			case TechPackage.MAPPING_INFO_OBJECT:
				return createMappingInfoObjectFromString(eDataType, initialValue);
			case TechPackage.MAPPING_TYPE_OBJECT:
				return createMappingTypeObjectFromString(eDataType, initialValue);
			case TechPackage.MODE_TYPE_OBJECT:
				return createModeTypeObjectFromString(eDataType, initialValue);
			// NAME_TYPE and NAME_TYPE_OBJECT differ in kind: the first is parsed as an XML string,
			// while the second is parsed into a NameType1 enumerator, not into a NameType.
			case TechPackage.NAME_TYPE:
				return createNameTypeFromString(eDataType, initialValue);
			case TechPackage.NAME_TYPE_OBJECT:
				return createNameTypeObjectFromString(eDataType, initialValue);
			case TechPackage.ORDERING_METHOD_OBJECT:
				return createOrderingMethodObjectFromString(eDataType, initialValue);
			case TechPackage.OVERRIDE_POLICY_OBJECT:
				return createOverridePolicyObjectFromString(eDataType, initialValue);
			case TechPackage.PARAMETER_TYPE_OBJECT:
				return createParameterTypeObjectFromString(eDataType, initialValue);
			case TechPackage.PROPERTY_TYPE_OBJECT:
				return createPropertyTypeObjectFromString(eDataType, initialValue);
			case TechPackage.VIEW_XPATH_MODE_TYPE_OBJECT:
				return createViewXpathModeTypeObjectFromString(eDataType, initialValue);
			default:
				// Datatypes without a case, including any whose ID is unknown, fail with the
				// datatype's name in the message rather than returning null.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Turns a datatype value back into text, with the same dispatch as createFromString. Enum
	 * branches yield null for a null value and otherwise the value's toString(), and NAME_TYPE is
	 * serialised through the XML type factory's string type.
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case TechPackage.DISPLAY_TYPE:
				return convertDisplayTypeToString(eDataType, instanceValue);
			case TechPackage.FILE_TYPE:
				return convertFileTypeToString(eDataType, instanceValue);
			case TechPackage.MAPPING_INFO:
				return convertMappingInfoToString(eDataType, instanceValue);
			case TechPackage.MAPPING_TYPE:
				return convertMappingTypeToString(eDataType, instanceValue);
			case TechPackage.MODE_TYPE:
				return convertModeTypeToString(eDataType, instanceValue);
			case TechPackage.NAME_TYPE1:
				return convertNameType1ToString(eDataType, instanceValue);
			case TechPackage.ORDERING_METHOD:
				return convertOrderingMethodToString(eDataType, instanceValue);
			case TechPackage.OVERRIDE_POLICY:
				return convertOverridePolicyToString(eDataType, instanceValue);
			case TechPackage.PARAMETER_TYPE:
				return convertParameterTypeToString(eDataType, instanceValue);
			case TechPackage.PROPERTY_TYPE:
				return convertPropertyTypeToString(eDataType, instanceValue);
			case TechPackage.VIEW_XPATH_MODE_TYPE:
				return convertViewXpathModeTypeToString(eDataType, instanceValue);
			case TechPackage.DISPLAY_TYPE_OBJECT:
				return convertDisplayTypeObjectToString(eDataType, instanceValue);
			case TechPackage.FILE_TYPE_OBJECT:
				return convertFileTypeObjectToString(eDataType, instanceValue);
			case TechPackage.MAPPING_INFO_OBJECT:
				return convertMappingInfoObjectToString(eDataType, instanceValue);
			case TechPackage.MAPPING_TYPE_OBJECT:
				return convertMappingTypeObjectToString(eDataType, instanceValue);
			case TechPackage.MODE_TYPE_OBJECT:
				return convertModeTypeObjectToString(eDataType, instanceValue);
			// Matches createFromString: NAME_TYPE goes through the XML string conversion, whereas
			// NAME_TYPE_OBJECT further down is written through the NameType1 converter.
			case TechPackage.NAME_TYPE:
				return convertNameTypeToString(eDataType, instanceValue);
			case TechPackage.NAME_TYPE_OBJECT:
				return convertNameTypeObjectToString(eDataType, instanceValue);
			case TechPackage.ORDERING_METHOD_OBJECT:
				return convertOrderingMethodObjectToString(eDataType, instanceValue);
			case TechPackage.OVERRIDE_POLICY_OBJECT:
				return convertOverridePolicyObjectToString(eDataType, instanceValue);
			case TechPackage.PARAMETER_TYPE_OBJECT:
				return convertParameterTypeObjectToString(eDataType, instanceValue);
			case TechPackage.PROPERTY_TYPE_OBJECT:
				return convertPropertyTypeObjectToString(eDataType, instanceValue);
			case TechPackage.VIEW_XPATH_MODE_TYPE_OBJECT:
				return convertViewXpathModeTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Like every typed creator below, it builds a new implementation object on each call, sets no
	 * features, keeps no reference to it and attaches it to no resource or container.
	 */
	public Action createAction() {
		ActionImpl action = new ActionImpl();
		return action;
	}

	public ChildProperty createChildProperty() {
		ChildPropertyImpl childProperty = new ChildPropertyImpl();
		return childProperty;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public Element createElement() {
		ElementImpl element = new ElementImpl();
		return element;
	}

	public Executable createExecutable() {
		ExecutableImpl executable = new ExecutableImpl();
		return executable;
	}

	public Icon createIcon() {
		IconImpl icon = new IconImpl();
		return icon;
	}

	public Level createLevel() {
		LevelImpl level = new LevelImpl();
		return level;
	}

	public MessageEntry createMessageEntry() {
		MessageEntryImpl messageEntry = new MessageEntryImpl();
		return messageEntry;
	}

	public MetaDataLinkType createMetaDataLinkType() {
		MetaDataLinkTypeImpl metaDataLinkType = new MetaDataLinkTypeImpl();
		return metaDataLinkType;
	}

	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	public PropertyPage createPropertyPage() {
		PropertyPageImpl propertyPage = new PropertyPageImpl();
		return propertyPage;
	}

	/**
	 * Returns the key/value entry class that the STRING_TO_STRING_MAP_ENTRY case of create hands
	 * out, typed here as a Java map entry of two strings.
	 */
	public Map.Entry<String, String> createStringToStringMapEntry() {
		StringToStringMapEntryImpl stringToStringMapEntry = new StringToStringMapEntryImpl();
		return stringToStringMapEntry;
	}

	public Tech createTech() {
		TechImpl tech = new TechImpl();
		return tech;
	}

	public Tpl createTpl() {
		TplImpl tpl = new TplImpl();
		return tpl;
	}

	public Value createValue() {
		ValueImpl value = new ValueImpl();
		return value;
	}

	public ValueSet createValueSet() {
		ValueSetImpl valueSet = new ValueSetImpl();
		return valueSet;
	}

	public VariableType createVariableType() {
		VariableTypeImpl variableType = new VariableTypeImpl();
		return variableType;
	}

	public View createView() {
		ViewImpl view = new ViewImpl();
		return view;
	}

	public XpathExpression createXpathExpression() {
		XpathExpressionImpl xpathExpression = new XpathExpressionImpl();
		return xpathExpression;
	}

	public XpathParameter createXpathParameter() {
		XpathParameterImpl xpathParameter = new XpathParameterImpl();
		return xpathParameter;
	}

	public XpathVariable createXpathVariable() {
		XpathVariableImpl xpathVariable = new XpathVariableImpl();
		return xpathVariable;
	}

	/**
	 * Maps text to a DisplayType through the enum's static get. A null from get is turned into
	 * IllegalArgumentException, so this method never returns null. The other enum parsers below
	 * follow the same rule for their own types.
	 */
	public DisplayType createDisplayTypeFromString(EDataType eDataType, String initialValue) {
		DisplayType result = DisplayType.get(initialValue);
		// The message quotes the rejected text and the datatype's name. When an "Object" variant
		// calls in, that name is the base datatype's, because the variant passes the base literal.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * No type check is made, so any non-null object yields its own toString(); a null value gives
	 * null instead of an exception, and the eDataType argument is not read.
	 */
	public String convertDisplayTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same parse-or-throw rule as DisplayType, here resolving through FileType.get.
	 */
	public FileType createFileTypeFromString(EDataType eDataType, String initialValue) {
		FileType result = FileType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertFileTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * MappingInfo values parse the same way: a null from MappingInfo.get becomes an
	 * IllegalArgumentException naming the datatype.
	 */
	public MappingInfo createMappingInfoFromString(EDataType eDataType, String initialValue) {
		MappingInfo result = MappingInfo.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMappingInfoToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MappingType createMappingTypeFromString(EDataType eDataType, String initialValue) {
		MappingType result = MappingType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMappingTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ModeType text resolves through ModeType.get, and an unmatched string is rejected instead of
	 * being mapped to a default.
	 */
	public ModeType createModeTypeFromString(EDataType eDataType, String initialValue) {
		ModeType result = ModeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertModeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * NameType1 is the enum that both NAME_TYPE1 and NAME_TYPE_OBJECT resolve to.
	 */
	public NameType1 createNameType1FromString(EDataType eDataType, String initialValue) {
		NameType1 result = NameType1.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertNameType1ToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * OrderingMethod follows the same rule, so callers catching IllegalArgumentException handle a
	 * bad value for any enum the same way.
	 */
	public OrderingMethod createOrderingMethodFromString(EDataType eDataType, String initialValue) {
		OrderingMethod result = OrderingMethod.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertOrderingMethodToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * OverridePolicy parsing rejects text that OverridePolicy.get does not match.
	 */
	public OverridePolicy createOverridePolicyFromString(EDataType eDataType, String initialValue) {
		OverridePolicy result = OverridePolicy.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertOverridePolicyToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ParameterType values resolve through ParameterType.get with the same null-to-exception rule.
	 */
	public ParameterType createParameterTypeFromString(EDataType eDataType, String initialValue) {
		ParameterType result = ParameterType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertParameterTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * PropertyType text is parsed the same way.
	 */
	public PropertyType createPropertyTypeFromString(EDataType eDataType, String initialValue) {
		PropertyType result = PropertyType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertPropertyTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Last of the enum parsers; ViewXpathModeType.get decides which strings are accepted.
	 */
	public ViewXpathModeType createViewXpathModeTypeFromString(EDataType eDataType, String initialValue) {
		ViewXpathModeType result = ViewXpathModeType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertViewXpathModeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The "Object" datatypes share their base enum's parsing and printing. Each one ignores the
	 * eDataType it receives and passes the base type's literal instead, so both forms accept and
	 * produce exactly the same strings.
	 */
	public DisplayType createDisplayTypeObjectFromString(EDataType eDataType, String initialValue) {
		// For example, createFromString(DISPLAY_TYPE_OBJECT, s) reaches this method and then
		// createDisplayTypeFromString(DISPLAY_TYPE, s). An unmatched s therefore produces a
		// message naming the DISPLAY_TYPE datatype, not the Object variant.
		return createDisplayTypeFromString(TechPackage.Literals.DISPLAY_TYPE, initialValue);
	}

	public String convertDisplayTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDisplayTypeToString(TechPackage.Literals.DISPLAY_TYPE, instanceValue);
	}

	public FileType createFileTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createFileTypeFromString(TechPackage.Literals.FILE_TYPE, initialValue);
	}

	/**
	 * Printing an "Object" value uses the base converter, so null stays null here as well.
	 */
	public String convertFileTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertFileTypeToString(TechPackage.Literals.FILE_TYPE, instanceValue);
	}

	public MappingInfo createMappingInfoObjectFromString(EDataType eDataType, String initialValue) {
		return createMappingInfoFromString(TechPackage.Literals.MAPPING_INFO, initialValue);
	}

	public String convertMappingInfoObjectToString(EDataType eDataType, Object instanceValue) {
		return convertMappingInfoToString(TechPackage.Literals.MAPPING_INFO, instanceValue);
	}

	public MappingType createMappingTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createMappingTypeFromString(TechPackage.Literals.MAPPING_TYPE, initialValue);
	}

	public String convertMappingTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertMappingTypeToString(TechPackage.Literals.MAPPING_TYPE, instanceValue);
	}

	public ModeType createModeTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createModeTypeFromString(TechPackage.Literals.MODE_TYPE, initialValue);
	}

	public String convertModeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertModeTypeToString(TechPackage.Literals.MODE_TYPE, instanceValue);
	}

	/**
	 * NameType is not an enum: its text is handed to EMF's XML type factory as an XML Schema
	 * string, so parsing only fails if that factory rejects the text.
	 */
	public String createNameTypeFromString(EDataType eDataType, String initialValue) {
		// The XML type factory returns Object, and the cast relies on its string datatype
		// producing a String.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertNameTypeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Unlike NameType, this variant forwards to the NameType1 enum parser and returns a NameType1,
	 * so text that NameType accepts can still be rejected here.
	 */
	public NameType1 createNameTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createNameType1FromString(TechPackage.Literals.NAME_TYPE1, initialValue);
	}

	/**
	 * Writes the value with the NameType1 converter, that is null-passing toString(), not with the
	 * XML string conversion that NameType uses.
	 */
	public String convertNameTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertNameType1ToString(TechPackage.Literals.NAME_TYPE1, instanceValue);
	}

	public OrderingMethod createOrderingMethodObjectFromString(EDataType eDataType, String initialValue) {
		return createOrderingMethodFromString(TechPackage.Literals.ORDERING_METHOD, initialValue);
	}

	public String convertOrderingMethodObjectToString(EDataType eDataType, Object instanceValue) {
		return convertOrderingMethodToString(TechPackage.Literals.ORDERING_METHOD, instanceValue);
	}

	public OverridePolicy createOverridePolicyObjectFromString(EDataType eDataType, String initialValue) {
		return createOverridePolicyFromString(TechPackage.Literals.OVERRIDE_POLICY, initialValue);
	}

	public String convertOverridePolicyObjectToString(EDataType eDataType, Object instanceValue) {
		return convertOverridePolicyToString(TechPackage.Literals.OVERRIDE_POLICY, instanceValue);
	}

	public ParameterType createParameterTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createParameterTypeFromString(TechPackage.Literals.PARAMETER_TYPE, initialValue);
	}

	public String convertParameterTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertParameterTypeToString(TechPackage.Literals.PARAMETER_TYPE, instanceValue);
	}

	public PropertyType createPropertyTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createPropertyTypeFromString(TechPackage.Literals.PROPERTY_TYPE, initialValue);
	}

	public String convertPropertyTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertPropertyTypeToString(TechPackage.Literals.PROPERTY_TYPE, instanceValue);
	}

	/**
	 * Same forwarding pattern, with the VIEW_XPATH_MODE_TYPE literal in place of the caller's
	 * datatype.
	 */
	public ViewXpathModeType createViewXpathModeTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createViewXpathModeTypeFromString(TechPackage.Literals.VIEW_XPATH_MODE_TYPE, initialValue);
	}

	public String convertViewXpathModeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertViewXpathModeTypeToString(TechPackage.Literals.VIEW_XPATH_MODE_TYPE, instanceValue);
	}

	/**
	 * Returns the package this factory instance is attached to through its EMF base class, typed
	 * as TechPackage. The cast fails at run time if that package is of another type.
	 */
	public TechPackage getTechPackage() {
		return (TechPackage)getEPackage();
	}

	/**
	 * Unlike getTechPackage, this static method does not read any factory instance, and it keeps
	 * no state of its own.
	 */
	@Deprecated
	public static TechPackage getPackage() {
		// Always yields the package singleton held in TechPackage.eINSTANCE, whichever factory
		// instance is in use.
		return TechPackage.eINSTANCE;
	}

} //TechFactoryImpl
