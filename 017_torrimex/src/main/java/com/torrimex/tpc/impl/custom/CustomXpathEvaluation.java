package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Operator;
import com.torrimex.tpc.impl.XpathEvaluationImpl;

import java.util.Iterator;

/**
 * Lists the same five typed child lists as the operator classes, grouped by kind.
 */
public class CustomXpathEvaluation extends XpathEvaluationImpl {
	@Override
	public Iterator<ILevel> getChildren() {
		Iterators<ILevel> its = new Iterators<ILevel>();
		its.add(((Operator) this).getAnd().iterator());
		its.add(((Operator) this).getOr().iterator());
		its.add(((Operator) this).getNot().iterator());
		its.add(((Operator) this).getPropertyState().iterator());
		its.add(((Operator) this).getXpathEvaluation().iterator());
		return its;
	}
}
