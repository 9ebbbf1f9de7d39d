/*
 * Wraps one Configuration model object and does its XPath work, attribute lookups and attribute
 * edits. Expressions are evaluated through XpathUtil with the configuration as the context node,
 * and named expressions are looked up with Util.findXpathExpressions. Results are memoized in
 * lazily created per-instance maps: unsetLevel empties all of them, while clearCachedExpressions
 * empties only the boolean and string maps. The Level is resolved lazily from the configuration's
 * resource or from a substitute resource, and the icon list is dropped whenever that resolution
 * may change. Writes go either straight to the model or, when requested, through EMF commands on
 * the configuration's transactional editing domain.
 */
package com.torrimex.md.impl.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.IConfiguration;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.Util;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;
import com.torrimex.md.custom.xpath.XpathUtil;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.StbMdResourceImpl;
import com.torrimex.tech.Icon;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.XpathExpression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathVariableResolver;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * Each helper serves exactly one Configuration, passed to the constructor, and every lookup,
 * evaluation and edit below acts on that object.
 */
public class ConfigurationHelper implements IConfiguration {
	/**
	 * Marker stored in the caches to record that an expression gave no value, so a remembered miss
	 * differs from a key never computed, since HashMap.get returns null for both. It is compared
	 * with ==, so only this constant instance counts as the marker.
	 */
	static final String nullValue = "__nullValue__";
	/**
	 * Keys are single expression names, or Arrays.toString of a multi-name request; created on
	 * first use.
	 */
	HashMap<String, Boolean> cacheBooleanExpression;
	/**
	 * Icon URLs computed from the level; null means they must be computed again on the next
	 * evaluateIconsURLCached call.
	 */
	List<String> cachedIcons;
	/**
	 * Raw set results of evaluateXpathExpressionMdSetCached; only unsetLevel empties this map.
	 */
	HashMap<String, Object> cacheExpression;
	/**
	 * String-list results of evaluateXpathExpressionCached(String); only unsetLevel empties this
	 * map.
	 */
	HashMap<String, Object> cacheStringListExpression;
	/**
	 * String results of evaluateXpathExpressionCached(String, String), defaults included.
	 */
	HashMap<String, String> cacheStringExpression;
	private Configuration conf;
	/**
	 * Resolved level, kept until it is null or a proxy, or until unsetLevel clears it.
	 */
	private Level level;
	/**
	 * Container set explicitly, used by getSubstituteContainer and getSubstituteResource in place
	 * of, or ahead of, the real eContainer.
	 */
	private EObject substituteContainer;

	ConfigurationHelper(Configuration conf) {
		this.conf = conf;
	}

	/**
	 * Because evaluateXpathExpressionBoolean returns false when no expression has this name, a
	 * missing expression is cached as false as well, and stays false until a cache-clearing call.
	 */
	private boolean _evaluateXpathExpressionBooleanCached(String expressionName) throws XPathExpressionException {
		if (cacheBooleanExpression == null) {
			cacheBooleanExpression = new HashMap<String, Boolean>();
		}
		Boolean result = (Boolean) cacheBooleanExpression.get(expressionName);
		if (result != null) {
			return result.booleanValue();
		}

		result = evaluateXpathExpressionBoolean(expressionName);
		cacheBooleanExpression.put(expressionName, result);
		return result.booleanValue();
	}

	@Override
	public void clearCachedExpressions() {
		// cacheExpression is left as it is here; only unsetLevel clears all the expression
		// caches.
		if (cacheBooleanExpression != null)
			cacheBooleanExpression.clear();
		if (cacheStringExpression != null)
			cacheStringExpression.clear();
	}

	@Override
	public void clearCachedIcons() {
		cachedIcons = null;
	}

