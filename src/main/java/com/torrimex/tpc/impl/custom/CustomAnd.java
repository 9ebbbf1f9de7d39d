/*
 * Gives an And node its children for traversal by joining the iterators of its five child lists
 * into one Iterators.
 */
package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Operator;
import com.torrimex.tpc.impl.AndImpl;

import java.util.Iterator;

public class CustomAnd extends AndImpl {
	@Override
	public Iterator<ILevel> getChildren() {
		Iterators<ILevel> its = new Iterators<ILevel>();
		// Lists are added in a fixed order: and, or, not, property state, then XPath evaluation.
		its.add(((Operator) this).getAnd().iterator());
		its.add(((Operator) this).getOr().iterator());
		its.add(((Operator) this).getNot().iterator());
		its.add(((Operator) this).getPropertyState().iterator());
		its.add(((Operator) this).getXpathEvaluation().iterator());
		return its;
	}
}
