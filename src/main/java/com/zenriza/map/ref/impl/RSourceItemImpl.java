package com.zenriza.map.ref.impl;

import com.zenriza.map.MapModelItem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RSource Item</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RSourceItemImpl#getUsage <em>Usage</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class RSourceItemImpl extends RItemImpl implements RSourceItem {
  /**
   * The cached value of the '{@link #getUsage() <em>Usage</em>}' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUsage()
   * @generated
   * @ordered
   */
  protected EList<RUsage> usage;

  protected RSourceItemImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return RefPackage.Literals.RSOURCE_ITEM;
  }

  @Override
  public EList<RUsage> getUsage() {
    if (usage == null) {
      usage = new EObjectWithInverseEList.ManyInverse<RUsage>(RUsage.class, this, RefPackage.RSOURCE_ITEM__USAGE,
          RefPackage.RUSAGE__SOURCE_REF);
    }
    return usage;
  }

  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case RefPackage.RSOURCE_ITEM__USAGE:
        return ((InternalEList<InternalEObject>)(InternalEList<?>)getUsage()).basicAdd(otherEnd, msgs);
    }
    return super.eInverseAdd(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case RefPackage.RSOURCE_ITEM__USAGE:
        return ((InternalEList<?>)getUsage()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case RefPackage.RSOURCE_ITEM__USAGE:
        return getUsage();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case RefPackage.RSOURCE_ITEM__USAGE:
        getUsage().clear();
        getUsage().addAll((Collection<? extends RUsage>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case RefPackage.RSOURCE_ITEM__USAGE:
        getUsage().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case RefPackage.RSOURCE_ITEM__USAGE:
        return usage != null && !usage.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  public String getMetaTypeName() {
    return MapModelItem.class.getName();
  }
} //RSourceItemImpl
