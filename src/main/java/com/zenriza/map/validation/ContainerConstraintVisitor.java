/*
 * Runs the container-level validation rules for one map container and collects every problem found
 * into a single set. visit first calls gatherInformations, which fills the shared fields that most
 * checks read: the owning map, its reference, the target set, the load set, the source, target and
 * multi-set flags, and the connection evaluated on the reference. It then runs each check in a
 * fixed order, and each check adds ProblemEntry values to the same problems set. Several checks
 * first ask the container's metadata evaluator whether a rule applies. The disjunction and load
 * set path checks build maps or graphs of datasets, joins and fields, and they log their own
 * exceptions instead of reporting them.
 */
package com.zenriza.map.validation;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.compute.graph.Edge;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.custom.commands.UpdateInstanceCommand;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate.Type;
import com.zenriza.map.util.SourceSetHelper;
import com.zenriza.map.util.SourceSetHelper.SubSourceSet;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.ecore.EObject;

public class ContainerConstraintVisitor {

	Logger logger = LogManager.getLogger(ContainerConstraintVisitor.class);

	/**
	 * True when the map reference gives the container a target set; set by gatherInformations.
	 */
	boolean isTarget;
	/**
	 * True when the container's dataset belongs to at least one source set.
	 */
	boolean isSource;
	/**
	 * True when the container has any set descriptor, which enables the sub-expression check.
	 */
	boolean isMultiSet;
	/**
	 * Connection evaluated on the reference; null means none, which disables the disjunction and
	 * load set checks and is an error for targets.
	 */
	EObject containerConnectionOnRef;

	Map map;
	RMap refMap;

	RTargetSet targetSet;
	RLoadSet loadSet;

	/**
	 * Shared by every check and returned by visit; nothing clears it, so a second visit on the
	 * same instance adds to the first results.
	 */
	Set<ProblemEntry> problems = new HashSet<>();

	IContainer container;

	public ContainerConstraintVisitor(IContainer container) {
		this.container = container;
	}

	private void checkMissingDataset() {
		if (container.getDataset() == null) {
			problems.add(new ProblemEntry(RProblem.ERROR_NO_DATASET, null));
		}
	}

	private void checkReservedWords() {
		if (this.container instanceof IMetaData) {
			IMetaData md = (IMetaData) container;
			EObject ref = md.getRef();
			if (ref instanceof MdNode) {
				MdNode mdNode = (MdNode) ref;
				// Any exception from the metadata lookup is swallowed, so a failed lookup simply
				// raises no warning.
				try {
					Object o = mdNode.evaluateXpathExpressionMdSetCached("INTERNAL_RESERVED_WORDS");

					// Only a collection result is used, and the alias matches a reserved word
					// regardless of case.
					if (o instanceof Collection c) {
						if (c.stream().anyMatch(e -> this.container.getAlias().toString().equalsIgnoreCase(e.toString())))
							problems.add(new ProblemEntry(RProblem.WARNING_ALIAS_MATCHES_RESERVED_WORD, null));
					}
				} catch (Exception e) {
				}

			}
		}
	}

	private void checkAliasUnicity() {
		// Aliases are compared as strings, case sensitive, against every other container of the
		// map; findFirst keeps this to one entry however many duplicates exist.
		map.getContainer().stream()
				.filter(c -> c != container && c.getAlias().toString().equals(container.getAlias().toString()))
				.findFirst().ifPresent(c -> problems.add(new ProblemEntry(RProblem.ERROR_CONTAINER_ALIAS_NOT_UNIQUE, null)));
	}

	private void checkSupportedAsSourceOrTarget() {
			// Only datastores are checked, and a datastore used as both target and source can get
			// both errors.
			if(container instanceof Datastore) {		
				if (isTarget && !container.getAPI().getMdEvaluator().supportTargetMapping(container, EvaluationLocation.ON_REF)) {
					problems.add(new ProblemEntry(RProblem.ERROR_DATASTORE_TECH_NO_TARGET, null));
				}	
				if (isSource && !container.getAPI().getMdEvaluator().supportSourceMapping(container, EvaluationLocation.ON_REF)) {
					problems.add(new ProblemEntry(RProblem.ERROR_DATASTORE_TECH_NO_SOURCE, null));
				}	
			}
	}
	
	private void checkHasTargetConnection() {
		if (isTarget) {
			if (containerConnectionOnRef == null) {
				problems.add(
						new ProblemEntry(RProblem.ERROR_TARGET_WITHOUT_CONNECTION, null));
			}
		}
	}

