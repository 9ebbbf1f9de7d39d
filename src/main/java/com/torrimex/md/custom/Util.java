/*
 * Static helpers for the metadata model. They look up elements, properties, attributes and XPath
 * expressions by key, and a reflective loader instantiates classes by name from the classpath or
 * from an OSGi bundle. Other helpers walk the chain of tech files a resource refers to, run EMF
 * set, add and remove commands, and evaluate boolean XPath conditions. Property lookups scan the
 * level's attribute list in order and return the first match. isXpathConditionValided temporarily
 * changes the shared evaluation configuration and the MdNodeWrapper2 mode, and puts both back in a
 * finally block.
 */
package com.torrimex.md.custom;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Element;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;
import com.torrimex.md.impl.MdPackageImpl;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tech;
import com.torrimex.tech.XpathExpression;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.IntStream;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

public class Util {

	/**
	 * Mode values accepted by commandOnActiveTransaction; any other value executes nothing.
	 */
	public static final int SET_COMMAND = 0;
	public static final int ADD_COMMAND = 1;
	public static final int REMOVE_COMMAND = 2;

	/**
	 * Keeps the first node for each def type plus name, in input order, and drops nodes with a
	 * null type or name. Keys are the plain concatenation, so type "ab" with name "c" and type "a"
	 * with name "bc" both give "abc" and count as the same key.
	 */
	public static List<MdNode> distinctMdNode(List<MdNode> list) {
		Map keys = new TreeMap();
		List<MdNode> result = new ArrayList<MdNode>();
		String type;
		String name;
		for (MdNode node : list) {
			type = node.getDefType();
			name = node.getName();
			if (type != null &&
				name != null
				) {
				if (keys.get(type + name) == null) {
					keys.put(type + name, true);
					result.add(node);
				}
			}
		}
		return result;
	}

	/**
	 * Depth-first, pre-order search that returns the first Element whose id equals id. Recursion
	 * only continues through Elements, so an Element nested under a non-Element object is not
	 * reached.
	 */
	public static Element findDeepElementById(EObject parent,String id) {
		if (parent instanceof Element) {
			Element elt = (Element)parent;
			if (elt.getId() != null && elt.getId().equals(id)) {
				return elt;
			}
			Element retour = null;
			for (EObject child : parent.eContents()) {
				retour = findDeepElementById(child,id);
				if (retour != null) {
					return retour;
				}
			}
		}
		return null;
	}

	/**
	 * Adds this resource's URI when its extension is tech, then follows the ref of the first child
	 * of the first root object, whether that child is an MdNode or a Tech. A proxy ref is resolved
	 * by file id through the cache service and loaded into the same resource set. Resolution
	 * errors are swallowed. The walk follows one ref per resource and stops at a resource whose
	 * first child has no ref.
	 */
	public static List<URI> getAllTechBasedFile(Resource r) {
		List<URI> retour = new ArrayList<URI>();
		if (r != null) {
			if (r.getURI().fileExtension().equals("tech")) {
				retour.add(r.getURI());
			}
			if (r.getContents().size() > 0 && ((EObject)r.getContents().get(0)).eContents().size() > 0) {
				EObject first = ((EObject)r.getContents().get(0)).eContents().get(0);
				if (first instanceof MdNode) {
					EObject eo = ((MdNode)first).getRef();
					if (eo != null) {
						if (!eo.eIsProxy()) {
							retour.addAll(getAllTechBasedFile(eo.eResource()));
						} else {
							try {
								String fileID = CacheHelper.extractFileID(eo);
								URI refModelURI = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(fileID);
								if (refModelURI != null) {
									Resource refResource = r.getResourceSet().getResource(refModelURI, true);
									retour.addAll(getAllTechBasedFile(refResource));
								}
							} catch (Exception ex) {
								// unresolvable references are silently skipped
							}
						}
					}
				} else if (first instanceof Tech) {
					EObject eo = ((Tech)first).getRef();
					if (eo != null) {
						if (!eo.eIsProxy()) {
							retour.addAll(getAllTechBasedFile(eo.eResource()));
						} else {
							try {
								String fileID = CacheHelper.extractFileID(eo);
								URI refModelURI = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(fileID);
								if (refModelURI != null) {
									Resource refResource = r.getResourceSet().getResource(refModelURI, true);
									retour.addAll(getAllTechBasedFile(refResource));
								}
							} catch (Exception ex) {
								// unresolvable references are silently skipped
							}
						}
					}
				}
			}
		}
		return retour;
	}

	public static List< XpathExpression> getXpathExpressions(Configuration object) {
		Level level= object.getLevel();
		if (level==null)
		{
			// With no level, the shared immutable empty list is returned, so callers cannot add to
			// the result.
			return Collections.EMPTY_LIST;
		}
		return level.getXPathExpression();
	}

