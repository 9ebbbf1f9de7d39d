package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ActionDefinition;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ActionDefinitionExtension;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.BindVariableDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.EnablementExpression;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.IconDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.MetadataLinkDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ParameterDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ToolDefinition;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.XslVariableDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.tech.PropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.internal.preferences.Base64;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.service.log.LogService;

/**
 * A factory to create {@link ProcessToolDescriptor} from parsing of meta data
 * Ecore model files
 * 
 */
public class ProcessToolFactory {

	private static final String DEF_TYPE_TOOLS = "com.torrimex.tools.processTool"; //$NON-NLS-1$
	private static final String DEF_TYPE_ACTION_DEF = "com.torrimex.tools.actionDefinition"; //$NON-NLS-1$
	private static final String DEF_TYPE_ACTION_DEF_EXTENSION = "com.torrimex.tools.actionDefExtension"; //$NON-NLS-1$
	private static final String DEF_TYPE_PARAMETER = "com.torrimex.tools.parameter"; //$NON-NLS-1$
	private static final String DEF_TYPE_PARAMETER_VALUE = "com.torrimex.tools.parameterValue"; //$NON-NLS-1$
	private static final String DEF_TYPE_MDLINK = "com.torrimex.tools.metadata"; //$NON-NLS-1$
	private static final String DEF_TYPE_XSLVAR = "com.torrimex.tools.xslVariable"; //$NON-NLS-1$
	/**
	 * Typed Object, but equals against a String still compares text.
	 */
	private static final Object DEF_TYPE_BIND_VARIABLE = "com.torrimex.tools.bindVariable"; //$NON-NLS-1$

	private static final Object DEF_TYPE_PARAM_INITIALIZER = "com.torrimex.tools.parameter.initializer"; //$NON-NLS-1$

	// Properties
	private static final String P_NAME = "name"; //$NON-NLS-1$
	private static final String P_VALUE = "value"; //$NON-NLS-1$
	private static final String P_PARAM_REF = "parameterRef"; //$NON-NLS-1$
	/**
	 * The stored key is "required", while the code calls it mandatory.
	 */
	private static final String P_MANDATORY = "required"; //$NON-NLS-1$
	private static final String P_DESCRIPTION = "description"; //$NON-NLS-1$
	private static final String P_DISPLAY_NAME = "displayName"; //$NON-NLS-1$
	/**
	 * The same key "type" is also read as the enablement operator kind.
	 */
	private static final String P_TYPE = "type"; //$NON-NLS-1$
	private static final String P_DEFAULT_VALUE = "defaultValue"; //$NON-NLS-1$
	private static final String P_SYSTEM = "system"; //$NON-NLS-1$
	private static final String P_HIDDEN = "hidden"; //$NON-NLS-1$
	private static final String P_RESTRICTION = "restriction"; //$NON-NLS-1$
	private static final String P_PUBLICATION = "publication"; //$NON-NLS-1$
	private static final String P_BINDABLE = "bindable"; //$NON-NLS-1$
	private static final String P_CLASS_NAME = "class"; //$NON-NLS-1$
	private static final String P_PROCESS_REF_URI = "processRef"; //$NON-NLS-1$ 
	private static final String P_BINDABLE_SRC = "bindableSrc"; //$NON-NLS-1$ 
	private static final String P_BINDABLE_TRG = "bindableTrg"; //$NON-NLS-1$ 
	private static final String P_CYCLE_NUMBER = "cycleNumber"; //$NON-NLS-1$ 
	private static final String P_TOLERATED_ERROR = "toleratedError"; //$NON-NLS-1$
	private static final String P_CATEGORY = "paletteCategory"; //$NON-NLS-1$
	private static final String P_VISIBILITY = "visibility"; //$NON-NLS-1$
	private static final String P_LEVEL = "level"; //$NON-NLS-1$
	private static final String P_PUBLISH = "publish"; //$NON-NLS-1$
	private static final String DEF_TYPE_ENABLEMENT = "com.torrimex.tools.enablement"; //$NON-NLS-1$

	private static final String P_LONG_DESCRIPTION = "longDescription"; //$NON-NLS-1$

