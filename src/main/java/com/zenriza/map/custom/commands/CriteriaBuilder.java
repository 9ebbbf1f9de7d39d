/*
 * Collects key/value criteria describing a container for one evaluation location and renders them
 * as "label=value" pairs joined by semicolons. The Criteria enum supplies built-in keys and says
 * whether each label takes a caller-supplied prefix. extractBuiltInCriterias fills the map from
 * the container's metadata evaluator, checkCriteriaValue compares stored values, and generate
 * writes the map out in insertion order.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.IContainer;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Tech;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

class CriteriaBuilder {

	enum Criteria implements com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria {
		PRODUCT(true, "Product"),
		PATH(true, "Path"),
		TECH(true, "Tech"),
		WORKSPACE_CAPABILITY(true, "WorkspaceCapability"),
		MAP_CAPABILITY(true, "MapCapability"),
		FILTER_CAPABILITY(true, "FilterCapability"),
		JOIN_CAPABILITY(true, "JoinCapability"),
		COMPATIBLE_TECH_LIST(true, "CompatibleTechList"),
		PRODUCT_EXTENSIONS_LIST(true, "ProductExtensionsList"),
		IS_TARGET(true, "IsTarget"),
		NO_LOAD(false, "NO_LOAD"),
		PRODUCT_LIST(true, "ProductList"),
		TECH_LIST(true, "TechList"),

		SERDE_OUTPUT_PRODUCT(false, "outputProduct"),
		SERDE_OUTPUT_TECH(false, "outputTech"),
		SERDE_INPUT_PRODUCT(false, "inputProduct"),
		SERDE_INPUT_TECH(false, "inputTech");

		boolean withPrefix;
		String label;

		private Criteria(boolean withPrefix, String label) {
			this.withPrefix = withPrefix;
			this.label = label;
		}

		/**
		 * A null prefix counts as empty. Example with prefix "x.": PRODUCT gives "x.Product",
		 * while NO_LOAD, built without prefix, gives "NO_LOAD".
		 */
		@Override
		public String label(String prefix) {
			if (prefix == null) prefix = "";
			return (withPrefix) ? prefix + label : label;
		}
	}

	/**
	 * Insertion order fixes the output order of generate; setting a key again replaces its value
	 * but keeps its place.
	 */
	private Map<com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria, String> criteriaMap = new LinkedHashMap<>();;
	/**
	 * Passed to every evaluator call, so all criteria reflect the same evaluation location.
	 */
	private com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation mode;

	CriteriaBuilder(com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation mode) {
		this.mode = mode;
	}

	/**
	 * Returns this for chaining; a later value for the same key wins.
	 */
	CriteriaBuilder setCriteria(com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria criteria, String value) {
		criteriaMap.put(criteria, value);
		return this;
	}

	/**
	 * Path, product, tech and the four capabilities are evaluated without a guard, so their
	 * exceptions reach the caller. Failures for the compatible tech list and the product
	 * extensions are only logged as warnings, and that criterion is left out. Null product, path
	 * or tech is left out too, while capabilities are always written as "true" or "false". Dynamic
	 * criteria go last, skipping null values, and can overwrite a built-in key.
	 */
	CriteriaBuilder extractBuiltInCriterias(com.zenriza.map.IContainer c) {
		String productCode = null;
		String techCode = null;
		String path = c.getAPI().getMdEvaluator().evaluateFullPath(c, mode);
		productCode = null;
		boolean workspaceCapability = false;
		boolean mapCapability = false;
		boolean filterCapability = false;
		boolean joinCapability = false;

		productCode = c.getAPI().getMdEvaluator().evaluateProductCode(c, mode);
		techCode = c.getAPI().getMdEvaluator().evaluateTechCode(c, mode);
		workspaceCapability = c.getAPI().getMdEvaluator().hasWorkspaceCapability(c, mode);
		mapCapability = c.getAPI().getMdEvaluator().hasTransformOrWorkspaceCapability(c, mode);
		filterCapability = c.getAPI().getMdEvaluator().hasFilterOrWorkspaceCapability(c, mode);
		joinCapability = c.getAPI().getMdEvaluator().hasJoinOrWorkspaceCapability(c, mode);

		Collection<String> currentCompatibleTechs = null;
		try {
			currentCompatibleTechs = c.getAPI().getMdEvaluator().evaluateCriteriaCompatibleTechList(c, mode);
		} catch (Exception ex) {
			Platform.getLog(Platform.getBundle("com.zenriza.gmf.map")).warn(String.format(Messages.CriteriaBuilder_CriteriaEvaluationFailure, com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.COMPATIBLE_TECH_LIST.label), ex); //$NON-NLS-1$
		}

		Collection<String> appendedExtensions = null;
		try {
			EObject obj = c.getAPI().getMdEvaluator().evaluateConnection(c, mode);
			// A proxy connection is resolved through the container's resource set before the
			// MdNode check; the tech is the container of the node's level.
			if (obj != null && obj.eIsProxy())
				obj = c.eResource().getResourceSet().getEObject(((InternalEObject) obj).eProxyURI(), true);
			if (obj instanceof MdNode) {
				Tech tech = (Tech) ((MdNode) obj).getLevel().eContainer();
				appendedExtensions = tech.getAppendedExtensions();
			}
		} catch (Exception ex) {
			Platform.getLog(Platform.getBundle("com.zenriza.gmf.map")).warn(String.format(Messages.CriteriaBuilder_CriteriaEvaluationFailure, com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.PRODUCT_EXTENSIONS_LIST.label), ex); //$NON-NLS-1$
		}

		if (productCode != null) setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.PRODUCT, productCode);

		if (path != null) setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.PATH, path);

		if (techCode != null) setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.TECH, techCode);

		setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.WORKSPACE_CAPABILITY, Boolean.toString(workspaceCapability));

		setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.MAP_CAPABILITY, Boolean.toString(mapCapability));

		setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.FILTER_CAPABILITY, Boolean.toString(filterCapability));

		setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.JOIN_CAPABILITY, Boolean.toString(joinCapability));

		if (currentCompatibleTechs != null) {
			// Example: techs "a" and "b" give "a|b", in the collection's iteration order.
			setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.COMPATIBLE_TECH_LIST, currentCompatibleTechs.stream().collect(Collectors.joining("|"))); //$NON-NLS-1$
		}

		if (appendedExtensions != null) {
			setCriteria(com.zenriza.map.custom.commands.CriteriaBuilder.Criteria.PRODUCT_EXTENSIONS_LIST, appendedExtensions.stream().collect(Collectors.joining("|"))); //$NON-NLS-1$
		}

		Map<com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria, String> additionalCriteria = c.getAPI().getMdEvaluator().evaluateDynamicCriterias(c, mode);
		additionalCriteria.keySet().stream().filter(k -> additionalCriteria.get(k) != null).forEach(k -> this.setCriteria(k, additionalCriteria.get(k)));

		return this;
	}

	/**
	 * A null value matches when the criterion is absent or stored as null. Otherwise the value
	 * must equal the stored string, so Boolean.TRUE does not match "true".
	 */
	public boolean checkCriteriaValue(com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria criteria, Object value) {
		if (value == null) {
			if (criteriaMap.get(criteria) == null) {
				return true;
			}
			return false;
		} else {
			return value.equals(criteriaMap.get(criteria));
		}
	}

	/**
	 * Example with prefix "x.": PRODUCT="P1" then WORKSPACE_CAPABILITY="false" gives
	 * "x.Product=P1;x.WorkspaceCapability=false". An empty map gives an empty string.
	 */
	public String generate(String prefix) {
		StringBuilder builder = new StringBuilder();
		builder.append(criteriaMap.keySet().stream().map(criteria -> formatCriteria(criteria, criteriaMap.get(criteria), prefix)).collect(Collectors.joining(";"))); //$NON-NLS-1$
		return builder.toString();
	}

	private String formatCriteria(com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria criteria, String value, String prefix) {
		// A null value is rendered as an empty string after the equals sign.
		return String.format("%s=%s", criteria.label(prefix), (value == null) ? "" : value); //$NON-NLS-1$
	}
}
