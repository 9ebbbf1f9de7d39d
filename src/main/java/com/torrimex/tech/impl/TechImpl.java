/*
 * Holds one model object's data as EMF-managed features: six containment lists of child objects, a
 * list of plain strings, a list of cross-references, four scalar attributes and one single
 * cross-reference. Typed getters create each list lazily on first access, and setters store the
 * new value and then send a change notification only when eNotificationRequired() reports
 * listeners. The reflective methods eGet, eSet, eUnset and eIsSet route a TechPackage feature ID
 * to those same getters and setters, so typed and generic access share the same fields and
 * notifications. Extension priority alone keeps a separate "set" flag, so an explicit value equal
 * to the default still counts as set.
 */
package com.torrimex.tech.impl;

import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.Tpl;
import com.torrimex.tech.ValueSet;
import com.torrimex.tech.XpathExpression;

import java.util.Collection;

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
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Tech</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getLevel <em>Level</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getValueSet <em>Value Set</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getAction <em>Action</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getTemplate <em>Template</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getXPathExpression <em>XPath Expression</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getMetaDataLinkType <em>Meta Data Link Type</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getContributedRegistryID <em>Contributed Registry ID</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getExtendedRefs <em>Extended Refs</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getExtensionPriority <em>Extension Priority</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TechImpl#getRef <em>Ref</em>}</li>
 * </ul>
 */
public class TechImpl extends EObjectImpl implements Tech {
	/**
	 * The cached value of the '{@link #getLevel() <em>Level</em>}' containment reference list.
	 * @see #getLevel()
	 */
	protected EList<Level> level;

	/**
	 * The cached value of the '{@link #getValueSet() <em>Value Set</em>}' containment reference list.
	 * @see #getValueSet()
	 */
	protected EList<ValueSet> valueSet;

	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' containment reference list.
	 * @see #getAction()
	 */
	protected EList<Action> action;

	/**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}' containment reference list.
	 * @see #getTemplate()
	 */
	protected EList<Tpl> template;

	/**
	 * The cached value of the '{@link #getXPathExpression() <em>XPath Expression</em>}' containment reference list.
	 * @see #getXPathExpression()
	 */
	protected EList<XpathExpression> xPathExpression;

	/**
	 * The cached value of the '{@link #getMetaDataLinkType() <em>Meta Data Link Type</em>}' containment reference list.
	 * @see #getMetaDataLinkType()
	 */
	protected EList<MetaDataLinkType> metaDataLinkType;

	/**
	 * The cached value of the '{@link #getContributedRegistryID() <em>Contributed Registry ID</em>}' attribute list.
	 * @see #getContributedRegistryID()
	 */
	protected EList<String> contributedRegistryID;

