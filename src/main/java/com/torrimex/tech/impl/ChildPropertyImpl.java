/*
 * Implements ChildProperty as an EMF object with four text features and an int displayOrder, none
 * of them containment, so there is no inverse-remove handling. Setters store the value and notify
 * listeners only when eNotificationRequired is true. displayOrder also tracks a set flag, so an
 * explicit 0 can be told apart from the default 0. The reflective eGet, eSet, eUnset and eIsSet
 * map TechPackage feature IDs onto these accessors and pass other IDs to EObjectImpl.
 */
package com.torrimex.tech.impl;

import com.torrimex.tech.ChildProperty;
import com.torrimex.tech.TechPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ChildPropertyImpl extends EObjectImpl implements ChildProperty {
	protected static final String CATEGORY_EDEFAULT = null;

	protected String category = CATEGORY_EDEFAULT;

	protected static final String DISPLAY_NAME_EDEFAULT = null;

	protected String displayName = DISPLAY_NAME_EDEFAULT;

	protected static final int DISPLAY_ORDER_EDEFAULT = 0;

	protected int displayOrder = DISPLAY_ORDER_EDEFAULT;

	/**
	 * setDisplayOrder sets this flag and unsetDisplayOrder clears it. Without it, eIsSet could not
	 * distinguish setDisplayOrder(0) from never setting the order.
	 */
	protected boolean displayOrderESet;

	protected static final String LEVEL_REF_EDEFAULT = null;

	protected String levelRef = LEVEL_REF_EDEFAULT;

	protected static final String XPATH_DISPLAY_NAME_EDEFAULT = null;

	protected String xPathDisplayName = XPATH_DISPLAY_NAME_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can instantiate it directly.
	 */
	protected ChildPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.CHILD_PROPERTY;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void setCategory(String newCategory) {
		String oldCategory = category;
		category = newCategory;
		// Builds no notification object when nobody listens or delivery is off; every setter here
		// follows the same pattern.
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.CHILD_PROPERTY__CATEGORY, oldCategory, category));
		}
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.CHILD_PROPERTY__DISPLAY_NAME, oldDisplayName, displayName));
		}
	}

	@Override
	public int getDisplayOrder() {
		return displayOrder;
	}

	@Override
	public void setDisplayOrder(int newDisplayOrder) {
		int oldDisplayOrder = displayOrder;
		displayOrder = newDisplayOrder;
		// Keeps the previous flag so the notification says whether this is the first set. For
		// example, setDisplayOrder(3) on a new object sends 0 to 3 with the set-change argument
		// true, and a second setDisplayOrder(3) sends 3 to 3 with it false.
		boolean oldDisplayOrderESet = displayOrderESet;
		displayOrderESet = true;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.CHILD_PROPERTY__DISPLAY_ORDER, oldDisplayOrder, displayOrder, !oldDisplayOrderESet));
		}
	}

	@Override
	public void unsetDisplayOrder() {
		int oldDisplayOrder = displayOrder;
		boolean oldDisplayOrderESet = displayOrderESet;
		// Resets the order to 0 and clears the flag. The UNSET notification then reports the old
		// value and whether it had been set, for example 3 and true after setDisplayOrder(3).
		displayOrder = DISPLAY_ORDER_EDEFAULT;
		displayOrderESet = false;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.CHILD_PROPERTY__DISPLAY_ORDER, oldDisplayOrder, DISPLAY_ORDER_EDEFAULT, oldDisplayOrderESet));
		}
	}

	@Override
	public boolean isSetDisplayOrder() {
		// Answers from the flag, not the value, so an order explicitly set to 0 still counts as
		// set.
		return displayOrderESet;
	}

	@Override
	public String getLevelRef() {
		return levelRef;
	}

	@Override
	public void setLevelRef(String newLevelRef) {
		String oldLevelRef = levelRef;
		levelRef = newLevelRef;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.CHILD_PROPERTY__LEVEL_REF, oldLevelRef, levelRef));
		}
	}

	@Override
	public String getXPathDisplayName() {
		return xPathDisplayName;
	}

	@Override
	public void setXPathDisplayName(String newXPathDisplayName) {
		String oldXPathDisplayName = xPathDisplayName;
		xPathDisplayName = newXPathDisplayName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.CHILD_PROPERTY__XPATH_DISPLAY_NAME, oldXPathDisplayName, xPathDisplayName));
		}
	}

	/**
	 * The int comes back boxed as an Integer; resolve and coreType have no effect for these IDs.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID)
		{
			case TechPackage.CHILD_PROPERTY__CATEGORY:
				return getCategory();
			case TechPackage.CHILD_PROPERTY__DISPLAY_NAME:
				return getDisplayName();
			case TechPackage.CHILD_PROPERTY__DISPLAY_ORDER:
				return getDisplayOrder();
			case TechPackage.CHILD_PROPERTY__LEVEL_REF:
				return getLevelRef();
			case TechPackage.CHILD_PROPERTY__XPATH_DISPLAY_NAME:
				return getXPathDisplayName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID)
		{
			case TechPackage.CHILD_PROPERTY__CATEGORY:
				setCategory((String)newValue);
				return;
			case TechPackage.CHILD_PROPERTY__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case TechPackage.CHILD_PROPERTY__DISPLAY_ORDER:
				// Unboxes, so a null value throws NullPointerException and a non-Integer throws
				// ClassCastException; eUnset is the way to clear the order.
				setDisplayOrder((Integer)newValue);
				return;
			case TechPackage.CHILD_PROPERTY__LEVEL_REF:
				setLevelRef((String)newValue);
				return;
			case TechPackage.CHILD_PROPERTY__XPATH_DISPLAY_NAME:
				setXPathDisplayName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Text features go back to null through their setters so listeners hear the change.
	 * displayOrder uses unsetDisplayOrder so its set flag is cleared as well.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID)
		{
			case TechPackage.CHILD_PROPERTY__CATEGORY:
				setCategory(CATEGORY_EDEFAULT);
				return;
			case TechPackage.CHILD_PROPERTY__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case TechPackage.CHILD_PROPERTY__DISPLAY_ORDER:
				unsetDisplayOrder();
				return;
			case TechPackage.CHILD_PROPERTY__LEVEL_REF:
				setLevelRef(LEVEL_REF_EDEFAULT);
				return;
			case TechPackage.CHILD_PROPERTY__XPATH_DISPLAY_NAME:
				setXPathDisplayName(XPATH_DISPLAY_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * All text defaults are null, so any non-null text counts as set, including an empty string.
	 * displayOrder answers from its flag, so setDisplayOrder(0) counts as set while a new object
	 * does not.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID)
		{
			case TechPackage.CHILD_PROPERTY__CATEGORY:
				return CATEGORY_EDEFAULT == null ? category != null : !CATEGORY_EDEFAULT.equals(category);
			case TechPackage.CHILD_PROPERTY__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case TechPackage.CHILD_PROPERTY__DISPLAY_ORDER:
				return isSetDisplayOrder();
			case TechPackage.CHILD_PROPERTY__LEVEL_REF:
				return LEVEL_REF_EDEFAULT == null ? levelRef != null : !LEVEL_REF_EDEFAULT.equals(levelRef);
			case TechPackage.CHILD_PROPERTY__XPATH_DISPLAY_NAME:
				return XPATH_DISPLAY_NAME_EDEFAULT == null ? xPathDisplayName != null : !XPATH_DISPLAY_NAME_EDEFAULT.equals(xPathDisplayName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise each field is appended, with displayOrder
	 * shown as <unset> until it is set, so a new object ends with "displayOrder: <unset>,
	 * levelRef: null, xPathDisplayName: null)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (category: ");
		result.append(category);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", displayOrder: ");
		if (displayOrderESet) result.append(displayOrder); else result.append("<unset>");
		result.append(", levelRef: ");
		result.append(levelRef);
		result.append(", xPathDisplayName: ");
		result.append(xPathDisplayName);
		result.append(')');
		return result.toString();
	}

}
