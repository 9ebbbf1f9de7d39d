/*
 * Reads attribute values from metadata nodes, checked against the property definitions of the
 * node's level. Every public read goes through _readAttribute. It looks up the Property by short
 * code, then prefers the attribute of the configuration named by the current
 * evaluation-configuration service, then the node's own attribute, and finally the property's
 * default XPath or static default. The shape of the result (string, list, map or node) depends on
 * the property, so callers must pick the matching reader. evaluateDefaultValue computes defaults
 * for a named configuration and shares a concurrent set that blocks nested evaluation of the same
 * node/property pair.
 */
package com.torrimex.md.util;

import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MdAttributeReader {
	
	/**
	 * Raised when the node's level defines no property for the short code, even if an attribute
	 * with that code exists.
	 */
	public static class UnknownTechPropertyException extends Exception {

		private static final long serialVersionUID = -2885489578031745058L;

		public UnknownTechPropertyException(String propertyCode) {
			super(String.format(Messages.MdAttributeReader_0, propertyCode));
		}
	}
	
	/**
	 * defaultVal is used only when the lookup yields null; an empty stored string is returned as
	 * is. The cast throws ClassCastException for unbounded, key-value or reference properties.
	 */
	public static String readAttribute(String shortCode, MdNode node, String defaultVal) throws UnknownTechPropertyException {
		String retour = (String) _readAttribute(shortCode, node);
		if(retour == null) {
			return defaultVal;
		}else {
			return retour;
		}
	}
	
	
	public static List<String> readAttributeList(String shortCode, MdNode node) throws UnknownTechPropertyException  {
		return (List<String>) _readAttribute(shortCode, node);
	}
	
	public static Map<String, String> readAttributeMap(String shortCode, MdNode node) throws UnknownTechPropertyException  {
		return (Map<String, String>) _readAttribute(shortCode, node);
	}
	
	public static MdNode readAttributeRef(String shortCode, MdNode node) throws UnknownTechPropertyException  {
		return (MdNode) _readAttribute(shortCode, node);
	}
	
	private static Object _readAttribute(final String shortCode, final MdNode node)  throws UnknownTechPropertyException {
		// The property check comes before any attribute lookup, so an unknown short code fails
		// even when a default is wanted.
		final Property p = node.getLevel().getAttributeByShortCode(shortCode);
		if(p == null) {
			throw new UnknownTechPropertyException(shortCode);
		}
		Attribute att = null;
		
		// Only the first configuration whose name matches is consulted; if it lacks the attribute,
		// the node-level attribute is used instead.
		final String conf = E4InjectorHelper.getService(IEvaluationConfigurationService.class).getCurrentConfigurationName();
		if(conf != null) {
			for(Configuration c:node.getConfiguration()) {
				if(conf.equals(c.getName())) {
					att = c.getAttributeByShortCode(shortCode);
					break;
				}
			}
		}
		if(att == null) {
			att = node.getAttributeByShortCode(shortCode);
		}
		// With no attribute, the default XPath is evaluated on the node. A null result or any
		// Throwable falls through to the static default, and an empty static default gives null.
		if(att == null) {
			if(p != null && p.supportDefaultValue()) {
				if(p.getMdDefaultXpath () != null && !p.getMdDefaultXpath ().isEmpty()) {
					try {
						String val = node.evaluate(p.getMdDefaultXpath ());
						if(val != null) {
							return val;
						}
					}catch(Throwable t) {
						
					}
				}
				if(p.getDefault() != null && !p.getDefault().isEmpty()) {
					return p.getDefault();
				}
			}
			return null;
		}else {
			// Unbounded key-value properties give the entry map, unbounded references the refs
			// list and other unbounded properties the values list; single-valued properties give
			// getRef or getValue.
			if (att.getTechProperty().getType() != PropertyType.PASSWORD) {
				if(p.isUnbounded()) {
					if(p.isKeyValue()) {
						return att.getValueEntry().map();
					}else if(p.getType() == PropertyType.REFERENCE) {
						return att.getRefs();
					}else {
						return att.getValues();
					}
				}else {
					if(p.getType() == PropertyType.REFERENCE) {
						return att.getRef();
					}else {
						return att.getValue();
					}
				}
			}
			else {
				// The stored value is passed through SemaphoreManagerI and that result is
				// returned; a null stored value or any exception gives null.
				if (att.getTechProperty().getType() == PropertyType.PASSWORD && att.getValue() != null) {
					SemaphoreManagerI semaphoreManager;
					try {
						semaphoreManager = new SemaphoreManagerI();
						semaphoreManager.getIsSemaphore("Incorrect Semaphore");
						String decrypt = semaphoreManager.getStringAsciiInfo(att.getValue());
						return decrypt;
					}
					catch (Exception e) {
						e.printStackTrace();
						return null;
					}
				}
			}
			return null;
		}
	}
	
	public static String readAttribute(String shortCode, MdNode node) throws UnknownTechPropertyException  {
		return (String) _readAttribute(shortCode, node);
	}
	
	/**
	 * Boolean.valueOf is true only for "true" in any case, so "yes" gives false, while null or ""
	 * returns defaultVal.
	 */
	public static boolean readAttribute(String shortCode, MdNode node, Boolean defaultVal)  throws UnknownTechPropertyException, Exception {
		String retour = (String) _readAttribute(shortCode, node);
		if (retour != null && !retour.isEmpty()) {
			return Boolean.valueOf(retour);
		}
		return defaultVal;
	}
	
	// keys "nodeId/propertyCode" of default values being evaluated, to stop recursive evaluation;
	// held strongly until the evaluation ends, as each key is a String built for the call
	private static Set<String> currentDefaultValueEvaluations = Collections.newSetFromMap(new ConcurrentHashMap<String,Boolean>()); 
	
	/**
	 * Computes the default a property would have in a configuration. It throws if an attribute
	 * there already holds a non-empty value, if the node has no level, or if the property is
	 * unknown.
	 */
	public static String evaluateDefaultValue(String propertyCode,  MdNode node, String confName) throws Exception {
		Attribute att = null;	
		Configuration ctx = node;
		for(Configuration c:node.getConfiguration()) {
			// && binds tighter than ||: a null or empty confName selects the first unnamed
			// configuration, otherwise the first whose name equals confName. ctx stays the node
			// itself if none matches.
			if( (c.getName() == null || c.getName().isEmpty()) && (confName == null || confName.isEmpty()) || (c.getName() != null && c.getName().equals(confName))) {
				att = c.getAttributeByShortCode(propertyCode);
				ctx = c;
				break;
			}
		}
		if(att == null) {
			att = node.getAttributeByShortCode(propertyCode);
		}
		if(att != null && att.getValue() != null && !att.getValue().isEmpty()) {
			throw new Exception(String.format(Messages.MdAttributeReader_3, node.getId(), propertyCode));
		}
		if(node.getLevel() == null) {
			throw new Exception(String.format(Messages.MdAttributeReader_4, node.getId()));
		}
		final Property p = node.getPropertyByShortCode(propertyCode);
		if(p != null ) {
			if(p.supportDefaultValue()) {
				String defaultValue = null;
				if(p.getMdDefaultXpath () != null && !p.getMdDefaultXpath ().isEmpty()) {
					// For node id "n1" and code "label" the key is "n1/label"; a nested call for
					// the same pair finds the key present, skips the XPath and falls back to the
					// static default.
					if(currentDefaultValueEvaluations.add(new StringBuilder(String.valueOf(node.getId())).append("/").append(propertyCode).toString())) {
						try {
							defaultValue = ctx.evaluate(p.getMdDefaultXpath());
						}catch(Exception e) {
						}finally {
							currentDefaultValueEvaluations.remove(new StringBuilder(String.valueOf(node.getId())).append("/").append(propertyCode).toString());
						}
					}
				}
				// The static default is also used when the XPath is absent, was skipped, failed or
				// returned empty.
				if( (defaultValue == null || defaultValue.isEmpty())) {
					defaultValue =  p.getDefault();
				}
				// an empty default value is treated as no value
				if(defaultValue != null && defaultValue.isEmpty()) {
					return null;
				}
				return defaultValue;
			}else {
				return null;
			}
		}else {
			throw new Exception(String.format(Messages.MdAttributeReader_7, propertyCode, node.getId()));
		}
	}
	
}
