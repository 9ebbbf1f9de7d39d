package com.zenriza.map.custom.commands;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Outliner;
import com.zenriza.map.Query;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.compute.graph.builder.FlowGraphBuilder.TargetSet;
import com.zenriza.map.custom.commands.CriteriaBuilder.Criteria;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTemplate.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

/**
 * This object gathers the built in criterias for templates
 * and handles the target loadable check
 *
 */
class CriteriaGenerator {
	/**
	 * Prefixes passed to generate() to separate target-side criteria from source-side criteria in
	 * one string.
	 */
	private static final String PREFIX_SRC = "src";
	private static final String PREFIX_TRG = "trg";

	/**
	 * Per-container builders filled by computeCriteria. For a container without a staging area,
	 * both maps hold the same builder instance, so a setCriteria on one is seen through the other.
	 */
	private Map<IContainer, CriteriaBuilder> onRefCriteriaBuilder = new HashMap<IContainer, CriteriaBuilder>();
	private Map<IContainer, CriteriaBuilder> onStageCriteriaBuilder = new HashMap<IContainer, CriteriaBuilder>();
	private Map<IContainer, Set<String>> srcProducts = new HashMap<IContainer, Set<String>>();
	private Map<IContainer, Set<String>> srcTechs = new HashMap<>();
	/**
	 * Holds only the reference-side result from computeCriteria. hasLoad may later overwrite it
	 * with the final load decision.
	 */
	private Map<IContainer, Boolean> trgWkspCapability = new HashMap<IContainer, Boolean>();
	private Map<IContainer, Boolean> trgHasLoad = new HashMap<IContainer, Boolean>();

	private UpdateInstanceCommand cmd;

	/**
	 * Constructor
	 * @param cmd Parent command
	 */
	CriteriaGenerator(final UpdateInstanceCommand cmd) {
		// Gives access to the map's templates and to the flow navigator.
		this.cmd = cmd;
	}

	/**
	 * @param cTarget Container target
	 * @return True if this container has workspace capability
	 */
	public Boolean hasWorkspaceCapability(final IContainer cTarget) {
		return trgWkspCapability.get(cTarget);
	}

	/**
	 * Checks if a container has load related predicates <br/>
	 * It is true for container targeted by a Load action
	 * @param ts Target set used by the integration
	 * @param target Container being evaluated
	 * @return Is this container has a load related predicate configured
	 */
	protected boolean hasLoad(final TargetSet ts, final IContainer target) {
		// Already checked
		Boolean res = trgHasLoad.get((target));
		// A cached answer is returned as is. The early return inside the template loop below
		// caches nothing here, so a later call evaluates again, starting from a capability of
		// false.
		if (res != null) {
			return res;
		}

		// DETERMINE hasLoadCapability for TARGET
		Boolean curVal = hasWorkspaceCapability(target);
		if (curVal == null) {
			curVal = (false); // By default
		}

		// When the reference side says no, the staging builder is consulted. This needs
		// computeCriteria to have run for this target first, or get() yields null.
		if (Boolean.TRUE.equals(!curVal) && target.hasStagingArea()) {
			Boolean v = onStageCriteriaBuilder.get(target).checkCriteriaValue(Criteria.WORKSPACE_CAPABILITY, "true");
			// Can only raise false to true, never lower it.
			if (v == Boolean.TRUE) {
				curVal = (v);
			}
		}
		boolean b = curVal;

		if (!b && target.getTag().contains(new QName("FORCE_LOAD"))) {
			b = (true);
		}
		// Checked after FORCE_LOAD, so NO_LOAD wins when a target carries both tags.
		if (b && target.getTag().contains(new QName("NO_LOAD"))) {
			b = (false);
		}

		if (b) {

			// Only templates whose name starts with "I" are considered. The first ActionProcess
			// template that targets exactly this target set (same ids in any order, or no target
			// ids at all) and is not a pure load makes the result false.
			for (Template i : this.cmd.getMap().getTemplate()) {
				//If template is an integration
				if (i.getName().startsWith("I")) {
					//Get template targets
					List<String> tsContainerIds = new ArrayList<>();
					for (IContainer c : ts.getContainers()) {
						tsContainerIds.add(c.getId());
					}
					//If template integrates directly onto target
					if (i.getProcess() instanceof ActionProcess
							&& (i.getTargetId().isEmpty()
								|| (i.getTargetId().containsAll(tsContainerIds) && tsContainerIds.containsAll(i.getTargetId())))) {
						//Check if template represent a pure load
						if (!UpdateInstanceCommand.checkTemplateSupportLoad(i)) {
							//If it isn't pure load, the target doesn't have responsability to load data
							setWorkspaceCapability(target, false);
							return false;
						} else {
							continue;
						}
					} else {
						continue;
					}
				}
				continue;
			}
		}
		// Both caches are recorded only on the normal exit.
		setWorkspaceCapability(target, b);
		trgHasLoad.put(target, b);
		return (b);
	}