	private static final String DEF_TYPE_ICON = "com.torrimex.tools.icon"; //$NON-NLS-1$
	private static final String P_URI = "iconURI"; //$NON-NLS-1$
	private static final String P_LARGEICON = "isLarge"; //$NON-NLS-1$
	private static final String P_IS_ICONURI = "isUri"; //$NON-NLS-1$
	private static final String P_ICON_DATA = "iconData"; //$NON-NLS-1$
	private static final String P_ACTION_DEF_REF = "actionDefRef"; //$NON-NLS-1$

	private static final String P_XPATH_EXPRESSION = "xPathExpression"; //$NON-NLS-1$

	private static final String P_INIT_CODE = "initializationCode"; //$NON-NLS-1$

	/** An enablement expression logical "or" operator */
	private static final String OP_OR = "or"; //$NON-NLS-1$
	/** An enablement expression logical "and" operator */
	private static final String OP_AND = "and"; //$NON-NLS-1$
	/** An enablement expression logical "not" operator */
	private static final String OP_NOT = "not"; //$NON-NLS-1$

	/** An enablement expression operator allowing to test existence of a value */
	private static final String CHECK_EXIST = "Exist"; //$NON-NLS-1$
	/** An enablement expression operator allowing to test equality of a value */
	private static final String CHECK_VALUE = "Value"; //$NON-NLS-1$

	/** The type of enablement expression operator */
	private static final String DEF_TYPE_OPERATOR = "com.torrimex.tools.enablement.operator"; //$NON-NLS-1$
	/** The type of enablement expression parameter check operator */
	private static final String DEF_TYPE_CHECK = "com.torrimex.tools.enablement.parametercheck"; //$NON-NLS-1$
	/** The type of an enablement operator */
	private static final String P_OPERATOR_KIND = "type"; //$NON-NLS-1$

	/** The name of the action parameter the enablement check targets */
	private static final String P_PARAMETER_NAME = "parameterName"; //$NON-NLS-1$
	/** The value for a "parameterCheck" enablement assert */
	private static final String P_PARAMETER_VALUE = "parameterValue"; //$NON-NLS-1$

	/** The check operator to use */
	private static final String P_TEST_TYPE = "testType";

