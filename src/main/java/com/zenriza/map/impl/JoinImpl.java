/*
 * Represents an EMF model join between a left and a right container, holding a join mode, a join
 * type and an optional BigInteger order. Join mode and join type each keep a separate "set" flag
 * beside their value, so unsetting restores the default while isSet still tells an explicit choice
 * apart from the default. Each setter and unsetter notifies attached adapters only when
 * eNotificationRequired() is true. The reflective eGet, eSet, eUnset and eIsSet methods dispatch
 * on MapPackage feature IDs and pass any other ID to ClauseImpl.
 */
package com.zenriza.map.impl;

import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.JoinMode;
import com.zenriza.map.JoinType;
import com.zenriza.map.MapPackage;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class JoinImpl extends ClauseImpl implements Join {
	protected static final JoinMode JOIN_MODE_EDEFAULT = JoinMode.DEFAULT;
	protected JoinMode joinMode = JOIN_MODE_EDEFAULT;
	/**
	 * Becomes true on any setJoinMode call, even one that stores the default value, and only
	 * unsetJoinMode clears it.
	 */
	protected boolean joinModeESet;
	protected static final JoinType JOIN_TYPE_EDEFAULT = JoinType.INNER_JOIN;
	protected JoinType joinType = JOIN_TYPE_EDEFAULT;
	protected boolean joinTypeESet;
	protected IContainer left;
	/**
	 * Because the default is null, an order counts as set exactly when it is non-null.
	 */
	protected static final BigInteger ORDER_EDEFAULT = null;
	protected BigInteger order = ORDER_EDEFAULT;
	protected IContainer right;
	protected JoinImpl() {
		super();
	}
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.JOIN;
	}
	public JoinMode getJoinMode() {
		return joinMode;
	}
	public void setJoinMode(JoinMode newJoinMode) {
		JoinMode oldJoinMode = joinMode;
		// A null argument stores the default instead, yet the flag still becomes true; for
		// example, setJoinMode(null) leaves getJoinMode() returning DEFAULT and isSetJoinMode()
		// returning true.
		joinMode = newJoinMode == null ? JOIN_MODE_EDEFAULT : newJoinMode;
		boolean oldJoinModeESet = joinModeESet;
		joinModeESet = true;
		// The final notification argument is true only on the first transition from unset to set,
		// so listeners can tell an initial assignment from a change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.JOIN__JOIN_MODE, oldJoinMode, joinMode, !oldJoinModeESet));
	}
	public void unsetJoinMode() {
		JoinMode oldJoinMode = joinMode;
		boolean oldJoinModeESet = joinModeESet;
		joinMode = JOIN_MODE_EDEFAULT;
		joinModeESet = false;
		// The UNSET notification carries the previous flag, letting listeners see whether there
		// was an explicit value to clear.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.JOIN__JOIN_MODE, oldJoinMode, JOIN_MODE_EDEFAULT, oldJoinModeESet));
	}
	public boolean isSetJoinMode() {
		return joinModeESet;
	}
	public JoinType getJoinType() {
		return joinType;
	}
	public void setJoinType(JoinType newJoinType) {
		JoinType oldJoinType = joinType;
		// Same null handling as join mode, falling back to INNER_JOIN while still marking the
		// feature as set.
		joinType = newJoinType == null ? JOIN_TYPE_EDEFAULT : newJoinType;
		boolean oldJoinTypeESet = joinTypeESet;
		joinTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.JOIN__JOIN_TYPE, oldJoinType, joinType, !oldJoinTypeESet));
	}
	public void unsetJoinType() {
		JoinType oldJoinType = joinType;
		boolean oldJoinTypeESet = joinTypeESet;
		joinType = JOIN_TYPE_EDEFAULT;
		joinTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.JOIN__JOIN_TYPE, oldJoinType, JOIN_TYPE_EDEFAULT, oldJoinTypeESet));
	}
	public boolean isSetJoinType() {
		return joinTypeESet;
	}
	public IContainer getLeft() {
		return left;
	}
	public void setLeft(IContainer newLeft) {
		IContainer oldLeft = left;
		// Left and right have no set flag and no null substitution, so a null here is what eIsSet
		// reports as unset.
		left = newLeft;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.JOIN__LEFT, oldLeft, left));
	}
	public BigInteger getOrder() {
		return order;
	}
	public void setOrder(BigInteger newOrder) {
		BigInteger oldOrder = order;
		// Stored as given, including null, which eIsSet treats as unset.
		order = newOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.JOIN__ORDER, oldOrder, order));
	}
	public IContainer getRight() {
		return right;
	}
	public void setRight(IContainer newRight) {
		IContainer oldRight = right;
		right = newRight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.JOIN__RIGHT, oldRight, right));
	}
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.JOIN__JOIN_MODE:
				return getJoinMode();
			case MapPackage.JOIN__JOIN_TYPE:
				return getJoinType();
			case MapPackage.JOIN__LEFT:
				return getLeft();
			case MapPackage.JOIN__ORDER:
				return getOrder();
			case MapPackage.JOIN__RIGHT:
				return getRight();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast expects the feature's own type; a value of another type throws
		// ClassCastException before the field changes.
		switch (featureID) {
			case MapPackage.JOIN__JOIN_MODE:
				setJoinMode((JoinMode)newValue);
				return;
			case MapPackage.JOIN__JOIN_TYPE:
				setJoinType((JoinType)newValue);
				return;
			case MapPackage.JOIN__LEFT:
				setLeft((IContainer)newValue);
				return;
			case MapPackage.JOIN__ORDER:
				setOrder((BigInteger)newValue);
				return;
			case MapPackage.JOIN__RIGHT:
				setRight((IContainer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.JOIN__JOIN_MODE:
				unsetJoinMode();
				return;
			case MapPackage.JOIN__JOIN_TYPE:
				unsetJoinType();
				return;
			case MapPackage.JOIN__LEFT:
				// Clearing left, order or right goes through the ordinary setter, so listeners
				// receive a SET notification with a null new value rather than an UNSET one.
				setLeft((IContainer)null);
				return;
			case MapPackage.JOIN__ORDER:
				setOrder(ORDER_EDEFAULT);
				return;
			case MapPackage.JOIN__RIGHT:
				setRight((IContainer)null);
				return;
		}
		super.eUnset(featureID);
	}
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.JOIN__JOIN_MODE:
				return isSetJoinMode();
			case MapPackage.JOIN__JOIN_TYPE:
				return isSetJoinType();
			case MapPackage.JOIN__LEFT:
				return left != null;
			case MapPackage.JOIN__ORDER:
				// With a null default, this evaluates to order != null, so a zero order still
				// counts as set.
				return ORDER_EDEFAULT == null ? order != null : !ORDER_EDEFAULT.equals(order);
			case MapPackage.JOIN__RIGHT:
				return right != null;
		}
		return super.eIsSet(featureID);
	}
	@Override
	public String toString() {
		// A proxy prints only the superclass text, without reading any join fields.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (joinMode: ");
		// Prints <unset> whenever the flag is false, even though the field then holds the default;
		// the left and right containers are never included in the text.
		if (joinModeESet) result.append(joinMode); else result.append("<unset>");
		result.append(", joinType: ");
		if (joinTypeESet) result.append(joinType); else result.append("<unset>");
		result.append(", order: ");
		result.append(order);
		result.append(')');
		return result.toString();
	}
	@Override
	public List<IContainer> getInvolvedContainers() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public boolean hasOneorMoreCommonSource(Collection<IContainer> sources) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public MetaDataLinkCapability getBuildedMetaData() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public boolean isToCache() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public boolean elementHasNoId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public boolean isInheritance() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