	/**
	 * The cached value of the '{@link #getExtendedRefs() <em>Extended Refs</em>}' reference list.
	 * @see #getExtendedRefs()
	 */
	protected EList<EObject> extendedRefs;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExtensionPriority() <em>Extension Priority</em>}' attribute.
	 * @see #getExtensionPriority()
	 */
	protected static final int EXTENSION_PRIORITY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExtensionPriority() <em>Extension Priority</em>}' attribute.
	 * @see #getExtensionPriority()
	 */
	protected int extensionPriority = EXTENSION_PRIORITY_EDEFAULT;

	/**
	 * This is true if the Extension Priority attribute has been set.
	 */
	protected boolean extensionPriorityESet;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' reference.
	 * @see #getRef()
	 */
	protected EObject ref;

	/**
	 * Protected, so instances are expected to come from a factory rather than direct construction.
	 */
	protected TechImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this object to its metamodel class; reflective lookups of features by ID depend on
		// this answer.
		return TechPackage.Literals.TECH;
	}

	/**
	 * Every list getter returns the same list instance on each call once created, so callers may
	 * keep and mutate the returned list directly.
	 */
	public EList<Level> getLevel() {
		if (level == null) {
			// A containment list makes this object the container of each added Level, which
			// detaches it from any previous container; the 0 is the feature ID the list reports in
			// notifications and inverse removal.
			level = new EObjectContainmentEList<Level>(Level.class, this, 0);
		}
		return level;
	}

	public EList<ValueSet> getValueSet() {
		if (valueSet == null) {
			valueSet = new EObjectContainmentEList<ValueSet>(ValueSet.class, this, 1);
		}
		return valueSet;
	}

	public EList<Action> getAction() {
		if (action == null) {
			action = new EObjectContainmentEList<Action>(Action.class, this, 2);
		}
		return action;
	}

	public EList<Tpl> getTemplate() {
		if (template == null) {
			template = new EObjectContainmentEList<Tpl>(Tpl.class, this, 3);
		}
		return template;
	}

	public EList<XpathExpression> getXPathExpression() {
		if (xPathExpression == null) {
			xPathExpression = new EObjectContainmentEList<XpathExpression>(XpathExpression.class, this, 4);
		}
		return xPathExpression;
	}

	public EList<MetaDataLinkType> getMetaDataLinkType() {
		if (metaDataLinkType == null) {
			metaDataLinkType = new EObjectContainmentEList<MetaDataLinkType>(MetaDataLinkType.class, this, 5);
		}
		return metaDataLinkType;
	}

	/**
	 * Values here are plain strings with no containment or proxy handling; duplicates and order
	 * are kept as added.
	 */
	public EList<String> getContributedRegistryID() {
		if (contributedRegistryID == null) {
			contributedRegistryID = new EDataTypeEList<String>(String.class, this, 6);
		}
		return contributedRegistryID;
	}

	public EList<EObject> getExtendedRefs() {
		if (extendedRefs == null) {
			// A resolving list holds cross-references without owning them, so added objects stay
			// in their own container and proxies in it are resolved when read.
			extendedRefs = new EObjectResolvingEList<EObject>(EObject.class, this, 7);
		}
		return extendedRefs;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Any string, null included, is accepted; storing null returns the attribute to its default,
	 * which eIsSet then reports as not set.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// The old value is captured before assignment so the notification carries both sides of
		// the change; with no listeners no notification object is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TECH__DESCRIPTION, oldDescription, description));
	}

	public int getExtensionPriority() {
		return extensionPriority;
	}

	/**
	 * Marks the attribute as set even when the value equals the default, so
	 * setExtensionPriority(0) leaves the value at 0 but makes isSetExtensionPriority() true.
	 */
	public void setExtensionPriority(int newExtensionPriority) {
		int oldExtensionPriority = extensionPriority;
		extensionPriority = newExtensionPriority;
		// The previous flag is read before it is overwritten because the notification must say
		// whether this call moved the attribute from unset to set.
		boolean oldExtensionPriorityESet = extensionPriorityESet;
		extensionPriorityESet = true;
		// The last argument is true only on the first set after construction or after an unset,
		// letting listeners tell a set-state change from a plain value change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TECH__EXTENSION_PRIORITY, oldExtensionPriority, extensionPriority, !oldExtensionPriorityESet));
	}

	/**
	 * Restores the default 0 and clears the flag; the notification's last argument is true only if
	 * the attribute had been set, so unsetting an unset attribute reports no set-state change.
	 */
	public void unsetExtensionPriority() {
		int oldExtensionPriority = extensionPriority;
		boolean oldExtensionPriorityESet = extensionPriorityESet;
		extensionPriority = EXTENSION_PRIORITY_EDEFAULT;
		extensionPriorityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.TECH__EXTENSION_PRIORITY, oldExtensionPriority, EXTENSION_PRIORITY_EDEFAULT, oldExtensionPriorityESet));
	}

	/**
	 * Reads only the flag, not the value, so an explicit 0 and an untouched default are told apart
	 * here.
	 */
	public boolean isSetExtensionPriority() {
		return extensionPriorityESet;
	}

	public String getId() {
		return id;
	}

	/**
	 * Accepts null like the other string setters; the id is stored as given with no format or
	 * uniqueness check in this method.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TECH__ID, oldId, id));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TECH__NAME, oldName, name));
	}

	/**
	 * Resolves a proxy on read and caches the result in the field, so later calls return the
	 * resolved object without resolving again.
	 */
	public EObject getRef() {
		// A null reference or one already loaded skips resolution and is returned as is.
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = (InternalEObject)ref;
			// If resolution fails, eResolveProxy gives back the same proxy, so the field keeps the
			// proxy and no notification follows.
			ref = eResolveProxy(oldRef);
			// The RESOLVE notification is sent only when resolution actually swapped in a
			// different object.
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, TechPackage.TECH__REF, oldRef, ref));
			}
		}
		return ref;
	}

	/**
	 * Returns the stored reference without resolving, which may be an unloaded proxy; used when
	 * the caller must not trigger loading.
	 */
	public EObject basicGetRef() {
		return ref;
	}

	/**
	 * Stores the given object, proxy or null, without resolving it; resolution is deferred to
	 * getRef().
	 */
	public void setRef(EObject newRef) {
		EObject oldRef = ref;
		ref = newRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TECH__REF, oldRef, ref));
	}

	/**
	 * Called when a contained child leaves this object, for example when it is added to another
	 * container; only the six containment lists need to drop it here.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TechPackage.TECH__LEVEL:
				return ((InternalEList<?>)getLevel()).basicRemove(otherEnd, msgs);
			case TechPackage.TECH__VALUE_SET:
				return ((InternalEList<?>)getValueSet()).basicRemove(otherEnd, msgs);
			case TechPackage.TECH__ACTION:
				return ((InternalEList<?>)getAction()).basicRemove(otherEnd, msgs);
			case TechPackage.TECH__TEMPLATE:
				return ((InternalEList<?>)getTemplate()).basicRemove(otherEnd, msgs);
			case TechPackage.TECH__XPATH_EXPRESSION:
				return ((InternalEList<?>)getXPathExpression()).basicRemove(otherEnd, msgs);
			case TechPackage.TECH__META_DATA_LINK_TYPE:
				return ((InternalEList<?>)getMetaDataLinkType()).basicRemove(otherEnd, msgs);
		}
		// Feature IDs not owned by this class, including the string and cross-reference lists, are
		// passed to the inherited handling.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read: list features return the live list, not a copy, and getters create an empty
	 * list if none exists yet.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.TECH__LEVEL:
				return getLevel();
			case TechPackage.TECH__VALUE_SET:
				return getValueSet();
			case TechPackage.TECH__ACTION:
				return getAction();
			case TechPackage.TECH__TEMPLATE:
				return getTemplate();
			case TechPackage.TECH__XPATH_EXPRESSION:
				return getXPathExpression();
			case TechPackage.TECH__META_DATA_LINK_TYPE:
				return getMetaDataLinkType();
			case TechPackage.TECH__CONTRIBUTED_REGISTRY_ID:
				return getContributedRegistryID();
			case TechPackage.TECH__EXTENDED_REFS:
				return getExtendedRefs();
			case TechPackage.TECH__DESCRIPTION:
				return getDescription();
			case TechPackage.TECH__EXTENSION_PRIORITY:
				// The int is boxed to an Integer because the reflective API returns Object.
				return getExtensionPriority();
			case TechPackage.TECH__ID:
				return getId();
			case TechPackage.TECH__NAME:
				return getName();
			case TechPackage.TECH__REF:
				// The resolve flag picks between proxy-resolving getRef() and the raw
				// basicGetRef().
				if (resolve) return getRef();
				return basicGetRef();
		}
		// Unknown IDs go to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts are unchecked, so a collection with elements of the wrong type fails only when the
	 * list itself rejects an element.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.TECH__LEVEL:
				// Replaces the whole list content: clearing first and then adding means the list
				// ends with exactly the given elements; a null newValue fails in addAll after the
				// list has been cleared.
				getLevel().clear();
				getLevel().addAll((Collection<? extends Level>)newValue);
				return;
			case TechPackage.TECH__VALUE_SET:
				getValueSet().clear();
				getValueSet().addAll((Collection<? extends ValueSet>)newValue);
				return;
			case TechPackage.TECH__ACTION:
				getAction().clear();
				getAction().addAll((Collection<? extends Action>)newValue);
				return;
			case TechPackage.TECH__TEMPLATE:
				getTemplate().clear();
				getTemplate().addAll((Collection<? extends Tpl>)newValue);
				return;
			case TechPackage.TECH__XPATH_EXPRESSION:
				getXPathExpression().clear();
				getXPathExpression().addAll((Collection<? extends XpathExpression>)newValue);
				return;
			case TechPackage.TECH__META_DATA_LINK_TYPE:
				getMetaDataLinkType().clear();
				getMetaDataLinkType().addAll((Collection<? extends MetaDataLinkType>)newValue);
				return;
			case TechPackage.TECH__CONTRIBUTED_REGISTRY_ID:
				getContributedRegistryID().clear();
				getContributedRegistryID().addAll((Collection<? extends String>)newValue);
				return;
			case TechPackage.TECH__EXTENDED_REFS:
				getExtendedRefs().clear();
				getExtendedRefs().addAll((Collection<? extends EObject>)newValue);
				return;
			case TechPackage.TECH__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case TechPackage.TECH__EXTENSION_PRIORITY:
				// Unboxing a null newValue here throws a NullPointerException before
				// setExtensionPriority runs.
				setExtensionPriority((Integer)newValue);
				return;
			case TechPackage.TECH__ID:
				setId((String)newValue);
				return;
			case TechPackage.TECH__NAME:
				setName((String)newValue);
				return;
			case TechPackage.TECH__REF:
				// Goes through setRef, so the reference is stored unresolved and a notification is
				// sent as for a direct call.
				setRef((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Returns each feature to its empty or default state: lists are emptied but kept, and scalar
	 * attributes are reset through their setters so listeners still hear of it.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TechPackage.TECH__LEVEL:
				getLevel().clear();
				return;
			case TechPackage.TECH__VALUE_SET:
				getValueSet().clear();
				return;
			case TechPackage.TECH__ACTION:
				getAction().clear();
				return;
			case TechPackage.TECH__TEMPLATE:
				getTemplate().clear();
				return;
			case TechPackage.TECH__XPATH_EXPRESSION:
				getXPathExpression().clear();
				return;
			case TechPackage.TECH__META_DATA_LINK_TYPE:
				getMetaDataLinkType().clear();
				return;
			case TechPackage.TECH__CONTRIBUTED_REGISTRY_ID:
				getContributedRegistryID().clear();
				return;
			case TechPackage.TECH__EXTENDED_REFS:
				getExtendedRefs().clear();
				return;
			case TechPackage.TECH__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case TechPackage.TECH__EXTENSION_PRIORITY:
				// Extension priority uses the dedicated unset method so its flag is cleared too; a
				// plain setExtensionPriority(0) would leave the flag true.
				unsetExtensionPriority();
				return;
			case TechPackage.TECH__ID:
				setId(ID_EDEFAULT);
				return;
			case TechPackage.TECH__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TechPackage.TECH__REF:
				// The cast to EObject picks the setRef overload for a null argument.
				setRef((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its initial state; serialisation and reflective copy
	 * code commonly rely on this to skip defaults.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TechPackage.TECH__LEVEL:
				// A list never created and a list created but empty both count as unset.
				return level != null && !level.isEmpty();
			case TechPackage.TECH__VALUE_SET:
				return valueSet != null && !valueSet.isEmpty();
			case TechPackage.TECH__ACTION:
				return action != null && !action.isEmpty();
			case TechPackage.TECH__TEMPLATE:
				return template != null && !template.isEmpty();
			case TechPackage.TECH__XPATH_EXPRESSION:
				return xPathExpression != null && !xPathExpression.isEmpty();
			case TechPackage.TECH__META_DATA_LINK_TYPE:
				return metaDataLinkType != null && !metaDataLinkType.isEmpty();
			case TechPackage.TECH__CONTRIBUTED_REGISTRY_ID:
				return contributedRegistryID != null && !contributedRegistryID.isEmpty();
			case TechPackage.TECH__EXTENDED_REFS:
				return extendedRefs != null && !extendedRefs.isEmpty();
			case TechPackage.TECH__DESCRIPTION:
				// With a null default this reduces to description != null, so an empty string
				// counts as set and null does not.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case TechPackage.TECH__EXTENSION_PRIORITY:
				// Decided by the flag alone, unlike the string attributes, which compare against
				// their default.
				return isSetExtensionPriority();
			case TechPackage.TECH__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TechPackage.TECH__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TechPackage.TECH__REF:
				// Any non-null reference counts as set, including an unresolved proxy.
				return ref != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Lists only the attributes; containment and reference lists are left out.
	 */
	@Override
	public String toString() {
		// A proxy prints only the inherited form, which includes its proxy URI.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (contributedRegistryID: ");
		// Appends the list's own text form, or "null" if the list was never created.
		result.append(contributedRegistryID);
		result.append(", description: ");
		result.append(description);
		result.append(", extensionPriority: ");
		// Prints "<unset>" rather than 0 when the flag is false, so an explicit 0 and the default
		// look different in the output.
		if (extensionPriorityESet) result.append(extensionPriority); else result.append("<unset>");
		result.append(", id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

	@Override
	public Level getLevel(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public XpathExpression findXPathExpression(String expressionName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Collection<String> getAppendedExtensions() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getMetaTypeName() {
		throw new UnsupportedOperationException();
	}

} //TechImpl
