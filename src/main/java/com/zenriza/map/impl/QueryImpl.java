/*
 * Holds one query as an EMF model object: four containment lists (query fields, set descriptors,
 * target filters and computed fields), each created on first access, plus two qualified-name
 * aliases, a dataset reference, a priority order that tracks whether it was set, a staging-area
 * reference and a sub-expression string. The typed setters store values and, when listeners are
 * attached, send change notifications. The staging area may hold a proxy that is resolved and
 * cached the first time getStagingArea reads it. The reflective eGet, eSet, eUnset and eIsSet
 * switch on MapPackage feature IDs and route to those accessors, passing unknown IDs to
 * MapModelItemImpl; eInverseRemove keeps the four containment lists in step when a child is taken
 * away.
 */
package com.zenriza.map.impl;

import com.zenriza.map.ComputedField;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.ref.RContainer;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Query</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getField <em>Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getSetDescriptor <em>Set Descriptor</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getTargetFilter <em>Target Filter</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getComputedField <em>Computed Field</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getAlias <em>Alias</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getComputedAlias <em>Computed Alias</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getDataset <em>Dataset</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getPriorityOrder <em>Priority Order</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getStagingArea <em>Staging Area</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryImpl#getSubExpression <em>Sub Expression</em>}</li>
 * </ul>
 */
public class QueryImpl extends MapModelItemImpl implements Query
{
    /** The cached value of the '{@link #getField() <em>Field</em>}' containment reference list. */
    protected EList<QueryField> field;

    /** The cached value of the '{@link #getSetDescriptor() <em>Set Descriptor</em>}' containment reference list. */
    protected EList<SetDescriptor> setDescriptor;

    /** The cached value of the '{@link #getTargetFilter() <em>Target Filter</em>}' containment reference list. */
    protected EList<TargetFilter> targetFilter;

    /** The cached value of the '{@link #getComputedField() <em>Computed Field</em>}' containment reference list. */
    protected EList<ComputedField> computedField;

    /** The default value of the '{@link #getAlias() <em>Alias</em>}' attribute. */
    protected static final QName ALIAS_EDEFAULT = null;

    /** The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute. */
    protected QName alias = ALIAS_EDEFAULT;

    /** The default value of the '{@link #getComputedAlias() <em>Computed Alias</em>}' attribute. */
    protected static final QName COMPUTED_ALIAS_EDEFAULT = null;

    /** The cached value of the '{@link #getComputedAlias() <em>Computed Alias</em>}' attribute. */
    protected QName computedAlias = COMPUTED_ALIAS_EDEFAULT;

    /** The cached value of the '{@link #getDataset() <em>Dataset</em>}' reference. */
    protected DataSet dataset;

    /** The default value of the '{@link #getPriorityOrder() <em>Priority Order</em>}' attribute. */
    protected static final int PRIORITY_ORDER_EDEFAULT = 0;

    /** The cached value of the '{@link #getPriorityOrder() <em>Priority Order</em>}' attribute. */
    protected int priorityOrder = PRIORITY_ORDER_EDEFAULT;

    /**
     * This is true if the Priority Order attribute has been set.
     */
    protected boolean priorityOrderESet;

    /** The cached value of the '{@link #getStagingArea() <em>Staging Area</em>}' reference. */
    protected EObject stagingArea;

    /** The default value of the '{@link #getSubExpression() <em>Sub Expression</em>}' attribute. */
    protected static final String SUB_EXPRESSION_EDEFAULT = null;

    /** The cached value of the '{@link #getSubExpression() <em>Sub Expression</em>}' attribute. */
    protected String subExpression = SUB_EXPRESSION_EDEFAULT;

