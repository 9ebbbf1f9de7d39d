/*
 * Builds the md model's objects and turns the Version data type into text and back, through the
 * generic entry points that EMF calls by classifier ID. init picks which factory to hand out: the
 * one registered under the package's namespace URI if the registry has one, otherwise a new
 * CustomMdFactory. create, createFromString and convertToString switch on the ID that MdPackage
 * assigns and delegate to the typed create and convert methods, which callers may also use
 * directly. Any ID they do not list raises IllegalArgumentException naming the class or data type.
 */
package com.torrimex.md.impl;

import com.torrimex.md.AltId;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.Externalize;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Parameter;
import com.torrimex.md.Template;
import com.torrimex.md.Version;
import com.torrimex.md.impl.custom.CustomMdFactory;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MdFactoryImpl extends EFactoryImpl implements MdFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static MdFactory init() {
		// The lookup and the cast both sit inside the try. A missing registration yields null, and
		// a registered factory of another type throws ClassCastException; in either case control
		// reaches the fallback below.
		try {
			MdFactory theMdFactory = (MdFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.torrimex.com/md"); 
			if (theMdFactory != null) {
				return theMdFactory;
			}
		}
		catch (Exception exception) {
			// The exception is only logged, not rethrown, so init hands back a factory in every
			// case.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This instance is returned without being put into the registry, so later calls repeat the
		// lookup. It is the custom factory, whose objects carry the level and XPath behaviour.
		return new CustomMdFactory();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public MdFactoryImpl() {
		super();
	}

	/**
	 * The classifier ID of the given EClass selects the typed create method, and each of those
	 * returns a fresh instance with no container; an ID without a case raises
	 * IllegalArgumentException with the class name.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MdPackage.ALT_ID: return createAltId();
			case MdPackage.ATTRIBUTE: return createAttribute();
			case MdPackage.CONFIGURATION: return createConfiguration();
			case MdPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case MdPackage.EXTERNALIZE: return createExternalize();
			case MdPackage.MD_LINK: return createMdLink();
			case MdPackage.MD_NODE: return createMdNode();
			case MdPackage.MD_ROOT_NODE: return createMdRootNode();
			case MdPackage.PARAMETER: return createParameter();
			// The map-entry creator is typed as Map.Entry, so its result needs this cast to fit
			// the EObject return type.
			case MdPackage.STRING_TO_STRING_MAP_ENTRY: return (EObject)createStringToStringMapEntry();
			case MdPackage.TEMPLATE: return createTemplate();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Both VERSION and VERSION_OBJECT end up in createVersionFromString, so text that names no
	 * Version literal is rejected the same way for either type.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case MdPackage.VERSION:
				return createVersionFromString(eDataType, initialValue);
			case MdPackage.VERSION_OBJECT:
				return createVersionObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Both Version data types are written by convertVersionToString, so the text is simply the
	 * value's toString, or null for a null value.
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case MdPackage.VERSION:
				return convertVersionToString(eDataType, instanceValue);
			case MdPackage.VERSION_OBJECT:
				return convertVersionObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public AltId createAltId() {
		AltIdImpl altId = new AltIdImpl();
		return altId;
	}

	@Override
	public Attribute createAttribute() {
		AttributeImpl attribute = new AttributeImpl();
		return attribute;
	}

	@Override
	public Configuration createConfiguration() {
		ConfigurationImpl configuration = new ConfigurationImpl();
		return configuration;
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public Externalize createExternalize() {
		ExternalizeImpl externalize = new ExternalizeImpl();
		return externalize;
	}

	@Override
	public MdLink createMdLink() {
		MdLinkImpl mdLink = new MdLinkImpl();
		return mdLink;
	}

	@Override
	public MdNode createMdNode() {
		MdNodeImpl mdNode = new MdNodeImpl();
		return mdNode;
	}

	@Override
	public MdRootNode createMdRootNode() {
		MdRootNodeImpl mdRootNode = new MdRootNodeImpl();
		return mdRootNode;
	}

	@Override
	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	/**
	 * Reached from create for the STRING_TO_STRING_MAP_ENTRY classifier; each call returns a new
	 * entry.
	 */
	public Map.Entry<String, String> createStringToStringMapEntry() {
		StringToStringMapEntryImpl stringToStringMapEntry = new StringToStringMapEntryImpl();
		return stringToStringMapEntry;
	}

	@Override
	public Template createTemplate() {
		TemplateImpl template = new TemplateImpl();
		return template;
	}

	public Version createVersionFromString(EDataType eDataType, String initialValue) {
		// Version.get looks the enumerator up from the text. A null result becomes an
		// IllegalArgumentException that carries the data type's name, so an unknown value is never
		// returned as null.
		Version result = Version.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertVersionToString(EDataType eDataType, Object instanceValue) {
		// A null value maps to null rather than the text "null"; any other object, Version or not,
		// is written by its own toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Version createVersionObjectFromString(EDataType eDataType, String initialValue) {
		// The VERSION literal is passed in place of eDataType, so a parse error names VERSION even
		// when the caller asked for VERSION_OBJECT.
		return createVersionFromString(MdPackage.Literals.VERSION, initialValue);
	}

	public String convertVersionObjectToString(EDataType eDataType, Object instanceValue) {
		// eDataType is ignored here and the VERSION literal is used instead, so both types convert
		// identically.
		return convertVersionToString(MdPackage.Literals.VERSION, instanceValue);
	}

	@Override
	public MdPackage getMdPackage() {
		// Narrows the inherited package accessor to MdPackage; the cast holds only while this
		// factory belongs to an MdPackage.
		return (MdPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static MdPackage getPackage() {
		// Returns the package singleton without needing a factory instance.
		return MdPackage.eINSTANCE;
	}

} //MdFactoryImpl
