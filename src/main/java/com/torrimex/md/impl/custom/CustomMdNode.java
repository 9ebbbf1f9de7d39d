package com.torrimex.md.impl.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.impl.ElementImpl;
import com.torrimex.md.impl.MdNodeImpl;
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

public class CustomMdNode extends MdNodeImpl {

	MdNodeHelper mdNodeHelper = new MdNodeHelper(this);
	ConfigurationHelper configurationHelper = new ConfigurationHelper(this);
	ElementHelper elementHelper = new ElementHelper(this);

	/**
	 * The cached value of the '{@link #getDefType() <em>Def Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefType()
	 * @generated
	 * @ordered
	 */
	protected StringReference newDefType;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getMetaDataLinkName() {
		return getName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EObject getMetaDataLinkRef() {
		return this;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getMetaDataLinkId() {
		return getId();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EObject getMetaDataLinkBaseRef() {
		if (isSubMetaDataChildFile()) {
			return getRef();
		} else {
			return this;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getMetaTypeName() {
		return MdNode.class.getName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EObject getLevelTech() {
		return getLevel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setNameWIthTransaction(String name) {
		elementHelper.setNameWIthTransaction(name);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setPositionWithTransaction(BigInteger position) {
		elementHelper.setPositionWithTransaction(position);
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void resetNodeWrapper() {
		elementHelper.resetNodeWrapper();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public NodeWrapper getNodeWrapper() {
		return elementHelper.getNodeWrapper();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setDefType(String defType) {
		String oldDefType = newDefType != null ? newDefType.toString() : null;
		if(StringReference.allCodes.get(defType)==null){
			StringReference.allCodes.put(defType, new StringReference(defType));
		}
		newDefType = StringReference.allCodes.get(defType);
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDefType, newDefType.toString()));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MdPackage.MD_NODE__DEF_TYPE:
				return ElementImpl.DEF_TYPE_EDEFAULT == null ? newDefType != null : !DEF_TYPE_EDEFAULT.equals(newDefType.toString());
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void clearCachedExpressions() {
		configurationHelper.clearCachedExpressions();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void clearCachedIcons() {
		configurationHelper.clearCachedIcons();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public int compare(Configuration mdNode) {
		return configurationHelper.compare(mdNode);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluate(String expression) throws XPathExpressionException {
		return configurationHelper.evaluate(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluate(String expression, QName mode) throws XPathExpressionException {
		return configurationHelper.evaluate(expression, mode);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluate(String expression, QName mode, XPathVariableResolver variableResolver) throws XPathExpressionException {
		return configurationHelper.evaluate(expression, mode, variableResolver);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<String> evaluateIconsURLCached() {
		return configurationHelper.evaluateIconsURLCached();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute evaluateMdAttribute(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdAttribute(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean evaluateMdBoolean(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdBoolean(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration evaluateMdNode(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdNode(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration evaluateMdNode(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		return configurationHelper.evaluateMdNode(expression, variableResolver);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdSet(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdSet(String expression, boolean resetDocumentWrapper) throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression, resetDocumentWrapper);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdSet(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression, variableResolver);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluateMdString(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdString(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdStringList(String expression) throws XPathExpressionException {
		return configurationHelper.evaluateMdStringList(expression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluateXpathExpression(String expressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpression(expressionName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean evaluateXpathExpressionBoolean(String... expressionNames) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionBoolean(expressionNames);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean evaluateXpathExpressionBooleanCached(String... expressionNames) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionBooleanCached(expressionNames);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateXpathExpressionCached(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionCached(xPathExpressionName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluateXpathExpressionCached(String expressionName, String defaultValue) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionCached(expressionName, defaultValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration evaluateXpathExpressionMdNode(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdNode(xPathExpressionName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateXpathExpressionMdSet(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdSet(xPathExpressionName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateXpathExpressionMdSetCached(String xPathExpressionName) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdSetCached(xPathExpressionName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute findAttributeByCode(String code) {
		return configurationHelper.findAttributeByCode(code);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object getAdapter(Class adapter) {
		return configurationHelper.getAdapter(adapter);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute getAttributeByFullCode(String fullCode) {
		return configurationHelper.getAttributeByFullCode(fullCode);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute getAttributeByShortCode(String shortCode) {
		return configurationHelper.getAttributeByShortCode(shortCode);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute getAttributeByXmlName(String xmlName) {
		return configurationHelper.getAttributeByXmlName(xmlName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getAttributeValueByShortCode(String shortCode) {
		return configurationHelper.getAttributeValueByShortCode(shortCode);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getAttributeValueByXmlName(String xmlName) {
		return configurationHelper.getAttributeValueByXmlName(xmlName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getDefType() {
		return newDefType != null ? newDefType.toString() : null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Externalize getExternalize(Property prop) {
		return configurationHelper.getExternalize(prop);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Level getLevel() {
		return configurationHelper.getLevel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Level getLevel(Resource resource) {
		return configurationHelper.getLevel(resource);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Property getPropertyByShortCode(String shortCode) {
		return configurationHelper.getPropertyByShortCode(shortCode);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EObject getSubstituteContainer() {
		return configurationHelper.getSubstituteContainer();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Resource getSubstituteResource() {
		return configurationHelper.getSubstituteResource();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public XpathExpression getXPathExpression(String code) {
		return configurationHelper.getXPathExpression(code);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean hasSubstituteContainer() {
		return configurationHelper.hasSubstituteContainer();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean setAttribute(String shortCode, String value, boolean withTransaction) {
		return configurationHelper.setAttribute(shortCode, value, withTransaction);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean setAttributeBak(String shortCode, String value, boolean withTransaction) {
		return configurationHelper.setAttributeBak(shortCode, value, withTransaction);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Command setAttributeCommand(String shortCode, Object value) {
		return configurationHelper.setAttributeCommand(shortCode, value);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setAttributeWithDefaultValue(String shortCode, boolean withTransaction) {
		configurationHelper.setAttributeWithDefaultValue(shortCode, withTransaction);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean setRefAttribute(String shortCode, EObject ref, boolean withTransaction) {
		return configurationHelper.setRefAttribute(shortCode, ref, withTransaction);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setSubstituteContainer(EObject substituteContainer) {
		configurationHelper.setSubstituteContainer(substituteContainer);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return configurationHelper.toString(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void unsetLevel() {
		configurationHelper.unsetLevel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean isSubMetaDataChildFile() {
		return mdNodeHelper.isSubMetaDataChildFile();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public MdNode getNodeByName(String defType, String name) {
		return mdNodeHelper.getNodeByName(defType, name);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public MdNode getNodeByPosition(String defType, int position) {
		return mdNodeHelper.getNodeByPosition(defType, position);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<MdNode> getNodeByCode(String code) {
		return mdNodeHelper.getNodeByCode(code);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute getAttributeByCode(String code) {
		return mdNodeHelper.getAttributeByCode(code);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Attribute getAttributeByMapInfo(MappingInfo mapInfo) {
		return mdNodeHelper.getAttributeByMapInfo(mapInfo);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration findConfiguration(String conf) {
		return mdNodeHelper.findConfiguration(conf);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object getConnection() {
		return mdNodeHelper.getConnection();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setConnection(Object connection) {
		mdNodeHelper.setConnection(connection);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Attribute> getAttribute(String configuration) {
		return mdNodeHelper.getAttribute(configuration);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getFullPath(boolean xmlName) {
		return mdNodeHelper.getFullPath(xmlName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public MdNode getPreviousNode() {
		return mdNodeHelper.getPreviousNode();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public MdNode getFollowingNode() {
		return mdNodeHelper.getFollowingNode();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Level> getChildrenLevel() {
		return mdNodeHelper.getChildrenLevel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Tpl> getExecutableTemplate() {
		return mdNodeHelper.getExecutableTemplate();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Tpl> getSettableTemplate() {
		return mdNodeHelper.getSettableTemplate();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Action> getExecutableAction() {
		return mdNodeHelper.getExecutableAction();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public MdNode copy(int mode){
		return mdNodeHelper.copy(mode);	
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<Level> getChangeToLevel(){
		return mdNodeHelper.getChangeToLevel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setDefTypeWithTransaction(String code) throws IMdNode.InconsistencyException{
		mdNodeHelper.setDefTypeWithTransaction(code);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void forceDefTypeWithTransaction(String code){
		mdNodeHelper.forceDefTypeWithTransaction(code);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Collection<MappingType> getMappingType() {
		return mdNodeHelper.getMappingType();
	}



}