    /**
     * Lists, aliases, dataset, staging area and sub-expression start null; priority order starts
     * at 0 with its set flag false.
     */
    protected QueryImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // Supplies the metaclass whose feature IDs, such as MapPackage.QUERY__ALIAS, the
        // reflective methods switch on.
        return MapPackage.Literals.QUERY;
    }

    @Override
    public EList<QueryField> getField()
    {
        // Built on first access, so an untouched query carries no list; eIsSet reads the field
        // directly so that testing it does not create one.
        if (field == null)
        {
            // A containment list owned by this query under QUERY__FIELD: adding a QueryField makes
            // this query its container and takes it out of any container it had before.
            field = new EObjectContainmentEList<QueryField>(QueryField.class, this, MapPackage.QUERY__FIELD);
        }
        return field;
    }

    @Override
    public EList<SetDescriptor> getSetDescriptor()
    {
        if (setDescriptor == null)
        {
            // Same first-access pattern as the field list; each list registers its own feature ID,
            // so a contained object can tell which feature of this query holds it.
            setDescriptor = new EObjectContainmentEList<SetDescriptor>(SetDescriptor.class, this, MapPackage.QUERY__SET_DESCRIPTOR);
        }
        return setDescriptor;
    }

    @Override
    public EList<TargetFilter> getTargetFilter()
    {
        if (targetFilter == null)
        {
            // Same first-access pattern, registered under QUERY__TARGET_FILTER.
            targetFilter = new EObjectContainmentEList<TargetFilter>(TargetFilter.class, this, MapPackage.QUERY__TARGET_FILTER);
        }
        return targetFilter;
    }

    @Override
    public EList<ComputedField> getComputedField()
    {
        if (computedField == null)
        {
            // Same first-access pattern, registered under QUERY__COMPUTED_FIELD.
            computedField = new EObjectContainmentEList<ComputedField>(ComputedField.class, this, MapPackage.QUERY__COMPUTED_FIELD);
        }
        return computedField;
    }

    @Override
    public QName getAlias()
    {
        return alias;
    }

    @Override
    public void setAlias(QName newAlias)
    {
        // There is no equality check, so storing the same alias still sends a SET notification
        // when listeners exist; null is accepted and equals the default.
        QName oldAlias = alias;
        alias = newAlias;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY__ALIAS, oldAlias, alias));
    }

    @Override
    public QName getComputedAlias()
    {
        return computedAlias;
    }

    @Override
    public void setComputedAlias(QName newComputedAlias)
    {
        // Same behaviour as setAlias: no equality check, null allowed and equal to the default.
        QName oldComputedAlias = computedAlias;
        computedAlias = newComputedAlias;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY__COMPUTED_ALIAS, oldComputedAlias, computedAlias));
    }

    @Override
    public DataSet getDataset()
    {
        return dataset;
    }

    @Override
    public void setDataset(DataSet newDataset)
    {
        // A plain one-way reference: no proxy resolution and no inverse calls here, so nothing on
        // the DataSet side is updated; null clears it.
        DataSet oldDataset = dataset;
        dataset = newDataset;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY__DATASET, oldDataset, dataset));
    }

    @Override
    public int getPriorityOrder()
    {
        // Returns 0 both when the attribute is unset and when it was explicitly set to 0;
        // isSetPriorityOrder tells the two apart.
        return priorityOrder;
    }

    @Override
    public void setPriorityOrder(int newPriorityOrder)
    {
        int oldPriorityOrder = priorityOrder;
        priorityOrder = newPriorityOrder;
        // The previous set flag feeds the event's set-change flag; on a fresh query,
        // setPriorityOrder(0) leaves the value at 0 but flips priorityOrderESet, so the event
        // reports a change from unset to set and toString shows 0 instead of <unset>.
        boolean oldPriorityOrderESet = priorityOrderESet;
        priorityOrderESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY__PRIORITY_ORDER, oldPriorityOrder, priorityOrder,
                    !oldPriorityOrderESet));
    }

    @Override
    public void unsetPriorityOrder()
    {
        // Restores 0 and clears the set flag; the UNSET event carries the old set flag as its
        // set-change flag, so unsetting an already unset value reports no set change.
        int oldPriorityOrder = priorityOrder;
        boolean oldPriorityOrderESet = priorityOrderESet;
        priorityOrder = PRIORITY_ORDER_EDEFAULT;
        priorityOrderESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.QUERY__PRIORITY_ORDER, oldPriorityOrder, PRIORITY_ORDER_EDEFAULT,
                    oldPriorityOrderESet));
    }

    @Override
    public boolean isSetPriorityOrder()
    {
        return priorityOrderESet;
    }

    @Override
    public EObject getStagingArea()
    {
        // Resolution is tried only for a non-null proxy; a reference that is already loaded is
        // returned as it is.
        if (stagingArea != null && stagingArea.eIsProxy())
        {
            InternalEObject oldStagingArea = (InternalEObject)stagingArea;
            // eResolveProxy returns the loaded object, or the same proxy when it cannot be
            // resolved; the result replaces the cached value so later calls skip resolution once
            // it succeeds.
            stagingArea = eResolveProxy(oldStagingArea);
            // A RESOLVE notification goes out only when resolution produced a different object; a
            // failed resolution leaves the proxy in place and sends nothing.
            if (stagingArea != oldStagingArea)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.QUERY__STAGING_AREA, oldStagingArea, stagingArea));
            }
        }
        return stagingArea;
    }

    @Override
    public EObject basicGetStagingArea()
    {
        // Returns the raw field, possibly an unresolved proxy, without loading anything; eGet uses
        // it when resolve is false.
        return stagingArea;
    }

    @Override
    public void setStagingArea(EObject newStagingArea)
    {
        EObject oldStagingArea = stagingArea;
        // Stores whatever object is given, proxy or not, with no inverse calls and no equality
        // check.
        stagingArea = newStagingArea;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY__STAGING_AREA, oldStagingArea, stagingArea));
    }

    @Override
    public String getSubExpression()
    {
        return subExpression;
    }

    @Override
    public void setSubExpression(String newSubExpression)
    {
        String oldSubExpression = subExpression;
        // Nullable string whose default is null; like the other setters it notifies even when the
        // value is unchanged.
        subExpression = newSubExpression;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY__SUB_EXPRESSION, oldSubExpression, subExpression));
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public RContainer getMapReference()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        // Just the four containment lists are handled here; dataset and staging area have no
        // inverse side in this class, so other IDs go to the superclass.
        switch (featureID)
        {
            case MapPackage.QUERY__FIELD:
                // basicRemove takes the child out of the list without calling back into it, so the
                // removal does not loop back into the object that started it.
                return ((InternalEList<?>)getField()).basicRemove(otherEnd, msgs);
            case MapPackage.QUERY__SET_DESCRIPTOR:
                return ((InternalEList<?>)getSetDescriptor()).basicRemove(otherEnd, msgs);
            case MapPackage.QUERY__TARGET_FILTER:
                return ((InternalEList<?>)getTargetFilter()).basicRemove(otherEnd, msgs);
            case MapPackage.QUERY__COMPUTED_FIELD:
                return ((InternalEList<?>)getComputedField()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // Each case returns the same value as the typed getter; resolve matters only for the
        // staging area, and coreType is passed on for superclass features.
        switch (featureID)
        {
            case MapPackage.QUERY__FIELD:
                return getField();
            case MapPackage.QUERY__SET_DESCRIPTOR:
                return getSetDescriptor();
            case MapPackage.QUERY__TARGET_FILTER:
                return getTargetFilter();
            case MapPackage.QUERY__COMPUTED_FIELD:
                return getComputedField();
            case MapPackage.QUERY__ALIAS:
                return getAlias();
            case MapPackage.QUERY__COMPUTED_ALIAS:
                return getComputedAlias();
            case MapPackage.QUERY__DATASET:
                return getDataset();
            case MapPackage.QUERY__PRIORITY_ORDER:
                // The int is boxed to an Integer; an unset priority order reads as 0.
                return getPriorityOrder();
            case MapPackage.QUERY__STAGING_AREA:
                // With resolve true the getter may load the target and fire a RESOLVE event; with
                // false the raw, possibly proxy, value is returned.
                if (resolve)
                    return getStagingArea();
                return basicGetStagingArea();
            case MapPackage.QUERY__SUB_EXPRESSION:
                return getSubExpression();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            // Each list feature is replaced by clearing first, which detaches the current
            // children, then adding every element of newValue, which must be a Collection of the
            // list's element type.
            case MapPackage.QUERY__FIELD:
                getField().clear();
                getField().addAll((Collection<? extends QueryField>)newValue);
                return;
            case MapPackage.QUERY__SET_DESCRIPTOR:
                getSetDescriptor().clear();
                getSetDescriptor().addAll((Collection<? extends SetDescriptor>)newValue);
                return;
            case MapPackage.QUERY__TARGET_FILTER:
                getTargetFilter().clear();
                getTargetFilter().addAll((Collection<? extends TargetFilter>)newValue);
                return;
            case MapPackage.QUERY__COMPUTED_FIELD:
                getComputedField().clear();
                getComputedField().addAll((Collection<? extends ComputedField>)newValue);
                return;
            case MapPackage.QUERY__ALIAS:
                setAlias((QName)newValue);
                return;
            case MapPackage.QUERY__COMPUTED_ALIAS:
                setComputedAlias((QName)newValue);
                return;
            case MapPackage.QUERY__DATASET:
                setDataset((DataSet)newValue);
                return;
            case MapPackage.QUERY__PRIORITY_ORDER:
                // newValue is cast to Integer and unboxed, so it must be non-null; this path also
                // marks the priority order as set.
                setPriorityOrder((Integer)newValue);
                return;
            case MapPackage.QUERY__STAGING_AREA:
                // Any EObject is accepted, including a proxy that getStagingArea resolves later.
                setStagingArea((EObject)newValue);
                return;
            case MapPackage.QUERY__SUB_EXPRESSION:
                setSubExpression((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
            // Clearing a containment list detaches every child; the list object itself stays, so
            // the field does not return to null.
            case MapPackage.QUERY__FIELD:
                getField().clear();
                return;
            case MapPackage.QUERY__SET_DESCRIPTOR:
                getSetDescriptor().clear();
                return;
            case MapPackage.QUERY__TARGET_FILTER:
                getTargetFilter().clear();
                return;
            case MapPackage.QUERY__COMPUTED_FIELD:
                getComputedField().clear();
                return;
            case MapPackage.QUERY__ALIAS:
                // The aliases have no set flag, so unsetting stores the null default, and the
                // resulting event is a SET, not an UNSET.
                setAlias(ALIAS_EDEFAULT);
                return;
            case MapPackage.QUERY__COMPUTED_ALIAS:
                setComputedAlias(COMPUTED_ALIAS_EDEFAULT);
                return;
            case MapPackage.QUERY__DATASET:
                // Clears the one-way reference through the setter so listeners get a SET event
                // with the old dataset.
                setDataset((DataSet)null);
                return;
            case MapPackage.QUERY__PRIORITY_ORDER:
                // Goes through unsetPriorityOrder so the set flag is cleared, not just the value
                // reset to 0.
                unsetPriorityOrder();
                return;
            case MapPackage.QUERY__STAGING_AREA:
                setStagingArea((EObject)null);
                return;
            case MapPackage.QUERY__SUB_EXPRESSION:
                setSubExpression(SUB_EXPRESSION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case MapPackage.QUERY__FIELD:
                // An empty list counts as unset, the same as a list never created; this applies to
                // all four lists.
                return field != null && !field.isEmpty();
            case MapPackage.QUERY__SET_DESCRIPTOR:
                return setDescriptor != null && !setDescriptor.isEmpty();
            case MapPackage.QUERY__TARGET_FILTER:
                return targetFilter != null && !targetFilter.isEmpty();
            case MapPackage.QUERY__COMPUTED_FIELD:
                return computedField != null && !computedField.isEmpty();
            case MapPackage.QUERY__ALIAS:
                // With a null default this reduces to alias != null; the same holds for
                // computedAlias and subExpression below.
                return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
            case MapPackage.QUERY__COMPUTED_ALIAS:
                return COMPUTED_ALIAS_EDEFAULT == null ? computedAlias != null : !COMPUTED_ALIAS_EDEFAULT.equals(computedAlias);
            case MapPackage.QUERY__DATASET:
                return dataset != null;
            case MapPackage.QUERY__PRIORITY_ORDER:
                // Uses the explicit set flag, so a priority order explicitly set to 0 counts as
                // set.
                return isSetPriorityOrder();
            case MapPackage.QUERY__STAGING_AREA:
                // Reads the raw field so that this test never resolves a proxy; a proxy that
                // cannot be resolved still counts as set.
                return stagingArea != null;
            case MapPackage.QUERY__SUB_EXPRESSION:
                return SUB_EXPRESSION_EDEFAULT == null ? subExpression != null : !SUB_EXPRESSION_EDEFAULT.equals(subExpression);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // For a proxy the base text is returned and no attribute values are appended.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (alias: ");
        result.append(alias);
        result.append(", computedAlias: ");
        result.append(computedAlias);
        result.append(", priorityOrder: ");
        // The set flag decides the text: a fresh query appends " (alias: null, computedAlias:
        // null, priorityOrder: <unset>, subExpression: null)", while after setPriorityOrder(3) the
        // third entry reads "priorityOrder: 3".
        if (priorityOrderESet)
            result.append(priorityOrder);
        else
            result.append("<unset>");
        result.append(", subExpression: ");
        result.append(subExpression);
        result.append(')');
        return result.toString();
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public EList<ILogicalField> getLogicalField()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported yet</b>
     */
    @Override
    public String createNewFieldAlias(String name, int number, ILogicalField renamedField)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported yet</b>
     */
    @Override
    public String createNewComputedFieldAlias(String name, int number, ComputedField renamedField)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported yet</b>
     */
    @Override
    public String createNewSetAlias()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public List<IContainer> getUsageContainers()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public List<IContainer> getSrcContainers()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public IContainer.UnmodifiableList<ILogicalField> getAllLogicalField()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not Supported</b>
     */
    @Override
    public BigInteger getOrder()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public boolean hasStagingArea()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public EObject getRef()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public void setRef(EObject ref)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public EObject basicGetRef()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public boolean isToCache()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public boolean elementHasNoId()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

} // QueryImpl
