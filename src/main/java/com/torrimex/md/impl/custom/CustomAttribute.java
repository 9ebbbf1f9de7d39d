package com.torrimex.md.impl.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.impl.AttributeImpl;
import com.torrimex.md.impl.ElementImpl;
import com.torrimex.md.util.StringReference;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.Value;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;

import net.sf.saxon.jdom.NodeWrapper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * @see AttributeImpl
 */
public class CustomAttribute extends AttributeImpl {

	/**
	 * The associated property.
	 */
	private Property property;

	/**
	 * Create a command to reset the other features of the attribute<br/>
	 * and to set the value on the given feature.
	 * 
	 * @param prop The associated tech property
	 * @param editingDomain The associated editing domain
	 * @param attr The attribute to reset
	 * @param feature The actual feature where value must be set
	 * @param value The value to set
	 * @return The command to perform
	 */
	public static Command setAttributeCommand(Property prop, EditingDomain editingDomain, Attribute attr, EStructuralFeature feature, Object value) {

		CompoundCommand cc = new CompoundCommand(Messages.CustomAttribute_0);
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Value()) && attr.getValue() != null) {
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Value(), null));
		}
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Ref()) && attr.getRef() != null) {
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Ref(), null));
		}
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Refs()) && attr.getRefs() != null && !attr.getRefs().isEmpty()) {
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Refs(), Collections.EMPTY_LIST));
		}
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Values()) && attr.getValues() != null && !attr.getValues().isEmpty()) {
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Values(), Collections.EMPTY_LIST));
		}
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_ValueEntry()) && attr.getValueEntry() != null && !attr.getValueEntry().isEmpty()) {
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_ValueEntry(), new BasicEMap()));
		}

		if (prop.isUnbounded()) {
			if (value instanceof Collection<?>) {
				cc.append(new SetCommand(editingDomain, attr, feature, value));
			} else if (value != null) {
				cc.append(AddCommand.create(editingDomain, attr, feature, value));
			}
		} else {
			cc.append(new SetCommand(editingDomain, attr, feature, value));
		}

		return cc;
	}

	private ElementHelper elementHelper = new ElementHelper(this);

	protected StringReference newDefType;

	public CustomAttribute() {
		super();
	}

	/**
	 * Set the feature defType.<br/>
	 * Sets the value of the feature's value.
	 */
	@Override
	public void setDefType(String defType) {

		String oldDefType = newDefType != null ? newDefType.toString() : null;

		if (StringReference.allCodes.get(defType) == null) {
			StringReference.allCodes.put(defType, new StringReference(defType));
		}

		this.newDefType = StringReference.allCodes.get(defType);

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDefType, this.newDefType.toString()));
		}
		//reset the value of the tech property associated
		property = null;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#setNameWIthTransaction(java.lang.String)
	 */
	@Override
	public void setNameWIthTransaction(String name) {
		elementHelper.setNameWIthTransaction(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#setPositionWithTransaction(java.math.BigInteger)
	 */
	@Override
	public void setPositionWithTransaction(BigInteger position) {
		elementHelper.setPositionWithTransaction(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#resetNodeWrapper()
	 */
	@Override
	public void resetNodeWrapper() {
		elementHelper.resetNodeWrapper();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#getNodeWrapper()
	 */
	@Override
	public NodeWrapper getNodeWrapper() {
		return elementHelper.getNodeWrapper();
	}

	/**
	 * @return The value of the feature
	 */
	@Override
	public String getDefType() {
		return (newDefType != null ? newDefType.toString() : null);
	}

	/**
	 * Returns whether the value of the '{@link com.torrimex.md.Element#getDefType <em>Def Type</em>}' attribute is set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MdPackage.ATTRIBUTE__DEF_TYPE:
				return ElementImpl.DEF_TYPE_EDEFAULT == null ? newDefType != null : !DEF_TYPE_EDEFAULT.equals(newDefType.toString());
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EObject getRef() {
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = (InternalEObject)ref;
			ref = eResolveProxy(oldRef);
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldRef, ref));
			}
		}
		return ref;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EObject basicGetRef() {
		return ref;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setRef(EObject newRef) {
		if (newRef != ref) {
			NotificationChain msgs = null;
			if (ref instanceof MdNode && eResource() == ref.eResource())
				msgs = ((InternalEObject)ref).eInverseRemove(this, 10, MdNode.class, msgs);
			if (newRef instanceof MdNode && eResource() == newRef.eResource())
				msgs = ((InternalEObject)newRef).eInverseAdd(this, 10, MdNode.class, msgs);
			msgs = basicSetRef(newRef, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newRef, newRef));
	}

	private NotificationChain basicSetRef(EObject newRef, NotificationChain msgs) {
		EObject oldRef = ref;
		ref = newRef;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldRef, newRef);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		return new StringBuffer().append("[Attribute: ").append(getTechProperty() != null ? getTechProperty().getXmlName() : "") //$NON-NLS-1$ //$NON-NLS-2$
				.append("=\"").append(getStringValue()).append("\"") //$NON-NLS-1$ //$NON-NLS-2$
				.append("]").toString(); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.AttributeImpl#getValue(java.lang.String)
	 */
	@Override
	public String getValue(String conf) {
		if (conf != null && eContainer instanceof MdNode) {
			MdNode parent = (MdNode)eContainer;
			Configuration configuration = parent.findConfiguration(conf);
			if (configuration != null && configuration.findAttributeByCode(getDefType()) != null && configuration.findAttributeByCode(getDefType()).getValue() != null) {
				return configuration.findAttributeByCode(getDefType()).getValue();
			}
		}
		return getValue();
	}

	@Override
	public String getMetaTypeName() {
		return Attribute.class.getName();
	}

	@Override
	public String getValueOrRefValue() {
		if (getValue() != null) {
			return getValue();
		} else if (getRef() != null && getRef() instanceof Value) {
			return ((Value)getRef()).getValue();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#getTechProperty()
	 */
	@Override
	public Property getTechProperty() {
		if (property == null || property.eIsProxy()) {
			Level level = this.eContainer() instanceof Configuration ? ((Configuration)this.eContainer()).getLevel() : null;
			if (level != null) {
				property = level.getAttributeByCode(getDefType());
			} else {
				property = null;
			}
		}
		return property;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#_equals(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean _equals(Object value) {
		Property prop = getTechProperty();
		if (prop != null) {
			if (prop.isUnbounded()) {
				Collection values;
				if (prop.isKeyValue()) {
					values = getValueEntry().keySet();
				} else if (prop.getType().getValue() == 6) {
					values = getRefs();
				} else {
					values = getValues();
				}

				if (value == null) {
					if (values.isEmpty()) {
						return true;
					}
					return false;
				}
				if (value instanceof EList) {
					EList entries = (EList)value;

					if (entries.isEmpty() && values.isEmpty()) {
						return true;
					}
					if (entries.isEmpty() && !values.isEmpty()) {
						return false;
					}

					if (!entries.isEmpty() && values.isEmpty()) {
						return false;
					}
					// non-empty lists are not compared
				}
				return false;

			} else {
				if (prop.getType().getValue() == 6) {
					if (value == null && getRef() == null) {
						return true;
					} else if (value == null) {
						return false;
					} else if (getRef() == null) {
						return false;
					} else {

						URI refURI = null;
						if (getRef().eIsProxy()) {
							refURI = ((InternalEObject)getRef()).eProxyURI();
						} else {
							refURI = EcoreUtil.getURI(getRef());
						}

						URI valueURI = null;
						if (((EObject)value).eIsProxy()) {
							valueURI = ((InternalEObject)value).eProxyURI();
						} else {
							valueURI = EcoreUtil.getURI((EObject)value);
						}

						if (!(getRef() == value || refURI.fragment().equals(valueURI.fragment()))) {
							return false;
						}
						return true;
					}
				} else {
					if (value == null && getValue() == null) {
						return true;
					} else if (value == null) {
						return false;
					} else {
						return value.equals(getValue());
					}
				}
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrimex.md.impl.ElementImpl#updateCommand(EditingDomain, Object, Property)
	 */
	@Override
	public Command updateCommand(EditingDomain editingDomain, Object value, Property prop) {

		prop = (prop == null) ? getTechProperty() : prop;

		if (!prop.isUnbounded()) {
			if (prop.getType().equals(PropertyType.REFERENCE)) {
				return setAttributeCommand(prop, editingDomain, this, MdPackage.eINSTANCE.getAttribute_Ref(), value);
			} else {
				if (value != null) {
					value = value.toString();
				}
				return setAttributeCommand(prop, editingDomain, this, MdPackage.eINSTANCE.getAttribute_Value(), value);
			}
		} else {
			if (prop.isKeyValue()) {
				return setAttributeCommand(prop, editingDomain, this, MdPackage.eINSTANCE.getAttribute_ValueEntry(), value);
			} else if (prop.getType().equals(PropertyType.REFERENCE)) {
				return setAttributeCommand(prop, editingDomain, this, MdPackage.eINSTANCE.getAttribute_Refs(), value);
			} else {
				return setAttributeCommand(prop, editingDomain, this, MdPackage.eINSTANCE.getAttribute_Values(), value);
			}
		}
	}

	/**
	 * Return a string representation of the feature value.<br>
	 * Ref : Return the fragment of the referenced object<br>
	 * Value : Return the value, or an empty string if none
	 * 
	 * @return the string of the value
	 */
	@Override
	public String getStringValue() {
		String value = (getRef() != null && getRef().eResource() != null ? getRef().eResource().getURIFragment(getRef()) : (getValue() == null ? "" : getValue())); //$NON-NLS-1$
		return value;
	}

	/**
	 * Check if the feature contains a value.
	 * 
	 * @param property
	 * @return true if the feature has a value
	 */
	@Override
	public boolean hasValue(Property property) {
		if (property.isUnbounded() && property.isKeyValue()) {
			return !getValueEntry().isEmpty();
		} else if (property.getType() == PropertyType.REFERENCE) {
			if (property.isUnbounded()) {
				return !getRefs().isEmpty();
			} else {
				if (basicGetRef() != null) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			if (property.isUnbounded()) {
				return !getValues().isEmpty();
			} else {
				if (getValue() != null && !getValue().isEmpty())
					return true;
			}
		}
		return false;
	}
}
