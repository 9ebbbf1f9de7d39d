/*
 * Holds one md model node. On top of what ConfigurationImpl stores, it owns four lists of
 * contained children (configurations, child nodes, templates and links), a two-way many-to-many
 * reference to Attribute objects, and one single reference to any EObject, which may be a proxy.
 * Each getter creates its list the first time it is called. eGet, eSet, eUnset and eIsSet map
 * feature IDs onto those getters and fields, and any other ID goes to ConfigurationImpl.
 * eInverseAdd and eInverseRemove are the hooks EMF calls to keep the far side of a containment or
 * bidirectional link in step. They change only this side, so the two ends do not call each other
 * again.
 */
package com.torrimex.md.impl;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.Template;
import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tpl;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathVariableResolver;

import net.sf.saxon.jdom.NodeWrapper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Md Node</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.torrimex.md.impl.MdNodeImpl#getConfiguration <em>Configuration</em>}</li>
 *   <li>{@link com.torrimex.md.impl.MdNodeImpl#getNode <em>Node</em>}</li>
 *   <li>{@link com.torrimex.md.impl.MdNodeImpl#getTemplate <em>Template</em>}</li>
 *   <li>{@link com.torrimex.md.impl.MdNodeImpl#getMetaDataLink <em>Meta Data Link</em>}</li>
 *   <li>{@link com.torrimex.md.impl.MdNodeImpl#getUsage <em>Usage</em>}</li>
 *   <li>{@link com.torrimex.md.impl.MdNodeImpl#getRef <em>Ref</em>}</li>
 * </ul>
 */
public class MdNodeImpl extends ConfigurationImpl implements MdNode {
	/**
	 * The cached value of the '{@link #getConfiguration() <em>Configuration</em>}' containment reference list.
	 * @see #getConfiguration()
	 */
	protected EList<Configuration> configuration;

	/**
	 * The cached value of the '{@link #getNode() <em>Node</em>}' containment reference list.
	 * @see #getNode()
	 */
	protected EList<MdNode> node;

	/**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}' containment reference list.
	 * @see #getTemplate()
	 */
	protected EList<Template> template;

	/**
	 * The cached value of the '{@link #getMetaDataLink() <em>Meta Data Link</em>}' containment reference list.
	 * @see #getMetaDataLink()
	 */
	protected EList<MdLink> metaDataLink;

	/**
	 * The cached value of the '{@link #getUsage() <em>Usage</em>}' reference list.
	 * @see #getUsage()
	 */
	protected EList<Attribute> usage;

	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' reference.
	 * @see #getRef()
	 */
	protected EObject ref;

	/**
	 * Protected, so callers get nodes from the factory; createMdNode calls this constructor. All
	 * lists and ref start as null.
	 */
	protected MdNodeImpl() {
		super();
	}

	/**
	 * Names MD_NODE as this object's EClass; the reflective feature IDs used below are that
	 * class's features.
	 */
	@Override
	protected EClass eStaticClass() {
		return MdPackage.Literals.MD_NODE;
	}

	@Override
	public EList<Configuration> getConfiguration() {
		// Created lazily, so a node that never uses this feature keeps the field null, and eIsSet
		// treats null and empty alike. The literal 6 is the feature ID under which the list sends
		// notifications and records itself as container of each added Configuration. It has to
		// equal MdPackage.MD_NODE__CONFIGURATION, the value the switch methods below dispatch on.
		if (configuration == null) {
			configuration = new EObjectContainmentEList<Configuration>(Configuration.class, this, 6);
		}
		return configuration;
	}

	@Override
	public EList<MdNode> getNode() {
		// Same lazy pattern with ID 7. A child MdNode added here becomes contained by this node,
		// so adding one that already lives in another container moves it out of that container.
		if (node == null) {
			node = new EObjectContainmentEList<MdNode>(MdNode.class, this, 7);
		}
		return node;
	}

	@Override
	public EList<Template> getTemplate() {
		// ID 8; Template objects added here are owned by this node in the same way.
		if (template == null) {
			template = new EObjectContainmentEList<Template>(Template.class, this, 8);
		}
		return template;
	}

	@Override
	public EList<MdLink> getMetaDataLink() {
		// ID 9, the containment list for MdLink children.
		if (metaDataLink == null) {
			metaDataLink = new EObjectContainmentEList<MdLink>(MdLink.class, this, 9);
		}
		return metaDataLink;
	}

	@Override
	public EList<Attribute> getUsage() {
		// Unlike the four lists above, this reference has an opposite and does not contain its
		// elements. 10 is this node's feature ID and 4 is the ID of the matching many-valued
		// feature on Attribute. Adding an Attribute here also adds this node to that Attribute's
		// feature 4, removing it undoes both sides, and proxy entries are resolved when read.
		if (usage == null) {
			usage = new EObjectWithInverseResolvingEList.ManyInverse<Attribute>(Attribute.class, this, 10, 4);
		}
		return usage;
	}

	@Override
	public EObject getRef() {
		// Only a proxy needs work. eResolveProxy tries to load the real object and hands back the
		// proxy itself when it cannot, so ref may still be a proxy after this call.
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = (InternalEObject)ref;
			ref = eResolveProxy(oldRef);
			// The field is replaced, so a successful resolution is kept and later calls return it
			// directly. A RESOLVE notification goes out only when the object changed and
			// eNotificationRequired reports listeners.
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MdPackage.MD_NODE__REF, oldRef, ref));
			}
		}
		return ref;
	}

	/**
	 * Returns the stored value without resolving it, which may be an unresolved proxy; eGet uses
	 * this when asked not to resolve.
	 */
	public EObject basicGetRef() {
		return ref;
	}

	@Override
	public void setRef(EObject newRef) {
		// The old value is kept so the SET notification can report both old and new. There is no
		// equality check, so setting the same object again still notifies.
		EObject oldRef = ref;
		ref = newRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.MD_NODE__REF, oldRef, ref));
	}

	/**
	 * Called when an Attribute adds this node on its side of the usage link. basicAdd inserts
	 * without calling back into the Attribute, which already holds the link, so the two ends do
	 * not loop. The double cast exists only to satisfy generics, and other feature IDs go to
	 * ConfigurationImpl.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MdPackage.MD_NODE__USAGE:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getUsage()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Counterpart for removal. EMF calls this when a child leaves one of the four containment
		// lists from the child's side, for example when it moves to another container, or when an
		// Attribute drops this node from its feature 4. basicRemove takes the entry out without
		// another inverse call.
		switch (featureID) {
			case MdPackage.MD_NODE__CONFIGURATION:
				return ((InternalEList<?>)getConfiguration()).basicRemove(otherEnd, msgs);
			case MdPackage.MD_NODE__NODE:
				return ((InternalEList<?>)getNode()).basicRemove(otherEnd, msgs);
			case MdPackage.MD_NODE__TEMPLATE:
				return ((InternalEList<?>)getTemplate()).basicRemove(otherEnd, msgs);
			case MdPackage.MD_NODE__META_DATA_LINK:
				return ((InternalEList<?>)getMetaDataLink()).basicRemove(otherEnd, msgs);
			case MdPackage.MD_NODE__USAGE:
				return ((InternalEList<?>)getUsage()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve matters only for ref. Lists come back as the live list objects, while ref either
	 * resolves a proxy through getRef or returns the raw value through basicGetRef. coreType is
	 * only passed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MdPackage.MD_NODE__CONFIGURATION:
				return getConfiguration();
			case MdPackage.MD_NODE__NODE:
				return getNode();
			case MdPackage.MD_NODE__TEMPLATE:
				return getTemplate();
			case MdPackage.MD_NODE__META_DATA_LINK:
				return getMetaDataLink();
			case MdPackage.MD_NODE__USAGE:
				return getUsage();
			case MdPackage.MD_NODE__REF:
				if (resolve) return getRef();
				return basicGetRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Many-valued features are replaced as a whole. The list is cleared, which detaches every
		// current child from a containment list and takes this node off each Attribute for usage,
		// and then it is refilled from newValue. newValue must be a Collection; a null newValue
		// throws from addAll after the list has already been cleared.
		switch (featureID) {
			case MdPackage.MD_NODE__CONFIGURATION:
				getConfiguration().clear();
				getConfiguration().addAll((Collection<? extends Configuration>)newValue);
				return;
			case MdPackage.MD_NODE__NODE:
				getNode().clear();
				getNode().addAll((Collection<? extends MdNode>)newValue);
				return;
			case MdPackage.MD_NODE__TEMPLATE:
				getTemplate().clear();
				getTemplate().addAll((Collection<? extends Template>)newValue);
				return;
			case MdPackage.MD_NODE__META_DATA_LINK:
				getMetaDataLink().clear();
				getMetaDataLink().addAll((Collection<? extends MdLink>)newValue);
				return;
			case MdPackage.MD_NODE__USAGE:
				getUsage().clear();
				getUsage().addAll((Collection<? extends Attribute>)newValue);
				return;
			// ref has a single value, so it goes through setRef and sends that method's SET
			// notification.
			case MdPackage.MD_NODE__REF:
				setRef((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting a list empties it but keeps the list object, and unsetting ref stores null
		// through setRef; in both cases eIsSet reports false afterwards.
		switch (featureID) {
			case MdPackage.MD_NODE__CONFIGURATION:
				getConfiguration().clear();
				return;
			case MdPackage.MD_NODE__NODE:
				getNode().clear();
				return;
			case MdPackage.MD_NODE__TEMPLATE:
				getTemplate().clear();
				return;
			case MdPackage.MD_NODE__META_DATA_LINK:
				getMetaDataLink().clear();
				return;
			case MdPackage.MD_NODE__USAGE:
				getUsage().clear();
				return;
			case MdPackage.MD_NODE__REF:
				setRef((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Reads the fields directly, not through the getters, so the check neither creates a list
		// nor resolves a proxy. A list counts as set only when it exists and holds at least one
		// element. ref counts as set whenever it is non-null, even as an unresolved proxy.
		switch (featureID) {
			case MdPackage.MD_NODE__CONFIGURATION:
				return configuration != null && !configuration.isEmpty();
			case MdPackage.MD_NODE__NODE:
				return node != null && !node.isEmpty();
			case MdPackage.MD_NODE__TEMPLATE:
				return template != null && !template.isEmpty();
			case MdPackage.MD_NODE__META_DATA_LINK:
				return metaDataLink != null && !metaDataLink.isEmpty();
			case MdPackage.MD_NODE__USAGE:
				return usage != null && !usage.isEmpty();
			case MdPackage.MD_NODE__REF:
				return ref != null;
		}
		return super.eIsSet(featureID);
	}

	public void setNameWIthTransaction(String name) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setPositionWithTransaction(BigInteger position) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void resetNodeWrapper() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public NodeWrapper getNodeWrapper() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute findAttributeByCode(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Level getLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Property getPropertyByShortCode(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setSubstituteContainer(EObject substituteContainer) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public EObject getSubstituteContainer() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Resource getSubstituteResource() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean evaluateMdBoolean(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String evaluateMdString(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String evaluateXpathExpression(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Configuration evaluateXpathExpressionMdNode(String xPathExpressionName) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateXpathExpressionMdSet(String xPathExpressionName) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateXpathExpressionMdSetCached(String xPathExpressionName) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute evaluateMdAttribute(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Configuration evaluateMdNode(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateMdSet(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateMdStringList(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public int compare(Configuration o2) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean setAttribute(String shortCode, String value, boolean withTransaction) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Command setAttributeCommand(String shortCode, Object value) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean setRefAttribute(String shortCode, EObject ref, boolean withTransaction) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setAttributeWithDefaultValue(String shortCode, boolean withTransaction) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getAttributeValueByShortCode(String shortCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getAttributeValueByXmlName(String xmlName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute getAttributeByFullCode(String fullCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute getAttributeByShortCode(String shortCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute getAttributeByXmlName(String xmlName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public XpathExpression getXPathExpression(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String evaluate(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluate(String expression, QName mode) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Level getLevel(Resource resource) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean hasSubstituteContainer() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Externalize getExternalize(Property level) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void unsetLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluate(String expression, QName mode, XPathVariableResolver variableResolver) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Configuration evaluateMdNode(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateMdSet(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateMdSet(String expression, boolean resetDocumentWrapper) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean evaluateXpathExpressionBooleanCached(String... string) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean evaluateXpathExpressionBoolean(String... expressionNames) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String evaluateXpathExpressionCached(String string, String defaultValue) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<String> evaluateIconsURLCached() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object evaluateXpathExpressionCached(String inernalCompatibleTechs) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void clearCachedExpressions() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void clearCachedIcons() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object getAdapter(Class adapter) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean isSubMetaDataChildFile() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public MdNode getNodeByName(String defType, String name) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public MdNode getNodeByPosition(String defType, int position) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<MdNode> getNodeByCode(String name) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute getAttributeByCode(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Attribute getAttributeByMapInfo(MappingInfo mapInfo) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Configuration findConfiguration(String conf) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Object getConnection() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setConnection(Object connection) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<Attribute> getAttribute(String conf) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getFullPath(boolean xmlName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public MdNode getPreviousNode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public MdNode getFollowingNode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<Level> getChildrenLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<Tpl> getExecutableTemplate() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<Tpl> getSettableTemplate() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<Action> getExecutableAction() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public MdNode copy(int mode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List<Level> getChangeToLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setDefTypeWithTransaction(String code) throws IMdNode.InconsistencyException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void forceDefTypeWithTransaction(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Collection<MappingType> getMappingType() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public EObject getMetaDataLinkRef() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	public EObject getMetaDataLinkBaseRef() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	public String getMetaDataLinkName() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getMetaDataLinkId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	public EObject getLevelTech() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getMetaTypeName() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
} //MdNodeImpl
