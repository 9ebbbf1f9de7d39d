/*
 * Checks whether a join link between two containers of the same Map may be created, returning an
 * OK status or an error status carrying the message of the first broken rule. canCreateLink runs
 * its rules in a fixed order. First comes the downstream target-set rule through checkBaseRule in
 * both directions, then operator filtering and shared ancestry. Cross mappings through isMapped
 * follow, then feeding order through validateAlimOrder in both directions, and finally overlapping
 * operator requirements.
 */
package com.zenriza.map.compute.validator;

import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.tools.LoopDetector;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public class JoinValidator implements ILinkValidator {

	/**
	 * Singleton
	 */
	public static JoinValidator INSTANCE = new JoinValidator();

	private JoinValidator() {

	}

	/**
	 * Recursively gathers every target set whose source set includes the container's DataSet. It
	 * then repeats the search from each container of the DataSets owning that target set's
	 * containers. The shared retainer list records visited containers so cycles end, and the first
	 * call passes a fresh list. For example, container A in DataSet D feeds target set T whose
	 * container B lives in DataSet E, so every container of E is searched next.
	 */
	private Set<RTargetSet> getTargets(Map map, IContainer c, List retainer) {
		Set<RTargetSet> l = new HashSet<RTargetSet>();
		retainer.add(c);
		for (RTargetSet ts : map.getMapReference().getTargetSetRef()) {
			if (ts.getSourceSet().getDataSet()
					.contains(c.getDataset())) {
				l.add(ts);

				for (IContainer _c : ts.getContainerModel()) {
					for (IContainer cc : _c.getDataset().getContainer()) {
						if (!retainer.contains(cc)) {
							l.addAll(getTargets(map, cc, retainer));
						}
					}
				}
			}
		}
		return l;
	}

	private boolean checkBaseRule(Map map, IContainer src, IContainer trg) {

		/**
		 * Si la cible existe dans la hierarchie de la source le lien Join est
		 * refusé
		 */
		Set<RTargetSet> targets = getTargets(map, src, new ArrayList());
		// The link is refused when trg belongs to any DataSet in the legacy of a DataSet reached
		// downstream of src.
		for (RTargetSet t : targets) {
			for (IContainer c : t.getContainerModel()) {
				for (DataSet ds : InheritanceHelper.getDataSetLegacy(c
						.getDataset())) {
					if (ds.getContainer().contains(trg)) {
						return false;
					}
				}
			}
		}

		Set<RTargetSet> l = getTargets(map, trg, new ArrayList());
		// The two sides' downstream target sets are rejected when they partially overlap: they
		// share at least one target set but are not equal. This does not apply when one
		// container's DataSet is a parent of the other's. For instance {T1, T2} against {T2} is
		// refused, while {T2} against {T2} passes.
		if (!((targets.size() != l.size() || !targets.containsAll(l))
				&& !Collections.disjoint(targets, l)
				&& !src.getDataset().getParent().contains(trg.getDataset()) && !trg
				.getDataset().getParent().contains(src.getDataset()))) {

			// The mirror legacy check runs only when src feeds no target set. It refuses a src
			// found in the legacy of a DataSet downstream of trg.
			if (targets.isEmpty()) {
				for (RTargetSet t : l) {
					for (IContainer c : t.getContainerModel()) {
						for (DataSet ds : InheritanceHelper.getDataSetLegacy(c
								.getDataset())) {
							if (ds.getContainer().contains(src)) {
								return false;
							}
						}
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}

	public ValidationStatus canCreateLink(EObject source, EObject target) {
		Assert.isTrue(source instanceof IContainer);
		Assert.isTrue(target instanceof IContainer);

		IContainer cSource = ((IContainer) source);
		IContainer cTarget = ((IContainer) target);

		// Join a 0 lui meme = ok
		if (cSource == cTarget) {
			return ValidationStatus.createOkStatus();
		}

		Map map = (Map) cSource.eContainer();
		// checkBaseRule is not symmetric, so it is also evaluated with the roles swapped.
		if (!checkBaseRule(map, cSource, cTarget)
				|| !checkBaseRule(map, cTarget, cSource)) {
			return ValidationStatus.createErrorStatus(Messages.JoinValidator_0);
		}

		// si le DataSet source ou le DataSet cible est déjà liée par un
		// opérateur
		if (!cSource.getDataset().getFiltering().isEmpty()
				|| !cTarget.getDataset().getFiltering().isEmpty()) {
			return ValidationStatus.createErrorStatus(Messages.JoinValidator_1);
		}

		// datasets non liés ayant un ancêtre commun
		if (!map.hasJoin(cSource, cTarget)
				&& InheritanceHelper.haveSharedAncestor(cSource.getDataset(), cTarget.getDataset())) {
			return ValidationStatus
					.createErrorStatus(Messages.JoinValidator_2);
		}

		// dataset de la cible est source dans un join
		for (IContainer c : cTarget.getDataset().getContainer()) {
			// Refuses a container of the target's DataSet whose expressions read fields from the
			// source DataSet's legacy, unless the source DataSet is its parent. The next loop
			// checks the mirror case.
			if (isMapped(c, cSource.getDataset())&& !c.getDataset().getParent().contains(cSource.getDataset())) {
				return ValidationStatus
						.createErrorStatus(Messages.JoinValidator_3);
			}
		}

		// dataset de la source est une cible dans un join
		for (IContainer c : cSource.getDataset().getContainer()) {
			if (isMapped(c, cTarget.getDataset())&& !c.getDataset().getParent().contains(cTarget.getDataset())) {
				return ValidationStatus
						.createErrorStatus(Messages.JoinValidator_4);
			}
		}

		if (!validateSourceSet(cSource, cTarget)) {
			return ValidationStatus.createErrorStatus(Messages.JoinValidator_5);
		}

		// Run in both directions so that neither container may feed the other, directly or
		// transitively.
		if ((!validateAlimOrder(cSource, cTarget) || !validateAlimOrder(cTarget, cSource))) {
			return ValidationStatus.createErrorStatus(Messages.JoinValidator_6);
		}

		cTarget.getDataset();
		cSource.getDataset();

		// Opérateurs
		for (DataSet ds : cSource.getDataset()
				.getFilteringOperatorRequirement()) {

			// A DataSet required by the source's filtering operators must not hold the target
			// container, and the loop below checks the reverse.
			if (ds.getContainer().contains(cTarget)) {
				return ValidationStatus
						.createErrorStatus(Messages.bind(
								Messages.JoinValidator_7, cTarget.getAlias(),
								cSource));
			}
		}

		for (DataSet ds : cTarget.getDataset()
				.getFilteringOperatorRequirement()) {

			if (ds.getContainer().contains(cSource)) {
				return ValidationStatus
						.createErrorStatus(Messages.bind(
								Messages.JoinValidator_10, cSource.getAlias(),
								cTarget));
			}
		}

		// Two distinct DataSets that share any filtering operator requirement cannot be joined.
		if ((cSource.getDataset() != cTarget.getDataset())
				&& !Collections.disjoint(cSource.getDataset()
						.getFilteringOperatorRequirement(), cTarget
						.getDataset().getFilteringOperatorRequirement())) {
			return ValidationStatus.createErrorStatus(Messages.bind(
					Messages.JoinValidator_13, cSource.getAlias(), cTarget));
		}

		return ValidationStatus.createOkStatus();
	}

	/**
	 * Walks backwards along what feeds target: the source set of target's target set, then each
	 * container of each DataSet in that source set, recursively. Returns false when target's own
	 * DataSet is among its inputs, or when source is reached, meaning source already feeds target.
	 * A target with no target set or no source set passes.
	 */
	private boolean validateAlimOrder(IContainer source,
			IContainer target) {
		try {
			RSourceSet inputSourceSet = null;
			Map map = (Map) target.eContainer();

			RTargetSet rset = map.getMapReference().getTargetSetRef(target);

			if (rset != null) {
				inputSourceSet = rset.getSourceSet();
			}

			if (inputSourceSet != null) {
				if (inputSourceSet.getDataSet().contains(target.getDataset())) {
					return false;
				}

				for (DataSet ds : inputSourceSet.getDataSet()) {
					for (IContainer c : ds.getContainer()) {

						if (c == source) {
							// Recursive !
							return false;
						}

						if (!validateAlimOrder(source, c)) {
							return false;
						}
					}
				}
			}
		} catch (StackOverflowError e) {
			// A chain of feeds that cycles without reaching source recurses until the stack
			// overflows. The overflow is caught here and counted as a failure.
			return false;
		}

		return true;
	}

	private boolean hasTargetLoop(IContainer cSource, IContainer cTarget) {
		Graph graph = GraphBuilderFactory.INSTANCE.getGraphBuilder(
				GraphBuilderFactory.GraphType.TARGETSET_JOIN, cSource.eContainer());

		Vertice v1 = graph.createVertice(cSource);
		Vertice v2 = graph.createVertice(cTarget);

		graph.dump();

		LoopDetector detectore = new LoopDetector(graph);
		return detectore.hasLoop_undirected(v1, v2);
	}

	private boolean validateSourceSet(IContainer cSource, IContainer cTarget) {
		return true;
	}

	/**
	 * Returns true as soon as an expression of the container's logical fields reads a logical
	 * field whose owning container belongs to a DataSet in the given DataSet's legacy. Otherwise
	 * it yields false.
	 */
	private boolean isMapped(IContainer container, DataSet dataSet) {
		boolean r = false;

		List<DataSet> hierarchy = InheritanceHelper.getDataSetLegacy(dataSet);

		for (ILogicalField f : container.getLogicalField()) {
			for (Expression ex : f.getExpression()) {
				for (RSourceItem it : ex.getMapReference()
						.getSourceRef()) {

					if (it instanceof RLogicalField) {
						if (hierarchy.contains(((IContainer) ((RLogicalField) it)
								.getDataModel().eContainer()).getDataset())) {
							return true;
						}
					}
				}
			}
		}
		return r;
	}

}
