package com.torrimex.md.impl.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.impl.ConfigurationImpl;
import com.torrimex.md.impl.ElementImpl;
import com.torrimex.md.util.StringReference;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathVariableResolver;

import net.sf.saxon.jdom.NodeWrapper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class CustomConfiguration extends ConfigurationImpl {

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
	public Object evaluate(String expression, QName mode)
			throws XPathExpressionException {
		return configurationHelper.evaluate(expression, mode);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluate(String expression, QName mode,
			XPathVariableResolver variableResolver)
			throws XPathExpressionException {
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
	public Attribute evaluateMdAttribute(String expression)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdAttribute(expression);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean evaluateMdBoolean(String expression)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdBoolean(expression);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration evaluateMdNode(String expression)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdNode(expression);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration evaluateMdNode(String expression,
			XPathVariableResolver variableResolver)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdNode(expression, variableResolver);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdSet(String expression)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdSet(String expression, boolean resetDocumentWrapper)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression, resetDocumentWrapper);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdSet(String expression,
			XPathVariableResolver variableResolver)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdSet(expression, variableResolver);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluateMdString(String expression)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdString(expression);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateMdStringList(String expression)
			throws XPathExpressionException {
		return configurationHelper.evaluateMdStringList(expression);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluateXpathExpression(String expressionName)
			throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpression(expressionName);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean evaluateXpathExpressionBoolean(String... expressionNames)
			throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionBoolean(expressionNames);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean evaluateXpathExpressionBooleanCached(
			String... expressionNames) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionBooleanCached(expressionNames);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateXpathExpressionCached(String xPathExpressionName)
			throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionCached(xPathExpressionName);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String evaluateXpathExpressionCached(String expressionName,
			String defaultValue) throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionCached(expressionName, defaultValue);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Configuration evaluateXpathExpressionMdNode(String xPathExpressionName)
			throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdNode(xPathExpressionName);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateXpathExpressionMdSet(String xPathExpressionName)
			throws XPathExpressionException {
		return configurationHelper.evaluateXpathExpressionMdSet(xPathExpressionName);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object evaluateXpathExpressionMdSetCached(String xPathExpressionName)
			throws XPathExpressionException {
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
		if (eContainer() instanceof MdNode) {
			return ((MdNode)eContainer()).getDefType();
		}
		return null;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setDefType(String defType) {
		throw new UnsupportedOperationException(Messages.CustomConfiguration_0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case MdPackage.CONFIGURATION__DEF_TYPE:
				return ElementImpl.DEF_TYPE_EDEFAULT == null ? this.newDefType != null : !DEF_TYPE_EDEFAULT.equals(this.newDefType.toString());
		}
		return super.eIsSet(featureID);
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
	public int hashCode() {
		return configurationHelper.hashCode();
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean setAttribute(String shortCode, String value,
			boolean withTransaction) {
		return configurationHelper.setAttribute(shortCode, value, withTransaction);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean setAttributeBak(String shortCode, String value,
			boolean withTransaction) {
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
	public void setAttributeWithDefaultValue(String shortCode,
			boolean withTransaction) {
		configurationHelper.setAttributeWithDefaultValue(shortCode, withTransaction);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean setRefAttribute(String shortCode, EObject ref,
			boolean withTransaction) {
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
}
