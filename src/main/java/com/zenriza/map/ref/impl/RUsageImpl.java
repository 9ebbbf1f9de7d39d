package com.zenriza.map.ref.impl;

import com.zenriza.map.MapModelItem;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RefPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RUsage</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RUsageImpl#getSourceRef <em>Source Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RUsageImpl#getInternalExpression <em>Internal Expression</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RUsageImpl extends RItemImpl
 implements RUsage
{
	/**
	 * The cached value of the '{@link #getSourceRef() <em>Source Ref</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceRef()
	 * @generated
	 * @ordered
	 */
	protected EList<RSourceItem> sourceRef;

	/**
	 * The default value of the '{@link #getInternalExpression() <em>Internal Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInternalExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String INTERNAL_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInternalExpression() <em>Internal Expression</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInternalExpression()
	 * @generated
	 * @ordered
	 */
	protected String internalExpression = INTERNAL_EXPRESSION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RUsageImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return RefPackage.Literals.RUSAGE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RSourceItem> getSourceRef()
	{
		if (sourceRef == null)
		{
			sourceRef = new EObjectWithInverseEList.ManyInverse<RSourceItem>(RSourceItem.class, this, RefPackage.RUSAGE__SOURCE_REF, RefPackage.RSOURCE_ITEM__USAGE);
		}
		return sourceRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getInternalExpression()
	{
		return internalExpression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInternalExpression(String newInternalExpression)
	{
		String oldInternalExpression = internalExpression;
		internalExpression = newInternalExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RUSAGE__INTERNAL_EXPRESSION, oldInternalExpression, internalExpression));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case RefPackage.RUSAGE__SOURCE_REF:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSourceRef()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case RefPackage.RUSAGE__SOURCE_REF:
				return ((InternalEList<?>)getSourceRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case RefPackage.RUSAGE__SOURCE_REF:
				return getSourceRef();
			case RefPackage.RUSAGE__INTERNAL_EXPRESSION:
				return getInternalExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case RefPackage.RUSAGE__SOURCE_REF:
				getSourceRef().clear();
				getSourceRef().addAll((Collection<? extends RSourceItem>)newValue);
				return;
			case RefPackage.RUSAGE__INTERNAL_EXPRESSION:
				setInternalExpression((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case RefPackage.RUSAGE__SOURCE_REF:
				getSourceRef().clear();
				return;
			case RefPackage.RUSAGE__INTERNAL_EXPRESSION:
				setInternalExpression(INTERNAL_EXPRESSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case RefPackage.RUSAGE__SOURCE_REF:
				return sourceRef != null && !sourceRef.isEmpty();
			case RefPackage.RUSAGE__INTERNAL_EXPRESSION:
				return INTERNAL_EXPRESSION_EDEFAULT == null ? internalExpression != null : !INTERNAL_EXPRESSION_EDEFAULT.equals(internalExpression);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (internalExpression: ");
		result.append(internalExpression);
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getMetaTypeName()
	{
		return MapModelItem.class.getName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection<RSourceItem> getRealSourceRef()
	{
		return getRealSourceRef(this);
	}

	/**
	 * The source items of a usage, the computed fields among them replaced by their own sources.
	 * RComputedFieldImpl, also a usage, shares it.
	 */
	static Collection<RSourceItem> getRealSourceRef(RUsage usage)
	{
		Set<RSourceItem> res = new HashSet<RSourceItem>();
		Set<RComputedField> remaining = new HashSet<RComputedField>();
		List<RComputedField> flagged = new ArrayList<RComputedField>();

		// Separate simple variables and computed fields
		for (RSourceItem i : usage.getSourceRef())
		{
			if (!(i instanceof RComputedField))
			{
				res.add(i);
			}
			else
			{
				remaining.add((RComputedField) i);
			}
		}

		// While there's still some computed fields
		while (!remaining.isEmpty())
		{
			// Make an empty list for the "to be added in next turn" objects
			List<RComputedField> toAdd = new ArrayList<RComputedField>();

			// For each computed field
			for (RComputedField f : remaining)
			{
				// Add it to the flagged list
				flagged.add(f);

				// We explore its variables
				for (RSourceItem i : f.getSourceRef())
				{
					// If it's a simple variable, add it
					if (!(i instanceof RComputedField))
					{
						res.add(i);
					}
					// If it's a computed field, if the field is in flagged we
					// do not take it (circular dependency) else we add it
					else
					{
						if (!flagged.contains(i)) toAdd.add((RComputedField) i);
					}
				}
			}
			toAdd.removeAll(remaining);
			toAdd.removeAll(flagged);

			// Process the newly found fields in the next turn
			remaining.clear();
			remaining.addAll(toAdd);
		}
		return res;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection<String> getContextualProductCode()
	{
		return Collections.emptyList();
	}
}