	/**
	 * Detects containers capabilities
	 * @param cTarget Container being evaluated
	 */
	public void computeCriteria(final IContainer cTarget) {

		onRefCriteriaBuilder.put(
				cTarget,
				new CriteriaBuilder(EvaluationLocation.ON_REF).extractBuiltInCriterias(cTarget));

		boolean refHasWkspCapability = onRefCriteriaBuilder.get(cTarget).checkCriteriaValue(Criteria.WORKSPACE_CAPABILITY, Boolean.TRUE.toString());
		// Recorded before the staging-side promotion below, so this cache reflects the reference
		// side only.
		setWorkspaceCapability(cTarget, refHasWkspCapability);

		if (cTarget.hasStagingArea()) {
			onStageCriteriaBuilder.put(
					cTarget,
					new CriteriaBuilder(EvaluationLocation.ON_STAGING).extractBuiltInCriterias(cTarget)
			);

			boolean stageHasWkspCapability = onStageCriteriaBuilder.get(cTarget).checkCriteriaValue(
					Criteria.WORKSPACE_CAPABILITY,
					Boolean.TRUE.toString()
				);

			if (stageHasWkspCapability) {
				// A staging capability is promoted into the reference builder, so it appears in
				// the target criteria.
				onRefCriteriaBuilder.get(cTarget).setCriteria(Criteria.WORKSPACE_CAPABILITY, Boolean.TRUE.toString());
			}
		} else {
			// Without a staging area the staging lookups fall back to the reference builder
			// itself, not to a copy.
			onStageCriteriaBuilder.put(
					cTarget,
					onRefCriteriaBuilder.get(cTarget)
				);
		}
	}

	/**
	 * @param target Container being evaluated
	 * @param b Has workspace capabilty
	 */
	private void setWorkspaceCapability(final IContainer target, final boolean b) {
		trgWkspCapability.put(target, (b));
	}

	/**
	 * Add product as a criteria
	 * @param target Container target
	 * @param product Product
	 */
	public void addSourceProduct(final IContainer target, final String product) {
		// Sets drop duplicates. HashSet order is unspecified, so {A, B} may be joined as "A|B" or
		// "B|A".
		srcProducts.putIfAbsent(target, new HashSet<>());
		srcProducts.get(target).add(product);
	}

	/**
	 * Add tech as criteria
	 * @param target Container
	 * @param tech Technology
	 */
	public void addSourceTech(final IContainer target, final String tech) {
		srcTechs.putIfAbsent(target, new HashSet<>());
		srcTechs.get(target).add(tech);
	}

	/**
	 * @param target Container target
	 * @return Integration template type targeting this container
	 * @see Type
	 */
	private Type getIntegrationType(final IContainer target) {
		if (target instanceof Query) {
			return Type.STAGING;
		}
		if (target instanceof Datastore) {
			return Type.INTEGRATION;
		}
		if (target instanceof ISerde) {
			return Type.SERDE;
		}
		// Any container other than Query, Datastore or ISerde is rejected.
		throw new RuntimeException(String.format("The IContainer type %s is not handled", target.eClass().getName()));
	}