	/**
	 * Creates content descriptors based on a resource
	 * 
	 * @throws Exception
	 */
	public List<ProcessToolDescriptor> createDescriptors(StbMdResourceImpl resource) throws Exception {
		List<ProcessToolDescriptor> res = new ArrayList<ProcessToolDescriptor>();

		// There is one and only one document root
		MdNode main = ((DocumentRoot)resource.getContents().get(0)).getNode();

		// Only direct children of the root node are examined; unknown def types are ignored.
		for (MdNode actionDef : main.getNode()) {
			if (actionDef.getDefType().equals(DEF_TYPE_ACTION_DEF)) {
				// Each definition is parsed in its own try so that one faulty entry is logged and
				// the rest still load.
				try {
					// Parsing our action definition
					ProcessToolDescriptor desc = createActionDefinition(resource.getId(), actionDef);

					// Parsing parameters
					for (MdNode n : actionDef.getNode()) {
						if (n.getDefType().equals(DEF_TYPE_PARAMETER)) {
							desc.getParameters().add(parseParameter(n));
						} else if (n.getDefType().equals(DEF_TYPE_XSLVAR)) {
							desc.getXslVariables().add(parseXslVar(n));
						} else if (n.getDefType().equals(DEF_TYPE_BIND_VARIABLE)) {
							desc.getBindVariables().add(parseBindVar(n));
						}
					}
					res.add(desc);
				} catch (Exception ex) {
					E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(Messages.ProcessToolFactory_0, actionDef.getName(), resource.getURI()), ex); //$NON-NLS-1$
				}
			} else if (actionDef.getDefType().equals(DEF_TYPE_TOOLS)) {

				try {
					// Parsing our process definition
					ProcessToolDescriptor desc = createProcessTool(resource.getId(), actionDef);

					// Parsing metadata links
					for (MdNode n : actionDef.getNode()) {
						if (n.getDefType().equals(DEF_TYPE_MDLINK)) {
							desc.getMetaDatalinks().add(parseMdLink(n));
						}
					}
					// The descriptor is added before parameter values are read, so a failure in
					// the next loop is logged while the tool stays in the result.
					res.add(desc);

					// We find params values defined in tools node
					for (MdNode n : actionDef.getNode()) {
						if (n.getDefType().equals(DEF_TYPE_PARAMETER_VALUE)) {
							Attribute a = n.getAttributeByShortCode(P_VALUE);
							// Value nodes without a value or with a blank name are ignored.
							if (a != null && a.getValue() != null) {
								String paramName = n.getAttributeValueByShortCode(P_NAME);
								if (paramName != null && !paramName.trim().isEmpty()) {
									// Forced tool parameters are typed String, optional, not
									// system and not hidden; only the forced value carries
									// meaning.
									ParameterDescriptor pd = new ParameterDescriptor(paramName, false, "", "", "", "String", "", false, false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
									pd.setForcedValue(a.getValue());
									desc.getParameters().add(pd);
								}
							}

						}
					}

				} catch (Exception ex) {
					E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(Messages.ProcessToolFactory_1, actionDef.getName(), resource.getURI()), ex); //$NON-NLS-1$
				}

			} else if (actionDef.getDefType().equals(DEF_TYPE_ACTION_DEF_EXTENSION)) {

				try {
					// Parsing our action definition extension
					ProcessToolDescriptor desc = createActionDefinitionExtension(resource.getId(), actionDef);

					// Parsing parameters and other children values

					if (desc != null) {
						for (MdNode n : actionDef.getNode()) {
							if (n.getDefType().equals(DEF_TYPE_PARAMETER)) {
								desc.getParameters().add(parseParameter(n));
							} else if (n.getDefType().equals(DEF_TYPE_XSLVAR)) {
								desc.getXslVariables().add(parseXslVar(n));
							} else if (n.getDefType().equals(DEF_TYPE_BIND_VARIABLE)) {
								desc.getBindVariables().add(parseBindVar(n));
							} else if (n.getDefType().equals(DEF_TYPE_MDLINK)) {
								desc.getMetaDatalinks().add(parseMdLink(n));
							}
						}
						res.add(desc);
					}
				} catch (Exception ex) {
					E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(Messages.ProcessToolFactory_2, actionDef.getName(), resource.getURI()), ex); //$NON-NLS-1$
				}
			}
		}

		return res;
	}

	private Object[] parseIconNode(MdNode c) throws Exception {
		String url = c.getAttributeValueByShortCode(P_URI);
		String largeText = c.getAttributeValueByShortCode(P_LARGEICON);
		String isUriText = c.getAttributeValueByShortCode(P_IS_ICONURI);
		String iconData = c.getAttributeValueByShortCode(P_ICON_DATA);
		IconDescriptor descriptor = null;
		boolean large = false;
		boolean isURI = true;
		try {
			// Boolean.parseBoolean never throws; null or any text other than "true" in any case
			// gives false.
			large = Boolean.parseBoolean(largeText);
		} catch (Exception ex) {
		}
		// An absent isUri attribute leaves isURI true, so the icon is treated as a URI by default.
		if (isUriText != null) {
			try {
				isURI = Boolean.parseBoolean(isUriText);
			} catch (Exception ex) {
			}
		}

		if (isURI) {
			if (url != null) {
				descriptor = new IconDescriptor(url, null);
			} else {
				// URI mode without a URI yields no icon; callers skip a null result.
				return null;
			}
		} else {
			// The key is the node id plus a suffix, e.g. id 42 gives "42_tool_Icon".
			String imageKey = new StringBuilder(String.valueOf(c.getId())).append("_tool_Icon").toString(); //$NON-NLS-1$
			// If iconData is absent this throws, and the caller's catch drops only this icon.
			byte[] decode = Base64.decode(iconData.getBytes("UTF-8")); //$NON-NLS-1$
			descriptor = new IconDescriptor(imageKey, decode);
		}

		// Pair of the descriptor and the boxed large flag, read by index in the callers.
		return new Object[] {descriptor, large };
	}

	/**
	 * Parses the meta type "com.torrimex.tools.processTool" representing the tool
	 * definition MD element.
	 * 
	 * @param n
	 *            the meta data element to parse
	 * @return the generated descriptor
	 */
	private ProcessToolDescriptor createProcessTool(String mdFileID, MdNode n) throws Exception {
		String name = n.getAttributeValueByShortCode(P_NAME);
		String description = n.getAttributeValueByShortCode(P_DESCRIPTION);
		String displayName = n.getAttributeValueByShortCode(P_DISPLAY_NAME);
		// Either the uri of the process symbolic content, or the id of the
		// process definition
		String refURI = null;

		Attribute att = n.getAttributeByShortCode(P_PROCESS_REF_URI);

		if (att != null) {

			if (att.getTechProperty().getType() == PropertyType.REFERENCE) { // it is a reference
				EObject obj = att.getRef();
				if (obj != null) {
					if (obj.eIsProxy()) {
						// An unresolved proxy gives its stored URI without loading the target.
						refURI = ((InternalEObject)obj).eProxyURI().toString();
					} else { // we retrieve URI of referenced object (example md node)
						refURI = EcoreUtil.getURI(obj).toString();
					}
				}
			} else {
				// Non-reference properties hold the target as plain text.
				refURI = att.getValue(); // it seems to be an old value as string
			}

		}

		// The reference must be a non-empty URI containing a fragment
		if (refURI == null || refURI.trim().isEmpty() || !refURI.contains("#")) //$NON-NLS-1$
		{
			// The exception reaches createDescriptors, which logs it and skips this tool.
			// "file.md#node" passes, "file.md" or blank text fails.
			throw new Exception(String.format(Messages.ProcessToolFactory_3, n.getId(), n.eResource().getURI()));
		}

		String paletteCategory = n.getAttributeValueByShortCode(P_CATEGORY);

		String longdesc = n.getAttributeValueByShortCode(P_LONG_DESCRIPTION);

		IconDescriptor smallIcon = null;
		IconDescriptor largeIcon = null;

		// When several icon nodes have the same size, the last one read wins.
		for (MdNode c : n.getNodeByCode(DEF_TYPE_ICON)) {
			try {
				Object[] iconInfo = parseIconNode(c);
				if (iconInfo != null) {
					// Reference comparison works because autoboxing the boolean large uses
					// Boolean.valueOf, which yields the shared Boolean.TRUE or Boolean.FALSE
					// instance.
					if (iconInfo[1] == Boolean.TRUE) {
						largeIcon = (IconDescriptor)iconInfo[0];
					} else {
						smallIcon = (IconDescriptor)iconInfo[0];
					}
				}
			} catch (Exception ex) {
				// A broken icon is printed and skipped; the tool is still created without it.
				ex.printStackTrace();
			}
		}
		// URI of the tool node itself, separate from refURI, which points at the process.
		URI toolDefinitionMdNodeURI = EcoreUtil.getURI(n);
		return new ToolDefinition(mdFileID, name, smallIcon, largeIcon, refURI, displayName, description, longdesc, paletteCategory, toolDefinitionMdNodeURI);
	}

	/**
	 * Parses the meta type "com.torrimex.tools.metadata" representing a meta
	 * data link
	 * 
	 * @param n
	 *            the meta data element to parse
	 * @return the generated descriptor
	 */
	private MetadataLinkDescriptor parseMdLink(MdNode n) {
		String name = n.getAttributeValueByShortCode(P_NAME);

		// Publication modes
		Attribute publicationsA = n.getAttributeByShortCode(P_PUBLICATION);
		// Allowed levels
		Attribute levelsA = n.getAttributeByShortCode(P_LEVEL);
		String publishText = n.getAttributeValueByShortCode(P_PUBLISH);
		String descriptionText = n.getAttributeValueByShortCode(P_DESCRIPTION);
		boolean publish = false;

		try {
			// A missing publish attribute means not published.
			publish = Boolean.parseBoolean(publishText);
		} catch (Exception e) {
		}
		String visibility = n.getAttributeValueByShortCode(P_VISIBILITY);
		MetadataLinkDescriptor res = new MetadataLinkDescriptor(name, publish, visibility, descriptionText);

		if (publicationsA != null) {
			// Publication modes keep the attribute's value order and are appended to whatever the
			// descriptor already holds.
			res.getPublicationModes().addAll(publicationsA.getValues());
		}
		if (levelsA != null) {
			for (Map.Entry<String, String> e : levelsA.getValueEntry()) {
				// Map.put means a later level entry with an existing key replaces the earlier
				// value.
				res.getAllowedLevels().put(e.getKey(), e.getValue());
			}
		}
		return res;

	}

	/**
	 * Parses the document node representing an XSL variable.
	 * 
	 * @param n
	 *            the document node to parse
	 * @return the generated descriptor
	 */
	private XslVariableDescriptor parseXslVar(MdNode n) {
		String name = n.getAttributeValueByShortCode(P_NAME);
		String type = n.getAttributeValueByShortCode(P_TYPE);
		String visibility = n.getAttributeValueByShortCode(P_VISIBILITY);
		return new XslVariableDescriptor(name, type, visibility);
	}

	/**
	 * Parses the document node representing an bind variable.
	 * 
	 * @param n
	 *            the document node to parse
	 * @return the generated descriptor
	 */
	private BindVariableDescriptor parseBindVar(MdNode n) {
		String name = n.getAttributeValueByShortCode(P_NAME);
		String description = n.getAttributeValueByShortCode(P_DESCRIPTION);
		return new BindVariableDescriptor(name, description);
	}

	/**
	 * Parses the meta type "com.torrimex.tools.actionDefExtension"
	 * representing the extension of an action definition in meta data
	 * 
	 * @param n
	 *            the meta data element to parse
	 * @return the generated descriptor
	 */
	private ProcessToolDescriptor createActionDefinitionExtension(String mdFileID, MdNode n) throws Exception {
		Attribute att = n.getAttributeByShortCode(P_ACTION_DEF_REF);

		if (att != null && att.getRef() instanceof MdNode) {
			// First, parse the original action definition
			ActionDefinition desc = (ActionDefinition)createActionDefinition(mdFileID, (MdNode)att.getRef());

			String name = n.getAttributeValueByShortCode(P_NAME);
			String description = n.getAttributeValueByShortCode(P_DESCRIPTION);
			String displayName = n.getAttributeValueByShortCode(P_DISPLAY_NAME);

			String paletteCategory = n.getAttributeValueByShortCode(P_CATEGORY);

			String longdesc = n.getAttributeValueByShortCode(P_LONG_DESCRIPTION);
			String initCode = n.getAttributeValueByShortCode(P_INIT_CODE);
			IconDescriptor smallIcon = null;
			IconDescriptor largeIcon = null;

			for (MdNode c : n.getNodeByCode(DEF_TYPE_ICON)) {
				try {
					Object[] iconInfo = parseIconNode(c);
					if (iconInfo != null) {
						if (iconInfo[1] == Boolean.TRUE) {
							largeIcon = (IconDescriptor)iconInfo[0];
						} else {
							smallIcon = (IconDescriptor)iconInfo[0];
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// URI of the extension node, not of the referenced definition.
			URI toolDefinitionMdNodeURI = EcoreUtil.getURI(n);
			EObject o = att.getRef();

			ActionDefinitionExtension res = new ActionDefinitionExtension(mdFileID, name, smallIcon, largeIcon, displayName, description, longdesc, paletteCategory, desc, toolDefinitionMdNodeURI, initCode);

			// Parameters, XSL variables and bind variables come from the referenced definition
			// node, so they precede the extension's own children that createDescriptors appends
			// later.
			for (MdNode c : ((MdNode)o).getNode()) {
				if (c.getDefType().equals(DEF_TYPE_PARAMETER)) {
					res.getParameters().add(parseParameter(c));
				} else if (c.getDefType().equals(DEF_TYPE_XSLVAR)) {
					res.getXslVariables().add(parseXslVar(c));
				} else if (c.getDefType().equals(DEF_TYPE_BIND_VARIABLE)) {
					res.getBindVariables().add(parseBindVar(c));
				}
			}
			// Third, process the parameter value information
			// We find params values defined in process definition extension node
			mainFor: for (MdNode c : n.getNode()) {
				if (c.getDefType().equals(DEF_TYPE_PARAMETER_VALUE)) {
					Attribute a = c.getAttributeByShortCode(P_PARAM_REF);
					if (a != null && a.getRef() instanceof MdNode) {
						// Matching is by the referenced parameter node's name, not by node
						// identity, since the descriptors were freshly parsed from that node.
						String paramName = ((MdNode)a.getRef()).getAttributeValueByShortCode(P_NAME);
						if (paramName != null && !paramName.trim().isEmpty()) {
							for (ParameterDescriptor d : res.getParameters()) {
								if (d.getName().equals(paramName)) {
									// If the value node has no value attribute, the forced value
									// is set to null.
									d.setForcedValue(c.getAttributeValueByShortCode(P_VALUE));
									// At this point the list holds only the referenced
									// definition's parameters, because the caller adds the
									// extension's own parameters afterwards. A value therefore
									// only ever targets a base parameter, and with duplicate names
									// only the first match gets it.
									continue mainFor; // stop finding a param for this param value because we have already found (the very first param def with this name is taken into account)
								}
							}
						}
					}
				}
			}
			return res;
		}
		return null;
	}

	/**
	 * Parses the meta type "com.torrimex.tools.actionDefinition" representing an
	 * action definition in meta data
	 * 
	 * @param n
	 *            the meta data element to parse
	 * @return the generated descriptor
	 */
	private ProcessToolDescriptor createActionDefinition(String mdFileID, MdNode n) throws Exception {
		String name = n.getAttributeValueByShortCode(P_NAME);

		String description = n.getAttributeValueByShortCode(P_DESCRIPTION);
		String displayName = n.getAttributeValueByShortCode(P_DISPLAY_NAME);
		String className = n.getAttributeValueByShortCode(P_CLASS_NAME);
		String bindableAsSrcText = n.getAttributeValueByShortCode(P_BINDABLE_SRC);
		String initCode = n.getAttributeValueByShortCode(P_INIT_CODE);

		boolean bindableAsSrc = false;

		try {
			bindableAsSrc = Boolean.parseBoolean(bindableAsSrcText);
		} catch (Exception e) {
		}

		String bindableAsTrgText = n.getAttributeValueByShortCode(P_BINDABLE_TRG);

		boolean bindableAsTrg = false;

		try {
			bindableAsTrg = Boolean.parseBoolean(bindableAsTrgText);
		} catch (Exception e) {
		}

		String hiddenText = n.getAttributeValueByShortCode(P_HIDDEN);

		boolean hidden = false;

		try {
			hidden = Boolean.parseBoolean(hiddenText);
		} catch (Exception e) {
		}

		String cycleNumberText = n.getAttributeValueByShortCode(P_CYCLE_NUMBER);
		Integer cycleNumber = null;
		try {
			// Integer.parseInt throws on null or non-numeric text, which leaves cycleNumber null.
			cycleNumber = Integer.parseInt(cycleNumberText);
		} catch (Exception ex) {
		}

		String toleratedErrorText = n.getAttributeValueByShortCode(P_TOLERATED_ERROR);
		Boolean toleratedError = null;
		try {
			// Since parseBoolean never throws, toleratedError is always non-null here, false when
			// the attribute is missing.
			toleratedError = Boolean.parseBoolean(toleratedErrorText);
		} catch (Exception ex) {
		}

		String paletteCategory = n.getAttributeValueByShortCode(P_CATEGORY);

		String longdesc = n.getAttributeValueByShortCode(P_LONG_DESCRIPTION);

		IconDescriptor smallIcon = null;
		IconDescriptor largeIcon = null;

		for (MdNode c : n.getNodeByCode(DEF_TYPE_ICON)) {
			try {
				Object[] iconInfo = parseIconNode(c);
				if (iconInfo != null) {
					if (iconInfo[1] == Boolean.TRUE) {
						largeIcon = (IconDescriptor)iconInfo[0];
					} else {
						smallIcon = (IconDescriptor)iconInfo[0];
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return new ActionDefinition(mdFileID, name, smallIcon, largeIcon, className, bindableAsSrc, bindableAsTrg, displayName, description, longdesc, hidden, cycleNumber, toleratedError, paletteCategory, initCode);
	}

	/**
	 * Parses a parameter meta data node into a descriptor
	 * 
	 * @param n
	 *            the meta data node to parse
	 * @return a parameter descriptor
	 */
	private ParameterDescriptor parseParameter(MdNode n) {
		String name = n.getAttributeValueByShortCode(P_NAME);
		String mandatory = n.getAttributeValueByShortCode(P_MANDATORY);
		String desc = n.getAttributeValueByShortCode(P_DESCRIPTION);
		String longdesc = n.getAttributeValueByShortCode(P_LONG_DESCRIPTION);
		String displayName = n.getAttributeValueByShortCode(P_DISPLAY_NAME);
		String type = n.getAttributeValueByShortCode(P_TYPE);
		String defaultValue = n.getAttributeValueByShortCode(P_DEFAULT_VALUE);
		String system = n.getAttributeValueByShortCode(P_SYSTEM);
		String hidden = n.getAttributeValueByShortCode(P_HIDDEN);

		// Restrictions
		Attribute restrictionsA = n.getAttributeByShortCode(P_RESTRICTION);
		Attribute publicationsA = n.getAttributeByShortCode(P_PUBLICATION);

		// Boolean.valueOf and parseBoolean both give false for a missing attribute.
		ParameterDescriptor pd = new ParameterDescriptor(name, Boolean.valueOf(mandatory), desc, longdesc, displayName, type, defaultValue, Boolean.parseBoolean(system), Boolean.parseBoolean(hidden));
		if (restrictionsA != null) {
			pd.getRestrictedValues().addAll(restrictionsA.getValues());
		}
		if (publicationsA != null) {
			pd.getPublicationModes().addAll(publicationsA.getValues());
		}

		// Try to find an enablement expression
		enablementLoop: for (MdNode node : n.getNode()) {
			if (node.getDefType().equals(DEF_TYPE_ENABLEMENT)) {
				for (MdNode c : node.getNode()) {
					if (c.getDefType().equals(DEF_TYPE_OPERATOR) || c.getDefType().equals(DEF_TYPE_CHECK)) {
						ProcessToolDescriptor.EnablementExpression exp = createEnablementExpression(c);
						pd.setEnablementExpression(exp);
						continue enablementLoop;
					}
				}
			} else if (node.getDefType().equals(DEF_TYPE_PARAM_INITIALIZER)) {
				List<String> levelCodes = new ArrayList<String>();
				String valueXpathExpression = null;
				Attribute att = node.getAttributeByShortCode(P_LEVEL);
				if (att != null) {
					levelCodes.addAll(att.getValues());
				}
				att = node.getAttributeByShortCode(P_XPATH_EXPRESSION);
				if (att != null) {
					valueXpathExpression = att.getValue();
				}

				// An initializer needs at least one level code and a non-blank XPath expression;
				// otherwise it is skipped silently.
				if (!levelCodes.isEmpty() && valueXpathExpression != null && !valueXpathExpression.trim().isEmpty()) {
					try {
						// A rejected initializer is printed, and the parameter is still returned.
						pd.addInitializer(valueXpathExpression, levelCodes);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return pd;
	}

	/**
	 * Creates an enablement expression based on a parsed meta data node
	 * 
	 * @param n
	 *            the meta data node to parse
	 * @return the enablement expression tree, or null if the node is not an
	 *         enablement expression
	 */
	private ProcessToolDescriptor.EnablementExpression createEnablementExpression(MdNode n) {
		EnablementExpression exp = null;
		if (n.getDefType().equals(DEF_TYPE_OPERATOR)) {
			// We got an operator, first find its type
			String type = n.getAttributeValueByShortCode(P_OPERATOR_KIND);
			// Kind codes used here: 1 NOT, 2 OR, 3 AND, 4 Value check, 5 Exist check. An unknown
			// operator type returns null and drops its whole subtree.
			if (OP_OR.equals(type)) {
				// "OR" expression
				exp = new EnablementExpression(2, null, null);
			} else if (OP_AND.equals(type)) {
				// "AND" expression
				exp = new EnablementExpression(3, null, null);
			} else if (OP_NOT.equals(type)) {
				// "NOT" expression
				exp = new EnablementExpression(1, null, null);
			}
		} else if (n.getDefType().equals(DEF_TYPE_CHECK)) {

			String pName = n.getAttributeValueByShortCode(P_PARAMETER_NAME);
			String pState = n.getAttributeValueByShortCode(P_PARAMETER_VALUE);

			String type = n.getAttributeValueByShortCode(P_TEST_TYPE);

			int kind = -1;

			if (CHECK_EXIST.equals(type)) {
				kind = 5;
			} else if (CHECK_VALUE.equals(type)) {
				kind = 4;
			}

			// A check with an unknown testType yields null, so the parent omits it.
			if (kind != -1) {
				exp = new EnablementExpression(kind, pName, pState);
			}
		}
		if (exp != null) {
			// We got an expression, so we process its children
			for (MdNode child : n.getNode()) {
				ProcessToolDescriptor.EnablementExpression e = createEnablementExpression(child);
				if (e != null) {
					exp.getChildren().add(e);
				}
			}
			return exp;
		}
		return exp;
	}

}
