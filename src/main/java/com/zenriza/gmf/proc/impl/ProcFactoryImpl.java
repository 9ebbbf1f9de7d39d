/*
 * Builds the objects and data values of a process model for the Eclipse Modeling Framework, and
 * turns its enumeration and integer values into strings and back. The static init method first
 * asks the global package registry for a factory registered under the package's namespace URI, and
 * builds a fresh instance only when that lookup yields nothing or fails. The generic create,
 * createFromString and convertToString methods switch on a classifier ID and hand off to typed
 * helpers, so callers and loaders can work from metadata alone. Each "Object" data type reuses the
 * parsing and formatting of its base type, and three enumerations turn an empty string into a
 * default value.
 */
package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.BindType;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.MandatoryType;
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RepetitionType;
import com.zenriza.gmf.proc.RestartPointType;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.VisibilityType;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.XslVariableType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 */
public class ProcFactoryImpl extends EFactoryImpl implements ProcFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static ProcFactory init() {
		// The registry is checked first so that all callers share the factory already registered
		// for the package, rather than each getting its own instance.
		try {
			// A null result means no factory is registered for this URI. A registered factory that
			// does not implement ProcFactory makes the cast throw ClassCastException, which the
			// catch below handles.
			ProcFactory theProcFactory = (ProcFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.example.org/proc");
			if (theProcFactory != null) {
				return theProcFactory;
			}
		}
		catch (Exception exception) {
			// The exception is only logged and not rethrown, so init still falls through to the
			// constructor below and never returns null.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This is reached when the registry has no factory for the URI or the lookup threw. The
		// new instance is not put into the registry here.
		return new ProcFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ProcFactoryImpl() {
		super();
	}

	/**
	 * Returns a new, unshared instance of the concrete class for each modelled class. Only the
	 * numeric classifier ID is compared, so the caller must pass an EClass of this package; a
	 * class from another package whose ID happens to match one of these cases would still get an
	 * object from this factory.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ProcPackage.ACTION_CODE: return createActionCode();
			case ProcPackage.ACTION_PROCESS: return createActionProcess();
			case ProcPackage.ACTION_PROCESS_REF: return createActionProcessRef();
			case ProcPackage.ALT_ID: return createAltId();
			case ProcPackage.BIND_LINK: return createBindLink();
			case ProcPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case ProcPackage.LINK: return createLink();
			case ProcPackage.META_DATA: return createMetaData();
			case ProcPackage.META_DATA_LINK: return createMetaDataLink();
			case ProcPackage.PARAMETER: return createParameter();
			case ProcPackage.SUB_ACTION_PROCESS: return createSubActionProcess();
			case ProcPackage.XSL_VARIABLE: return createXslVariable();
			default:
				// This is reached for any ID not listed above, such as the IDs of the enumeration
				// data types, which are built by createFromString instead.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Turns a serialized attribute value into a typed value by dispatching on the data type's
	 * classifier ID. Enumerations come back as their enumerator, and both integer types come back
	 * as Integer.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ProcPackage.BIND_TYPE:
				return createBindTypeFromString(eDataType, initialValue);
			case ProcPackage.LINK_TYPE:
				return createLinkTypeFromString(eDataType, initialValue);
			case ProcPackage.MANDATORY_TYPE:
				return createMandatoryTypeFromString(eDataType, initialValue);
			case ProcPackage.PARAMETER_TYPE:
				return createParameterTypeFromString(eDataType, initialValue);
			case ProcPackage.REPETITION_TYPE:
				return createRepetitionTypeFromString(eDataType, initialValue);
			case ProcPackage.RESTART_POINT_TYPE:
				return createRestartPointTypeFromString(eDataType, initialValue);
			case ProcPackage.VISIBILITY_TYPE:
				return createVisibilityTypeFromString(eDataType, initialValue);
			case ProcPackage.XSL_VARIABLE_TYPE:
				return createXslVariableTypeFromString(eDataType, initialValue);
			// Each "Object" data type is parsed by its own helper, which calls the base type's
			// parser. Defaults and error handling are therefore the same for both, so an empty
			// string for BIND_TYPE_OBJECT gives the same default as for BIND_TYPE.
			case ProcPackage.BIND_TYPE_OBJECT:
				return createBindTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.EINT:
				return createEIntFromString(eDataType, initialValue);
			case ProcPackage.EINT_OBJECT:
				return createEIntObjectFromString(eDataType, initialValue);
			case ProcPackage.LINK_TYPE_OBJECT:
				return createLinkTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.MANDATORY_TYPE_OBJECT:
				return createMandatoryTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.PARAMETER_TYPE_OBJECT:
				return createParameterTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.REPETITION_TYPE_OBJECT:
				return createRepetitionTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.RESTART_POINT_TYPE_OBJECT:
				return createRestartPointTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.VISIBILITY_TYPE_OBJECT:
				return createVisibilityTypeObjectFromString(eDataType, initialValue);
			case ProcPackage.XSL_VARIABLE_TYPE_OBJECT:
				return createXslVariableTypeObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Mirrors createFromString with the same classifier IDs. Each enumeration case yields null for
	 * a null value and the value's toString otherwise, so a value survives a round trip only if
	 * its toString text is accepted again by that enumeration's get method.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ProcPackage.BIND_TYPE:
				return convertBindTypeToString(eDataType, instanceValue);
			case ProcPackage.LINK_TYPE:
				return convertLinkTypeToString(eDataType, instanceValue);
			case ProcPackage.MANDATORY_TYPE:
				return convertMandatoryTypeToString(eDataType, instanceValue);
			case ProcPackage.PARAMETER_TYPE:
				return convertParameterTypeToString(eDataType, instanceValue);
			case ProcPackage.REPETITION_TYPE:
				return convertRepetitionTypeToString(eDataType, instanceValue);
			case ProcPackage.RESTART_POINT_TYPE:
				return convertRestartPointTypeToString(eDataType, instanceValue);
			case ProcPackage.VISIBILITY_TYPE:
				return convertVisibilityTypeToString(eDataType, instanceValue);
			case ProcPackage.XSL_VARIABLE_TYPE:
				return convertXslVariableTypeToString(eDataType, instanceValue);
			case ProcPackage.BIND_TYPE_OBJECT:
				return convertBindTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.EINT:
				return convertEIntToString(eDataType, instanceValue);
			case ProcPackage.EINT_OBJECT:
				return convertEIntObjectToString(eDataType, instanceValue);
			case ProcPackage.LINK_TYPE_OBJECT:
				return convertLinkTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.MANDATORY_TYPE_OBJECT:
				return convertMandatoryTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.PARAMETER_TYPE_OBJECT:
				return convertParameterTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.REPETITION_TYPE_OBJECT:
				return convertRepetitionTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.RESTART_POINT_TYPE_OBJECT:
				return convertRestartPointTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.VISIBILITY_TYPE_OBJECT:
				return convertVisibilityTypeObjectToString(eDataType, instanceValue);
			case ProcPackage.XSL_VARIABLE_TYPE_OBJECT:
				return convertXslVariableTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each factory method below returns a new object on every call and sets no attributes, so
	 * every feature starts at the default its class gives it.
	 */
	@Override
	public ActionCode createActionCode() {
		ActionCodeImpl actionCode = new ActionCodeImpl();
		return actionCode;
	}

	@Override
	public ActionProcess createActionProcess() {
		ActionProcessImpl actionProcess = new ActionProcessImpl();
		return actionProcess;
	}

	@Override
	public ActionProcessRef createActionProcessRef() {
		ActionProcessRefImpl actionProcessRef = new ActionProcessRefImpl();
		return actionProcessRef;
	}

	@Override
	public AltId createAltId() {
		AltIdImpl altId = new AltIdImpl();
		return altId;
	}

	@Override
	public BindLink createBindLink() {
		BindLinkImpl bindLink = new BindLinkImpl();
		return bindLink;
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public Link createLink() {
		LinkImpl link = new LinkImpl();
		return link;
	}

	@Override
	public MetaData createMetaData() {
		MetaDataImpl metaData = new MetaDataImpl();
		return metaData;
	}

	@Override
	public MetaDataLink createMetaDataLink() {
		MetaDataLinkImpl metaDataLink = new MetaDataLinkImpl();
		return metaDataLink;
	}

	@Override
	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	/**
	 * SubActionProcessImpl has a protected constructor. This call compiles only because the
	 * factory is in the same package, so the two classes must stay together.
	 */
	@Override
	public SubActionProcess createSubActionProcess() {
		SubActionProcessImpl subActionProcess = new SubActionProcessImpl();
		return subActionProcess;
	}

	@Override
	public XslVariable createXslVariable() {
		XslVariableImpl xslVariable = new XslVariableImpl();
		return xslVariable;
	}

	/**
	 * Looks the text up through the enumeration's get method and throws IllegalArgumentException,
	 * naming the text and the data type, when nothing matches. A null argument also ends in that
	 * branch if get returns null for it, because "".equals(null) is false.
	 */
	public BindType createBindTypeFromString(EDataType eDataType, String initialValue) {
		BindType result = BindType.get(initialValue);
		// An empty string that matches no enumerator becomes DIRECT_BIND, so for example an
		// attribute written as an empty value reads back as DIRECT_BIND instead of failing.
		if (result == null && "".equals(initialValue)) result = BindType.DIRECT_BIND;
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * A null value passes through as null rather than as the text "null", which lets an unset
	 * attribute stay unset when written out.
	 */
	public String convertBindTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * LinkType has no empty-string default, unlike BindType, MandatoryType and RepetitionType, so
	 * an empty value throws unless get itself accepts it.
	 */
	public LinkType createLinkTypeFromString(EDataType eDataType, String initialValue) {
		LinkType result = LinkType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertLinkTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MandatoryType createMandatoryTypeFromString(EDataType eDataType, String initialValue) {
		MandatoryType result = MandatoryType.get(initialValue);
		// MANDATORY is used for an unmatched empty string. Any other unmatched text still reaches
		// the exception on the next line.
		if (result == null && "".equals(initialValue)) result = MandatoryType.MANDATORY;
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMandatoryTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ParameterType has no empty-string default, so an empty or unknown value throws
	 * IllegalArgumentException.
	 */
	public ParameterType createParameterTypeFromString(EDataType eDataType, String initialValue) {
		ParameterType result = ParameterType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertParameterTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RepetitionType createRepetitionTypeFromString(EDataType eDataType, String initialValue) {
		RepetitionType result = RepetitionType.get(initialValue);
		// SEQUENTIAL is used for an unmatched empty string, in the same way as the BindType and
		// MandatoryType parsers.
		if (result == null && "".equals(initialValue)) result = RepetitionType.SEQUENTIAL;
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRepetitionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * RestartPointType has no empty-string default, so an empty or unknown value throws.
	 */
	public RestartPointType createRestartPointTypeFromString(EDataType eDataType, String initialValue) {
		RestartPointType result = RestartPointType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRestartPointTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * VisibilityType has no empty-string default, so an empty or unknown value throws.
	 */
	public VisibilityType createVisibilityTypeFromString(EDataType eDataType, String initialValue) {
		VisibilityType result = VisibilityType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertVisibilityTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * XslVariableType has no empty-string default, so an empty or unknown value throws.
	 */
	public XslVariableType createXslVariableTypeFromString(EDataType eDataType, String initialValue) {
		XslVariableType result = XslVariableType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertXslVariableTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The base literal is passed in place of the eDataType argument. An error for BIND_TYPE_OBJECT
	 * therefore names the BIND_TYPE data type: the text "x" is reported as not a valid enumerator
	 * of the base type's name.
	 */
	public BindType createBindTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createBindTypeFromString(ProcPackage.Literals.BIND_TYPE, initialValue);
	}

	public String convertBindTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertBindTypeToString(ProcPackage.Literals.BIND_TYPE, instanceValue);
	}

	/**
	 * Parsing is delegated to the XML type factory's int type, and its result is cast to Integer.
	 * Any parse failure comes from that factory and is not caught here.
	 */
	public Integer createEIntFromString(EDataType eDataType, String initialValue) {
		return (Integer)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.INT, initialValue);
	}

	/**
	 * Formatting uses the same XML int type that the parser above uses, so a value written here is
	 * read back in the same form.
	 */
	public String convertEIntToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.INT, instanceValue);
	}

	/**
	 * EINT and EINT_OBJECT share this single parser, so both produce Integer objects and a missing
	 * primitive cannot be told apart from a missing wrapper at this level.
	 */
	public Integer createEIntObjectFromString(EDataType eDataType, String initialValue) {
		return createEIntFromString(ProcPackage.Literals.EINT, initialValue);
	}

	public String convertEIntObjectToString(EDataType eDataType, Object instanceValue) {
		return convertEIntToString(ProcPackage.Literals.EINT, instanceValue);
	}

	public LinkType createLinkTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createLinkTypeFromString(ProcPackage.Literals.LINK_TYPE, initialValue);
	}

	public String convertLinkTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertLinkTypeToString(ProcPackage.Literals.LINK_TYPE, instanceValue);
	}

	public MandatoryType createMandatoryTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createMandatoryTypeFromString(ProcPackage.Literals.MANDATORY_TYPE, initialValue);
	}

	public String convertMandatoryTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertMandatoryTypeToString(ProcPackage.Literals.MANDATORY_TYPE, instanceValue);
	}

	public ParameterType createParameterTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createParameterTypeFromString(ProcPackage.Literals.PARAMETER_TYPE, initialValue);
	}

	public String convertParameterTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertParameterTypeToString(ProcPackage.Literals.PARAMETER_TYPE, instanceValue);
	}

