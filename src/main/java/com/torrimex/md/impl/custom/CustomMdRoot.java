/*
 * Implements the root metadata node mostly by forwarding its interface to three helpers built
 * around this instance. ElementHelper handles transactional name and position edits and the cached
 * XPath node wrapper. ConfigurationHelper handles XPath evaluation, attribute and property lookup,
 * and level and substitute-container access. MdNodeHelper handles navigation among nodes,
 * templates, actions, copying and def-type transactions. Only a few members keep their own logic:
 * the def type is held locally as a shared StringReference, with EMF notification and set-state
 * reporting for feature 0. The metadata link methods choose between this root and its reference
 * using the sub-metadata-file test.
 */
package com.torrimex.md.impl.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdNode;
import com.torrimex.md.Version;
import com.torrimex.md.impl.ElementImpl;
import com.torrimex.md.impl.MdRootNodeImpl;
import com.torrimex.md.util.StringReference;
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;

public class CustomMdRoot extends MdRootNodeImpl {

	/**
	 * Each helper holds a reference back to this root and is created once per instance in the
	 * constructor; the fields are package-private, so other classes in this package can reach
	 * them.
	 */
	MdNodeHelper mdNodeHelper;
	ConfigurationHelper configurationHelper;
	ElementHelper elementHelper;

	/**
	 * Def type held outside the generated attribute storage; it points at the StringReference
	 * registered in StringReference.allCodes, so roots with the same def type share one instance.
	 * It stays null until setDefType is first called, and until then getDefType returns null.
	 */
	protected StringReference newDefType;

	public CustomMdRoot() {
		super();

		// The helpers are built only after super() returns, so delegating methods must not be
		// reached during superclass construction, because these fields are still null until these
		// lines run.
		mdNodeHelper = new MdNodeHelper(this);
		configurationHelper = new ConfigurationHelper(this);
		elementHelper = new ElementHelper(this);

	}

	@Override
	public String getMetaDataLinkName() {
		return getName();
	}

	/**
	 * The link target is always this root itself; only the base link in getMetaDataLinkBaseRef can
	 * differ.
	 */
	@Override
	public EObject getMetaDataLinkRef() {
		return this;
	}

	@Override
	public String getMetaDataLinkId() {
		return getId();
	}

	@Override
	public EObject getMetaDataLinkBaseRef() {
		// Returns the reference instead of this root only when isSubMetaDataChildFile holds, so a
		// sub-metadata child file links to its same-typed parent; every other root, including one
		// whose reference fails the test, links to itself.
		if (this.isSubMetaDataChildFile()) {
			return this.getRef();
		}
		return this;
	}

	@Override
	public String getMetaTypeName() {
		// Reports the MdNode interface name, not the name of CustomMdRoot.
		return MdNode.class.getName();
	}

	@Override
	public EObject getLevelTech() {
		return this.getLevel();
	}

	@Override
	public void setNameWIthTransaction(String name) {
		elementHelper.setNameWIthTransaction(name);
	}

	@Override
	public void setPositionWithTransaction(BigInteger position) {
		elementHelper.setPositionWithTransaction(position);
	}

	@Override
	public void resetNodeWrapper() {
		elementHelper.resetNodeWrapper();
	}

	@Override
	public NodeWrapper getNodeWrapper() {
		return elementHelper.getNodeWrapper();
	}

