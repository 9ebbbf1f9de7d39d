package com.zenriza.map.impl;

import com.zenriza.map.Field;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import java.util.Collection;
import java.util.List;
import javax.xml.namespace.QName;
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
 * An implementation of the model object '<em><b>Set Descriptor</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.SetDescriptorImpl#getChild <em>Child</em>}</li>
 *   <li>{@link com.zenriza.map.impl.SetDescriptorImpl#getField <em>Field</em>}</li>
 *   <li>{@link com.zenriza.map.impl.SetDescriptorImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.zenriza.map.impl.SetDescriptorImpl#getParent <em>Parent</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SetDescriptorImpl extends MapModelItemImpl implements SetDescriptor {
	/**
	 * The cached value of the '{@link #getChild() <em>Child</em>}' reference list.
	 * @see #getChild()
	 * @generated
	 * @ordered
	 */
	protected EList<SetDescriptor> child;

	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' reference.
	 * @see #getField()
	 * @generated
	 * @ordered
	 */
	protected Field field;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected static final QName LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected QName label = LABEL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * @see #getParent()
	 * @generated
	 * @ordered
	 */
	protected SetDescriptor parent;

	/**
	 * @generated
	 */
	protected SetDescriptorImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.SET_DESCRIPTOR;
	}

	/**
	 * @generated
	 */
	public EList<SetDescriptor> getChild() {
		if (child == null) {
			child = new EObjectWithInverseEList<SetDescriptor>(SetDescriptor.class, this, MapPackage.SET_DESCRIPTOR__CHILD, MapPackage.SET_DESCRIPTOR__PARENT);
		}
		return child;
	}

	/**
	 * @generated
	 */
	public Field getField() {
		return field;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetField(Field newField, NotificationChain msgs) {
		Field oldField = field;
		field = newField;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MapPackage.SET_DESCRIPTOR__FIELD, oldField, newField);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setField(Field newField) {
		if (newField != field) {
			NotificationChain msgs = null;
			if (field != null)
				msgs = ((InternalEObject)field).eInverseRemove(this, MapPackage.FIELD__HIERARCHY, Field.class, msgs);
			if (newField != null)
				msgs = ((InternalEObject)newField).eInverseAdd(this, MapPackage.FIELD__HIERARCHY, Field.class, msgs);
			msgs = basicSetField(newField, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SET_DESCRIPTOR__FIELD, newField, newField));
	}

	/**
	 * @generated
	 */
	public QName getLabel() {
		return label;
	}

	/**
	 * @generated
	 */
	public void setLabel(QName newLabel) {
		QName oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SET_DESCRIPTOR__LABEL, oldLabel, label));
	}

	/**
	 * @generated
	 */
	public SetDescriptor getParent() {
		return parent;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetParent(SetDescriptor newParent, NotificationChain msgs) {
		SetDescriptor oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MapPackage.SET_DESCRIPTOR__PARENT, oldParent, newParent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setParent(SetDescriptor newParent) {
		if (newParent != parent) {
			NotificationChain msgs = null;
			if (parent != null)
				msgs = ((InternalEObject)parent).eInverseRemove(this, MapPackage.SET_DESCRIPTOR__CHILD, SetDescriptor.class, msgs);
			if (newParent != null)
				msgs = ((InternalEObject)newParent).eInverseAdd(this, MapPackage.SET_DESCRIPTOR__CHILD, SetDescriptor.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SET_DESCRIPTOR__PARENT, newParent, newParent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initIdAndLabel() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<SetDescriptor> getAncestors() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MapPackage.SET_DESCRIPTOR__CHILD:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getChild()).basicAdd(otherEnd, msgs);
			case MapPackage.SET_DESCRIPTOR__FIELD:
				if (field != null)
					msgs = ((InternalEObject)field).eInverseRemove(this, MapPackage.FIELD__HIERARCHY, Field.class, msgs);
				return basicSetField((Field)otherEnd, msgs);
			case MapPackage.SET_DESCRIPTOR__PARENT:
				if (parent != null)
					msgs = ((InternalEObject)parent).eInverseRemove(this, MapPackage.SET_DESCRIPTOR__CHILD, SetDescriptor.class, msgs);
				return basicSetParent((SetDescriptor)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MapPackage.SET_DESCRIPTOR__CHILD:
				return ((InternalEList<?>)getChild()).basicRemove(otherEnd, msgs);
			case MapPackage.SET_DESCRIPTOR__FIELD:
				return basicSetField(null, msgs);
			case MapPackage.SET_DESCRIPTOR__PARENT:
				return basicSetParent(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.SET_DESCRIPTOR__CHILD:
				return getChild();
			case MapPackage.SET_DESCRIPTOR__FIELD:
				return getField();
			case MapPackage.SET_DESCRIPTOR__LABEL:
				return getLabel();
			case MapPackage.SET_DESCRIPTOR__PARENT:
				return getParent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.SET_DESCRIPTOR__CHILD:
				getChild().clear();
				getChild().addAll((Collection<? extends SetDescriptor>)newValue);
				return;
			case MapPackage.SET_DESCRIPTOR__FIELD:
				setField((Field)newValue);
				return;
			case MapPackage.SET_DESCRIPTOR__LABEL:
				setLabel((QName)newValue);
				return;
			case MapPackage.SET_DESCRIPTOR__PARENT:
				setParent((SetDescriptor)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.SET_DESCRIPTOR__CHILD:
				getChild().clear();
				return;
			case MapPackage.SET_DESCRIPTOR__FIELD:
				setField((Field)null);
				return;
			case MapPackage.SET_DESCRIPTOR__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
			case MapPackage.SET_DESCRIPTOR__PARENT:
				setParent((SetDescriptor)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.SET_DESCRIPTOR__CHILD:
				return child != null && !child.isEmpty();
			case MapPackage.SET_DESCRIPTOR__FIELD:
				return field != null;
			case MapPackage.SET_DESCRIPTOR__LABEL:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case MapPackage.SET_DESCRIPTOR__PARENT:
				return parent != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} //SetDescriptorImpl