	private void checkSubExpression(RContainer ref) {
		if (!isMultiSet)
			return;

		// A missing sub-expression tree, or a null or empty sub-expression, is reported first;
		// only when both are present is the tree asked whether this container lacks a set
		// descriptor.
		if (ref.getSubExpressionTree() == null || container.getSubExpression() == null
				|| container.getSubExpression().isEmpty()) {
			problems.add(new ProblemEntry(RProblem.WARNING_CONTAINER_SUBEXPRESSION, null));
		} else {
			if (ref.getSubExpressionTree() != null && ref.getSubExpressionTree().missSetDescriptor(container)) {
				problems.add(new ProblemEntry(RProblem.WARNING_CONTAINER_SUBEXPRESSION_MISS_SETDESCRIPTOR, null));
			}
		}
	}

	private void checkDisjointedDataSets() {
		if (containerConnectionOnRef == null)
			return;
		if (!isTarget)
			return;

		// Both flags come from metadata, and they matter only when the ancestor check below is
		// also enabled.
		boolean error = container.getAPI().getMdEvaluator()
				.evaluateDisjointedDataSetError(container, EvaluationLocation.ON_REF);
		boolean warning = container.getAPI().getMdEvaluator()
				.evaluateDisjointedDataSetWarning(container, EvaluationLocation.ON_REF);
		boolean checkAncestor4Disjonction = container instanceof Datastore
				&& ((Datastore) container).getMapReference().isHierarchical();

		if (checkAncestor4Disjonction) {
			checkAncestor4Disjonction = container.getAPI().getMdEvaluator()
					.evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor(container, EvaluationLocation.ON_REF);
		}

		// Only a hierarchical datastore whose metadata enables the common mapped ancestor check,
		// with the error or warning flag set, goes on; for example, error=true on a
		// non-hierarchical datastore stops here.
		if (!(checkAncestor4Disjonction && (error || warning)))
			return;

		List<SubSourceSet> subSS = SourceSetHelper.computeSubSourceSets(targetSet.getSourceSet());
		if (subSS == null)
			return;

		// report at most one problem per sub source set, for its first dataset not joined to any other
		subSetLoop: for (SubSourceSet s : subSS) {
			Set<DataSet> ds = s.getContainers().stream().map(c -> c.getDataset()).collect(Collectors.toSet());
			// A sub source set whose containers all share one dataset has nothing to be disjointed
			// from.
			if (ds.size() <= 1)
				continue;

			for (DataSet d : ds) {
				// A dataset counts as joined when any other dataset in the same set is its join
				// child or join parent.
				boolean isJoined = ds.stream()
						.anyMatch(d2 -> d2 != d && (d.getJoin4Child(d2) != null || d.getJoin4Parent(d2) != null));

				// When the target set's own source set contains this container, no disjunction
				// problem is reported here.
				if (!isJoined && !targetSet.getSourceSet().contains(container)) {
					// The error takes precedence over the warning. If A and B are joined and C is
					// joined to neither, C adds one entry and the labeled continue moves on to the
					// next sub source set.
					if (Boolean.TRUE.equals(error)) {
						problems.add(new ProblemEntry(RProblem.ERROR_DISJOINT_DATASET_ON_SUBSOURCESET, null));
						continue subSetLoop;
					}
					if (Boolean.TRUE.equals(warning)) {
						problems.add(new ProblemEntry(RProblem.WARNING_DISJOINT_DATASET_ON_SUBSOURCESET, null));
						continue subSetLoop;
					}
				}
			}
		}

		// Failures in the ancestor analysis are only logged, so they never add an entry.
		try {
			if (!validateDisjonction(subSS)) {
				problems.add(new ProblemEntry(RProblem.ERROR_DISJOINT_DATASET_WITH_MAPPED_ANCESTOR, null));
			}
		} catch (Exception ex) {
			logger.error(Messages.ContainerConstraint_1, ex);
		}

	}