		public static List< XpathExpression> getglobalXpathExpressions(Configuration object) {
		if (object.getLevel()==null)
		{
			return Collections.EMPTY_LIST;
		}
		// The level's container is cast to Tech; a level held by anything else makes this cast
		// throw.
		Tech tech = (Tech) object.getLevel().eContainer();
		return tech.getXPathExpression();
	}


	/**
	 * When a level exists, the level's expression takes precedence and the containing Tech's
	 * expression is the fallback. If neither has the name, the result is null.
	 */
	public static XpathExpression findXpathExpressions(Configuration object, String expressionName) {
		 Level level= object.getLevel();
		if (level!=null)
		{
			XpathExpression res =level.findXPathExpression(expressionName);
			if ( res!=null)
			{
				return res;
			}
			Tech tech = (Tech) object.getLevel().eContainer();
			res =tech.findXPathExpression(expressionName);
			return res;
		}
		else
		{
			for (XpathExpression xpathExpression:getglobalXpathExpressions(object))
			{
				if ( xpathExpression.getCode().contains(QName.valueOf(expressionName)))
				{
					return xpathExpression;
				}
			}
			return null;
		}
		
	}

	/**
	 * Pairs one constructor parameter type with its argument for retrieveMethod, which reads the
	 * fields directly.
	 */
	public static class ParameterWrapper {
		private Class parameterTypes;
		private Object parameterValues;

		public ParameterWrapper(Class parameterType, Object parameterValue) {
			this.parameterTypes = parameterType;
			this.parameterValues = parameterValue;
		}
	}

	/**
	 * Returns null for a null or empty class name. Otherwise it loads the class with Class.forName
	 * when bundleName is null or empty, or through the named OSGi bundle, and returns a new
	 * instance.
	 */
	public static Object retrieveMethod (String className, String bundleName, ParameterWrapper... parameterTypes) throws ClassNotFoundException, InstantiationException, IllegalAccessException, BundleException{
		Object o;
		if (className==null || className.isEmpty() ){
			return null;
		}

		Class c=null;

		if (bundleName==null || bundleName.equals("")){
			c = Class.forName(className);
		}
		else
		{
			Bundle bundle= Platform.getBundle(bundleName);
			if (bundle==null){
				// A bundle name that the platform does not know is reported as a BundleException.
				throw new BundleException(Messages.Util_4+bundleName);
			}

			c=bundle.loadClass(className);

		}
		o=null;
		try {
			// Types and values are copied into parallel arrays in argument order, so positions
			// match. For example, wrappers (String, "a") and (Integer, 1) select a (String,
			// Integer) constructor.
			if(parameterTypes != null && parameterTypes.length > 0) {
				Class[] types = new Class[parameterTypes.length];
				Object[] values = new Object[parameterTypes.length];
				IntStream.range(0, types.length).forEach((i) -> {
					types[i] = parameterTypes[i].parameterTypes;
					values[i] = parameterTypes[i].parameterValues;
				});
				// Any exception here falls back to the no-argument constructor, whether no public
				// constructor matches or the matching one throws. Errors from that fallback reach
				// the outer handlers.
				try {
					Constructor constructor = c.getConstructor(types);
					o = constructor.newInstance(values);
				} catch (Exception ex) {
					// fall back to the default constructor
					o = c.newInstance();
				}
			}else {
				o = c.newInstance();
			}
		} catch (InstantiationException e) {
			// Logs and rethrows, so the caller still receives the checked exception.
			System.err.println("Instanciation impossible"); //$NON-NLS-1$
			throw e;
		} catch (IllegalAccessException e) {
			System.err.println("Acc\ufffds impossible"); //$NON-NLS-1$
			throw e;
		}
		return o;
	}

