/*
 * Holds one query field as an EMF model object: a containment list of expressions created on first
 * use, a link to an MdNode, an enable flag that defaults to true and tracks whether it was set,
 * and a qualified name. The typed setters update the fields and, when listeners are attached, send
 * change notifications. The MdNode setter first updates the node's side through inverse calls,
 * then the local field, and sends the collected notifications in one dispatch. The reflective
 * eGet, eSet, eUnset and eIsSet switch on MapPackage feature IDs and route to the same accessors;
 * other IDs go to MapModelItemImpl.
 */
package com.zenriza.map.impl;

import com.zenriza.map.Expression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ref.RLogicalField;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.List;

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
 * An implementation of the model object '<em><b>Query Field</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.zenriza.map.impl.QueryFieldImpl#getExpression <em>
 * Expression</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryFieldImpl#getMdNode <em>Md Node</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryFieldImpl#isEnable <em>Enable</em>}</li>
 * <li>{@link com.zenriza.map.impl.QueryFieldImpl#getName <em>Name</em>}</li>
 * </ul>
 */
public class QueryFieldImpl extends MapModelItemImpl implements QueryField
{
    /** The cached value of the '{@link #getExpression() <em>Expression</em>}' containment reference list. */
    protected EList<Expression> expression;

    /** The cached value of the '{@link #getMdNode() <em>Md Node</em>}' reference. */
    protected MdNode mdNode;

    /** The default value of the '{@link #isEnable() <em>Enable</em>}' attribute. */
    protected static final boolean ENABLE_EDEFAULT = true;

    /** The cached value of the '{@link #isEnable() <em>Enable</em>}' attribute. */
    protected boolean enable = ENABLE_EDEFAULT;

    /**
     * This is true if the Enable attribute has been set.
     */
    protected boolean enableESet;

    /** The default value of the '{@link #getName() <em>Name</em>}' attribute. */
    protected static final QName NAME_EDEFAULT = null;

    /** The cached value of the '{@link #getName() <em>Name</em>}' attribute. */
    protected QName name = NAME_EDEFAULT;

    /**
     * Subclasses and this package can construct it; enable starts at true with enableESet false,
     * and the other fields start null.
     */
    protected QueryFieldImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // Supplies the metaclass whose feature IDs, such as MapPackage.QUERY_FIELD__NAME, the
        // reflective methods below switch on.
        return MapPackage.Literals.QUERY_FIELD;
    }

    @Override
    public EList<Expression> getExpression()
    {
        // The list is built on first access, so an untouched field carries none; eIsSet reads the
        // field directly so that testing it does not create a list.
        if (expression == null)
        {
            // As a containment list owned by this object under QUERY_FIELD__EXPRESSION, adding an
            // Expression makes this field its container and takes it out of any container it had
            // before.
            expression = new EObjectContainmentEList<Expression>(Expression.class, this, MapPackage.QUERY_FIELD__EXPRESSION);
        }
        return expression;
    }

    @Override
    public MdNode getMdNode()
    {
        return mdNode;
    }

    /**
     * Changes the local field and adds a SET notification to the chain without touching the node's
     * side; setMdNode calls it after the inverse calls, and eInverseRemove calls it to clear the
     * link from this side.
     */
    public NotificationChain basicSetMdNode(MdNode newMdNode, NotificationChain msgs)
    {
        MdNode oldMdNode = mdNode;
        mdNode = newMdNode;
        if (eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MapPackage.QUERY_FIELD__MD_NODE, oldMdNode,
                    newMdNode);
            // A null chain means no notification is pending yet, so this one starts the chain;
            // otherwise it is appended, and the caller dispatches them together.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setMdNode(MdNode newMdNode)
    {
        // Identity comparison: a different node triggers the inverse bookkeeping, while passing
        // the current node skips it but still sends listeners a SET whose old and new values are
        // the same node.
        if (newMdNode != mdNode)
        {
            NotificationChain msgs = null;
            // the opposite end has no navigable feature, so the feature id is derived from this side
            if (mdNode != null)
                msgs = ((InternalEObject)mdNode).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MapPackage.QUERY_FIELD__MD_NODE, null, msgs);
            if (newMdNode != null)
                msgs = ((InternalEObject)newMdNode).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MapPackage.QUERY_FIELD__MD_NODE, null, msgs);
            // The local field changes only after the old node has been released and the new one
            // told, so every notification from the three steps is gathered in msgs and sent in a
            // single dispatch.
            msgs = basicSetMdNode(newMdNode, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY_FIELD__MD_NODE, newMdNode, newMdNode));
    }

    @Override
    public boolean isEnable()
    {
        return enable;
    }

    @Override
    public void setEnable(boolean newEnable)
    {
        boolean oldEnable = enable;
        enable = newEnable;
        // The previous set flag is kept so the notification can report whether this call turned an
        // unset attribute into a set one; on a fresh field, setEnable(true) leaves the value true
        // but flips enableESet, so the event's set-change flag is true.
        boolean oldEnableESet = enableESet;
        enableESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY_FIELD__ENABLE, oldEnable, enable, !oldEnableESet));
    }

    @Override
    public void unsetEnable()
    {
        boolean oldEnable = enable;
        boolean oldEnableESet = enableESet;
        // Restores the default true and clears the set flag; the UNSET event carries the old set
        // flag as its set-change flag, so unsetting an attribute that was already unset reports no
        // set change.
        enable = ENABLE_EDEFAULT;
        enableESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.QUERY_FIELD__ENABLE, oldEnable, ENABLE_EDEFAULT, oldEnableESet));
    }

    @Override
    public boolean isSetEnable()
    {
        // Independent of the value: isEnable returns true both when the attribute is unset and
        // when it was explicitly set to true, and this method tells the two apart.
        return enableESet;
    }

    @Override
    public QName getName()
    {
        return name;
    }

    @Override
    public void setName(QName newName)
    {
        QName oldName = name;
        // There is no equality check, so storing the same name still sends a SET notification when
        // listeners exist; null is accepted and equals the default.
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY_FIELD__NAME, oldName, name));
    }

    /**
     * <b>Not supported</b>
     */
    @Override
    public RLogicalField getMapReference()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        // Each case updates this side of a link that the other end is dropping, without calling
        // back into that other end.
        switch (featureID)
        {
            case MapPackage.QUERY_FIELD__EXPRESSION:
                // basicRemove takes the expression out of the list without calling back into it,
                // so the removal does not loop back into the object that started it.
                return ((InternalEList<?>)getExpression()).basicRemove(otherEnd, msgs);
            case MapPackage.QUERY_FIELD__MD_NODE:
                return basicSetMdNode(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // resolve and coreType do not change the result for these four features; they are passed
        // on for features the superclass owns.
        switch (featureID)
        {
            case MapPackage.QUERY_FIELD__EXPRESSION:
                return getExpression();
            case MapPackage.QUERY_FIELD__MD_NODE:
                return getMdNode();
            case MapPackage.QUERY_FIELD__ENABLE:
                return isEnable();
            case MapPackage.QUERY_FIELD__NAME:
                return getName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            // Replaces the contents: clearing first detaches every current expression, then each
            // element of newValue, which must be a Collection of Expression, is added and
            // contained here.
            case MapPackage.QUERY_FIELD__EXPRESSION:
                getExpression().clear();
                getExpression().addAll((Collection<? extends Expression>)newValue);
                return;
            case MapPackage.QUERY_FIELD__MD_NODE:
                setMdNode((MdNode)newValue);
                return;
            case MapPackage.QUERY_FIELD__ENABLE:
                // newValue is cast to Boolean and unboxed, so it must be non-null; this path also
                // marks enable as set.
                setEnable((Boolean)newValue);
                return;
            case MapPackage.QUERY_FIELD__NAME:
                setName((QName)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
            case MapPackage.QUERY_FIELD__EXPRESSION:
                getExpression().clear();
                return;
            case MapPackage.QUERY_FIELD__MD_NODE:
                // Going through setMdNode rather than nulling the field keeps the node's side in
                // step.
                setMdNode((MdNode)null);
                return;
            case MapPackage.QUERY_FIELD__ENABLE:
                unsetEnable();
                return;
            case MapPackage.QUERY_FIELD__NAME:
                // The name has no set flag, so unsetting stores the null default, and the
                // resulting event is a SET, not an UNSET.
                setName(NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case MapPackage.QUERY_FIELD__EXPRESSION:
                // An empty list counts as unset, the same as a list never created.
                return expression != null && !expression.isEmpty();
            case MapPackage.QUERY_FIELD__MD_NODE:
                return mdNode != null;
            case MapPackage.QUERY_FIELD__ENABLE:
                // Uses the explicit set flag rather than a comparison with the default, so enable
                // explicitly set to true still counts as set.
                return isSetEnable();
            case MapPackage.QUERY_FIELD__NAME:
                // With a null default this reduces to name != null.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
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
        result.append(" (enable: ");
        // The set flag decides the text: a fresh field appends " (enable: <unset>, name: null)" to
        // the base text, while after setEnable(false) with no name it appends " (enable: false,
        // name: null)".
        if (enableESet)
            result.append(enable);
        else
            result.append("<unset>");
        result.append(", name: ");
        result.append(name);
        result.append(')');
        return result.toString();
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

    /**
     * <b>Not supported</b>
     */
    @Override
    public String getFullPath()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Not supported
     */
    @Override
    public Expression getExpression(SetDescriptor desc)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Not supported
     */
    @Override
    public String getLabel()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Not supported
     */
    @Override
    public boolean isMapped()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Not supported
     */
    @Override
    public boolean isStageable()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Not supported
     */
    @Override
    public List<ILogicalField> getDescendants()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

} // QueryFieldImpl
