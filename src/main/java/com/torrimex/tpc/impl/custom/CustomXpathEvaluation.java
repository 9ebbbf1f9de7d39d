package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.impl.XpathEvaluationImpl;

import java.util.Iterator;

/**
 * An XPath evaluation is a leaf of the condition tree: it has no children, so traversal gets an
 * empty iterator.
 */
public class CustomXpathEvaluation extends XpathEvaluationImpl {
	@Override
	public Iterator<ILevel> getChildren() {
		return new Iterators<ILevel>();
	}
}
