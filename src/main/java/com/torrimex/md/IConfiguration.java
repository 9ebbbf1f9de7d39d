package com.torrimex.md;

import com.torrimex.md.custom.MdNodeComparator;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.XpathExpression;

import java.util.Comparator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathVariableResolver;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Lookup and XPath evaluation over one configuration. Every evaluate method may throw
 * XPathExpressionException when the expression does not compile or its result cannot be converted
 * to the requested type.
 */
public interface IConfiguration {

	/**
	 * Fields in an interface are implicitly public static final, so this single comparator
	 * instance is shared by every implementation. Its wildcard element type means callers must
	 * cast it before passing it to a sort.
	 */
	public static Comparator< ? > comparator = new MdNodeComparator();

	@Deprecated
	Attribute findAttributeByCode(String attributeCode);

	Level getLevel();

	/**
	 * Short code, full code and XML name are separate keys here and in the getAttributeBy lookups,
	 * so pass the kind the method names.
	 */
	Property getPropertyByShortCode(String propertyCode);

	void setSubstituteContainer(EObject substituteSource);

	EObject getSubstituteContainer();

	Resource getSubstituteResource();

	/**
	 * Evaluate in this configuration a XPath expression that must evaluate to a
	 * boolean value.
	 * 
	 * @param xpathExpression
	 *            the expression to evaluate
	 * @return true if the XPath expression is true
	 * @throws javax.xml.xpath.XPathExpressionException
	 */
	boolean evaluateMdBoolean(String xpathExpression)
			throws XPathExpressionException;

	/**
	 * Evaluate in this configuration a XPath expression that must evaluate to a
	 * string value.
	 * 
	 * @param xpathExpression
	 *            the expression to evaluate
	 * @return the string value of the XPath expression
	 * @throws javax.xml.xpath.XPathExpressionException
	 */
	@Deprecated 
	public String evaluateMdString(String xpathExpression)
			throws XPathExpressionException;
	
	/**
	 * Evaluate in this configuration a XPath expression that must evaluate to a
	 * string value.
	 * 
	 * @param xpathExpression the expression to evaluate
	 * @return the string representation of the XPath expression
	 * @throws XPathExpressionException
	 */
	 public String evaluateXpathExpression(String xpathExpression) throws XPathExpressionException;

	/**
	 * Evaluate in this configuration a XPath expression that must evaluate to a
	 * single MdNode.
	 * 
	 * @param xpathExpression
	 *            the expression to evaluate
	 * @return A configuration .
	 * @throws XPathExpressionException
	 */
	public Configuration evaluateXpathExpressionMdNode(String xpathExpression)
			throws XPathExpressionException;

	
	/** 
	 * Evaluate in this configuration a XPath expression that can return one or
	 * several nodes.
	 * 
	 * @param xpathExpression
	 * @return
	 * @throws XPathExpressionException
	 */ 
	public Object evaluateXpathExpressionMdSet(String xpathExpression)
			throws XPathExpressionException;

	/** 
	 * Cached variant of evaluateXpathExpressionMdSet.
	 * 
	 * @param xpathExpression
	 * @return
	 * @throws XPathExpressionException
	 */ 
	public Object evaluateXpathExpressionMdSetCached(String xpathExpression)
			throws XPathExpressionException;
	

	/**
	 * Evaluate in this configuration a XPath expression that must evaluate to a
	 * unique Attribute.
	 * 
	 * @param xpathExpression
	 *            the expression to evaluate
	 * @return An Attribute or null if it is not unique
	 * @throws javax.xml.xpath.XPathExpressionException
	 */
	public Attribute evaluateMdAttribute(String xpathExpression)
			throws XPathExpressionException;

	/**
	 * Evaluate in this configuration a XPath expression that must evaluate to
	 * a node.
	 * 
	 * @param xpathExpression 
	 *            the expression to evaluate
	 * @return A Configuration or null if it is not unique
	 * @throws javax.xml.xpath.XPathExpressionException
	 */
	public Configuration evaluateMdNode(String xpathExpression)
			throws XPathExpressionException;

	/**
	 * Evaluate in this configuration a XPath expression that can return one ore
	 * several nodes.
	 * 
	 * @param xpathExpression
	 *            the expression to evaluate
	 * @return A node, or a list MdNode.
	 * @throws javax.xml.xpath.XPathExpressionException
	 */
	public Object evaluateMdSet(String xpathExpression)
			throws XPathExpressionException;

	/**
	 * Evaluate in this configuration a XPath expression that can return one or
	 * several strings.
	 * 
	 * @param ruleExpression
	 *            the expression to evaluate
	 * @return the result of the evaluation
	 * @throws javax.xml.xpath.XPathExpressionException
	 */
	public Object evaluateMdStringList(String ruleExpression)
			throws XPathExpressionException;

	/**
	 * Compare this configuration with another one.
	 * 
	 * @param other
	 *            the other configuration
	 * @return a integer negative, nul or positive depending on the comparison.
	 *         See the Comparator documentation
	 */
	public int compare(Configuration other);

