package com.zenriza.map.util;

import com.zenriza.map.DataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InheritanceHelper {

	/**
	 * @return true if the two datasets are distinct and their hierarchies
	 *         have at least one dataset in common
	 */
	public static boolean haveSharedAncestor(final DataSet ds1, final DataSet ds2) {
		// A dataset compared with itself gives false, even though its hierarchy trivially overlaps
		// itself.
		if (ds1 == ds2) {
			return false;
		}
		final List<DataSet> l1 = InheritanceHelper.getDataSetHierarchy(ds1);
		final List<DataSet> l2 = InheritanceHelper.getDataSetHierarchy(ds2);
		return !Collections.disjoint(l1, l2);
	}

	/**
	 * Returns ds first, then its ancestors depth-first in parent order, without duplicates. A null
	 * ds gives an immutable empty list. A parent with no containers is skipped, and so are the
	 * ancestors reached only through it.
	 */
	public static List<DataSet> getDataSetHierarchy(final DataSet ds) {
		if (ds == null) {
			return Collections.emptyList();
		}
		final List<DataSet> l = new ArrayList<>();
		l.add(ds);
		for (final DataSet p : ds.getParent()) {
			if (p.getContainer().isEmpty()) {
				continue;
			}
			for (final DataSet d : InheritanceHelper.getDataSetHierarchy(p)) {
				if (!l.contains(d)) {
					l.add(d);
				}
			}
		}
		return l;
	}
	
	/**
	 * @return <code>ds</code> and all its children for all generations
	 */
	public static List<DataSet> getDataSetLegacy(final DataSet ds) {
		if (ds == null) {
			return Collections.emptyList();
		}
		final List<DataSet> l = new ArrayList<>();
		l.add(ds);
		for (final DataSet p : ds.getChild()) {
			for (final DataSet d : InheritanceHelper.getDataSetLegacy(p)) {
				// The list lookup keeps discovery order and drops descendants reached through more
				// than one child.
				if (!l.contains(d)) {
					l.add(d);
				}
			}
		}
		return l;
	}

}
