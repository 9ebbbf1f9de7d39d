package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A tool of the process palette, contributed by a metadata file: an action definition, an
 * extension of an action definition, or a process tool (a reference to a process).
 */
public abstract class ProcessToolDescriptor implements IRegistryService.IRegistryItem {

	/** The bundle holding the default icons of the tools. */
	private static final String ICONS = "/com.zenriza.gmf.process.edit/icons/full/"; //$NON-NLS-1$

	/**
	 * Key of a tool: its metadata file and name.
	 */
	public static class ProcessToolDescriptorKey extends RegistryKey {

		private String processRefURI;

		public ProcessToolDescriptorKey(String providerFileID, String name) {
			super(providerFileID, name);
		}

		/**
		 * @return for a process tool, the URI of the referenced process; null otherwise
		 */
		public String getProcessRefURI() {
			return processRefURI;
		}

		/**
		 * @return "fileId.name", the code of the tool
		 */
		public String getFullCode() {
			return getProviderFileID() + "." + getLocalName(); //$NON-NLS-1$
		}
	}

	/**
	 * An icon: a URL, or raw image data under a key.
	 */
	public static class IconDescriptor {

		private final String key;
		private final byte[] iconData;

		/**
		 * @param key the URL of the icon, or the key of the raw data
		 * @param iconData the raw data, or null for a URL
		 */
		public IconDescriptor(String key, byte[] iconData) {
			this.key = key;
			this.iconData = iconData;
		}

		public String getKey() {
			return key;
		}

		public byte[] getIconData() {
			return iconData;
		}

		public boolean isRaw() {
			return iconData != null;
		}
	}

	/**
	 * A node of the expression telling when a parameter is enabled. Types: 1 not, 2 or, 3 and, 4
	 * the parameter has the value, 5 the parameter is set.
	 */
	public static class EnablementExpression {

		private final int type;
		private final String parameterName;
		private final String parameterValue;
		private final List<EnablementExpression> children = new ArrayList<EnablementExpression>();

		public EnablementExpression(int type, String parameterName, String parameterValue) {
			this.type = type;
			this.parameterName = parameterName;
			this.parameterValue = parameterValue;
		}

		public int getType() {
			return type;
		}

		public String getParameterName() {
			return parameterName;
		}

		public String getParameterValue() {
			return parameterValue;
		}

		public List<EnablementExpression> getChildren() {
			return children;
		}
	}

	/**
	 * A parameter of a tool.
	 */
	public static class ParameterDescriptor {

		private final String name;
		private final boolean mandatory;
		private final String description;
		private final String longDescription;
		private final String displayName;
		private final String type;
		private final String defaultValue;
		private final boolean system;
		private final boolean hidden;
		private final List<String> restrictedValues = new ArrayList<String>();
		private final List<String> publicationModes = new ArrayList<String>();
		private final Map<String, String> initializers = new LinkedHashMap<String, String>();
		private String forcedValue;
		private EnablementExpression enablementExpression;

		public ParameterDescriptor(String name, boolean mandatory, String description, String longDescription,
				String displayName, String type, String defaultValue, boolean system, boolean hidden) {
			this.name = name;
			this.mandatory = mandatory;
			this.description = description;
			this.longDescription = longDescription;
			this.displayName = displayName;
			this.type = type;
			this.defaultValue = defaultValue;
			this.system = system;
			this.hidden = hidden;
		}

		public String getName() {
			return name;
		}

		public boolean isMandatory() {
			return mandatory;
		}

		public String getDescription() {
			return description;
		}

		public String getLongDescription() {
			return longDescription;
		}

		public String getDiplayName() {
			return displayName;
		}

		public String getType() {
			return type;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public boolean isSystem() {
			return system;
		}

		public boolean isHidden() {
			return hidden;
		}

		public List<String> getRestrictedValues() {
			return restrictedValues;
		}

		public List<String> getPublicationModes() {
			return publicationModes;
		}

		public String getForcedValue() {
			return forcedValue;
		}

		public void setForcedValue(String forcedValue) {
			this.forcedValue = forcedValue;
		}

		public EnablementExpression getEnablementExpression() {
			return enablementExpression;
		}

		public void setEnablementExpression(EnablementExpression enablementExpression) {
			this.enablementExpression = enablementExpression;
		}

		/**
		 * Declares that the parameter is initialized, for metadata of these levels, by an XPath
		 * expression.
		 *
		 * @throws IllegalArgumentException when a level already has an initializer
		 */
		public void addInitializer(String valueXpathExpression, List<String> levelCodes) {
			for (String code : levelCodes) {
				if (initializers.containsKey(code)) {
					throw new IllegalArgumentException(String.format(
							"The parameter %s already has an initializer for the level %s", name, code)); //$NON-NLS-1$
				}
			}
			for (String code : levelCodes) {
				initializers.put(code, valueXpathExpression);
			}
		}

		public boolean hasInitializer() {
			return !initializers.isEmpty();
		}

		/**
		 * @return whether the parameter has an initializer for the level
		 */
		public boolean defineInitializer4(String levelCode) {
			return initializers.containsKey(levelCode);
		}

		/**
		 * @return the XPath expression initializing the parameter for the level, or null
		 */
		public String getInitializer(String levelCode) {
			return initializers.get(levelCode);
		}
	}

