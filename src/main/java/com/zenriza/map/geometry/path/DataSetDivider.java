/*
 * Splits the containers joined by one join into groups that stay connected through the data set's
 * other joins, as if that join were removed. divide gathers the join's containers and walks the
 * remaining same-data-set joins from each one. Each connected group it finds becomes a Division,
 * and a container reached by no other join forms a group of its own. Join clauses are resolved
 * through the map resource's reference synchronizer, and the shared INSTANCE holds no state.
 */
package com.zenriza.map.geometry.path;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSetDivider {

	/**
	 * A group of containers, whose weight is its member count.
	 */
	public static class Division {
		private List<IContainer> containers;

		protected Division(List<IContainer> containers) {
			this.containers = containers;
		}

		public List<IContainer> getContainers() {
			return containers;
		}

		public int getWeight() {
			return containers.size();
		}

		/**
		 * Compares membership only, ignoring order and repeats: [A, B] equals [B, A] and [A, A,
		 * B].
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof Division) {
				if (containers.containsAll(((Division) obj).containers) && ((Division) obj).containers.containsAll(containers))
					return true;
				return false;
			}
			return false;
		}

	}

	public static final DataSetDivider INSTANCE = new DataSetDivider();

	protected DataSetDivider() {
	}

	/**
	 * Collects the parent containers of logical fields among the join's resolved real source
	 * references, then its left and right containers. The result keeps first-seen order with no
	 * repeats.
	 */
	private List<IContainer> getInvolvedContainers(Join j, IMapReferencesSynchronizer synchronizer) {
		List<IContainer> containers = new ArrayList<IContainer>();

		for (RSourceItem i : getRef(j, synchronizer).getRealSourceRef()) {
			if (i instanceof RLogicalField) {
				IContainer c = (IContainer) i.getDataModel().eContainer();
				if (c != null && !containers.contains(c))
					containers.add(c);
			}
		}

		if (j.getLeft() != null && !containers.contains(j.getLeft()))
			containers.add(j.getLeft());
		if (j.getRight() != null && !containers.contains(j.getRight()))
			containers.add(j.getRight());

		return containers;
	}

	private RClause getRef(Join j, IMapReferencesSynchronizer synchronizer) {
		return synchronizer.getReference(j);
	}

	/**
	 * Worked case: join J links A and B, and J2 links B and C in the same data set. From A no
	 * other join is reached, giving [A]. From B the walk finds [J2], whose containers give [B, C].
	 * The result is two divisions.
	 */
	public Division[] divide(DataSet dataSet, Join join) {
		List<List<Join>> joinsLists = new ArrayList<List<Join>>();
		List<List<IContainer>> divisions = new ArrayList<List<IContainer>>();
		for (IContainer c : getInvolvedContainers(join, ((IMapResource) dataSet.eResource()).getReferenceSynchronizer())) {
			List<Join> joins = new ArrayList<Join>();
			extractJoins(dataSet, c, joins, join);

			if (joins.isEmpty()) {
				List<IContainer> lc = new ArrayList<IContainer>();
				lc.add(c);
				divisions.add(lc);
				continue;
			}

			boolean listExists = false;
			for (List<Join> j : joinsLists) {
				// Two containers that reach the same set of joins lie in one group, so that join
				// list is stored once. The size check is a cheap filter before the two containsAll
				// calls.
				if (joins.size() == j.size() && j.containsAll(joins) && joins.containsAll(j)) {
					listExists = true;
					break;
				}
			}
			if (!listExists)
				joinsLists.add(joins);
		}

		for (List<Join> list : joinsLists) {
			List<IContainer> d = getContainers(list, ((IMapResource) dataSet.eResource()).getReferenceSynchronizer());
			boolean exists = false;
			for (List<IContainer> div : divisions) {
				// A group that shares any container with an already recorded division is dropped,
				// not merged.
				if (!Collections.disjoint(d, div)) {
					exists = true;
					break;
				}
			}
			if (!exists)
				divisions.add(d);
		}

		// Gives null, not an empty array, when the join involves no containers.
		if (divisions.isEmpty())
			return null;

		Division[] res = new Division[divisions.size()];

		for (int i = 0; i < divisions.size(); i++) {
			res[i] = new Division(divisions.get(i));
		}

		return res;
	}

	/**
	 * Unlike getInvolvedContainers, this reads each join's plain source references rather than its
	 * real ones, and then adds the left and right containers.
	 */
	protected List<IContainer> getContainers(List<Join> joins, IMapReferencesSynchronizer synchronizer) {
		List<IContainer> containers = new ArrayList<IContainer>();
		for (Join j : joins) {
			for (RSourceItem src : getRef(j, synchronizer).getSourceRef()) {
				if (src instanceof RLogicalField && !containers.contains(src.getDataModel().eContainer()))
					containers.add((IContainer) src.getDataModel().eContainer());
			}

			if (j.getLeft() != null && !containers.contains(j.getLeft()))
				containers.add(j.getLeft());
			if (j.getRight() != null && !containers.contains(j.getRight()))
				containers.add(j.getRight());
		}

		return containers;
	}

	/**
	 * Walks depth-first through the joins of the map that owns the container, so that container
	 * must be a direct child of a Map. The joins list doubles as the visited set, which makes
	 * cycles end, and the forbidden join is never followed.
	 */
	private void extractJoins(DataSet dataSet, IContainer container, List<Join> joins, Join forbiddenJoin) {
		for (Join j : ((Map) container.eContainer()).getJoin()) {
			if (forbiddenJoin == j || joins.contains(j))
				continue;

			// A join is followed only when its other end belongs to the same data set.
			if (j.getLeft() == container) {
				if (j.getRight() != null && j.getRight().getDataset() == dataSet) {
					joins.add(j);
					extractJoins(dataSet, j.getRight(), joins, forbiddenJoin);
				}
			} else if (j.getRight() == container) {
				if (j.getLeft() != null && j.getLeft().getDataset() == dataSet) {
					joins.add(j);
					extractJoins(dataSet, j.getLeft(), joins, forbiddenJoin);
				}
			}
		}
	}
}
