package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * A user defined function, contributed by a library of functions (a metadata file). It is called
 * in the expressions as <code>prefix::name(p1, p2)</code> and identified by the URI
 * {@link #createUDFIdentificationURI(String, String, String)}.
 */
public class UDF implements IRegistryService.IRegistryItem {

	/**
	 * Key of a function: its library file, prefix, name and number of parameters.
	 */
	public static class UDFKey extends RegistryKey {

		private final String prefix;
		private final String name;
		private final int parameterCount;
		private final URI mdNodeURI;

		public UDFKey(String providerFileID, String prefix, String name, int parameterCount, URI mdNodeURI) {
			super(providerFileID, prefix + "::" + name + "/" + parameterCount); //$NON-NLS-1$ //$NON-NLS-2$
			this.prefix = prefix;
			this.name = name;
			this.parameterCount = parameterCount;
			this.mdNodeURI = mdNodeURI;
		}

		public String getPrefix() {
			return prefix;
		}

		/**
		 * @return "prefix::name"
		 */
		public String getFunctionFullName() {
			return prefix + "::" + name; //$NON-NLS-1$
		}

		public int getParameterCount() {
			return parameterCount;
		}

		/**
		 * @return the URI of the metadata node defining the function
		 */
		public URI getMdNodeURI() {
			return mdNodeURI;
		}
	}

	private final String name;
	private final String libraryName;
	private final String prefix;
	private final String description;
	private final List<UDFImplementation> implementations;
	private final List<UDFParameter> parameters;
	private final URI mdNodeSourceURI;
	private final List<String> requiredLibraries;
	private final UDFKey key;

	/**
	 * @param mdNodeSourceURI the URI of the metadata node defining the function; its fragment
	 *            carries the file id of the library
	 */
	public UDF(String name, String libraryName, String prefix, String description, List<UDFImplementation> implementations,
			List<UDFParameter> parameters, URI mdNodeSourceURI, List<String> requiredLibraries) {
		this.name = name;
		this.libraryName = libraryName;
		this.prefix = prefix;
		this.description = description;
		this.implementations = implementations == null ? new ArrayList<UDFImplementation>() : implementations;
		this.parameters = parameters == null ? new ArrayList<UDFParameter>() : parameters;
		this.mdNodeSourceURI = mdNodeSourceURI;
		this.requiredLibraries = requiredLibraries == null ? Collections.<String> emptyList() : requiredLibraries;
		String fileId = null;
		if (mdNodeSourceURI != null) {
			fileId = com.drarara.xdi.designer.core.services.cache.CacheHelper.extractFileID(mdNodeSourceURI.fragment());
		}
		this.key = new UDFKey(fileId, prefix, name, this.parameters.size(), mdNodeSourceURI);
	}

	/**
	 * @param name the function name
	 * @param prefix the prefix of its library
	 * @param parameterCount the number of parameters
	 * @return the URI identifying a function; its fragment is "prefix!name!parameterCount"
	 */
	public static URI createUDFIdentificationURI(String name, String prefix, String parameterCount) {
		return URI.createHierarchicalURI("udf", null, null, //$NON-NLS-1$
				new String[] { URI.encodeSegment(prefix, false), URI.encodeSegment(name, false) }, null,
				prefix + "!" + name + "!" + parameterCount); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getLibraryName() {
		return libraryName;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getDescription() {
		return description;
	}

	public List<UDFImplementation> getImplementations() {
		return implementations;
	}

	public List<UDFParameter> getParameters() {
		return parameters;
	}

	public List<String> getRequiredLibraries() {
		return requiredLibraries;
	}

	/**
	 * @return the URI of the metadata node defining the function
	 */
	public URI getMdNodeSourceURI() {
		return mdNodeSourceURI;
	}

	/**
	 * @return the URI identifying the function
	 */
	public URI getURI() {
		return createUDFIdentificationURI(name, prefix, String.valueOf(parameters.size()));
	}

	/**
	 * @return "prefix::name"
	 */
	public String getFunctionFullName() {
		return prefix + "::" + name; //$NON-NLS-1$
	}

	/**
	 * @return "prefix::name(p1, p2)"
	 */
	public String getFunctionSignature() {
		StringBuilder b = new StringBuilder(getFunctionFullName()).append('(');
		for (int i = 0; i < parameters.size(); i++) {
			if (i > 0) {
				b.append(", "); //$NON-NLS-1$
			}
			b.append(parameters.get(i).getName());
		}
		return b.append(')').toString();
	}

	/**
	 * @return the signature followed by the library name, "prefix::name(p1, p2) [library]"
	 */
	public String getFormatedSignature() {
		return getFunctionSignature() + " [" + libraryName + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return whether the function has an implementation for the product
	 */
	public boolean supportProduct(String productCode) {
		for (UDFImplementation i : implementations) {
			if (i.getProductCode() != null && i.getProductCode().equals(productCode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return getFunctionSignature();
	}
}