	/**
	 * Compare two {@link Configuration} objects in order to allow their
	 * classification in a collection.
	 * 
	 * Ex : For sorting folders according to the Default level Folders are used
	 * <code>
	 * <p>
	 *    List&lthandledObject&gt; objects  ;
	 *
	 *    objects.addAll(MDContainer.getFolder())
	 *    ;
	 *
	 *    Collections.sort(objects);
	 * </p>
	 *</code>
	 * 
	 */
	@Override
	public int compare(Configuration mdNode) {
		Configuration o1 = conf;
		Configuration o2 = mdNode;
		Level l1 = o1.getLevel();
		Level l2 = o2.getLevel();
		// Exact eClass test: an object whose eClass is Configuration itself sorts before one of
		// any other eClass. For example, a plain Configuration compared with an MdNode gives -1,
		// and the reverse gives 1.
		if (o1.eClass() == MdPackage.eINSTANCE.getConfiguration()) {
			if (o2.eClass() != MdPackage.eINSTANCE.getConfiguration())
				return -1;
		} else if (o2.eClass() == MdPackage.eINSTANCE.getConfiguration()) {
			return 1;
		}
		// When either level is null no ordering rule applies, and the method returns 0.
		if (l1 != null && l2 != null) {
			if (l1.getCode().equals(l2.getCode())) {
				if (l1.getOrderType() != null) {
					// With equal level codes, the level's order type picks the rule. When that
					// rule cannot apply, control reaches the position-then-name fallback below.
					switch (l1.getOrderType()) {
					case NATURAL:
						// Under NATURAL order, siblings in one MdNode follow their index in
						// getNode(). Nodes in different containers are ordered by comparing their
						// containers, which climbs the tree one level per call.
						if (o1.eContainer() instanceof MdNode && o2.eContainer() instanceof MdNode) {
							if (o1.eContainer() == o2.eContainer()) {
								Integer index1 = ((MdNode) o1.eContainer()).getNode().indexOf(o1);
								// o1's container is used here because this branch has already
								// checked that both containers are the same object.
								Integer index2 = ((MdNode) o1.eContainer()).getNode().indexOf(o2);
								return index1.compareTo(index2);
							} else {
								return ((MdNode) o1.eContainer()).compare((Configuration) o2.eContainer());
							}
						}
						break;
					case POSITION:
						if (o1.getPosition() != null && o2.getPosition() != null) {
							return o1.getPosition().compareTo(o2.getPosition());
						}
						break;
					// When either name is missing, the NAME case falls into default and then into
					// the fallback below.
					case NAME:
						if (o1.getName() != null && o2.getName() != null) {
							return o1.getName().compareTo(o2.getName());
						}

					default:
						break;
					}
				}
				// Fallback order: position when both objects have one, otherwise name, otherwise
				// 0.
				if (o1.getPosition() != null && o2.getPosition() != null) {
					return o1.getPosition().compareTo(o2.getPosition());
				} else if (o1.getName() != null && o2.getName() != null) {
					return o1.getName().compareTo(o2.getName());
				}
			} else if (l1.getPosition() != null && l2.getPosition() != null) {
				// Different level codes: level positions decide first. For example, level
				// positions 2 and 5 give a negative result. Only on a tie do the configuration
				// positions, the shared container index or the names decide.
				int i = l1.getPosition().compareTo(l2.getPosition());
				if (i != 0)
					return i;
				if (o1.getPosition() != null && o2.getPosition() != null) {
					return o1.getPosition().compareTo(o2.getPosition());
				} else if (o1.eContainer() == o2.eContainer() && o1.eContainer() instanceof MdNode) {
					// A shared container is compared by index only when it is an MdNode.
					Integer index1 = ((MdNode) o1.eContainer()).getNode().indexOf(o1);
					return index1.compareTo(((MdNode) o2.eContainer()).getNode().indexOf(o2));
				} else if (o1.getName() != null && o2.getName() != null) {
					return o1.getName().compareTo(o2.getName());
				}
			}

		}
		return 0;
	}

	@Override
	public String evaluate(String expression) throws XPathExpressionException {
		// Uses conf as the context node with no variable resolver and returns the string form of
		// the result.
		return XpathUtil.evaluateMd(conf, expression, null);
	}

	@Override
	public Object evaluate(String expression, QName mode) throws XPathExpressionException {
		return evaluate(expression, mode, null);
	}

	@Override
	public Object evaluate(String expression, QName mode, XPathVariableResolver variableResolver)
			throws XPathExpressionException {
		return XpathUtil.evaluateMd(conf, expression, mode, variableResolver);
	}