	/**
	 * Generate the criteria for Integration templates
	 * @param ts Target Set used by the integration process
	 * @param target Container target
	 * @return Criteria for the integration of the given container target
	 */
	public String getIntegrationTemplateCriteria(final TargetSet ts, final IContainer target) {
		String type = getIntegrationType(target).getTemplateType();
		CriteriaBuilder trgRefBuilder = onRefCriteriaBuilder.get(target);

		CriteriaBuilder srcBuilder = null;

		// With a staging area, source criteria come from the staging builder. Otherwise they come
		// from the first container of the first input dataset only.
		if (target.hasStagingArea()) {
			srcBuilder = onStageCriteriaBuilder.get(target);
		} else {
			List<DataSet> dsInputs = this.cmd.getFlowNavigator().getDataSetInputs(ts);
			List<IContainer> inputContainers = dsInputs.isEmpty() ? null : dsInputs.get(0).getContainer();
			if (inputContainers != null && !inputContainers.isEmpty()) {
				IContainer container = inputContainers.get(0);
				srcBuilder = new CriteriaBuilder(EvaluationLocation.ON_REF);
				srcBuilder.extractBuiltInCriterias(container);
				if (!hasLoad(ts, target)) {
					// NO_LOAD is added only on the path without a staging area.
					srcBuilder.setCriteria(Criteria.NO_LOAD, Boolean.TRUE.toString());
				}
			}
		}

		if (srcBuilder != null) {
			srcBuilder.setCriteria(Criteria.PRODUCT_LIST, (String) srcProducts.getOrDefault(target, Collections.EMPTY_SET).stream().collect(Collectors.joining("|")));
			srcBuilder.setCriteria(Criteria.TECH_LIST, (String) srcTechs.getOrDefault(target, Collections.EMPTY_SET).stream().collect(Collectors.joining("|")));
		}
		if (trgRefBuilder != null && target instanceof ISerde) {
			ISerde serde = (ISerde) target;
			appendSerdeCriterias(trgRefBuilder, serde);
		}
		// An absent builder leaves an empty part, e.g. "type=T;;" when both are missing.
		return String.format("type=%s;%s;%s", type, trgRefBuilder == null ? "" : trgRefBuilder.generate(PREFIX_TRG)
				, srcBuilder == null ? "" : srcBuilder.generate(PREFIX_SRC));
	}

	/**
	 * Append the product and tech criteria for a serde
	 * @param builder Builder for the criteria of this target container
	 * @param serde Serde with the reference to be evaluated
	 */
	private void appendSerdeCriterias(final CriteriaBuilder builder, final ISerde serde) {
		String product = serde.getAPI().getMdEvaluator().evaluateProductCode(serde, EvaluationLocation.ON_SERDE_STRUCTURE_PROVIDER);
		String  tech = serde.getAPI().getMdEvaluator().evaluateTechCode(serde, EvaluationLocation.ON_SERDE_STRUCTURE_PROVIDER);
		if (serde instanceof Inliner) {

			builder.setCriteria(Criteria.SERDE_INPUT_PRODUCT, product);
			builder.setCriteria(Criteria.SERDE_INPUT_TECH, tech);
		}
		if (serde instanceof Outliner) {
			builder.setCriteria(Criteria.SERDE_OUTPUT_PRODUCT, product);
			builder.setCriteria(Criteria.SERDE_OUTPUT_TECH, tech);
		}
	}

	/**
	 * @param target Container
	 * @return Criteria for the check template
	 */
	public String getCheckTemplateCriteria(final IContainer target) {
		// Requires computeCriteria to have run for target; otherwise get() returns null.
		return String.format("type=%s;%s", Type.REJECT.getTemplateType(), onRefCriteriaBuilder == null ? "" : onRefCriteriaBuilder.get(target).generate(PREFIX_TRG));
	}

	/**
	 * Generate criteria for load template
	 * @param target Container
	 * @param instance Information about the target
	 * @return Criteria
	 */
	public String getLoadTemplateCriteria(final IContainer target, final TemplateInfo instance) {
		boolean srcIsTarget = false;
		RMap refMap = this.cmd.getMap().getMapReference();
		CriteriaBuilder srcBuilder = null;
		// IS_TARGET becomes true if any ref belongs to a target set of the map reference. Builtin
		// criteria come from the first ref only, and only when it is an IMetaData with a non-null
		// basicGetRef().
		for (IContainer md : instance.getRef()) {
			if (!srcIsTarget && refMap != null && refMap.getTargetSetRef(md) != null) {
				srcIsTarget = true;
			}

			if (srcBuilder == null) {
				srcBuilder = new CriteriaBuilder(EvaluationLocation.ON_REF);
				if (md instanceof IMetaData && ((IMetaData) md).basicGetRef() != null) {
					srcBuilder.extractBuiltInCriterias(md);
				}
			}
		}
		if (srcIsTarget) {
			// srcBuilder is non-null here, because srcIsTarget can only be set inside the loop
			// that creates it.
			srcBuilder.setCriteria(Criteria.IS_TARGET, Boolean.TRUE.toString());
		}

		// For a container without a staging area, this is the reference builder.
		String trgCriteria = onStageCriteriaBuilder.get(target).generate(PREFIX_TRG);
		String res = String.format("type=%s;%s", Type.LOAD.getTemplateType(), trgCriteria);

		// With no refs, only the type and the target part are produced.
		if (srcBuilder != null) {
			res = String.format("%s;%s", res, srcBuilder.generate(PREFIX_SRC));
		}
		return res;
	}
}