	@Override
	public void setDefType(String defType) {
		// Captures the previous value as a String before the swap, so the notification carries
		// both old and new text; the old value is null when no def type was set yet.
		String oldDefType = newDefType != null ? newDefType.toString() : null;
		// Interns the code: the first call with a given string registers a new StringReference,
		// and later calls reuse it, so two roots set to the same code end up pointing at one
		// shared object.
		if (StringReference.allCodes.get(defType) == null)
			StringReference.allCodes.put(defType, new StringReference(defType));
		this.newDefType = StringReference.allCodes.get(defType);
		// Notifies adapters with feature ID 0, the same ID that eIsSet treats as the def type, as
		// a SET from the old string to the new one; the notification is sent even when the value
		// did not change.
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 0x00, oldDefType,
					this.newDefType.toString()));
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Feature 0 is answered from newDefType instead of the superclass storage. With a null
		// default, it counts as set once any def type was assigned; otherwise, it is set when its
		// text differs from the default. Every other feature ID falls through to the superclass.
		if (featureID == 0) {
			return ElementImpl.DEF_TYPE_EDEFAULT == null
					? this.newDefType != null
					: !DEF_TYPE_EDEFAULT.equals(this.newDefType.toString());
		}

		return super.eIsSet(featureID);
	}

	/**
	 * The cache, XPath evaluation, attribute, property, level and substitute-container operations
	 * from here on forward unchanged to configurationHelper, which works on this root.
	 */
	@Override
	public void clearCachedExpressions() {
		configurationHelper.clearCachedExpressions();

	}

	@Override
	public void clearCachedIcons() {
		configurationHelper.clearCachedIcons();

	}

	@Override
	public int compare(Configuration mdNode) {
		return configurationHelper.compare(mdNode);
	}

	@Override
	public String evaluate(String expression) throws XPathExpressionException {
		return configurationHelper.evaluate(expression);
	}

	@Override
	public Object evaluate(String expression, QName mode) throws XPathExpressionException {
		return configurationHelper.evaluate(expression, mode);
	}

	@Override
	public Object evaluate(String expression, QName mode, XPathVariableResolver variableResolver) throws XPathExpressionException {
		return configurationHelper.evaluate(expression, mode, variableResolver);
	}

	@Override
	public List<String> evaluateIconsURLCached() {
		return configurationHelper.evaluateIconsURLCached();
	}

	@Override
	public Attribute evaluateMdAttribute(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdAttribute(expression);
	}

	@Override
	public boolean evaluateMdBoolean(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdBoolean(expression);
	}

	@Override
	public Configuration evaluateMdNode(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdNode(expression);
	}

	@Override
	public Configuration evaluateMdNode(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		return configurationHelper.evaluateMdNode(expression, variableResolver);
	}

	@Override
	public Object evaluateMdSet(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression);
	}

	@Override
	public Object evaluateMdSet(String expression, boolean resetDocumentWrapper) throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression, resetDocumentWrapper);
	}

	@Override
	public Object evaluateMdSet(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression, variableResolver);
	}

	@Override
	public String evaluateMdString(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdString(expression);
	}

	@Override
	public Object evaluateMdStringList(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdStringList(expression);
	}

	@Override
	public String evaluateXpathExpression(String expressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpression(expressionName);
	}

	@Override
	public boolean evaluateXpathExpressionBoolean(String... expressionNames) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionBoolean(expressionNames);
	}

	@Override
	public boolean evaluateXpathExpressionBooleanCached(String... string) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionBooleanCached(string);
	}

	@Override
	public Object evaluateXpathExpressionCached(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionCached(xPathExpressionName);
	}

	@Override
	public String evaluateXpathExpressionCached(String string, String defaultValue) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionCached(string, defaultValue);
	}

	@Override
	public Configuration evaluateXpathExpressionMdNode(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdNode(xPathExpressionName);
	}

	@Override
	public Object evaluateXpathExpressionMdSet(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdSet(xPathExpressionName);
	}

	@Override
	public Object evaluateXpathExpressionMdSetCached(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdSetCached(xPathExpressionName);
	}

	@Override
	public Attribute findAttributeByCode(String code) {
		return configurationHelper.findAttributeByCode(code);
	}

	@Override
	public Object getAdapter(Class adapter) {
		return configurationHelper.getAdapter(adapter);
	}

	@Override
	public Attribute getAttributeByFullCode(String fullCode) {
		return configurationHelper.getAttributeByFullCode(fullCode);
	}

	@Override
	public Attribute getAttributeByShortCode(String shortCode) {
		return configurationHelper.getAttributeByShortCode(shortCode);
	}

	@Override
	public Attribute getAttributeByXmlName(String xmlName) {
		return configurationHelper.getAttributeByXmlName(xmlName);
	}

	@Override
	public String getAttributeValueByShortCode(String shortCode) {
		return configurationHelper.getAttributeValueByShortCode(shortCode);
	}

	@Override
	public String getAttributeValueByXmlName(String xmlName) {
		return configurationHelper.getAttributeValueByXmlName(xmlName);
	}

	@Override
	public String getDefType() {
		// Reads the local def type rather than the generated attribute, so it reflects the last
		// setDefType call.
		return this.newDefType != null ? this.newDefType.toString() : null;
	}

	@Override
	public Externalize getExternalize(Property prop) {
		return configurationHelper.getExternalize(prop);
	}

	@Override
	public Level getLevel() {
		return configurationHelper.getLevel();
	}

	@Override
	public Level getLevel(Resource resource) {
		return configurationHelper.getLevel(resource);
	}

	@Override
	public Property getPropertyByShortCode(String shortCode) {
		return configurationHelper.getPropertyByShortCode(shortCode);
	}

	@Override
	public EObject getSubstituteContainer() {
		return configurationHelper.getSubstituteContainer();
	}

	@Override
	public Resource getSubstituteResource() {
		return configurationHelper.getSubstituteResource();
	}

	@Override
	public XpathExpression getXPathExpression(String code) {
		return configurationHelper.getXPathExpression(code);
	}

	@Override
	public boolean hasSubstituteContainer() {
		return configurationHelper.hasSubstituteContainer();
	}

	@Override
	public boolean setAttribute(String shortCode, String value, boolean withTransaction) {
		return configurationHelper.setAttribute(shortCode, value, withTransaction);
	}

	public boolean setAttributeBak(String shortCode, String value, boolean withTransaction) {
		return configurationHelper.setAttributeBak(shortCode, value, withTransaction);
	}

	@Override
	public Command setAttributeCommand(String shortCode, Object value) {
		return configurationHelper.setAttributeCommand(shortCode, value);
	}

	@Override
	public void setAttributeWithDefaultValue(String shortCode, boolean withTransaction) {
		configurationHelper.setAttributeWithDefaultValue(shortCode, withTransaction);
	}

	@Override
	public boolean setRefAttribute(String shortCode, EObject ref, boolean withTransaction) {
		return configurationHelper.setRefAttribute(shortCode, ref, withTransaction);
	}

	@Override
	public void setSubstituteContainer(EObject substituteContainer) {
		configurationHelper.setSubstituteContainer(substituteContainer);
	}

	@Override
	public void unsetLevel() {
		configurationHelper.unsetLevel();
	}

	@Override
	public MdNode getNodeByName(String defType, String name) {
		// The navigation, lookup, template, action, copy and def-type transaction operations from
		// here on forward unchanged to mdNodeHelper.
		return mdNodeHelper.getNodeByName(defType, name);
	}

	@Override
	public MdNode getNodeByPosition(String defType, int position) {
		return mdNodeHelper.getNodeByPosition(defType, position);
	}

	@Override
	public List<MdNode> getNodeByCode(String code) {
		return mdNodeHelper.getNodeByCode(code);
	}

	@Override
	public Attribute getAttributeByCode(String code) {
		return mdNodeHelper.getAttributeByCode(code);
	}

	@Override
	public Attribute getAttributeByMapInfo(MappingInfo mapInfo) {
		return mdNodeHelper.getAttributeByMapInfo(mapInfo);
	}

	@Override
	public Configuration findConfiguration(String conf) {
		return mdNodeHelper.findConfiguration(conf);
	}

	@Override
	public Object getConnection() {
		return mdNodeHelper.getConnection();
	}

	@Override
	public void setConnection(Object connection) {
		mdNodeHelper.setConnection(connection);

	}

	@Override
	public List<Attribute> getAttribute(String configuration) {
		return mdNodeHelper.getAttribute(configuration);
	}

	@Override
	public String getFullPath(boolean xmlName) {
		return mdNodeHelper.getFullPath(xmlName);
	}

	@Override
	public MdNode getPreviousNode() {
		return mdNodeHelper.getPreviousNode();
	}

	@Override
	public MdNode getFollowingNode() {
		return mdNodeHelper.getFollowingNode();
	}

	@Override
	public List<Level> getChildrenLevel() {
		return mdNodeHelper.getChildrenLevel();
	}

	@Override
	public List<Tpl> getExecutableTemplate() {
		return mdNodeHelper.getExecutableTemplate();
	}

	@Override
	public List<Tpl> getSettableTemplate() {
		return mdNodeHelper.getSettableTemplate();
	}

	@Override
	public List<Action> getExecutableAction() {
		return mdNodeHelper.getExecutableAction();
	}

	@Override
	public MdNode copy(int mode) {
		return mdNodeHelper.copy(mode);
	}

	@Override
	public List<Level> getChangeToLevel() {
		return mdNodeHelper.getChangeToLevel();
	}

	@Override
	public void setDefTypeWithTransaction(String code) throws IMdNode.InconsistencyException {
		// Unlike setDefType, these def-type changes go through mdNodeHelper; the checked variant
		// may throw IMdNode.InconsistencyException, while the force variant declares none.
		mdNodeHelper.setDefTypeWithTransaction(code);

	}

	@Override
	public void forceDefTypeWithTransaction(String code) {
		mdNodeHelper.forceDefTypeWithTransaction(code);

	}

	@Override
	public Collection<MappingType> getMappingType() {
		return mdNodeHelper.getMappingType();
	}

	@Override
	public boolean isSubMetaDataChildFile() {
		// Without a reference, this root is never a sub-metadata child file.
		if (this.basicGetRef() != null) {
			// Only unversioned nodes may be a sub metadata file of a same-typed parent
			if (this.getInternalVersion() != null && this.getInternalVersion() != Version.UNSPECIFIED)
				return this.isSubMd();
			// For unversioned nodes, the result is true when the reference is an MdNode with the
			// same non-null def type and this root's level is present, is not a file level, and
			// allows sub-metadata files. For example, a reference of def type X, with this root
			// also of def type X on such a level, yields true.
			EObject ref = this.getRef();
			if (ref instanceof MdNode && this.getLevel() != null && !this.getLevel().isIsFile()
					&& ((MdNode) ref).getDefType() != null && ((MdNode) ref).getDefType().equals(this.getDefType()) && this.getLevel().isSubMetaDataFileCapability()) {
				return true;
			}
			// When the structural test fails, the stored sub-md flag decides, as it does for
			// versioned nodes.
			return this.isSubMd();
		}
		return false;
	}

}