	@Override
	public List<String> evaluateIconsURLCached() {
		// Computed once per cache lifetime. Each icon with a non-empty xpath is evaluated, null or
		// empty results are skipped, and failures are printed and skipped so that one bad icon
		// does not block the rest. An empty list is cached when there is no usable level.
		if (cachedIcons == null) {
			// getLevel may set cachedIcons to null, so it runs before the new list is assigned;
			// called afterwards, it could drop the list being filled.
			Level lvl = getLevel();
			cachedIcons = new ArrayList<String>();
			if (lvl != null && !lvl.eIsProxy()) {
				for (Icon icon : lvl.getIcons()) {
					if (icon.getXpath() != null && !icon.getXpath().isEmpty()) {
						String str = icon.getXpath();
						try {
							String ic = evaluate(str);
							if (ic != null && !ic.isEmpty()) {
								cachedIcons.add(ic);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}
		}
		return cachedIcons;
	}

	@Override
	public Attribute evaluateMdAttribute(String expression) throws XPathExpressionException {
		return (Attribute) XpathUtil.evaluateMdAttribute(conf, expression, null);
	}

	@Override
	public boolean evaluateMdBoolean(String expression) throws XPathExpressionException {
		// The result is cast to Boolean and unboxed into a primitive.
		return ((Boolean) XpathUtil.evaluateMdBoolean(conf, expression, null)).booleanValue();
	}

	@Override
	public Configuration evaluateMdNode(String expression) throws XPathExpressionException {
		return (Configuration) evaluateMdNode(expression, null);

	}

	/**
	 * Evaluates the Xpath expression, the MdNode must be the current context
	 * node.
	 * 
	 * @param expression
	 *            given XPath expression to evaluate
	 * @param variableResolver
	 * @return expected MDNode.
	 */
	@Override
	public Configuration evaluateMdNode(String expression, XPathVariableResolver variableResolver)
			throws XPathExpressionException {
		return (Configuration) XpathUtil.evaluateMdNode(conf, expression, variableResolver);
	}

	@Override
	public Object evaluateMdSet(String expression) throws XPathExpressionException {
		return evaluateMdSet(expression, true);
	}

	/**
	 * 
	 * @param expression
	 *            the expression
	 * @param resetDocumentWrapper
	 *            use true for the first level of processing
	 * @return the evaluated result
	 * @throws XPathExpressionException
	 */
	@Override
	public Object evaluateMdSet(String expression, boolean resetDocumentWrapper) throws XPathExpressionException {
		// The inline resolver binds each $name variable to a node reached through a metadata link
		// with that name, searching conf first and then outward.
		return XpathUtil.evaluateMdSet(conf, expression, new XPathVariableResolver() {

			// Scans the node's links for the first one whose name matches. If its target is an
			// MdNode, that target's wrapper is returned; if not, scanning stops and the search
			// moves up. The search climbs through eContainer when it is an MdNode, otherwise
			// through getRef, and ends with null when neither applies.
			Object ancestorSearch(MdNode node, String name) {
				for (MdLink md : node.getMetaDataLink()) {
					if (md.getName().equals(name)) {
						if (md.getTarget() instanceof MdNode) {
							MdNode target = (MdNode) md.getTarget();
							MdNodeWrapper2 wrapper = (MdNodeWrapper2) target.getNodeWrapper();
							// Binds the wrapper's document to the target before the wrapper is
							// handed back to the XPath evaluation.
							wrapper.setDocumentWrapper(target);
							return wrapper;
						}
						break;
					}
				}
				if (node.eContainer() instanceof MdNode)
					return ancestorSearch((MdNode) node.eContainer(), name);
				else if (node.getRef() instanceof MdNode)
					return ancestorSearch((MdNode) node.getRef(), name);
				else
					return null;
			}

			@Override
			public Object resolveVariable(QName qName) {
				// Only an MdNode can resolve variables; for any other configuration every variable
				// resolves to null.
				EObject o = conf;
				if (o instanceof MdNode)
					return ancestorSearch((MdNode) o, qName.getLocalPart());
				else
					return null;
			}

		}, resetDocumentWrapper);
	}

	/**
	 * Evaluates the Xpath expression, the MdNode must be the current context
	 * node.
	 * 
	 * @param expression
	 *            given XPath expression to evaluate
	 * @param variableResolver
	 * @return the Object that matches the expression.
	 */
	@Override
	public Object evaluateMdSet(String expression, XPathVariableResolver variableResolver)
			throws XPathExpressionException {
		return XpathUtil.evaluateMdSet(conf, expression, variableResolver);
	}

	@Override
	@Deprecated
	public String evaluateMdString(String expression) throws XPathExpressionException {
		return (String) XpathUtil.evaluateMdString(conf, expression, null);
	}

	@Override
	public Object evaluateMdStringList(String expression) throws XPathExpressionException {
		// Flattens a set result into strings: a model Attribute gives its string value, a JDOM
		// attribute gives its value, and anything else gives toString(). The set result is cast to
		// List.
		List result = new ArrayList();
		List list = (List) evaluateMdSet(expression);
		for (Object obj : list) {
			if (obj instanceof Attribute) {
				result.add(((Attribute) obj).getStringValue());
			} else if (obj instanceof org.jdom.Attribute) {
				result.add(((org.jdom.Attribute) obj).getValue());
			} else {
				result.add(obj.toString());
			}
		}
		return result;
	}

	@Override
	public String evaluateXpathExpression(String expressionName) throws XPathExpressionException {
		// Returns null when conf defines no expression with this name; otherwise returns the
		// expression's string evaluation.
		XpathExpression xpathExpression = (XpathExpression) Util.findXpathExpressions(conf, expressionName);
		if (xpathExpression != null) {
			return evaluate(xpathExpression.getExpression());
		}
		return null;
	}

	/**
	 * Parameter allows to give an ordered list of expressionName to evaluate
	 * i.e. : for a Relation the expression names can be "allional" then "oneto"
	 * 
	 * If the first expression is not found (meaning the expression does not
	 * apply) the second is evaluated, etc.. When a find is found the value
	 * resulting from the evaluation of the expression is returned.
	 * 
	 * In any case the first XpathExpression that is found prevents from
	 * evaluating the following expressions.
	 * 
	 */
	@Override
	public boolean evaluateXpathExpressionBoolean(String... expressionNames) throws XPathExpressionException {
		// Both branches behave alike: the first name with a defined expression decides the result,
		// even when it evaluates to false. For example, with names "a" and "b" and only "b"
		// defined, "b" is evaluated. When no name is defined the result is false.
		if (expressionNames.length == 1) {
			XpathExpression xpathExpression = Util.findXpathExpressions(conf, expressionNames[0]);
			if (xpathExpression != null) {
				return evaluateMdBoolean(xpathExpression.getExpression());
			}
		} else {
			for (String expressionName : expressionNames) {
				XpathExpression xpathExpression = Util.findXpathExpressions(conf, expressionName);
				if (xpathExpression != null) {
					return evaluateMdBoolean(xpathExpression.getExpression());
				}
			}
		}

		return false;
	}

	@Override
	public boolean evaluateXpathExpressionBooleanCached(String... expressionNames) throws XPathExpressionException {
		// A single name uses the per-name cache. Several names share one entry keyed by
		// Arrays.toString, so {"a","b"} is stored under "[a, b]".
		if (expressionNames.length == 1) {
			return _evaluateXpathExpressionBooleanCached(expressionNames[0]);
		} else {
			Boolean result = null;
			if (cacheBooleanExpression == null) {
				cacheBooleanExpression = new HashMap<String, Boolean>();
			}
			result = (Boolean) cacheBooleanExpression.get(Arrays.toString(expressionNames));
			if (result != null) {
				return result.booleanValue();
			}
			for (String expressionName : expressionNames) {
				// A null result means the name is not defined, so the loop moves on. When no name
				// is defined nothing is cached and false is returned, so the lookups repeat on
				// every call.
				result = evaluateXpathExpressionBooleanWithNull(expressionName);
				if (result != null) {
					cacheBooleanExpression.put(Arrays.toString(expressionNames), result);
					break;
				}
			}
			if (result == null) {
				return false;
			}
			return result.booleanValue();
		}

	}

	/**
	 * Returns null, rather than false, to signal that no expression with this name exists.
	 */
	private Boolean evaluateXpathExpressionBooleanWithNull(String expressionName) throws XPathExpressionException {
		XpathExpression xpathExpression = Util.findXpathExpressions(conf, expressionName);
		if (xpathExpression != null) {
			return evaluateMdBoolean(xpathExpression.getExpression());
		}
		return null;
	}

	@Override
	public Object evaluateXpathExpressionCached(String xPathExpressionName) throws XPathExpressionException {
		// A missing expression or a null result is stored as nullValue, so the lookup and
		// evaluation run once per name. clearCachedExpressions leaves this map untouched.
		Object value;
		if (cacheStringListExpression == null) {
			cacheStringListExpression = new HashMap<String, Object>();
		}
		value = cacheStringListExpression.get(xPathExpressionName);
		if (value != null) {
			if (value == nullValue)
				return null;
			else
				return value;
		} else {
			XpathExpression xpathExpression = Util.findXpathExpressions(conf, xPathExpressionName);
			if (xpathExpression != null) {
				value = evaluateMdStringList(xpathExpression.getExpression());
			}
			if (value == null) {
				value = nullValue;
			}
			// This map holds string lists only; evaluateXpathExpressionMdSetCached keeps raw sets
			// in cacheExpression.
			cacheStringListExpression.put(xPathExpressionName, value);
			if (value == nullValue)
				return null;
			else
				return value;
		}
	}

	@Override
	public String evaluateXpathExpressionCached(String string, String defaultValue) throws XPathExpressionException {
		String s;
		if (cacheStringExpression == null) {
			cacheStringExpression = new HashMap<String, String>();
		}
		s = cacheStringExpression.get(string);
		if (s != null) {
			if (s == nullValue)
				return null;
			else
				return s;
		} else {
			s = evaluateXpathExpression(string);
			if (s == null || s.isEmpty()) {
				if (defaultValue != null) {
					s = defaultValue;
				} else {
					s = nullValue;
				}
			}
			cacheStringExpression.put(string, s);
			if (s == nullValue)
				return null;
			else
				return s;
		}
	}

	@Override
	public Configuration evaluateXpathExpressionMdNode(String xPathExpressionName) throws XPathExpressionException {

		XpathExpression xpathExpression = Util.findXpathExpressions(conf, xPathExpressionName);
		if (xpathExpression != null) {
			return evaluateMdNode(xpathExpression.getExpression());
		}
		return null;
	}

	@Override
	public Object evaluateXpathExpressionMdSet(String xPathExpressionName) throws XPathExpressionException {

		XpathExpression xpathExpression = Util.findXpathExpressions(conf, xPathExpressionName);
		if (xpathExpression != null) {
			return evaluateMdSet(xpathExpression.getExpression());
		}
		return null;
	}

	@Override
	public Object evaluateXpathExpressionMdSetCached(String xPathExpressionName) throws XPathExpressionException {
		Object value;
		if (cacheExpression == null) {
			cacheExpression = new HashMap<String, Object>();
		}
		value = cacheExpression.get(xPathExpressionName);
		if (value != null) {
			if (value == nullValue)
				return null;
			else
				return value;
		} else {
			XpathExpression xpathExpression = Util.findXpathExpressions(conf, xPathExpressionName);
			if (xpathExpression != null) {
				value = evaluateMdSet(xpathExpression.getExpression());
			}
			if (value == null) {
				value = nullValue;
			}
			cacheExpression.put(xPathExpressionName, value);
			if (value == nullValue)
				return null;
			else
				return value;
		}
	}

	@Override
	public Attribute findAttributeByCode(String code) {
		// Matches on the full defType code and returns the first match, just as
		// getAttributeByFullCode does.
		for (int i = 0; i < conf.getAttribute().size(); i++) {
			if (conf.getAttribute().get(i).getDefType() != null
					&& conf.getAttribute().get(i).getDefType().equals(code)) {
				return conf.getAttribute().get(i);
			}
		}
		return null;
	}

	@Override
	public Object getAdapter(Class adapter) {
		if (adapter == EObject.class) {
			return conf;
		}
		return null;
	}

	/**
	 * Retrieves the {@link Attribute} from the {@link MdNode} of the
	 * {@link Configuration} according to the full code :
	 * packagelevelConfiguration.propShortCode
	 * 
	 */
	@Override
	public Attribute getAttributeByFullCode(String fullCode) {
		for (Attribute attr : conf.getAttribute()) {
			if (attr.getDefType() != null && attr.getDefType().equals(fullCode)) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * Retrieves the {@link Attribute} from the {@link MdNode} of the
	 * {@link Configuration} according to the short code of the technical
	 * property
	 * 
	 */
	@Override
	public Attribute getAttributeByShortCode(String shortCode) {
		// An attribute with a technical property matches on that property's code. One without
		// matches when its defType equals conf's defType plus "." plus the short code; for
		// example, "pkg.Table" with "name" gives "pkg.Table.name".
		for (Attribute attr : conf.getAttribute()) { // TODO : optimiser
			if (attr.getTechProperty() != null) {
				if (attr.getTechProperty().getCode().equals(shortCode)) {
					return attr;
				}
			} else {
				if ((conf.getDefType() + "." + shortCode).equals(attr.getDefType())) {
					return attr;
				}
			}

		}
		return null;
	}

	/**
	 * Retrieves the value {@link Attribute} from the {@link MdNode} of the
	 * {@link Configuration} according to the XML Name of the technical property
	 * 
	 */
	@Override
	public Attribute getAttributeByXmlName(String xmlName) {
		// Attributes without a technical property never match by XML name.
		for (Attribute attr : conf.getAttribute()) { // TODO : optimiser
			if (attr.getTechProperty() != null) {
				if (attr.getTechProperty().getXmlName().equals(xmlName)) {
					return attr;
				}
			}

		}
		return null;
	}

	/**
	 * Retrieves the value {@link Attribute} from the {@link MdNode} of the
	 * {@link Configuration} according to the short code of the technical
	 * property
	 * 
	 */
	@Override
	public String getAttributeValueByShortCode(String shortCode) {
		Attribute attr = getAttributeByShortCode(shortCode);
		return ((attr != null) ? attr.getValue() : null);
	}

	/**
	 * Retrieves the value {@link Attribute} from the {@link MdNode} of the
	 * {@link Configuration} according to the XML Name of the technical property
	 * 
	 */
	@Override
	public String getAttributeValueByXmlName(String xmlName) {
		Attribute attr = getAttributeByXmlName(xmlName);
		return ((attr != null) ? attr.getValue() : null);
	}

	/**
	 * Retrieve the corresponding {@link Externalize} statement in term of
	 * {@link Externalize#getDefType()}.
	 * 
	 * @param prop
	 * 
	 * @return {@link Externalize} : the expected statement.
	 * 
	 */
	@Override
	public Externalize getExternalize(Property prop) {
		// A null property or a null full code yields null without scanning.
		if (prop != null) {
			String code = prop.getFullCode();
			if (code != null) {
				for (Externalize ext : conf.getExternalize()) {
					if (ext.getDefType() != null && ext.getDefType().equals(code)) {
						return ext;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Level getLevel() {
		// The icon list depends on the level, so it is dropped whenever the level is unresolved.
		if (level == null || level.eIsProxy()) {
			cachedIcons = null;
		}
		// conf's own resource is preferred, then the substitute resource. When neither is a
		// StbMdResourceImpl, the previously cached level, which may be null, is returned.
		if (conf.eResource() instanceof StbMdResourceImpl) {
			level = getLevel(conf.eResource());
		} else {
			Resource r = getSubstituteResource();
			if (r instanceof StbMdResourceImpl)
				level = getLevel(r);
		}
		return level;
	}

	@Override
	public Level getLevel(Resource resource) {
		// The resource is consulted only while the level is unresolved. Once a non-proxy level is
		// cached, the argument is ignored until unsetLevel.
		if (level == null || level.eIsProxy()) {
			cachedIcons = null;
			if (resource instanceof StbMdResourceImpl) {
				level = ((StbMdResourceImpl) resource).getLevel(conf);
			}
		}
		return level;
	}

	@Override
	public Property getPropertyByShortCode(String shortCode) {
		// getLevel must return a level here; it is dereferenced without a check.
		return getLevel().getAttributeByShortCode(shortCode);
	}

	@Override
	public EObject getSubstituteContainer() {
		// The explicit substitute wins, then the real container; null results when neither exists.
		if (substituteContainer != null) {
			return substituteContainer;
		} else {
			return conf.eContainer() != null ? conf.eContainer() : substituteContainer;
		}

	}

	@Override
	public Resource getSubstituteResource() {
		// Order of search: conf's own substitute, then a climb up the Configuration containers to
		// the first helper that has a substitute, then the helper at the configuration reached,
		// then getSubstituteContainer, and finally conf's own resource.
		Configuration c = conf;
		ConfigurationHelper helper = null;
		if (c instanceof CustomConfiguration) {
			helper = ((CustomConfiguration) c).configurationHelper;
		} else if (c instanceof CustomMdRoot) {
			helper = ((CustomMdRoot) c).configurationHelper;
		} else if (c instanceof CustomMdNode) {
			helper = ((CustomMdNode) c).configurationHelper;
		}
		if (helper.substituteContainer != null) {
			if (helper.substituteContainer.eResource() != null)
				return helper.substituteContainer.eResource();
		}

		// At each step only c's own helper is examined. The climb stops at a substitute that has a
		// resource (returned) or has none (break), or at the top of the Configuration chain.
		while (c.eContainer() instanceof Configuration) {
			if (c instanceof CustomConfiguration) {
				helper = ((CustomConfiguration) c).configurationHelper;
			} else if (c instanceof CustomMdRoot) {
				helper = ((CustomMdRoot) c).configurationHelper;
			} else if (c instanceof CustomMdNode) {
				helper = ((CustomMdNode) c).configurationHelper;
			}
			if (helper.substituteContainer == null)
				c = (Configuration) c.eContainer();
			else {
				if (helper.substituteContainer.eResource() != null)
					return helper.substituteContainer.eResource();
				else
					break;
			}
		}

		if (c instanceof CustomConfiguration) {
			helper = ((CustomConfiguration) c).configurationHelper;
		} else if (c instanceof CustomMdRoot) {
			helper = ((CustomMdRoot) c).configurationHelper;
		} else if (c instanceof CustomMdNode) {
			helper = ((CustomMdNode) c).configurationHelper;
		}
		if (helper.substituteContainer != null) {
			if (helper.substituteContainer.eResource() != null)
				return helper.substituteContainer.eResource();
		}

		EObject container = getSubstituteContainer();
		if (container != null) {
			// If the container has no resource but is a Configuration, its own
			// getSubstituteResource is asked, which repeats this search from that object.
			return container.eResource() != null ? container.eResource()
					: container instanceof Configuration ? ((Configuration) container).getSubstituteResource() : null;
		} else {
			return conf.eResource();
		}
	}

	protected TransactionalEditingDomain getTransactionalEditingDomain() {
		// Paths that run with withTransaction set execute commands on this domain, so they need
		// conf to belong to a transactional editing domain.
		return TransactionUtil.getEditingDomain(conf);
	}

	@Override
	public XpathExpression getXPathExpression(String code) {
		Level l = getLevel();
		if (l != null) {
			return l.findXPathExpression(code);
		}
		return null;
	}

	@Override
	public boolean hasSubstituteContainer() {
		// True only for a detached configuration that has been given an explicit substitute.
		if (conf.eContainer() == null && substituteContainer != null)
			return true;
		return false;
	}

	@Override
	public boolean setAttribute(String shortCode, String value, boolean withTransaction) {
		return setAttributeBak(shortCode, value, withTransaction);
	}

	/**
	 * Stores a local attribute only when the value differs from the one inherited from the parent
	 * MdNode, and returns whether the model changed. getLevel must resolve to a non-null level.
	 */
	public boolean setAttributeBak(String shortCode, String value, boolean withTransaction) {
		TransactionalEditingDomain ted = getTransactionalEditingDomain();
		String fullCode = conf.getDefType() + "." + shortCode;
		boolean isTheSame = false;
		boolean hasModification = false;
		getLevel();
		Property prop = getLevel().getAttributeByShortCode(shortCode);
		// Local storage is used for an MdNode, for an unknown property, or for a configurable one.
		// Otherwise the local attribute is removed and the write goes to the parent node.
		if (conf instanceof MdNode || prop == null || prop.isConfigurable()) {
			boolean isUnbounded = (prop != null ? prop.isUnbounded() : false);
			// For a non-MdNode, isTheSame compares with the parent's attribute. An unbounded, non
			// key-value property matches only if the parent holds exactly this one value;
			// otherwise the strings must be equal, or both null or empty. With no parent
			// attribute, only a null or empty value matches.
			if (!(conf instanceof MdNode)) {
				MdNode node = (MdNode) conf.eContainer();
				Attribute attr = node.getAttributeByShortCode(shortCode);
				if (attr != null) {
					if (isUnbounded) {
						if (!prop.isKeyValue() && attr.getValues().contains(value) && attr.getValues().size() == 1) {
							isTheSame = true;
						}
					} else if (value != null && !value.isEmpty()) {
						isTheSame = value.equals(attr.getValue());
					} else {
						isTheSame = (attr.getValue() == null || attr.getValue().isEmpty());
					}

				} else {
					isTheSame = (value == null || value.isEmpty());
				}
			}
			// Worked case: the parent holds "10" and the local attribute holds "5"; setting "10"
			// removes the local attribute, so the parent's value is inherited again.
			Attribute attr = getAttributeByShortCode(shortCode);
			if (attr == null) {
				if (!isTheSame) {
					attr = MdFactoryHelper.createAttribute(fullCode);
					hasModification = true;
					if (withTransaction) {
						ted.getCommandStack().execute(
								new AddCommand(ted, conf, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr));
					} else {
						conf.getAttribute().add(attr);
					}
				}

			} else if (isTheSame) {
				if (withTransaction) {
					ted.getCommandStack().execute(
							new RemoveCommand(ted, conf, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr));
				} else {
					conf.getAttribute().remove(attr);
				}
				attr = null;
			}
			// An unbounded property appends the value when it is absent and never replaces
			// existing values. Other properties set the value when it differs or when either side
			// is null.
			if (!isTheSame) {
				if (isUnbounded) {
					if (!attr.getValues().contains(value)) {
						hasModification = true;
						if (withTransaction) {
							ted.getCommandStack()
									.execute(new AddCommand(ted, attr, MdPackage.Literals.ATTRIBUTE__VALUES, value));
						} else {
							attr.getValues().add(value);
						}
					}
				} else if (attr.getValue() == null || value == null || !attr.getValue().equals(value)) {
					hasModification = true;
					if (withTransaction) {
						ted.getCommandStack()
								.execute(new SetCommand(ted, attr, MdPackage.Literals.ATTRIBUTE__VALUE, value));
					} else {
						attr.setValue(value);
					}
				}
			}
		} else {
			Attribute attr = getAttributeByShortCode(shortCode);
			if (attr != null) {
				if (withTransaction) {
					ted.getCommandStack()
							.execute(new RemoveCommand(ted, conf, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr));
				} else {
					conf.getAttribute().remove(attr);
				}
			}
			// A non-configurable property lives on the parent node, and the parent's return value
			// becomes this call's result.
			return ((MdNode) conf.eContainer()).setAttribute(shortCode, value, withTransaction);
		}
		return hasModification;
	}

	@Override
	public Command setAttributeCommand(String shortCode, Object value) {
		// The command is built but not executed; the caller runs it. An empty compound is returned
		// when there is no attribute and the value is null, and IdentityCommand when nothing needs
		// changing.
		CompoundCommand cc = new CompoundCommand(Messages.ConfigurationHelper_3);
		TransactionalEditingDomain ted = getTransactionalEditingDomain();
		Attribute attr = getAttributeByShortCode(shortCode);
		if (attr == null && value == null) {
			return cc;
		}
		boolean isTheSame = false;
		if (attr != null) {
			if (attr._equals(value))
				return IdentityCommand.INSTANCE;
		}
		boolean newb = false;
		if (attr == null && value != null && !isTheSame && !"".equals(value)) {
			// An empty string or an empty collection never creates a new attribute.
			if (!(value instanceof Collection) || !((Collection) value).isEmpty()) {
				attr = MdFactoryHelper.createAttribute(conf.getDefType() + "." + shortCode);
				cc.append(new AddCommand(ted, conf, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr));
				newb = true;
			}

		}
		if (!isTheSame && attr != null) {
			if (newb || !attr._equals(value)) {
				Property prop = getLevel().getAttributeByShortCode(shortCode);
				// The level's property converts the value into its stored form, and a property
				// must exist for this short code. A newly created attribute has no container yet,
				// because the add command has not run, so only that attribute receives the
				// property.
				Object storedValue = prop.setValue(value);
				if (attr.eContainer() == null) {
					cc.append(attr.updateCommand(ted, storedValue, prop));
				} else {
					cc.append(attr.updateCommand(ted, storedValue, null));
				}
			}
		}

		if (cc.isEmpty()) {
			return IdentityCommand.INSTANCE;
		} else {
			return cc;
		}
	}

	@Override
	public void setAttributeWithDefaultValue(String shortCode, boolean withTransaction) {
		// The property must exist at the level, since its default value is read without a check.
		Property prop = getLevel().getAttributeByShortCode(shortCode);
		setAttribute(shortCode, prop.getDefaultValue(), withTransaction);
	}

	@Override
	public boolean setRefAttribute(String shortCode, EObject ref, boolean withTransaction) {
		boolean isTheSame = false;
		boolean hasModification = false;
		TransactionalEditingDomain ted = getTransactionalEditingDomain();
		String fullCode = conf.getDefType() + "." + shortCode;

		if (!(conf instanceof MdNode)) {
			MdNode node = (MdNode) conf.eContainer();
			Attribute attr = node.getAttributeByShortCode(shortCode);
			if (attr != null) {
				if (attr.getRef() == ref) {
					isTheSame = true;
				}
			}
		}

		Attribute attr = getAttributeByShortCode(shortCode);
		// mode 1 adds a new attribute holding ref, 2 removes the local attribute when ref is null,
		// and 3 replaces the reference; with no attribute and a null ref it stays -1 and nothing
		// changes. Mode 3 reports a change even when the same ref is set again.
		int mode = -1;
		if (attr != null) {
			if (ref == null) {
				mode = 2;
			} else {
				mode = 3;
			}
		} else if (ref != null) {
			mode = 1;
		}

		switch (mode) {
		case 1:
			attr = MdFactoryHelper.createAttribute(fullCode);
			attr.setRef(ref);
			if (withTransaction) {
				ted.getCommandStack()
						.execute(new AddCommand(ted, conf, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr));
			} else {
				conf.getAttribute().add(attr);
			}
			hasModification = true;
			break;
		case 2:
			if (withTransaction) {
				ted.getCommandStack()
						.execute(new RemoveCommand(ted, conf, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr));
			} else {
				conf.getAttribute().remove(attr);
			}
			hasModification = true;
			break;
		case 3:
			if (withTransaction) {
				ted.getCommandStack().execute(new SetCommand(ted, attr, MdPackage.Literals.ATTRIBUTE__REF, ref));
			} else {
				attr.setRef(ref);
			}
			hasModification = true;
			break;
		default:
			break;
		}

		return hasModification;
	}

	@Override
	public void setSubstituteContainer(EObject substituteContainer) {
		// A new substitute can change the resolved resource, so the icons are dropped; the cached
		// level itself is kept.
		this.substituteContainer = substituteContainer;
		cachedIcons = null;
	}

	@Override
	public void unsetLevel() {
		// Full reset: the next getLevel resolves the level again, and every cache is rebuilt on
		// demand.
		level = null;
		cachedIcons = null;
		if (cacheBooleanExpression != null)
			cacheBooleanExpression.clear();
		if (cacheExpression != null)
			cacheExpression.clear();
		if (cacheStringListExpression != null)
			cacheStringListExpression.clear();
		if (cacheStringExpression != null)
			cacheStringExpression.clear();
	}

	public String toString(Configuration c) {
		// A proxy is printed with its own toString. Otherwise, level xml name "table" and name
		// "T1" produce [Element: <table name="T1/>].
		if (c.eIsProxy()) {
			return c.toString();
		} else {
			StringBuffer stringForm = new StringBuffer(64).append("[Element: <").append(//$NON-NLS-1$
					(c.getLevel() != null ? c.getLevel().getXmlName() : "")); //$NON-NLS-1$
			stringForm.append(" name=\"" + c.getName()); //$NON-NLS-1$
			stringForm.append("/>]");//$NON-NLS-1$
			return stringForm.toString();
		}
	}

}
