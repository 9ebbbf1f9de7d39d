/*
 * Builds UDF registry entries from an md resource that describes a function library. createUDF
 * reads the prefix, name and requiredLibs of the root node, rejects the library when another file
 * has already registered the same prefix, and turns each function child node into a UDF with its
 * parameter and implementation children. UDFMatcher is the duplicate test it hands to the
 * registry.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheDuplicateException;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.services.registry.UDFImplementation;
import com.drarara.xdi.designer.core.services.registry.UDFParameter;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class UDFFactory {
	
	/**
	 * Def type ids that mark function, parameter and implementation nodes; any other child node is
	 * ignored.
	 */
	private static final String DEF_TYPE_FUNCTION = "com.torrimex.function.function"; //$NON-NLS-1$
	private static final String DEF_TYPE_PARAMETER = "com.torrimex.function.parameter"; //$NON-NLS-1$
	private static final String DEF_TYPE_IMPLEMENTATION = "com.torrimex.function.implementation"; //$NON-NLS-1$

	/**
	 * UDF duplicate matcher using the prefix.
	 */
	private static class UDFMatcher implements IRegistryService.IRegistryMatcher {

		private String mdFileID;
		private String libPrefix;
		
		UDFMatcher(String mdFileID, String prefix) {
			this.mdFileID = mdFileID;
			this.libPrefix = prefix;
		}
		
		@Override
		public boolean match(Object o) {
			if (o instanceof UDF.UDFKey) {
				if (((UDF.UDFKey) o).getPrefix().equals(libPrefix) && !((UDF.UDFKey) o).getProviderFileID().equals(mdFileID)) {
					return true;
				}
			} else {
				return false;
			}
			return false;
		}
		
	}
	
	/**
	 * Injected service instance.
	 */
	private IRegistryService registryService;
	
	public UDFFactory() {
		registryService = E4InjectorHelper.getService(IRegistryService.class);
	}
	
	/**
	 * Creates a list the {@link UDF}s
	 * @param resource
	 * @return list of UDF
	 * @throws Exception - CacheDuplicateException
	 */
	public List<UDF> createUDF(StbMdResourceImpl resource) throws Exception {
		List<UDF> res = new ArrayList<>();
		MdNode main = ((DocumentRoot) resource.getContents().get(0)).getNode();
		String prefix = main.getAttributeValueByShortCode("prefix"); //$NON-NLS-1$
		// A library without a prefix yields an empty list, with no duplicate check.
		if (prefix == null || prefix.trim().isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		String libName = main.getName();
		if (libName == null || libName.trim().isEmpty()) {
			// A missing or blank library name becomes Default.
			libName = "Default"; //$NON-NLS-1$
		}
		List<String> requiredLibs = new ArrayList<>();
		try {
			// The set removes repeated names and the sort orders them, so [b, a, b] becomes [a,
			// b]; if reading the attribute throws, the list stays empty.
			Set<String> requiredSet = new HashSet<>(MdAttributeReader.readAttributeList("requiredLibs", main)); //$NON-NLS-1$
			requiredLibs.addAll(requiredSet);
			Collections.sort(requiredLibs);
		} catch (Exception ex) {
		}
		
		IRegistryService.IRegistry<UDF> reg = registryService.getRegistry(UDF.class);
		// The resource id stands for this file's provider id; the exception carries the first
		// duplicate's source URI without its fragment.
		List<UDF> duplicates = reg.find(new UDFMatcher(resource.getId(), prefix));
		if (duplicates != null && !duplicates.isEmpty()) {
			throw new CacheDuplicateException(String.format(Messages.UDFFactory_0, prefix),
					duplicates.get(0).getMdNodeSourceURI().trimFragment());
		}
		// Only direct children of the root with the function def type become UDFs.
		for (MdNode functionNode : main.getNode()) {
			if (functionNode.getDefType().equals(DEF_TYPE_FUNCTION)) {
				List<UDFParameter> params = new ArrayList<UDFParameter>();
				List<UDFImplementation> impl = new ArrayList<UDFImplementation>();
				for (MdNode child : functionNode.getNode()) {
					if (child.getDefType().equals(DEF_TYPE_PARAMETER)) {
						params.add(new UDFParameter(child.getName(), child.getAttributeValueByShortCode("description"))); //$NON-NLS-1$
					}
					if (child.getDefType().equals(DEF_TYPE_IMPLEMENTATION)) {
						Attribute productAttr = child.getAttributeByShortCode("productCode"); //$NON-NLS-1$
						if (productAttr != null) {
							// One implementation is added for each productCode value, each with
							// the same name, expression, id and description; a child without a
							// productCode attribute adds none.
							for (String productCode : productAttr.getValues()) {
								impl.add(new UDFImplementation(child.getName(), productCode, child.getAttributeValueByShortCode("expression"), child.getId(), child.getAttributeValueByShortCode("description"))); //$NON-NLS-1$  //$NON-NLS-2$
							}
						}
					}
				}
				// Every UDF from this library gets the same requiredLibs list object and the URI
				// of its function node.
				res.add(new UDF(functionNode.getName(), libName, prefix,functionNode.getAttributeValueByShortCode("description"), impl, params, 
						EcoreUtil.getURI(functionNode), requiredLibs));  //$NON-NLS-1$
			}
		}
		return res;
	}
}
