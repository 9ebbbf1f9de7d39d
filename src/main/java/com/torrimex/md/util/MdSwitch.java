package com.torrimex.md.util;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.md.AltId;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.Element;
import com.torrimex.md.Externalize;
import com.torrimex.md.IAttribute;
import com.torrimex.md.IConfiguration;
import com.torrimex.md.IElement;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Parameter;
import com.torrimex.md.Template;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.torrimex.md.MdPackage
 * @generated
 */
public class MdSwitch<T> extends Switch<T>
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static MdPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MdSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = MdPackage.eINSTANCE;
    }
  }

  /**
   * Checks whether this is a switch for the given package.
   * @param ePackage the package in question.
   * @return whether this is a switch for the given package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected boolean isSwitchFor(EPackage ePackage)
  {
    if (ePackage == modelPackage)
    {
      return true;
    }
    return false;
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  @Override
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case MdPackage.ALT_ID:
      {
        AltId altId = (AltId)theEObject;
        T result = caseAltId(altId);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.ATTRIBUTE:
      {
        Attribute attribute = (Attribute)theEObject;
        T result = caseAttribute(attribute);
        if (result == null) result = caseElement(attribute);
        if (result == null) result = caseIAttribute(attribute);
        if (result == null) result = caseICacheWithMetaTypeName(attribute);
        if (result == null) result = caseIElement(attribute);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.CONFIGURATION:
      {
        Configuration configuration = (Configuration)theEObject;
        T result = caseConfiguration(configuration);
        if (result == null) result = caseElement(configuration);
        if (result == null) result = caseIConfiguration(configuration);
        if (result == null) result = caseIAdaptable(configuration);
        if (result == null) result = caseIElement(configuration);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.DOCUMENT_ROOT:
      {
        DocumentRoot documentRoot = (DocumentRoot)theEObject;
        T result = caseDocumentRoot(documentRoot);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.ELEMENT:
      {
        Element element = (Element)theEObject;
        T result = caseElement(element);
        if (result == null) result = caseIElement(element);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.EXTERNALIZE:
      {
        Externalize externalize = (Externalize)theEObject;
        T result = caseExternalize(externalize);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.IADAPTABLE:
      {
        IAdaptable iAdaptable = (IAdaptable)theEObject;
        T result = caseIAdaptable(iAdaptable);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.IATTRIBUTE:
      {
        IAttribute iAttribute = (IAttribute)theEObject;
        T result = caseIAttribute(iAttribute);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.ICACHE_WITH_META_TYPE_NAME:
      {
        ICacheWithMetaTypeName iCacheWithMetaTypeName = (ICacheWithMetaTypeName)theEObject;
        T result = caseICacheWithMetaTypeName(iCacheWithMetaTypeName);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.ICONFIGURATION:
      {
        IConfiguration iConfiguration = (IConfiguration)theEObject;
        T result = caseIConfiguration(iConfiguration);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.IELEMENT:
      {
        IElement iElement = (IElement)theEObject;
        T result = caseIElement(iElement);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.IMD_NODE:
      {
        IMdNode iMdNode = (IMdNode)theEObject;
        T result = caseIMdNode(iMdNode);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.MD_LINK:
      {
        MdLink mdLink = (MdLink)theEObject;
        T result = caseMdLink(mdLink);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.MD_NODE:
      {
        MdNode mdNode = (MdNode)theEObject;
        T result = caseMdNode(mdNode);
        if (result == null) result = caseConfiguration(mdNode);
        if (result == null) result = caseIMdNode(mdNode);
        if (result == null) result = caseMetaDataLinkCapability(mdNode);
        if (result == null) result = caseICacheWithMetaTypeName(mdNode);
        if (result == null) result = caseElement(mdNode);
        if (result == null) result = caseIConfiguration(mdNode);
        if (result == null) result = caseIAdaptable(mdNode);
        if (result == null) result = caseIElement(mdNode);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.MD_ROOT_NODE:
      {
        MdRootNode mdRootNode = (MdRootNode)theEObject;
        T result = caseMdRootNode(mdRootNode);
        if (result == null) result = caseMdNode(mdRootNode);
        if (result == null) result = caseConfiguration(mdRootNode);
        if (result == null) result = caseIMdNode(mdRootNode);
        if (result == null) result = caseMetaDataLinkCapability(mdRootNode);
        if (result == null) result = caseICacheWithMetaTypeName(mdRootNode);
        if (result == null) result = caseElement(mdRootNode);
        if (result == null) result = caseIConfiguration(mdRootNode);
        if (result == null) result = caseIAdaptable(mdRootNode);
        if (result == null) result = caseIElement(mdRootNode);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.META_DATA_LINK_CAPABILITY:
      {
        MetaDataLinkCapability metaDataLinkCapability = (MetaDataLinkCapability)theEObject;
        T result = caseMetaDataLinkCapability(metaDataLinkCapability);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.PARAMETER:
      {
        Parameter parameter = (Parameter)theEObject;
        T result = caseParameter(parameter);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.STRING_TO_STRING_MAP_ENTRY:
      {
        @SuppressWarnings("unchecked") Map.Entry<String, String> stringToStringMapEntry = (Map.Entry<String, String>)theEObject;
        T result = caseStringToStringMapEntry(stringToStringMapEntry);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case MdPackage.TEMPLATE:
      {
        Template template = (Template)theEObject;
        T result = caseTemplate(template);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Alt Id</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Alt Id</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseAltId(AltId object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Attribute</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseAttribute(Attribute object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Configuration</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Configuration</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseConfiguration(Configuration object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseDocumentRoot(DocumentRoot object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Element</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Element</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseElement(Element object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Externalize</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Externalize</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseExternalize(Externalize object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em><b>IAdaptable</b></em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em><b>IAdaptable</b></em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseIAdaptable(IAdaptable object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IAttribute</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IAttribute</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseIAttribute(IAttribute object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ICache With Meta Type Name</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ICache With Meta Type Name</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseICacheWithMetaTypeName(ICacheWithMetaTypeName object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IConfiguration</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IConfiguration</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseIConfiguration(IConfiguration object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IElement</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IElement</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseIElement(IElement object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IMd Node</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IMd Node</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseIMdNode(IMdNode object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Md Link</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Md Link</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseMdLink(MdLink object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Md Node</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Md Node</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseMdNode(MdNode object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Md Root Node</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Md Root Node</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseMdRootNode(MdRootNode object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Meta Data Link Capability</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Meta Data Link Capability</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseMetaDataLinkCapability(MetaDataLinkCapability object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Parameter</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Parameter</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseParameter(Parameter object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>String To String Map Entry</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>String To String Map Entry</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseStringToStringMapEntry(Map.Entry<String, String> object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Template</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Template</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseTemplate(Template object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  @Override
  public T defaultCase(EObject object)
  {
    return null;
  }

} //MdSwitch
