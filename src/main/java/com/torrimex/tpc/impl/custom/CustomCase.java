/*
 * A Case reports its proof as its depth of nesting among Cases, and exposes its five child lists
 * as one Iterators.
 */
package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.Case;
import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Operator;
import com.torrimex.tpc.impl.CaseImpl;

import java.util.Iterator;

public class CustomCase extends CaseImpl {
	
	@Override
	public int getProof() {
		// Adds one to the container's proof when the container is a Case, else 0; e.g. a Case
		// inside a top-level Case gets 1 + 0 = 1.
		if (eContainer() instanceof Case) {
			return 1 + ((Case) eContainer()).getProof();
		}
		return 0;
	}

	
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
