/*
 * Keeps a data set's links to other data sets in five lazily created reference lists: parent and
 * child, filteredBy and filtering, plus a container list. Parent and child, like filteredBy and
 * filtering, are declared as mutual inverses, so adding data set B to A's child list makes EMF add
 * A to B's parent list by calling B's eInverseAdd, and removals run through eInverseRemove the
 * same way. The container list has no inverse. Reflective eGet, eSet, eUnset and eIsSet dispatch
 * by MapPackage feature ID, with eSet replacing a list's whole contents and eIsSet treating an
 * absent or empty list as unset.
 */
package com.zenriza.map.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Data Set</b></em>'.
 *
 * <p>The following features are implemented:
 *
 * <ul>
 *   <li>{@link com.zenriza.map.impl.DataSetImpl#getParent <em>Parent</em>}
 *   <li>{@link com.zenriza.map.impl.DataSetImpl#getChild <em>Child</em>}
 *   <li>{@link com.zenriza.map.impl.DataSetImpl#getContainer <em>Container</em>}
 * </ul>
 */
public class DataSetImpl extends MapModelItemImpl implements DataSet {
    /**
     * The cached value of the '{@link #getParent() <em>Parent</em>}' reference list.
     *
     * @see #getParent()
     */
    protected EList<DataSet> parent;

    /**
     * The cached value of the '{@link #getChild() <em>Child</em>}' reference list.
     *
     * @see #getChild()
     */
    protected EList<DataSet> child;

    /**
     * The cached value of the '{@link #getContainer() <em>Container</em>}' reference list.
     *
     * @see #getContainer()
     */
    protected EList<IContainer> container;

    /**
     * The cached value of the '{@link #getFilteredBy() <em>Filtered By</em>}' reference list.
     *
     * @see #getFilteredBy()
     */
    protected EList<DataSet> filteredBy;

    /**
     * The cached value of the '{@link #getFiltering() <em>Filtering</em>}' reference list.
     *
     * @see #getFiltering()
     */
    protected EList<DataSet> filtering;

    /**
     * All five list fields start null and are created on first access by their getters.
     */
    protected DataSetImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MapPackage.Literals.DATA_SET;
    }

    @Override
    public EList<DataSet> getParent() {
        // The list is created on first use, which is why eIsSet reads the field directly instead
        // of calling this getter.
        if (parent == null) {
            // ManyInverse ties this object's PARENT feature to CHILD on the other end, both
            // many-valued: a.getParent().add(b) also puts a into b.getChild(), and removing it
            // takes a back out.
            parent = new EObjectWithInverseEList.ManyInverse(DataSet.class, this, MapPackage.DATA_SET__PARENT, MapPackage.DATA_SET__CHILD);
        }
        return parent;
    }

    @Override
    public EList<DataSet> getChild() {
        if (child == null) {
            child = new EObjectWithInverseEList.ManyInverse(DataSet.class, this, MapPackage.DATA_SET__CHILD, MapPackage.DATA_SET__PARENT);
        }
        return child;
    }

    @Override
    public EList<IContainer> getContainer() {
        if (container == null) {
            // A plain EObjectEList: adding an IContainer here updates nothing on the container's
            // side.
            container = new EObjectEList(IContainer.class, this, MapPackage.DATA_SET__CONTAINER);
        }
        return container;
    }

    @Override
    public EList<DataSet> getFilteredBy() {
        if (filteredBy == null) {
            // Paired with FILTERING on the other end, so a.getFilteredBy().add(b) also adds a to
            // b.getFiltering().
            filteredBy = new EObjectWithInverseEList.ManyInverse(DataSet.class, this, MapPackage.DATA_SET__FILTERED_BY, MapPackage.DATA_SET__FILTERING);
        }
        return filteredBy;
    }

    @Override
    public EList<DataSet> getFiltering() {
        if (filtering == null) {
            filtering = new EObjectWithInverseEList.ManyInverse(DataSet.class, this, MapPackage.DATA_SET__FILTERING, MapPackage.DATA_SET__FILTERED_BY);
        }
        return filtering;
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called by the opposite end's list when it adds this object; basicAdd inserts without
        // starting another inverse update, which stops the two ends from calling each other
        // endlessly, and returns the chain that collects the pending notifications.
        switch (featureID) {
            case MapPackage.DATA_SET__PARENT:
                return ((InternalEList) getParent()).basicAdd(otherEnd, msgs);
            case MapPackage.DATA_SET__CHILD:
                return ((InternalEList) getChild()).basicAdd(otherEnd, msgs);
            case MapPackage.DATA_SET__FILTERED_BY:
                return ((InternalEList) getFilteredBy()).basicAdd(otherEnd, msgs);
            case MapPackage.DATA_SET__FILTERING:
                return ((InternalEList) getFiltering()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // The removal counterpart of eInverseAdd: basicRemove takes the other end out of the
        // matching list without calling back into it.
        switch (featureID) {
            case MapPackage.DATA_SET__PARENT:
                return ((InternalEList) getParent()).basicRemove(otherEnd, msgs);
            case MapPackage.DATA_SET__CHILD:
                return ((InternalEList) getChild()).basicRemove(otherEnd, msgs);
            case MapPackage.DATA_SET__FILTERED_BY:
                return ((InternalEList) getFilteredBy()).basicRemove(otherEnd, msgs);
            case MapPackage.DATA_SET__FILTERING:
                return ((InternalEList) getFiltering()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public List<Join> getJoin() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Filter> getFilter() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the live lists, creating them if needed, so changes made to the result change the
     * model.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MapPackage.DATA_SET__PARENT:
                return getParent();
            case MapPackage.DATA_SET__CHILD:
                return getChild();
            case MapPackage.DATA_SET__CONTAINER:
                return getContainer();
            case MapPackage.DATA_SET__FILTERED_BY:
                return getFilteredBy();
            case MapPackage.DATA_SET__FILTERING:
                return getFiltering();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // Clearing first removes this data set from each old parent's child list through the
            // inverse, then addAll links the new parents. For example, with parents [p1], eSet
            // with [p2] takes this out of p1's children and adds it to p2's. The value must be a
            // Collection of DataSet.
            case MapPackage.DATA_SET__PARENT:
                getParent().clear();
                getParent().addAll((Collection<? extends DataSet>) newValue);
                return;
            case MapPackage.DATA_SET__CHILD:
                getChild().clear();
                getChild().addAll((Collection<? extends DataSet>) newValue);
                return;
            case MapPackage.DATA_SET__CONTAINER:
                getContainer().clear();
                getContainer().addAll((Collection<? extends IContainer>) newValue);
                return;
            case MapPackage.DATA_SET__FILTERED_BY:
                getFilteredBy().clear();
                getFilteredBy().addAll((Collection<? extends DataSet>) newValue);
                return;
            case MapPackage.DATA_SET__FILTERING:
                getFiltering().clear();
                getFiltering().addAll((Collection<? extends DataSet>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Clearing a paired list also removes this data set from the opposite list of every former
        // member; calling this on a list never accessed creates it empty first.
        switch (featureID) {
            case MapPackage.DATA_SET__PARENT:
                getParent().clear();
                return;
            case MapPackage.DATA_SET__CHILD:
                getChild().clear();
                return;
            case MapPackage.DATA_SET__CONTAINER:
                getContainer().clear();
                return;
            case MapPackage.DATA_SET__FILTERED_BY:
                getFilteredBy().clear();
                return;
            case MapPackage.DATA_SET__FILTERING:
                getFiltering().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MapPackage.DATA_SET__PARENT:
                // A list that was never created and one created but left empty both count as
                // unset.
                return parent != null && !parent.isEmpty();
            case MapPackage.DATA_SET__CHILD:
                return child != null && !child.isEmpty();
            case MapPackage.DATA_SET__CONTAINER:
                return container != null && !container.isEmpty();
            case MapPackage.DATA_SET__FILTERED_BY:
                return filteredBy != null && !filteredBy.isEmpty();
            case MapPackage.DATA_SET__FILTERING:
                return filtering != null && !filtering.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public Join getJoin4Parent(DataSet parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Join getJoin4Child(DataSet child) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Operator> getOperator() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Operator> getTargetingOperator() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<DataSet> getFilteringOperatorRequirement() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

} // DataSetImpl
