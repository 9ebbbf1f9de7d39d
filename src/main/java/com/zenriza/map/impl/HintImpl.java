/*
 * Model object holding an ordered list of references to Field objects. The list is created lazily
 * on first access and then reused by every reflective accessor. eSet replaces its contents, eUnset
 * empties it, and eIsSet counts it as set only when it exists and has at least one entry.
 */
package com.zenriza.map.impl;

import com.zenriza.map.Field;
import com.zenriza.map.Hint;
import com.zenriza.map.MapPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class HintImpl
    extends EObjectImpl
    implements Hint
{
  /**
   * The cached value of the '{@link #getUsedField() <em>Used Field</em>}' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected EList<Field> usedField;

  protected HintImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MapPackage.Literals.HINT;
  }

  @Override
  public EList<Field> getUsedField()
  {
    // No list is allocated until the first read. The EObjectResolvingEList is a non-containment
    // reference list, so the referenced fields are not owned by this hint, and proxies are
    // resolved when they are read.
    if (usedField == null)
    {
      usedField = new EObjectResolvingEList<Field>(Field.class, this, MapPackage.HINT__USED_FIELD);
    }
    return usedField;
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case MapPackage.HINT__USED_FIELD:
        return getUsedField();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case MapPackage.HINT__USED_FIELD:
        // Clearing and refilling the existing list, rather than replacing it, keeps the same list
        // instance for any caller already holding it from getUsedField.
        getUsedField().clear();
        getUsedField().addAll((Collection<? extends Field>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case MapPackage.HINT__USED_FIELD:
        getUsedField().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case MapPackage.HINT__USED_FIELD:
        // The null check comes first so that asking whether the feature is set never creates the
        // list.
        return usedField != null && !usedField.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //HintImpl
