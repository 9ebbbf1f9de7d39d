/*
 * Implements an EMF model object for the target side of a reference. It holds a list of RContainer
 * references, a connection string and a single RSourceSet reference that mirrors RSourceSetImpl's
 * targetSet. setSourceSet, eInverseAdd and eInverseRemove keep the two ends consistent: the old
 * partner is detached before the new one is attached, and the collected notifications are
 * dispatched as one chain. The reflective eGet/eSet/eUnset/eIsSet route by feature ID to the typed
 * accessors and otherwise defer to RItemImpl. getContainerModel turns the RContainer list into the
 * container models those references wrap.
 */
package com.zenriza.map.ref.impl;

import com.zenriza.map.IContainer;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectEList;

public class RTargetSetImpl extends RItemImpl implements RTargetSet {

	/**
	 * The cached value of the '{@link #getContainer() <em>Container</em>}'
	 * reference list.
	 * 
	 * @see #getContainer()
	 */
	protected EList<RContainer> container;

	/**
	 * The default value of the '{@link #getConnection() <em>Connection</em>}'
	 * attribute.
	 * 
	 * @see #getConnection()
	 */
	protected static final String CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnection() <em>Connection</em>}'
	 * attribute.
	 * 
	 * @see #getConnection()
	 */
	protected String connection = CONNECTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSourceSet() <em>Source Set</em>}'
	 * reference. 
	 */
	protected RSourceSet sourceSet;

	protected RTargetSetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RTARGET_SET;
	}

	@Override
	public EList<RContainer> getContainer() {
		// The list is created lazily. EObjectEList holds plain non-containment references and does
		// not resolve proxies, so elements come back as stored.
		if (container == null) {
			container = new EObjectEList<>(RContainer.class, this,
					RefPackage.RTARGET_SET__CONTAINER);
		}
		return container;
	}

	@Override
	public String getConnection() {
		return connection;
	}

	@Override
	public void setConnection(String newConnection) {
		// An attribute has no inverse to maintain. A notification is sent on every call, even when
		// the value is unchanged.
		String oldConnection = connection;
		connection = newConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTARGET_SET__CONNECTION, oldConnection,
					connection));
	}

	@Override
	public RSourceSet getSourceSet() {
		return sourceSet;
	}

	/**
	 * Raw write of the back-reference with no inverse handling. Its SET notification starts the
	 * chain or joins the caller's chain, and the caller must dispatch it.
	 */
	public NotificationChain basicSetSourceSet(RSourceSet newSourceSet,
			NotificationChain msgs) {
		RSourceSet oldSourceSet = sourceSet;
		sourceSet = newSourceSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, RefPackage.RTARGET_SET__SOURCE_SET,
					oldSourceSet, newSourceSet);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSourceSet(RSourceSet newSourceSet) {
		// Identity check: re-setting the same source set only emits a SET notification with equal
		// old and new values.
		if (newSourceSet != sourceSet) {
			NotificationChain msgs = null;
			// The old source set clears its targetSet first. Then the new source set's eInverseAdd
			// releases whatever target it had and points at this object.
			if (sourceSet != null)
				msgs = ((InternalEObject) sourceSet).eInverseRemove(this,
						RefPackage.RSOURCE_SET__TARGET_SET, RSourceSet.class,
						msgs);
			if (newSourceSet != null)
				msgs = ((InternalEObject) newSourceSet).eInverseAdd(this,
						RefPackage.RSOURCE_SET__TARGET_SET, RSourceSet.class,
						msgs);
			// The field changes only after both partners are updated. One dispatch delivers the
			// notifications from all three steps.
			msgs = basicSetSourceSet(newSourceSet, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTARGET_SET__SOURCE_SET, newSourceSet,
					newSourceSet));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case RefPackage.RTARGET_SET__SOURCE_SET:
			// The source side calls this when it adopts this target. Any previous source set loses
			// its targetSet first, so it does not keep pointing here.
			if (sourceSet != null)
				msgs = ((InternalEObject) sourceSet).eInverseRemove(this,
						RefPackage.RSOURCE_SET__TARGET_SET, RSourceSet.class,
						msgs);
			return basicSetSourceSet((RSourceSet) otherEnd, msgs);
		default:
			return super.eInverseAdd(otherEnd, featureID, msgs);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case RefPackage.RTARGET_SET__SOURCE_SET:
			// The releasing source set manages its own field, so only this end is cleared.
			return basicSetSourceSet(null, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case RefPackage.RTARGET_SET__CONTAINER:
			return getContainer();
		case RefPackage.RTARGET_SET__CONNECTION:
			return getConnection();
		case RefPackage.RTARGET_SET__SOURCE_SET:
			return getSourceSet();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case RefPackage.RTARGET_SET__CONTAINER:
			getContainer().clear();
			// newValue must be a Collection of RContainer. The existing list is emptied before the
			// new elements are added.
			getContainer().addAll((Collection<? extends RContainer>) newValue);
			return;
		case RefPackage.RTARGET_SET__CONNECTION:
			setConnection((String) newValue);
			return;
		case RefPackage.RTARGET_SET__SOURCE_SET:
			setSourceSet((RSourceSet) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
			return;
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case RefPackage.RTARGET_SET__CONTAINER:
			getContainer().clear();
			return;
		case RefPackage.RTARGET_SET__CONNECTION:
			// Resets to the null default through setConnection, so listeners are still notified.
			setConnection(CONNECTION_EDEFAULT);
			return;
		case RefPackage.RTARGET_SET__SOURCE_SET:
			setSourceSet((RSourceSet) null);
			return;
		default:
			super.eUnset(featureID);
			return;
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case RefPackage.RTARGET_SET__CONTAINER:
			return container != null && !container.isEmpty();
		case RefPackage.RTARGET_SET__CONNECTION:
			// The default is null, so this reduces to connection != null.
			return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT
					.equals(connection);
		case RefPackage.RTARGET_SET__SOURCE_SET:
			return sourceSet != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited description, without the connection.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connection: ");
		result.append(connection);
		result.append(')');
		return result.toString();
	}

	@Override
	public List<IContainer> getContainerModel() {
		// Builds a new list on each call, in getContainer() order. Each RContainer's data model is
		// cast to IContainer, so a data model of another type causes a ClassCastException.
		List<IContainer> l = new ArrayList<>();
		for (RContainer rc : getContainer()) {
			l.add((IContainer) rc.getDataModel());
		}
		return l;
	}

}