	/**
	 * Returns the first property whose full code equals code, or null for a null level or no
	 * match. A null code never matches.
	 */
	public static Property getPropertyByCode(Level level, String code) {
		if (level!=null)
		{
			for (int i=0; i<level.getAttribute().size(); i++)
			{
				if (level.getAttribute().get(i).getFullCode() !=null && level.getAttribute().get(i).getFullCode().equals(code))
				{
					return level.getAttribute().get(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * The same first-match scan as getPropertyByCode, keyed on the XML name.
	 */
	public static Property getPropertyByXmlName(Level level, String xmlName) {
		if (level!=null)
		{
			for (int i=0; i<level.getAttribute().size(); i++)
			{
				if (level.getAttribute().get(i).getXmlName() !=null && level.getAttribute().get(i).getXmlName().equals(xmlName))
				{
					return level.getAttribute().get(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Matches attributes by def type, not by name. Unlike the level lookups, node is dereferenced
	 * without a null check.
	 */
	public static Attribute getAttributeByCode(Configuration node, String code) {

		for (int i=0; i<node.getAttribute().size(); i++)
		{
			if (node.getAttribute().get(i).getDefType() !=null && node.getAttribute().get(i).getDefType().equals(code))
			{
				return (Attribute) node.getAttribute().get(i);
			}
		}
		return null;
	}

	@Deprecated
	public static Attribute getOrCreateAttributeByCode(Configuration node, String code) {
		Attribute attr = getAttributeByCode(node, code);
		TransactionalEditingDomain ted;
		AddCommand addCommand;
		if(attr != null) {
			return attr;
		}
		ted = TransactionUtil.getEditingDomain(node);
		if(ted != null) {
			attr = MdFactoryHelper.createAttribute(code);
			addCommand = new AddCommand(ted, node, MdPackageImpl.eINSTANCE.getConfiguration_Attribute(), attr);
			ted.getCommandStack().execute(addCommand);
			return attr;
		}
		return null;
	}

	/**
	 * The same first-match scan as getPropertyByCode, keyed on the display name.
	 */
	public static Property getPropertyByDisplayName(Level level, String displayName) {
		if (level!=null)
		{
			for (int i=0; i<level.getAttribute().size(); i++)
			{
				if (level.getAttribute().get(i).getDisplayName() !=null && level.getAttribute().get(i).getDisplayName().equals(displayName))
				{
					return level.getAttribute().get(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Return all the properties of the level with the given reverse code
	 *
	 * @param level
	 * @param reverseCode
	 * @return the matching properties
	 */
	public static List<Property> getPropertyByReverseCode(Level level, String reverseCode) {
		// Unlike the other level lookups, this collects every match and has no null check on
		// level.
		List<Property> result = new ArrayList<Property>() ;
		for (int i=0; i<level.getAttribute().size(); i++)
		{
			if (level.getAttribute().get(i).getReverseCode() !=null && level.getAttribute().get(i).getReverseCode().equals(reverseCode))
			{
				result.add(level.getAttribute().get(i));
			}
		}
		return result;
	}

	public static void commandOnActiveTransaction(EObject owner,
			EStructuralFeature eStructuralFeature, Object value, int mode) {
		// Looks up owner's editing domain and executes one SetCommand, AddCommand or RemoveCommand
		// on its command stack, chosen by mode.
		EditingDomain ed = TransactionUtil.getEditingDomain(owner);

		switch (mode) {
		case SET_COMMAND:
			ed.getCommandStack().execute(new SetCommand(ed, owner, eStructuralFeature, value));
			break;
		case ADD_COMMAND:
			ed.getCommandStack().execute(new AddCommand(ed, owner, eStructuralFeature, value));
			break;
		case REMOVE_COMMAND:
			ed.getCommandStack().execute(new RemoveCommand(ed, owner, eStructuralFeature, value));
			break;
		default:

			break;
		}
	}

	public static boolean isXpathConditionValided (Element context, String expression){
		boolean result=false;
		// Saved so the finally block can restore the configuration that was current before
		// evaluation.
		String curConf=E4InjectorHelper.getService(IEvaluationConfigurationService.class).getCurrentConfigurationName();
		try {
			// Configuration use is switched off first and turned on only when the context supplies
			// a named configuration.
			MdNodeWrapper2.useConf(false);
			// A null or blank expression counts as satisfied and returns true.
			if (expression != null && !expression.trim().equals("")) {  //$NON-NLS-1$
				Configuration _context = null;
				if (context instanceof Configuration) {
					_context = (Configuration) context;
				}else if (context instanceof Attribute) {
					// For an Attribute, the evaluation context is its container, cast to
					// Configuration.
					_context = (Configuration) context.eContainer();
				}
				// Only an exact Configuration EClass (not a subclass) with a name switches the
				// current evaluation configuration to itself.
				if (_context != null && _context.eClass()==MdPackage.eINSTANCE.getConfiguration() && _context.getName()!=null){
					MdNodeWrapper2.useConf(true);
					E4InjectorHelper.getService(IEvaluationConfigurationService.class).setCurrentConfigurationName(_context.getName(), false);

				}
				// Other element kinds leave result false. Evaluation errors are printed and also
				// give false.
				if (_context != null) {
					try {
						result = _context.evaluateMdBoolean(expression);
					}catch(Throwable t) {
						t.printStackTrace();
					}
				}
			} else {
				result = true;
			}
		} finally {
			// Even when evaluation throws, this sets configuration use back to true (not to its
			// prior value) and restores the saved configuration name.
			MdNodeWrapper2.useConf(true);
			E4InjectorHelper.getService(IEvaluationConfigurationService.class).setCurrentConfigurationName(curConf, false);
		}
		return result;
	}
}