	// Returns false when the target fields fed by two disjointed datasets share a mapped ancestor.
	private boolean validateDisjonction(List<SubSourceSet> subSS) {
		for (SubSourceSet sub : subSS) {
			// Maps each dataset to the datasets of the same sub source set with no join to it in
			// either direction, so each unordered pair appears under both keys.
			HashMap<DataSet, Set<DataSet>> disjointedPairs = new HashMap<>();
			for (DataSet d : sub.getDataSets()) {
				sub.getDataSets().stream()
						.filter(d2 -> d2 != d && d.getJoin4Child(d2) == null && d.getJoin4Parent(d2) == null)
						.forEach(d2 -> disjointedPairs.computeIfAbsent(d, k -> new HashSet<>()).add(d2));
			}

			if (disjointedPairs.isEmpty())
				continue;

			// Keeps target fields whose expression for this sub source set's descriptor is
			// non-blank.
			Predicate<Field> fieldWithExpressionFilter = f -> {
				Expression e = f.getExpression(sub.getDesc());
				return (e != null && e.getExpression() != null && !e.getExpression().trim().isEmpty());
			};

			// Maps each source dataset to the target fields whose expression references a logical
			// field of a container in that dataset; the cast holds because this method is reached
			// only for a datastore.
			HashMap<DataSet, Set<Field>> targetFields = new HashMap<>();
			((Datastore) container).getField().stream()
					.filter(fieldWithExpressionFilter)
					.forEach(f -> {
						Expression ex = f.getExpression(sub.getDesc());
						ex.getMapReference().getSourceRef().stream()
								.filter(s -> s.getDataModel() instanceof ILogicalField)
								.map(s -> ((IContainer) s.getDataModel().eContainer()).getDataset())
								.forEach(ds -> targetFields.computeIfAbsent(ds, k -> new HashSet<>()).add(f));
					});

			for (var en : disjointedPairs.entrySet()) {
				for (DataSet ds2 : en.getValue()) {
					Set<Field> fed1 = targetFields.getOrDefault(en.getKey(), Collections.emptySet());
					Set<Field> fed2 = targetFields.getOrDefault(ds2, Collections.emptySet());
					// The copies are trimmed against each other, so a field fed by both datasets
					// drops out of both sides and does not count as shared.
					Set<Field> f1 = new HashSet<>(fed1);
					Set<Field> f2 = new HashSet<>(fed2);
					f1.removeAll(fed2);
					f2.removeAll(fed1);
					Set<Field> h1 = f1.stream().flatMap(f -> f.getAncestors().stream())
							.filter(fieldWithExpressionFilter).collect(Collectors.toSet());
					Set<Field> h2 = f2.stream().flatMap(f -> f.getAncestors().stream())
							.filter(fieldWithExpressionFilter).collect(Collectors.toSet());
					// For example, if field X is fed only by A and field Y only by B, and both
					// have ancestor P with an expression, then h1 = h2 = {P} and the check fails.
					if (!Collections.disjoint(h1, h2)) {
						return false;
					}

				}
			}
		}
		return true;
	}

	// There is no direct path when the given container is the end of more than one join.
	private boolean hasPath(List<Join> joins, IContainer container) {
		Graph graph = new Graph();
		HashMap<Vertice, IContainer> vertexContainers = new HashMap<>();
		// Each join adds an edge from its left container's vertex to its right container's vertex,
		// and vertexContainers records the container behind each vertex.
		joins.stream().forEach(j -> {
			Vertice a = graph.createVertice(j.getLeft());
			Vertice b = graph.createVertice(j.getRight());
			vertexContainers.put(a, j.getLeft());
			vertexContainers.put(b, j.getRight());
			graph.createEdge(a, b);
		});

		for (Vertice v : graph.getVertex()) {
			int outNum = 0;
			// Counts the edges that end at v; two joins that both have the container on their
			// right give 2, so the result is false.
			for (Edge e : graph.getEdges()) {
				if (e.getEnd() == v)
					outNum++;
			}

			if (outNum > 1 && vertexContainers.get(v) == container) {
				return false;
			}
		}

		return true;
	}

	private void checkLoadSetDirectPath() {
		if (containerConnectionOnRef == null)
			return;
		if (loadSet == null)
			return;

		// AtomicBoolean is a mutable holder that the lambda below can set; it stays true when no
		// join has the container on its right.
		final AtomicBoolean res = new AtomicBoolean(true);
		try {
			// The check runs only when metadata asks for an error on load sets that lack a direct
			// path.
			if (!container.getAPI().getMdEvaluator()
					.evaluateErrorOnLoadSetWhenNoDirectPath(container, EvaluationLocation.ON_REF)) {
				return;
			}

			// Only source-side joins with both ends inside this container's load set are
			// considered.
			List<Join> joins = map.getJoin().stream()
					.filter(j -> j.getLocation() == JoinLocation.SRC && j.getLeft() != null && j.getRight() != null &&
							loadSet.getContainer().contains(j.getLeft()) &&
							loadSet.getContainer().contains(j.getRight()))
					.toList();

			joins.stream().filter(j -> j.getRight() == container).findFirst().ifPresent(rightJoin -> {
				res.set(hasPath(joins, container));
			});

			if (!res.get()) {
				problems.add(new ProblemEntry(RProblem.ERROR_JOIN_LOADSET_NO_DIRECT_PATH, null));
			}
		} catch (Exception ex) {
			// Graph or metadata failures are logged and add no problem.
			logger.error("Error during graph computation", ex);
		}

	}

