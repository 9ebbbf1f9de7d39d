/*
 * Partitions the containers of a container's data set into groups linked by joins, each returned
 * as a Division. getAllDisjointSets first grows a group from the given container, then from the
 * first container not yet grouped, until none remain. Each group grows through a recursive walk
 * over the map's joins, and containers already placed in an earlier group are not taken again. A
 * join's containers come from its clause's source references, which are computed on demand when
 * still empty.
 */
package com.zenriza.map.geometry.path;

import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;

import java.util.ArrayList;
import java.util.List;

public class DisjointDetector extends DataSetDivider {

	public static final DisjointDetector INSTANCE = new DisjointDetector();

	/**
	 * Only the parents of logical fields in the clause's source references count. The left and
	 * right containers are not added directly.
	 */
	private List<IContainer> getJoinContainers(Join j) throws Exception {

		// Refresh the clause references when they have not been computed yet
		if (j.getMapReference().getSourceRef().isEmpty() && (j.getLeft() != null || j.getRight() != null))
			IRefUpdaterProvider.INSTANCE.getUpdater(j.getMapReference()).update(j.getMapReference(), MapPackage.eINSTANCE.getClause_Expression());

		List<IContainer> toGoFrom = new ArrayList<IContainer>();
		for (RSourceItem it : j.getMapReference().getSourceRef()) {
			if (it instanceof RLogicalField) {
				IContainer c = (IContainer) it.getDataModel().eContainer();
				if (!toGoFrom.contains(c))
					toGoFrom.add(c);
			}
		}

		return toGoFrom;
	}

	/**
	 * The joins list is the visited set for one group. A join is followed only when it references
	 * the current container, and each newly reached container is then walked in turn.
	 */
	private void extractJoins(IContainer container, List<IContainer> current, List<Join> joins, List<Division> disjointure) throws Exception {
		for (Join j : ((Map) container.eContainer()).getJoin()) {
			if (joins.contains(j))
				continue;

			List<IContainer> joinContainers = getJoinContainers(j);

			if (joinContainers.contains(container)) {
				joins.add(j);
				for (IContainer c : joinContainers) {
					boolean forbid = false;
					// A container already inside an earlier division stays out of this group.
					for (Division d : disjointure) {
						if (d.getContainers().contains(c)) {
							forbid = true;
							break;
						}
					}
					if (!forbid) {
						if (!current.contains(c)) {
							current.add(c);
							if (c != container)
								extractJoins(c, current, joins, disjointure);
						}
					}
				}
			}
		}
	}

	/**
	 * Each pass after the first removes at least its starting container from the list, so the loop
	 * ends. With no data set, the list starts empty and the result is the single group reached
	 * from the given container.
	 */
	public List<Division> getAllDisjointSets(IContainer container) throws Exception {
		List<IContainer> containers = null;
		List<Division> disjointure = new ArrayList<Division>();
		do {
			IContainer c = null;
			if (containers == null) {
				c = container;
				containers = new ArrayList<IContainer>();
				if (container.getDataset() != null)
					containers.addAll(container.getDataset().getContainer());
			} else {
				c = containers.get(0);
			}
			List<IContainer> joins = new ArrayList<IContainer>();

			extractJoins(c, joins, new ArrayList<Join>(), disjointure);

			// A container that no join reaches forms a group on its own.
			if (joins.isEmpty())
				joins.add(c);

			containers.removeAll(joins);

			disjointure.add(new Division(joins));

		} while (!containers.isEmpty());

		return disjointure;
	}
}
