/*
 * Turns a template's XML meta-information text into capability objects. parseMetaInf first checks
 * the raw string for each of two element names, and only then passes it to the matching parser.
 * That parser gets the elements through MetaInfParserUtil.parseMetaInf and reads their attributes.
 * Feature-support elements become one Capability each. Each createProperty mapping-extension
 * element becomes one CreatePropertiesCapability, holding one MapModelExtension per property
 * descriptor that has a target object. Results are appended to a new list, with feature-support
 * capabilities first.
 */
package com.zenriza.gmf.proc.custom;

import com.drarara.xdi.designer.core.capabilities.Capability;
import com.drarara.xdi.designer.core.capabilities.CreatePropertiesCapability;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.IMapModelExtension;
import com.drarara.xdi.designer.core.capabilities.IPropertyExtensionConstants;
import com.drarara.xdi.designer.core.capabilities.MapModelExtension;
import com.drarara.xdi.designer.core.utils.MetaInfParserUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MetaInfCapabilityParser {

  /**
   * templates feature support capability
   */
  public static final String ELEMENT_TEMPLATE_FEATURE_SUPPORT = "template-feature-support";
  public static final String ATTRIBUTE_NAME = "name";
  public static final String ATTRIBUTE_ENABLE_EXPRESSION = "enable";
  public static final String ATTRIBUTE_EVALUATION = "evaluation";
  
  /**
   * tempates createProperty capability
   */
  public static final String ATTRIBUTE_TARGET_OBJECT = "modifiedObject";
  public static final String ATTRIBUTE_TAG_NAMES = "tagNames";
  public static final String ATTRIBUTE_LEVELS = "levels";
  public static final String ATTRIBUTE_CONDITION = "condition";
  public static final String ATTRIBUTE_TARGETFILTER = "filter";
  public static final String ELEMENT_PROP_DESC = "propertyDescriptor";
  public static final String ATTRIBUTE_PROP_DESC_NAME = "name";
  public static final String ATTRIBUTE_PROP_DESC_VALUE = "value";
  
	/**
	 * Collects every comment node and whitespace-only text node in the subtree into exiles,
	 * without detaching them, and descends through all other nodes. Removal is left to the caller
	 * because removing nodes while walking the live child list would shift the indices and skip
	 * siblings.
	 */
	private void removeNodeAndTrailingWhitespace(Node node, Collection<Node> exiles)
	  {
	    // A node that qualifies itself is collected whole, and its children are not visited.
	    if (node.getNodeType() == Node.COMMENT_NODE
	      || (node.getNodeType() == Node.TEXT_NODE && node.getTextContent().matches("\\s*")))
	    {
	      exiles.add(node);
	    }
	    else
	    {
	      for (int i = 0; i < node.getChildNodes().getLength(); i++)
	      {

	        Node child = node.getChildNodes().item(i);
	        if (child.getNodeType() == Node.COMMENT_NODE
	          || (child.getNodeType() == Node.TEXT_NODE && child.getTextContent().matches("\\s*")))
	        {
	          exiles.add(child);
	        }
	        else
	        {
	          removeNodeAndTrailingWhitespace(child, exiles);
	        }

	      }
	    }
	  }
	
	/**
	 * Only elements whose name attribute is one of the six listed names produce a capability; any
	 * other name is dropped without notice.
	 */
	private List<ICapability> parseTemplateFeatureSupport(String metaInf) throws Exception {
		List<ICapability> capabilities = new ArrayList<>();
		NodeList nodeList = MetaInfParserUtil.parseMetaInf(metaInf, ELEMENT_TEMPLATE_FEATURE_SUPPORT);
		for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node instanceof Element) {
					String name = ((Element) node).getAttribute(ATTRIBUTE_NAME);
		            boolean supported = "load".equals(name) ||
		                "reject".equals(name) ||
		                "stagingArea".equals(name) ||
		                "targetFilter".equals(name) ||
		                "qualifyFilter".equals(name) ||
		                "targetColumnsInMappingExpression".equals(name);
					if (supported) {
						// DOM getAttribute returns an empty string for an absent attribute, so a
						// missing enable attribute reaches the Capability as an empty expression.
						String val = ((Element) node).getAttribute(ATTRIBUTE_ENABLE_EXPRESSION);
						String evaluationMode = ((Element) node).getAttribute(ATTRIBUTE_EVALUATION);
						// NATIVE is kept when evaluation is absent. It is also kept when valueOf
						// rejects the value, which must match an enum constant name exactly, case
						// included; the error is only printed.
						ICapability.EvaluationMode mode = ICapability.EvaluationMode.NATIVE;
						if (evaluationMode != null && !evaluationMode.isEmpty()) {
							try {
								mode = ICapability.EvaluationMode.valueOf(evaluationMode);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						ICapability cap = new Capability(name, ELEMENT_TEMPLATE_FEATURE_SUPPORT, val, mode);
						capabilities.add(cap);
					}
				}
		}
		return capabilities;
	}
		
	/**
	 * For each template-mapping-extension element whose name is createProperty, reads its direct
	 * propertyDescriptor children; elements with any other name add nothing.
	 */
	private List<ICapability> parsetTemplateModelExtensionSupport(String metaInf) throws Exception {
		List<ICapability> capabilities = new ArrayList<>();
		NodeList nodeList = MetaInfParserUtil.parseMetaInf(metaInf, "template-mapping-extension");
		for (int i=0; i<nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				List<IMapModelExtension> createPropertyExtensions = new ArrayList<>();
				String capabilityName = ((Element) node).getAttribute(ATTRIBUTE_NAME);
		    if("createProperty".equals(capabilityName)) {
		    	Map propDesc = new HashMap();
		    	NodeList propertyNodeList = node.getChildNodes();
		    	
		    	for (int j=0; j<propertyNodeList.getLength(); j++) {
	    			Node propertyNode = propertyNodeList.item(j);
	    			if (propertyNode instanceof Element && propertyNode.getNodeName().equals(ELEMENT_PROP_DESC)) {
	    				String targetObject = null;
	    				String levels = null;
			    		String targetFilter = null;
			    		String type = null;
			    		String unbounded = null;
			    		String defaultValue = null;
				    	String uiDisplayLabel = null;
				    	String uiMultiline = null;
				    	String uiTooltipValue = null;
				    	
				    	String createPropertyNamed = null;
				    	

				    	// DOM getAttribute gives an empty string rather than null for an absent
				    	// propertyCode, so every descriptor element goes on to be read.
				    	createPropertyNamed = ((Element) propertyNode).getAttribute("propertyCode");
		    			if (createPropertyNamed != null) {
		    				type = ((Element) propertyNode).getAttribute("type");
		    				unbounded = ((Element) propertyNode).getAttribute("unbounded");
		    				defaultValue = ((Element) propertyNode).getAttribute("defaultValue");
		    				NodeList children = propertyNode.getChildNodes();
		    				Map additionalProperties = new HashMap();
			    			StringBuffer str = new StringBuffer();
			    			
		    				// Only direct children are examined; if several ui or filter children
		    				// exist, the last one's attributes win.
		    				for (int k=0 ; k<children.getLength() ; k++) {
		    					Node childNode = children.item(k);
		    					if (childNode instanceof Element && childNode.getNodeName().equals("comboHelper")) {
		    						String propertyName = ((Element) childNode).getAttribute("label");
		    						String propertyValue = ((Element) childNode).getAttribute("value");
		    						if (propertyValue != null) {
		    						    // Entries are joined with semicolons, and the label is
		    						    // prefixed when non-empty: helpers (label A, value 1) and
		    						    // (no label, value 2) give "A:1;2".
		    						    if (str.length() > 0)
		    						      str.append(";");
		    						    if (propertyName != null && !propertyName.isEmpty()) {
		    						      str.append(propertyName);
		    						      str.append(":");
		    						    }
		    						    str.append(propertyValue);
		    						  }
		    					} else if (childNode instanceof Element && childNode.getNodeName().equals("ui")) {
		    						uiDisplayLabel = ((Element) childNode).getAttribute("displaylabel");
		    						uiMultiline = ((Element) childNode).getAttribute("multiline");
		    						uiTooltipValue = ((Element) childNode).getAttribute("tooltipValue");
		    					} else if(childNode instanceof Element && childNode.getNodeName().equals("filter")) {
		    						targetObject = ((Element) childNode).getAttribute(ATTRIBUTE_TARGET_OBJECT);
		    						levels = ((Element) childNode).getAttribute(ATTRIBUTE_LEVELS);
		    						targetFilter = ((Element) childNode).getAttribute(ATTRIBUTE_TARGETFILTER);
		    					}
		    				}
			    			
			    			// LIST_VALUES is set only when at least one comboHelper contributed a
			    			// value.
			    			if (str.length() > 0) {
			    				additionalProperties.put(IPropertyExtensionConstants.LIST_VALUES, str.toString());
			    			}
			    			additionalProperties.put("capability.propertyInjection.propertyCode", createPropertyNamed);
			    			propDesc.put(createPropertyNamed, additionalProperties);

			    			// A filter of "TRG" in any case disables source support, "SRC"
			    			// disables target support, and any other value, including empty, keeps
			    			// both.
			    			boolean supportSrc = true;
			    			boolean supportTrg = true;
			    			if (targetFilter != null) {
			    				if (targetFilter.equalsIgnoreCase("TRG")) {
			    					supportSrc = false;
			    				} else if (targetFilter.equalsIgnoreCase("SRC")) {
			    					supportTrg = false;
			    				}
			    			}

			    			// HashMap accepts null values, so the ui entries are stored as null
			    			// when the descriptor has no ui child.
			    			additionalProperties.put("capability.propertyInjection.defaultValue", defaultValue);
			    			additionalProperties.put("capability.propertyInjection.displayLabel", uiDisplayLabel);
			    			additionalProperties.put("capability.propertyInjection.uiMultiline", uiMultiline);
			    			additionalProperties.put("capability.propertyInjection.tooltip", uiTooltipValue);
			    			additionalProperties.put("capability.propertyInjection.unbounded", unbounded);
			    			additionalProperties.put("capability.propertyInjection.type", type);
			    			// The filter's modifiedObject is upper-cased to match an enum constant
			    			// name; a descriptor without a filter or modifiedObject has no target
			    			// and is skipped. Levels "1;2" become ["1","2"]; blank or absent levels
			    			// become an empty array.
			    			if (targetObject != null && !targetObject.isEmpty()) {
			    				// A modifiedObject that names no TargetObjectType constant makes
			    				// valueOf throw IllegalArgumentException, which propagates out of
			    				// parseMetaInf.
			    				MapModelExtension extension = new MapModelExtension(createPropertyNamed,IMapModelExtension.TargetObjectType.valueOf(targetObject.toUpperCase()),
			    						levels != null && !levels.trim().isEmpty() ? levels.split(";") : new String[0], supportSrc, supportTrg, additionalProperties);
			    				createPropertyExtensions.add(extension);
			    			}
				    	}
		    		}
		    	}
		    	// The delegate is built even when no descriptor qualified, so each createProperty
		    	// element contributes exactly one capability, possibly with no delegates.
		    	CreatePropertiesCapability delegate = new CreatePropertiesCapability("createProperty", "template-mapping-extension", null);
		    	for (IMapModelExtension extension : createPropertyExtensions) {
		    		delegate.addDelegate(extension);
		    	}
		    	// raw add: the delegate is not typed as an ICapability
		    	((List) capabilities).add(delegate);
		    }
		}
	}
		      
		return capabilities;
	}
	
	/**
	 * The contains checks are a plain-text pre-filter on the raw string, so metaInf must not be
	 * null. Any parse exception propagates to the caller.
	 */
	public List<ICapability> parseMetaInf(String metaInf) throws Exception {
		List<ICapability> capabilities = new ArrayList<>();
		if (metaInf.contains("<" + ELEMENT_TEMPLATE_FEATURE_SUPPORT)) {
			capabilities.addAll(parseTemplateFeatureSupport(metaInf));
		}

		if (metaInf.contains("<template-mapping-extension")) {
			capabilities.addAll(parsetTemplateModelExtensionSupport(metaInf));
		}

		return capabilities;
	}

}