	private void checkStageArea() {
		if (!(container instanceof Datastore))
			return;

		Datastore ds = (Datastore) container;

		// Datastores whose staging area is not explicitly set are skipped entirely.
		if (!ds.eIsSet(MapPackage.eINSTANCE.getDatastore_StagingArea())) 
			return;
		
		if (!isTarget) {
			problems.add(new ProblemEntry(RProblem.ERROR_DATASTORE_STAGING_AREA_ON_SOURCE, null));
		} else {
			// A target needs at least one LOAD type template among its templates.
			boolean hasLoadTemplate = map.getTemplateForTarget(ds).stream().anyMatch(t -> t.getMapReference().getTemplateType() == Type.LOAD);
			if (!hasLoadTemplate) {
				problems.add(new ProblemEntry(RProblem.ERROR_DATASTORE_STAGING_AREA_REQUIRE_LOAD_TEMPLATE, null));
			}
		}	

		if (ds.getAPI().getMdEvaluator().hasWorkspaceCapability(ds, EvaluationLocation.ON_REF)) {
			problems.add(new ProblemEntry(RProblem.ERROR_DATASTORE_STAGING_AREA_WITH_WKSP_CAPABILITY, null));
		}

		boolean supportLoad = true;

		// The NO_LOAD tag rules out load support without further checks.
		if (ds.getTag().contains(new QName("NO_LOAD"))) {
			supportLoad = false;
		}

		EObject stagingArea = ds.getStagingArea();

		// An unresolved proxy, a non-MdNode, or an MdNode without a level is reported as
		// unresolved and also clears supportLoad, so this case also produces the no-load error
		// below.
		if (stagingArea.eIsProxy() ||
				!(stagingArea instanceof MdNode md) || md.getLevel() == null) {
			problems.add(new ProblemEntry(RProblem.ERROR_STAGING_AREA_NOT_RESOLVED, null));
			supportLoad = false;
		}			

		if (supportLoad) {
			Template integrationTpl = map.getIntegrationTemplate(ds);

			// Only an ActionProcess integration template is tested for load support; other process
			// kinds leave supportLoad true.
			if (integrationTpl.getProcess() instanceof ActionProcess && !UpdateInstanceCommand.checkTemplateSupportLoad(integrationTpl))
				supportLoad = false;
		}

		// One error covers every way load support was lost: the NO_LOAD tag, an unresolved staging
		// area, or an integration template without load support.
		if (!supportLoad) {
			problems.add(new ProblemEntry(RProblem.ERROR_DATASTORE_STAGING_AREA_WITH_NO_LOAD_TEMPLATE, null));
		}		
	}

	private void checkOutlinerSharedLoad() {
		if (!(container instanceof Outliner))
			return;

		// Warns when a LOAD template referencing this outliner has more than one target reference,
		// meaning the load is shared.
		if (map.getTemplate().stream()
				.map(t -> t.getMapReference())
				.anyMatch(r -> r.getTemplateType() == Type.LOAD && r.getRef().contains(container) && r.getTargetRef().size() > 1)) 
		{
			problems.add(new ProblemEntry(RProblem.WARNING_OUTLINER_USED_BY_MULTIPLE_DATASTORE_BY_SHARED_LOAD, null));
		}
	}

	public Set<ProblemEntry> visit() {
		// This must run first, because every check below reads the fields it fills.
		gatherInformations();

		RContainer ref = (RContainer) ((IReferencable) container).getMapReference();

		checkMissingDataset();

		checkReservedWords();

		checkAliasUnicity();

		checkSupportedAsSourceOrTarget();

		checkHasTargetConnection();

		checkSubExpression(ref);

		checkDisjointedDataSets();

		checkLoadSetDirectPath();

		checkStageArea();

		checkOutlinerSharedLoad();

		return problems;
	}

	private void gatherInformations() {
		// The container's direct EMF container is cast to Map, so a container placed elsewhere
		// fails here with an exception that ContainerConstraint turns into an error status.
		map = (Map) container.eContainer();
		refMap = map.getMapReference();
		targetSet = refMap.getTargetSetRef(container);
		isTarget = (targetSet != null);
		// A dataset absent from every source set gives an empty result, so isSource is false.
		isSource = (!refMap.getSourceSetRef(container.getDataset()).isEmpty());
		loadSet = refMap.getLoadSet(container);

		isMultiSet = container.getSetDescriptor().isEmpty() ? false : true;

		containerConnectionOnRef = container.getAPI().getMdEvaluator()
				.evaluateConnection(container, EvaluationLocation.ON_REF);
	}
}
