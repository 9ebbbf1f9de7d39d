package com.torrimex.md.impl;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.MdPackage;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathVariableResolver;

import net.sf.saxon.jdom.NodeWrapper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.torrimex.md.impl.ConfigurationImpl#getAttribute <em>Attribute</em>}</li>
 *   <li>{@link com.torrimex.md.impl.ConfigurationImpl#getExternalize <em>Externalize</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConfigurationImpl extends ElementImpl implements Configuration {
	/**
	 * The cached value of the '{@link #getAttribute() <em>Attribute</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttribute()
	 * @generated
	 * @ordered
	 */
	protected EList<Attribute> attribute;

	/**
	 * The cached value of the '{@link #getExternalize() <em>Externalize</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExternalize()
	 * @generated
	 * @ordered
	 */
	protected EList<Externalize> externalize;

	protected ConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MdPackage.Literals.CONFIGURATION;
	}

	@Override
	public EList<Attribute> getAttribute() {
		if (attribute == null) {
			attribute = new EObjectContainmentEList<Attribute>(Attribute.class, this, 4);
		}
		return attribute;
	}

	@Override
	public EList<Externalize> getExternalize() {
		if (externalize == null) {
			externalize = new EObjectContainmentEList<Externalize>(Externalize.class, this, 5);
		}
		return externalize;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MdPackage.CONFIGURATION__ATTRIBUTE:
				return ((InternalEList<?>)getAttribute()).basicRemove(otherEnd, msgs);
			case MdPackage.CONFIGURATION__EXTERNALIZE:
				return ((InternalEList<?>)getExternalize()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MdPackage.CONFIGURATION__ATTRIBUTE:
				return getAttribute();
			case MdPackage.CONFIGURATION__EXTERNALIZE:
				return getExternalize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MdPackage.CONFIGURATION__ATTRIBUTE:
				getAttribute().clear();
				getAttribute().addAll((Collection<? extends Attribute>)newValue);
				return;
			case MdPackage.CONFIGURATION__EXTERNALIZE:
				getExternalize().clear();
				getExternalize().addAll((Collection<? extends Externalize>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MdPackage.CONFIGURATION__ATTRIBUTE:
				getAttribute().clear();
				return;
			case MdPackage.CONFIGURATION__EXTERNALIZE:
				getExternalize().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MdPackage.CONFIGURATION__ATTRIBUTE:
				return attribute != null && !attribute.isEmpty();
			case MdPackage.CONFIGURATION__EXTERNALIZE:
				return externalize != null && !externalize.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public void setNameWIthTransaction(String name) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setPositionWithTransaction(BigInteger position) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void resetNodeWrapper() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public NodeWrapper getNodeWrapper() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Attribute findAttributeByCode(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Level getLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Property getPropertyByShortCode(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setSubstituteContainer(EObject substituteContainer) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public EObject getSubstituteContainer() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Resource getSubstituteResource() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean evaluateMdBoolean(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String evaluateMdString(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String evaluateXpathExpression(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Configuration evaluateXpathExpressionMdNode(String xPathExpressionName) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateXpathExpressionMdSet(String xPathExpressionName) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateXpathExpressionMdSetCached(String xPathExpressionName) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Attribute evaluateMdAttribute(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Configuration evaluateMdNode(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateMdSet(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateMdStringList(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int compare(Configuration o2) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean setAttribute(String shortCode, String value, boolean withTransaction) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Command setAttributeCommand(String shortCode, Object value) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean setRefAttribute(String shortCode, EObject ref, boolean withTransaction) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setAttributeWithDefaultValue(String shortCode, boolean withTransaction) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getAttributeValueByShortCode(String shortCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getAttributeValueByXmlName(String xmlName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Attribute getAttributeByFullCode(String fullCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Attribute getAttributeByShortCode(String shortCode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Attribute getAttributeByXmlName(String xmlName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public XpathExpression getXPathExpression(String code) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String evaluate(String expression) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluate(String expression, QName mode) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Level getLevel(Resource resource) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean hasSubstituteContainer() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Externalize getExternalize(Property level) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void unsetLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluate(String expression, QName mode, XPathVariableResolver variableResolver) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Configuration evaluateMdNode(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateMdSet(String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateMdSet(String expression, boolean resetDocumentWrapper) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean evaluateXpathExpressionBooleanCached(String... expressionNames) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean evaluateXpathExpressionBoolean(String... expressionNames) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String evaluateXpathExpressionCached(String expressionName, String defaultValue) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<String> evaluateIconsURLCached() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object evaluateXpathExpressionCached(String inernalCompatibleTechs) throws XPathExpressionException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void clearCachedExpressions() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void clearCachedIcons() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Object getAdapter(Class adapter) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

} //ConfigurationImpl