	/**
	 * A metadata link of a tool.
	 */
	public static class MetadataLinkDescriptor {

		private final String name;
		private final boolean publish;
		private final String visibility;
		private final String description;
		private final List<String> publicationModes = new ArrayList<String>();
		private final Map<String, String> allowedLevels = new LinkedHashMap<String, String>();

		public MetadataLinkDescriptor(String name, boolean publish, String visibility, String description) {
			this.name = name;
			this.publish = publish;
			this.visibility = visibility;
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public boolean isPublish() {
			return publish;
		}

		public String getVisibility() {
			return visibility;
		}

		public String getDescription() {
			return description;
		}

		public List<String> getPublicationModes() {
			return publicationModes;
		}

		/**
		 * @return the level codes the link accepts
		 */
		public Map<String, String> getAllowedLevels() {
			return allowedLevels;
		}
	}

	/**
	 * An XSL variable of a tool.
	 */
	public static class XslVariableDescriptor {

		private final String name;
		private final String type;
		private final String visibility;

		public XslVariableDescriptor(String name, String type, String visibility) {
			this.name = name;
			this.type = type;
			this.visibility = visibility;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getVisibility() {
			return visibility;
		}
	}

	/**
	 * A bind variable of a tool.
	 */
	public static class BindVariableDescriptor {

		private final String name;
		private final String description;

		public BindVariableDescriptor(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}
	}

	/**
	 * A process tool: a palette entry creating a reference to a process.
	 */
	public static class ToolDefinition extends ProcessToolDescriptor {

		private final String processRefURI;
		private final URI toolDefinitionMdNodeURI;

		public ToolDefinition(String mdFileID, String name, IconDescriptor smallIcon, IconDescriptor largeIcon,
				String processRefURI, String displayName, String description, String longDescription,
				String paletteCategory, URI toolDefinitionMdNodeURI) {
			super(mdFileID, name, smallIcon, largeIcon, displayName, description, longDescription, paletteCategory);
			this.processRefURI = processRefURI;
			this.toolDefinitionMdNodeURI = toolDefinitionMdNodeURI;
			((ProcessToolDescriptorKey) getRegistrationKey()).processRefURI = processRefURI;
		}

		/**
		 * @return the URI of the referenced process
		 */
		public URI getProcessRefURI() {
			return processRefURI == null ? null : URI.createURI(processRefURI);
		}

		public URI getToolDefinitionMdNodeURI() {
			return toolDefinitionMdNodeURI;
		}

		@Override
		public String getDefaultLargeIconPath() {
			return ICONS + "obj32/ActionProcessRef.png"; //$NON-NLS-1$
		}

		@Override
		public String getDefaultSmallIconPath() {
			return ICONS + "obj16/ActionProcessRef.png"; //$NON-NLS-1$
		}
	}

	/**
	 * An action definition: a palette entry creating an action of a technology class.
	 */
	public static class ActionDefinition extends ProcessToolDescriptor {

		private final String className;
		private final boolean bindableAsSrc;
		private final boolean bindableAsTrg;
		private final boolean hidden;
		private final Integer cycleNumber;
		private final Boolean toleratedError;
		private final String initializationCode;

		public ActionDefinition(String mdFileID, String name, IconDescriptor smallIcon, IconDescriptor largeIcon,
				String className, boolean bindableAsSrc, boolean bindableAsTrg, String displayName, String description,
				String longDescription, boolean hidden, Integer cycleNumber, Boolean toleratedError,
				String paletteCategory, String initializationCode) {
			super(mdFileID, name, smallIcon, largeIcon, displayName, description, longDescription, paletteCategory);
			this.className = className;
			this.bindableAsSrc = bindableAsSrc;
			this.bindableAsTrg = bindableAsTrg;
			this.hidden = hidden;
			this.cycleNumber = cycleNumber;
			this.toleratedError = toleratedError;
			this.initializationCode = initializationCode;
		}

		public String getClassName() {
			return className;
		}

		public boolean isBindableAsSrc() {
			return bindableAsSrc;
		}

		public boolean isBindableAsTrg() {
			return bindableAsTrg;
		}

		public boolean isHidden() {
			return hidden;
		}

		public Integer getCycleNumber() {
			return cycleNumber;
		}

		public Boolean getToleratedError() {
			return toleratedError;
		}

		public String getInitializationCode() {
			return initializationCode;
		}

		@Override
		public String getDefaultLargeIconPath() {
			return ICONS + "obj32/ActionCode.png"; //$NON-NLS-1$
		}

		@Override
		public String getDefaultSmallIconPath() {
			return ICONS + "obj16/ActionCode.gif"; //$NON-NLS-1$
		}
	}

