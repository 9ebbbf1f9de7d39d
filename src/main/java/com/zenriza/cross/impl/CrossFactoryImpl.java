package com.zenriza.cross.impl;

import com.zenriza.cross.ContainerLevel;
import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossModel;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.cross.CrossPackage;
import com.zenriza.cross.DocumentRoot;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class CrossFactoryImpl extends EFactoryImpl implements CrossFactory {
  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static CrossFactory init()
  {
    try
    {
      CrossFactory theCrossFactory = (CrossFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.torrimex.com/cross"); 
      if (theCrossFactory != null)
      {
        return theCrossFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new CrossFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public CrossFactoryImpl() {
    super();
  }

  @Override
  public EObject create(EClass eClass) {
    switch (eClass.getClassifierID()) {
      case CrossPackage.CROSS_ITEM: return createCrossItem();
      case CrossPackage.CROSS_MODEL: return createCrossModel();
      case CrossPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case CrossPackage.STRING_TO_STRING_MAP_ENTRY: return (EObject)createStringToStringMapEntry();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public Object createFromString(EDataType eDataType, String initialValue) {
    switch (eDataType.getClassifierID()) {
      case CrossPackage.CONTAINER_LEVEL:
        return createContainerLevelFromString(eDataType, initialValue);
      case CrossPackage.CROSS_OBJECT_TYPE:
        return createCrossObjectTypeFromString(eDataType, initialValue);
      case CrossPackage.CONTAINER_LEVEL_OBJECT:
        return createContainerLevelObjectFromString(eDataType, initialValue);
      case CrossPackage.CROSS_OBJECT_TYPE_OBJECT:
        return createCrossObjectTypeObjectFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public String convertToString(EDataType eDataType, Object instanceValue) {
    switch (eDataType.getClassifierID()) {
      case CrossPackage.CONTAINER_LEVEL:
        return convertContainerLevelToString(eDataType, instanceValue);
      case CrossPackage.CROSS_OBJECT_TYPE:
        return convertCrossObjectTypeToString(eDataType, instanceValue);
      case CrossPackage.CONTAINER_LEVEL_OBJECT:
        return convertContainerLevelObjectToString(eDataType, instanceValue);
      case CrossPackage.CROSS_OBJECT_TYPE_OBJECT:
        return convertCrossObjectTypeObjectToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public CrossItem createCrossItem() {
    CrossItemImpl crossItem = new CrossItemImpl();
    return crossItem;
  }

  @Override
  public CrossModel createCrossModel() {
    CrossModelImpl crossModel = new CrossModelImpl();
    return crossModel;
  }

  @Override
  public DocumentRoot createDocumentRoot() {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  @SuppressWarnings("unchecked")
  public Map.Entry<String, String> createStringToStringMapEntry() {
    StringToStringMapEntryImpl stringToStringMapEntry = new StringToStringMapEntryImpl();
    return stringToStringMapEntry;
  }

  public ContainerLevel createContainerLevelFromString(EDataType eDataType, String initialValue) {
    ContainerLevel result = ContainerLevel.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertContainerLevelToString(EDataType eDataType, Object instanceValue) {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public CrossObjectType createCrossObjectTypeFromString(EDataType eDataType, String initialValue) {
    CrossObjectType result = CrossObjectType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertCrossObjectTypeToString(EDataType eDataType, Object instanceValue) {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public ContainerLevel createContainerLevelObjectFromString(EDataType eDataType, String initialValue) {
    return createContainerLevelFromString(CrossPackage.Literals.CONTAINER_LEVEL, initialValue);
  }

  public String convertContainerLevelObjectToString(EDataType eDataType, Object instanceValue) {
    return convertContainerLevelToString(CrossPackage.Literals.CONTAINER_LEVEL, instanceValue);
  }

  public CrossObjectType createCrossObjectTypeObjectFromString(EDataType eDataType, String initialValue) {
    return createCrossObjectTypeFromString(CrossPackage.Literals.CROSS_OBJECT_TYPE, initialValue);
  }

  public String convertCrossObjectTypeObjectToString(EDataType eDataType, Object instanceValue) {
    return convertCrossObjectTypeToString(CrossPackage.Literals.CROSS_OBJECT_TYPE, instanceValue);
  }

  @Override
  public CrossPackage getCrossPackage() {
    return (CrossPackage)getEPackage();
  }

  @Deprecated
  public static CrossPackage getPackage() {
    return CrossPackage.eINSTANCE;
  }

  /**
   * Creates an item whose id combines the element id and the file id.
   */
  @Override
  public CrossItem createCrossItem(String dsRefFileID, String dsRefEltID) {
	CrossItem it = createCrossItem();
	it.setId(dsRefEltID + "?fileId=" + dsRefFileID + "?");
    return it;
  }

  /**
   * Creates a model whose id combines the element id and the file id.
   */
  @Override
  public CrossModel createCrossModel(String dsRefFileID, String dsRefEltID) {
	CrossModel it = createCrossModel();
	it.setId(dsRefEltID + "?fileId=" + dsRefFileID + "?");
    return it;
  }

} //CrossFactoryImpl
