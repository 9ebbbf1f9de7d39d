package com.zenriza.cross.impl;

import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.cross.CrossPackage;
import com.zenriza.cross.registry.LineageObjectKey;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Cross Item</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getRef <em>Ref</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getContainer <em>Container</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getChildren <em>Children</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.zenriza.cross.impl.CrossItemImpl#getType <em>Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CrossItemImpl extends EObjectImpl implements CrossItem {
  /**
   * The cached value of the '{@link #getProperty() <em>Property</em>}' map.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getProperty()
   * @generated
   * @ordered
   */
  protected EMap<String, String> property;

  /**
   * The cached value of the '{@link #getRef() <em>Ref</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getRef()
   * @generated
   * @ordered
   */
  protected EList<CrossItem> ref;

  /**
   * The cached value of the '{@link #getSource() <em>Source</em>}' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSource()
   * @generated
   * @ordered
   */
  protected EList<CrossItem> source;

  /**
   * The cached value of the '{@link #getTarget() <em>Target</em>}' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTarget()
   * @generated
   * @ordered
   */
  protected EList<CrossItem> target;

  /**
   * The cached value of the '{@link #getContainer() <em>Container</em>}' reference.
   * @see #getContainer()
   */
  protected CrossItem container;

  /**
   * The cached value of the '{@link #getChildren() <em>Children</em>}' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getChildren()
   * @generated
   * @ordered
   */
  protected EList<CrossItem> children;

  /**
   * The default value of the '{@link #getId() <em>Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getId()
   * @generated
   * @ordered
   */
  protected static final String ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getId()
   * @generated
   * @ordered
   */
  protected String id = ID_EDEFAULT;

  /**
   * The default value of the '{@link #getType() <em>Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getType()
   * @generated
   * @ordered
   */
  protected static final CrossObjectType TYPE_EDEFAULT = CrossObjectType.MAPPING;

  /**
   * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getType()
   * @generated
   * @ordered
   */
  protected CrossObjectType type = TYPE_EDEFAULT;

  /**
   * This is true if the Type attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean typeESet;

  protected CrossItemImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return CrossPackage.Literals.CROSS_ITEM;
  }

  public EMap<String, String> getProperty() {
    if (property == null)
    {
      property = new EcoreEMap<String,String>(CrossPackage.Literals.STRING_TO_STRING_MAP_ENTRY, StringToStringMapEntryImpl.class, this, 0);
    }
    return property;
  }

  public EList<CrossItem> getRef() {
    if (ref == null)
    {
      ref = new EObjectContainmentEList<CrossItem>(CrossItem.class, this, 1);
    }
    return ref;
  }

  public EList<CrossItem> getSource() {
    if (source == null)
    {
      source = new EObjectWithInverseEList.ManyInverse<CrossItem>(CrossItem.class, this, 2, 3);
    }
    return source;
  }

  public EList<CrossItem> getTarget() {
    if (target == null)
    {
      target = new EObjectWithInverseEList.ManyInverse<CrossItem>(CrossItem.class, this, 3, 2);
    }
    return target;
  }

  public CrossItem getContainer() {
    return container;
  }

  public NotificationChain basicSetContainer(CrossItem newContainer, NotificationChain msgs) {
    CrossItem oldContainer = container;
    container = newContainer;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CrossPackage.CROSS_ITEM__CONTAINER, oldContainer, newContainer);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setContainer(CrossItem newContainer) {
    if (newContainer != container)
    {
      NotificationChain msgs = null;
      if (container != null)
        msgs = ((InternalEObject)container).eInverseRemove(this, CrossPackage.CROSS_ITEM__CHILDREN, CrossItem.class, msgs);
      if (newContainer != null)
        msgs = ((InternalEObject)newContainer).eInverseAdd(this, CrossPackage.CROSS_ITEM__CHILDREN, CrossItem.class, msgs);
      msgs = basicSetContainer(newContainer, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, CrossPackage.CROSS_ITEM__CONTAINER, newContainer, newContainer));
  }

  public EList<CrossItem> getChildren() {
    if (children == null)
    {
      children = new EObjectWithInverseEList<CrossItem>(CrossItem.class, this, 5, 4);
    }
    return children;
  }

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    String oldId = id;
    id = newId;
    eltID = null; fileID = null; key = null;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, CrossPackage.CROSS_ITEM__ID, oldId, id));
  }

  public CrossObjectType getType() {
    return type;
  }

  public void setType(CrossObjectType newType) {
    CrossObjectType oldType = type;
    type = newType == null ? TYPE_EDEFAULT : newType;
    boolean oldTypeESet = typeESet;
    typeESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, CrossPackage.CROSS_ITEM__TYPE, oldType, type, !oldTypeESet));
  }

  public void unsetType() {
    CrossObjectType oldType = type;
    boolean oldTypeESet = typeESet;
    type = TYPE_EDEFAULT;
    typeESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, CrossPackage.CROSS_ITEM__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
  }

  public boolean isSetType() {
    return typeESet;
  }
  
  private transient String eltID = null;
  private transient String fileID = null;
  private transient LineageObjectKey key;

  /**
   * Element part of the id, computed once and cached.
   */
  public String getEltID() {
	if (eltID == null) {
	  eltID = CacheHelper.extractEltID(getId());
	}
  	return eltID;
  }

  /**
   * File part of the id, computed once and cached.
   */
  public String getFileID() {
	if (fileID == null) {
	  fileID = CacheHelper.extractFileID(getId());
	}
	return fileID;
  }

  @SuppressWarnings("unchecked")
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID)
    {
      case CrossPackage.CROSS_ITEM__SOURCE:
        return ((InternalEList<InternalEObject>)(InternalEList<?>)getSource()).basicAdd(otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__TARGET:
        return ((InternalEList<InternalEObject>)(InternalEList<?>)getTarget()).basicAdd(otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__CONTAINER:
        if (container != null)
          msgs = ((InternalEObject)container).eInverseRemove(this, CrossPackage.CROSS_ITEM__CHILDREN, CrossItem.class, msgs);
        return basicSetContainer((CrossItem)otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__CHILDREN:
        return ((InternalEList<InternalEObject>)(InternalEList<?>)getChildren()).basicAdd(otherEnd, msgs);
    }
    return super.eInverseAdd(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID)
    {
      case CrossPackage.CROSS_ITEM__PROPERTY:
        return ((InternalEList<?>)getProperty()).basicRemove(otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__REF:
        return ((InternalEList<?>)getRef()).basicRemove(otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__SOURCE:
        return ((InternalEList<?>)getSource()).basicRemove(otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__TARGET:
        return ((InternalEList<?>)getTarget()).basicRemove(otherEnd, msgs);
      case CrossPackage.CROSS_ITEM__CONTAINER:
        return basicSetContainer(null, msgs);
      case CrossPackage.CROSS_ITEM__CHILDREN:
        return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @SuppressWarnings("unchecked")
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID)
    {
      case CrossPackage.CROSS_ITEM__PROPERTY:
        if (coreType) return getProperty();
        else return getProperty().map();
      case CrossPackage.CROSS_ITEM__REF:
        return getRef();
      case CrossPackage.CROSS_ITEM__SOURCE:
        return getSource();
      case CrossPackage.CROSS_ITEM__TARGET:
        return getTarget();
      case CrossPackage.CROSS_ITEM__CONTAINER:
        return getContainer();
      case CrossPackage.CROSS_ITEM__CHILDREN:
        return getChildren();
      case CrossPackage.CROSS_ITEM__ID:
        return getId();
      case CrossPackage.CROSS_ITEM__TYPE:
        return getType();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  public void eSet(int featureID, Object newValue) {
    switch (featureID)
    {
      case CrossPackage.CROSS_ITEM__PROPERTY:
        ((EStructuralFeature.Setting)getProperty()).set(newValue);
        return;
      case CrossPackage.CROSS_ITEM__REF:
        getRef().clear();
        getRef().addAll((Collection<? extends CrossItem>)newValue);
        return;
      case CrossPackage.CROSS_ITEM__SOURCE:
        getSource().clear();
        getSource().addAll((Collection<? extends CrossItem>)newValue);
        return;
      case CrossPackage.CROSS_ITEM__TARGET:
        getTarget().clear();
        getTarget().addAll((Collection<? extends CrossItem>)newValue);
        return;
      case CrossPackage.CROSS_ITEM__CONTAINER:
        setContainer((CrossItem)newValue);
        return;
      case CrossPackage.CROSS_ITEM__CHILDREN:
        getChildren().clear();
        getChildren().addAll((Collection<? extends CrossItem>)newValue);
        return;
      case CrossPackage.CROSS_ITEM__ID:
        setId((String)newValue);
        return;
      case CrossPackage.CROSS_ITEM__TYPE:
        setType((CrossObjectType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID) {
    switch (featureID)
    {
      case CrossPackage.CROSS_ITEM__PROPERTY:
        getProperty().clear();
        return;
      case CrossPackage.CROSS_ITEM__REF:
        getRef().clear();
        return;
      case CrossPackage.CROSS_ITEM__SOURCE:
        getSource().clear();
        return;
      case CrossPackage.CROSS_ITEM__TARGET:
        getTarget().clear();
        return;
      case CrossPackage.CROSS_ITEM__CONTAINER:
        setContainer((CrossItem)null);
        return;
      case CrossPackage.CROSS_ITEM__CHILDREN:
        getChildren().clear();
        return;
      case CrossPackage.CROSS_ITEM__ID:
        setId(ID_EDEFAULT);
        return;
      case CrossPackage.CROSS_ITEM__TYPE:
        unsetType();
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID)
    {
      case CrossPackage.CROSS_ITEM__PROPERTY:
        return property != null && !property.isEmpty();
      case CrossPackage.CROSS_ITEM__REF:
        return ref != null && !ref.isEmpty();
      case CrossPackage.CROSS_ITEM__SOURCE:
        return source != null && !source.isEmpty();
      case CrossPackage.CROSS_ITEM__TARGET:
        return target != null && !target.isEmpty();
      case CrossPackage.CROSS_ITEM__CONTAINER:
        return container != null;
      case CrossPackage.CROSS_ITEM__CHILDREN:
        return children != null && !children.isEmpty();
      case CrossPackage.CROSS_ITEM__ID:
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case CrossPackage.CROSS_ITEM__TYPE:
        return isSetType();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    result.append(id);
    result.append(", type: ");
    if (typeESet) result.append(type); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

  /**
   * Registry key built from the file id and element id, cached.
   */
  public IRegistryService.IRegistryKey getRegistrationKey() {
	if (key == null) {
	  key = new LineageObjectKey(getFileID(), getEltID());
	}
  	return key;
  }

  /**
   * Value of the "fullPath" property, or an empty string when absent.
   */
  public String getFullPath() {
    String fullPath = getProperty().get("fullPath");
    if(fullPath == null) {
      return "";
    }
    return fullPath;
  }

  /**
   * Returns this item when it is an instance of the given class, otherwise null.
   */
  @SuppressWarnings("unchecked")
  public <T> T adapt(Class<? extends T> clazz) {
	return clazz != null && clazz.isAssignableFrom(getClass())? (T)this: null;
  }

} //CrossItemImpl
