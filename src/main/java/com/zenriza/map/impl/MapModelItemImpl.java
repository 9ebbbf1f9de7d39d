package com.zenriza.map.impl;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.api.IMapAPI;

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
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Map Model Item</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.map.impl.MapModelItemImpl#getTag <em>Tag</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapModelItemImpl#getAnnotation <em>Annotation</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapModelItemImpl#getProperty <em>Property</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapModelItemImpl#getOldProperty <em>Old Property</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapModelItemImpl#getDescription <em>Description</em>}</li>
 * <li>{@link com.zenriza.map.impl.MapModelItemImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class MapModelItemImpl extends EObjectImpl implements MapModelItem {

	/**
	 * The cached value of the '{@link #getTag() <em>Tag</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTag()
	 * @generated
	 * @ordered
	 */
	protected EList<QName> tag;

	/**
	 * The cached value of the '{@link #getAnnotation() <em>Annotation</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnnotation()
	 * @generated
	 * @ordered
	 */
	protected EList<AdditionalProperty> annotation;

	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProperty()
	 * @generated
	 * @ordered
	 */
	protected EList<ItemProperty> property;

	/**
	 * The cached value of the '{@link #getOldProperty() <em>Old Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOldProperty()
	 * @generated
	 * @ordered
	 */
	protected EList<ItemProperty> oldProperty;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MapModelItemImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.MAP_MODEL_ITEM;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<QName> getTag() {
		if (tag == null) {
			tag = new EDataTypeEList<QName>(QName.class, this, MapPackage.MAP_MODEL_ITEM__TAG);
		}
		return tag;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<AdditionalProperty> getAnnotation() {
		if (annotation == null) {
			annotation = new EObjectContainmentEList<AdditionalProperty>(AdditionalProperty.class, this, MapPackage.MAP_MODEL_ITEM__ANNOTATION);
		}
		return annotation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ItemProperty> getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList<ItemProperty>(ItemProperty.class, this, MapPackage.MAP_MODEL_ITEM__PROPERTY);
		}
		return property;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ItemProperty> getOldProperty() {
		if (oldProperty == null) {
			oldProperty = new EObjectContainmentEList<ItemProperty>(ItemProperty.class, this, MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY);
		}
		return oldProperty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.MAP_MODEL_ITEM__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.MAP_MODEL_ITEM__ID, oldId, id));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MapPackage.MAP_MODEL_ITEM__ANNOTATION:
				return ((InternalEList<?>)getAnnotation()).basicRemove(otherEnd, msgs);
			case MapPackage.MAP_MODEL_ITEM__PROPERTY:
				return ((InternalEList<?>)getProperty()).basicRemove(otherEnd, msgs);
			case MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY:
				return ((InternalEList<?>)getOldProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.MAP_MODEL_ITEM__TAG:
				return getTag();
			case MapPackage.MAP_MODEL_ITEM__ANNOTATION:
				return getAnnotation();
			case MapPackage.MAP_MODEL_ITEM__PROPERTY:
				return getProperty();
			case MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY:
				return getOldProperty();
			case MapPackage.MAP_MODEL_ITEM__DESCRIPTION:
				return getDescription();
			case MapPackage.MAP_MODEL_ITEM__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.MAP_MODEL_ITEM__TAG:
				getTag().clear();
				getTag().addAll((Collection<? extends QName>)newValue);
				return;
			case MapPackage.MAP_MODEL_ITEM__ANNOTATION:
				getAnnotation().clear();
				getAnnotation().addAll((Collection<? extends AdditionalProperty>)newValue);
				return;
			case MapPackage.MAP_MODEL_ITEM__PROPERTY:
				getProperty().clear();
				getProperty().addAll((Collection<? extends ItemProperty>)newValue);
				return;
			case MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY:
				getOldProperty().clear();
				getOldProperty().addAll((Collection<? extends ItemProperty>)newValue);
				return;
			case MapPackage.MAP_MODEL_ITEM__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case MapPackage.MAP_MODEL_ITEM__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.MAP_MODEL_ITEM__TAG:
				getTag().clear();
				return;
			case MapPackage.MAP_MODEL_ITEM__ANNOTATION:
				getAnnotation().clear();
				return;
			case MapPackage.MAP_MODEL_ITEM__PROPERTY:
				getProperty().clear();
				return;
			case MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY:
				getOldProperty().clear();
				return;
			case MapPackage.MAP_MODEL_ITEM__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case MapPackage.MAP_MODEL_ITEM__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.MAP_MODEL_ITEM__TAG:
				return tag != null && !tag.isEmpty();
			case MapPackage.MAP_MODEL_ITEM__ANNOTATION:
				return annotation != null && !annotation.isEmpty();
			case MapPackage.MAP_MODEL_ITEM__PROPERTY:
				return property != null && !property.isEmpty();
			case MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY:
				return oldProperty != null && !oldProperty.isEmpty();
			case MapPackage.MAP_MODEL_ITEM__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case MapPackage.MAP_MODEL_ITEM__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (tag: ");
		result.append(tag);
		result.append(", description: ");
		result.append(description);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	public List<AdditionalProperty> getAdditionalProperty(
			String category) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public AdditionalProperty getAdditionalProperty(
			String category, String name) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public ItemProperty getProperty(String propertyCode,
			EObject triggerObject) {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public IMapAPI getAPI() {
		throw new UnsupportedOperationException(
				"Not supported yet.");
	}

	public String getMetaTypeName() {
		throw new UnsupportedOperationException();
	}
} //MapModelItemImpl