	/**
	 * An extension of an action definition: another palette entry for the same action class, with
	 * its own name, icons, parameters and metadata links.
	 */
	public static class ActionDefinitionExtension extends ActionDefinition {

		private final ActionDefinition baseDefinition;
		private final URI definitionMdNodeURI;

		public ActionDefinitionExtension(String mdFileID, String name, IconDescriptor smallIcon, IconDescriptor largeIcon,
				String displayName, String description, String longDescription, String paletteCategory,
				ActionDefinition baseDefinition, URI definitionMdNodeURI, String initializationCode) {
			super(mdFileID, name, smallIcon == null ? baseDefinition.getSmallIcon() : smallIcon,
					largeIcon == null ? baseDefinition.getLargeIcon() : largeIcon, baseDefinition.getClassName(),
					baseDefinition.isBindableAsSrc(), baseDefinition.isBindableAsTrg(), displayName, description,
					longDescription, baseDefinition.isHidden(), baseDefinition.getCycleNumber(),
					baseDefinition.getToleratedError(), paletteCategory,
					initializationCode == null ? baseDefinition.getInitializationCode() : initializationCode);
			this.baseDefinition = baseDefinition;
			this.definitionMdNodeURI = definitionMdNodeURI;
		}

		/**
		 * @return the extended action definition
		 */
		public ActionDefinition getBaseDefinition() {
			return baseDefinition;
		}

		/**
		 * @return the URI of the metadata node of the extension
		 */
		public URI getDefinitionMdNodeURI() {
			return definitionMdNodeURI;
		}
	}

	/**
	 * Selects the process tools referencing a process (given as an object or a proxy): those whose
	 * process reference has the same file id and element id.
	 */
	public static class CacheURIProcessMatcher implements IRegistryService.IRegistryMatcher {

		private final String fileId;
		private final String eltId;

		public CacheURIProcessMatcher(EObject process) {
			String fragment;
			if (process == null) {
				fragment = null;
			} else if (process.eIsProxy()) {
				fragment = ((InternalEObject) process).eProxyURI().fragment();
			} else {
				fragment = EcoreUtil.getURI(process).fragment();
			}
			this.fileId = CacheHelper.extractFileID(fragment);
			this.eltId = CacheHelper.extractEltID(fragment);
		}

		/**
		 * @return whether a process reference URI designates the process
		 */
		public boolean matchesProcessRef(String processRefURI) {
			if (processRefURI == null || eltId == null) {
				return false;
			}
			URI u = URI.createURI(processRefURI);
			String f = u.fragment();
			if (fileId != null && CacheHelper.extractFileID(f) != null) {
				return fileId.equals(CacheHelper.extractFileID(f)) && eltId.equals(CacheHelper.extractEltID(f));
			}
			return eltId.equals(CacheHelper.extractEltID(f));
		}

		@Override
		public boolean match(Object key) {
			return key instanceof ProcessToolDescriptorKey
					&& matchesProcessRef(((ProcessToolDescriptorKey) key).getProcessRefURI());
		}
	}

	private final ProcessToolDescriptorKey key;
	private final String name;
	private final IconDescriptor smallIcon;
	private final IconDescriptor largeIcon;
	private final String displayName;
	private final String description;
	private final String longDescription;
	private final String paletteCategory;
	private final List<ParameterDescriptor> parameters = new ArrayList<ParameterDescriptor>();
	private final List<XslVariableDescriptor> xslVariables = new ArrayList<XslVariableDescriptor>();
	private final List<BindVariableDescriptor> bindVariables = new ArrayList<BindVariableDescriptor>();
	private final List<MetadataLinkDescriptor> metaDatalinks = new ArrayList<MetadataLinkDescriptor>();

	protected ProcessToolDescriptor(String mdFileID, String name, IconDescriptor smallIcon, IconDescriptor largeIcon,
			String displayName, String description, String longDescription, String paletteCategory) {
		this.key = new ProcessToolDescriptorKey(mdFileID, name);
		this.name = name;
		this.smallIcon = smallIcon;
		this.largeIcon = largeIcon;
		this.displayName = displayName;
		this.description = description;
		this.longDescription = longDescription;
		this.paletteCategory = paletteCategory;
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public IconDescriptor getSmallIcon() {
		return smallIcon;
	}

	public IconDescriptor getLargeIcon() {
		return largeIcon;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getPaletteCategory() {
		return paletteCategory;
	}

	public List<ParameterDescriptor> getParameters() {
		return parameters;
	}

	public List<XslVariableDescriptor> getXslVariables() {
		return xslVariables;
	}

	public List<BindVariableDescriptor> getBindVariables() {
		return bindVariables;
	}

	public List<MetadataLinkDescriptor> getMetaDatalinks() {
		return metaDatalinks;
	}

	/**
	 * @return the path ("/bundle/path") of the large icon used when the tool has none
	 */
	public abstract String getDefaultLargeIconPath();

	/**
	 * @return the path ("/bundle/path") of the small icon used when the tool has none
	 */
	public abstract String getDefaultSmallIconPath();
}