	/**
	 * Set safely the value of the attribute
	 * 
	 * @param attributeCode
	 * @param value
	 * @param withTransaction
	 * @return true if the value is correctly set
	 */
	boolean setAttribute(String attributeCode, String value,
			boolean withTransaction);

	/**
	 * Set safely the value of the attribute
	 * 
	 * @param attributeCode
	 * @param value
	 * @return a command that must be executed
	 */
	public Command setAttributeCommand(String attributeCode, Object value);

	/**
	 * Set safely the value of the attribute
	 * 
	 * @param attributeCode
	 * @param value
	 * @param withTransaction
	 * @return true if the value is correctly set
	 */
	boolean setRefAttribute(String attributeCode, EObject value,
			boolean withTransaction);

	/**
	 * set a default value if the value si null and the attribute is not
	 * mandatory.
	 * 
	 * @param code
	 * @param withTransaction
	 */
	void setAttributeWithDefaultValue(String code, boolean withTransaction);

	/**
	 * Get the "different of null value" of the attribute which attribute's def
	 * type has the short code <code>attributeCode</code>
	 */
	String getAttributeValueByShortCode(String attributeCode);

	/**
	 * Get the "different of null value"of the attribute which attribute's def
	 * type has the xml name <code>attributeXmlName</code>
	 */
	String getAttributeValueByXmlName(String attributeXmlName);

	/**
	 * Get the attribute which attribute's def type has the full code
	 * <code>attributeFullCode</code>
	 */
	Attribute getAttributeByFullCode(String attributeFullCode);

	/**
	 * Get the attribute which attribute's def type has the short code
	 * <code>attributeCode</code>
	 */
	Attribute getAttributeByShortCode(String attributeCode);

	/**
	 * Get the attribute which attribute's def type has the xml name
	 * <code>attributeXmlName</code>
	 */
	Attribute getAttributeByXmlName(String attributeXmlName);

	XpathExpression getXPathExpression(String expression);

	/**
	 * Single-string form; the QName overloads below let the caller choose the result type.
	 */
	public String evaluate(String expession) throws XPathExpressionException;

	/**
	 * returnType takes a javax.xml.xpath.XPathConstants QName, as in the standard XPath API, where
	 * BOOLEAN yields a Boolean, NUMBER a Double and STRING a String.
	 */
	public Object evaluate(String xpathExpression, QName returnType)
			throws XPathExpressionException;

	public Level getLevel(Resource resource);

	public boolean hasSubstituteContainer();

	public Externalize getExternalize(Property property);

	public void unsetLevel();

	/**
	 * The resolver supplies values for $name variables in the expression; in the standard XPath
	 * API an unresolvable variable makes evaluation fail with XPathExpressionException.
	 */
	public Object evaluate(String xpathExpression, QName returnType,
			XPathVariableResolver resolver) throws XPathExpressionException;

	/**
	 * Same lookup as evaluateMdNode, with variables bound through the resolver.
	 */
	public Configuration evaluateMdNode(String xpathExpression,
			XPathVariableResolver resolver) throws XPathExpressionException;

	public Object evaluateMdSet(String xpathExpression,
			XPathVariableResolver resolver) throws XPathExpressionException;

	/**
	 * Cached results are kept until clearCachedExpressions is called, so after the model changes
	 * clear them or later reads may return earlier results.
	 */
	public Object evaluateMdSet(String xpathExpression, boolean withCache)
			throws XPathExpressionException;

	/**
	 * For a set of multiple expression, activate them all or activate all of
	 * them. If all are true, return true.
	 * 
	 * @param xpathExpressions
	 * @return
	 * @throws XPathExpressionException
	 */
	public boolean evaluateXpathExpressionBooleanCached(
			String... xpathExpressions) throws XPathExpressionException;

	/**
	 * For a set of multiple expression, activate them all or activate all of
	 * them. If all are true, return true.
	 * 
	 * @param xpathExpressions
	 * @return
	 * @throws XPathExpressionException
	 */
	public boolean evaluateXpathExpressionBoolean(
			String... xpathExpressions) throws XPathExpressionException;


	/**
	 * Evaluate the rule Expression that return a String.
	 * 
	 * @param xpathExpression
	 * @param separator
	 * @return
	 * @throws XPathExpressionException
	 */	
	public String evaluateXpathExpressionCached(final String xpathExpression, String separator)
					throws XPathExpressionException;
	
	
	/**
	 * get Icons url for the selected MdLevel
	 * 
	 * It use the Rule expression of MdLevel definition and return a list of URLs.
	 * 
	 * @return
	 */	
	public List<String> evaluateIconsURLCached();
	
	/**
	 * Evaluate the Rule Expression object.
	 * 
	 * @param xpathExpression
	 * @return the result of the evaluation
	 * @throws XPathExpressionException
	 */
	public Object evaluateXpathExpressionCached(
			final String xpathExpression) throws XPathExpressionException;
	
	/**
	 * Clear the cache with the previous evaluateExpression()
	 * 
	 */
	public void clearCachedExpressions();
	
	/**
	 * Clear the Cache witht he evaluateIcons()
	 * 
	 */
	public void clearCachedIcons();
	
	/**
	 * Returns an adapter of the given class.
	 * 
	 * @param adapter
	 */
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter);
	
}