	public RepetitionType createRepetitionTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createRepetitionTypeFromString(ProcPackage.Literals.REPETITION_TYPE, initialValue);
	}

	public String convertRepetitionTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertRepetitionTypeToString(ProcPackage.Literals.REPETITION_TYPE, instanceValue);
	}

	public RestartPointType createRestartPointTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createRestartPointTypeFromString(ProcPackage.Literals.RESTART_POINT_TYPE, initialValue);
	}

	public String convertRestartPointTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertRestartPointTypeToString(ProcPackage.Literals.RESTART_POINT_TYPE, instanceValue);
	}

	public VisibilityType createVisibilityTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createVisibilityTypeFromString(ProcPackage.Literals.VISIBILITY_TYPE, initialValue);
	}

	public String convertVisibilityTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertVisibilityTypeToString(ProcPackage.Literals.VISIBILITY_TYPE, instanceValue);
	}

	public XslVariableType createXslVariableTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createXslVariableTypeFromString(ProcPackage.Literals.XSL_VARIABLE_TYPE, initialValue);
	}

	public String convertXslVariableTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertXslVariableTypeToString(ProcPackage.Literals.XSL_VARIABLE_TYPE, instanceValue);
	}

	/**
	 * Returns the package this factory instance is attached to, cast to ProcPackage, rather than
	 * the static singleton. A factory built by the constructor is not attached to the package
	 * here, and its result depends on what attachment has been done since.
	 */
	@Override
	public ProcPackage getProcPackage() {
		return (ProcPackage)getEPackage();
	}

	/**
	 * Ignores any instance state and always returns the static ProcPackage.eINSTANCE, unlike
	 * getProcPackage, which reads this factory's own package.
	 */
	@Deprecated
	public static ProcPackage getPackage() {
		return ProcPackage.eINSTANCE;
	}

} //ProcFactoryImpl
