/*
 * Model object for a filter clause that holds two boolean attributes, aggregate and qualify, each
 * paired with a flag recording whether it was explicitly set. The typed setters and unsetters
 * change the value and its flag together. When eNotificationRequired() is true, they then send an
 * EMF change notification. The reflective eGet, eSet, eUnset and eIsSet methods send the two
 * filter feature IDs to those typed methods and pass every other ID up to the clause superclass.
 * toString prints "<unset>" for an attribute whose flag is false instead of its default value.
 */
package com.zenriza.map.impl;

import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FilterImpl
    extends ClauseImpl
    implements Filter
{
  /**
   * The default value of the '{@link #isAggregate() <em>Aggregate</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected static final boolean AGGREGATE_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isAggregate() <em>Aggregate</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected boolean aggregate = AGGREGATE_EDEFAULT;

  /**
   * This is true if the Aggregate attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected boolean aggregateESet;

  /**
   * The default value of the '{@link #isQualify() <em>Qualify</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected static final boolean QUALIFY_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isQualify() <em>Qualify</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected boolean qualify = QUALIFY_EDEFAULT;

  /**
   * This is true if the Qualify attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @ordered
   */
  protected boolean qualifyESet;

  protected FilterImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MapPackage.Literals.FILTER;
  }

  @Override
  public boolean isAggregate()
  {
    return aggregate;
  }

  @Override
  public void setAggregate(boolean newAggregate)
  {
    // The old value and old set-flag are captured before overwriting, so the notification can
    // report both the previous value and whether the attribute had been set before.
    boolean oldAggregate = aggregate;
    aggregate = newAggregate;
    boolean oldAggregateESet = aggregateESet;
    aggregateESet = true;
    if (eNotificationRequired())
    {
      // The last argument is true when this is the first explicit set, so a fresh filter given
      // setAggregate(false) still notifies, with old and new both false but a change in set state.
      eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FILTER__AGGREGATE, oldAggregate, aggregate, !oldAggregateESet));
    }
  }

  @Override
  public void unsetAggregate()
  {
    boolean oldAggregate = aggregate;
    boolean oldAggregateESet = aggregateESet;
    // Restoring the default and clearing the flag makes isSetAggregate false again, although
    // isAggregate returns the same false it would after setAggregate(false).
    aggregate = AGGREGATE_EDEFAULT;
    aggregateESet = false;
    if (eNotificationRequired())
    {
      // Here the final argument is the old flag itself, so it is true only when an explicit value
      // is actually being removed.
      eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FILTER__AGGREGATE, oldAggregate, AGGREGATE_EDEFAULT, oldAggregateESet));
    }
  }

  @Override
  public boolean isSetAggregate()
  {
    return aggregateESet;
  }

  @Override
  public boolean isQualify()
  {
    return qualify;
  }

  @Override
  public void setQualify(boolean newQualify)
  {
    // Same sequence as setAggregate: capture the old value and old flag, then assign and mark the
    // attribute as set.
    boolean oldQualify = qualify;
    qualify = newQualify;
    boolean oldQualifyESet = qualifyESet;
    qualifyESet = true;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FILTER__QUALIFY, oldQualify, qualify, !oldQualifyESet));
    }
  }

  @Override
  public void unsetQualify()
  {
    boolean oldQualify = qualify;
    boolean oldQualifyESet = qualifyESet;
    // Unsetting puts qualify back to false and clears its flag, so eIsSet and toString treat it as
    // never set.
    qualify = QUALIFY_EDEFAULT;
    qualifyESet = false;
    if (eNotificationRequired())
    {
      eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FILTER__QUALIFY, oldQualify, QUALIFY_EDEFAULT, oldQualifyESet));
    }
  }

  @Override
  public boolean isSetQualify()
  {
    return qualifyESet;
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      // The primitive results are autoboxed to Boolean for the reflective caller.
      case MapPackage.FILTER__AGGREGATE:
        return isAggregate();
      case MapPackage.FILTER__QUALIFY:
        return isQualify();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case MapPackage.FILTER__AGGREGATE:
        // The cast to Boolean is unboxed for the setter, so a null newValue throws
        // NullPointerException and a non-Boolean value throws ClassCastException.
        setAggregate((Boolean)newValue);
        return;
      case MapPackage.FILTER__QUALIFY:
        setQualify((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case MapPackage.FILTER__AGGREGATE:
        unsetAggregate();
        return;
      case MapPackage.FILTER__QUALIFY:
        unsetQualify();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      // eIsSet reports the explicit-set flag, not whether the value differs from the default
      // false.
      case MapPackage.FILTER__AGGREGATE:
        return isSetAggregate();
      case MapPackage.FILTER__QUALIFY:
        return isSetQualify();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // For an unresolved proxy only the superclass text is returned, and the attribute values are
    // not appended.
    if (eIsProxy())
    {
      return super.toString();
    }

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (aggregate: ");
    // With aggregate set to true and qualify never set, the suffix reads " (aggregate: true,
    // qualify: <unset>)".
    if (aggregateESet)
    {
      result.append(aggregate);
    }
    else
    {
      result.append("<unset>");
    }
    result.append(", qualify: ");
    if (qualifyESet)
    {
      result.append(qualify);
    }
    else
    {
      result.append("<unset>");
    }
    result.append(')');
    return result.toString();
  }

  @Override
  public List<IContainer> getInvolvedContainers()
  {
    // TODO: implement this method
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean hasOneorMoreCommonSource(Collection<IContainer> sources)
  {
    // TODO: implement this method
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public MetaDataLinkCapability getBuildedMetaData()
  {
    // TODO: implement this method
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean isToCache()
  {
    // TODO: implement this method
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean elementHasNoId()
  {
    // TODO: implement this method
    throw new UnsupportedOperationException("Not supported yet.");
  }

} //FilterImpl
