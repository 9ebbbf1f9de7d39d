/*
 * Stores a computed field's formula string and QName alias as model attributes, readable and
 * writable through typed accessors and through the reflective eGet, eSet, eUnset and eIsSet
 * switches keyed by MapPackage feature IDs. Each setter assigns the new value and notifies
 * listeners with the old and new values when eNotificationRequired is true. Neither attribute
 * keeps a separate set flag: unsetting assigns the null default through the setter, and eIsSet
 * reports an attribute as set exactly when it is non-null. Any other feature ID is passed to
 * MapModelItemImpl.
 */
package com.zenriza.map.impl;

import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ref.RComputedField;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object
 * '<em><b>Computed Field</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link ComputedFieldImpl#getFormula <em>Formula</em>}</li>
 * <li>{@link ComputedFieldImpl#getAlias <em>Alias</em>}</li>
 * </ul>
 *
 */
public class
	ComputedFieldImpl
extends
	MapModelItemImpl
implements
	ComputedField
{
	/**
	 * The default value of the '{@link #getFormula() <em>Formula</em>}' attribute.
	 *
	 * @see #getFormula()
	 */
	protected static final String FORMULA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormula() <em>Formula</em>}' attribute.
	 *
	 * @see #getFormula()
	 */
	protected String formula = FORMULA_EDEFAULT;

	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 *
	 * @see #getAlias()
	 */
	protected static final QName ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 *
	 * @see #getAlias()
	 */
	protected QName alias = ALIAS_EDEFAULT;

	/**
	 * Both fields start at their null defaults, so a new object reports neither formula nor alias
	 * as set.
	 */
	protected
		ComputedFieldImpl
	(
	)
	{
		super();
		return;
	}

	@ Override
	protected
		EClass
	eStaticClass
	(
	)
	{
		return MapPackage.Literals.COMPUTED_FIELD;
	}

	@ Override
	public
		String
	getFormula
	(
	)
	{
		return formula;
	}

	@ Override
	public
		void
	setFormula
	(
		String newFormula
	) 
	{
		// The old value is captured first so the notification can carry it; no equality check is
		// made, so repeating the same formula still notifies.
		String oldFormula = formula;
		formula = newFormula;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.COMPUTED_FIELD__FORMULA, oldFormula, formula));
		}
		return;
	}

	@ Override
	public
		QName
	getAlias
	(
	)
	{
		return alias;
	}

	@ Override
	public
		void
	setAlias
	(
		QName newAlias
	)
	{
		QName oldAlias = alias;
		// The alias is stored as given; null is accepted and equals the default, so setAlias(null)
		// makes eIsSet report the alias as unset.
		alias = newAlias;
		if (eNotificationRequired())
		{
			eNotify
			(
				new ENotificationImpl
				(
					this,
					Notification.SET,
					MapPackage.COMPUTED_FIELD__ALIAS,
					oldAlias,
					alias
				)
			);
		}
		return;
	}

	@ Override
	public
		RComputedField
	getMapReference
	(
	)
	{
		throw new UnsupportedOperationException();
	}

	@ Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// Only the two attributes are handled here; resolve and coreType do not affect them.
		switch (featureID)
		{
			case MapPackage.COMPUTED_FIELD__FORMULA:
			{
				return getFormula();
			}
			case MapPackage.COMPUTED_FIELD__ALIAS:
			{
				return getAlias();
			}
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@ Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case MapPackage.COMPUTED_FIELD__FORMULA:
			{
				// The value must be a String or null; any other type fails the cast with a
				// ClassCastException before the field changes.
				setFormula((String)newValue);
				return;
			}
			case MapPackage.COMPUTED_FIELD__ALIAS:
			{
				setAlias((QName)newValue);
				return;
			}
		}
		super.eSet(featureID, newValue);
	}

	@ Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case MapPackage.COMPUTED_FIELD__FORMULA:
			{
				// Unsetting goes through the setter, so listeners receive a SET notification whose
				// new value is the null default rather than an UNSET notification.
				setFormula(FORMULA_EDEFAULT);
				return;
			}
			case MapPackage.COMPUTED_FIELD__ALIAS:
			{
				setAlias(ALIAS_EDEFAULT);
				return;
			}
		}
		super.eUnset(featureID);
	}

	@ Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case MapPackage.COMPUTED_FIELD__FORMULA:
			{
				// FORMULA_EDEFAULT is null, so the first branch applies and the formula counts as
				// set exactly when it is non-null; the alias check below works the same way.
				return (FORMULA_EDEFAULT == null) ? (formula != null) : (!FORMULA_EDEFAULT.equals(formula));
			}
			case MapPackage.COMPUTED_FIELD__ALIAS:
			{
				return (ALIAS_EDEFAULT == null) ? (alias != null) : (!ALIAS_EDEFAULT.equals(alias));
			}
		}
		return super.eIsSet(featureID);
	}

	@ Override
	public String toString()
	{
		// A proxy prints only the superclass form; otherwise both attributes are appended, giving
		// " (formula: null, alias: null)" for a new object.
		if (eIsProxy())
		{
			return super.toString();
		}
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (formula: ");
		result.append(formula);
		result.append(", alias: ");
		result.append(alias);
		result.append(')');
		return result.toString();
	}

	@Override
	public EList<Expression> getExpression() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getFullPath() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Expression getExpression(SetDescriptor desc) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getLabel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isMapped() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isEnable() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setEnable(boolean enabled) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isStageable() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ILogicalField> getDescendants() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

} // ComputedFieldImpl
